/*
 * Lists addons for the category whose label Home_Activity left in its static name_item. It loads
 * them through ApiClint with a query, page, limit and sort, and shows them in Map_Adapter with a
 * native ad slot every sixth row. Load_data, Native_ads and LoadNew run as a chain, each calling
 * the next, so query, page, sort and viewTypes are set before the request goes out.
 * Dowload_Activity reads the public static addon field as its current item.
 */
package com.news.maps.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.news.maps.R;
import com.news.maps.ads.AdCloseListener;
import com.news.maps.ads.AdsHelp;
import com.news.maps.home.Addons;
import com.news.maps.home.ApiClint;
import com.news.maps.home.Apiinterface;
import com.news.maps.home.Home_Activity;
import com.news.maps.home.Map_Adapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Map_Activity extends AppCompatActivity {

    private ImageView close_map, seach_map, share_map;

    private RecyclerView rv_map;
    private Map_Adapter map_adapter;
    public static Addons addon;
    private TextView text_map;

    private String name;
    String query ="";
    String sort ="";
    /**
     * Page sent with the request: it stays 2 for the ranked lists and unknown labels, and
     * Load_data sets it to 1 for the named categories.
     */
    int page=2;
    /**
     * Maximum number of items asked for in one request.
     */
    int limit=100;

    private List<Addons> addonsList;

    //adapter
    int listSize=100;
    /**
     * Row type codes stored in viewTypes and read by Map_Adapter.
     */
    int ITEM = 0;
    int NATIVE_AD = 1;
    /**
     * One type per position, covering only the first listSize rows; Native_ads fills it and
     * Map_Adapter receives it.
     */
    final int[] viewTypes = new int[listSize];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_);

        // Must not be null, because switching on a null String throws.
        name= Home_Activity.name_item;
        text_map=findViewById(R.id.text_map);
        text_map.setText(name);

        Load_data();
        Close_map();
        Seach_map();
        Share_map();


    }

    @Override
    public void onBackPressed() {
        AdsHelp.getInstance().showInterstitialAd(new AdCloseListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        });
    }

    private void Share_map() {
        share_map=findViewById(R.id.share_map);
        share_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent share=new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, getString(R.string.urls_app));
                startActivity(Intent.createChooser(share,"Share App"));
            }
        });
    }

    private void Seach_map() {
        final Intent intent_seach=new Intent(this,Seach_Activity.class);
        seach_map=findViewById(R.id.seach_map);
        seach_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(intent_seach);
            }
        });
    }

    private void Close_map() {
        close_map=findViewById(R.id.close_map);
        close_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdsHelp.getInstance().showInterstitialAd(new AdCloseListener() {
                    @Override
                    public void onAdClosed() {
                        finish();
                    }
                });

            }
        });
    }

    private void Load_data() {


        // The three ranking labels keep an empty query and page 2 and set only sort. The named
        // categories search by their own label on page 1 with an empty sort. Any other label is
        // searched as free text on page 2.
        switch (name){
            case "Top rated":
                query ="";
                sort ="-stat.rate.avg";
                break;
            case "Latest":
                query ="";
                sort ="-updatedAt";
                break;
            case "Most downloaded":
                query ="";
                sort ="-stat.download.count";
                break;
            case "Among us":
                page=1;
                query = name;
                break;
            case "Horror":
                page=1;
                query = name;
                break;
            case "Lucky block":
                page=1;
                query = name;
                break;
            case "Car":
                page=1;
                query = name;
                break;
            case "Seed":
                page=1;
                query = name;
                break;
            case "Furniture":
                page=1;
                query = name;
                break;
            case "3d":
                page=1;
                query = name;
                break;
            default:
                query = name;
        }

        Native_ads();
    }

    /**
     * Marks every sixth position, starting at 0, as NATIVE_AD and the rest as ITEM. Positions 0,
     * 6, 12 up to 96 are ads, 17 of the 100 rows.
     */
    private void Native_ads() {
        for (int i = 0; i < listSize; i++) {
            if (i <0||i%6 !=0) {
                viewTypes[i] = ITEM;
            } else {
                viewTypes[i] = NATIVE_AD;
            }
        }
        LoadNew();
    }

    private void LoadNew() {
        rv_map = findViewById(R.id.rv_map);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_map.setLayoutManager(layoutManager);

        // Builds a new service for each load. On Android, Retrofit runs enqueue off the main
        // thread and calls onResponse and onFailure on the main thread, so the adapter can be set
        // directly.
        Apiinterface apiinterface = ApiClint.getClient().create(Apiinterface.class);
        Call<List<Addons>> listCall = apiinterface.getItemview(query,page,limit,sort);
        addonsList = new ArrayList<>();
        listCall.enqueue(new Callback<List<Addons>>() {
            @Override
            public void onResponse(Call<List<Addons>> call, Response<List<Addons>> response) {

                // body() is null for a non-2xx status, so a non-null list means the request
                // succeeded and the JSON was parsed.
                addonsList =response.body();
                if(addonsList !=null){
                    map_adapter=new Map_Adapter(addonsList,viewTypes);
                    rv_map.setAdapter(map_adapter);
                }else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            map_adapter=new Map_Adapter(addonsList,viewTypes);
                            rv_map.setAdapter(map_adapter);
                        }
                    }, 5000);

                }

            }

            @Override
            public void onFailure(Call<List<Addons>> call, Throwable t) {
                // Network and parse failures only show the message in a toast, and the list gets
                // no adapter.
                Toast.makeText(Map_Activity.this,"Could not load: "+t.getMessage(),Toast.LENGTH_LONG).show();

            }
        });

    }

}
