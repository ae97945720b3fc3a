/*
 * A generic RecyclerView adapter over a list of items that inflates each row with data binding.
 * onCreateViewHolder asks the subclass for a layout id per view type and wraps the binding in a
 * BindingHolder. onBindViewHolder attaches click and long-click listeners for the position, then
 * hands the row to the subclass's bindItem. Clicks report the item at the captured position to
 * whichever optional callbacks are set.
 */
package com.lorsario.treelistadapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter {

    protected List<T> items = new ArrayList<>();

    public abstract int getLayoutId(int viewType);
    public abstract void bindItem(BindingHolder holder, int position);

    public OnItemClickCallback<T> onItemClickListener;
    public OnItemLongClickCallback<T> onItemLongClickListener;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder mholder, int position) {

        BindingHolder holder = (BindingHolder) mholder;
        bindClickListeners(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBindingHolder(parent, viewType);
    }

    public BindingHolder createBindingHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), getLayoutId(viewType), parent, false);
        BindingHolder holder = new BindingHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    /**
     * The listeners capture the position at bind time and look the item up only when clicked, so
     * they read the list as it is at that moment.
     */
    public void bindClickListeners(BindingHolder holder, int position) {
        holder.getBinding().getRoot().setOnClickListener(ItemClickListener.create(this, position));
        holder.getBinding().getRoot().setOnLongClickListener(ItemLongClickListener.create(this, position));
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    /**
     * A null list inserts nothing. The insert starts at the old size: 5 items plus 3 new gives
     * size 8 and notifies positions 5 to 7.
     */
    public void addItems(List<T> items) {
        if (items == null) items = new ArrayList<>();
        this.items.addAll(items);
        notifyItemRangeInserted(this.items.size() - items.size(), items.size());
    }

    public void setItems(List<T> items) {
        // The given list itself becomes the backing list, so later changes the caller makes to it
        // show up in the adapter.
        this.items = items == null ? new ArrayList<>() : items;
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return items;
    }

    public void setOnItemClickListener(OnItemClickCallback<T> listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickCallback<T> {
        void accept(T obj);
    }

    public interface OnItemLongClickCallback<T> {
        void accept(T obj);
    }


}
