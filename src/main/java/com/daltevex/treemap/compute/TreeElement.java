/*
 * A treemap node works out its weight (its share of area) from a size column, lays out its
 * children inside nested shapes, aggregates column values for inner nodes and paints a cached,
 * shaded image. computeLayout first computes weights across the subtree, then gives the root the
 * full model size and calls layoutChildren. layoutChildren asks the chosen algorithm which
 * branches to place, and places each one's sorted children inside its shape. Inner-node values
 * stay cached per column until computeWeight clears them. A color change drops the cached image; a
 * shape change drops both the image and the shading model, which builds on the parent's model.
 */
package com.daltevex.treemap.compute;

import com.daltevex.treemap.settings.aggregation.ColorSetting;
import com.daltevex.treemap.settings.aggregation.ColumnSettings;
import com.daltevex.treemap.settings.layout.PaletteChoice;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.WritableRaster;
import java.lang.ref.SoftReference;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * A treemap element
 */
public abstract class TreeElement implements MutableCellData {

    /**
     * Share of area set by computeWeight; it is never negative, and NaN or infinite results become
     * 0.
     */
    private double weight;

    /**
     * Sum of the children's weights, set only for inner nodes and passed to the layout as the area
     * to share out; leaves keep 1.0.
     */
    private double totalWeight;

    private Shape shape;

    private final TreeMapModel model;

    private Color color;

    /**
     * Shading model built by getShadingModel; reset whenever the shape changes.
     */
    private ShadingModel cachedLayout;

    /**
     * Held softly, so the garbage collector may clear the image under memory pressure; getImage
     * then paints it again.
     */
    private SoftReference cachedImage;
    
    /**
     * Aggregated values of inner nodes by column index; created on the first getValueAt and
     * emptied by clearValueCache.
     */
    private Map valueCache;

    /*
     * Parent
     */

    private TreeElement parent;

    /**
     * 0 for the root; setParent sets it to the parent's depth plus one.
     */
    private int depth;

    protected TreeElement(TreeMapModel model) {
        weight = 1.0;
        totalWeight = 1.0;
        color = Color.lightGray;
        this.model = model;
        depth = 0;
    }

    public abstract int getChildCount();

    public int getDepth() {
        return depth;
    }

    public TreeElement getParent() {
        return parent;
    }

    public boolean isRoot() {
        return parent == null;
    }

    public abstract Iterable getChildren();

    public abstract void addChild(TreeElement branch);

    public void setParent(TreeElement branch) {
        parent = branch;
        // The parent must be non-null, and its depth is read now, so a parent's depth must be
        // final before its children are attached.
        depth = getParent().getDepth() + 1;
    }

    /*
     * Label: Name
     */

    public abstract TreeElement getChild(Object value);

    /**
     * Used as the label when no column supplies one.
     */
    public abstract Object getKey();

    /**
     * Returns the row index used to look up column values.
     */
    public abstract int getRowIndex();

    /**
     * Returns the label of this element, taken from the label column, else from the first column, else from the name.
     */
    public String getLabel() {
        // A label column is used when one is set, it has data and the row index is non-negative; a
        // null cell then gives a null label, with no fallback to later sources.
        if (model.getViewSettings().getLabelModel().getValue() != null) {
            ColumnInfo column = (ColumnInfo) model.getViewSettings().getLabelModel().getValue();
            if (column.hasColumn() && getRowIndex() >= 0) {
                if (column.isNumeric()) {
                    Object value = column.getValueAt(getRowIndex());
                    if (value != null) {
                        return value.toString();
                    } else {
                        return null;
                    }
                } else {
                    Object value = column.getValueAt(getRowIndex());
                    if (value != null) {
                        return value.toString();
                    } else {
                        return null;
                    }
                }
            }
        }
        // Otherwise the first model column is tried under the same row rule; when it has no data,
        // or the row index is negative, the key's text is used.
        if (model.getColumns() != null && !model.getColumns().isEmpty()) {
            ColumnInfo column = (ColumnInfo) model.getColumns().get(0);
            if (column.hasColumn() && getRowIndex() >= 0) {
                if (column.isNumeric()) {
                    Object value = column.getValueAt(getRowIndex());
                    if (value != null) {
                        return value.toString();
                    } else {
                        return null;
                    }
                } else {
                    Object value = column.getValueAt(getRowIndex());
                    if (value != null) {
                        return value.toString();
                    } else {
                        return null;
                    }
                }
            } else {
                if (getKey() != null) {
                    return getKey().toString();
                } else {
                    return null;
                }
            }
        } else {
            if (getKey() != null) {
                return getKey().toString();
            } else {
                return null;
            }
        }
    }

