/*
 * Shows a fixed array of drawable resource ids as RecyclerView items, one item per id. Each holder
 * is built from the listitems_images layout and receives the context, the whole id array and the
 * index callback, so the holder can act on the full set. Binding asks Glide to load the id at that
 * position into the holder's image view. It hides the holder's progress bar once the load
 * finishes, whether it succeeded or failed. The item count is the array length, so every bound
 * position indexes the array directly.
 */
package com.garveria.gilrsdpstatus.picturesquotes.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.garveria.gilrsdpstatus.picturesquotes.R;
import com.garveria.gilrsdpstatus.picturesquotes.holders.ImageItemHolder;
import com.garveria.gilrsdpstatus.picturesquotes.callbacks.IndexCallback;

public class ImageGridAdapter extends RecyclerView.Adapter<ImageItemHolder> {
    /**
     * Public, so the same callback passed to the constructor reaches every holder made in
     * createHolder.
     */
    public IndexCallback listener;
    private int[] images;
    private Context context;

    public ImageGridAdapter(Context context, int[] imageArray, IndexCallback indexCallback) {
        this.images = imageArray;
        this.context = context;
        this.listener = indexCallback;
    }

    @Override
    public ImageItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ImageItemHolder holder, int position) {
        loadImage(holder, position);
    }

    public ImageItemHolder createHolder(ViewGroup parent, int viewType) {
        // create a new view
        View imageGalleryItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitems_images, null);

        ImageItemHolder imageItemHolder = new ImageItemHolder(imageGalleryItemView, context, images, listener);
        return imageItemHolder;
    }


    /**
     * Both listener methods return false, which lets Glide carry on with its default handling and
     * draw the image, or the error drawable, into the target.
     */
    public void loadImage(final ImageItemHolder holder, int position) {
        Glide.with(context).load(images[position]).listener(new RequestListener<Integer, GlideDrawable>() {

            @Override
            public boolean onException(Exception e, Integer model,
                             Target<GlideDrawable> target, boolean isFirstResource) {
                holder.progressBar.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, Integer model, Target<GlideDrawable> target,
                             boolean isFromMemoryCache, boolean isFirstResource) {
                holder.progressBar.setVisibility(View.GONE);
                return false;
            }
        }).into(holder.imageView);

    }


    @Override
    public int getItemCount() {
        return images.length;
    }

}
