package com.garveria.gilrsdpstatus.picturesquotes.touch;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Turns the touches on a view into changes of the object under the finger: one finger drags it,
 * two fingers scale and rotate it, a long press without moving asks for its dialog.
 *
 * @param <T> the type of the objects the callbacks hand out
 */
public class DragHelper<T> {
    private final DragCallbacks callbacks;
    private final TouchPoints points = new TouchPoints();
    // The touches and the object's transform when the gesture (re)started.
    private final TouchPoints anchorPoints = new TouchPoints();
    private final TransformInfo start = new TransformInfo();
    private final TransformInfo current = new TransformInfo();
    /**
     * Null when the touch began on no object; dragging then does nothing, but the long press still
     * reports it.
     */
    private Object dragged;

    /**
     * The long press runs on the main thread, where the touch events arrive.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    // True while one finger is down and has not moved beyond the touch slop.
    private boolean pressing;
    private long downTime;
    /**
     * The platform slop is in dp; times density gives pixels, e.g. 8 at density 2 gives 16 px.
     */
    private final float touchSlop =
            ViewConfiguration.getTouchSlop() * Resources.getSystem().getDisplayMetrics().density;
    private final Runnable longPress = new Runnable() {
        @Override
        public void run() {
            // Cancelling first stops a second dialog when both the timer and the event-time check
            // fire.
            cancelLongPress();
            callbacks.showDialogFor(dragged);
        }
    };

