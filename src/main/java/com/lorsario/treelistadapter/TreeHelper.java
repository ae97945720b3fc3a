/*
 * Selects the nodes of a tree list that should be shown: roots and nodes whose direct parent is
 * expanded, kept in their input order.
 */
package com.lorsario.treelistadapter;

import java.util.ArrayList;
import java.util.List;

public class TreeHelper {


    public static <S extends TreeNode> List<S> filterVisible(List<S> allNodes) {
        List<S> result = new ArrayList<>();

        for (S node : allNodes)
            if (node.isRoot() || node.isParentExpanded())
                result.add(node);

        return result;
    }
}
