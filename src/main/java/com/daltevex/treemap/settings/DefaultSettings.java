/*
 * Holds the tree map's settings as observable holders that the constructor creates with defaults.
 * It turns each change a holder reports into a SettingsEvent for the registered settings
 * listeners. The constructor attaches one small relay listener to every holder, and each relay
 * calls one of four fire methods. These methods differ only in how many of the event's three flags
 * they set. Typed setters write only to the holders, so notification always comes from the relays.
 * The label and title fonts are taken from a fixed list of preferred family names.
 */
package com.daltevex.treemap.settings;

import com.daltevex.properties.ImageSource;
import com.daltevex.properties.SortModel;
import com.daltevex.properties.core.DefaultImageSource;
import com.daltevex.properties.core.DefaultSortModel;
import com.daltevex.range.DefaultRangeValue;
import com.daltevex.range.RangeValue;
import com.daltevex.treemap.compute.AbstractTreeMapModel;
import com.daltevex.treemap.compute.EmptyColumn;
import com.daltevex.treemap.settings.padding.BorderOption;
import com.daltevex.treemap.settings.padding.BorderSetting;
import com.daltevex.treemap.settings.aggregation.ColorSetting;
import com.daltevex.treemap.settings.aggregation.ColumnSettings;
import com.daltevex.treemap.settings.depth.DepthFilter;
import com.daltevex.treemap.settings.depth.DepthLimit;
import com.daltevex.treemap.settings.label.LabelPlacement;
import com.daltevex.treemap.settings.label.LabelRenderer;
import com.daltevex.treemap.settings.transform.LayoutOption;
import com.daltevex.treemap.settings.transform.LayoutSetting;
import com.daltevex.treemap.settings.layout.PaletteChoice;
import com.daltevex.treemap.settings.layout.PaletteOption;
import com.daltevex.treemap.settings.ordering.ShadowOption;
import com.daltevex.treemap.settings.ordering.ShadowSetting;
import com.daltevex.treemap.settings.style.ZoomOption;
import com.daltevex.treemap.settings.style.ZoomSetting;

import java.awt.Color;
import java.awt.Font;
import java.util.StringTokenizer;

import javax.swing.JLabel;

/**
 * Gets its listener list and fireChanged from AbstractSettings. Every holder field below is final
 * and built in the constructor. Subclasses can reach most holders directly, but the four Boolean
 * flags are private and reachable only through their getters.
 */
public class DefaultSettings extends AbstractSettings {
    private AbstractTreeMapModel treeMap;
    /**
     * Group-by and label columns are SortModels, so their relays implement SortListener and react
     * to sort events; every other holder here takes a value or range listener.
     */
    protected final SortModel groupByModel;
    /**
     * Each column holder starts with its own fresh EmptyColumn.
     */
    protected final ImageSource sizeModel;
    protected final ImageSource colorModel;
    protected final SortModel labelColumnsModel;
    protected final ImageSource backgroundModel;
    protected final ImageSource labelModel;
    protected final ImageSource heightModel;

    /**
     * Each choice holder starts with the default of its own option registry; depth instead starts
     * at its registry's unlimited option.
     */
    protected final ImageSource algorithmModel;
    protected final ImageSource aggregationModel;
    protected final ImageSource transformModel;
    protected final ImageSource borderModel;
    protected final ImageSource orderingModel;
    protected final ImageSource depthModel;
    protected final ImageSource labelingModel;
    protected final ImageSource renderingModel;

    /**
     * The constructor gives each range holder three numbers, and in every case the first lies
     * between the other two.
     */
    protected final RangeValue maximumHeightValue;
    protected final RangeValue scaleValue;
    protected final RangeValue gammaValue;
    protected final RangeValue lightSourceXValue;
    protected final RangeValue lightSourceYValue;
    protected final RangeValue lightSourceZValue;

