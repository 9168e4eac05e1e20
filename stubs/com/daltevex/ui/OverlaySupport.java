// Stand-in for the maker's library (ui): keeps an overlay component covering its host.
package com.daltevex.ui;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JComponent;

public final class OverlaySupport {
    private OverlaySupport() {
    }

    public static void install(final JComponent host, final JComponent overlay) {
        overlay.setBounds(0, 0, host.getWidth(), host.getHeight());
        // Lays out and shows the overlay at once, on screen or painted off screen.
        overlay.doLayout();
        overlay.repaint();
        host.addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent e) {
                overlay.setBounds(0, 0, host.getWidth(), host.getHeight());
                overlay.doLayout();
            }
        });
    }
}
