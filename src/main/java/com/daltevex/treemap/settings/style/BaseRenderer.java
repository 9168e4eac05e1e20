/*
 * Shared painting logic for treemap styles. It sets the number of levels, the children listed at
 * each level, the room kept for raised cells, and the painting of the deepest level's background
 * content and labels. When the height setting names a numeric or date column, there are two
 * levels, the drawing area is shifted, and each leaf's rectangle is offset in proportion to its
 * height value. Painting and labelling both act only on the deepest level; they clip to the
 * possibly shifted shape and restore the previous clip afterwards.
 */
package com.daltevex.treemap.settings.style;

import com.daltevex.treemap.compute.ColumnInfo;
import com.daltevex.treemap.compute.TreeMapModel;
import com.daltevex.treemap.settings.label.LabelRenderer;
import com.daltevex.treemap.swing.LabelFactory;
import com.daltevex.treemap.view.TreeMapView;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.swing.CellRendererPane;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * This is an abstract base class for renderers.
 */
abstract class BaseRenderer implements ZoomSetting {

    private final Color background = new Color(177, 218, 227);

    /**
     * Stamps the shared panel and label onto the view's graphics inside a given rectangle, without
     * adding them to a visible container.
     */
    private final CellRendererPane rendererPane = new CellRendererPane();
    /**
     * Static, so every renderer instance shares this panel and the label; values left over from
     * the previous cell remain until a paint call overwrites them.
     */
    private static final ImagePanel imagePanel;
    private static final JLabel label;

    static {
        imagePanel = new ImagePanel();
        imagePanel.setAlpha(0.1f);
        imagePanel.setOpaque(false);

        label = LabelFactory.getInstance().createEmphasizedLabel();
        label.setHorizontalAlignment(SwingConstants.CENTER);
    }

    /**
     * Gets the maximum depth of the treemap based on the current configuration.
     */
    public int getDepth(TreeMapModel model) {
        // A numeric or date height column adds the raised-cell level, giving 2; any other column,
        // no column or null gives 1.
        ColumnInfo heightColumn = (ColumnInfo) model.getViewSettings().getHeightModel().getValue();
        if (heightColumn != null && heightColumn.hasColumn() && (heightColumn.isNumeric() || heightColumn.isDate())) {
            return 2;
        } else {
            return 1;
        }
    }

    /**
     * Gets the children of a node based on the current configuration.
     */
    public Iterable getChildren(TreeMapView view, Object node, int level) {
        switch (level) {
            case 0:
                return view.getModel().getDescendants(node);
            // Deeper levels keep only leaf descendants, sorted so that shapes whose centres lie
            // nearer the top-left come first; level 0 returns every descendant unsorted.
            default:
                final List list = new ArrayList();
                for (Object child : view.getModel().getDescendants(node)) {
                    if (view.getModel().isLeaf(child)) {
                        list.add(child);
                    }
                }
                Collections.sort(list, new ShapeCenterComparator(this, view));
                return list;
        }
    }

    public Rectangle computeBounds(TreeMapView view, Dimension bounds) {
        ColumnInfo heightColumn = (ColumnInfo) view.getModel().getViewSettings().getHeightModel().getValue();
        if (heightColumn != null && heightColumn.hasColumn() && (heightColumn.isNumeric() || heightColumn.isDate())) {
            // E.g. a maximum height value of -0.1 on 400×300 bounds gives h = 30; with border
            // width 2 and left inset 5, xOffset is 40 and the area is 360 wide, while yOffset
            // stays 0 unless h plus the top part is negative.
            int h = (int) (-view.getModel().getViewSettings().getMaximumHeightValue().getValue() * Math.min(bounds.width, bounds.height));

            final LabelRenderer labelRenderer = view.getModel().getViewSettings().getLabelRenderer();
            int width = view.getModel().getViewSettings().getBorderSetting().getWidth();
            int xOffset = h + width * labelRenderer.getLeftInset(view.getModel());
            int yOffset = Math.min(0, h + width * labelRenderer.getTopInset(view.getModel()));
            return new Rectangle(xOffset, yOffset, bounds.width - xOffset, bounds.height - yOffset);
        } else {
            return new Rectangle(0, 0, bounds.width, bounds.height);
        }
    }

