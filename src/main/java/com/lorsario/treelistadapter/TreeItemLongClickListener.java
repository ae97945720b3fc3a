/*
 * Long-click listener for one row of a TreeListViewAdapter: it passes the visible node at its
 * remembered position to the adapter's long-click callback when one is set, and returns false so
 * the event is not consumed.
 */
package com.lorsario.treelistadapter;

import android.view.View;

final class TreeItemLongClickListener implements View.OnLongClickListener {

    private final TreeListViewAdapter adapter;
    private final int position;

    private TreeItemLongClickListener(TreeListViewAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static View.OnLongClickListener create(TreeListViewAdapter adapter, int position) {
        return new TreeItemLongClickListener(adapter, position);
    }



    @Override
    public boolean onLongClick(View v) {


        if (adapter.onItemLongClickListener != null) {
            adapter.onItemLongClickListener.accept(adapter.getVisibleNode(position));
        }
        return false;
    }
}
