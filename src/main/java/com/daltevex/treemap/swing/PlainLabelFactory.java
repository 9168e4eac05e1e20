/*
 * Default factory: all three styles return the same plain, non-opaque JLabel, so the requested
 * style makes no visual difference here.
 */
package com.daltevex.treemap.swing;

import javax.swing.JLabel;

final class PlainLabelFactory extends LabelFactory {
    public JLabel createNormalLabel() {
        JLabel label = new JLabel();
        label.setOpaque(false);
        return label;
    }

    public JLabel createShadowLabel() {
        JLabel label = new JLabel();
        label.setOpaque(false);
        return label;
    }

    public JLabel createEmphasizedLabel() {
        JLabel label = new JLabel();
        label.setOpaque(false);
        return label;
    }
}
