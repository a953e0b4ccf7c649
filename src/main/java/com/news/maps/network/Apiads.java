/*
 * Declares one GET on the mapaddon_idads path that returns a list of Adsapi records.
 */
package com.news.maps.network;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface Apiads {
    @GET("mapaddon_idads")
    Call<List<Adsapi>> getItemview();
}
