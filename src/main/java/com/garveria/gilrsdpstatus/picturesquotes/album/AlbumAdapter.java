/*
 * Shows a list of MediaItem entries as album cards. On a tap it hands the item's path and position
 * to a ShareDeleteFragment shown by the host activity. Binding sets a possibly shortened title,
 * loads the file path through Glide and plays a zoom-in each time a card is bound. Each holder's
 * click listener calls openItem with its current adapter position, so a tap reads the item list as
 * it is at that moment.
 */
package com.garveria.gilrsdpstatus.picturesquotes.album;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garveria.gilrsdpstatus.picturesquotes.GirlyClassesActivities.GirlyActivityAlbum;
import com.garveria.gilrsdpstatus.picturesquotes.GirlyClassesAppUtills.GirlyFonts;
import com.garveria.gilrsdpstatus.picturesquotes.R;
import com.garveria.gilrsdpstatus.picturesquotes.fragments.ShareDeleteFragment;

import java.util.List;

public class AlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Overwritten on each bind and only used within it; it carries no per-item state between
     * binds.
     */
    String currentTitle;
    /**
     * One Bundle is created with the adapter and handed to every holder, so all holders share the
     * same instance.
     */
    Bundle extras = new Bundle();
    Context context;
    private List<MediaItem> items;

    /**
     * The two boolean flags are accepted but not stored.
     */
    public AlbumAdapter(final List<MediaItem> items, Context context, boolean isWhatsApp, boolean isInstagram) {
        this.items = items;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.listitems_grilyalbum, parent, false);
        RecyclerView.ViewHolder holder = new AlbumHolder(itemView);
        itemView.setTag(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vhItem, int position) {
        final MediaItem currentItem = getItem(position);
        // For example, a 30-character name becomes its first 25 characters plus "..", 27
        // characters in all.
        currentTitle = currentItem.getDisplayName();
        // long titles are cut to 25 characters
        if (currentTitle.length() > 25) {
            ((AlbumAdapter.AlbumHolder) vhItem).titleView.setText(currentTitle.substring(0, 25) + "..");
        } else {
            ((AlbumAdapter.AlbumHolder) vhItem).titleView.setText(currentTitle);
        }
        ((AlbumHolder) vhItem).imageView.setImageResource(R.color.AntiqueWhite);
        ((AlbumHolder) vhItem).path = currentItem.getPath();
        ((AlbumHolder) vhItem).context = context;
        ((AlbumHolder) vhItem).extras = extras;
        ((AlbumHolder) vhItem).position = position;
        // The launcher icon shows until the file loads, then cross-fades to the center-cropped
        // image.
        Glide.with(context).load(currentItem.getPath()).centerCrop().placeholder(R.mipmap.ic_launcher).crossFade().into(((AlbumHolder) vhItem).imageView);
        startZoomAnimation(((AlbumAdapter.AlbumHolder) vhItem).imageView);
    }

    private void startZoomAnimation(View v) {
        // Scales from zero to full size on both axes, pivoting on the view's center (0.5 of its
        // own width and height), over one second.
        ScaleAnimation anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        anim.setDuration(1000);
        v.startAnimation(anim);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    protected MediaItem getItem(int position) {
        return items.get(position);
    }

    /**
     * Builds the fragment's argument Bundle from the item at position, using keys from GirlyFonts.
     * The context must be a GirlyActivityAlbum, or the cast at the end throws ClassCastException.
     */
    public void openItem(int position) {
        String path = getItem(position).getPath();
        ShareDeleteFragment fragment = new ShareDeleteFragment();
        Bundle bundle = new Bundle();
        bundle.putString(GirlyFonts.imagePathKey, path);
        bundle.putInt(GirlyFonts.imagePositionKey, position);
        fragment.setArguments(bundle);
        ((GirlyActivityAlbum) (context)).showFragment(fragment);
    }

    /**
     * Inner, not static, so its click listener can call the adapter's openItem.
     */
    public class AlbumHolder extends RecyclerView.ViewHolder {
        protected TextView titleView;
        protected TextView detailsView;

        protected ImageView imageView;
        protected Context context;
        protected String path;
        protected Bundle extras;
        protected int position;

        public AlbumHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.media_name);
            imageView = itemView.findViewById(R.id.media_img_bck);
            detailsView = itemView.findViewById(R.id.media_details);
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    openItem(getAdapterPosition());
                }
            });
        }
    }

}
