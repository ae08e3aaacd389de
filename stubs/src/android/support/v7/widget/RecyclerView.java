/*
 * Stand-in for the support library's RecyclerView: a framework FrameLayout that lays every item out
 * (no recycling) in rows or columns inside a framework ScrollView or HorizontalScrollView.
 */
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * All item views are created and bound again on each layItemsOut call, which setLayoutManager,
 * setAdapter and notifyDataSetChanged each trigger.
 */
public class RecyclerView extends FrameLayout {
    private final List<OnItemTouchListener> touchListeners = new ArrayList<>();
    private final List<ViewHolder> holders = new ArrayList<>();
    private LayoutManager layoutManager;
    private Adapter<?> adapter;

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignored in this stub, whereas the support library's RecyclerView uses it to skip remeasuring
     * itself when items change.
     */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        layItemsOut();
    }

    public void setAdapter(Adapter<?> adapter) {
        this.adapter = adapter;
        if (adapter != null) {
            adapter.onAttachedToRecyclerView(this);
        }
        layItemsOut();
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        touchListeners.add(listener);
    }

    /** The item view under a point in this view's coordinates, or null. */
    public View findChildViewUnder(float x, float y) {
        Rect rect = new Rect();
        for (ViewHolder holder : holders) {
            holder.itemView.getDrawingRect(rect);
            offsetDescendantRectToMyCoords(holder.itemView, rect);
            if (rect.contains((int) x, (int) y)) {
                return holder.itemView;
            }
        }
        return null;
    }

    public int getChildAdapterPosition(View child) {
        for (ViewHolder holder : holders) {
            if (holder.itemView == child) {
                return holder.position;
            }
        }
        return -1;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        boolean intercept = false;
        for (OnItemTouchListener listener : touchListeners) {
            // Every listener is asked here, while the support library's RecyclerView stops at the
            // first listener that returns true.
            intercept |= listener.onInterceptTouchEvent(this, e);
        }
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return true;
    }

    // Lines of span items each: rows in a vertical ScrollView, or columns in a HorizontalScrollView.
    void layItemsOut() {
        removeAllViews();
        holders.clear();
        if (adapter == null || layoutManager == null) {
            return;
        }
        boolean vertical = layoutManager.orientation == LinearLayoutManager.VERTICAL;
        int fill = ViewGroup.LayoutParams.MATCH_PARENT;
        int wrap = ViewGroup.LayoutParams.WRAP_CONTENT;
        LinearLayout lines = new LinearLayout(getContext());
        lines.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        LinearLayout line = null;
        for (int position = 0; position < adapter.getItemCount(); position++) {
            if (position % layoutManager.span == 0) {
                line = new LinearLayout(getContext());
                line.setOrientation(vertical ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
                line.setWeightSum(layoutManager.span);
                lines.addView(line, vertical ? fill : wrap, vertical ? wrap : fill);
            }
            ViewHolder holder = adapter.createAndBind(this, position);
            holders.add(holder);
            // Items share the line equally; across it they keep their own size.
            ViewGroup.LayoutParams own = holder.itemView.getLayoutParams();
            int across = own == null ? wrap : vertical ? own.height : own.width;
            line.addView(holder.itemView, vertical ? new LinearLayout.LayoutParams(0, across, 1)
                    : new LinearLayout.LayoutParams(across, 0, 1));
        }
        FrameLayout scroller = vertical ? new ScrollView(getContext()) : new HorizontalScrollView(getContext());
        scroller.addView(lines);
        addView(scroller);
    }

    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e);
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        /** Lays the items out again. */
        public final void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.layItemsOut();
            }
        }

        VH createAndBind(RecyclerView parent, int position) {
            // The view type is always 0 here; the support library asks getItemViewType for each
            // position.
            VH holder = onCreateViewHolder(parent, 0);
            holder.position = position;
            onBindViewHolder(holder, position);
            return holder;
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class LayoutManager {
        int orientation = LinearLayoutManager.VERTICAL;
        int span = 1;
    }
}