    /**
     * Weights are computed even when the model has no size yet; then the result is false.
     * Otherwise it passes on the layoutChildren result, which is true only when cancelled.
     */
    public boolean computeLayout(ComputeTask task) {
        computeWeight(task);
        Dimension offScreenSize = model.getSize();
        if (offScreenSize != null) {
            setShape(new Rectangle(0, 0, offScreenSize.width, offScreenSize.height));
            return layoutChildren(task);
        } else {
            return false;
        }
    }

    public Color getColor() {
        return color;
    }

    /*
     * Values
     */

    public Object getValueAt(int columnIndex) {
        // Leaves read straight from the model; only inner nodes aggregate and cache.
        if (isLeaf()) {
            return model.getValueAt(self(), columnIndex);
        } else if (valueCache == null) {
            // Creates the cache and calls again once, so the lookup below always runs with a
            // non-null map.
            valueCache = new HashMap();
            return getValueAt(columnIndex);
        } else {
            if (valueCache.containsKey(columnIndex)) {
                return valueCache.get(columnIndex);
            } else {
                if (Number.class.isAssignableFrom(model.getColumnType(columnIndex))) {
                    ColumnSettings columnSetting = model.getColumnSettings(columnIndex);
                    // SUM aggregates the values of the direct children, which may themselves be
                    // aggregated, and skips highlighted children. A child with a null value keeps
                    // a zero slot: children 2, null, 5 pass [2, 0, 5] to aggregate.
                    if (columnSetting == ColorSetting.SUM) {
                        int n = 0;
                        for (TreeElement child : (Iterable<TreeElement>) getChildren()) {
                            if (!model.getSelector().isHighlighted(child)) {
                                n++;
                            }
                        }
                        double[] values = new double[n];
                        int i = 0;
                        for (TreeElement child : (Iterable<TreeElement>) getChildren()) {
                            if (!model.getSelector().isHighlighted(child)) {
                                Number number = (Number) child.getValueAt(columnIndex);
                                if (number != null) {
                                    values[i] = number.doubleValue();
                                }
                                i++;
                            }
                        }
                        Double result = columnSetting.aggregate(values);
                        valueCache.put(columnIndex, result);
                        return result;
                    } else {
                        // Other settings look past intermediate nodes to the raw values of each
                        // non-highlighted descendant leaf. A first pass counts the non-null
                        // values, which sizes the array.
                        int n = 0;
                        for (TreeElement child : (Iterable<TreeElement>) model.getDescendants(self())) {
                            if (model.isLeaf(child) && !model.getSelector().isHighlighted(child)) {
                                Number number = (Number) model.getValueAt(child, columnIndex);
                                if (number != null) {
                                    n++;
                                }
                            }
                        }
                        double[] values = new double[n];
                        int i = 0;
                        for (TreeElement child : (Iterable<TreeElement>) model.getDescendants(self())) {
                            if (model.isLeaf(child) && !model.getSelector().isHighlighted(child)) {
                                Number number = (Number) model.getValueAt(child, columnIndex);
                                if (number != null) {
                                    // The bound keeps the second pass within the array sized by
                                    // the first count.
                                    if (i < values.length) {
                                        values[i] = number.doubleValue();
                                        i++;
                                    }
                                }
                            }
                        }
                        Double result = columnSetting.aggregate(values);
                        valueCache.put(columnIndex, result);
                        return result;
                    }
                } else if (String.class.isAssignableFrom(model.getColumnType(columnIndex))) {
                    // Non-highlighted children must agree, with nulls ignored: "x", null, "x"
                    // gives "x", while "x", "y" gives null. String results are not cached, so each
                    // call scans the children again.
                    String value = null;
                    for (TreeElement child : (Iterable<TreeElement>) getChildren()) {
                        if (!model.getSelector().isHighlighted(child)) {
                            String childValue = (String) child.getValueAt(columnIndex);
                            if (childValue == null) {
                                continue;
                            }
                            if (value == null) {
                                value = childValue;
                            } else if (!value.equals(childValue)) {
                                value = null;
                                break;
                            }
                        }
                    }
                    return value;
                } else {
                    // Other column types have no aggregated value
                    return null;
                }
            }
        }
    }

