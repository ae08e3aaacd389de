package com.garveria.gilrsdpstatus.picturesquotes.album;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.garveria.gilrsdpstatus.picturesquotes.GirlyClassesAppUtills.GirlyFonts;

import java.util.ArrayList;
import java.util.List;

public class MediaLoader {
    List<MediaItem> items;
    private Cursor cursor;
    private int position = 0;
    private Context context;

    public MediaLoader(Context context) {
        this.context = context;
    }

    /**
     * Queries external images whose file path contains the app's gallery folder name as a
     * directory, ordered by descending id so the newest come first.
     */
    public List<MediaItem> loadMediaItems() {
        Uri media = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.TITLE,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME,
        };
        // images stored in the app's gallery folder, newest first
        cursor = context.getContentResolver().query(media,
                projection, MediaStore.Images.Media.DATA + " like ? ",
                new String[]{"%/" + GirlyFonts.galleryFolderName + "/%"}, MediaStore.Images.Media._ID + " DESC");
        items = new ArrayList<MediaItem>();
        MediaItem item;
        // A null cursor from the resolver would throw here; the cursor is closed after the loop
        // and each call replaces the field with a new list.
        while (cursor.moveToNext()) {
            item = new MediaItem();
            // Column indexes follow the projection order: id, title, data path, display name.
            item.setId(cursor.getString(0));
            item.setTitle(cursor.getString(1));
            item.setPath(cursor.getString(2));
            item.setDisplayName(cursor.getString(3));
            items.add(item);
        }
        cursor.close();

        return items;
    }

}
