/*
 * A single shared Swing panel that shows a tag-cloud layout while it is computed. TagCloud hands
 * it the live list of placed labels, then reports each trial position through place, which records
 * the point, makes that label the focus and asks for a repaint. Every paint rescales the labels,
 * the focus and the trial points to fit the panel, then draws the highlighted quadtree and any
 * marked node pairs. The trial-point list is locked by place, clear and the painting pass.
 */
package com.daltevex.treemap.settings.layout.cloud;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

import javax.swing.JFrame;
import javax.swing.JPanel;

@SuppressWarnings("unchecked")
public class CloudPanel extends JPanel {
    
    /**
     * The list passed to show and read on every paint; TagCloud passes its own placed list, so
     * labels appear here as they are placed.
     */
    private List labels;
    private TagCloud cloud;
    private Label focus;


    /**
     * Positions tried for the current label, in layout coordinates; emptied by clear.
     */
    private final List placed = new ArrayList();
    /**
     * Origin and scale map layout coordinates to panel pixels, and fitToShape recomputes both on
     * each paint.
     */
    private final Point origin = new Point();
    private double scale;
    private static CloudPanel instance;
    /**
     * Maps NodePair keys to Boolean: true draws the pair in red, false in green.
     */
    private final HashMap markers = new HashMap();
    private QuadNode highlight;

    private CloudPanel() {
    }
    
    /**
     * Opens a new 500x500 window holding this panel.
     */
    public void show(List labels, TagCloud cloud) {
        this.labels = labels;
        this.cloud = cloud;
        JFrame frame = new JFrame();
        frame.setSize(500,500);
        frame.setVisible(true);
        frame.getContentPane().add(this);
    }
    
    /**
     * Nothing is drawn until place has set a focus label, since fitToShape reads its shape.
     */
    @Override
	protected void paintComponent(Graphics g) {
        // bootstrap
        if (focus == null) return;
        
        Graphics2D g2 = (Graphics2D) g;
        
        // do layout
        Rectangle rect = getBounds();
        fitToShape(rect);
        
        // draw background
        g2.setColor(getBackground());
        g2.fillRect(rect.x,rect.y,rect.width, rect.height);
        g2.setColor(Color.black);
        
        // draw the tried placement points
        final int SIZE = 4;
        synchronized (placed) {
            // Holding the lock keeps place and clear from changing the list mid-loop; each point
            // is drawn as a 4-pixel dot centred on its scaled position.
            for(Iterator i = Collections.unmodifiableList(placed).iterator();i.hasNext();) {
                final Point p = (Point) i.next();
                g2.fillOval((int)(origin.x + p.x * scale) - SIZE / 2, (int)(origin.y + p.y * scale) - SIZE / 2, SIZE, SIZE);
            }
        }
        
        // paint position labels
        try {
            for (Iterator i = labels.iterator();i.hasNext();) {
                Label l = (Label) i.next();
                g2.draw(cloud.transform(origin, scale, l.getShape()));
            }
            g2.draw(cloud.transform(origin, scale, focus.getShape()));
        } catch (Exception e) {
        }
        
        // paint the quadtree of the highlighted node
        if (highlight != null) {
            paintTree(highlight, g2);
        }
        
        // paint highlights
        for(Iterator i = markers.keySet().iterator();i.hasNext();) {
            NodePair np = (NodePair) i.next();
            if ((Boolean)markers.get(np)) g2.setColor(Color.red); else g2.setColor(Color.green);
            QuadNode a = np.getFirst();
            if (a != null) {
                Rectangle2D tb = a.getBounds();
                g2.drawRect((int)Math.round(origin.x + scale * tb.getX()), (int) Math.round(origin.y + scale * tb.getY()), (int) Math.round(scale * tb.getWidth()),(int) Math.round(scale * tb.getHeight()));
            }
            QuadNode b = np.getSecond();
            if (b != null) {
                Rectangle2D tb = b.getBounds();
                g2.drawRect((int)(origin.x + scale * tb.getX()), (int)(origin.y + scale * tb.getY()), (int)(scale * tb.getWidth()),(int)(scale * tb.getHeight()));
            }
        }
    }
    
    /**
     * Draws the root and then every non-null descendant once, depth first, with an explicit stack;
     * children of leaves are never visited.
     */
    private void paintTree(QuadNode root, Graphics2D g2) {
        g2.setColor(Color.blue);
        drawBox(root, g2);
        if (root.isLeaf()) return;
        
        Stack stack = new Stack();
        QuadNode s = root;
        
        while (true) {
            if (!s.isLeaf()) {
                QuadNode[] children = s.getChildren();
                for(int i = 0; i < children.length; i++) {
                    QuadNode child = children[i];
                    if (child != null) {
                        drawBox(child, g2);
                        stack.push(child);
                    }
                }
            }
            if (stack.size() == 0) return;
            else s = (QuadNode) stack.pop();
        }
    }
    
    private void drawBox(QuadNode node, Graphics2D g2) {
        Rectangle2D rect = node.getBounds();
        g2.drawRect((int)(origin.x + scale * rect.getX()), (int)(origin.y + scale * rect.getY()), (int)(scale * rect.getWidth()), (int)(scale * rect.getHeight()));
    }
    
    /**
     * positions starts as the zero-size rectangle at (0,0), and add unions coordinates, so the
     * fitted box always contains the origin. The tighter of the two fits wins: for a 400x200 panel
     * and a 100x100 box the ratios are 2 and 1, so scale is 200/100 = 2 and the box fills the
     * height.
     */
    private void fitToShape(Shape shape) {
        Rectangle2D positions = new Rectangle2D.Double();
        try {
            for (Iterator i = labels.iterator();i.hasNext();) {
                Label l = (Label) i.next();
                positions.add(l.getShape().getBounds2D());
            }
        } catch (Exception e) {
        }            
        positions.add(focus.getShape().getBounds2D());
        
        
        Rectangle2D bounds = shape.getBounds2D();
        double availableRatio = (bounds.getWidth() / bounds.getHeight());
        double width = positions.getWidth();
        double height = positions.getHeight();
        double positionRatio = width / height;
        
        if (positionRatio > availableRatio) {
            scale = bounds.getWidth() / positions.getWidth();
        } else scale = bounds.getHeight() / positions.getHeight();
        
        // Shifts so that the box's top-left corner lands on the panel's top-left corner.
        origin.set(bounds.getX() - positions.getX() * scale, bounds.getY() - positions.getY() * scale );
    }
    
    public void place(Label label, Point location) {
        synchronized(placed) {
            // Stores a new Point rather than location itself, because TagCloud passes one Point
            // that it keeps moving.
            placed.add(new Point(location));
            this.focus = label;
            repaint();
        }
    }
    
    public void clear() {
        synchronized (placed) {
            placed.clear();
        }
    }
    
    public void setHighlight(QuadNode node) {
        this.highlight = node;
    }
    
    /**
     * Creates the panel lazily on the first call and returns that same panel afterwards.
     */
    public static CloudPanel getInstance() {
        if (instance == null) instance = new CloudPanel();
        return instance;
    }
    
}
