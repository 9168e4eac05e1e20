/*
 * An inner tree node keyed by a grouping value. Its children are kept in insertion order in a list
 * and are also indexed by key in a map. The map is held only through a soft reference and is
 * rebuilt from the list when the garbage collector has cleared it. The node reports itself as a
 * leaf until its first child is added.
 */
package com.daltevex.treemap.compute;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParentNode extends TreeNode {

    private final Object key;
    /**
     * Stays null until the first addChild; null means this node is a leaf with zero children.
     */
    private List children;
    // lookup of children by key, rebuilt when the soft reference has been cleared
    private SoftReference childMapCache;


    public ParentNode(Object key, TableTreeModel model) {
        super(model);
        this.key = key;
    }

    @Override
    public int getRowIndex() {
        // -1 marks a node that has no table row of its own.
        return -1;
    }

    @Override
    public int getChildCount() {
        return children != null ? children.size() : 0;
    }


    public boolean isLeaf() {
        return children == null;
    }

    @Override
    public Iterable getChildren() {
        return children != null ? children : Collections.emptyList();
    }

    public void addChild(TreeNode node) {
        if (children == null) {
            children = new ArrayList();
        }
        children.add(node);
        // Links the child, which takes a depth one below this node's.
        node.setParent(this);
        // The child is put in the map after it is added to the list, so a rebuild of the map
        // (which reads the list) and this put agree. If two children share a key, the list keeps
        // both but the map keeps only the later one, so getChild finds the later one.
        getChildMap().put(node.getKey(), node);
    }

    /**
     * Builds the map on first use and again whenever the soft reference has been cleared.
     */
    Map getChildMap() {
        if (childMapCache == null) {
            Map map = buildChildMap();
            childMapCache = new SoftReference(map);
            return map;
        }
        Map map = (Map) childMapCache.get();
        if (map == null) {
            map = buildChildMap();
            childMapCache = new SoftReference(map);
        }
        return map;
    }

    Map buildChildMap() {
        Map map = new HashMap();
        for (TreeNode node : (Iterable<TreeNode>) getChildren()) {
            map.put(node.getKey(), node);
        }
        return map;
    }


    @Override
    public TreeNode getChild(Object key) {
        return (TreeNode) getChildMap().get(key);
    }

    @Override
    public Object getKey() {
        return key;
    }

    @Override
    public void addChild(TreeElement child) {
        addChild((TreeNode) child);
    }
}
