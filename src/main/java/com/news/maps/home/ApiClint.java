/*
 * Builds a Retrofit client for base_urls with Gson parsing; apiinterface creates a new client and
 * service proxy on every call rather than reusing one.
 */
package com.news.maps.home;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClint {
    public static String base_urls = "https://dev.addons.example/";

    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(base_urls)

                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static Apiinterface apiinterface() {
        return getClient().create(Apiinterface.class);
    }
}
