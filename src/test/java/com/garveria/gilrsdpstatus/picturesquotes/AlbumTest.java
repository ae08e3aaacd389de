/*
 * Robolectric tests of the album screen. Pictures are put into the media store with real PNG files
 * at their _data paths, and each album is built after the storage permission is granted. The tests
 * then click through the list, the ShareDeleteFragment detail shown in R.id.frame, the wallpaper
 * crop, the permission dialog and back navigation, and check the resulting views, started intents
 * and store rows. The helpers find the list's name views by walking its view tree.
 * mediaDeletesBySelection swaps the images provider for a wrapper so that deletes by selection
 * work.
 */
package com.garveria.gilrsdpstatus.picturesquotes;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.WallpaperManager;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.garveria.gilrsdpstatus.picturesquotes.GirlyClassesActivities.GirlyActivityAlbum;
import com.garveria.gilrsdpstatus.picturesquotes.GirlyClassesActivities.GirlyBaseActivity;
import com.garveria.gilrsdpstatus.picturesquotes.GirlyClassesAppUtills.GirlyFonts;
import com.garveria.gilrsdpstatus.picturesquotes.fragments.ShareDeleteFragment;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlbumTest {
    /**
     * The images collection that addPicture writes to, the album lists, and the delete and
     * wallpaper checks count rows in.
     */
    private static final Uri IMAGES = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

    /** Saved pictures listed newest first, the guide when none, a tap opens the detail. */
    @Test
    public void albumListsNewestFirstAndOpensDetail() throws Exception {
        // Each startAlbum builds a new activity, so the second one sees the pictures added after
        // the first was built.
        GirlyActivityAlbum empty = startAlbum();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.girly_directory_guide).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.album_gilry_list).getVisibility());

        String first = addPicture("first.png");
        addPicture("second.png");
        GirlyActivityAlbum album = startAlbum();
        assertEquals(View.GONE, album.findViewById(R.id.girly_directory_guide).getVisibility());
        List<TextView> names = names(album);
        // second.png was inserted last, so newest-first puts it at index 0 and first.png at index
        // 1.
        assertEquals("second.png", names.get(0).getText().toString());
        assertEquals("first.png", names.get(1).getText().toString());
        assertEquals(2, names.size());

        // Index 1 is the older picture, so the detail's arguments must carry first.png's file path
        // and the list position 1.
        Fragment detail = open(album, 1);
        assertEquals(first, detail.getArguments().getString(GirlyFonts.imagePathKey));
        assertEquals(1, detail.getArguments().getInt(GirlyFonts.imagePositionKey));
    }

    /** The detail's delete drops the row and the item and goes back; share offers a media Uri; back. */
    @Test
    public void detailDeletesSharesAndGoesBack() throws Exception {
        // Must be in place before the delete click, because the detail deletes by a selection on
        // the collection, not by an item Uri.
        mediaDeletesBySelection();
        String first = addPicture("first.png");
        addPicture("second.png");
        GirlyActivityAlbum album = startAlbum();

        Fragment detail = open(album, 0);
        detail.getView().findViewById(R.id.share_press).performClick();
        // Share starts a chooser; the send intent sits in its EXTRA_INTENT, and its stream must be
        // a Uri that resolves to exactly one media row.
        Intent chooser = shadowOf(album).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        try (Cursor c = resolver().query(stream, null, null, null, null)) {
            assertEquals(1, c.getCount());
        }
        detail.getView().findViewById(R.id.back_press).performClick();
        Screens.idle();
        // Back empties the R.id.frame container, so no detail fragment is left.
        assertNull(shown(album));

        // Newest first puts first.png at index 1. Deleting it must leave only second.png in the
        // list and remove the store row whose _data is first's path.
        detail = open(album, 1);
        detail.getView().findViewById(R.id.delete_press).performClick();
        Screens.idle();
        assertNull(shown(album));
        assertEquals(1, names(album).size());
        assertEquals("second.png", names(album).get(0).getText().toString());
        try (Cursor c = resolver().query(IMAGES, null, "_data=?", new String[]{first}, null)) {
            assertEquals(0, c.getCount());
        }
    }

    /** Set as wallpaper stores the picture, crops it, and the crop becomes the wallpaper. */
    @Test
    public void detailSetsCroppedWallpaper() throws Exception {
        addPicture("first.png");
        GirlyActivityAlbum album = startAlbum();
        // Rows are counted before the click because setting the wallpaper is expected to insert
        // exactly one more row into the store.
        int rows = rows();
        open(album, 0).getView().findViewById(R.id.setwall_press).performClick();
        assertEquals(rows + 1, rows());

        ShadowActivity.IntentForResult crop = shadowOf(album).getNextStartedActivityForResult();
        assertEquals(203, crop.requestCode);
        // Creating the CropImageActivity with the album's intent produces its result code and
        // intent, which are then delivered to the album as the answer to its request.
        Activity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).create().get();
        Intent result = shadowOf(cropper).getResultIntent();
        shadowOf(album).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), result);
        // The file the cropper wrote must match, pixel for pixel, the bitmap that the shadow
        // WallpaperManager holds for the system wallpaper.
        assertTrue(BitmapFactory.decodeFile(result.getData().getPath())
                .sameAs(shadowOf(WallpaperManager.getInstance(album)).getBitmap(WallpaperManager.FLAG_SYSTEM)));
    }

    /** A storage permission denied for good brings the dialog whose OK opens the app's settings. */
    @Test
    public void foreverDeniedOpensAppSettings() {
        GirlyActivityAlbum album = Robolectric.buildActivity(GirlyActivityAlbum.class).setup().get();
        // Storage is not granted in this test; the result is passed in directly, and a DENIED
        // answer is expected to take GirlyBaseActivity's forever-denied path, which the album
        // answers with the attention dialog.
        album.onRequestPermissionsResult(GirlyBaseActivity.PERMISSION_REQUEST_CODE,
                new String[]{WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(album.getString(R.string.attention), shadowOf(dialog).getTitle().toString());
        assertEquals(album.getString(R.string.message_permissions), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle();
        Intent settings = shadowOf(album).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // Uri.fromParts("package", name, null) prints as "package:" followed by the name, which is
        // how openAppSettings builds the settings data.
        assertEquals("package:" + album.getPackageName(), settings.getDataString());
    }

    /** Back pops the shown detail and keeps the album; with none it closes it. */
    @Test
    public void backPopsDetailElseClosesAlbum() throws Exception {
        addPicture("first.png");
        GirlyActivityAlbum album = startAlbum();
        open(album, 0);
        // With a detail shown, back only pops it; the album must stay open.
        album.onBackPressed();
        Screens.idle();
        assertNull(shown(album));
        assertFalse(album.isFinishing());

        open(album, 0);
        // The on-screen back button is reached by position, as the first child of the guide's
        // parent layout.
        Button back = (Button) ((ViewGroup) album.findViewById(R.id.girly_directory_guide).getParent()).getChildAt(0);
        back.performClick();
        Screens.idle();
        assertNull(shown(album));
        assertFalse(album.isFinishing());
        // With no detail left, the same button finishes the album.
        back.performClick();
        assertTrue(album.isFinishing());
    }

    /** Android's media provider deletes by a selection on the collection; Robolectric's only by item Uri. */
    private static void mediaDeletesBySelection() {
        // The provider Robolectric registered for the images authority; every wrapper method
        // except delete passes straight to it.
        final ContentProvider media = ShadowContentResolver.getProvider(IMAGES);
        ContentProvider wrapper = new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                return media.query(uri, projection, selection, args, order);
            }

            @Override
            public String getType(Uri uri) {
                return media.getType(uri);
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return media.insert(uri, values);
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                int deleted = 0;
                // Each row matching the selection is looked up by _id and deleted by its item Uri,
                // the only form the underlying provider deletes by. The sum is the row count the
                // caller gets back, as a delete by selection would return.
                try (Cursor c = media.query(uri, new String[]{"_id"}, selection, args, null)) {
                    while (c.moveToNext()) {
                        deleted += media.delete(ContentUris.withAppendedId(uri, c.getLong(0)), null, null);
                    }
                }
                return deleted;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return media.update(uri, values, selection, args);
            }

            @Override
            public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
                return media.openFile(uri, mode);
            }
        };
        ProviderInfo info = new ProviderInfo();
        info.authority = IMAGES.getAuthority();
        // attachInfo binds the wrapper to the application and runs its onCreate before it is
        // registered.
        wrapper.attachInfo(RuntimeEnvironment.getApplication(), info);
        // Registered under the same authority, the wrapper takes over later resolver calls for the
        // images collection in this test.
        ShadowContentResolver.registerProviderInternal(info.authority, wrapper);
    }

    private static GirlyActivityAlbum startAlbum() {
        // Granted before the album is built, so the album can read the store while it is set up.
        Screens.grant(WRITE_EXTERNAL_STORAGE);
        GirlyActivityAlbum album = Robolectric.buildActivity(GirlyActivityAlbum.class).setup().get();
        Screens.idle();
        return album;
    }

    /** Puts a picture into the media store as the scanner would, with a real 30x24 PNG at its _data path. */
    private static String addPicture(String name) throws Exception {
        ContentValues values = new ContentValues();
        // The album's folder is given as RELATIVE_PATH; the store then fills in the _data path
        // that is read back below.
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/girls m pictures");
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        Uri row = resolver().insert(IMAGES, values);
        String path;
        try (Cursor c = resolver().query(row, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            c.moveToFirst();
            path = c.getString(0);
        }
        File file = new File(path);
        // The folder may not exist yet; without mkdirs the FileOutputStream would fail.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 30x24 bitmap written as PNG gives the album and the cropper a file that
            // decodes.
            Bitmap.createBitmap(30, 24, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return path;
    }

    private static Fragment open(GirlyActivityAlbum album, int index) {
        ((View) names(album).get(index).getParent()).performClick();
        Screens.idle();
        Fragment detail = shown(album);
        // The fragment in R.id.frame must be a ShareDeleteFragment whose view is already created,
        // so its buttons can be clicked.
        assertTrue(detail instanceof ShareDeleteFragment);
        assertNotNull(detail.getView());
        return detail;
    }

    private static Fragment shown(GirlyActivityAlbum album) {
        // Whatever fragment sits in the R.id.frame container, or null when none is shown.
        return album.getFragmentManager().findFragmentById(R.id.frame);
    }

    private static List<TextView> names(GirlyActivityAlbum album) {
        List<TextView> found = new ArrayList<>();
        collect(album.findViewById(R.id.album_gilry_list), found);
        return found;
    }

    /**
     * Depth-first, so names come back in layout order; the children of a media_name view are not
     * searched.
     */
    private static void collect(View view, List<TextView> found) {
        if (view.getId() == R.id.media_name) {
            found.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /**
     * Counts every row in the images collection, with no selection.
     */
    private static int rows() {
        try (Cursor c = resolver().query(IMAGES, null, null, null, null)) {
            return c.getCount();
        }
    }

    private static ContentResolver resolver() {
        return RuntimeEnvironment.getApplication().getContentResolver();
    }
}
