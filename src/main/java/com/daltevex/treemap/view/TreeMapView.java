package com.daltevex.treemap.view;

import com.daltevex.treemap.compute.TreeMapModel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Shape;

/**
 * What the rendering styles see of the view that they paint; implemented by Swing containers.
 */
public interface TreeMapView {
    TreeMapModel getModel();

    /**
     * The node's shape in screen coordinates.
     */
    Shape getShape(Object node);

    /**
     * This means the same as in TreeMapComponent; it is 1 when the whole map is visible.
     */
    float getZoomLevel();

    Color getBackground();

    Dimension getSize();
}
