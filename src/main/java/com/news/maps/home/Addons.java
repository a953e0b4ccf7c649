/*
 * Model used two ways: the home grid builds tiles from a label and drawable id, while Gson fills
 * the other fields from the addons API response, with nested classes mirroring its JSON objects.
 * The derived getters read the first image, the first download and nested stats.
 */
package com.news.maps.home;

import java.util.ArrayList;

public class Addons {
    public String title;
    public String text;
    public String type;
    public ArrayList<Images> images;
    public Mcversion mcversion;
    public Stat stat;
    public ArrayList<Downloads> downloads;
    public String name_item_home;
    public int img;

    /**
     * Only the tile fields are set; the API fields stay null until parsed.
     */
    public Addons(String name_item_home, int img) {
        this.name_item_home = name_item_home;
        this.img = img;
    }

    public String getName_item_home() {
        return name_item_home;
    }

    public void setName_item_home(String name_item_home) {
        this.name_item_home = name_item_home;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;

    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Takes the first image; a null or empty images list throws instead of returning a default.
     */
    public String getUrl() {
        return images.get(0).url;
    }

    /**
     * Returns the first download's title, not the title field set by setTitle.
     */
    public String getTitle() {
        return downloads.get(0).title;
    }

    public String getVersion() {
        return mcversion.tested;
    }

    /**
     * Follows stat.rate.avg, so a missing stat or rate object ends in a NullPointerException.
     */
    public float getRate() {
        return stat.rate.avg;
    }

    public long getDowload() {
        return stat.download.count;
    }

    /**
     * Size in bytes of the first download, the same length field Download_Adapter formats into MB
     * or KB.
     */
    public long getDl() {
        return downloads.get(0).length;
    }

    class Images {
        public int width;
        public int height;
        public String thumbnailUrl;
        public String originUrl;
        public String _id;
        public String url;
    }

    class Downloads {
        public String url;
        public String md5;
        public long length;
        public String _id;
        public String title;
        public String originUrl;
    }

    class Stat {

        public Rate rate;
        public Review review;
        public Download download;


        class Rate {
            public float avg;
            public int count;
        }

        class Review {
            public int count;
        }

        class Download {
            public long count;
            public int ym202007;
            public int ym202008;
        }
    }

    class Mcversion {
        public String required;
        public String tested;
    }


}
