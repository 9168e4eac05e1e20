/*
 * Cushion painting style built on the shared base renderer. At level 0, group nodes get a
 * background fill; filtered groups are filled light blue, or, for shapes that are not rectangles,
 * filled with the background colour and outlined light blue. Other level-0 nodes get an image or
 * their border colour, unless highlighted. At level 1, unhighlighted rectangular cells become
 * raised blocks: a face at the shifted position from getInnerShape, plus darker bottom and right
 * sides spanning the gap. No other level paints anything, and no outline is drawn.
 */
package com.daltevex.treemap.settings.style;

import com.daltevex.treemap.compute.TreeMapModel;
import com.daltevex.treemap.view.TreeMapView;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.Transparency;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

public class CushionRenderer extends BaseRenderer {

    private final Color fillColor = new Color(177, 218, 227);

    private final boolean drawOutline = false;

    public void paint(Graphics2D g2, TreeMapView view, Object node, int level, Rectangle bounds, Shape clippedShape) {
        final TreeMapModel model = view.getModel();

        // Non-leaf nodes at level 0 are group backgrounds; leaves at level 0 and every node at
        // deeper levels take the branch below.
        if (level == 0 && !model.isLeaf(node)) {
            if (model.getFilterModel().isFiltered(node)) {
                if (clippedShape instanceof Rectangle2D) {
                    g2.setPaint(fillColor);
                    g2.fill(clippedShape);
                } else {
                    // The configured background colour wins; without one the view's own background
                    // is used.
                    Color color = model.getViewSettings().getBackgroundColor();
                    if (color != null) {
                        g2.setPaint(color);
                    } else {
                        g2.setPaint(view.getBackground());
                    }
                    g2.fill(clippedShape);

                    // The stroke is saved and restored so the 4-pixel outline width does not carry
                    // into later drawing.
                    Stroke stroke = g2.getStroke();
                    g2.setStroke(new BasicStroke(4f));
                    g2.setPaint(fillColor);
                    g2.draw(clippedShape);
                    g2.setStroke(stroke);
                }
            } else {
                Color color = model.getViewSettings().getBackgroundColor();
                if (color != null) {
                    g2.setPaint(color);
                } else {
                    g2.setPaint(view.getBackground());
                }
                g2.fill(clippedShape);
            }
        } else {
            Color color = model.getColor(node);

            switch (level) {
                case 0:
                    if (model.getHighlighter().isHighlighted(node)) {
                        g2.setPaint(view.getBackground());
                        g2.fill(clippedShape);
                    } else {
                        BufferedImage image = null;
                        // An image is looked up only for cells over 2 pixels in both directions;
                        // otherwise, or when the model has none, the border colour fills the cell.
                        if (bounds.width > 2 && bounds.height > 2) {
                            image = view.getModel().getImage(node);
                        }
                        if (image != null) {
                            paintImage(g2, view, image, bounds, clippedShape);
                        } else {
                            g2.setPaint(model.getBorderColor(node));
                            g2.fill(clippedShape);
                        }
                    }
                    break;
                case 1:
                    if (clippedShape instanceof Rectangle2D && !model.getHighlighter().isHighlighted(node)) {
                        // r1 is the cell at its original place and r2 the same cell shifted down
                        // and right by its height offset; the strips between their edges form the
                        // visible sides.
                        Rectangle r1 = (Rectangle) clippedShape;
                        Rectangle r2 = (Rectangle) getInnerShape(view, model, node, clippedShape);

                        // bottom side of the raised cell
                        Polygon p1 = new Polygon();
                        // E.g. r1 (10, 10, 50, 30) shifted by 5 gives r2 (15, 15, 50, 30) and
                        // corners (15,45), (10,40), (60,40), (65,45).
                        p1.addPoint((int) r2.getMinX(), (int) r2.getMaxY());
                        p1.addPoint((int) r1.getX(), (int) r1.getMaxY());
                        p1.addPoint((int) r1.getMaxX(), (int) r1.getMaxY());
                        p1.addPoint((int) r2.getMaxX(), (int) r2.getMaxY());

                        // right side of the raised cell
                        Polygon p2 = new Polygon();
                        // With the same example the corners are (65,45), (60,40), (60,10),
                        // (65,15).
                        p2.addPoint((int) r2.getMaxX(), (int) r2.getMaxY());
                        p2.addPoint((int) r1.getMaxX(), (int) r1.getMaxY());
                        p2.addPoint((int) r1.getMaxX(), (int) r1.getMinY());
                        p2.addPoint((int) r2.getMaxX(), (int) r2.getMinY());


                        BufferedImage image = null;
                        if (bounds.width > 2 && bounds.height > 2) {
                            image = view.getModel().getImage(node);
                        }
                        if (image != null) {
                            // The image fills the shifted face, while the fallback colour covers
                            // the original cell area.
                            paintImage(g2, view, image, r2, r2);
                        } else {
                            g2.setPaint(model.getBorderColor(node));
                            g2.fill(clippedShape);
                        }

                        // Sides are painted after the face: the bottom one shade darker than the
                        // node colour, the right side two shades darker.
                        g2.setColor(color.darker());
                        g2.fill(p1);
                        g2.setColor(color.darker().darker());
                        g2.fill(p2);
                    }
                    break;
            }
        }
    }

