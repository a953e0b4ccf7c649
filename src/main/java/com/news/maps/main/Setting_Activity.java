/*
 * Settings screen with four tappable rows (rate, contact, privacy policy, about), a close button
 * and a native ad slot. The ad first loads through the com.facebook.ads SDK and falls back to a
 * Google native template only when that load reports an error. Both ad ids are copied from
 * MainActivity's statics in onCreate. Leaving the screen, by back or by the close button, goes
 * through AdsHelp's interstitial, and the screen finishes in its close callback. Rating choices
 * are saved to SharedPreferences.
 */
package com.news.maps.main;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.news.maps.R;
import com.news.maps.ads.AdCloseListener;
import com.news.maps.ads.AdsHelp;

public class Setting_Activity extends AppCompatActivity {
    private ImageView close;
    private LinearLayout ratingapp,contectapp,policyapp,aboutapp;
    /**
     * Either rating button sets this to 1 and stores it under key "y", and nothing in this class
     * reads it back.
     */
    private int y;
    private String native_admob,native_fan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_);

        // Read once at creation, so if MainActivity's settings response has not arrived yet these
        // stay null for this screen's life.
        native_admob = MainActivity.native_ab;
        native_fan = MainActivity.native_fb;
        // Close and Manageapp look up views, so setContentView must run first.
        Close();
        Manageapp();
        NativeFBdeatill();

    }
    @Override
    public void onBackPressed() {
        // The screen finishes in the callback, after the interstitial.
        AdsHelp.getInstance().showInterstitialAd(new AdCloseListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        });
    }

    private void NativeFBdeatill() {
        // This same instance is rendered later in onAdLoaded, so it is held in a final local.
        final NativeAd nativeAddetail = new NativeAd(this,native_fan);
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // On any load error the screen falls back to the Google native template in the
                // same activity.
                TemplateViewAds();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                View nativeAdView = NativeAdView.render(Setting_Activity.this, nativeAddetail);
                // Old children are removed so only one rendered ad sits in the container, at full
                // width and a fixed height of 800 pixels.
                LinearLayout nativeAdLayout = findViewById(R.id.native_adsfb_setting);
                nativeAdLayout.removeAllViews();
                nativeAdLayout.addView(nativeAdView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,800));
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        NativeAd.NativeLoadAdConfig  loadAdConfig = nativeAddetail.buildLoadAdConfig()
                .withAdListener(nativeAdListener)
                .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL)
                .build();
        nativeAddetail.loadAd(loadAdConfig);
    }
    private void TemplateViewAds() {
        // Built only on the error path. The template view is filled with default styles once the
        // unified native ad loads.
        AdLoader adLoader = new AdLoader.Builder(this, native_admob).forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                NativeTemplateStyle styles = new
                        NativeTemplateStyle.Builder().build();
                TemplateView template = findViewById(R.id.my_template_item_ads_setting);
                template.setStyles(styles);
                template.setNativeAd(unifiedNativeAd);
            }
        }).build();
        // No failure listener is set here, so on a failed load the template stays as inflated.
        adLoader.loadAd(new AdRequest.Builder().build());
    }
    private void Manageapp() {
        ratingapp = findViewById(R.id.rating_app);
        contectapp = findViewById(R.id.contect_app);
        policyapp = findViewById(R.id.policy_app);
        aboutapp = findViewById(R.id.about_app);
        // Each row hands off to one dialog or intent helper below.
        ratingapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ratingApp();
            }
        });
        contectapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Contact();
            }
        });
        policyapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setPrivacyPolicy();

            }
        });
        aboutapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setAboutAppDialog();
            }
        });
    }
    private void ratingApp() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Rate this app");
        builder.setView(LayoutInflater.from(this).inflate(R.layout.ratingapp, null));
        // Not cancelable, so the dialog closes only through OK or NOT NOW, and both store the same
        // flag.
        builder.setCancelable(false);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                y = 1;
                // Saved to the private "rating" file, and commit writes synchronously before the
                // link opens.
                SharedPreferences shared = getSharedPreferences("rating", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = shared.edit();
                editor.putInt("y", y);
                editor.commit();
                dialogInterface.cancel();
                // The link comes from the urls_app string resource and opens in whatever app
                // handles ACTION_VIEW for it.
                String url = getString(R.string.urls_app);
                Intent i1 = new Intent(Intent.ACTION_VIEW);
                i1.setData(Uri.parse(url));
                startActivity(i1);
            }
        });
        builder.setNegativeButton("NOT NOW", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
                // Declining records the same value as accepting, so the two choices cannot be told
                // apart later.
                y = 1;
                SharedPreferences shared = getSharedPreferences("rating", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = shared.edit();
                editor.putInt("y", y);
                editor.commit();
            }
        });
        builder.show();
    }
    private void setAboutAppDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        // Inflated with a null parent because the dialog supplies its own container.
        View aboutAppLayout = LayoutInflater.from(this).inflate(R.layout.layout_about_app, null);
        alertDialog.setView(aboutAppLayout);
        Button btnPrivacyPolicy;
        btnPrivacyPolicy = aboutAppLayout.findViewById(R.id.btn_about);
        btnPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the uri_privacy_policy link outside the app through ACTION_VIEW.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.uri_privacy_policy)));
                startActivity(intent);
            }
        });
        alertDialog.show();
    }
    private void setPrivacyPolicy() {
        AlertDialog.Builder builderPrivacyPolicy = new AlertDialog.Builder(this);
        View privacyPolicylayout = LayoutInflater.from(this).inflate(R.layout.layout_privacy_policy, null);
        builderPrivacyPolicy.setView(privacyPolicylayout);
        // Not cancelable, so the policy dialog closes only through AGREE, which just dismisses it
        // and stores nothing.
        builderPrivacyPolicy.setCancelable(false);
        WebView webPrivacyPolicy;
        builderPrivacyPolicy.setTitle("Mods Addons" + "Privacy Policy");
        builderPrivacyPolicy.setIcon(R.mipmap.mob);
        webPrivacyPolicy = privacyPolicylayout.findViewById(R.id.webView);
        // The page from the PrivacyPolicy string resource loads into the dialog's WebView.
        webPrivacyPolicy.loadUrl(getString(R.string.PrivacyPolicy));
        builderPrivacyPolicy.setPositiveButton("AGREE", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });
        builderPrivacyPolicy.create().show();
    }
    private void Contact() {
        String email = "support@mail.example";
        // ACTION_SENDTO with a bare mailto: limits the handlers to mail apps.
        Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        i.putExtra(Intent.EXTRA_EMAIL, new String[]{""});
        // The support address goes in CC with an empty TO, as the String arrays that mail apps
        // read.
        i.putExtra(Intent.EXTRA_CC, new String[]{email});
        i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " : " + "Your subject");
        i.putExtra(Intent.EXTRA_TEXT, "Email message goes here");
        // Without a handler, startActivity throws ActivityNotFoundException, which the catch turns
        // into a short toast.
        try {
            startActivity(Intent.createChooser(i, "Sample Studio" + " : " + "Send Email"));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(Setting_Activity.this,
                    "There is no email client installed.",
                    Toast.LENGTH_SHORT).show();
        }
    }
    private void Close() {
        close = findViewById(R.id.close_setting);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirrors onBackPressed, so the screen finishes only in the interstitial's close
                // callback.
                AdsHelp.getInstance().showInterstitialAd(new AdCloseListener() {
                    @Override
                    public void onAdClosed() {
                        finish();
                    }
                });
            }
        });
    }
}
