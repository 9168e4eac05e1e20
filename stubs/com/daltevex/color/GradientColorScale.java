// Stand-in for the maker's library (color): the given number of colours interpolated from one colour to another.
package com.daltevex.color;

import java.awt.Color;

public class GradientColorScale implements ColorScale {
    private final Color from;
    private final Color to;
    private final int count;

    public GradientColorScale(Color from, Color to, int count) {
        this.from = from;
        this.to = to;
        this.count = count;
    }

    public int getColorCount() {
        return count;
    }

    /**
     * Index 0 is the first colour, the last index the second; indices outside are clamped.
     */
    public Color getColor(int index) {
        int i = Math.max(0, Math.min(count - 1, index));
        double t = count > 1 ? (double) i / (count - 1) : 0.0;
        return new Color(mix(from.getRed(), to.getRed(), t), mix(from.getGreen(), to.getGreen(), t),
                mix(from.getBlue(), to.getBlue(), t), mix(from.getAlpha(), to.getAlpha(), t));
    }

    private static int mix(int a, int b, double t) {
        return (int) Math.round(a + (b - a) * t);
    }
}