    /**
     * Rectangles get the image stretched straight onto bounds; other shapes go through an
     * offscreen mask, so the image shows only inside the shape.
     */
    private void paintImage(Graphics2D g2, TreeMapView view, BufferedImage image, Rectangle bounds, Shape clippedShape) {
        if (clippedShape instanceof Rectangle2D) {
            if (bounds.width <= image.getWidth() && bounds.height <= image.getHeight()) {
                g2.drawImage(image, bounds.x, bounds.y, bounds.width, bounds.height, null);
            } else {
                // Bilinear interpolation is set only when the image must be enlarged; the earlier
                // hint is put back only if one was set, otherwise bilinear stays on.
                final Object renderingHint = g2.getRenderingHint(RenderingHints.KEY_INTERPOLATION);
                g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
                g2.drawImage(image, bounds.x, bounds.y, bounds.width, bounds.height, null);

                if (renderingHint != null) {
                    g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, renderingHint);
                }
            }
        } else {
            BufferedImage buffer;
            Graphics2D bufferGraphics;
            // The buffer is capped at the view size; e.g. 2000×500 bounds in an 800×600 view give
            // an 800×500 buffer, stretched back to 2000×500 when drawn.
            int width = Math.min(bounds.width, view.getSize().width);
            int height = Math.min(bounds.height, view.getSize().height);

            GraphicsConfiguration graphicsConfiguration = g2.getDeviceConfiguration();
            if (graphicsConfiguration != null) {
                buffer = graphicsConfiguration.createCompatibleImage(width, height, Transparency.TRANSLUCENT);
            } else {
                buffer = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
            }
            bufferGraphics = buffer.createGraphics();

            bufferGraphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);

            // Clearing first makes every buffer pixel fully transparent, so all outside the mask
            // stays see-through.
            bufferGraphics.setComposite(AlphaComposite.Clear);
            bufferGraphics.fillRect(0, 0, width, height);

            bufferGraphics.setComposite(AlphaComposite.Src);
            bufferGraphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

            // paint the shape as a mask, then draw the image only where the mask is set
            bufferGraphics.setColor(Color.WHITE);
            // The shape is moved to the buffer's origin and then scaled to its size; this expects
            // bounds to match the shape's bounding box.
            clippedShape = AffineTransform.getTranslateInstance(-clippedShape.getBounds2D().getX(), -clippedShape.getBounds2D().getY()).createTransformedShape(clippedShape);

            clippedShape = AffineTransform.getScaleInstance(width / bounds.getWidth(), height / bounds.getHeight()).createTransformedShape(clippedShape);
            bufferGraphics.fill(clippedShape);

            // SrcAtop paints the image only where the mask is opaque and keeps the mask's edge
            // alpha.
            bufferGraphics.setComposite(AlphaComposite.SrcAtop);
            bufferGraphics.drawImage(image, 0, 0, width, height, null);
            bufferGraphics.dispose();

            g2.drawImage(buffer, bounds.x, bounds.y, bounds.width, bounds.height, null);
        }
    }

    public void paintOutline(Graphics2D g2, TreeMapView view, Object node, int level, Rectangle bounds, Shape clippedShape) {
    }

    public String toString() {
        return "Cushion";
    }
}
