/*
 * Long-click listener for one row of a BaseAdapter: it passes the item at its remembered position
 * to the adapter's long-click callback if one is set. It never consumes the event.
 */
package com.lorsario.treelistadapter;

import android.view.View;

final class ItemLongClickListener implements View.OnLongClickListener {

    private final BaseAdapter adapter;
    private final int position;

    private ItemLongClickListener(BaseAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static View.OnLongClickListener create(BaseAdapter adapter, int position) {
        return new ItemLongClickListener(adapter, position);
    }



    @Override
    public boolean onLongClick(View v) {


        if (adapter.onItemLongClickListener != null) {
            adapter.onItemLongClickListener.accept(adapter.getItem(position));
        }
        return false;
    }
}
