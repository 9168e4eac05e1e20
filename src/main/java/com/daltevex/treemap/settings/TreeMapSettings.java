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

/**
 * Read and write access to tree map settings, with change notification through addListener.
 */
public interface TreeMapSettings {
    SortModel getDirtyFlag();

    ImageSource getLayoutModel();

    ImageSource getFillModel();

    SortModel getFocusFlag();

    ImageSource getStrokeModel();

    ImageSource getLabelModel();

    ImageSource getHeightModel();

    ImageSource getHideFiltered();

    ImageSource getHideExcluded();

    ImageSource getShowBorders();

    ImageSource getShowLabels();

    /**
     * The range value itself, so callers can read or set it and attach their own listeners.
     */
    RangeValue getAlphaValue();

    ImageSource getStyleModel();

    ImageSource getBorderModel();

    PaletteChoice getPaletteSetting();

    void setPaletteSetting(PaletteChoice paletteSetting);

    ColumnSettings getFontSetting();

    void setFontSetting(ColumnSettings fontSetting);

    LayoutSetting getLayoutSetting();

    void setLayoutSetting(LayoutSetting layoutSetting);

    BorderSetting getBorderSetting();

    void setBorderSetting(BorderSetting borderSetting);

    ShadowSetting getShadowSetting();

    void setShadowSetting(ShadowSetting shadowSetting);

    /**
     * Reads the same model that setDepthFilter writes.
     */
    DepthFilter getOpacitySetting();

    void setDepthFilter(DepthFilter depthFilter);

    LabelRenderer getStyleSetting();

    ZoomSetting getZoomSetting();

    void setZoomSetting(ZoomSetting zoomSetting);

    double getScaleValue();

    void setScaleValue(double scaleValue);

    double getGammaValue();

    void setGammaValue(double gammaValue);

    double getOffsetXValue();

    void setOffsetXValue(double offsetX);

    double getOffsetYValue();

    void setOffsetYValue(double offsetY);

    double getSizeValue();

    void setSizeValue(double sizeValue);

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

    /**
     * Read-only here, although DefaultSettings also has a setter.
     */
    double getWidthValue();

    /**
     * Registered listeners receive every SettingsEvent the implementation fires.
     */
    void addListener(SettingsListener listener);
}
