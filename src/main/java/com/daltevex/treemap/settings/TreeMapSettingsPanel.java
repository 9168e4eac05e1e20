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

/**
 * Settings that also hold combo box models, each bound to one of the inherited image sources.
 */
public class TreeMapSettingsPanel extends DefaultSettings {
    /**
     * This palette is separate from the inherited palette model, and only the getter below reads
     * it.
     */
    protected final ImageSource palette = new DefaultImageSource(PaletteFactory.getDefaultPalette());

    /**
     * Field initialisers run after super(treeMap) returns, so the inherited models already exist
     * here. Each combo box reads from and writes to the model it wraps, so pairing one model with
     * another model's option list puts values of the wrong type into that model.
     */
    private final ComboBoxModel layoutCombo = new ValueComboBoxModel(this.getPaletteModel(), PaletteOption.getAll().getLayouts());
    private final ComboBoxModel fontCombo = new ValueComboBoxModel(this.getColorPaletteModel(), PaletteSetting.getExtended().getAggregators());
    private final ComboBoxModel fillCombo = new ValueComboBoxModel(this.getGapModel(), LayoutOption.getInstance().getTransforms());
    private final ComboBoxModel labelCombo = new ValueComboBoxModel(this.getBorderModel(), BorderOption.getInstance().getStrategies());
    private final ComboBoxModel paletteCombo = new ValueComboBoxModel(this.getShadowModel(), ShadowOption.getInstance().getSorters());
    private final ComboBoxModel shadowCombo = new ValueComboBoxModel(this.getOpacityModel(), DepthLimit.getInstance().getOptions());
    private final ComboBoxModel opacityCombo = new ValueComboBoxModel(this.getStyleModel(), LabelPlacement.getInstance().getOptions());
    /**
     * The zoom combo is the only one whose field name, model and option list all match.
     */
    private final ComboBoxModel zoomCombo = new ValueComboBoxModel(this.getZoomModel(), ZoomOption.getInstance().getStyles());

    public TreeMapSettingsPanel(AbstractTreeMapModel treeMap) {
        super(treeMap);
    }

    public ImageSource getPalette() {
        return this.palette;
    }
}
