/*
 * Binds a list of Addons to two row kinds, chosen by a parallel viewTypes array. Content rows show
 * the title, size, download count, rating, tested version and a preview image. Ad rows load a
 * native ad into the row each time they bind. Tapping a content row puts the entry in the static
 * Map_Activity.addon, and Start_dowload opens Dowload_Activity, after an interstitial when
 * MainActivity.on_inter is "on". The native ad id also comes from MainActivity's statics, so both
 * depend on its ad settings response.
 */
package com.news.maps.home;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.google.android.ads.nativetemplates.TemplateView;
import com.news.maps.R;
import com.news.maps.ads.AdCloseListener;
import com.news.maps.ads.AdsHelp;
import com.news.maps.main.MainActivity;
import com.news.maps.view.Dowload_Activity;
import com.news.maps.view.Map_Activity;

import java.util.List;

public class Map_Adapter extends RecyclerView.Adapter<Map_Adapter.ViewHoder> {
    private List<Addons> addonsList;
    /**
     * These are the values getItemViewType returns, so they must match the ints stored in
     * viewTypes.
     */
    private static final int ITEM = 0;
    private static final int NATIVE_AD = 1;
    /**
     * Holds one view type per list position and is indexed directly by getItemViewType, so it
     * needs an entry for every index below addonsList.size().
     */
    int[] viewTypes;
    private TemplateView template;
    public class ViewHoder extends RecyclerView.ViewHolder {
        private ImageView img_map;
        private TextView text_map,text_load,text_dl,text_rate,data_version;
        private LinearLayout linearLayout;

        /**
         * Both layouts share this holder. A lookup yields null when the id is not in the inflated
         * layout, and ad rows only use itemView.
         */
        public ViewHoder(View view){
            super(view);
            img_map = view.findViewById(R.id.img_item_map);
            text_map = view.findViewById(R.id.text_map);
            text_load = view.findViewById(R.id.data_load);
            text_dl = view.findViewById(R.id.data_dl);
            text_rate = view.findViewById(R.id.data_rate);
            data_version = view.findViewById(R.id.data_vesion);
            linearLayout = view.findViewById(R.id.item_map_click);
        }
    }

    public Map_Adapter(List<Addons> list,int[] viewTypes) {
        this.addonsList = list;
        this.viewTypes = viewTypes;
    }

    @NonNull
    @Override
    public ViewHoder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The type passed in comes from getItemViewType, that is, from viewTypes at the row's
        // position.
        if (i == ITEM){
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_map,viewGroup,false);
            return new ViewHoder(view);
        }
        else if (i == NATIVE_AD){
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_ads,viewGroup,false);
            return new ViewHoder(view);
        }
        return null;
    }

    public class NativeExpressAdViewHolder extends RecyclerView.ViewHolder {
        NativeExpressAdViewHolder(View view) {
            super(view);
        }
    }
    @Override
    public void onBindViewHolder(@NonNull final ViewHoder holder, final int position) {
        if (holder.getItemViewType() == ITEM ){
            // Entries with no downloads or no download stats show only their title and open
            // nothing, so a recycled row keeps nothing of an earlier entry.
            if (addonsList.get(position).downloads.size() > 0 && addonsList.get(position).stat.download != null){
                // Reached only when the entry has at least one download and download stats, so
                // downloads.get(0) and stat.download.count can be read here.
                holder.text_map.setText(addonsList.get(position).title);
                long l = addonsList.get(position).downloads.get(0).length;
                long download = addonsList.get(position).stat.download.count;
                float rate = addonsList.get(position).stat.rate.avg;

                // file size of the first download
                if (l < 1024 *1024){
                    // Integer division truncates: 500,000 bytes gives 488Kb, and 3,500,000 bytes
                    // gives 3417 then 3, shown as 3Mb.
                    holder.text_load.setText((l/1024) + "Kb");
                }else if (l >= 1024 *1024){
                    holder.text_load.setText((l/1024/1024) + "Mb");
                }

                // download count
                if (download <= 1000){
                    // Counts up to 1000 show in full, and larger ones as truncated thousands: 1000
                    // shows "1000", and 2,750 shows "2k".
                    holder.text_dl.setText(String.valueOf(download));
                }else {
                    holder.text_dl.setText((download/1000) + "k");
                }

                // Formats to one decimal place in the default locale, so 3.76 becomes "3.8" and
                // some locales print a comma.
                holder.text_rate.setText(String.format("%.1f", rate));

                holder.data_version.setText(addonsList.get(position).mcversion.tested);

                // Only the first image is shown; with none, Glide clears the row's image.
                Glide.with(holder.img_map.getContext())
                        .load(addonsList.get(position).images.isEmpty() ? null : addonsList.get(position).images.get(0).url)
                        .into(holder.img_map);

                // The listener captures this bind's position, and each rebind replaces it with a
                // new listener.
                holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The entry goes into a static field before the download screen is opened.
                        Map_Activity.addon = addonsList.get(position);
                        Start_dowload(holder.img_map.getContext());
                    }
                });
            } else {
                holder.text_map.setText(addonsList.get(position).title);
                holder.text_load.setText("");
                holder.text_dl.setText("");
                holder.text_rate.setText("");
                holder.data_version.setText("");
                // Clearing cancels any pending load for the recycled view and empties it.
                Glide.with(holder.img_map.getContext()).clear(holder.img_map);
                holder.linearLayout.setOnClickListener(null);
            }
        } else if (holder.getItemViewType() == NATIVE_AD)
            {
                // Each bind of an ad row builds and loads a new NativeAd with the id from
                // MainActivity. That id is null while MainActivity's response has not arrived.
                String native_fb = MainActivity.native_fb;
                final NativeAd nativeAd = new NativeAd(holder.itemView.getContext(),native_fb);
                NativeAdListener nativeAdListener = new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {

                    }

                    // Load errors leave the row's container as it was inflated.
                    @Override
                    public void onError(Ad ad, AdError adError) {

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // On load, NativeAdView.render builds a view for the ad. Old children are
                        // removed first so a rebound row holds one ad, shown at full width and a
                        // fixed 800 pixel height.
                        View nativeAdView = NativeAdView.render(holder.itemView.getContext(), nativeAd);
                        LinearLayout nativeAdLayout = holder.itemView.findViewById(R.id.native_facebook1);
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
                // Requests caching of all media assets and attaches the listener above for the
                // load callbacks.
                NativeAd.NativeLoadAdConfig  loadAdConfig = nativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL)
                        .build();
                nativeAd.loadAd(loadAdConfig);

            }
    }

    /**
     * Uses the same launch rule as the home list: only on_inter equal to "on" shows the
     * interstitial and starts Dowload_Activity when it closes. Null or any other value starts it
     * immediately.
     */
    public  void Start_dowload(final Context context){
        String on_inter = MainActivity.on_inter;
        final Intent intent = new Intent(context, Dowload_Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        if (on_inter !=null){
            if (on_inter.equals("on")){
                AdsHelp.getInstance().showInterstitialAd(new AdCloseListener() {
                    @Override
                    public void onAdClosed() {
                        context.startActivity(intent);
                    }
                });
            }else {
                context.startActivity(intent);
            }
        }else {
            context.startActivity(intent);
        }
    }
    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row binds and viewTypes is not read.
        if (addonsList != null){
            return addonsList.size();
        }else {
            return 0;
        }
    }
    @Override
    public int getItemViewType(int position) {
        return viewTypes[position];
    }
}
