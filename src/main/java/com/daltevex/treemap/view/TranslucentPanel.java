package com.daltevex.treemap.view;

import java.awt.AlphaComposite;
import java.awt.Composite;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

/**
 * Panel that paints its children at 0.3 alpha over the content, so the light text lightens the
 * content underneath instead of hiding it.
 */
class TranslucentPanel extends JPanel {
    final LicenseOverlayTreeMap owner;

    TranslucentPanel(LicenseOverlayTreeMap owner) {
        this.owner = owner;
    }

    @Override
    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        Composite old = g2.getComposite();
        g2.setComposite(AlphaComposite.getInstance(
                AlphaComposite.SRC_OVER, 0.3f));
        super.paint(g2);
        // Restores the composite so later painting on the same Graphics is not affected.
        g2.setComposite(old);
    }

}
