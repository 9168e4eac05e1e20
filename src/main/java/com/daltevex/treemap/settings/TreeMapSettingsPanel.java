/*
 * Adds to DefaultSettings a palette holder and eight Swing combo box models. Each model is built
 * from one inherited choice holder and the option list from that choice's registry. Field
 * initializers run after super(treeMap) returns, so each holder already exists when its combo
 * model is built.
 */
package com.daltevex.treemap.settings;

import com.daltevex.properties.ImageSource;
import com.daltevex.properties.core.DefaultImageSource;
import com.daltevex.properties.swing.ValueComboBoxModel;
import com.daltevex.treemap.compute.AbstractTreeMapModel;
import com.daltevex.treemap.settings.padding.BorderOption;
import com.daltevex.treemap.settings.aggregation.PaletteSetting;
import com.daltevex.treemap.settings.depth.DepthLimit;
import com.daltevex.treemap.settings.label.LabelPlacement;
import com.daltevex.treemap.settings.transform.LayoutOption;
import com.daltevex.treemap.settings.palette.PaletteFactory;
import com.daltevex.treemap.settings.layout.PaletteOption;
import com.daltevex.treemap.settings.ordering.ShadowOption;
import com.daltevex.treemap.settings.style.ZoomOption;

import javax.swing.ComboBoxModel;

public class TreeMapSettingsPanel extends DefaultSettings {
    /**
     * This palette is separate from the inherited algorithm model, and only the getter below reads
     * it.
     */
    protected final ImageSource palette = new DefaultImageSource(PaletteFactory.getDefaultPalette());

    private final ComboBoxModel layoutCombo = new ValueComboBoxModel(this.getAlgorithmModel(), PaletteOption.getAll().getLayouts());
    private final ComboBoxModel aggregationCombo = new ValueComboBoxModel(this.getAggregationModel(), PaletteSetting.getExtended().getAggregators());
    private final ComboBoxModel transformCombo = new ValueComboBoxModel(this.getTransformModel(), LayoutOption.getInstance().getTransforms());
    private final ComboBoxModel borderCombo = new ValueComboBoxModel(this.getBorderModel(), BorderOption.getInstance().getStrategies());
    private final ComboBoxModel orderingCombo = new ValueComboBoxModel(this.getOrderingModel(), ShadowOption.getInstance().getSorters());
    private final ComboBoxModel depthCombo = new ValueComboBoxModel(this.getDepthModel(), DepthLimit.getInstance().getOptions());
    private final ComboBoxModel labelingCombo = new ValueComboBoxModel(this.getLabelingModel(), LabelPlacement.getInstance().getOptions());
    private final ComboBoxModel renderingCombo = new ValueComboBoxModel(this.getRenderingModel(), ZoomOption.getInstance().getStyles());

    /**
     * Hands the tree map model to DefaultSettings, which builds and wires every inherited holder
     * before the palette and combo fields here are set.
     */
    public TreeMapSettingsPanel(AbstractTreeMapModel treeMap) {
        super(treeMap);
    }

    /**
     * Returns the palette holder itself. No relay is attached to it, so changing its value fires
     * no SettingsEvent through this object.
     */
    public ImageSource getPalette() {
        return this.palette;
    }
}
