/*
 * Splash screen that requests ad settings over the network and, four seconds after creation,
 * replaces itself with Home_Activity. The response's first record is copied into public static
 * fields that the list adapters and Setting_Activity read for ad ids and the interstitial switch.
 * The request and the timer run independently, so home may open before those fields are set. When
 * both interstitial ids are present, the two ad helpers are asked to load.
 */
package com.news.maps.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.news.maps.R;
import com.news.maps.ads.AdmobHelp;
import com.news.maps.ads.FanHelp;
import com.news.maps.home.Home_Activity;
import com.news.maps.network.AdsClint;
import com.news.maps.network.Adsapi;
import com.news.maps.network.Apiads;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity {
    private List<Adsapi> adsapiList;
    private String id_inter_admob,id_inter_fan,native_admob,native_fan,banner_id_fan,bat_inter;
    /**
     * Milliseconds Start_home waits before opening the home screen.
     */
    private int delay = 4000;
    /**
     * These statics are set from the settings callback and stay null until a response with at
     * least one record arrives.
     */
    public static String inter_fan;
    public static String inter_admob;
    public static String native_ab;
    public static String native_fb;
    public static String banner_fan;
    public static String on_inter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Load_apiads();
        Start_home();
    }

    private void Load_apiads() {
        // enqueue runs the request in the background and delivers its callbacks on the main
        // thread, so onCreate goes straight on to Start_home.
        Call<List<Adsapi>> listCall = AdsClint.getClient().create(Apiads.class).getItemview();
        adsapiList = new ArrayList<>();
        listCall.enqueue(new Callback<List<Adsapi>>() {
            @Override
            public void onResponse(Call<List<Adsapi>> call, Response<List<Adsapi>> response) {
                adsapiList = response.body();
                // an error response has no body
                if (adsapiList == null || adsapiList.isEmpty()) {
                    return;
                }
                // Only the first record is used, and any further records are ignored.
                id_inter_admob = adsapiList.get(0).getInter_admob();
                id_inter_fan = adsapiList.get(0).getInter_fan();
                native_admob = adsapiList.get(0).getNative_admob();
                native_fan = adsapiList.get(0).getNative_fan();
                banner_id_fan = adsapiList.get(0).getBanner_fan();
                bat_inter = adsapiList.get(0).getOn_inter();
                inter_admob = id_inter_admob;
                inter_fan = id_inter_fan;
                native_ab = native_admob;
                native_fb= native_fan;
                banner_fan = banner_id_fan;
                on_inter = bat_inter;
                // The ad helpers load only when both interstitial ids exist, while the on_inter
                // switch above is stored regardless.
                if (id_inter_fan !=null && id_inter_admob !=null){
                    Load_inter();
                }
            }

            @Override
            public void onFailure(Call<List<Adsapi>> call, Throwable t) {

            }
        });
    }

    /**
     * Both helpers receive this activity, which finishes once home opens.
     */
    private void Load_inter() {
        FanHelp.getInstance().load_id(this);
        AdmobHelp.getInstance().load_id(this);
    }


    private void Start_home() {
        final Intent intent = new Intent(this, Home_Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // Leaving before the delay opens nothing; home replaces the splash, so back does not
        // return to it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    startActivity(intent);
                    finish();
                }
            }
        },delay);
    }
}
