/*
 * Strategy that returns the cells of an array in some chosen order.
 */
package com.daltevex.treemap.settings.ordering;

import com.daltevex.treemap.compute.MutableCellData;

public interface ShadowSetting {

    MutableCellData[] sort(MutableCellData[] cellArray);

}
