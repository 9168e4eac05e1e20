package com.daltevex.treemap.swing;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JLabel;
import javax.swing.plaf.basic.BasicLabelUI;

/**
 * Paints a label's text in one of the label styles: Normal as is, Shadow over a dark copy one
 * pixel down and right, Emphasized on a rounded patch of the label's background colour.
 */
public class FastLabelUI extends BasicLabelUI {
    private final LabelStyle style;

    public FastLabelUI(LabelStyle style) {
        this.style = style;
    }

    @Override
    protected void paintEnabledText(JLabel label, Graphics g, String text, int textX, int textY) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        if (style == LabelStyle.Shadow) {
            // The shadow is half-transparent black and is drawn first, so the text lands over it.
            g2.setColor(new Color(0, 0, 0, 128));
            g2.drawString(text, textX + 1, textY + 1);
        } else if (style == LabelStyle.Emphasized && label.getBackground() != null) {
            FontMetrics metrics = g2.getFontMetrics();
            g2.setColor(label.getBackground());
            // The patch runs from the top of the ascent for one line height, with 2 pixels to
            // spare on each side and 6-pixel rounded corners.
            g2.fillRoundRect(textX - 2, textY - metrics.getAscent(), metrics.stringWidth(text) + 4, metrics.getHeight(), 6, 6);
        }
        g2.setColor(label.getForeground());
        g2.drawString(text, textX, textY);
    }
}