    public DragHelper(DragCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                points.read(event, -1);
                // The selection is reported even when no object was hit.
                dragged = callbacks.findObjectAt(points);
                callbacks.selectObject(dragged, points);
                anchor();
                pressing = true;
                downTime = event.getEventTime();
                // Posted after pressing is set, so the timer finds the press live.
                handler.postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // A finger came or went: start again from the object's current transform, so it
                // does not jump.
                points.read(event, action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1);
                // A second finger ends any long press.
                cancelLongPress();
                anchor();
                break;
            case MotionEvent.ACTION_MOVE:
                points.read(event, -1);
                // Measured from the anchor, so small drift within the slop keeps the press alive.
                if (Math.hypot(points.getX() - anchorPoints.getX(), points.getY() - anchorPoints.getY()) > touchSlop) {
                    cancelLongPress();
                }
                // After the slop check, so a finger that moved too far cannot fire the dialog.
                checkLongPress(event);
                drag();
                break;
            case MotionEvent.ACTION_UP:
                // A press held past the timeout fires on release even if the timer has not run
                // yet.
                checkLongPress(event);
                // fall through
            case MotionEvent.ACTION_CANCEL:
                cancelLongPress();
                // Marks the points as lifted; callbacks holding the same TouchPoints see it.
                points.down = false;
                dragged = null;
                break;
        }
        // Every event is consumed, so the view keeps receiving the whole gesture.
        return true;
    }

    private void anchor() {
        anchorPoints.set(points);
        // With no object, start keeps the values of the previous object.
        if (dragged != null) {
            callbacks.readTransform(dragged, start);
        }
    }

    // Also fires from the event times, in case the timer has not run yet.
    private void checkLongPress(MotionEvent event) {
        if (pressing && event.getEventTime() - downTime >= ViewConfiguration.getLongPressTimeout()) {
            longPress.run();
        }
    }

    private void cancelLongPress() {
        pressing = false;
        handler.removeCallbacks(longPress);
    }

    private void drag() {
        if (dragged == null) return;
        // The centre follows the finger, or the midpoint of two fingers.
        float x = start.x + points.getX() - anchorPoints.getX();
        float y = start.y + points.getY() - anchorPoints.getY();
        float scale = start.scale, scaleX = start.scaleX, scaleY = start.scaleY, angle = start.angle;
        // Both sets need two fingers; the anchor is retaken whenever a finger comes or goes.
        if (points.count > 1 && anchorPoints.count > 1) {
            float dx = points.xs[1] - points.xs[0], dy = points.ys[1] - points.ys[0];
            float dx0 = anchorPoints.xs[1] - anchorPoints.xs[0], dy0 = anchorPoints.ys[1] - anchorPoints.ys[0];
            // Fingers 100 px apart at the anchor and 150 px now multiply the scale by 1.5.
            if (start.updateScale) scale *= ratio(Math.hypot(dx, dy), Math.hypot(dx0, dy0));
            if (start.updateScaleXY) {
                // Each axis scales on its own: a horizontal gap growing from 50 to 100 px doubles
                // scaleX only.
                scaleX *= ratio(Math.abs(dx), Math.abs(dx0));
                scaleY *= ratio(Math.abs(dy), Math.abs(dy0));
            }
            // in radians
            if (start.updateAngle) angle += (float) (Math.atan2(dy, dx) - Math.atan2(dy0, dx0));
        }
        // The flags come unchanged from start, so the callback gets back the permissions it gave
        // in readTransform.
        current.set(x, y, start.updateScale, scale, start.updateScaleXY, scaleX, scaleY, start.updateAngle, angle);
        callbacks.updateTransform(dragged, current, points);
    }

    // Growth of a span; a span that started at under a pixel gives no scaling.
    private static float ratio(double span, double startSpan) {
        return startSpan < 1 ? 1 : (float) (span / startSpan);
    }

    public interface DragCallbacks {
        Object findObjectAt(TouchPoints touchPoints);

        void selectObject(Object obj, TouchPoints touchPoints);

        void readTransform(Object obj, TransformInfo transform);

        boolean updateTransform(Object obj, TransformInfo transform, TouchPoints touchPoints);

        void showDialogFor(Object obj);
    }

    /**
     * The fingers on the screen, in pointer order.
     */
    public static class TouchPoints {
        /**
         * Empty arrays, never null, before the first read.
         */
        private float[] xs = new float[0], ys = new float[0], sizes = new float[0];
        private int count;
        private boolean down;

        public TouchPoints() {
        }

        // Reads the event's pointers, leaving out the one at index skip (-1 keeps all).
        private void read(MotionEvent event, int skip) {
            int n = event.getPointerCount();
            // Sized to the pointer count, not to count: after a skip the last slot is unused, so
            // loops must stop at getPointCount.
            xs = new float[n];
            ys = new float[n];
            sizes = new float[n];
            count = 0;
            for (int i = 0; i < n; i++) {
                if (i == skip) continue;
                xs[count] = event.getX(i);
                ys[count] = event.getY(i);
                sizes[count] = event.getSize(i);
                count++;
            }
            down = true;
        }

        public void set(TouchPoints other) {
            // Cloned so the anchor shares no arrays with the live points.
            xs = other.xs.clone();
            ys = other.ys.clone();
            sizes = other.sizes.clone();
            count = other.count;
            down = other.down;
        }

        public boolean isDown() {
            return down;
        }

        /**
         * Returns the internal array, not a copy; its length can exceed getPointCount.
         */
        public float[] getXs() {
            return xs;
        }

        public float[] getYs() {
            return ys;
        }

        public float[] getSizes() {
            return sizes;
        }

        public int getPointCount() {
            return count;
        }

        // The first finger, or the midpoint of the first two.
        public float getX() {
            // Fingers at x 100 and 300 give 200; with no finger the result is 0.
            return count > 1 ? (xs[0] + xs[1]) / 2 : count == 1 ? xs[0] : 0;
        }

        public float getY() {
            return count > 1 ? (ys[0] + ys[1]) / 2 : count == 1 ? ys[0] : 0;
        }
    }

    /**
     * Position, scale and angle (radians) of an object; the flags say which of them may change.
     */
    public static class TransformInfo {
        /**
         * Written only through set; DragHelper reads the fields directly as its nested class.
         */
        private float x, y, scale, scaleX, scaleY, angle;
        private boolean updateScale, updateScaleXY, updateAngle;

        public void set(float x, float y, boolean updateScale, float scale,
                        boolean updateScaleXY, float scaleX, float scaleY,
                        boolean updateAngle, float angle) {
            this.x = x;
            this.y = y;
            this.updateScale = updateScale;
            this.scale = scale;
            this.updateScaleXY = updateScaleXY;
            this.scaleX = scaleX;
            this.scaleY = scaleY;
            this.updateAngle = updateAngle;
            this.angle = angle;
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }

        public float getScale() {
            return scale;
        }

        public float getScaleX() {
            return scaleX;
        }

        public float getScaleY() {
            return scaleY;
        }

        public float getAngle() {
            return angle;
        }
    }
}
