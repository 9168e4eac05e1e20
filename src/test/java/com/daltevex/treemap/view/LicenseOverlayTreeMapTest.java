/*
 * Checks the notice layer of LicenseOverlayTreeMap. With no licence, one notice in the popup layer
 * covers the whole view, lightens the painted map where its text lies, and follows the view's
 * size. A licence set later adds a second notice with its status, sized to the view at once.
 */
package com.daltevex.treemap.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.daltevex.license.License;
import com.daltevex.treemap.compute.NodeTreeModel;
import com.daltevex.treemap.compute.NodeTreeModelTest;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class LicenseOverlayTreeMapTest {

    @Test
    void coversTheViewWithTheNoticeAndKeepsItSized() throws Exception {
        NodeTreeModel model = new NodeTreeModel(null, NodeTreeModelTest.table(), null);
        LicenseOverlayTreeMap view = TreeMapPaintingTest.show(model);

        Component[] notices = view.getComponentsInLayer(JLayeredPane.POPUP_LAYER);
        assertEquals(1, notices.length);
        assertEquals(new Rectangle(0, 0, 400, 300), notices[0].getBounds());
        assertTrue(text(notices[0]).contains("Unregistered"));
        // The notice shows: the view lightens where its letters lie.
        BufferedImage after = TreeMapPaintingTest.paint(view);
        // Painting with the notice hidden gives the baseline, and the notice is shown again so the
        // later checks still see it.
        notices[0].setVisible(false);
        BufferedImage before = TreeMapPaintingTest.paint(view);
        notices[0].setVisible(true);
        int lighter = 0;
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 400; x++) {
                // A pixel counts as lighter when its channel sum grows by more than 30, e.g. from
                // 100, 100, 100 (300) to 111, 111, 111 (333).
                lighter += sum(after.getRGB(x, y)) > sum(before.getRGB(x, y)) + 30 ? 1 : 0;
            }
        }
        assertTrue(lighter > 1000, lighter + " lighter pixels");

        view.setSize(600, 450);
        // An empty task run on the event thread waits for resize work already queued there before
        // the bounds are read.
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(new Rectangle(0, 0, 600, 450), notices[0].getBounds());

        // A licence that is not valid shows its status, laid out at once though set late.
        view.setLicense(new License("any key"));
        notices = view.getComponentsInLayer(JLayeredPane.POPUP_LAYER);
        assertEquals(2, notices.length);
        assertEquals(new Rectangle(0, 0, 600, 450), notices[0].getBounds());
        assertTrue(text(notices[0]).contains("INVALID") || text(notices[1]).contains("INVALID"));
    }

    private static int sum(int rgb) {
        return (rgb >> 16 & 0xff) + (rgb >> 8 & 0xff) + (rgb & 0xff);
    }

    private static String text(Component notice) {
        return ((JLabel) ((Container) notice).getComponent(0)).getText();
    }
}
