/*
 * Runs one pass that brings the model's tree up to date according to its three dirty flags, either
 * as a Callable on the executor or inline through compute. Work cascades: a rebuilt structure
 * forces layout, and layout forces colouring. Cancellation is polled between steps and inside the
 * model's row, layout and colour loops. A cancelled step sets its flag again so the next pass
 * repeats it, and no event is fired.
 */
package com.daltevex.treemap.compute;

import java.util.concurrent.Callable;

public class ComputeTask implements Callable {

    final AbstractTreeMapModel owner;
    /**
     * Volatile, as it is written by the requesting thread and read by the worker thread.
     */
    private volatile boolean cancelled;

    public ComputeTask(AbstractTreeMapModel _owner) {
        owner = _owner;
        cancelled = false;
    }

    public Void compute() {
        try {
            boolean hasNewStructure = false;
            boolean hasNewLayout = false;
            boolean hasNewColors = false;

            // With all flags clear nothing is computed and no event is fired.
            if (owner.structureDirty || owner.layoutDirty || owner.colorDirty) {

                if (isCancelled()) {
                    return null;
                }

                Object result;
                Object displayedRoot;

                // The new tree replaces cachedResult only after every row is attached, so a
                // cancelled build never becomes the root; the displayed root resets to the new
                // tree.
                if (owner.structureDirty) {
                    if (isCancelled()) {
                        result = owner.cachedResult;
                        displayedRoot = owner.displayedRoot;
                    } else {
                        result = owner.computeResult();
                        displayedRoot = result;
                        owner.computeRows(result, this);
                        if (isCancelled()) {
                            owner.structureDirty = true;
                            return null;
                        }
                        hasNewStructure = true;
                        owner.cachedResult = result;
                        owner.displayedRoot = displayedRoot;
                        owner.structureDirty = false;
                        owner.layoutDirty = true;
                    }
                } else {
                    result = owner.cachedResult;
                    displayedRoot = owner.displayedRoot;
                }
                if (owner.layoutDirty) {
                    // Without a size or a displayed root, layout is skipped but still counted as
                    // done, so colouring still follows.
                    if (!isCancelled() && displayedRoot != null && owner.size != null) {
                        owner.layoutNodes(displayedRoot, this);
                    }
                    if (isCancelled()) {
                        owner.layoutDirty = true;
                        return null;
                    }
                    hasNewLayout = true;
                    owner.layoutDirty = false;
                    owner.colorDirty = true;
                }
                if (owner.colorDirty) {
                    // Colors the whole tree from result, not just the displayed subtree.
                    if (!isCancelled() && result != null) {
                        owner.computeLightDirection();
                        owner.colorNodes(result, this);
                    }
                    if (isCancelled()) {
                        owner.colorDirty = true;
                        return null;
                    }
                    hasNewColors = true;
                    owner.colorDirty = false;
                }

                if (!isCancelled()) {
                    owner.fireEvent(new LayoutEvent(hasNewStructure, hasNewLayout, hasNewColors));
                }
            }
        } catch (Throwable e) {
            // Any failure is printed and the pass ends, with the flags left as they stood when it
            // failed.
            e.printStackTrace();
        }
        return null;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void cancel() {
        this.cancelled = true;
    }

    public Object call() {
        return compute();
    }
}
