/*
 * Runs a search screen: the text watcher keeps the query current, and the keyboard's search action
 * hides the keyboard, empties old results and calls Native_ads. Native_ads fills the view-type
 * table and then calls LoadNew, which sends the query through Retrofit. LoadNew hands the response
 * list and viewTypes together to a new Map_Adapter on the RecyclerView. The spinner is hidden once
 * results, an empty result or a failure arrive. onCreate runs the same chain once at start, and
 * back and the cancel icon both show an interstitial before finishing.
 */
package com.news.maps.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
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
import com.news.maps.home.Map_Adapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Seach_Activity extends AppCompatActivity{
    private ImageView cannel;
    private RecyclerView rv_seach;
    private Map_Adapter map_adapter;
    private List<Addons> addonsList;
    private EditText editText;

    /**
     * Starts empty, so the load started from onCreate runs before anything is typed.
     */
    String query ="";
    String sort = "";
    /**
     * page and limit never change in this class, so every request asks for page 1 with a limit of
     * 100.
     */
    int page = 1;
    int limit = 100;
    private ProgressBar loading;
    /**
     * Sets the length of viewTypes, which has one slot per list position and is kept equal to
     * limit here, both 100.
     */
    int listSize = 100;
    int ITEM = 0;
    int NATIVE_AD = 1;
    /**
     * The reference is final, but Native_ads rewrites every slot before each search.
     */
    final int[] viewTypes = new int[listSize];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seach_);
        loading = findViewById(R.id.loading_seach);
        // Shown before the first load; only the LoadNew callbacks hide it again.
        loading.setVisibility(View.VISIBLE);
        Seach_Name();
        Cannel();
        Native_ads();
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


    /**
     * The cancel icon behaves like back: finish waits for the interstitial's close callback.
     */
    private void Cannel() {
        cannel = findViewById(R.id.cannel);


        cannel.setOnClickListener(view -> {
            AdsHelp.getInstance().showInterstitialAd(new AdCloseListener() {
                @Override
                public void onAdClosed() {
                    finish();
                }
            });
        });

    }

    private void Seach_Name() {
        editText = findViewById(R.id.edt_search);

        // Returns true only for the search action, so other editor actions keep their default
        // handling.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override

            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                boolean handled = false;

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard();

                    // addonsList is null after a response with a null body, so the clear is
                    // guarded.
                    if (addonsList != null) {
                        cleardata();
                    }
                    loading.setVisibility(View.VISIBLE);
                    Native_ads();
                    handled = true;
                }

                return handled;
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                query = editable.toString();
            }
        });

    }

    private void hideKeyboard() {

        editText.clearFocus();

        InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the edit box's window token, so the keyboard hides for the window holding the
        // search field.
        in.hideSoftInputFromWindow(editText.getWindowToken(), 0);

    }


    private void cleardata() {

        // Empties the list the current adapter was built with; LoadNew then installs a fresh
        // adapter with the new results.
        addonsList.clear();

    }

    /**
     * Worked example: positions 0, 6, 12 and so on up to 96 get NATIVE_AD, 17 slots in all, and
     * the other 83 get ITEM.
     */
    private void Native_ads(){

        // every sixth position is reserved for a native ad
        for(int i=0;i<listSize;i++){

            if(i >= 0){
                if(i % 6 == 0){
                    viewTypes[i] = NATIVE_AD;
                }else{
                    viewTypes[i] = ITEM;
                }
            }

        }

        // Called after the table is filled, so the new adapter receives the current view types.
        LoadNew();

    }

    private void LoadNew() {

        // The view lookup and layout manager are redone on every search.
        rv_seach = findViewById(R.id.rv_seach);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_seach.setLayoutManager(manager);

        Apiinterface apiinterface =  ApiClint.getClient().create(Apiinterface.class);

        // query holds the latest text from the watcher, so it searches whatever the box held
        // when search was pressed.
        Call<List<Addons>> call = apiinterface.getItemview(query,page,limit,sort);

        // Holds an empty list until the asynchronous response replaces it.
        addonsList = new ArrayList<>();

        // Runs in the background; on Android, Retrofit delivers these callbacks on the main
        // thread, so views can be touched here.
        call.enqueue(new Callback<List<Addons>>() {
            @Override
            public void onResponse(Call<List<Addons>> call, Response<List<Addons>> response) {
                // Retrofit gives a null body for unsuccessful HTTP responses as well as for an
                // empty payload.
                addonsList = response.body();


                if (addonsList != null){
                    map_adapter = new Map_Adapter(addonsList,viewTypes);
                    rv_seach.setAdapter(map_adapter);
                    loading.setVisibility(View.INVISIBLE);
                }else {
                    // With a null body the adapter is still installed, but only after a 5000 ms
                    // delay on this thread's Handler.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            map_adapter = new Map_Adapter(addonsList,viewTypes);
                            rv_seach.setAdapter(map_adapter);
                        }
                    },5000);

                }

                // On an empty or null result the spinner is hidden here too, with a message.
                if(addonsList == null || addonsList.size()<1){
                    Toast.makeText(Seach_Activity.this,"No result for: "+query,Toast.LENGTH_LONG).show();
                    loading.setVisibility(View.INVISIBLE);
                }

            }

            @Override
            public void onFailure(Call<List<Addons>> call, Throwable t) {
                // On a network or conversion failure the list and adapter stay as they were; only
                // the message and spinner change.
                Toast.makeText(Seach_Activity.this,"Could not load: "+t.getMessage(),Toast.LENGTH_LONG).show();
                loading.setVisibility(View.INVISIBLE);

            }
        });
    }
}
