package com.daltevex.treemap.compute;

public abstract class TreeNode extends TreeElement {

    TreeNode(TableTreeModel treeModel) {
        super(treeModel);
    }

    /**
     * Returns the parent narrowed to a TreeNode. Not named self(), which TreeElement uses for the
     * element itself.
     */
    public TreeNode getParentNode() {
        return (TreeNode) super.getParent();
    }

    /**
     * Delegates to getParentNode(), so a parent that is not a TreeNode throws ClassCastException here. A
     * null parent returns null.
     */
    @Override
    public TreeElement getParent() {
        return getParentNode();
    }

}
