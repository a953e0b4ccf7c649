/*
 * Home screen: a three-column grid of fixed category tiles, a Facebook banner, search and settings
 * buttons that go through the shared interstitial gate, a share button and a one-time rating
 * prompt. onCreate must call setContentView before the helper methods because each looks up its
 * views; Banner_fan also needs banner_fan, which is copied from MainActivity.banner_fan first.
 * Pressing back here closes the whole task rather than returning to an earlier screen.
 */
package com.news.maps.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.news.maps.R;
import com.news.maps.ads.AdCloseListener;
import com.news.maps.ads.AdsHelp;
import com.news.maps.main.MainActivity;
import com.news.maps.main.Setting_Activity;
import com.news.maps.view.Seach_Activity;

import java.util.ArrayList;
import java.util.List;

public class Home_Activity extends AppCompatActivity {
    private RecyclerView rv_home_item;
    private List<Addons> home_item;
    private ImageView seach, setting, share;
    private String banner_fan;
    /**
     * Created in Banner_fan and added to banner_facebook_home, so it holds the banner that loadAd
     * fills.
     */
    private com.facebook.ads.AdView adViewfbads;
    private Home_Adapter home_adapter;
    /**
     * Written as 1 by either rating button and saved under key "y"; any nonzero stored value stops
     * the prompt.
     */
    private int y;
    public static String name_item;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_);
        // Copied before Banner_fan runs, since the AdView is built with this placement id.
        banner_fan =MainActivity.banner_fan;
        Home_item();
        Seach();
        Setting();
        Share_app();
        Rateingapp();
        Banner_fan();

    }

    private void Banner_fan() {
        //Create the AdView
         adViewfbads = new AdView(Home_Activity.this, banner_fan, AdSize.BANNER_HEIGHT_50);
        // The container must exist in activity_home_, otherwise addView fails on null.
        LinearLayout adContainer =findViewById(R.id.banner_facebook_home);
        // Add the ad view to the ad container.
        adContainer.addView(adViewfbads);

        // Create an ad listener to listen for ad loading events.
        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        // Load a new ad.
        adViewfbads.loadAd(adViewfbads.buildLoadAdConfig().withAdListener(adListener).build());

    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finishAffinity after the default handling finishes this activity and every activity
        // below it in the task, so back leaves the app from here.
        finishAffinity();
    }

    private void Rateingapp() {
        SharedPreferences sharedPreferences = getSharedPreferences("rating", MODE_PRIVATE);
        // A missing key reads as 0, so a fresh install shows the dialog; once either button stores
        // 1 it is not shown again.
        int x = sharedPreferences.getInt("y", 0);
            if (x == 0) {
                ratingApp();
            }

    }

    private void ratingApp() {
        AlertDialog.Builder builder = new AlertDialog.Builder(Home_Activity.this);
        builder.setTitle("Rate this app");
        LayoutInflater layoutInflater = LayoutInflater.from(Home_Activity.this);
        View view1 = layoutInflater.inflate(R.layout.ratingapp, null);
        builder.setView(view1);
        // Not cancelable, so the user must press one of the two buttons, and both record the
        // answer.
        builder.setCancelable(false);

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                y = 1;
                SharedPreferences sharedPreferences = getSharedPreferences("rating", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("y", y);
                // commit writes synchronously, so the flag is stored before the store page opens
                // and the activity may lose focus.
                editor.commit();
                dialog.cancel();
                // The store link comes from the urls_app string resource, the same text the share
                // button sends.
                String url = getString(R.string.urls_app);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        });
        // Set the message show for the Negative button
        builder.setNegativeButton("NOT NOW", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Declining is stored the same way as accepting, so the dialog is offered only
                // once.
                dialog.cancel();
                y = 1;
                SharedPreferences sharedPreferences = getSharedPreferences("rating", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("y", y);
                editor.commit();
            }
        });
        builder.show();
    }

    private void Share_app() {

        share = findViewById(R.id.share);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                // Shares the urls_app text as plain text through the system chooser titled Share
                // App.
                sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.urls_app));
                startActivity(Intent.createChooser(sendIntent, "Share App"));

            }
        });
    }

    private void Setting() {
        final Intent intent = new Intent(this, Setting_Activity.class);
        // FLAG_ACTIVITY_NO_ANIMATION skips the transition when the next screen opens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        setting = findViewById(R.id.setting);
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation waits on AdsHelp: the intent starts from onAdClosed, either right
                // away when no ad may show or after the shown ad is dismissed.
                AdsHelp.getInstance().showInterstitialAd(new AdCloseListener() {
                    @Override
                    public void onAdClosed() {
                        startActivity(intent);

                    }
                });
            }
        });

    }

    private void Seach() {
        final Intent intent = new Intent(this, Seach_Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        seach = findViewById(R.id.seach_home);
        seach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same ad-gated pattern as settings, opening Seach_Activity.
                AdsHelp.getInstance().showInterstitialAd(new AdCloseListener() {
                    @Override
                    public void onAdClosed() {
                        startActivity(intent);

                    }
                });
            }
        });
    }

    private void Home_item() {
        rv_home_item = findViewById(R.id.rv_home_item);

        // Tiles use the two-argument constructor, so only the label and drawable are set; 21
        // entries fill seven full rows of three.
        home_item = new ArrayList<>();
        home_item.add(new Addons("Among us", R.mipmap.amongus));
        home_item.add(new Addons("Map", R.mipmap.map));
        home_item.add(new Addons("Mod", R.mipmap.mob));
        home_item.add(new Addons("Latest", R.mipmap.latest1));

        home_item.add(new Addons("Top rated", R.mipmap.toprate));
        home_item.add(new Addons("Most downloaded", R.mipmap.topdowload));

        home_item.add(new Addons("Mcworld", R.mipmap.mcwork));
        home_item.add(new Addons("Mcpack", R.mipmap.mcpark));

        home_item.add(new Addons("3d", R.mipmap.bard));
        home_item.add(new Addons("Addon", R.mipmap.addon));

        home_item.add(new Addons("House", R.mipmap.house));
        home_item.add(new Addons("Skin", R.mipmap.skin));

        home_item.add(new Addons("City", R.mipmap.city));
        home_item.add(new Addons("Lucky block", R.mipmap.luckyblock));

        home_item.add(new Addons("Car", R.mipmap.car));
        home_item.add(new Addons("Horror", R.mipmap.horrer));

        home_item.add(new Addons("Furniture", R.mipmap.funiture));
        home_item.add(new Addons("Mansion", R.mipmap.mansion));

        home_item.add(new Addons("Craft", R.mipmap.craft));
        home_item.add(new Addons("Seed", R.mipmap.seed));

        home_item.add(new Addons("Texture", R.mipmap.tuxture));

        // Fixed size lets RecyclerView skip re-measuring itself when adapter contents change,
        // which suits this list built once here.
        rv_home_item.setHasFixedSize(true);
        home_adapter = new Home_Adapter(home_item);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(Home_Activity.this, 3);
        rv_home_item.setLayoutManager(gridLayoutManager);
        rv_home_item.setAdapter(home_adapter);


    }
}