    /**
     * The two font holders are built empty and filled in the constructor; the colour holders start
     * with fixed colours.
     */
    protected final ImageSource titleFont;
    protected final ImageSource textColor;
    protected final ImageSource highlightColor;
    protected final ImageSource labelFont;
    protected final ImageSource borderColor;
    protected final ImageSource shadowColor;

    /**
     * All four start at Boolean.FALSE, and their getters return the holder rather than a boolean.
     */
    private final ImageSource showLabels;
    private final ImageSource showBorders;
    private final ImageSource hideFiltered;
    private final ImageSource hideExcluded;

    protected final RangeValue widthValue;

    /**
     * These four colours share BackgroundChangeListener as their relay. The last three have no
     * getter for their holder and are read and written only through their Color accessors.
     */
    protected final ImageSource backgroundColor;
    protected final ImageSource labelBackground;
    protected final ImageSource headerForeground;
    protected final ImageSource headerBackground;

    /**
     * Bold at 13 points, taken from the first name in the list that is installed.
     */
    public static Font boldFont() {
        // A new JLabel supplies the look and feel's default font, used if no name is installed.
        // Creating it touches Swing, so this belongs on the event thread.
        return deriveFontFromList("Trebuchet MS, Verdana, Tahoma, Arial, Helvetica, sans-serif", Font.BOLD, 13.0F, (new JLabel()).getFont());
    }

    /**
     * Uses the same family search as boldFont, but plain at 12 points. The list string is written
     * out in both methods, so a change to the preferred families has to be made in each.
     */
    public static Font plainFont() {
        return deriveFontFromList("Trebuchet MS, Verdana, Tahoma, Arial, Helvetica, sans-serif", Font.PLAIN, 12.0F, (new JLabel()).getFont());
    }

