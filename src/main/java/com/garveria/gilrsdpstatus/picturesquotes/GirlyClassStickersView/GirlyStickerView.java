/*
 * Holds an ordered list of bitmap stickers, draws each one with its own position, scale and
 * rotation, and lets touch gestures select, move, scale and rotate them. Touch events go to a
 * DragHelper, which calls back through the DragCallbacks overrides to hit-test with findStickerAt,
 * read a sticker's current transform with transformSticker, and push a new one through
 * dragSticker, StickerItem.applyTransform and setTransform. setTransform refuses any placement
 * whose box would end with its left edge past longSide - 100, its right edge before 100, or the
 * same for top and bottom against shortSide. Type-3 stickers are tied to the editor through
 * EditorState.lastSelectedIndex: selecting one records its id, and adding another type-3 sticker
 * replaces that one in place.
 */
package com.garveria.gilrsdpstatus.picturesquotes.GirlyClassStickersView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.garveria.gilrsdpstatus.picturesquotes.GirlyClassesActivities.GirlyActivityEditor;
import com.garveria.gilrsdpstatus.picturesquotes.GirlyClassesAppUtills.EditorState;
import com.garveria.gilrsdpstatus.picturesquotes.R;
import com.garveria.gilrsdpstatus.picturesquotes.touch.DragHelper;
import com.garveria.gilrsdpstatus.picturesquotes.touch.DragHelper.DragCallbacks;
import com.garveria.gilrsdpstatus.picturesquotes.style.EditorItem;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Stickers view to work on stickers elements.
 */
