/*
 * Lays out a RecyclerView like LinearLayoutManager but sizes itself from its content. onMeasure
 * takes each adapter position's view from the recycler through measureChild, measures it, and
 * records its size including margins in the shared childSize buffer. It then recycles the view
 * again. The sizes are summed along the orientation, the cross size comes from the first child,
 * and the totals are then limited by the incoming measure specs. Vertical scrolling can also be
 * switched off with the verticalScrollEnabled flag.
 */
package com.lorsario.repay.widgets;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Linear layout manager whose vertical scrolling depends on verticalScrollEnabled and whose
 * onMeasure measures every child to size the view to its content.
 */
public class SyLinearLayoutManager extends LinearLayoutManager {

    private final int[] tempSize = new int[2];

    private int defaultLimit = 100;
    private boolean verticalScrollEnabled = true;

    /**
     * Reused output buffer for measureChild: index 0 holds the last measured width and index 1 the
     * height, margins included.
     */
    private int[] childSize = new int[2];

    public SyLinearLayoutManager(Context context) {
        super(context);
    }

    public SyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        // Both conditions must hold, so a horizontal manager never scrolls vertically even while
        // the flag is true.
        return verticalScrollEnabled && super.canScrollVertically();
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);

        int height = 0;
        int width = 0;


        // Every adapter item is measured, not only those on screen, so measuring cost grows with
        // getItemCount. Example for a vertical list: children 40, 50 and 60 pixels high, with the
        // first one 300 wide, give height 150 and width 300.
        for (int i = 0; i < getItemCount(); i++) {
            try {
                measureChild(recycler, i, widthSpec, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), childSize);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }

            // Sum the children along the orientation; the other side takes the first child's size.
            if (getOrientation() == HORIZONTAL) {
                width += childSize[0];
                height = i == 0 ? childSize[1] : height;
            } else {
                height += childSize[1];
                width = i == 0 ? childSize[0] : width;
            }

        }

        // Use the given height when the RecyclerView height is exactly specified.
        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
                break;
            case View.MeasureSpec.AT_MOST:
                height = Math.min(height, heightSize);
                break;
            case View.MeasureSpec.UNSPECIFIED:
                break;
        }

        // Width follows the same rules as height: EXACTLY takes the spec size, AT_MOST caps the
        // content width (for example, 500 against a 360 limit gives 360), and UNSPECIFIED keeps
        // the content width.
        setMeasuredDimension(widthMode == View.MeasureSpec.EXACTLY ? widthSize
                : widthMode == View.MeasureSpec.AT_MOST ? Math.min(width, widthSize) : width, height);
    }

    /**
     * Fills size with the view's measured dimensions plus its layout margins. The view goes back
     * to the recycler right after measuring, so no child stays attached. A null view leaves size
     * as it was.
     */
    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] size) {
        View view = recycler.getViewForPosition(position);
        if (view == null) return;

        RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();

        // Width uses the parent's spec directly, while height is resolved from heightSpec, the
        // vertical padding and the child's own layout height.
        view.measure(widthSpec,
                ViewGroup.getChildMeasureSpec(heightSpec,
                        getPaddingTop() + getPaddingBottom(),
                        p.height)
        );
        size[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
        size[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
        recycler.recycleView(view);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
    }


}
