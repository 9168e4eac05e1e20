/*
 * Declares what a tree map settings object offers. It gives observable holders for the column
 * choices, flags and maximum height, and typed getters for the chosen options, numbers, fonts and
 * colours, most of them paired with setters. It also declares addListener for change events. Label
 * renderer, background colour and width have getters only, so code written against this type
 * cannot set them.
 */
package com.daltevex.treemap.settings;

import com.daltevex.properties.ImageSource;
import com.daltevex.properties.SortModel;
import com.daltevex.range.RangeValue;
import com.daltevex.treemap.settings.padding.BorderSetting;
import com.daltevex.treemap.settings.aggregation.ColumnSettings;
import com.daltevex.treemap.settings.depth.DepthFilter;
import com.daltevex.treemap.settings.label.LabelRenderer;
import com.daltevex.treemap.settings.transform.LayoutSetting;
import com.daltevex.treemap.settings.layout.PaletteChoice;
import com.daltevex.treemap.settings.ordering.ShadowSetting;
import com.daltevex.treemap.settings.style.ZoomSetting;

import java.awt.Color;
import java.awt.Font;

public interface TreeMapSettings {
    /**
     * Group-by and label columns come as SortModels; the other column holders are value holders.
     */
    SortModel getGroupByModel();

    ImageSource getSizeModel();

    ImageSource getColorModel();

    SortModel getLabelColumnsModel();

    ImageSource getBackgroundModel();

    ImageSource getLabelModel();

    ImageSource getHeightModel();

    ImageSource getHideFiltered();

    ImageSource getHideExcluded();

    ImageSource getShowBorders();

    ImageSource getShowLabels();

    /**
     * The only range holder offered here; scale, gamma and the light source values are reached as
     * plain doubles instead.
     */
    RangeValue getMaximumHeightValue();

    /**
     * Labeling and border choices are offered both as holders and, further down, as typed getters.
     */
    ImageSource getLabelingModel();

    ImageSource getBorderModel();

    PaletteChoice getAlgorithm();

    void setAlgorithm(PaletteChoice algorithm);

    ColumnSettings getAggregation();

    void setAggregation(ColumnSettings aggregation);

    LayoutSetting getTransform();

    void setTransform(LayoutSetting transform);

    BorderSetting getBorderSetting();

    void setBorderSetting(BorderSetting borderSetting);

    ShadowSetting getOrdering();

    void setOrdering(ShadowSetting ordering);

    DepthFilter getDepthFilter();

    void setDepthFilter(DepthFilter depthFilter);

    LabelRenderer getLabelRenderer();

    ZoomSetting getRendering();

    void setRendering(ZoomSetting rendering);

    double getScaleValue();

    void setScaleValue(double scaleValue);

    double getGammaValue();

    void setGammaValue(double gammaValue);

    double getLightSourceX();

    void setLightSourceX(double lightSourceX);

    double getLightSourceY();

    void setLightSourceY(double lightSourceY);

    double getLightSourceZ();

    void setLightSourceZ(double lightSourceZ);

    Font getTitleFont();

    void setTitleFont(Font titleFont);

    Color getTextColor();

    void setTextColor(Color textColor);

    Color getHighlightColor();

    void setHighlightColor(Color highlightColor);

    Font getLabelFont();

    void setLabelFont(Font labelFont);

    Color getBorderColor();

    void setBorderColor(Color borderColor);

    Color getShadowColor();

    void setShadowColor(Color shadowColor);

    Color getLabelBackground();

    void setLabelBackground(Color labelBackground);

    Color getHeaderForeground();

    void setHeaderForeground(Color headerForeground);

    Color getHeaderBackground();

    void setHeaderBackground(Color headerBackground);

    Color getBackgroundColor();

    double getWidthValue();

    /**
     * Registers a listener for SettingsEvents; this type declares no way to remove one.
     */
    void addListener(SettingsListener listener);
}
