/*
 * Shows an array of drawable resource ids as RecyclerView rows, with no click handling. Rows are
 * inflated from listitems_images, and the nested holder looks up the image view and progress bar
 * in that layout once, when it is created. Binding loads the id at the row's position through
 * Glide and hides the progress bar when the load completes or fails. The item count follows the
 * array length, so the array must be set before the adapter is attached.
 */
package com.garveria.gilrsdpstatus.picturesquotes.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.garveria.gilrsdpstatus.picturesquotes.R;

public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ImageHolder> {
    /**
     * Public and read on every bind and count, so replacing it changes what later binds show.
     */
    public int[] images;
    public Context context;

    public ImageListAdapter(Context context, int[] imageArray) {
        this.images = imageArray;
        this.context = context;
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(ImageHolder imageHolder, int position) {
        loadImage(imageHolder, position);
    }

    public ImageHolder createHolder(ViewGroup parent, int viewType) {
        //create a new view
        View imageView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitems_images, null);
        ImageHolder imageItemHolder = new ImageHolder(imageView, context);
        return imageItemHolder;
    }

    /**
     * Returning false from both callbacks leaves Glide to set the loaded image, or its error
     * drawable, on the view itself.
     */
    public void loadImage(final ImageHolder holder, int imageItem) {
        Glide.with(context).load(images[imageItem]).listener(new RequestListener<Integer, GlideDrawable>() {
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

    /**
     * Static, so it holds no reference to the adapter; it only caches the two views and the
     * context.
     */
    public static class ImageHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public Context context;
        public ProgressBar progressBar;

        public ImageHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
            imageView = itemView.findViewById(R.id.country_photo);
            progressBar = itemView.findViewById(R.id.pb);
        }
    }

}
