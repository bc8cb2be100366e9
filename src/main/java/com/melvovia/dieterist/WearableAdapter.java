/*
 * Turns two parallel lists, names and image resource ids, into list rows. onCreateViewHolder
 * inflates an empty row layout, and onBindViewHolder then fills that row's image and text from the
 * same index of both lists.
 */
package com.melvovia.dieterist;

import android.content.Context;
import android.support.wearable.view.WearableListView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * One row per face style, showing its image and its name. Names and images are matched by
 * position.
 */
public class WearableAdapter extends WearableListView.Adapter {
    private final LayoutInflater mInflater;
    private final ArrayList<String> mNames;
    private final ArrayList<Integer> mImages;

    /**
     * Both lists are kept by reference, so later changes to them show up the next time rows are
     * bound.
     */
    public WearableAdapter(Context context, ArrayList<String> names, ArrayList<Integer> images) {
        mInflater = LayoutInflater.from(context);
        mNames = names;
        mImages = images;
    }

    @Override
    public WearableListView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row its layout params from the parent,
        // while leaving the list to add the row itself.
        return new WearableListView.ViewHolder(mInflater.inflate(R.layout.wearable_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(WearableListView.ViewHolder holder, int position) {
        ((ImageView) holder.itemView.findViewById(R.id.image)).setImageResource(mImages.get(position));
        ((TextView) holder.itemView.findViewById(R.id.name)).setText(mNames.get(position));
    }

    @Override
    public int getItemCount() {
        // The count comes from names alone, so images needs at least as many entries, or
        // ArrayList.get throws while binding.
        return mNames.size();
    }
}