    public Shape getInnerShape(TreeMapView view, TreeMapModel model, Object node, Shape shape) {
        if (model.isLeaf(node)) {
            ColumnInfo heightColumn = (ColumnInfo) model.getViewSettings().getHeightModel().getValue();
            if (heightColumn != null && heightColumn.hasColumn() && (heightColumn.isNumeric() || heightColumn.isDate())) {
                Double maxValue = model.getMaxValue(heightColumn);
                Double minValue = model.getMinValue(heightColumn);

                Object value = heightColumn.getValueAt(model.getRowIndex(node));

                if (value != null) {
                    double d = 0;
                    if (value instanceof Number) {
                        d = ((Number) value).doubleValue();
                    } else if (value instanceof Date) {
                        d = ((Date) value).getTime();
                    }
                    // v is 0 at the column maximum and 1 at the minimum; e.g. min 0, max 100 and
                    // value 25 give 0.75. If every value is equal, v is NaN and the int cast below
                    // makes the offset 0. Values that are neither numbers nor dates count as 0.
                    double v = Math.abs((d - maxValue.doubleValue()) / (minValue - maxValue));

                    if (shape instanceof Rectangle) {
                        // Cloned, so translating it leaves the caller's shape where it was.
                        Rectangle rectangle = (Rectangle) ((Rectangle) shape).clone();
                        // Built like the offset in computeBounds, but also multiplied by the zoom
                        // level and based on the model size rather than the component size.
                        final double height = view.getZoomLevel() * -view.getModel().getViewSettings().getMaximumHeightValue().getValue() * Math.min(model.getSize().getWidth(), model.getSize().getHeight());
                        int h = (int)(height * v);
                        rectangle.translate(h, h);
                        return rectangle;
                    }
                }
            }
        }
        return shape;
    }

    public void paintLevel(Graphics2D g2, TreeMapView view, Object node, int level, int maxDepth, Rectangle bounds, Shape shape) {
        // Content is drawn in the leaf's shifted shape and clipped to it.
        if (level == maxDepth - 1) {
            final TreeMapModel model = view.getModel();

            shape = getInnerShape(view, model, node, shape);

            bounds = shape.getBounds();

            Shape clipBeforeLabel = g2.getClip();
            g2.clip(shape);

            ColumnInfo backgroundColumn = (ColumnInfo) model.getViewSettings().getBackgroundModel().getValue();
            // The background column's value type picks the content: an image, an icon, or
            // formatted text when the cell is over 5 pixels wide and 16 high.
            if (model.isLeaf(node) && backgroundColumn.hasColumn() && bounds.width > 1 && bounds.height > 1) {
                if (BufferedImage.class.isAssignableFrom(backgroundColumn.getValueType())) {
                    BufferedImage image = (BufferedImage) backgroundColumn.getValueAt(model.getRowIndex(node));
                    imagePanel.setImage(image);
                    rendererPane.paintComponent(g2, imagePanel, (Container) view, bounds);
                } else if (Icon.class.isAssignableFrom(backgroundColumn.getValueType())) {
                    Icon icon = (Icon) backgroundColumn.getValueAt(model.getRowIndex(node));

                    label.setIcon(icon);
                    // Cleared because the shared label may still hold a previous cell's text.
                    label.setText(null);

                    rendererPane.paintComponent(g2, label, (Container) view, bounds);
                } else if (bounds.width > 5) {
                    if (bounds.height > 16) {
                        String text = model.getFormattedValue(node, backgroundColumn);

                        final Font labelFont = view.getModel().getViewSettings().getLabelFont();

                        label.setFont(labelFont);
                        label.setForeground(view.getModel().getViewSettings().getTextColor());
                        label.setBackground(view.getModel().getViewSettings().getLabelBackground());

                        label.setIcon(null);
                        label.setText(text);

                        Dimension size = label.getPreferredSize();

                        // The font grows until the label fills the cell in its tighter direction
                        // but never drops below the configured size; e.g. a 50×20 label in a
                        // 100×60 cell gives scale 2, so 12 points becomes 24.
                        float scale = Math.min((float) bounds.getWidth() / (float) size.getWidth(),
                                (float) bounds.getHeight() / (float) size.getHeight());

                        float scaledFontSize = Math.max(labelFont.getSize2D(),
                                labelFont.getSize2D() * scale);
                        label.setFont(labelFont.deriveFont(scaledFontSize));

                        rendererPane.paintComponent(g2, label, (Container) view, bounds);
                    }
                }
            }
            g2.setClip(clipBeforeLabel);
        }
    }

    public void paintLabels(Graphics2D g2, TreeMapView view, Object node, int level, int maxDepth, Rectangle bounds, Shape shape) {
        if (level == maxDepth - 1) {
            final TreeMapModel model = view.getModel();
            shape = getInnerShape(view, model, node, shape);
            bounds = shape.getBounds();

            Shape clipBeforeLabel = g2.getClip();
            g2.clip(shape);
            if (shape instanceof Rectangle2D) {
                model.getViewSettings().getLabelRenderer().paintLabels(g2, bounds, node, view);
            } else {
                // Shapes that are not rectangles get a centred box of half their width and height;
                // e.g. bounds (0, 0, 100, 80) give (25, 20, 50, 40).
                int w = bounds.width / 2;
                int h = bounds.height / 2;
                Rectangle r2 = new Rectangle(bounds.x + w / 2, bounds.y + h / 2, w, h);
                model.getViewSettings().getLabelRenderer().paintLabels(g2, r2, node, view);
            }
            g2.setClip(clipBeforeLabel);
        }
    }
}
