/*
 * Swing panel that draws a TreeMapModel through world-to-screen scales and answers hit tests in
 * screen coordinates. Two linked ranges and their scales define the visible part of the model.
 * setModel wires listeners that recompute the layout, clear cached shapes or repaint when the
 * model, its view settings or the scales change. getShape turns a model shape into a cached screen
 * shape, and getOutline, the object lookups and the rubber-band selection all build on it.
 * setModel must run before any shape or outline is requested, because it creates the cache.
 */
package com.daltevex.treemap.view;

import com.daltevex.data.DataListener;
import com.daltevex.properties.ValueListener;
import com.daltevex.range.DefaultRange;
import com.daltevex.range.MutableRange;
import com.daltevex.range.Range;
import com.daltevex.scale.MutableScale;
import com.daltevex.scale.RangeLink;
import com.daltevex.scale.RangeScale;
import com.daltevex.scale.Scale;
import com.daltevex.scale.ScaleTransforms;
import com.daltevex.treemap.compute.TreeMapListener;
import com.daltevex.treemap.compute.TreeMapModel;
import com.daltevex.treemap.view.layer.Layer;
import com.daltevex.treemap.view.layer.ModelLayer;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TreeMapPanel extends TreeMapComponent implements TreeMapView {
    /**
     * Null until setModel; onResize, updateLayout and getObjectAt handle that case.
     */
    private TreeMapModel model;

    /**
     * Visible x interval in world coordinates; updateLayout sets its limits to the full layout
     * bounds.
     */
    private final MutableRange xRange;

    private final MutableRange yRange;

    /**
     * Maps world x values to screen pixels; a change in either scale clears the shape cache.
     */
    private final MutableScale xScale;

    private final MutableScale yScale;

    /**
     * ModelLayer is the first foreground layer, added by the constructor; getForegroundLayers and
     * getBackgroundLayers return these lists as Iterables.
     */
    private final List foregroundLayers;

    private final List backgroundLayers;

    /**
     * Rubber-band rectangle in world coordinates; its width and height become negative when the
     * drag goes left or up from the anchor.
     */
    private Rectangle2D selection;

    /**
     * Set to true by markDirty and clearCache.
     */
    private boolean dirty = true;

    /**
     * Only decides whether onResize forwards the panel size to the model.
     */
    private final boolean cacheEnabled;

    /**
     * Screen-space shapes keyed by model object; replaced in setModel and emptied by clearCache.
     */
    private Map shapeCache;

    /**
     * Each listener is kept in a field so that setModel can remove exactly the instance it added
     * earlier.
     */
    private final TreeMapListener modelListener = new ModelListener(this);

    private final ValueListener repaintListener = new ModelRepaintListener(this);

    private final DataListener dataListener = new DataRepaintListener(this);

    private final ValueListener viewportListener = new ViewportUpdateListener(this);

    private final ValueListener layoutListener = new ModelUpdateListener(this);

    private final ValueListener boundsListener = new LayoutUpdateListener(this);

    public TreeMapPanel() {
        this(true);
    }

    public TreeMapPanel(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
        foregroundLayers = new ArrayList();
        backgroundLayers = new ArrayList();

        // A newly created component has size 0 by 0, so the ranges and scales start empty until
        // updateLayout runs with a real size.
        final Dimension panelSize = getSize();
        xRange = new DefaultRange(0, panelSize.width, 0, panelSize.width);
        yRange = new DefaultRange(0, panelSize.height, 0, panelSize.height);
        xScale = new RangeScale(xRange, panelSize.width);
        yScale = new RangeScale(yRange, panelSize.height, true, true);
        new RangeLink(xRange, yRange);
        xScale.addListener(new XAxisChangeListener(this));
        yScale.addListener(new YAxisChangeListener(this));

        addComponentListener(new ResizeListener(this));
        addForegroundLayer(new ModelLayer());

        // With no model yet, this call does nothing.
        onResize();
    }

    final void onResize() {
        final Dimension size = getSize();
        if (model != null && cacheEnabled) {
            model.setSize(size);
        }
    }

    /**
     * Example: with no model, a 400 by 300 panel gives bounds (0, 0, 400, 300), x limits 0 to 400,
     * and a range starting at 0 with extent 400. With a model, the rendering computes the bounds
     * from the model's size instead.
     */
    final void updateLayout() {
        final Rectangle bounds;
        final Dimension panelSize = getSize();
        if (model == null || model.getSize() == null) {
            bounds = new Rectangle(0, 0, panelSize.width, panelSize.height);
        } else {
            bounds = model.getViewSettings().getRendering().computeBounds(this, model.getSize());
        }

        // Set the limits of both ranges
        xRange.setLimits(bounds.x, bounds.x + bounds.width);
        yRange.setLimits(bounds.y, bounds.y + bounds.height);
        // Set actual range
        xRange.setRange(bounds.x, bounds.width);
        yRange.setRange(bounds.y, bounds.height);
        xScale.setScreenSize(panelSize.width);
        yScale.setScreenSize(panelSize.height);
    }

    /**
     * Requires a non-null model. The old model loses the same listener instances before the new
     * one gets them, so no listener is registered twice. The fresh cache drops the old model's
     * shapes. onResize runs before updateLayout because updateLayout reads the size that onResize
     * may have stored in the model.
     */
    public void setModel(TreeMapModel model) {
        if (this.model != null) {
            this.model.removeListener(modelListener);
            this.model.getSortModel().removeListener(repaintListener);
            this.model.getImageSource().removeListener(repaintListener);
            this.model.getFilterModel().removeListener(repaintListener);
            this.model.getHighlighter().removeListener(dataListener);
            this.model.getSelector().removeListener(dataListener);
            this.model.getViewSettings().getHeightModel().removeListener(layoutListener);
            this.model.getViewSettings().getLabelingModel().removeListener(viewportListener);
            this.model.getViewSettings().getBorderModel().removeListener(boundsListener);
        }
        this.model = model;
        this.shapeCache = new HashMap();
        model.addListener(modelListener);
        model.getSortModel().addListener(repaintListener);
        model.getImageSource().addListener(repaintListener);
        model.getFilterModel().addListener(repaintListener);
        model.getHighlighter().addListener(dataListener);
        model.getSelector().addListener(dataListener);
        model.getViewSettings().getHeightModel().addListener(layoutListener);
        model.getViewSettings().getLabelingModel().addListener(viewportListener);
        model.getViewSettings().getBorderModel().addListener(boundsListener);
        onResize();
        updateLayout();
    }

    public TreeMapModel getModel() {
        return model;
    }

    /**
     * Adding a foreground layer also marks the panel dirty; adding a background layer only
     * repaints.
     */
    public void addForegroundLayer(Layer layer) {
        foregroundLayers.add(layer);
        markDirty();
    }

    public void addBackgroundLayer(Layer layer) {
        backgroundLayers.add(layer);
        repaint();
    }

    void markDirty() {
        dirty = true;
        repaint();
    }

    void clearCache() {
        dirty = true;
        shapeCache.clear();
        repaint();
    }

    /**
     * On a cache miss the screen shape is computed once and kept until clearCache or setModel. A
     * rectangle uses the model bounds and maps its edges through the scales to whole pixels,
     * giving width x2 - x1. Any other shape goes through the scales' affine transform.
     */
    public Shape getShape(Object object) {
        Shape shape = (Shape)shapeCache.get(object);
        if (shape == null) {
            shape = model.getShape(object);
            if (shape instanceof Rectangle2D) {
                final Rectangle2D rect = model.getBounds(object);
                final int x1 = xScale.toScreen(rect.getMinX());
                final int x2 = xScale.toScreen(rect.getMaxX());
                final int y1 = yScale.toScreen(rect.getMinY());
                final int y2 = yScale.toScreen(rect.getMaxY());
                shape = new Rectangle(x1, y1, x2 - x1, y2 - y1);
            } else {
                shape = ScaleTransforms.createTransform(xScale, yScale).createTransformedShape(shape);
            }
            shapeCache.put(object, shape);
        }
        return shape;
    }

    /**
     * Inner shape that the rendering derives from the screen shape; every hit test uses this
     * outline.
     */
    public Shape getOutline(Object object) {
        return model.getViewSettings().getRendering().getInnerShape(this, model, object, getShape(object));
    }

    public MutableRange getXRange() {
        return xRange;
    }

    public MutableRange getYRange() {
        return yRange;
    }

    public Scale getXScale() {
        return xScale;
    }

    public Scale getYScale() {
        return yScale;
    }

    public Iterable getForegroundLayers() {
        return foregroundLayers;
    }

    public Iterable getBackgroundLayers() {
        return backgroundLayers;
    }

    /**
     * Always applies the ranges at once, ignoring the animate flag; LicenseOverlayTreeMap
     * overrides this method to animate.
     */
    @Override
    public void animateTo(boolean animate, double minX, double maxX, double minY, double maxY) {
        getXRange().setRange(minX, maxX - minX);
        getYRange().setRange(minY, maxY - minY);
    }

    /**
     * Returns null when there is no model or point, when there is no displayed root, when the
     * point lies outside the root's outline, or when the deepest object found is highlighted.
     */
    public Object getObjectAt(Point p) {
        if (model == null || p == null) {
            return null;
        }
        Object result = null;
        Object root = model.getDisplayedRoot();
        if (root != null) {
            Shape shape = getOutline(root);
            if (shape != null && shape.contains(p.getX(), p.getY())) {
                Object found	= findObjectAt(model, root, p);
                if (!model.getHighlighter().isHighlighted(found)) {
                    result = found;
                }
            }
        }
        return result;
    }

    /**
     * Descends into the first child, in getChildren order, whose outline contains the point.
     * Returns the deepest such node, or the node itself when no child matches.
     */
    private Object findObjectAt(TreeMapModel table, Object node, Point p) {
        for (Object child : table.getChildren(node)) {
            Shape shape = getOutline(child);
            if (shape != null && shape.contains(p.getX(), p.getY())) {
                return findObjectAt(table, child, p);
            }
        }
        return node;
    }

    /**
     * Returns null for a null model or rectangle; otherwise returns the leaves whose outlines
     * intersect viewRect, including the root when the root is itself a leaf.
     */
    public List getObjectsIn(Rectangle viewRect) {
        if (model == null || viewRect == null) {
            return null;
        }
        List list = new ArrayList();
        Object root = model.getDisplayedRoot();
        if (getOutline(root).intersects(viewRect)) {
            if (model.isLeaf(root)) {
                list.add(root);
            }
            collectObjectsIn(model, root, viewRect, list);
        }
        return list;
    }

    /**
     * Inner nodes that intersect are searched but not listed, and a child that misses the
     * rectangle is skipped along with its whole subtree. Returns the node it was given.
     */
    private Object collectObjectsIn(TreeMapModel table, Object node, Rectangle viewRect, List list) {
        for (Object child : table.getChildren(node)) {
            if (getOutline(child).intersects(viewRect)) {
                if (table.isLeaf(child)) {
                    list.add(child);
                }
                collectObjectsIn(table, child, viewRect, list);
            }
        }
        return node;
    }

    /**
     * The anchor is stored in world coordinates, so the screen rectangle follows later pans and
     * zooms.
     */
    public void beginSelection(int mouseX, int mouseY) {
        double xNew = getXScale().toWorld(mouseX);
        double yNew = getYScale().toWorld(mouseY);
        selection = new Rectangle2D.Double(xNew, yNew, 0, 0);

        repaint();
    }

    /**
     * Keeps the anchor and stretches the rectangle to the new point: dragging from x 50 back to x
     * 20 gives width -30. Does nothing when no selection is in progress.
     */
    public void updateSelection(int mouseX, int mouseY) {
        if (selection != null) {
            double xNew = getXScale().toWorld(mouseX);
            double yNew = getYScale().toWorld(mouseY);
            selection.setRect(selection.getX(), selection.getY(), xNew - selection.getX(), yNew - selection.getY());

            repaint();
        }
    }

    public void endSelection() {
        if (selection != null) {
            selection = null;
            repaint();
        }
    }

    public Rectangle2D getSelection() {
        return selection;
    }

    /**
     * A negative width makes getMinX larger than getMaxX, and the scales may also flip direction.
     * The ends are therefore swapped to give a rectangle of non-negative size. Returns null when
     * there is no selection.
     */
    public Rectangle getSelectionRect() {
        if (selection != null) {
            int x1 = getXScale().toScreen(selection.getMinX());
            int y1 = getYScale().toScreen(selection.getMinY());
            int x2 = getXScale().toScreen(selection.getMaxX());
            int y2 = getYScale().toScreen(selection.getMaxY());

            if (x1 > x2) {
                final int x1_ = x1;
                x1 = x2;
                x2 = x1_;
            }
            if (y1 > y2) {
                final int y1_ = y1;
                y1 = y2;
                y2 = y1_;
            }

            return new Rectangle(x1, y1, x2 - x1, y2 - y1);
        }
        return null;
    }

    /**
     * Full x span divided by the visible extent: limits 0 to 400 with extent 100 give 4.0, and
     * showing the whole layout gives 1.0. An extent of 0 gives infinity or NaN.
     */
    @Override
    public float getZoomLevel() {
        double w = xRange.getExtent();
        double v0 = xRange.getMinimum();
        double v1 = xRange.getMaximum();
        return (float)((v1 - v0) / w);
    }

    @Override
    public Range getYAxis() {
        return getYRange();
    }

    @Override
    public Range getXAxis() {
        return getXRange();
    }

}
