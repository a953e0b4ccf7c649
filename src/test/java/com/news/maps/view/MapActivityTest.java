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

import androidx.recyclerview.widget.RecyclerView;

import com.news.maps.AppTest;
import com.news.maps.R;
import com.news.maps.ads.AdsHelp;
import com.news.maps.ads.FanHelp;
import com.news.maps.home.Home_Activity;
import com.news.maps.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MapActivityTest extends AppTest {
    @Test
    public void aHomeTileOpensItsCategoryListThroughTheInterstitial() throws Exception {
        MainActivity.on_iinter = "on";
        MainActivity.inter_fan = "inter-fan";
        MainActivity.native_fb = "native-fan";
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        FanHelp.getInstance().load_id(home);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView grid = home.findViewById(R.id.rv_home_item);
        row(grid, 14).performClick();
        assertEquals("Car", Home_Activity.name_item);
        assertNotEquals(0, AdsHelp.timeLoad);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Map_Activity.class.getName(), intent.getComponent().getClassName());

        Map_Activity map = Robolectric.buildActivity(Map_Activity.class, intent).setup().get();
        RecyclerView list = map.findViewById(R.id.rv_map);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getItemCount());
        View ad = row(list, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((LinearLayout) ad.findViewById(R.id.native_facebook1)).getChildCount());
        View one = row(list, 1);
        assertArrayEquals(new String[]{"Car One", "1023Kb", "1000", "4.3", "1.16.0"}, new String[]{text(one, R.id.text_map),
                text(one, R.id.data_load), text(one, R.id.data_dl), text(one, R.id.data_rate), text(one, R.id.data_vesion)});
        list.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        ImageView image = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_item_map);
        waitFor(() -> image.getDrawable() != null);
        View two = row(list, 2);
        assertArrayEquals(new String[]{"1Mb", "1k", "3.0"},
                new String[]{text(two, R.id.data_load), text(two, R.id.data_dl), text(two, R.id.data_rate)});
    }
}
