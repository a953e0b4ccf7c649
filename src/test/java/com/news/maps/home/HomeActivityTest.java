/*
 * Drives Home_Activity under Robolectric: the rating dialog shown at start, the share button, the
 * settings and search buttons that pass through AdsHelp's interstitial, the banner, and back.
 * Answers to the rating dialog are read back from the rating preferences under key y, and started
 * activities from the activity's shadow.
 */
package com.news.maps.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdView;
import com.news.maps.AppTest;
import com.news.maps.R;
import com.news.maps.ads.AdsHelp;
import com.news.maps.ads.FanHelp;
import com.news.maps.main.MainActivity;
import com.news.maps.main.Setting_Activity;
import com.news.maps.view.Seach_Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class HomeActivityTest extends AppTest {
    @Test
    public void theRatingPromptIsAskedUntilAnsweredAndOkOpensTheStorePage() {
        // setup runs create, start and resume, after which the rating dialog is the latest dialog
        // shown.
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // OK stores 1 under y and starts a view intent on the app's store address.
        assertEquals(1, home.getSharedPreferences("rating", Context.MODE_PRIVATE).getInt("y", 0));
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(home.getString(R.string.urls_app), store.getDataString());

        // A second Home_Activity finds the stored answer and shows no new dialog, so the latest
        // dialog is still the first prompt.
        Robolectric.buildActivity(Home_Activity.class).setup();
        assertEquals(prompt, ShadowDialog.getLatestDialog());
    }

    @Test
    public void notNowStoresTheAnswerToo() {
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Not now stores the same 1 but starts nothing.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, home.getSharedPreferences("rating", Context.MODE_PRIVATE).getInt("y", 0));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void shareSendsTheStorePageThroughAChooser() {
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        // The share button wraps an ACTION_SEND carrying the store address as text inside a
        // chooser intent.
        home.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(home.getString(R.string.urls_app), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void settingsAndSearchOpenThroughTheInterstitial() {
        // A loaded Audience Network interstitial gives the settings click an ad to show.
        MainActivity.inter_fan = "inter-fan";
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        FanHelp.getInstance().load_id(home);
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.setting).performClick();
        // A nonzero AdsHelp.timeLoad shows the click went through an interstitial show before
        // Setting_Activity was started.
        assertNotEquals(0, AdsHelp.timeLoad);
        assertEquals(Setting_Activity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        // This click falls within the 20 s gap, so the ad reloaded after the close stays unshown
        // and Seach_Activity opens straight away.
        home.findViewById(R.id.seach_home).performClick();
        assertTrue("within the gap no ad was shown", FanHelp.getInstance().canShowInterstitialAd());
        assertEquals(Seach_Activity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theBannerIsAddedAndBackClosesTheTask() {
        // Setting banner_fan before setup makes the activity put an Audience Network AdView into
        // the banner container.
        MainActivity.banner_fan = "banner-fan";
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        LinearLayout banner = home.findViewById(R.id.banner_facebook_home);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = home.findViewById(R.id.rv_home_item);
        // The grid must still get height and tiles beside the banner, and the banner is 50 dp
        // high, that is 50 times the density rounded, so 50 px at density 1.0.
        assertTrue("grid height " + grid.getHeight(), grid.getHeight() > 0);
        assertTrue("tiles laid out " + grid.getChildCount(), grid.getChildCount() > 0);
        assertEquals(Math.round(50 * home.getResources().getDisplayMetrics().density), banner.getChildAt(0).getHeight());
        assertFalse(home.isFinishing());
        // Back finishes Home_Activity rather than returning anywhere.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
