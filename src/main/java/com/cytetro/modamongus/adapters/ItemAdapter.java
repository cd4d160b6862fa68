/*
 * Binds each Item row to its name and first image only. setItems swaps the whole list and redraws
 * every row. A tap reports just the position, so the listener looks the Item up in the list it
 * set.
 */
package com.cytetro.modamongus.adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cytetro.modamongus.Data.Item;

import java.util.ArrayList;

/**
 * Lists the items of one category, a row each.
 */
public class ItemAdapter extends RecyclerView.Adapter<RowViewHolder> {

    private ArrayList<Item> items = new ArrayList<>();
    /**
     * Passed into each holder when it is created; a later call does not reach rows already built.
     */
    private OnItemClickListener listener;

    public void setItems(ArrayList<Item> items) {
        this.items = items;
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
        holder.SetData(items.get(position).getName(), items.get(position).getImagePath());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
