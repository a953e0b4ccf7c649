/*
 * Binds a list of Addons to card rows showing each entry's name and a drawable image. Tapping a
 * card stores that entry's name in the static Home_Activity.name_item, then Start_map opens
 * Map_Activity. It opens either at once or after an interstitial, depending on
 * MainActivity.on_inter, which is filled in from the ad settings response.
 */
package com.news.maps.home;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.news.maps.R;
import com.news.maps.ads.AdCloseListener;
import com.news.maps.ads.AdsHelp;
import com.news.maps.main.MainActivity;
import com.news.maps.view.Map_Activity;

import java.util.List;

public class Home_Adapter extends RecyclerView.Adapter<Home_Adapter.ViewHoder>{
    private List<Addons> item_home;
    public class ViewHoder extends RecyclerView.ViewHolder {
        public TextView name_home_item;
        public ImageView img_home_layout;
        private CardView home_click;
        public ViewHoder(View view){
            super(view);
            name_home_item = view.findViewById(R.id.text_home_item);
            img_home_layout = view.findViewById(R.id.img_hone_item);
            home_click = view.findViewById(R.id.item_home_click);
        }
    }
    public Home_Adapter(List<Addons> item_home){
        this.item_home = item_home;
    }
    @NonNull
    @Override
    public ViewHoder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home,parent,false);
        return new Home_Adapter.ViewHoder(view);
    }

    @Override
    public void onBindViewHolder(Home_Adapter.ViewHoder holder, final int position) {
        holder.name_home_item.setText(item_home.get(position).getName_item_home());
        // getImg is used as a drawable resource id, so the image is set directly with no loader.
        holder.img_home_layout.setImageResource(item_home.get(position).getImg());
        holder.home_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The name goes into a static field shared across screens before the launch
                // begins.
                Home_Activity.name_item = item_home.get(position).name_item_home;
                Start_map(holder.itemView.getContext());
            }
        });
    }

    /**
     * The intent is built before any ad is shown, so the ad's close callback launches this same
     * instance with the captured context.
     */
    public void Start_map(final Context context){
        String on_inter = MainActivity.on_inter;
        final Intent intent = new Intent(context, Map_Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // Only the exact string "on" shows the interstitial first. Null, which means settings not
        // received yet or the request failed, or any other value opens the map at once.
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
        return item_home.size();
    }
}
