package com.daltevex.treemap.swing;

import java.awt.Rectangle;

import javax.swing.JLabel;

/**
 * Label meant to be stamped by a cell renderer pane: like a table cell renderer, it skips the
 * revalidation and repaint requests that its property changes would otherwise queue.
 */
public class FastLabel extends JLabel {

    /**
     * With these empty, changing the text or colours never schedules a repaint. The label appears
     * only when something paints it.
     */
    @Override
    public void revalidate() {
    }

    @Override
    public void repaint(long tm, int x, int y, int width, int height) {
    }

    @Override
    public void repaint(Rectangle r) {
    }
}
