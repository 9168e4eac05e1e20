/*
 * Paints a TreeMapPanel: background layers first, then foreground layers, each drawn onto the same
 * Graphics2D with the panel. It then outlines the panel's selection rectangle with a dashed black
 * line when a selection exists. In debug mode it prints the time paint took.
 */
package com.daltevex.treemap.view.plaf;

import com.daltevex.treemap.compute.RejectionHandler;
import com.daltevex.treemap.view.TreeMapPanel;
import com.daltevex.treemap.view.layer.Layer;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.image.BufferedImage;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.swing.JComponent;

/**
 * TreeMap UI.
 *
 */
public class BasicTreeMapUI extends TreeMapUI {

    private final boolean progressive;
    private boolean needsProgressive = true;
    private final ExecutorService executor;
    private FutureTask workerProgress;
    private BufferedImage img;
    
    public BasicTreeMapUI() {
        this.progressive = false;
        // With zero core threads, one maximum and an unbounded queue, at most one worker runs
        // queued tasks in order, and it exits after 60 idle seconds.
        executor = new ThreadPoolExecutor(0, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(), new RejectionHandler(this));
    }

    public void paint(Graphics g, JComponent c) {
        // The cast assumes this UI is installed only on a TreeMapPanel; any other component throws
        // ClassCastException.
        TreeMapPanel view = (TreeMapPanel) c;
        long time = System.currentTimeMillis();

        Graphics2D g2 = (Graphics2D) g;

        view.getSize();

        // progressive is final and set false, so these layers are always painted, before the
        // foreground layers.
        if (!progressive) {
            for (final Object layer : view.getBackgroundLayers()) {
                ((Layer) layer).paint(g2, view, null);
            }
        }

        // Layers paint in list order, so later layers draw over earlier ones.
        for (final Object layer : view.getForegroundLayers()) {
            ((Layer) layer).paint(g2, view, null);
        }

        if (view.getSelection() != null) {
            g2.setColor(Color.black);
            // Repeating pattern of a 10-pixel dash, 2-pixel gap, 2-pixel dash and 2-pixel gap,
            // giving a dash-dot outline.
            float dash1[] = {10.0f, 2.0f, 2.0f, 2.0f};
            BasicStroke dashed =
                    new BasicStroke(1.0f,
                                    BasicStroke.CAP_BUTT,
                                    BasicStroke.JOIN_MITER,
                                    10.0f, dash1, 0.0f);
            // The caller's stroke is restored after the outline, so later drawing on this Graphics
            // is not dashed.
            Stroke oldStroke = g2.getStroke();

            g2.setStroke(dashed);
            g2.draw(view.getSelectionRect());
            g2.setStroke(oldStroke);
        }

        if (view.isDebug()) {
            g2.setColor(Color.red);
            // Baseline sits 5 pixels from the left and 5 above the bottom, so a height of 400
            // draws at y=395.
            g2.drawString(
                    (System.currentTimeMillis() - time) + " milliseconds", 5, view.getSize().height - 5);
        }
    }

    final BasicTreeMapUI getSelf() {
        return BasicTreeMapUI.this;
    }
}
