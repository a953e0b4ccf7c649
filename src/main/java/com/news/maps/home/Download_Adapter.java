/*
 * RecyclerView adapter listing an addon's download files, one row each, labelled with a title and
 * a size in MB or KB. Binding fills missing titles for the first two rows and colours rows by
 * position; tapping a row hands the file's originUrl and title to the Urldowload callback.
 */
package com.news.maps.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.news.maps.R;
import com.news.maps.view.Urldowload;

import java.util.List;

public class Download_Adapter extends RecyclerView.Adapter<Download_Adapter.ViewHoder> {
    /**
     * The list is held, not copied, so default titles written during binding change the caller's
     * objects too.
     */
    private List<Addons.Downloads> downloads ;
    private Urldowload urldowload;
    public Download_Adapter(List<Addons.Downloads> downloads,Urldowload urldowload){
        this.downloads = downloads;
        this.urldowload= urldowload;
    }

    @NonNull
    @Override
    public Download_Adapter.ViewHoder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dowload,parent,false);
        return new ViewHoder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHoder holder, final int position) {
        // Rows 0 and 1 fall back to McPack and McWorld only when their title is null, and the
        // default is stored in the item, so it is also what the click passes on.
        if (position==0&& downloads.get(position).title==null){
            downloads.get(position).title="McPack";
        }
        if (position==1&&downloads.get(position).title==null){
            downloads.get(position).title="McWorld";
        }
        // Integer division: 3,500,000 bytes shows as 3MB, 900,000 as 878KB; under 1024 bytes only
        // the title shows.
        if ((downloads.get(position).length/(1024*1024))>0){
            holder.textView.setText(downloads.get(position).title+"("+downloads.get(position).length/(1024*1024)+"MB)");
        }else {
            if ((downloads.get(position).length/(1024))>0){
                holder.textView.setText(downloads.get(position).title+"("+downloads.get(position).length/(1024)+"KB)");
            }else {
                holder.textView.setText(downloads.get(position).title);
            }

        }

        // The position is captured when bound; the listener reads the item at that index when
        // tapped.
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                urldowload.onClickitem(downloads.get(position).originUrl,downloads.get(position).title);
            }
        });
        // Positions 1 and 2 have their own backgrounds; every other row gets the first one back.
        if (position==1){
            holder.linearLayout.setBackgroundResource(R.drawable.download2_color);
        }
        if (position==2){
            holder.linearLayout.setBackgroundResource(R.drawable.download3_color);
        }
        if (position!=1&&position!=2){
            holder.linearLayout.setBackgroundResource(R.color.download1_color);
        }

    }

    @Override
    public int getItemCount() {
        // Row count equals the download list size; an empty list shows no rows.
        return downloads.size();
    }

    public class  ViewHoder extends RecyclerView.ViewHolder{
        public TextView textView;
        public LinearLayout linearLayout;
        public ViewHoder(@NonNull View itemView) {
            super(itemView);
            // Both views are looked up once per holder so binding does not repeat findViewById.
            textView =itemView.findViewById(R.id.tv_dowload_detail);
            linearLayout=itemView.findViewById(R.id.install_detail);


        }
    }
}
