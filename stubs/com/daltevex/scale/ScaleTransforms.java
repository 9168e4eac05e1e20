// Stand-in for the maker's library (scale): builds the affine transform of an x and a y scale.
package com.daltevex.scale;

import java.awt.geom.AffineTransform;

public final class ScaleTransforms {
    private ScaleTransforms() {
    }

    /**
     * World to screen: each axis is scaled by its pixels per world unit and shifted by its start.
     */
    public static AffineTransform createTransform(MutableScale xScale, MutableScale yScale) {
        RangeScale x = (RangeScale) xScale;
        RangeScale y = (RangeScale) yScale;
        return new AffineTransform(x.getFactor(), 0, 0, y.getFactor(), -x.getStart() * x.getFactor(), -y.getStart() * y.getFactor());
    }
}
