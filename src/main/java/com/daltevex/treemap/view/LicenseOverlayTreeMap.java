/*
 * Tree map view that paints a large translucent status notice over itself unless it is given a
 * license whose status is VALID. It can also animate its visible x and y ranges toward a target.
 */
package com.daltevex.treemap.view;

import com.daltevex.animation.AnimatorSupport;
import com.daltevex.license.License;
import com.daltevex.license.LicenseStatus;
import com.daltevex.treemap.compute.TableTreeModel;
import com.daltevex.treemap.compute.TreeMapModel;
import com.daltevex.util.rendering.RenderingSettings;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.OverlayLayout;

import org.jdesktop.animation.timing.Animator;

public class LicenseOverlayTreeMap extends AbstractTreeMapView {
    private Animator animator;

    public LicenseOverlayTreeMap() {
        this(null);
    }

    private LicenseOverlayTreeMap(final RenderingSettings renderingHints) {
        super(renderingHints);
    }

    /**
     * The argument must be a TreeMapModel; anything else fails the cast with a ClassCastException.
     */
    public void setModel(TableTreeModel model) {
        setModel((TreeMapModel)model);
    }

    @Override
    public void setLicense(License license) {
        // A null license shows the unregistered text; any status other than VALID shows that
        // status's string.
        if (license == null || license.getStatus() != LicenseStatus.VALID) {
            String licenseText;
            if (license == null) {
                licenseText = "<html><center>Unregistered<br>version</center><html>";
            } else {
                licenseText = "<html><center>" + license.getStatus() + "</center><html>";
            }
            final JLabel label = new JLabel(licenseText);
            label.setForeground(Color.lightGray);
            label.setOpaque(false);
            // Centred in the overlay; a label's default leading alignment pins the text to the left.
            label.setHorizontalAlignment(JLabel.CENTER);

            final JPanel glass = new TranslucentPanel(this);
            glass.setOpaque(false);
            glass.setLayout(new OverlayLayout(glass));
            glass.add(label);
            label.setFont(label.getFont().deriveFont(Font.BOLD, 96.0f));

            add(glass, JLayeredPane.POPUP_LAYER, 0);
            com.daltevex.ui.OverlaySupport.install(this, glass);
        }
    }

    /**
     * Runs for 700 ms when animate is true and for 0 ms otherwise; each target moves one range
     * toward the given minimum and maximum. When prepare returns no animator, the ranges jump
     * straight there: minX 10 and maxX 60 set start 10 and extent 50.
     */
    public void animateTo(boolean animate, double minX, double maxX, double minY, double maxY) {
        animator = AnimatorSupport.prepare(animator, animate ? 700 : 0, true);
        if (animator != null) {
            animator.addTarget(new RangeAnimationTarget(getXRange(), minX, maxX));
            animator.addTarget(new RangeAnimationTarget(getYRange(), minY, maxY));
        } else {
            this.getXRange().setRange(minX, maxX - minX);
            this.getYRange().setRange(minY, maxY - minY);
        }
        if (animator != null) {
            animator.start();
        }
    }


}
