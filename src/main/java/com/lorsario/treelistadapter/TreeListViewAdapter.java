/*
 * Shows a tree of TreeNode items as a flat list. allNodes holds every node and visibleNodes holds
 * the subset that TreeHelper.filterVisible lets through. Counting, item lookup and getItems all
 * use the visible subset. Rows get tree-aware click listeners, and toggle flips a node's expansion
 * and refilters the whole list.
 */
package com.lorsario.treelistadapter;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class TreeListViewAdapter<T> extends BaseAdapter<TreeNode<T>> {

    protected List<TreeNode<T>> allNodes = new ArrayList<>();
    protected List<TreeNode<T>> visibleNodes = new ArrayList<>();

    public boolean expandable = true;

    @Override
    public TreeNode<T> getItem(int position) {
       return getVisibleNode(position);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder mholder, int position) {
        BindingHolder holder = (BindingHolder) mholder;
        bindClickListeners(holder, position);
    }

    @Override
    public void bindClickListeners(BindingHolder holder, int position) {
        holder.getBinding().getRoot().setOnClickListener(TreeItemClickListener.create(this, position));
        holder.getBinding().getRoot().setOnLongClickListener(TreeItemLongClickListener.create(this, position));
        bindItem(holder, position);
    }

    /**
     * Leaves are ignored. The visible list is rebuilt from all nodes, so the positions of many
     * rows can shift, which is why the whole data set is reported changed.
     */
    public void toggle(int rawPosition) {
        TreeNode node = getVisibleNode(rawPosition);

        if (node != null) {
            if (!node.isLeaf()) {
                node.setExpanded(!node.isExpanded());
                visibleNodes = TreeHelper.filterVisible(allNodes);
                notifyDataSetChanged();
            }
        }
    }

    public void setExpandable(boolean expandable) {
        this.expandable = expandable;
    }

    @Override
    public int getItemCount() {
        return visibleNodes.size();
    }


    public TreeNode<T> getVisibleNode(int position) {
        return visibleNodes.get(position);
    }



    @Override
    public List<TreeNode<T>> getItems() {
        return visibleNodes;
    }

    /**
     * Only the new nodes are filtered and appended. With 4 visible rows and 5 added nodes of which
     * 2 pass the filter, rows 4 and 5 are inserted. Visibility depends on the parents' expansion
     * at the time of adding.
     */
    @Override
    public void addItems(List items) {
        if (items == null) items = new ArrayList<>();
        this.allNodes.addAll(items);
        List visible = TreeHelper.filterVisible(items);
        this.visibleNodes.addAll(visible);
        notifyItemRangeInserted(this.visibleNodes.size() - visible.size(), visible.size());
    }

    /**
     * The passed list itself becomes allNodes; a null list empties the adapter.
     */
    @Override
    public void setItems(List nodes) {
        if (nodes == null) nodes = new ArrayList<>();
        this.allNodes = nodes;
        visibleNodes = TreeHelper.filterVisible(nodes);
        notifyDataSetChanged();
    }


}
