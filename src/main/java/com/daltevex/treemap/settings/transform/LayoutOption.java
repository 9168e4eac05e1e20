/*
 * Keeps one shared, ordered list of the nine value transforms, which getTransforms hands out as
 * is. getTransformByName compares each transform's toString against the name and returns the first
 * match. When nothing matches, it falls back to the absolute-value transform, not to the first
 * entry.
 */
package com.daltevex.treemap.settings.transform;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LayoutOption {
    private final static LayoutSetting originalTransform = new Original();
    private final static LayoutSetting absoluteTransform = new AbsoluteValue();
    private final static LayoutSetting exp10Transform = new Exp10();
    private final static LayoutSetting expTransform = new Exp();
    private final static LayoutSetting inverseTransform = new Inverse();
    private final static LayoutSetting logTransform = new Log();
    private final static LayoutSetting lnOnePlusXTransform = new LnOnePlusX();
    private final static LayoutSetting xMinusMinTransform = new XMinusMin();
    private final static LayoutSetting maxMinusXTransform = new MaxMinusX();

    private final List transforms = new ArrayList();

    /**
     * Must stay after the static transform fields, because static initializers run in textual
     * order and the transforms would otherwise be null here.
     */
    private static final LayoutOption instance = new LayoutOption(originalTransform, absoluteTransform, exp10Transform, expTransform, inverseTransform, logTransform, lnOnePlusXTransform, xMinusMinTransform, maxMinusXTransform);

    private LayoutOption(LayoutSetting... transforms) {
        this.transforms.addAll(Arrays.asList(transforms));
    }

    public static LayoutOption getInstance() {
        return instance;
    }

    /**
     * The default is the second listed transform, absolute value, not Original.
     */
    public LayoutSetting getDefaultTransform() {
        return absoluteTransform;
    }

    public List getTransforms() {
        return transforms;
    }

    /**
     * A null or unknown name matches nothing, so the absolute-value default is returned.
     */
    public LayoutSetting getTransformByName(String name) {
        for (Object transform : transforms) {
            LayoutSetting s = (LayoutSetting) transform;
            if (s.toString().equals(name)) {
                return s;
            }
        }
        return getDefaultTransform();
    }
}
