/*
 * Inflates item_row for either adapter, keeps its image and name views, and forwards taps to the
 * listener it was built with. SetData runs on every bind, so a recycled row gets new text and a
 * new image load.
 */
package com.cytetro.modamongus.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytetro.modamongus.R;
import com.squareup.picasso.Picasso;

/**
 * One row of ItemAdapter or AdsAdapter: the image and the name. A tap reports the row's position.
 */
class RowViewHolder extends RecyclerView.ViewHolder {

    private ImageView rowImage;
    private TextView rowName;

    RowViewHolder(ViewGroup parent, final OnItemClickListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row, parent, false));
        rowImage = itemView.findViewById(R.id.rowImage);
        rowName = itemView.findViewById(R.id.rowName);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition gives the row's current position, or RecyclerView.NO_POSITION
                // if the row is no longer bound.
                listener.OnItemCLick(getAdapterPosition());
            }
        });
    }

    void SetData(String name, String imagePath) {
        rowName.setText(name);
        // fit() waits until the image view has a size and scales the picture to it.
        Picasso.get().load(imagePath).fit().into(rowImage);
    }
}
