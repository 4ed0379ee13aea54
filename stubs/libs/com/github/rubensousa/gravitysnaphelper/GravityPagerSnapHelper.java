// Stand-in for GravitySnapHelper's GravityPagerSnapHelper (1.x for the support library; only 2.x, for
// androidx, is served): a PagerSnapHelper that settles one item per fling and aligns it to the list's
// START/END/LEFT/RIGHT (horizontal lists) or TOP/BOTTOM (vertical lists) edge instead of its centre.
package com.github.rubensousa.gravitysnaphelper;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

public class GravityPagerSnapHelper extends PagerSnapHelper {
    private final int gravity;

    public GravityPagerSnapHelper(int gravity) {
        this.gravity = gravity;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager lm, View target) {
        OrientationHelper helper = helper(lm);
        if (helper == null) {
            return super.calculateDistanceToFinalSnap(lm, target);
        }
        int distance = distance(lm, helper, target);
        return lm.canScrollHorizontally() ? new int[]{distance, 0} : new int[]{0, distance};
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager lm) {
        OrientationHelper helper = helper(lm);
        if (helper == null) {
            return super.findSnapView(lm);
        }
        if (lm instanceof LinearLayoutManager) {
            // With the far end of the list fully shown there is nothing left to align.
            LinearLayoutManager llm = (LinearLayoutManager) lm;
            boolean rtl = lm.canScrollHorizontally() && lm.getLayoutDirection() == ViewCompat.LAYOUT_DIRECTION_RTL;
            if (lowEdge(lm) != rtl ? llm.findLastCompletelyVisibleItemPosition() == lm.getItemCount() - 1
                    : llm.findFirstCompletelyVisibleItemPosition() == 0) {
                return null;
            }
        }
        View closest = null;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < lm.getChildCount(); i++) {
            View child = lm.getChildAt(i);
            int d = Math.abs(distance(lm, helper, child));
            if (d < best) {
                best = d;
                closest = child;
            }
        }
        return closest;
    }

    /** The helper for the list's axis when the gravity names an edge of that axis, else null (centre). */
    private OrientationHelper helper(RecyclerView.LayoutManager lm) {
        int g = gravity & ~Gravity.RELATIVE_LAYOUT_DIRECTION;
        if (lm.canScrollHorizontally() && (g == Gravity.LEFT || g == Gravity.RIGHT)) {
            return OrientationHelper.createHorizontalHelper(lm);
        }
        if (lm.canScrollVertically() && (gravity == Gravity.TOP || gravity == Gravity.BOTTOM)) {
            return OrientationHelper.createVerticalHelper(lm);
        }
        return null;
    }

    /** How far the list must scroll to put the view's edge on the list's snap edge. */
    private int distance(RecyclerView.LayoutManager lm, OrientationHelper helper, View view) {
        return lowEdge(lm)
                ? helper.getDecoratedStart(view) - helper.getStartAfterPadding()
                : helper.getDecoratedEnd(view) - helper.getEndAfterPadding();
    }

    /** Whether the snap edge is the left (horizontal) or top (vertical) one. */
    private boolean lowEdge(RecyclerView.LayoutManager lm) {
        if (!lm.canScrollHorizontally()) {
            return gravity == Gravity.TOP;
        }
        return Gravity.getAbsoluteGravity(gravity, lm.getLayoutDirection()) == Gravity.LEFT;
    }
}
