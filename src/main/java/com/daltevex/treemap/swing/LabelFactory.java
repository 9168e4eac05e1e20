/*
 * Holds one process-wide factory, a PlainLabelFactory at first, that callers fetch through
 * getInstance(); setInstance replaces it for all later calls, while labels already created keep
 * their type.
 */
package com.daltevex.treemap.swing;

import javax.swing.JLabel;

public abstract class LabelFactory {
    private static LabelFactory instance = new PlainLabelFactory();

    public static LabelFactory getInstance() {
        return instance;
    }

    public static void setInstance(LabelFactory instance) {
        LabelFactory.instance = instance;
    }

    protected LabelFactory() {
    }

    public abstract JLabel createNormalLabel();

    public abstract JLabel createShadowLabel();

    public abstract JLabel createEmphasizedLabel();
}
