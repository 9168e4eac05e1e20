package com.daltevex.treemap.view;

import com.daltevex.range.Range;
import com.daltevex.treemap.view.plaf.TreeMapUI;

import javax.swing.JLayeredPane;

/**
 * Swing base of the tree map views: a layered pane, so that notices can lie above the map, painted
 * by a TreeMapUI.
 */
public abstract class TreeMapComponent extends JLayeredPane {
    /**
     * Whether the UI writes how long each paint took; off, as nothing sets it.
     */
    private boolean debug;

    /**
     * This method is public, unlike JComponent's protected setUI, and it accepts only a TreeMapUI.
     */
    public void setUI(TreeMapUI ui) {
        super.setUI(ui);
    }

    public boolean isDebug() {
        return debug;
    }

    /**
     * Shows the given part of the model, animated or at once.
     */
    public abstract void animateTo(boolean animate, double minX, double maxX, double minY, double maxY);

    /**
     * How many times the visible part fits into the whole map.
     */
    public abstract float getZoomLevel();

    public abstract Range getXAxis();

    public abstract Range getYAxis();
}
