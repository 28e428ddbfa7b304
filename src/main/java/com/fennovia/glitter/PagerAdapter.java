/*
 * Feeds a ViewPager one ImageView per URL, inflated on demand and filled by Picasso. Each page's
 * view is also its key object: isViewFromObject compares the two by identity, and destroyItem
 * removes that same view.
 */
package com.fennovia.glitter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * One full-screen wallpaper a page, loaded from its URL.
 */
public class PagerAdapter extends androidx.viewpager.widget.PagerAdapter {

    Context context;
    /**
     * Held by reference, not copied; getCount reads its size on each call.
     */
    ArrayList<String> allImageList;

    public PagerAdapter(Context context, ArrayList<String> allImageList) {
        this.context = context;
        this.allImageList = allImageList;
    }

    @Override
    public int getCount() {
        return allImageList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // attachToRoot is false because the view is added to the container two lines below. The
        // layout's root must be an ImageView, or the cast fails.
        ImageView imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.item_pager, container, false);
        // Picasso loads asynchronously, so a page can show empty until its image arrives.
        Picasso.with(context).load(allImageList.get(position)).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
