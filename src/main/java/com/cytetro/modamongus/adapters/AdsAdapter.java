/*
 * Holds the ads list and binds each row to its name and image. A row tap reports only its
 * position, so the listener must look up the entry in the list it passed to setAdsList.
 */
package com.cytetro.modamongus.adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cytetro.modamongus.Data.Ads;

import java.util.ArrayList;

/**
 * Lists the catalogue's ads, a row each.
 */
public class AdsAdapter extends RecyclerView.Adapter<RowViewHolder> {

    private ArrayList<Ads> adsList = new ArrayList<>();
    /**
     * Each holder keeps the listener that is current when it is created, so set it before the
     * RecyclerView builds its rows.
     */
    private OnItemClickListener listener;

    public void setAdsList(ArrayList<Ads> adsList) {
        this.adsList = adsList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RowViewHolder(parent, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull RowViewHolder holder, int position) {
        holder.SetData(adsList.get(position).getName(), adsList.get(position).getImagePath());
    }

    @Override
    public int getItemCount() {
        return adsList.size();
    }
}
