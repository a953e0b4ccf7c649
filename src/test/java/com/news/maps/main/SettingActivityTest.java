/*
 * Exercises Setting_Activity's buttons and its native ad: rating, contact by email, the privacy
 * policy dialog, the about dialog, the choice between an Audience Network native ad and the AdMob
 * template, and leaving. Each test builds its own activity through setup, and dialogs, toasts and
 * started intents are read back through Robolectric's shadows.
 */
package com.news.maps.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.google.android.ads.nativetemplates.TemplateView;
import com.news.maps.AppTest;
import com.news.maps.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SettingActivityTest extends AppTest {
    @Test
    public void rateStoresTheAnswerAndOpensTheStorePage() {
        Setting_Activity settings = Robolectric.buildActivity(Setting_Activity.class).setup().get();
        // Rating here stores the same answer as Home_Activity's prompt, 1 under y in the rating
        // preferences, before opening the store page.
        settings.findViewById(R.id.rating_app).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, settings.getSharedPreferences("rating", Context.MODE_PRIVATE).getInt("y", 0));
        assertEquals(settings.getString(R.string.urls_app), shadowOf(settings).getNextStartedActivity().getDataString());
    }

    @Test
    public void contactOffersTheEmailAppsOrSaysThereIsNone() {
        Setting_Activity settings = Robolectric.buildActivity(Setting_Activity.class).setup().get();
        settings.findViewById(R.id.contect_app).performClick();
        // The email intent comes wrapped in a chooser, so it is read from EXTRA_INTENT; it is an
        // ACTION_SENDTO on mailto: with a single CC address.
        Intent email = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:", email.getDataString());
        assertArrayEquals(new String[]{"support@mail.example"}, email.getStringArrayExtra(Intent.EXTRA_CC));

        // checkActivities(true) makes Robolectric refuse intents that no installed activity
        // handles, so the second click takes the no-client path and shows a toast.
        shadowOf(settings.getApplication()).checkActivities(true);
        settings.findViewById(R.id.contect_app).performClick();
        assertEquals("There is no email client installed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privacyPolicyShowsThePageUntilAgreed() {
        Setting_Activity settings = Robolectric.buildActivity(Setting_Activity.class).setup().get();
        // The policy dialog holds a WebView loading the PrivacyPolicy string, and its positive
        // button dismisses the dialog.
        settings.findViewById(R.id.policy_app).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        WebView page = dialog.findViewById(R.id.webView);
        assertEquals(settings.getString(R.string.PrivacyPolicy), shadowOf(page).getLastLoadedUrl());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aboutOpensThePrivacyPolicyAddress() {
        Setting_Activity settings = Robolectric.buildActivity(Setting_Activity.class).setup().get();
        // The about dialog's button opens the uri_privacy_policy string, a resource apart from the
        // page the policy dialog loads.
        settings.findViewById(R.id.about_app).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_about).performClick();
        Intent open = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(settings.getString(R.string.uri_privacy_policy), open.getDataString());
    }

    @Test
    public void theNativeAdFallsBackToTheAdmobTemplate() {
        // With native_fb set the Audience Network container gets one child and the AdMob
        // TemplateView stays empty; with only native_ab set it is the other way round.
        MainActivity.native_fb = "native-fan";
        Setting_Activity withFan = Robolectric.buildActivity(Setting_Activity.class).setup().get();
        MainActivity.native_fb = null;
        MainActivity.native_ab = "native-admob";
        Setting_Activity withAdmob = Robolectric.buildActivity(Setting_Activity.class).setup().get();
        // Idling delivers both activities' ad loads before the containers are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((LinearLayout) withFan.findViewById(R.id.native_adsfb_setting)).getChildCount());
        assertEquals(0, ((TemplateView) withFan.findViewById(R.id.my_template_item_ads_setting)).getChildCount());
        assertEquals(0, ((LinearLayout) withAdmob.findViewById(R.id.native_adsfb_setting)).getChildCount());
        assertEquals(1, ((TemplateView) withAdmob.findViewById(R.id.my_template_item_ads_setting)).getChildCount());
    }

    @Test
    public void closeAndBackLeaveThroughTheAdHelper() {
        Setting_Activity closed = Robolectric.buildActivity(Setting_Activity.class).setup().get();
        // The close button and back both finish the activity.
        closed.findViewById(R.id.close_setting).performClick();
        assertTrue(closed.isFinishing());
        Setting_Activity back = Robolectric.buildActivity(Setting_Activity.class).setup().get();
        back.onBackPressed();
        assertTrue(back.isFinishing());
    }
}
