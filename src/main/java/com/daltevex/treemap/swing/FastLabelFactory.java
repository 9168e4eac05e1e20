/*
 * Label factory that, once install() makes it the shared LabelFactory instance, hands out
 * non-opaque FastLabel components whose FastLabelUI delegate draws the requested LabelStyle.
 */
package com.daltevex.treemap.swing;

import javax.swing.JLabel;

public class FastLabelFactory extends LabelFactory {

    public static void install() {
        LabelFactory.setInstance(new FastLabelFactory());
    }

    /**
     * Private, so install() is the only way to create and register an instance.
     */
    private FastLabelFactory() {
    }

    public JLabel createNormalLabel() {
        FastLabel label = new FastLabel();
        label.setOpaque(false);
        label.setUI(new FastLabelUI(LabelStyle.Normal));
        return label;
    }

    public JLabel createShadowLabel() {
        FastLabel label = new FastLabel();
        label.setOpaque(false);
        label.setUI(new FastLabelUI(LabelStyle.Shadow));
        return label;
    }

    public JLabel createEmphasizedLabel() {
        FastLabel label = new FastLabel();
        label.setOpaque(false);
        label.setUI(new FastLabelUI(LabelStyle.Emphasized));
        return label;
    }
}
