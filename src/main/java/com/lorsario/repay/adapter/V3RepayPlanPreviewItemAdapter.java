/*
 * Maps tree nodes of repay plan items to row layouts. getItemViewType gives a root node the header
 * type and a leaf node the item type, and getLayoutId turns that type into a layout. bindItem is
 * empty, so rows show only what their layouts contain.
 */
package com.lorsario.repay.adapter;

import com.lorsario.repay.R;
import com.lorsario.repay.entity.RepayPlanItemEntity;
import com.lorsario.treelistadapter.BindingHolder;
import com.lorsario.treelistadapter.TreeListViewAdapter;
import com.lorsario.treelistadapter.TreeNode;

public class V3RepayPlanPreviewItemAdapter extends TreeListViewAdapter<RepayPlanItemEntity> {
    /**
     * These view-type codes are shared by getItemViewType and getLayoutId, so the two methods must
     * keep using the same values.
     */
    public static int headerType = 1;
    public static int itemType = 2;

    @Override
    public void bindItem(BindingHolder holder, int position) {

    }

    @Override
    public int getLayoutId(int viewType) {
        if (viewType == headerType) {
            return R.layout.item_planpreview_header;
        } else if (viewType == itemType) {
            return R.layout.item_repay_plan_item;
        } else {
            // Any view type other than 1 or 2 gets layout id 0.
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        TreeNode<RepayPlanItemEntity> node = getVisibleNode(position);
        // Root is tested before leaf, so a root with no children still counts as a header.
        if (node.isRoot()) {
            return headerType;
        } else if (node.isLeaf()) {
            return itemType;
        } else {
            return super.getItemViewType(position);
        }
    }
}
