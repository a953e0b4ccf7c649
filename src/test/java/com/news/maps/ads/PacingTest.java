/*
 * Checks interstitial pacing across the three ad helpers by running the main looper and moving
 * their static timeLoad fields back to stand for time passing. Ids set on MainActivity decide
 * which helper can load, and load_id must run before the looper idles for a helper to report a
 * ready ad. The expected gaps are 20 s for AdsHelp and 40 s for AdmobHelp's own pacing. Each test
 * starts from the state that AppTest resets.
 */
package com.news.maps.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.news.maps.AppTest;
import com.news.maps.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;

import localapi.AddonsServer;

/**
 * The interstitial pacing of AdsHelp, FanHelp and AdmobHelp, and when MainActivity loads them. The
 * helpers read the real clock, so time passing is their last show's time moved back.
 */
public class PacingTest extends AppTest {
    /**
     * Gives the last test its own folder for a served ad settings file; JUnit makes a new one for
     * each test and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private final Context context = RuntimeEnvironment.getApplication();
    private final ShadowLooper main = shadowOf(Looper.getMainLooper());
    /**
     * Counts how often a follow-up action ran, whether or not an ad was shown; JUnit's new
     * instance per test starts it at zero.
     */
    private int actions;

    @Test
    public void audienceNetworkComesFirstAdmobSecondAndTheActionAlwaysRuns() {
        // Both ids are set before load_id, since a helper with no id ends up with no ad, as the
        // later steps show.
        MainActivity.inter_fan = "inter-fan";
        MainActivity.inter_admob = "inter-admob";
        FanHelp.getInstance().load_id(context);
        AdmobHelp.getInstance().load_id(context);
        // Idling the main looper delivers the load callbacks, after which both helpers report an
        // ad ready.
        main.idle();

        // The action runs at once even while an ad shows, and Audience Network is picked over
        // AdMob, whose ad stays ready.
        AdsHelp.getInstance().showInterstitialAd(() -> actions++);
        assertEquals(1, actions);
        assertFalse("Audience Network shown", FanHelp.getInstance().canShowInterstitialAd());
        assertTrue(AdmobHelp.getInstance().canShowInterstitialAd());
        // Idling after the show lets the close handling load the next Audience Network ad.
        main.idle();
        assertTrue("the next ad loaded after the close", FanHelp.getInstance().canShowInterstitialAd());

        // Moving the last show 19 s into the past keeps it inside the 20 s gap, so this call only
        // runs the action.
        AdsHelp.timeLoad -= 19_000;
        AdsHelp.getInstance().showInterstitialAd(() -> actions++);
        assertEquals(2, actions);
        assertTrue("none shown within the 20 s gap", FanHelp.getInstance().canShowInterstitialAd());

        // With the Fan id cleared and reloaded, Audience Network has nothing to show, so at 19 + 2
        // = 21 s AdMob takes the turn.
        MainActivity.inter_fan = null;
        FanHelp.getInstance().load_id(context);
        main.idle();
        AdsHelp.timeLoad -= 2_000;
        AdsHelp.getInstance().showInterstitialAd(() -> actions++);
        assertEquals(3, actions);
        assertFalse("AdMob shown", AdmobHelp.getInstance().canShowInterstitialAd());

        // Zero puts the gap long past, but neither helper holds an ad now, so the action runs and
        // timeLoad is not stamped.
        AdsHelp.timeLoad = 0;
        AdsHelp.getInstance().showInterstitialAd(() -> actions++);
        assertEquals("neither loaded: the action runs at once", 4, actions);
        assertEquals(0, AdsHelp.timeLoad);
    }

    @Test
    public void admobKeepsItsOwnFortySecondGap() {
        MainActivity.inter_admob = "inter-admob";
        AdmobHelp.getInstance().load_id(context);
        main.idle();
        // The first show stamps AdmobHelp.timeLoad, and idling brings the next ad in.
        AdmobHelp.getInstance().showInterstitialAd(() -> actions++);
        main.idle();
        // Moving AdmobHelp's own stamp back 39 s stays inside its 40 s gap; 2 s more clears it.
        AdmobHelp.timeLoad -= 39_000;
        AdmobHelp.getInstance().showInterstitialAd(() -> actions++);
        assertEquals(2, actions);
        assertTrue("none shown within 40 s", AdmobHelp.getInstance().canShowInterstitialAd());
        AdmobHelp.timeLoad -= 2_000;
        AdmobHelp.getInstance().showInterstitialAd(() -> actions++);
        assertEquals(3, actions);
        assertFalse("shown after 40 s", AdmobHelp.getInstance().canShowInterstitialAd());
    }

    @Test
    public void aFailedLoadIsRetriedOnceOnly() {
        // Runs what is already queued so that only the tasks from the loads below are counted.
        main.idle();
        // No ids are set, so each load fails; the four tasks cover a failed load and its single
        // retry per helper, after which the queue must be empty.
        FanHelp.getInstance().load_id(context);
        AdmobHelp.getInstance().load_id(context);
        for (int task = 0; task < 4; task++) {
            main.runOneTask();
        }
        assertTrue("no third load", main.isIdle());
        assertTrue(FanHelp.getInstance().isReloaded);
        assertTrue(AdmobHelp.getInstance().isReloaded);
    }

    @Test
    public void mainActivityLoadsNeitherInterstitialWithoutBothIds() throws Exception {
        // The served settings name only the AdMob interstitial, so the server is restarted on this
        // folder and AdsClint pointed at its new port.
        Files.write(new File(data.getRoot(), "mapaddon_idads.json").toPath(),
                "[{\"inter_admob\": \"inter-admob\", \"on_inter\": \"on\"}]".getBytes());
        server.stop();
        server = AddonsServer.start(data.getRoot(), 0);
        com.news.maps.network.AdsClint.base_urls = server.url();
        Robolectric.buildActivity(MainActivity.class).setup();
        // on_inter turning on marks that the served settings reached MainActivity; idling then
        // runs any loads it queued.
        waitFor(() -> "on".equals(MainActivity.on_inter));
        main.idle();
        assertEquals("inter-admob", MainActivity.inter_admob);
        // Without the Fan id neither helper is loaded, so AdMob too reports no ad despite having
        // its id.
        assertFalse(FanHelp.getInstance().canShowInterstitialAd());
        assertFalse(AdmobHelp.getInstance().canShowInterstitialAd());
    }
}
