/*
 * Backs the wallpaper grid: each cell inflates item_wallpaper, and Picasso loads the URL at its
 * position into it. A tap first calls showInterstitial on the hosting SecongPage, which counts
 * towards the shared interstitial. It then starts WallpaerPagerActivity with the tapped position
 * under "pos" and the whole list under "list". The context must be a SecongPage, or the cast fails
 * on the first tap.
 */
package com.fennovia.glitter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The grid's cells: each loads its wallpaper from its URL, and a tap counts towards the interstitial
 * and opens the pager at that position with the whole list.
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

    Context context;
    ArrayList<String> imgArrylist;

    public RecyclerViewAdapter(Context context, ArrayList<String> imgArrylist) {
        this.context = context;
        this.imgArrylist = imgArrylist;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_wallpaper, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Rebinding a recycled holder replaces both the image request and the click listener, so a
        // cell does not keep a stale position.
        Picasso.with(context).load(imgArrylist.get(position)).into(holder.imgWallpaper);
        holder.imgWallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SecongPage) context).showInterstitial();
                Intent intent = new Intent(context, WallpaerPagerActivity.class);
                // The position captured at bind time; the grid test taps cell 4 and reads 4 back
                // from the intent.
                intent.putExtra("pos", position);
                // The whole list travels with the intent so the pager can page past the tapped
                // cell.
                intent.putExtra("list", imgArrylist);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return imgArrylist.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgWallpaper;

        ViewHolder(View itemView) {
            super(itemView);
            imgWallpaper = itemView.findViewById(R.id.imgWallpaper);
        }
    }
}
