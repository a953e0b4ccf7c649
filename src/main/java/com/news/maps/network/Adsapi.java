/*
 * Holds one record of ad settings: the admob and fan unit identifiers plus the on_inter switch,
 * kept as public strings with matching getters and setters. Apiads returns a list of these
 * records, and Gson fills each one from the JSON by field name, so every field name must match a
 * key in the remote data.
 */
package com.news.maps.network;

public class Adsapi {
    /**
     * The fields are public, so callers may read them directly instead of through the getters. Any
     * key missing from the JSON leaves its field null.
     */
    public String idapp_admob,inter_admob,native_admob,banner_admob,inter_fan,native_fan,banner_fan,on_inter;

    /**
     * Takes the eight values by position in the same order as the field declaration. Swapping two
     * string arguments still compiles but gives the wrong unit to the wrong field.
     */
    public Adsapi(String idapp_admob, String inter_admob, String native_admob, String banner_admob, String inter_fan, String native_fan, String banner_fan, String on_inter) {
        this.idapp_admob = idapp_admob;
        this.inter_admob = inter_admob;
        this.native_admob = native_admob;
        this.banner_admob = banner_admob;
        this.inter_fan = inter_fan;
        this.native_fan = native_fan;
        this.banner_fan = banner_fan;
        this.on_inter = on_inter;
    }

    public String getIdapp_admob() {
        return idapp_admob;
    }

    public void setIdapp_admob(String idapp_admob) {
        this.idapp_admob = idapp_admob;
    }

    public String getInter_admob() {
        return inter_admob;
    }

    public void setInter_admob(String inter_admob) {
        this.inter_admob = inter_admob;
    }

    public String getNative_admob() {
        return native_admob;
    }

    public void setNative_admob(String native_admob) {
        this.native_admob = native_admob;
    }

    public String getBanner_admob() {
        return banner_admob;
    }

    public void setBanner_admob(String banner_admob) {
        this.banner_admob = banner_admob;
    }

    public String getInter_fan() {
        return inter_fan;
    }

    public void setInter_fan(String inter_fan) {
        this.inter_fan = inter_fan;
    }

    public String getNative_fan() {
        return native_fan;
    }

    public void setNative_fan(String native_fan) {
        this.native_fan = native_fan;
    }

    public String getBanner_fan() {
        return banner_fan;
    }

    public void setBanner_fan(String banner_fan) {
        this.banner_fan = banner_fan;
    }

    public String getOn_inter() {
        return on_inter;
    }

    public void setOn_inter(String on_inter) {
        this.on_inter = on_inter;
    }
}
