package com.daltevex.treemap.compute;

import java.awt.Color;
import java.awt.image.WritableRaster;

/**
 * Shades tree map cells according to a light source position.
 */
public class ShadingModel {
    private final double[] coefficients;


    /**
     * Root shading; s is four times the view scale, spread over the cell size.
     */
    public ShadingModel(TreeMapModel model, int minX, int maxX, int width, int minY, int maxY, int height) {
        this.coefficients = new double[4];
        double s = 4.0 * model.getViewSettings().getScaleValue();
        // A zero or negative width gives a zero slope instead of a division by zero.
        double scaleX = (width <= 0) ? 0.0 : (s / width);
        // Example: scale 1, width 100, minX 0, maxX 100 gives slope -0.04 and offset 4.0.
        coefficients[2] = scaleX * (minX + maxX);
        coefficients[0] = -scaleX;
        double scaleY = (height <= 0) ? 0.0 : (s / height);
        coefficients[3] = scaleY * (minY + maxY);
        coefficients[1] = -scaleY;
    }


    /**
     * Nested shading adds this cell's terms to the parent's, so depth deepens the relief; a null
     * parent leaves all four coefficients at zero.
     */
    public ShadingModel(ShadingModel parent, TreeMapModel model, int minX, int maxX, int width, int minY, int maxY, int height) {
        this.coefficients = new double[4];

        if (parent == null) {
            return;
        }

        double s = 4.0 * model.getViewSettings().getScaleValue();
        double scaleX = (width <= 0) ? 0.0 : (s / width);
        coefficients[2] = parent.coefficients[2] + scaleX * (minX + maxX);
        coefficients[0] = parent.coefficients[0] - scaleX;
        double scaleY = (height <= 0) ? 0.0 : (s / height);
        coefficients[3] = parent.coefficients[3] + scaleY * (minY + maxY);
        coefficients[1] = parent.coefficients[1] - scaleY;
    }


    /**
     * Writes w*h shaded RGB pixels into raster from (0, 0); pixel must hold at least 3*w*h ints,
     * filled row by row.
     */
    public void paint(TreeMapModel model, Color color, int x, int y, int w, int h, WritableRaster raster, int[] pixel) {
        // precondition test
        if (color == null) {
            return;
        }

        int toY = y + h;
        int toX = x + w;

        // pre-populate the color components
        double cr = color.getRed();
        double cg = color.getGreen();
        double cb = color.getBlue();

        // get the configured gamma
        double gammaEnhance = model.getViewSettings().getGammaValue();
        // Gamma acts as a floor: light strength only scales the remaining 1 - gamma.
        double delta = 1.0 - model.getViewSettings().getGammaValue();

        // get the light position
        double lx = model.getLightX();
        double ly = model.getLightY();
        double lz = model.getLightZ();

        // pre-calculate the scale factor
        double sx = 2.0 * coefficients[0];
        double sy = 2.0 * coefficients[1];

        // pre-calculate the translation
        double cx = coefficients[2];
        double cy = coefficients[3];

        assert !Double.isInfinite(sx) : sx;
        assert !Double.isInfinite(sy) : sy;
        assert !Double.isInfinite(cx) : cx;
        assert !Double.isInfinite(cy) : cy;

        int index = 0;
        double shadow;
        for (int j = y; j < toY; j++) {
            for (int k = x; k < toX; k++) {
                // calculate the light source's relative position to the pixel
                final double relx = -(sx * (k + 0.5) + cx);
                final double rely = -(sy * (j + 0.5) + cy);

                // calculate the power of the light source at this position
                final double f = lx * relx + ly * rely + lz;
                // Normalises by the length of the surface normal (relx, rely, 1), giving a
                // cosine-like light strength.
                final double lf = f / Math.sqrt(relx * relx + rely * rely + 1.0);

                // combine the light power with the configured gamma,
                // make sure we stay within the boundaries of [0.0 - 1.0]
                shadow = Math.min(1.0, Math.max(0.0, delta * Math.min(1.0, lf) + gammaEnhance));
                assert shadow <= 1.0 : shadow + ", " + relx + ", " + rely + ", " + sy + ", " + cx + ", " + color;

                // Shadow in [0, 1] keeps each component within 0 to 255 after truncation.
                int r = (int) (cr * shadow);
                int g = (int) (cg * shadow);
                int b = (int) (cb * shadow);

                // write the shaded color components in the 0-255 range
                pixel[index] = r;
                index++;

                pixel[index] = g;
                index++;

                pixel[index] = b;
                index++;
            }
        }

        // finally, update the raster
        raster.setPixels(0, 0, w, h, pixel);
    }

    /**
     * Single colour for the whole cell, lit at its centre; null colour yields null.
     */
    public Color shadeColor(TreeMapModel model, Color color, int x, int y, int w, int h) {
        // precondition test
        if (color == null) {
            return null;
        }

        int toY = y + h;
        int toX = x + w;

        // pre-populate the color components
        double cr = color.getRed();
        double cg = color.getGreen();
        double cb = color.getBlue();

        // get the configured gamma
        double gammaEnhance = model.getViewSettings().getGammaValue();
        double delta = 1.0 - model.getViewSettings().getGammaValue();

        // get the light position
        double lx = model.getLightX();
        double ly = model.getLightY();
        double lz = model.getLightZ();

        // pre-calculate the scale factor
        double sx = 2.0 * coefficients[0];
        double sy = 2.0 * coefficients[1];

        // pre-calculate the translation
        double cx = coefficients[2];
        double cy = coefficients[3];

        assert !Double.isInfinite(sx) : sx;
        assert !Double.isInfinite(sy) : sy;
        assert !Double.isInfinite(cx) : cx;
        assert !Double.isInfinite(cy) : cy;


        // calculate the light source's relative position to the center pixel
        double shadow;
        // Integer division picks the centre pixel; example x 10, w 5 gives (10 + 15) / 2 = 12.
        final double relx = -(sx * ((x + toX) / 2 + 0.5) + cx);
        final double rely = -(sy * ((y + toY) / 2 + 0.5) + cy);

        // calculate the power of the light source at this position
        final double f = lx * relx + ly * rely + lz;
        final double lf = f / Math.sqrt(relx * relx + rely * rely + 1.0);

        // combine the light power with the configured gamma,
        // make sure we stay within the boundaries of [0.0 - 1.0]
        shadow = Math.min(1.0, Math.max(0.0, delta * Math.min(1.0, lf) + gammaEnhance));

        return new Color((int) (cr * shadow), (int) (cg * shadow), (int) (cb * shadow));
    }

}