    /**
     * Builds every holder first, then sets the two fonts, then attaches the relays. Because the
     * fonts are set before any relay exists, those two writes fire no settings event. No settings
     * listener can be added before the constructor returns in any case. Calling boldFont and
     * plainFont creates JLabels, so construction touches Swing.
     */
    public DefaultSettings(AbstractTreeMapModel treeMap) {
        this.groupByModel = new DefaultSortModel();
        this.sizeModel = new DefaultImageSource(new EmptyColumn());
        this.colorModel = new DefaultImageSource(new EmptyColumn());
        this.labelColumnsModel = new DefaultSortModel();
        this.backgroundModel = new DefaultImageSource(new EmptyColumn());
        this.labelModel = new DefaultImageSource(new EmptyColumn());
        this.heightModel = new DefaultImageSource(new EmptyColumn());
        this.algorithmModel = new DefaultImageSource(PaletteOption.getAll().getDefault());
        this.aggregationModel = new DefaultImageSource(ColorSetting.getAll().getDefault());
        this.transformModel = new DefaultImageSource(LayoutOption.getInstance().getDefaultTransform());
        this.borderModel = new DefaultImageSource(BorderOption.getInstance().getDefault());
        this.orderingModel = new DefaultImageSource(ShadowOption.getInstance().getDefault());
        this.depthModel = new DefaultImageSource(DepthLimit.getInstance().getUnlimited());
        this.labelingModel = new DefaultImageSource(LabelPlacement.getInstance().getDefault());
        this.renderingModel = new DefaultImageSource(ZoomOption.getInstance().getDefaultStyle());
        this.maximumHeightValue = new DefaultRangeValue(0.03D, 0.0D, 0.5D);
        this.scaleValue = new DefaultRangeValue(0.25D, 0.0D, 2.0D);
        this.gammaValue = new DefaultRangeValue(0.5D, 0.0D, 1.0D);
        this.lightSourceXValue = new DefaultRangeValue(-1.0D, -4.0D, 4.0D);
        this.lightSourceYValue = new DefaultRangeValue(-1.0D, -4.0D, 4.0D);
        this.lightSourceZValue = new DefaultRangeValue(10.0D, 0.0D, 100.0D);
        this.titleFont = new DefaultImageSource();
        this.textColor = new DefaultImageSource(new Color(32, 32, 32));
        // The highlight holder starts with null, so getHighlightColor returns null until a colour
        // is set.
        this.highlightColor = new DefaultImageSource(null);
        this.labelFont = new DefaultImageSource();
        this.borderColor = new DefaultImageSource(Color.darkGray);
        this.shadowColor = new DefaultImageSource(Color.gray);
        this.showLabels = new DefaultImageSource(Boolean.FALSE);
        this.showBorders = new DefaultImageSource(Boolean.FALSE);
        this.hideFiltered = new DefaultImageSource(Boolean.FALSE);
        this.hideExcluded = new DefaultImageSource(Boolean.FALSE);
        this.widthValue = new DefaultRangeValue(0.5D, 0.0D, 5.0D);
        this.backgroundColor = new DefaultImageSource(new Color(96, 96, 96));
        // The fourth argument is alpha: 160 out of 255, so the label backdrop is partly
        // see-through white.
        this.labelBackground = new DefaultImageSource(new Color(255, 255, 255, 160));
        this.headerForeground = new DefaultImageSource(Color.white);
        this.headerBackground = new DefaultImageSource(Color.darkGray);
        this.treeMap = treeMap;
        // The label font takes the bold 13-point face, and the title font takes the plain 12-point
        // one.
        this.labelFont.setValue(boldFont());
        this.titleFont.setValue(plainFont());
        // Only group-by sort events reach fireAllChanged; no other relay fires the event with all
        // three flags set.
        this.getGroupByModel().addSortListener(new FullRefreshListener(this));
        // Size, height, hide-filtered and hide-excluded each get their own GapChangeListener, and
        // all four fire a layout change.
        this.getSizeModel().addValueListener(new GapChangeListener(this));
        this.getColorModel().addValueListener(new ValueRangeListener(this));
        // The label holder gets two relays, this one and SizeChangeListener below, and each fires
        // its own layout change.
        this.getLabelModel().addValueListener(new FillChangeListener(this));
        this.getLabelColumnsModel().addSortListener(new ModelEventListener(this));
        this.getBackgroundModel().addValueListener(new PaletteChangeListener(this));
        this.getLabelModel().addValueListener(new SizeChangeListener(this));
        this.getAlgorithmModel().addValueListener(new OpacityChangeListener(this));
        this.getAggregationModel().addValueListener(new ContrastChangeListener(this));
        this.getTransformModel().addValueListener(new SelectionChangeListener(this));
        this.getBorderModel().addValueListener(new LayoutChangeListener(this));
        this.getOrderingModel().addValueListener(new ColorSchemeListener(this));
        this.getLabelingModel().addValueListener(new LabelChangeListener(this));
        this.getDepthModel().addValueListener(new BorderChangeListener(this));
        this.getRenderingModel().addValueListener(new FontChangeListener(this));
        // Range holders take RangeValueListeners. Light source X, Y and Z each get their own
        // relay, and all three fire a colour change.
        this.getMaximumHeightValue().addRangeValueListener(new HeightChangeListener(this));
        this.getScaleValue2().addRangeValueListener(new WidthChangeListener(this));
        this.getGammaValue2().addRangeValueListener(new ZoomChangeListener(this));
        this.getLightSourceXValue().addRangeValueListener(new ScaleChangeListener(this));
        this.getLightSourceYValue().addRangeValueListener(new MarginChangeListener(this));
        this.getLightSourceZValue().addRangeValueListener(new PaddingChangeListener(this));
        this.getLabelFont2().addValueListener(new LabelFontListener(this));
        this.getBorderColor2().addValueListener(new TitleChangeListener(this));
        this.getShadowColor2().addValueListener(new HighlightChangeListener(this));
        this.getTitleFont2().addValueListener(new ShadowChangeListener(this));
        this.getTextColor2().addValueListener(new OutlineChangeListener(this));
        // The highlight and background colours use the same relay class, but each holder gets a
        // separate instance.
        this.getHighlightColor2().addValueListener(new BackgroundChangeListener(this));
        this.getShowBorders().addValueListener(new BorderColorListener(this));
        this.getShowLabels().addValueListener(new TextColorListener(this));
        this.getBackgroundColor2().addValueListener(new BackgroundChangeListener(this));
        this.getHeightModel().addValueListener(new GapChangeListener(this));
        this.getHideFiltered().addValueListener(new GapChangeListener(this));
        this.getHideExcluded().addValueListener(new GapChangeListener(this));
        // These three holders are wired through their fields, since they have no holder getters.
        this.labelBackground.addValueListener(new BackgroundChangeListener(this));
        this.headerForeground.addValueListener(new BackgroundChangeListener(this));
        this.headerBackground.addValueListener(new BackgroundChangeListener(this));
        // Width is the last relay attached, and it fires the narrowest event.
        this.getWidthValue2().addRangeValueListener(new ResetOnValueListener(this));
    }

