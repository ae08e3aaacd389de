/* Stand-in for the support library's GridLayoutManager: tells RecyclerView to lay spanCount items per row or column. */
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {

    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        // The span is fixed here; there is no setSpanCount or span size lookup.
        span = spanCount;
    }
}
