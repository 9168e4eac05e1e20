package com.daltevex.treemap.settings;

/**
 * A settings change; the flags say whether it needs a new structure, a new layout or new colours.
 */
public class SettingsEvent {
    private final boolean structureChanged;
    private final boolean layoutChanged;
    private final boolean colorChanged;

    /**
     * The flags are independent. A change that needs only new colours sets colorChanged alone.
     */
    public SettingsEvent(boolean structureChanged, boolean layoutChanged, boolean colorChanged) {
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
