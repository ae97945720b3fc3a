/*
 * Click listener for one row of a BaseAdapter: it remembers the row's position and, when clicked,
 * passes the item at that position to the adapter's click callback, doing nothing while no
 * callback is set.
 */
package com.lorsario.treelistadapter;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {

    private final BaseAdapter adapter;
    private final int position;

    private ItemClickListener(BaseAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static View.OnClickListener create(BaseAdapter adapter, int position) {
        return new ItemClickListener(adapter, position);
    }


    @Override
    public void onClick(View v) {

        if (adapter.onItemClickListener != null) {
            adapter.onItemClickListener.accept(adapter.getItem(position));
        }
    }
}
