/*
 * Robolectric tests of the editor: the background from the launch extra, from an in-app set and
 * from the gallery or camera through the cropper, the sticker sets, one- and two-finger gestures
 * on the sticker view, the long-press and FAB menus, setting the wallpaper, the keep-on-canvas
 * rule, text stickers replaced in place, and bitmap scaling. touch builds multi-pointer
 * MotionEvents with a rising clock and sends them to the sticker view. tapItem sends a down and an
 * up to a sticker list, and crop hands the cropper's result back to the editor.
 */
package com.garveria.gilrsdpstatus.picturesquotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.garveria.gilrsdpstatus.picturesquotes.GirlyClassStickersView.GirlyStickerView;
import com.garveria.gilrsdpstatus.picturesquotes.GirlyClassStickersView.GirlyStickerView.StickerItem;
import com.garveria.gilrsdpstatus.picturesquotes.GirlyClassesActivities.GirlyActivityEditor;
import com.garveria.gilrsdpstatus.picturesquotes.GirlyClassesAppUtills.EditorState;
import com.garveria.gilrsdpstatus.picturesquotes.GirlyClassesAppUtills.GirlyFonts;
import com.garveria.gilrsdpstatus.picturesquotes.GirlyClassesAppUtills.ResourceIdTables;
import com.garveria.gilrsdpstatus.picturesquotes.style.EditorItem;
import com.garveria.gilrsdpstatus.picturesquotes.touch.DragHelper;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.stream.IntStream;

@RunWith(RobolectricTestRunner.class)
public class EditorBackgroundAndStickerTest {
    private GirlyActivityEditor editor;
    private GirlyStickerView view;
    /**
     * Event clock in ms, advanced 20 per touch, so a short gesture stays well under the long-press
     * timeout that DragHelper also checks from event times.
     */
    private long time;

    @Before
    public void setUp() {
        // These are static fields, which outlive an activity, so each test resets them before the
        // editor is built.
        EditorState.pendingText = "";
        EditorState.lastSelectedIndex = -1;
        GirlyFonts.currentBitmap = null;
        GirlyActivityEditor.layerIndex = 0;
    }

    private void start() {
        editor = Screens.startEditor();
        view = editor.stickerView;
    }

    private static int bgPixel(GirlyActivityEditor act) {
        // The colour of the background bitmap's top-left pixel stands for the whole background in
        // the comparisons.
        return ((BitmapDrawable) act.views.backgroundView.getDrawable()).getBitmap().getPixel(0, 0);
    }

    private int pixelOf(int id) {
        // Decoding the same drawable gives the pixel that the background is expected to show.
        return BitmapFactory.decodeResource(editor.getResources(), id).getPixel(0, 0);
    }

    private void tool(int id) {
        editor.findViewById(id).performClick();
        Screens.idle();
    }

