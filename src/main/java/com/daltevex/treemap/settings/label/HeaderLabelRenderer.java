package com.daltevex.treemap.settings.label;

import com.daltevex.treemap.compute.TreeElement;
import com.daltevex.treemap.compute.TreeMapModel;
import com.daltevex.treemap.settings.TreeMapSettings;
import com.daltevex.treemap.swing.LabelFactory;
import com.daltevex.treemap.view.TreeMapView;

import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

import javax.swing.CellRendererPane;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Gives each group a header strip at its top, in the header font and colours, and centres each
 * leaf's label in its cell, in the label font and text colour.
 */
class HeaderLabelRenderer implements LabelRenderer {
    private final CellRendererPane rendererPane = new CellRendererPane();
    /**
     * Made at the first paint, so a label factory installed before it takes effect.
     */
    private JLabel leafLabel;
    private JLabel headerLabel;

    /**
     * Header strip height: the header font size and 4 pixels.
     */
    static int getHeaderHeight(TreeMapModel model) {
        Font font = model.getViewSettings().getTitleFont();
        // A 12-point font gives a 16-pixel strip. With no title font the height is 0 and adjust()
        // keeps the viewport's full size.
        return font != null ? (int) font.getSize2D() + 4 : 0;
    }

    /**
     * One header row when the root holds groups.
     */
    public int getTopInset(TreeMapModel model) {
        // Only the root's direct children are checked. A root that holds nothing but leaves needs
        // no header row.
        Object root = model.getRoot();
        if (root != null) {
            for (Object child : model.getChildren(root)) {
                if (!model.isLeaf(child)) {
                    return 1;
                }
            }
        }
        return 0;
    }

    public int getLeftInset(TreeMapModel model) {
        return 0;
    }

    /**
     * Keeps the header strip out of the group's viewport while at least as much room stays below.
     */
    public Rectangle2D adjust(TreeMapModel model, Rectangle2D viewport, TreeElement branch) {
        int header = getHeaderHeight(model);
        // Leaves keep their viewport, and so does a group less than two headers tall. With
        // 16-pixel headers, a 30-pixel group keeps all 30 pixels for its children; a 40-pixel
        // group gives them 24.
        if (branch.isLeaf() || viewport.getHeight() < 2 * header) {
            return viewport;
        }
        return new Rectangle2D.Double(viewport.getX(), viewport.getY() + header, viewport.getWidth(), viewport.getHeight() - header);
    }

    public void paintLabels(Graphics2D g2, Rectangle bounds, Object node, TreeMapView view) {
        TreeMapModel model = view.getModel();
        TreeMapSettings settings = model.getViewSettings();
        String text = model.getLabel(node);
        // A cell under 4 pixels on either side gets no label.
        if (text == null || bounds.width < 4 || bounds.height < 4) {
            return;
        }
        // Both labels are made together, so headerLabel is set whenever leafLabel is.
        if (leafLabel == null) {
            leafLabel = LabelFactory.getInstance().createShadowLabel();
            leafLabel.setHorizontalAlignment(SwingConstants.CENTER);
            headerLabel = LabelFactory.getInstance().createNormalLabel();
        }
        // A leaf gets a centred label, a group other than the root gets a header strip, and the
        // root gets nothing.
        if (model.isLeaf(node)) {
            leafLabel.setText(text);
            leafLabel.setFont(settings.getLabelFont());
            leafLabel.setForeground(settings.getTextColor());
            leafLabel.setBackground(settings.getLabelBackground());
            // The view is cast to Container for the renderer pane, so every TreeMapView passed in
            // must be a Swing container.
            rendererPane.paintComponent(g2, leafLabel, (Container) view, bounds);
        } else if (model.getParent(node) != null) {
            // Groups get a strip at their top, as tall as the room adjust() left for it.
            Rectangle strip = new Rectangle(bounds.x, bounds.y, bounds.width, Math.min(bounds.height, getHeaderHeight(model)));
            g2.setPaint(settings.getHeaderBackground());
            g2.fill(strip);
            headerLabel.setText(text);
            headerLabel.setFont(settings.getTitleFont());
            headerLabel.setForeground(settings.getHeaderForeground());
            rendererPane.paintComponent(g2, headerLabel, (Container) view, strip);
        }
    }

    /**
     * LabelPlacement.parse matches this name.
     */
    @Override
    public String toString() {
        return "Headers";
    }
}
