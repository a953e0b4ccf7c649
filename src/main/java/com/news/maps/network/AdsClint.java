/*
 * Builds a Retrofit client on the fixed base address in base_urls with a Gson converter, and
 * creates a new Apiads proxy from it on each apiinterface call.
 */
package com.news.maps.network;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AdsClint {
    public static String base_urls ="https://raw.githubusercontent.com/example-user/test_db/master/";
    public static Retrofit getClient(){
        return new Retrofit.Builder()
                .baseUrl(base_urls)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
    public static Apiads apiinterface (){
        return getClient().create(Apiads.class);
    }
}
