/*
 * Follows a cold start: MainActivity fetches the served ad settings, both interstitial helpers
 * load, and after a 4 s delay Home_Activity opens with its category grid. The expected values come
 * from the fixture files that AppTest serves from src/test/resources/api.
 */
package com.news.maps.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.news.maps.AppTest;
import com.news.maps.R;
import com.news.maps.ads.AdmobHelp;
import com.news.maps.ads.FanHelp;
import com.news.maps.home.Home_Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

public class LaunchTest extends AppTest {
    @Test
    public void splashTakesTheServedAdSettingsThenOpensHomeWithItsTiles() throws Exception {
        // Robolectric builds the application from the manifest, which must name MainApplication.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        // on_inter is waited on as the sign that the settings response has been applied.
        waitFor(() -> MainActivity.on_inter != null);
        assertEquals("inter-admob", MainActivity.inter_admob);
        assertEquals("inter-fan", MainActivity.inter_fan);
        assertEquals("native-admob", MainActivity.native_ab);
        assertEquals("native-fan", MainActivity.native_fb);
        assertEquals("banner-fan", MainActivity.banner_fan);
        assertEquals("on", MainActivity.on_inter);
        // Idling lets the interstitial loads that follow the settings finish.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(FanHelp.getInstance().canShowInterstitialAd());
        assertTrue(AdmobHelp.getInstance().canShowInterstitialAd());

        // 3.9 s of main looper time start nothing; the next 0.1 s reaches the 4 s mark at which
        // Home_Activity is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Home_Activity.class.getName(), next.getComponent().getClassName());
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class, next).setup().get();
        RecyclerView grid = home.findViewById(R.id.rv_home_item);
        // The home grid holds 21 category tiles.
        assertEquals(21, grid.getAdapter().getItemCount());
    }
}
