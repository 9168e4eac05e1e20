// Stand-in for the maker's library (color): colour scales joined end to end.
package com.daltevex.color;

import java.awt.Color;

public class CompositeColorScale implements ColorScale {
    private final ColorScale[] scales;
    private Color nullColor;

    public CompositeColorScale(ColorScale[] scales) {
        this.scales = scales.clone();
    }

    /**
     * The colour given for an index outside the scale; without one, such indices are clamped.
     */
    public void setNullColor(Color nullColor) {
        this.nullColor = nullColor;
    }

    public int getColorCount() {
        int count = 0;
        for (ColorScale scale : scales) {
            count += scale.getColorCount();
        }
        return count;
    }

    public Color getColor(int index) {
        if (nullColor != null && (index < 0 || index >= getColorCount())) {
            return nullColor;
        }
        int i = Math.max(0, Math.min(getColorCount() - 1, index));
        for (ColorScale scale : scales) {
            if (i < scale.getColorCount()) {
                return scale.getColor(i);
            }
            i -= scale.getColorCount();
        }
        return nullColor;
    }
}
