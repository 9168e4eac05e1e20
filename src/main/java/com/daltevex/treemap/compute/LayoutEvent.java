package com.daltevex.treemap.compute;

/**
 * Sent to TreeMapListeners when a compute pass ends; the flags tell which stages it recomputed.
 */
public class LayoutEvent {
    private final boolean structureChanged;
    private final boolean layoutChanged;
    private final boolean colorChanged;

    /**
     * The flags are independent and several may be true when one pass recomputes more than one
     * stage.
     */
    public LayoutEvent(boolean structureChanged, boolean layoutChanged, boolean colorChanged) {
        this.structureChanged = structureChanged;
        this.layoutChanged = layoutChanged;
        this.colorChanged = colorChanged;
    }

    public boolean isStructureChanged() {
        return structureChanged;
    }

    public boolean isLayoutChanged() {
        return layoutChanged;
    }

    public boolean isColorChanged() {
        return colorChanged;
    }
}
