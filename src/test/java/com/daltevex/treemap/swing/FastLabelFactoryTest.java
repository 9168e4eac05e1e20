/*
 * Checks that installing FastLabelFactory replaces the shared LabelFactory, so that its labels are
 * FastLabels drawn by FastLabelUI, and that each style shows in the pixels. Each label is painted
 * over white into an off-screen image, which is then scanned pixel by pixel for grey or yellow.
 * The previous factory is put back in finally so later tests get plain labels again.
 */
package com.daltevex.treemap.swing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

class FastLabelFactoryTest {

    @Test
    void installedFactoryGivesFastLabelsPaintedInTheirStyle() {
        LabelFactory plain = LabelFactory.getInstance();
        // Before installation the shared factory gives plain JLabels, so any later difference
        // comes from the installed factory.
        assertEquals(JLabel.class, plain.createShadowLabel().getClass());
        FastLabelFactory.install();
        try {
            LabelFactory fast = LabelFactory.getInstance();
            // Red text on white: only the shadow style adds grey, only the emphasized one its
            // yellow patch.
            BufferedImage normal = paint(fast.createNormalLabel());
            BufferedImage shadow = paint(fast.createShadowLabel());
            BufferedImage emphasized = paint(fast.createEmphasizedLabel());
            assertFalse(contains(normal, FastLabelFactoryTest::grey));
            assertTrue(contains(shadow, FastLabelFactoryTest::grey));
            assertFalse(contains(normal, Color.yellow::equals));
            assertTrue(contains(emphasized, Color.yellow::equals));
        } finally {
            LabelFactory.setInstance(plain);
        }
    }

    private static BufferedImage paint(JLabel label) {
        assertTrue(label instanceof FastLabel && label.getUI() instanceof FastLabelUI);
        label.setText("Wide label");
        label.setForeground(Color.red);
        // The yellow background appears only if the label fills it. The normal label must not fill
        // it, the emphasized one must.
        label.setBackground(Color.yellow);
        label.setFont(label.getFont().deriveFont(20f));
        label.setSize(label.getPreferredSize());
        BufferedImage image = new BufferedImage(label.getWidth(), label.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g2 = image.createGraphics();
        g2.setColor(Color.white);
        g2.fillRect(0, 0, image.getWidth(), image.getHeight());
        label.paint(g2);
        g2.dispose();
        return image;
    }

    private static boolean grey(Color c) {
        // Grey means equal red, green and blue below 200, so neither the white fill at 255 nor the
        // pure red text ever counts.
        return c.getRed() < 200 && c.getRed() == c.getGreen() && c.getGreen() == c.getBlue();
    }

    private static boolean contains(BufferedImage image, java.util.function.Predicate<Color> test) {
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                if (test.test(new Color(image.getRGB(x, y)))) {
                    return true;
                }
            }
        }
        return false;
    }
}