    /**
     * All three flags set: the broadest change, fired only for group-by selection events.
     */
    final void fireAllChanged() {
        this.fireChanged(new SettingsEvent(true, true, true));
    }

    /**
     * Sets the second and third flags. It is fired for the size, height, label, label columns,
     * background, algorithm, aggregation, transform, border, ordering and labeling holders. It is
     * also fired for scale and maximum height, for the label and title fonts, and for the four
     * Boolean flags.
     */
    final void fireLayoutChanged() {
        this.fireChanged(new SettingsEvent(false, true, true));
    }

    /**
     * Sets only the third flag. It is fired for the colour column holder, for gamma and for the
     * three light source values.
     */
    final void fireColorChanged() {
        this.fireChanged(new SettingsEvent(false, false, true));
    }

    /**
     * Sets no flag. It is fired for depth, rendering and width, and for the text, highlight,
     * border, shadow, background, label background and header colours.
     */
    final void fireBasicChanged() {
        this.fireChanged(new SettingsEvent(false, false, false));
    }

    /**
     * Holder getters return the live holder, so a caller may attach its own listeners or set
     * values directly. A value set this way passes through the same relay as one set by the typed
     * setters.
     */
    public ImageSource getAlgorithmModel() {
        return this.algorithmModel;
    }

    public ImageSource getAggregationModel() {
        return this.aggregationModel;
    }

    public ImageSource getTransformModel() {
        return this.transformModel;
    }

    public ImageSource getBorderModel() {
        return this.borderModel;
    }

    public ImageSource getOrderingModel() {
        return this.orderingModel;
    }

    public ImageSource getDepthModel() {
        return this.depthModel;
    }

    public ImageSource getLabelingModel() {
        return this.labelingModel;
    }

    public ImageSource getRenderingModel() {
        return this.renderingModel;
    }

    public RangeValue getMaximumHeightValue() {
        return this.maximumHeightValue;
    }

    /**
     * Getters whose names end in 2 return the holder. The same name without the 2, further down,
     * gets or sets the unwrapped value, so both paths change the same holder.
     */
    public RangeValue getScaleValue2() {
        return this.scaleValue;
    }

    public RangeValue getGammaValue2() {
        return this.gammaValue;
    }

    public RangeValue getLightSourceXValue() {
        return this.lightSourceXValue;
    }

    public RangeValue getLightSourceYValue() {
        return this.lightSourceYValue;
    }

    public RangeValue getLightSourceZValue() {
        return this.lightSourceZValue;
    }

    public ImageSource getTitleFont2() {
        return this.titleFont;
    }

    public ImageSource getTextColor2() {
        return this.textColor;
    }

    public ImageSource getHighlightColor2() {
        return this.highlightColor;
    }

    public ImageSource getLabelFont2() {
        return this.labelFont;
    }

    public ImageSource getBorderColor2() {
        return this.borderColor;
    }

