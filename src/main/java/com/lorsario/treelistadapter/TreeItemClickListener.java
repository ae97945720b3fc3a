/*
 * Click listener for one row of a TreeListViewAdapter. If the adapter is expandable, it first
 * toggles the node at its remembered position. It then passes the visible node at that position to
 * the click callback, read after the toggle has rebuilt the visible list.
 */
package com.lorsario.treelistadapter;

import android.view.View;

final class TreeItemClickListener implements View.OnClickListener {

    private final TreeListViewAdapter adapter;
    private final int position;

    private TreeItemClickListener(TreeListViewAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static View.OnClickListener create(TreeListViewAdapter adapter, int position) {
        return new TreeItemClickListener(adapter, position);
    }


    @Override
    public void onClick(View v) {

        if (adapter.expandable) adapter.toggle(position);

        if (adapter.onItemClickListener != null) {
            adapter.onItemClickListener.accept(adapter.getVisibleNode(position));
        }
    }
}
