/*
 * Base tree map view that picks its UI delegate from the look and feel and applies optional
 * rendering hints before each paint. Concrete subclasses supply setModel and setLicense.
 */
package com.daltevex.treemap.view;

import com.daltevex.license.License;
import com.daltevex.treemap.compute.TableTreeModel;
import com.daltevex.treemap.view.plaf.BasicTreeMapUI;
import com.daltevex.treemap.view.plaf.SynthTreeMapUI;
import com.daltevex.treemap.view.plaf.TreeMapUI;
import com.daltevex.ui.LookAndFeelSupport;
import com.daltevex.util.rendering.RenderingSettings;
import com.daltevex.util.rendering.RenderingSettingsListener;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.UIManager;

public abstract class AbstractTreeMapView extends TreeMapPanel {
    private RenderingSettings renderingHints;
    private final RenderingSettingsListener renderingHintsListener = new RenderingChangeListener(this);

    /**
     * renderingHints may be null, and then paint leaves the graphics hints as they are. updateUI
     * runs last so that a delegate is installed before the first paint.
     */
    AbstractTreeMapView(final RenderingSettings renderingHints) {
        this.renderingHints = renderingHints;
        if (renderingHints != null) {
            renderingHints.addListener(new RenderingHintsListener(this));
        }
        updateUI();
    }

    @Override
    public void setUI(TreeMapUI ui) {
        super.setUI(ui);
    }

    public void updateUI() {
        // A delegate registered under "MTreeMapUI" takes priority; otherwise a Synth look and feel
        // gets SynthTreeMapUI and any other gets BasicTreeMapUI.
        if (UIManager.get(getUIClassID()) != null) {
            setUI((TreeMapUI) UIManager.getUI(this));
        } else {
            if (LookAndFeelSupport.isSynth()) {
                setUI(new SynthTreeMapUI());
            } else {
                setUI(new BasicTreeMapUI());
            }
        }
    }

    @Override
    public String getUIClassID() {
        return "MTreeMapUI";
    }

    @Override
    public void paint(Graphics g) {
        // Hints are set on the Graphics2D before super.paint so that the delegate and the children
        // draw with them.
        final Graphics2D g2 = (Graphics2D)g;
        if (renderingHints != null) {
            g2.setRenderingHints(renderingHints.getRenderingHints());
        }
        super.paint(g2);
    }

    /**
     * Passing the current instance does nothing; otherwise the listener moves from the old
     * settings to the new ones, and null leaves it detached.
     */
    public void setRenderingHints(final RenderingSettings renderingHints) {
        if (this.renderingHints != renderingHints) {
            if (this.renderingHints != null) {
                this.renderingHints.removeListener(renderingHintsListener);
            }
            this.renderingHints = renderingHints;
            if (renderingHints != null) {
                renderingHints.addListener(renderingHintsListener);
            }
        }
    }

    public abstract void setModel(TableTreeModel model);


    /**
     * Sets the license used for this tree map view.
     */
    public abstract void setLicense(License license);
}
