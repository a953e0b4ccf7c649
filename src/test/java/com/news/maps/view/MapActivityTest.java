/*
 * Tests the category list Map_Activity and its Map_Adapter rows: a home tile opening the list
 * through the interstitial, the ad slot and addon rows it binds, and how one reused holder is
 * rebound for entries lacking images, downloads or a version. Values come from the served fixtures
 * or from entries parsed here with Gson.
 */
package com.news.maps.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.news.maps.AppTest;
import com.news.maps.R;
import com.news.maps.ads.AdsHelp;
import com.news.maps.ads.FanHelp;
import com.news.maps.home.Addons;
import com.news.maps.home.Home_Activity;
import com.news.maps.home.Map_Adapter;
import com.news.maps.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class MapActivityTest extends AppTest {
    @Test
    public void aHomeTileOpensItsCategoryListThroughTheInterstitial() throws Exception {
        // on_inter set to on plus a loaded Fan interstitial let the tile click show an ad before
        // opening the list.
        MainActivity.on_inter = "on";
        MainActivity.inter_fan = "inter-fan";
        MainActivity.native_fb = "native-fan";
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        FanHelp.getInstance().load_id(home);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView grid = home.findViewById(R.id.rv_home_item);
        // Tile 14 is the Car category; the click sets Home_Activity.name_item before starting
        // Map_Activity.
        row(grid, 14).performClick();
        assertEquals("Car", Home_Activity.name_item);
        assertNotEquals(0, AdsHelp.timeLoad);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Map_Activity.class.getName(), intent.getComponent().getClassName());

        Map_Activity map = Robolectric.buildActivity(Map_Activity.class, intent).setup().get();
        RecyclerView list = map.findViewById(R.id.rv_map);
        waitFor(() -> list.getAdapter() != null);
        // The Car list holds three rows: the ad slot at 0 and two addons.
        assertEquals(3, list.getAdapter().getItemCount());
        // Row 0 is the native ad slot; after idling, its Audience Network container holds one ad
        // view.
        View ad = row(list, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((LinearLayout) ad.findViewById(R.id.native_facebook1)).getChildCount());
        View one = row(list, 1);
        // An addon row shows title, size, download count, rating and tested version.
        assertArrayEquals(new String[]{"Car One", "1023Kb", "1000", "4.3", "1.16.0"}, new String[]{text(one, R.id.text_map),
                text(one, R.id.data_load), text(one, R.id.data_dl), text(one, R.id.data_rate), text(one, R.id.data_vesion)});
        // The image is checked on a holder that the list lays out itself, so the list scrolls to
        // row 1 and waits for the image to load.
        list.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        ImageView image = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_item_map);
        waitFor(() -> image.getDrawable() != null);
        View two = row(list, 2);
        // Row 2 shows the other addon's size, count and rating in their shortened forms.
        assertArrayEquals(new String[]{"1Mb", "1k", "3.0"},
                new String[]{text(two, R.id.data_load), text(two, R.id.data_dl), text(two, R.id.data_rate)});
    }

    @Test
    public void aReusedRowShowsOnlyItsNewEntryAndAnEntryWithoutImagesStillShows() throws Exception {
        // The second entry has no images, downloads or version and the third has no images, so
        // rebinding shows what each step clears.
        List<Addons> entries = new Gson().fromJson("[{title:'Full',images:[{url:'" + server.url() + "files/shot.png'}],"
                + "mcversion:{tested:'1.16.0'},stat:{rate:{avg:4.0},download:{count:7}},downloads:[{length:2048}]},"
                + "{title:'No files',images:[],stat:{rate:{avg:1.0}},downloads:[]},{title:'No shots',images:[],"
                + "mcversion:{tested:'1.17.0'},stat:{rate:{avg:2.0},download:{count:3}},downloads:[{length:4096}]}]",
                new TypeToken<List<Addons>>() {}.getType());
        Map_Activity map = Robolectric.buildActivity(Map_Activity.class).setup().get();
        RecyclerView list = new RecyclerView(map);
        list.setLayoutManager(new LinearLayoutManager(map));
        // Every view type is 0, so each position binds as an addon row.
        Map_Adapter adapter = new Map_Adapter(entries, new int[]{0, 0, 0});
        Map_Adapter.ViewHoder holder = adapter.createViewHolder(list, 0);
        ImageView image = holder.itemView.findViewById(R.id.img_item_map);
        // Measuring and laying out the row at 480 px gives the image view a size before the first
        // bind.
        holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0);
        holder.itemView.layout(0, 0, 480, holder.itemView.getMeasuredHeight());
        adapter.bindViewHolder(holder, 0);
        waitFor(() -> image.getDrawable() != null);

        // Rebinding to the entry with no downloads or version blanks size, count and version, and
        // clears the image left from the first entry.
        adapter.bindViewHolder(holder, 1);
        assertArrayEquals(new String[]{"No files", "", "", ""}, new String[]{text(holder.itemView, R.id.text_map),
                text(holder.itemView, R.id.data_load), text(holder.itemView, R.id.data_dl), text(holder.itemView, R.id.data_vesion)});
        assertEquals(null, image.getDrawable());
        // An entry with no downloads ignores clicks, so addon stays null.
        Map_Activity.addon = null;
        holder.itemView.findViewById(R.id.item_map_click).performClick();
        assertEquals(null, Map_Activity.addon);

        // An entry with a download but no images still shows 4096 bytes as 4Kb and opens on click.
        adapter.bindViewHolder(holder, 2);
        assertArrayEquals(new String[]{"No shots", "4Kb", "1.17.0"}, new String[]{text(holder.itemView, R.id.text_map),
                text(holder.itemView, R.id.data_load), text(holder.itemView, R.id.data_vesion)});
        holder.itemView.findViewById(R.id.item_map_click).performClick();
        assertEquals("No shots", Map_Activity.addon.title);
    }
}
