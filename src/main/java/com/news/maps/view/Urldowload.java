/*
 * Single-method callback passing a URL and a file name to its implementer.
 */
package com.news.maps.view;

public interface Urldowload {
    void onClickitem( String url , String filename);
}
