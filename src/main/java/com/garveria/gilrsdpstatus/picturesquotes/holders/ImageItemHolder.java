/*
 * Shows one drawable in a grid cell, with its image and progress views, and passes that drawable's
 * resource id from the shared images array to the callback when the cell is clicked.
 */
package com.garveria.gilrsdpstatus.picturesquotes.holders;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.garveria.gilrsdpstatus.picturesquotes.R;
import com.garveria.gilrsdpstatus.picturesquotes.callbacks.IndexCallback;

/**
 * Grid cell of a drawable; a click hands the drawable's resource id, not the position, to the
 * callback.
 */
public class ImageItemHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;
    public ProgressBar progressBar;

    public ImageItemHolder(View itemView, Context context, final int[] images, final IndexCallback callback) {
        super(itemView);
        imageView = itemView.findViewById(R.id.country_photo);
        progressBar = itemView.findViewById(R.id.pb);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, not when the holder is built,
                // because a RecyclerView reuses one holder for many positions.
                callback.onIndexSelected(images[getAdapterPosition()]);
            }
        });
    }
}
