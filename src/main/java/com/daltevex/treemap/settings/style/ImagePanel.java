/*
 * Panel that paints a buffered image over its normal background at a set opacity. The image is
 * scaled evenly to fit inside the panel, keeping its aspect ratio, and anchored at the top-left.
 * The setters only store values and do not repaint.
 */
package com.daltevex.treemap.settings.style;

import java.awt.AlphaComposite;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

class ImagePanel extends JPanel {

    private BufferedImage image;
    private float alpha = 1f;

    public ImagePanel() {
    }


    protected void paintComponent(Graphics g) {
        super.paintComponent(g);

        if (image != null) {
            final Graphics2D g2 = (Graphics2D) g;
            final Dimension size = getSize();

            // E.g. a 200×100 panel and a 400×100 image give scale 0.5, so the image is drawn at
            // 200×50.
            double scale = Math.min(size.getWidth() / image.getWidth(this), size.getHeight() / image.getHeight(this));

            g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
            g2.drawImage(image, 0, 0, (int) (image.getWidth(this) * scale), (int) (image.getHeight(this) * scale), this);
        }
    }

    public void setImage(BufferedImage image) {
        this.image = image;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }
}
