package com.daltevex.treemap.compute;

public abstract class TreeNode extends TreeElement {

    TreeNode(TableTreeModel treeModel) {
        super(treeModel);
    }

    /**
     * Returns the parent narrowed to a TreeNode.
     */
    public TreeNode self() {
        return (TreeNode) super.getParent();
    }

    /**
     * Delegates to self(), so a parent that is not a TreeNode throws ClassCastException here. A
     * null parent returns null.
     */
    @Override
    public TreeElement getParent() {
        return self();
    }

}