    /** Takes the crop request the editor started, runs the cropper and hands its result back. */
    private void crop(Uri expected) {
        IntentForResult next = shadowOf(editor).getNextStartedActivityForResult();
        // The editor must have started the crop with exactly this image Uri as the intent's data.
        assertEquals(203, next.requestCode);
        assertEquals(expected, next.intent.getData());
        Activity cropper = Robolectric.buildActivity(CropImageActivity.class, next.intent).create().get();
        // The cropper has to report RESULT_OK as soon as it is created; its result intent is what
        // the editor then receives.
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        shadowOf(editor).receiveResult(next.intent, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        Screens.idle();
    }

    private void touch(int action, float... xy) {
        // xy holds x,y pairs, one per pointer, so n is half its length; ids run 0 to n-1 in order,
        // the pointer order DragHelper reads.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        time += 20;
        // Down time 0, the rising event time, the given action and pointers, no meta or button
        // state, precision 1 on both axes, and zero device, edge flags, source and flags.
        MotionEvent e = MotionEvent.obtain(0, time, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Adds the first sticker of the "others" set as a user does: menu, set, tap on the item. */
    private StickerItem addStickerFromList() {
        tool(R.id.girly_btn_add_stickers);
        Screens.pick(R.id.girly_menu_others);
        tapItem(editor.views.smileyRecycler, 0);
        return last();
    }

    private StickerItem last() {
        // The newest sticker, or the one brought to front, is the last in getAll.
        return view.getAll().get(view.getSize() - 1);
    }

    private static View item(RecyclerView rv, int position, int span) {
        // The grid is reached through a fixed nesting: the first child's first child holds one
        // group per row. position / span picks the row and position % span the column; position 4
        // with span 3 gives row 1, column 1.
        ViewGroup rows = (ViewGroup) ((ViewGroup) rv.getChildAt(0)).getChildAt(0);
        return ((ViewGroup) rows.getChildAt(position / span)).getChildAt(position % span);
    }

    private void tapItem(RecyclerView rv, int position) {
        View item = item(rv, position, 3);
        Rect r = new Rect();
        item.getDrawingRect(r);
        // The item's rectangle is moved into the list's coordinates, so the tap lands on the
        // item's centre.
        rv.offsetDescendantRectToMyCoords(item, r);
        long t = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at one point make a single tap for the list's gesture
        // detector.
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, r.centerX(), r.centerY(), 0);
        rv.dispatchTouchEvent(down);
        rv.dispatchTouchEvent(up);
        Screens.idle();
    }

    /** The editor opens on the background named by the background_position extra, with no sticker. */
    @Test
    public void opensOnBackgroundFromExtra() {
        // An id from the in-app table, passed as the extra the launcher sends; the first pixel
        // shows whether the editor loaded it.
        int id = ResourceIdTables.allIds[7];
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GirlyActivityEditor.class)
                .putExtra("background_position", id);
        editor = Robolectric.buildActivity(GirlyActivityEditor.class, intent).setup().get();
        assertEquals(pixelOf(id), bgPixel(editor));
        Screens.idle();
        // A fresh editor opened on a background must hold no sticker.
        assertEquals(0, editor.stickerView.getSize());
    }

    /** An in-app set fills the grid and a tap on an item makes it the background. */
    @Test
    public void inAppBackgroundSetAndPick() {
        start();
        tool(R.id.girly_btn_ch_bg_inapp);
        Screens.pick(R.id.pics_friendship);
        RecyclerView grid = editor.views.backgroundRecycler;
        assertEquals(View.VISIBLE, grid.getVisibility());
        // While the grid is open, the delete/front button is expected to be hidden, and it is back
        // once a background is picked.
        assertEquals(View.GONE, editor.views.deleteFrontButton.getVisibility());
        assertEquals(ResourceIdTables.fifthSetIds.length, editor.views.backgroundAdapter.getItemCount());
        // Item 4 of a 3-wide grid is row 1, column 1, which must map to fifthSetIds[4].
        item(grid, 4, 3).performClick();
        Screens.idle();
        assertEquals(pixelOf(ResourceIdTables.fifthSetIds[4]), bgPixel(editor));
        assertEquals(View.GONE, grid.getVisibility());
        assertEquals(View.VISIBLE, editor.views.deleteFrontButton.getVisibility());
    }

    /** A gallery pick is cropped and becomes the background; a capture goes to the cropper. */
    @Test
    public void galleryAndCameraBackground() throws Exception {
        start();
        Bitmap picked = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picked.eraseColor(Color.rgb(10, 200, 30));
        // insertImage returns the new media row's Uri as a string; the editor must pass that same
        // Uri on to the cropper.
        Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(editor.getContentResolver(), picked, "pick", null));
        tool(R.id.girly_btn_ch_bg);
        Screens.pick(R.id.gallery_menu);
        IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        // The test expects the gallery pick under request code 1 and the capture under 2.
        assertEquals(1, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        crop(uri);
        assertEquals(Color.rgb(10, 200, 30), bgPixel(editor));

        // The camera path needs both permissions to reach the capture intent.
        Screens.grant(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tool(R.id.girly_btn_ch_bg);
        Screens.pick(R.id.camera_menu);
        IntentForResult capture = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(2, capture.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri out = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        picked.eraseColor(Color.BLUE);
        // Writes a blue PNG to the EXTRA_OUTPUT path, as a camera would; the capture's result
        // intent is null because the picture goes to that file.
        try (FileOutputStream os = new FileOutputStream(new File(out.getPath()))) {
            picked.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        shadowOf(editor).receiveResult(capture.intent, Activity.RESULT_OK, null);
        crop(out);
        assertEquals(Color.BLUE, bgPixel(editor));
    }

    /** Each sticker set fills the list; a tap adds that sticker and hides the list. */
    @Test
    public void stickerSetsAndTap() {
        start();
        int[] items = {R.id.girly_sticker_qoutes, R.id.girly_menu_lovewall, R.id.girly_menu_bdparty,
                R.id.girly_menu_lifestyle, R.id.girly_menu_instasocial, R.id.girly_menu_others};
        int[][] sets = {ResourceIdTables.eleventhSetIds, ResourceIdTables.twelfthSetIds, ResourceIdTables.thirteenthSetIds,
                ResourceIdTables.fourteenthSetIds, ResourceIdTables.fifteenthSetIds, ResourceIdTables.sixteenthSetIds};
        for (int i = 0; i < items.length; i++) {
            tool(R.id.girly_btn_add_stickers);
            Screens.pick(items[i]);
            assertEquals(View.VISIBLE, editor.views.smileyRecycler.getVisibility());
            // The adapter must hold the very array of the chosen set, not a copy.
            assertSame(sets[i], editor.views.smileyAdapter.images);
            assertEquals(sets[i].length, editor.views.smileyAdapter.getItemCount());
            // No id may appear twice in a set.
            assertEquals(sets[i].length, IntStream.of(sets[i]).distinct().count());
        }
        int before = view.getSize();
        tapItem(editor.views.smileyRecycler, 2);
        assertEquals(before + 1, view.getSize());
        assertEquals(2, last().getType());
        assertEquals(View.GONE, editor.views.smileyRecycler.getVisibility());
    }

    /** One finger drags, two fingers scale and rotate. */
    @Test
    public void dragPinchAndTurn() {
        start();
        StickerItem s = addStickerFromList();
        // The touch starts on the sticker's centre so that findObjectAt picks it.
        float x = s.posX, y = s.posY;
        touch(MotionEvent.ACTION_DOWN, x, y);
        // DragHelper moves the centre by the finger's offset from its down point: x + 30 - x = 30
        // and y + 40 - y = 40.
        touch(MotionEvent.ACTION_MOVE, x + 30, y + 40);
        touch(MotionEvent.ACTION_UP, x + 30, y + 40);
        assertEquals(x + 30, s.posX, 0.01);
        assertEquals(y + 40, s.posY, 0.01);
        x = s.posX;
        y = s.posY;
        float scale = s.scaleX;
        // ACTION_POINTER_DOWN with pointer index 1 packed into the action's index bits.
        int pointer2Down = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        touch(MotionEvent.ACTION_DOWN, x - 5, y);
        // The second finger re-anchors the gesture: fingers 10 px apart horizontally, midpoint at
        // x, y.
        touch(pointer2Down, x - 5, y, x + 5, y);
        // The span grows from 10 to 20 and the midpoint stays at x, y, so the scale doubles and
        // the sticker does not move.
        touch(MotionEvent.ACTION_MOVE, x - 10, y, x + 10, y);
        assertEquals(2 * scale, s.scaleX, 0.01);
        // Against the horizontal anchor, dx = 0 and dy = 20 give atan2(20, 0) - atan2(0, 10) =
        // π/2; the span stays 20, so the scale keeps its double.
        touch(MotionEvent.ACTION_MOVE, x, y - 10, x, y + 10);
        assertEquals(Math.PI / 2, s.rotation, 0.01);
    }

    /** A long press or the FAB opens delete / bring to front. */
    @Test
    public void longPressAndFabMenu() {
        start();
        StickerItem a = addStickerFromList();
        touch(MotionEvent.ACTION_DOWN, a.posX, a.posY);
        // The move is far beyond the touch slop, so no long press fires, and it drags a 60 px up
        // and left; the UP at the old point does not drag, so a later touch on a lands on a and
        // not on the new sticker b.
        touch(MotionEvent.ACTION_MOVE, a.posX - 60, a.posY - 60);
        touch(MotionEvent.ACTION_UP, a.posX, a.posY);
        StickerItem b = addStickerFromList();
        assertSame(b, last());
        touch(MotionEvent.ACTION_DOWN, a.posX, a.posY);
        // Running the clock for the long-press timeout lets DragHelper's posted runnable open the
        // menu for a.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout()));
        touch(MotionEvent.ACTION_UP, a.posX, a.posY);
        Screens.pick(R.id.girl_m_tofront);
        // Bring to front makes a the last item again.
        assertSame(a, last());
        int count = view.getSize();
        touch(MotionEvent.ACTION_DOWN, b.posX, b.posY);
        touch(MotionEvent.ACTION_UP, b.posX, b.posY);
        // A tap selects b; the FAB then opens the same menu for the selected sticker, and delete
        // removes b.
        editor.views.deleteFrontButton.performClick();
        Screens.pick(R.id.girl_m_delete);
        assertEquals(count - 1, view.getSize());
        assertFalse(view.getAll().contains(b));
        touch(MotionEvent.ACTION_DOWN, a.posX, a.posY);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout()));
        touch(MotionEvent.ACTION_UP, a.posX, a.posY);
        Screens.pick(R.id.girl_m_delete);
        assertFalse(view.getAll().contains(a));
        editor.views.deleteFrontButton.performClick();
        // With every sticker deleted, the FAB only shows the no-object toast.
        assertEquals(editor.getString(R.string.girly_eds_no_obj), ShadowToast.getTextOfLatestToast());
    }

    /** The set-wallpaper tool crops the frame and sets it as wallpaper, background kept; a cancelled crop sets none. */
    @Test
    public void setWallpaperFromEditor() {
        start();
        Bitmap background = ((BitmapDrawable) editor.views.backgroundView.getDrawable()).getBitmap();
        tool(R.id.girly_btn_set_wall);
        // The flag stays set while the wallpaper crop is outstanding.
        assertTrue(editor.wallpaperPending);
        // peek leaves the request queued, so crop can still take it.
        Uri frame = shadowOf(editor).peekNextStartedActivityForResult().intent.getData();
        assertTrue(frame.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()));
        crop(frame);
        Bitmap wall = shadowOf(WallpaperManager.getInstance(editor)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        // The wallpaper is the cropped frame, so its width equals the framely view's width.
        assertEquals(editor.findViewById(R.id.framely).getWidth(), wall.getWidth());
        assertFalse(editor.wallpaperPending);
        // The background bitmap must be the same object before and after, so setting the wallpaper
        // does not replace it.
        assertSame(background, ((BitmapDrawable) editor.views.backgroundView.getDrawable()).getBitmap());
        tool(R.id.girly_btn_set_wall);
        // A cancelled crop must clear the flag, with no wallpaper set.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertFalse(editor.wallpaperPending);
    }

    /** A transform leaving under 100 px of the box on the canvas is refused. */
    @Test
    public void keepOnCanvasRule() {
        start();
        StickerItem s = addStickerFromList();
        // Half the sticker's intrinsic width; with x = 99 - half, the box's right edge is at x +
        // half = 99, so only 99 px of it lie on the canvas.
        int half = s.intrinsicWidth / 2;
        float x = s.posX, y = s.posY;
        assertFalse(s.applyTransform(info(99 - half, y)));
        assertFalse(s.applyTransform(info(x, 99 - half)));
        // Mirrored for the far sides: a centre at longSide - 99 + half, or shortSide - 99 + half
        // for y, puts the near edge 99 px inside the canvas.
        assertFalse(s.applyTransform(info(s.longSide - 99 + half, y)));
        assertFalse(s.applyTransform(info(x, s.shortSide - 99 + half)));
        // Refused transforms leave the position unchanged.
        assertEquals(x, s.posX, 0);
        assertEquals(y, s.posY, 0);
        // At 100 - half the edge is exactly 100 px in, which is accepted.
        assertTrue(s.applyTransform(info(100 - half, 100 - half)));
        assertEquals(100 - half, s.posX, 0);
        touch(MotionEvent.ACTION_DOWN, s.posX, s.posY);
        // From that corner a 500 px drag up and left would break the rule, so each move is refused
        // and the sticker stays put.
        touch(MotionEvent.ACTION_MOVE, s.posX - 500, s.posY - 500);
        touch(MotionEvent.ACTION_UP, s.posX - 500, s.posY - 500);
        assertEquals(100 - half, s.posX, 0);
        assertEquals(100 - half, s.posY, 0);
    }

    private static DragHelper.TransformInfo info(float x, float y) {
        DragHelper.TransformInfo ti = new DragHelper.TransformInfo();
        // Scale 1 and angle 0 with per-axis scaling off, so only the position differs between
        // calls.
        ti.set(x, y, true, 1, false, 1, 1, true, 0);
        return ti;
    }

    /** A type-3 sticker whose id is the selected one replaces it in place; another is added. */
    @Test
    public void textStickerReplacedInPlace() {
        start();
        Bitmap first = Bitmap.createBitmap(200, 50, Bitmap.Config.ARGB_8888);
        Bitmap second = Bitmap.createBitmap(220, 60, Bitmap.Config.ARGB_8888);
        EditorItem style = new EditorItem();
        int count = view.getSize();
        EditorState.lastSelectedIndex = 7;
        // No sticker has id 7 yet, so this call adds one although 7 is the selected index.
        editor.addSticker(first, 3, "", 7, new EditorItem());
        assertEquals(++count, view.getSize());
        StickerItem old = last();
        // Moved, scaled and turned so that the values carried over are easy to tell from defaults.
        assertTrue(old.applyTransform(transform(old.posX + 20, old.posY - 10, 1.5f, 0.3f)));
        // lastSelectedIndex is still 7 and a sticker with id 7 now exists, so this call replaces
        // it: the new item keeps id 7 and the old transform, and takes the new bitmap and style,
        // although its own id argument is 9.
        editor.addSticker(second, 3, "", 9, style);
        StickerItem now = last();
        assertEquals(count, view.getSize());
        assertFalse(view.getAll().contains(old));
        assertEquals(old.posX, now.posX, 0);
        assertEquals(old.posY, now.posY, 0);
        assertEquals(1.5f, now.scaleX, 0);
        assertEquals(0.3f, now.rotation, 0);
        assertEquals(7, now.stickerId);
        assertSame(second, now.bitmap);
        assertSame(style, now.metadata);
    }

    private static DragHelper.TransformInfo transform(float x, float y, float scale, float angle) {
        DragHelper.TransformInfo ti = new DragHelper.TransformInfo();
        ti.set(x, y, true, scale, false, scale, scale, true, angle);
        return ti;
    }

    /** loadScaledBitmap triples a small drawable, scaleBitmap fits the longer side, addSticker caps at 2048. */
    @Test
    public void bitmapScalingRules() {
        start();
        int id = ResourceIdTables.sixteenthSetIds[0];
        Bitmap raw = BitmapFactory.decodeResource(editor.getResources(), id);
        DisplayMetrics m = new DisplayMetrics();
        editor.getWindowManager().getDefaultDisplay().getMetrics(m);
        // Precondition: the drawable is narrower than a quarter of the screen, the case in which
        // loadScaledBitmap is expected to triple it.
        assertTrue(raw.getWidth() * 4 < m.widthPixels);
        Bitmap big = editor.loadScaledBitmap(0, new int[]{id});
        assertEquals(raw.getWidth() * 3, big.getWidth());
        assertEquals(raw.getHeight() * 3, big.getHeight());

        // The longer side is fitted to 2048: factor 2048 / 4000 = 0.512, so 4000x2000 becomes
        // 2048x1024.
        Bitmap wide = editor.scaleBitmap(Bitmap.createBitmap(4000, 2000, Bitmap.Config.ARGB_8888), 2048);
        assertEquals(2048, wide.getWidth());
        assertEquals(1024, wide.getHeight());
        // Here the height is longer: factor 300 / 3000 = 0.1, so 1000x3000 becomes 100x300.
        Bitmap tall = editor.scaleBitmap(Bitmap.createBitmap(1000, 3000, Bitmap.Config.ARGB_8888), 300);
        assertEquals(100, tall.getWidth());
        assertEquals(300, tall.getHeight());

        // The longer side 4096 is over the 2048 cap, so the factor 0.5 gives 500x2048.
        editor.addSticker(Bitmap.createBitmap(1000, 4096, Bitmap.Config.ARGB_8888), 2, "", -1, null);
        assertEquals(500, last().bitmap.getWidth());
        assertEquals(2048, last().bitmap.getHeight());
        // A bitmap under the cap is kept as the same object, not copied.
        Bitmap fits = Bitmap.createBitmap(2047, 10, Bitmap.Config.ARGB_8888);
        editor.addSticker(fits, 2, "", -1, null);
        assertSame(fits, last().bitmap);
    }
}
