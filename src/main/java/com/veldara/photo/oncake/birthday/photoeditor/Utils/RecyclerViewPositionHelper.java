/*
 * findOneVisibleChild chooses a helper for the layout manager's scroll axis, keeps the children
 * whose decorated extent overlaps the padded viewport, and returns the one with the lowest adapter
 * position. findFirstVisibleItemPosition turns that child into its position, or NO_POSITION when
 * none is on screen. The layout manager is read once in the constructor, so the helper must be
 * created after the RecyclerView has one.
 */
package com.veldara.photo.oncake.birthday.photoeditor.Utils;

import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Finds the first visible adapter position from the attached children, so it works with any
 * layout manager (linear, grid and staggered grid).
 */
public class RecyclerViewPositionHelper {

    final RecyclerView recyclerView;
    final RecyclerView.LayoutManager layoutManager;

    RecyclerViewPositionHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.layoutManager = recyclerView.getLayoutManager();
    }

    public static RecyclerViewPositionHelper createHelper(RecyclerView recyclerView) {
        if (recyclerView == null) {
            throw new NullPointerException("Recycler View is null");
        }
        return new RecyclerViewPositionHelper(recyclerView);
    }

    public int getItemCount() {
        // If there was no layout manager at creation, the count is 0.
        return layoutManager == null ? 0 : layoutManager.getItemCount();
    }

    public int findFirstVisibleItemPosition() {
        View child = findOneVisibleChild(0, layoutManager.getChildCount());
        return child == null ? RecyclerView.NO_POSITION : recyclerView.getChildAdapterPosition(child);
    }

    View findOneVisibleChild(int fromIndex, int toIndex) {
        OrientationHelper helper = layoutManager.canScrollVertically()
                ? OrientationHelper.createVerticalHelper(layoutManager)
                : OrientationHelper.createHorizontalHelper(layoutManager);
        int start = helper.getStartAfterPadding();
        int end = helper.getEndAfterPadding();
        View first = null;
        int min = Integer.MAX_VALUE;
        for (int i = fromIndex; i < toIndex; i++) {
            View child = layoutManager.getChildAt(i);
            int childStart = helper.getDecoratedStart(child);
            int childEnd = helper.getDecoratedEnd(child);
            int position = recyclerView.getChildAdapterPosition(child);
            // In a staggered grid the children are not in adapter order, so keep the lowest
            // position among those on screen.
            if (childStart < end && childEnd > start && position != RecyclerView.NO_POSITION && position < min) {
                min = position;
                first = child;
            }
        }
        return first;
    }
}