    public ImageSource getShadowColor2() {
        return this.shadowColor;
    }

    public ImageSource getBackgroundColor2() {
        return this.backgroundColor;
    }

    public ImageSource getShowBorders() {
        return this.showBorders;
    }

    public ImageSource getShowLabels() {
        return this.showLabels;
    }

    public RangeValue getWidthValue2() {
        return this.widthValue;
    }

    public SortModel getGroupByModel() {
        return this.groupByModel;
    }

    public ImageSource getSizeModel() {
        return this.sizeModel;
    }

    public ImageSource getColorModel() {
        return this.colorModel;
    }

    public SortModel getLabelColumnsModel() {
        return this.labelColumnsModel;
    }

    public ImageSource getBackgroundModel() {
        return this.backgroundModel;
    }

    public ImageSource getLabelModel() {
        return this.labelModel;
    }

    public ImageSource getHeightModel() {
        return this.heightModel;
    }

    public ImageSource getHideFiltered() {
        return this.hideFiltered;
    }

    public ImageSource getHideExcluded() {
        return this.hideExcluded;
    }

    /**
     * Typed getters cast the holder's value. If a value of another type was put in through the
     * holder itself, the cast throws ClassCastException here; a null value passes the cast and is
     * returned.
     */
    public PaletteChoice getAlgorithm() {
        return (PaletteChoice) this.getAlgorithmModel().getValue();
    }

    /**
     * Typed setters write only to the holder; the settings event comes from the relay attached to
     * that holder in the constructor.
     */
    public void setAlgorithm(PaletteChoice algorithm) {
        this.getAlgorithmModel().setValue(algorithm);
    }

    public ColumnSettings getAggregation() {
        return (ColumnSettings) this.getAggregationModel().getValue();
    }

    public void setAggregation(ColumnSettings aggregation) {
        this.getAggregationModel().setValue(aggregation);
    }

    public LayoutSetting getTransform() {
        return (LayoutSetting) this.getTransformModel().getValue();
    }

    public void setTransform(LayoutSetting transform) {
        this.getTransformModel().setValue(transform);
    }

    public BorderSetting getBorderSetting() {
        return (BorderSetting) this.getBorderModel().getValue();
    }

    public void setBorderSetting(BorderSetting borderSetting) {
        this.getBorderModel().setValue(borderSetting);
    }

    public ShadowSetting getOrdering() {
        return (ShadowSetting) this.getOrderingModel().getValue();
    }

    public void setOrdering(ShadowSetting ordering) {
        this.getOrderingModel().setValue(ordering);
    }

    public DepthFilter getDepthFilter() {
        return (DepthFilter) this.getDepthModel().getValue();
    }

    public void setDepthFilter(DepthFilter depthFilter) {
        this.getDepthModel().setValue(depthFilter);
    }

    /**
     * There is no setter here; the labeling choice is changed through getLabelingModel, whose
     * relay fires a layout change.
     */
    public LabelRenderer getLabelRenderer() {
        return (LabelRenderer) this.getLabelingModel().getValue();
    }

    public ZoomSetting getRendering() {
        return (ZoomSetting) this.getRenderingModel().getValue();
    }

    public void setRendering(ZoomSetting rendering) {
        this.getRenderingModel().setValue(rendering);
    }

    /**
     * Reads the scale holder's current double; the other double getters work the same way on their
     * own holders.
     */
    public double getScaleValue() {
        return this.getScaleValue2().getValue();
    }

    public void setScaleValue(double scaleValue) {
        this.getScaleValue2().setValue(scaleValue);
    }

    public double getGammaValue() {
        return this.getGammaValue2().getValue();
    }

    public void setGammaValue(double gammaValue) {
        this.getGammaValue2().setValue(gammaValue);
    }

    public double getLightSourceX() {
        return this.getLightSourceXValue().getValue();
    }

    public void setLightSourceX(double lightSourceX) {
        this.getLightSourceXValue().setValue(lightSourceX);
    }