    /* Properties */

    public double getWeight() {
        return weight;
    }

    public double getTotalWeight() {
        return totalWeight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public Shape getShape() {
        return shape;
    }

    /*
     * Layout algorithm
     */

    protected boolean layoutChildren(ComputeTask task) {
        // Cancellation returns true, a completed layout false.
        if (task.isCancelled()) {
            return true;
        }
        PaletteChoice layout = model.getViewSettings().getAlgorithm();
        for (TreeElement branch : (Iterable<TreeElement>) layout.getChildren(model, self())) {
            if (task.isCancelled()) {
                return true;
            }
            if (!branch.isLeaf()) {
                // The children are copied into an array so the ordering setting can sort them
                // before layout.
                MutableCellData[] children = new MutableCellData[branch.getChildCount()];
                int i = 0;
                for (TreeElement child : (Iterable<TreeElement>) branch.getChildren()) {
                    children[i] = child;
                    i++;
                }
                MutableCellData[] bestRepresentation = model.getViewSettings().getOrdering().sort(children);
                if (bestRepresentation.length > 0) {
                    Shape vp = branch.getShape();

                    // Polygon shapes go to the layout unchanged, with no border inset and no label
                    // adjustment.
                    if (vp instanceof Polygon) {
                        Shape viewport = branch.getShape();
                        if (viewport != null && !branch.isLeaf()) {
                            layout.layout(viewport, branch, bestRepresentation, branch.getTotalWeight());
                        }
                        continue;
                    }

                    Rectangle2D viewport;

                    // A branch with no shape yet uses the full model area.
                    if (branch.getShape() != null) {
                        viewport = branch.getBounds();
                    } else {
                        viewport = new Rectangle2D.Double(0, 0, model.getSize().width, model.getSize().height);
                    }

                    if (viewport != null && !branch.isLeaf()) {
                        Rectangle2D targetViewport;
                        // Non-root branches lose room first for the border and then for the label;
                        // the root uses its whole area.
                        if (!branch.isRoot()) {
                            targetViewport = model.getViewSettings().getBorderSetting().inset(viewport);
                            targetViewport = model.getViewSettings().getLabelRenderer().adjust(model, targetViewport, branch);
                        } else {
                            targetViewport = viewport;
                        }
                        layout.layout(targetViewport, branch, bestRepresentation, branch.getTotalWeight());
                    }
                }
            }
        }
        // After every branch is placed, the algorithm gets a final pass over the full model area;
        // this needs a non-null model size, which computeLayout checks.
        layout.arrangeChildren(new Rectangle2D.Double(0, 0, model.getSize().width, model.getSize().height), model, self());
        
        return false;
    }

    /*
     * Computes the relative surface (weight) of the element.
     */

    protected void computeWeight(ComputeTask task) {
        // A null task cannot be cancelled. Cached aggregates are cleared so later values reflect
        // the new weights and filters.
        if (task == null || !task.isCancelled()) {
            clearValueCache();
            double w;
            // Filtered nodes, when filtered ones are hidden, or excluded nodes, when excluded ones
            // are hidden, get zero weight. For an inner node this also skips its children, so
            // their weights and totalWeight keep their earlier values.
            if ((Boolean) model.getViewSettings().getHideFiltered().getValue() && model.getSelector().isHighlighted(self())) {
                w = 0;
            } else if ((Boolean) model.getViewSettings().getHideExcluded().getValue() && model.getHighlighter().isHighlighted(self())) {
                w = 0;
            } else {
                ColumnInfo mapper = (ColumnInfo) model.getViewSettings().getSizeModel().getValue();
                if (isLeaf()) {
                    // A leaf with a size column that is not the root maps its value through the
                    // transform between the column's minimum and maximum. Dates use milliseconds.
                    // A null value or another type gives 0, and a leaf with no size column gives
                    // 1.
                    if (mapper.hasColumn() && !isRoot()) {
                        Object value = model.getValueAt(self(), mapper.getColumnIndex());
                        if (value != null) {
                            Double maxValue = model.getMaxValue(mapper);
                            Double minValue = model.getMinValue(mapper);
                            if (value instanceof Number) {
                                Number number = (Number) value;
                                w = model.getViewSettings().getTransform().transform(number.doubleValue(), minValue, maxValue);
                            } else if (value instanceof Date) {
                                Date date = (Date) value;
                                w = model.getViewSettings().getTransform().transform(date.getTime(), minValue, maxValue);
                            } else {
                                w = 0.0;
                            }
                        } else {
                            w = 0.0;
                        }
                    } else {
                        w = 1.0;
                    }
                } else {
                    int surfaceMapperIndex = mapper.getColumnIndex();
                    ColumnSettings columnSetting = model.getColumnSettings(surfaceMapperIndex);
                    int n = getChildCount();
                    double[] values = new double[n];
                    int i = 0;
                    // The children's weights are computed first, because both the total and the
                    // aggregate below read them.
                    for (TreeElement child : (Iterable<TreeElement>) getChildren()) {
                        child.computeWeight(task);
                        values[i] = child.getWeight();
                        i++;
                    }
                    totalWeight = ColorSetting.SUM.aggregate(values);
                    // SUM, or no size column, gives the children's total.
                    if (columnSetting == ColorSetting.SUM) {
                        w = totalWeight;
                    } else if (!mapper.hasColumn()) {
                        w = totalWeight;
                    } else {
                        // Otherwise the setting aggregates the weights of the non-highlighted
                        // descendant leaves whose size value is non-null. A null result falls back
                        // to the count of those leaves, so four such leaves give a weight of 4.
                        n = 0;
                        for (TreeElement child : (Iterable<TreeElement>) model.getDescendants(self())) {
                            if (model.isLeaf(child) && !model.getSelector().isHighlighted(child)) {
                                Number number = (Number) model.getValueAt(child, surfaceMapperIndex);
                                if (number != null) {
                                    n++;
                                }
                            }
                        }
                        values = new double[n];
                        i = 0;
                        for (TreeElement child : (Iterable<TreeElement>) model.getDescendants(self())) {
                            if (model.isLeaf(child) && !model.getSelector().isHighlighted(child)) {
                                Number number = (Number) model.getValueAt(child, surfaceMapperIndex);
                                if (number != null) {
                                    if (i < values.length) {
                                        values[i] = child.getWeight();
                                        i++;
                                    }
                                }
                            }
                        }
                        Double result = columnSetting.aggregate(values);
                        if (result != null) {
                            w = result;
                        } else {
                            w = n;
                        }
                    }
                }
            }
            // NaN or infinity becomes 0 and negatives are clamped, so -2.5 becomes 0.
            if (Double.isInfinite(w) || Double.isNaN(w)) {
                weight = 0;
            } else {
                weight = Math.max(0.0, w);
            }
        }
    }

    public void clearValueCache() {
        // Empties the map but keeps it, so getValueAt skips creating it again.
        if (valueCache != null) {
            valueCache.clear();
        }
    }

    /*
     * Coloring
     */

    public void setColor(Color color) {
        this.color = color;
        // Node cache
        if (cachedImage != null) {
            BufferedImage image = (BufferedImage) cachedImage.get();
            if (image != null) {
                image.flush();
            }
            cachedImage = null;
        }
    }

    /*
     * Layout
     */

    public void setShape(Shape shape) {
        // Only a changed shape resets the caches, so repeating the same layout keeps the shading
        // model and the image.
        if (this.shape == null || !this.shape.equals(shape)) {
            this.shape = shape;
            // Shading model cache
            cachedLayout = null;
            // Node cache
            if (cachedImage != null) {
                BufferedImage image = (BufferedImage) cachedImage.get();
                if (image != null) {
                    image.flush();
                }
                cachedImage = null;
            }
        }
    }

    public Rectangle2D getBounds() {
        // Requires that a shape has been set.
        return shape.getBounds2D();
    }

    @Override
    public String toString() {
        // May return null when getLabel finds no value.
        return getLabel();
    }

    /**
     * This will compute the shading layout for a node. The parent's layout is computed as well and each
     * child node layout is built on top of the parent's node layout.
     *
     * @return returns the layout or null if the node has no parent
     */
    ShadingModel getShadingModel() {
        // Cached value ?
        if (cachedLayout != null) {
            return cachedLayout;
        }
        // Compute a new value
        ShadingModel layout = null;
        TreeElement parent = getParent();
        // The root has no shading model. Children of the root start a new one from their bounds,
        // while deeper nodes build on the parent's model, computing and caching up the chain as
        // needed.
        if (parent != null) {
            Rectangle rect;
            if (shape instanceof Rectangle) {
                rect = (Rectangle) getShape();
            } else {
                rect = getShape().getBounds();
            }
            // Integer pixel bounds: x=10 and width=30 give minX 10 and maxX 40.
            int minY = rect.y;
            int maxY = rect.y + rect.height;
            int minX = rect.x;
            int maxX = rect.x + rect.width;
            if (parent.getParent() == null) {
                // Build root layout
                layout = new ShadingModel(model, minX, maxX, rect.width, minY, maxY, rect.height);
            } else {
                // Build sub-layout
                layout = new ShadingModel(parent.getShadingModel(), model, minX, maxX, rect.width, minY, maxY, rect.height);
            }
        }
        // Save for cache
        cachedLayout = layout;
        return layout;
    }

    public BufferedImage getImage() {
        BufferedImage image;
        // Painted on first use, or again after the soft reference was cleared.
        if (cachedImage == null) {
            image = createImage();
            cachedImage = new SoftReference(image);
        } else {
            image = (BufferedImage) cachedImage.get();
            if (image == null) {
                image = createImage();
                cachedImage = new SoftReference(image);
            }
        }
        return image;
    }

    private BufferedImage createImage() {
        Rectangle rect;
        if (shape instanceof Rectangle) {
            rect = (Rectangle) getShape();
        } else {
            rect = getShape().getBounds();
        }
        // At least 1 by 1, so a zero-size cell still gets a valid image.
        int width = Math.max(1, rect.width);
        int height = Math.max(1, rect.height);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        WritableRaster raster = image.getRaster();
        // Scratch buffer of four ints per pixel: 3 by 2 pixels gives 24.
        int[] argb = new int[width * height << 2];
        // Needs a shading model, so this works only for elements that have a parent.
        getShadingModel().paint(model, color, rect.x, rect.y, width, height, raster, argb);
        return image;
    }

    public Color getShadedColor() {
        Rectangle rect;
        if (shape instanceof Rectangle) {
            rect = (Rectangle) getShape();
        } else {
            rect = getShape().getBounds();
        }
        int width = Math.max(1, rect.width);
        int height = Math.max(1, rect.height);
        // Same bounds and parent rule as createImage, but returns one shaded color and creates no
        // image.
        return getShadingModel().shadeColor(model, color, rect.x, rect.y, width, height);
    }

    protected TreeElement self() {
        return this;
    }

}