public class GirlyStickerView
        extends View
        implements DragCallbacks {

    public static final Vector<Bitmap> bitmapCache = new Vector<>();
    /**
     * Set by findStickerAt to each sticker it tests, so after a hit it is the hit sticker, after a
     * miss it is stickers.get(0) (the last one tested), and an empty list leaves it unchanged.
     */
    public StickerItem lastHitSticker;
    /**
     * Null until setonShowDialog is called; showDialog calls it without a check, so it must be set
     * before DragHelper can ask for a dialog.
     */
    private GirlyStickerView.OnShowDialogListener dialogListener = null;
    /**
     * List order is z-order: onDraw paints index 0 first, so later stickers cover earlier ones,
     * and bringToFront moves an item to the end.
     */
    private ArrayList<GirlyStickerView.StickerItem> stickers = new ArrayList<>();
    /**
     * Collects each type-0 sticker passed to selectSticker, repeats included.
     */
    private ArrayList<StickerItem> selObjs = new ArrayList<>();
    GirlyStickerView.StickerItem selectedSticker = null;
    /**
     * Built with this view as its DragCallbacks, so the helper reaches stickers only through the
     * overrides below.
     */
    private DragHelper<GirlyStickerView.StickerItem> dragHelper = new DragHelper<>(this);
    /**
     * Copy of the latest touch points from selectSticker or dragSticker, read by
     * drawSelectionCircles.
     */
    private DragHelper.TouchPoints touchPoints = new DragHelper.TouchPoints();
    private boolean showSelection = true;
    /**
     * Bit flags: bit 1 enables rotation and bit 2 switches from one uniform scale to separate X
     * and Y scales, so the value 1 gives uniform scaling with rotation.
     */
    private int transformMode = 1;
    private Paint paint = new Paint();

    /**
     * Casts without a check, so the helper must pass only objects obtained from findObjectAt.
     */
    @Override
    public void selectObject(Object o, DragHelper.TouchPoints touchPoints) {
        selectSticker((StickerItem) o, touchPoints);
    }

    @Override
    public void readTransform(Object o, DragHelper.TransformInfo transform) {
        transformSticker((StickerItem) o, transform);
    }

    /**
     * Returns false when setTransform rejects the new placement, in which case the sticker is
     * unchanged.
     */
    @Override
    public boolean updateTransform(Object o, DragHelper.TransformInfo transform,
                                   DragHelper.TouchPoints touchPoints) {
        return dragSticker((StickerItem) o, transform, touchPoints);
    }

    @Override
    public void showDialogFor(Object o) {
        showDialog((StickerItem) o);
    }

    @Override
    public Object findObjectAt(DragHelper.TouchPoints touchPoints) {
        return findStickerAt(touchPoints);
    }

    /**
     * Returns the live list, so changes made by the caller alter drawing and hit testing directly.
     */
    public ArrayList<GirlyStickerView.StickerItem> getAll() {
        return stickers;
    }

    public void setonShowDialog(GirlyStickerView.OnShowDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    public int getSize() {
        return stickers.size();
    }

    public GirlyStickerView(Context context) {
        this(context, null);
    }

    public GirlyStickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initPaint(context);
    }

    public GirlyStickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    private void initPaint(Context context) {
        // The colour is fully transparent, so the selection circles and line are drawn but not
        // visible.
        paint.setColor(Color.TRANSPARENT);
        paint.setStrokeWidth(0);

        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        // The view background is transparent too, so only the sticker bitmaps show over what lies
        // beneath.
        setBackgroundColor(Color.TRANSPARENT);
    }

    // Place a sticker on the canvas.
    public void addStickerWithTransform(Context context, Bitmap obj, int stickerType, float posX, float posY, float scaleX, float scaleY, float angle, String stName, int stickerId, EditorItem metadata) {
        // Unlike addSticker, the given position, scale and angle are kept: reloadBitmap applies
        // them through setTransform instead of centring the sticker, and needsInit stays true.
        Resources res = context.getResources();

        stickers.add(new StickerItem(obj, res, stickerType, "", posX, posY,scaleX,scaleY,angle, stName,stickerId,metadata));
        int siz = stickers.size();
        for (int i = 0; i < siz; i++) {
            try {
                stickers.get(siz - 1).reloadBitmap(res, 0);
            } catch (OutOfMemoryError e) {
                // An OutOfMemoryError is turned into a toast shown through the editor activity's
                // singleton instead of propagating.
                Toast.makeText(GirlyActivityEditor.getInstance(), GirlyActivityEditor.getInstance().getResources().getString(R.string.girly_error_load_again), Toast.LENGTH_LONG).show();
            }
        }
        invalidate();
    }

    public void addSticker(Context context, Bitmap obj, int stickerType, String stName, int stickerId, EditorItem metadata) {
        Resources res = context.getResources();
        // A type-3 sticker replaces the existing type-3 sticker whose stickerId equals
        // EditorState.lastSelectedIndex: the old one is removed and a new one is appended with its
        // type, id, position, scale and rotation but the new bitmap and metadata, so it also moves
        // to the top.
        if (stickerType == 3) {
            for (int i = 0; i < stickers.size(); i++) {
                if (stickers.get(i).getType() == 3 && stickers.get(i).stickerId == EditorState.lastSelectedIndex) {
                    GirlyStickerView.StickerItem previousItem = stickers.get(i);
                    // The method returns straight after the replacement, so at most one sticker is
                    // replaced and the index shift caused by remove never affects the loop.
                    stickers.remove(i);
                    addStickerWithTransform(context, obj, previousItem.stickerType, previousItem.posX, previousItem.posY,previousItem.scaleX,previousItem.scaleY,previousItem.rotation, "", previousItem.stickerId, metadata);
                    return;
                }
            }
        }

        // Otherwise, or when no matching type-3 sticker exists, the new sticker is appended and
        // placeOnCanvas centres it, since needsInit is true for a new item.
        stickers.add(new GirlyStickerView.StickerItem(obj, res, stickerType, stName, stickerId, metadata));
        try {
            stickers.get(stickers.size() - 1).placeOnCanvas(res);
        } catch (OutOfMemoryError e) {
            Toast.makeText(GirlyActivityEditor.getInstance(), GirlyActivityEditor.getInstance().getResources().getString(R.string.girly_error_load_again), Toast.LENGTH_LONG).show();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int size = stickers.size();

        // The size is read once, so the loop covers the stickers present when drawing started.
        for (int i = 0; i < size; i++) {
            try {
                stickers.get(i).drawOn(canvas);
            } catch (OutOfMemoryError e) {
                Toast.makeText(GirlyActivityEditor.getInstance(), GirlyActivityEditor.getInstance().getResources().getString(R.string.girly_error_load_again), Toast.LENGTH_LONG).show();
            }
        }
        if (showSelection) {
            drawSelectionCircles(canvas);
        }
    }

    private void drawSelectionCircles(Canvas canvas) {
        if (touchPoints.isDown()) {
            float xs[] = touchPoints.getXs();
            float ys[] = touchPoints.getYs();
            float rs[] = touchPoints.getSizes();
            // At most two touch points get a circle, and the line joins them only when both are
            // present.
            int i, n = Math.min(touchPoints.getPointCount(), 2);

            for (i = 0; i < n; i++) {
                // Radius grows with the reported touch size: a size of 0.5 gives 0.5 * 80 + 50 =
                // 90 px.
                canvas.drawCircle(xs[i], ys[i], rs[i] * 80.f + 50.f, paint);
            }

            if (n == 2) {
                canvas.drawLine(xs[0], ys[0], xs[1], ys[1], paint);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Every touch event goes to dragHelper, which calls back into this view through the
        // DragCallbacks overrides to hit-test, select and move stickers.
        return dragHelper.onTouchEvent(ev);
    }

    /**
     * Find a sticker at the given coordinates.
     */
    public GirlyStickerView.StickerItem findStickerAt(DragHelper.TouchPoints touchPoints) {
        float x = touchPoints.getX();
        float y = touchPoints.getY();

        // Searching from the end tests the top-most sticker first, matching the draw order.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            lastHitSticker = stickers.get(i);
            if (lastHitSticker.containsPoint(x, y))
                return lastHitSticker;
        }
        return null;
    }

    /**
     * Handle selection of objects.
     */
    public void selectSticker(GirlyStickerView.StickerItem o, DragHelper.TouchPoints touchPoints) {
        // The touch points are copied first so drawSelectionCircles can show them even when o is
        // null.
        this.touchPoints.set(touchPoints);
        Log.d("******", "select object is called");
        if (o != null && o.getType() == 0) {
            selObjs.add(o);
            selectedSticker = o;
        }
        // The editor's selection comes from a fresh hit test rather than from o, which also
        // overwrites lastHitSticker.
        GirlyActivityEditor.getInstance().selectedSticker = findStickerAt(touchPoints);
        try {
            // A null o throws here and the catch swallows it, so selecting empty space still ends
            // in invalidate.
            if (o.getType() == 3) {
                // Recording the id is what lets a later type-3 addSticker call replace this
                // sticker; the sticker's metadata becomes the editor's textStyle and it moves to
                // the end of the editor's sticker view list, on top.
                EditorState.lastSelectedIndex = o.stickerId;
                GirlyActivityEditor.getInstance().textStyle = o.metadata;
                GirlyActivityEditor.getInstance().stickerView.bringToFront(o);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        invalidate();
    }

    /**
     * Transform the current object.
     */
    public void transformSticker(GirlyStickerView.StickerItem o,
                                 DragHelper.TransformInfo ti) {
        // With transformMode 1, uniform scaling is on and gets the mean of the two scales (scaleX
        // 2 and scaleY 1 give 1.5), separate scaling is off and rotation is on.
        ti.set(o.getX(),
                o.getY(),
                ((transformMode & 2) == 0),
                (o.getScaleX() + o.getScaleY()) / 2,
                ((transformMode & 2) != 0),
                o.getScaleX(),
                o.getScaleY(),
                ((transformMode & 1) != 0),
                o.getRotation());
    }

    public void showDialog(GirlyStickerView.StickerItem o) {
        dialogListener.onShow(o);
    }

    public void removeSticker(GirlyStickerView.StickerItem obj) {
        stickers.remove(obj);
        Log.i("delete", String.valueOf(stickers.size()));
        invalidate();
        // The editor's selection is cleared even when obj was not in the list.
        GirlyActivityEditor.getInstance().selectedSticker = null;
    }

    public void bringToFront(GirlyStickerView.StickerItem objToBringToFront) {
        // An empty list returns before invalidate; an item not in the list is simply appended by
        // the add below.
        if (stickers.size() == 0)
            return;
        if (objToBringToFront != null) {
            stickers.remove(objToBringToFront);
            stickers.add(objToBringToFront);
        }
        invalidate();
    }

    /**
     * Update the current object.
     */
    public boolean dragSticker(GirlyStickerView.StickerItem o,
                               DragHelper.TransformInfo ti,
                               DragHelper.TouchPoints touchPoints) {
        // Touch points are stored whether or not the transform is accepted; the view is redrawn
        // only when it is.
        this.touchPoints.set(touchPoints);

        boolean changed = o.applyTransform(ti);
        if (changed) {
            invalidate();
        }
        return changed;
    }

    /**
     * Receives the sticker that DragHelper asks a dialog for through showDialogFor.
     */
    public interface OnShowDialogListener {
        void onShow(GirlyStickerView.StickerItem stickerItem);
    }

    /**
     * One placed bitmap with its centre (posX, posY), per-axis scale and rotation in radians;
     * left, top, right and bottom cache the unrotated box that setTransform last accepted, used by
     * drawing and hit testing.
     */
    public class StickerItem {
        public String text = "";
        public EditorItem metadata = null;

        public Bitmap bitmap;
        public int stickerType;
        public int stickerId;

        /**
         * True from construction until placeOnCanvas first centres the item; reloadBitmap leaves
         * it unchanged.
         */
        private boolean needsInit;
        public float posX;
        public float posY;

        public int intrinsicWidth;
        public int intrinsicHeight;

        public float rotation;
        public float scaleX;
        public float scaleY;

        private float left;
        private float top;
        private float bottom;
        private float right;

        public int shortSide;
        public int longSide;
        public Drawable imageDrawable;

        /**
         * text ends as tx, since the later assignment overwrites stName; the box is not computed
         * here, so reloadBitmap must follow to create imageDrawable and fill left, top, right and
         * bottom.
         */
        public StickerItem(Bitmap obj, Resources res, int stickerType, String stName, float x, float y, float scaleX, float scaleY, float angle, String tx,  int stickerId, EditorItem metadata) {
            this.bitmap = obj;
            this.stickerType = stickerType;
            this.text = stName;
            needsInit = true;
            posX = x;
            posY = y;
            this.metadata = metadata;
            this.stickerId = stickerId;
            this.scaleX= scaleX;
            this.scaleY= scaleY;
            rotation = angle;
            this.text = tx;

            updateScreenSize(res);
        }

        /**
         * Leaves position, scales and rotation at zero; placeOnCanvas must run before drawing, as
         * it creates imageDrawable and the box.
         */
        public StickerItem(Bitmap obj, Resources res, int stickerType, String stName, int stickerId, EditorItem metadata) {
            this.bitmap = obj;
            this.stickerType = stickerType;
            this.stickerId = stickerId;
            this.text = stName;
            needsInit = true;
            this.metadata = metadata;
            updateScreenSize(res);
        }

        /**
         * Set short and long side of canvas.
         */
        private void updateScreenSize(Resources res) {
            // Landscape gives longSide the larger display dimension and portrait the smaller, with
            // shortSide the other one; setTransform treats longSide as the x limit and shortSide
            // as the y limit.
            DisplayMetrics metrics = res.getDisplayMetrics();

            // Evaluate size of canvas along the short and long sides.
            longSide =
                    res.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ?
                            Math.max(metrics.widthPixels, metrics.heightPixels) :
                            Math.min(metrics.widthPixels, metrics.heightPixels);
            shortSide =
                    res.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ?
                            Math.min(metrics.widthPixels, metrics.heightPixels) :
                            Math.max(metrics.widthPixels, metrics.heightPixels);
        }

        /**
         * Reload Bitmap
         */
        public void reloadBitmap(Resources res, int bitmapIndex) {
            updateScreenSize(res);

            // A fresh drawable wraps bitmap on each call; its intrinsic size is the unscaled
            // extent that setTransform multiplies by the scales.
            imageDrawable = new BitmapDrawable(bitmap);
            intrinsicWidth = imageDrawable.getIntrinsicWidth();
            intrinsicHeight = imageDrawable.getIntrinsicHeight();
            // Reapplies the stored transform; if setTransform rejects it, the earlier box is kept.
            setTransform(posX, posY, scaleX, scaleY, rotation);
        }

        /**
         * Place the object on the canvas, centered the first time.
         */
        public void placeOnCanvas(Resources res) {
            updateScreenSize(res);
            imageDrawable = new BitmapDrawable(bitmap);
            intrinsicWidth = imageDrawable.getIntrinsicWidth();
            intrinsicHeight = imageDrawable.getIntrinsicHeight();
            float posX;
            float posY;
            float scaleX;
            float scaleY;
            float rot;

            if (needsInit) {
                // First placement centres the sticker (integer halves of longSide and shortSide);
                // for type 0 the scale makes the bitmap's shorter side span the shorter display
                // side, e.g. a 1080 x 1920 display and a 540 x 300 bitmap give 1080 / 300 = 3.6,
                // while other types keep scale 1.
                posX = longSide / 2;
                posY = shortSide / 2;
                scaleX = stickerType == 0 ? ((float) Math.min(longSide, shortSide)) / Math.min(intrinsicWidth, intrinsicHeight) : 1.f;
                scaleY = scaleX; // Scale equally along X and Y axis
                rot = 0;
                needsInit = false;
            } else {
                // Later calls start from the stored position and scale, adjust the position
                // against the last box, and reset rotation to 0.
                posX = this.posX;
                posY = this.posY;
                scaleX = this.scaleX;
                scaleY = this.scaleY;
                if (right < 100) {
                    posX = 100;
                } else if (left > longSide - 100) {
                    posX = longSide - 100;
                }

                if (bottom > 100) {
                    posY = 100;
                } else if (top > shortSide - 100) {
                    posY = shortSide - 100;
                }
                rot = 0;
            }
            setTransform(posX, posY, scaleX, scaleY, rot);
        }

        /**
         * Transform an object.
         */
        public boolean applyTransform(DragHelper.TransformInfo ti) {
            // Uses the helper's single scale for both axes unless bit 2 of transformMode is set;
            // the angle is taken as given.
            return setTransform(
                    ti.getX(),
                    ti.getY(),
                    (transformMode & 2) != 0 ? ti.getScaleX() : ti.getScale(),
                    (transformMode & 2) != 0 ? ti.getScaleY() : ti.getScale(),
                    ti.getAngle());
        }

        /**
         * Position an object.
         */
        private boolean setTransform(float posX, float posY,
                                     float scaleX, float scaleY, float rot) {
            // The half-size uses integer division before scaling: an intrinsic width of 201 gives
            // 100, times scale 1.5 gives w = 150.
            float w = (intrinsicWidth / 2) * scaleX;
            float h = (intrinsicHeight / 2) * scaleY;

            float cleft = posX - w;
            float ctop = posY - h;
            float cright = posX + w;
            float cbottom = posY + h;

            // Example: longSide 1080 and centre x 1200 with w = 150 give cleft 1050, above 980, so
            // the call returns false before any field is written and the sticker stays as it was.
            if (cleft > longSide - 100.0f || cright < 100.0f || ctop > shortSide - 100.0f || cbottom < 100.f) {
                // Make sure some part of the object remains inside the canvas.
                return false;
            }

            this.posX = posX;
            this.posY = posY;
            this.scaleX = scaleX;
            this.scaleY = scaleY;
            this.rotation = rot;
            this.left = cleft;
            this.top = ctop;
            this.right = cright;
            this.bottom = cbottom;

            return true;
        }

        /**
         * Returns whether the (x,y) point in in the object's bounding box.
         * This doesn't take rotation into account.
         */
        public boolean containsPoint(float x, float y) {
            return x >= left && x <= right && y >= top && y <= bottom;
        }

        /**
         * Draws the object rotated around its center.
         */
        public void drawOn(Canvas cx) {
            // Set up the rotation parameters and prepare to draw the scaled image rotated.
            cx.save();

            // The pivot is the centre of the cached box, which is (posX, posY) up to float
            // rounding.
            float ox = (right + left) / 2;
            float oy = (bottom + top) / 2;

            // Bounds are truncated to int, so a fractional box can shift by under a pixel.
            imageDrawable.setBounds((int) left, (int) top, (int) right, (int) bottom);

            cx.translate(ox, oy);
            // rotation is held in radians while Canvas.rotate takes degrees, hence the conversion;
            // save and restore keep this rotation from reaching the next sticker.
            cx.rotate(rotation * 180 / (float) Math.PI);
            cx.translate(-ox, -oy);

            imageDrawable.draw(cx);

            cx.restore();
        }

        public int getType() {
            return stickerType;
        }

        public float getX() {
            return posX;
        }


        public float getY() {
            return posY;
        }


        public float getScaleX() {
            return scaleX;
        }


        public float getScaleY() {
            return scaleY;
        }


        public float getRotation() {
            return rotation;
        }

    }
}