    public double getLightSourceY() {
        return this.getLightSourceYValue().getValue();
    }

    public void setLightSourceY(double lightSourceY) {
        this.getLightSourceYValue().setValue(lightSourceY);
    }

    public double getLightSourceZ() {
        return this.getLightSourceZValue().getValue();
    }

    public void setLightSourceZ(double lightSourceZ) {
        this.getLightSourceZValue().setValue(lightSourceZ);
    }

    public Font getTitleFont() {
        return (Font) this.getTitleFont2().getValue();
    }

    public void setTitleFont(Font titleFont) {
        this.getTitleFont2().setValue(titleFont);
    }

    public Color getTextColor() {
        return (Color) this.getTextColor2().getValue();
    }

    public void setTextColor(Color textColor) {
        this.getTextColor2().setValue(textColor);
    }

    public Color getHighlightColor() {
        return (Color) this.getHighlightColor2().getValue();
    }

    public void setHighlightColor(Color highlightColor) {
        this.getHighlightColor2().setValue(highlightColor);
    }

    public Font getLabelFont() {
        return (Font) this.getLabelFont2().getValue();
    }

    public void setLabelFont(Font labelFont) {
        this.getLabelFont2().setValue(labelFont);
    }

    public Color getBorderColor() {
        return (Color) this.getBorderColor2().getValue();
    }

    public void setBorderColor(Color borderColor) {
        this.getBorderColor2().setValue(borderColor);
    }

    public Color getShadowColor() {
        return (Color) this.getShadowColor2().getValue();
    }

    public void setShadowColor(Color shadowColor) {
        this.getShadowColor2().setValue(shadowColor);
    }

    public Color getBackgroundColor() {
        return (Color) this.getBackgroundColor2().getValue();
    }

    public void setBackgroundColor(Color backgroundColor) {
        this.getBackgroundColor2().setValue(backgroundColor);
    }

    /**
     * Reads the field directly because this holder has no getter; the header colour accessors
     * below do the same.
     */
    public Color getLabelBackground() {
        return (Color) this.labelBackground.getValue();
    }

    public void setLabelBackground(Color labelBackground) {
        this.labelBackground.setValue(labelBackground);
    }

    public Color getHeaderForeground() {
        return (Color) this.headerForeground.getValue();
    }

    public void setHeaderForeground(Color headerForeground) {
        this.headerForeground.setValue(headerForeground);
    }

    public Color getHeaderBackground() {
        return (Color) this.headerBackground.getValue();
    }

    public void setHeaderBackground(Color headerBackground) {
        this.headerBackground.setValue(headerBackground);
    }

    public double getWidthValue() {
        return this.getWidthValue2().getValue();
    }

    public void setWidthValue(double widthValue) {
        this.getWidthValue2().setValue(widthValue);
    }

    // Uses the first entry of the comma-separated font list that is installed, else the fallback
    // font.
    private static Font deriveFontFromList(String fontList, int style, float size, Font defaultFont) {
        // The tokens are tried in list order, starting with Trebuchet MS. If only Verdana is
        // installed, for example, Trebuchet MS is passed over and Verdana is returned at the given
        // style and size.
        StringTokenizer tokenizer = new StringTokenizer(fontList, ",");

        while (tokenizer.hasMoreElements()) {
            // The space after a comma is dropped, so the name is the font's own.
            String fontName = tokenizer.nextToken().trim();
            // Font.decode gives a stand-in font for a name that is not installed, so only a font of
            // the named family counts.
            Font font = Font.decode(fontName);
            // The family is compared without regard to case, so a list entry in different case
            // still matches the installed family.
            if (font != null && font.getFamily().equalsIgnoreCase(fontName)) {
                // deriveFont replaces both style and size, so the decoded font's own style and
                // size are dropped.
                return font.deriveFont(style, size);
            }
        }

        // Only reached when none of the named fonts is installed.
        return defaultFont.deriveFont(style, size);
    }
}
