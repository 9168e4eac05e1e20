/*
 * Holds one shared, ordered list of three paint styles: flat, cushion, then flat without border.
 * getStyleByName returns the first style whose toString equals the name, and the cushion style
 * when none does.
 */
package com.daltevex.treemap.settings.style;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ZoomOption {
    public final static ZoomSetting defaultStyle = new CushionRenderer();
    public final static ZoomSetting flatStyle = new FlatStyle();
    public final static ZoomSetting flatNoBorderStyle = new FlatNoBorderRenderer();

    private final List styles = new ArrayList();

    /**
     * Declared after the three style constants, so static initialization has already created them
     * when this constructor runs.
     */
    private static final ZoomOption instance = new ZoomOption(flatStyle, defaultStyle, flatNoBorderStyle);

    private ZoomOption(ZoomSetting... styles) {
        this.styles.addAll(Arrays.asList(styles));
    }

    public static ZoomOption getInstance() {
        return instance;
    }

    public ZoomSetting getDefaultStyle() {
        return defaultStyle;
    }

    /**
     * Returns the shared list itself, so changes by a caller affect every user of the instance.
     */
    public List getStyles() {
        return styles;
    }

    public ZoomSetting getStyleByName(String name) {
        for (Object style : styles) {
            ZoomSetting s = (ZoomSetting) style;
            if (s.toString().equals(name)) {
                return s;
            }
        }
        return getDefaultStyle();
    }
}
