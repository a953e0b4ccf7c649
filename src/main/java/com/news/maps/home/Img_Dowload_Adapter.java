/*
 * Shows a list of Addons.Images as rows, each loading its picture from the entry's url through
 * Glide.
 */
package com.news.maps.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.news.maps.R;

import java.util.List;

public class Img_Dowload_Adapter extends RecyclerView.Adapter<Img_Dowload_Adapter.ViewHoder> {

    private List<Addons.Images> addonsList;

    public class ViewHoder extends RecyclerView.ViewHolder {
        private ImageView img_dowload;

        public ViewHoder(View view){
            super(view);
            img_dowload = view.findViewById(R.id.img_item_dowloadn);
        }
    }
    /**
     * The list is kept as given, so its size at each call decides getItemCount.
     */
    public Img_Dowload_Adapter(List<Addons.Images> addonsList) {
        this.addonsList = addonsList;
    }

    @NonNull
    @Override
    public ViewHoder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_img_dowload,parent,false);
        return new Img_Dowload_Adapter.ViewHoder(view);
    }

    @Override
    public void onBindViewHolder(ViewHoder hoder, int position) {
        // Glide ties the request to the view's context and replaces any earlier request on this
        // recycled ImageView, so a reused row drops the previous load when it binds again.
        Glide.with(hoder.img_dowload.getContext())
                .load(addonsList.get(position).url)
                .into(hoder.img_dowload);

    }

    @Override
    public int getItemCount() {
        return addonsList.size();
    }

}
