package com.news.maps.network;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AdsClint {
    public static String base_urls ="https://raw.githubusercontent.com/example-user/test_db/master/";
    public static Retrofit getClient(){
        Retrofit builder = new Retrofit.Builder()
                .baseUrl(base_urls)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return builder;
    }
    public static Apiads apiinterface (){
        Apiads apiinterface= getClient().create(Apiads.class);
        return apiinterface;
    }
}
