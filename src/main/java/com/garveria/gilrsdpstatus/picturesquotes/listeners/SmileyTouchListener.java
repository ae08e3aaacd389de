package com.garveria.gilrsdpstatus.picturesquotes.listeners;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns a tap on an item of a RecyclerView into an item click; scrolling is left to the list.
 */
public class SmileyTouchListener implements RecyclerView.OnItemTouchListener {
    private SmileyClickListener listener;
    private GestureDetector gestureDetector;

    public interface SmileyClickListener {
        void onItemClick(View view, int position);
    }

    public SmileyTouchListener(Context context, SmileyClickListener listener) {
        this.listener = listener;
        // SimpleOnGestureListener returns false from its other methods, so the detector reports
        // true only for the up event of a tap.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // The detector sees every event, so it can tell a tap from a scroll.
        if (gestureDetector.onTouchEvent(e)) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            if (child != null) {
                // The position can be RecyclerView.NO_POSITION for a child that is leaving the
                // list; listeners must allow for it.
                listener.onItemClick(child, rv.getChildAdapterPosition(child));
            }
        }
        // Never intercepts: the list keeps scrolling and its children still get their touches.
        return false;
    }
}
