/*
 * GET addons with query, page, limit and sort parameters, returning the JSON array parsed into
 * Addons.
 */
package com.news.maps.home;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface Apiinterface {
    @GET("addons")
    Call<List<Addons>> getItemview(
            @Query("q") String mq,
            @Query("page") int page,
            @Query("limit") int limit,
            @Query("sort") String sort
    );
}
