/*
 * A node of an expandable tree holding a data value, a parent link and a child list. A node with
 * no parent counts as a root, and one with no children counts as a leaf. Collapsing a node also
 * collapses every descendant, while expanding affects only the node itself.
 */
package com.lorsario.treelistadapter;

import java.util.ArrayList;
import java.util.List;

public class TreeNode<T> {
    private TreeNode<T> parent;
    private List<TreeNode<T>> children;
    private int level;
    private int index;
    private T data;
    private boolean expanded = false;

    public TreeNode(int level,int index) {
        children = new ArrayList<>();
        this.level = level;
        this.index = index;

    }


    public boolean isRoot() {
        return parent == null;
    }

    public boolean isLeaf() {
        return children.size() == 0;
    }

    public boolean isParentExpanded() {
        return parent == null ? false : parent.isExpanded();
    }


    public void setExpanded(boolean expanded) {

        this.expanded = expanded;

        if (!expanded) {
            for (TreeNode child : children)
                child.setExpanded(expanded);
        }
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Sets only this link; the parent's child list is not updated here, so the caller keeps both
     * sides consistent.
     */
    public void setParent(TreeNode<T> parent) {
        this.parent = parent;
    }

    public void setChildren(List<TreeNode<T>> children) {
        this.children = children;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
