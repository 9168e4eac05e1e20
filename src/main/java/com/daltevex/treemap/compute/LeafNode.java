/*
 * A tree node for one table row. Its key and row index are the row number, and it never has
 * children.
 */
package com.daltevex.treemap.compute;

import java.util.Collections;

public class LeafNode extends TreeNode {

    private final int index;

    public LeafNode(int index, TableTreeModel model) {
        super(model);
        this.index = index;
    }

    @Override
    public int getRowIndex() {
        return index;
    }

    @Override
    public int getChildCount() {
        return 0;
    }


    @Override
    public Iterable getChildren() {
        return Collections.emptyList();
    }

    /**
     * Always throws, so a leaf never accepts children.
     */
    public void rejectChild(LeafNode node) {
        throw new UnsupportedOperationException();
    }


    @Override
    public LeafNode getChild(Object key) {
        return null;
    }

    public boolean isLeaf() {
        return true;
    }

    @Override
    public Object getKey() {
        return index;
    }

    @Override
    public void addChild(TreeElement child) {
        // A child that is not a LeafNode fails the cast before rejectChild is reached.
        rejectChild((LeafNode) child);
    }
}
