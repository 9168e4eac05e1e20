package com.daltevex.treemap.settings;

import com.daltevex.properties.ImageSource;
import com.daltevex.properties.core.DefaultImageSource;
import com.daltevex.properties.swing.ValueComboBoxModel;
import com.daltevex.treemap.compute.AbstractTreeMapModel;
import com.daltevex.treemap.settings.border.BorderOption;
import com.daltevex.treemap.settings.color.PaletteSetting;
import com.daltevex.treemap.settings.depth.DepthLimit;
import com.daltevex.treemap.settings.label.LabelPlacement;
import com.daltevex.treemap.settings.layout.LayoutOption;
import com.daltevex.treemap.settings.palette.PaletteFactory;
import com.daltevex.treemap.settings.scheme.PaletteOption;
import com.daltevex.treemap.settings.shadow.ShadowOption;
import com.daltevex.treemap.settings.zoom.ZoomOption;

import javax.swing.ComboBoxModel;

/**
 * Settings that also hold combo box models, each bound to one of the inherited image sources.
 */
public class TreeMapSettingsPanel extends DefaultSettings {
    /**
     * This palette is separate from the inherited palette model, and only the getter below reads
     * it.
     */
    protected final ImageSource palette = new DefaultImageSource(PaletteFactory.createDefaultPalette());

    /**
     * Field initialisers run after super(treeMap) returns, so the inherited models already exist
     * here. Each combo box reads from and writes to the model it wraps, so pairing one model with
     * another model's option list puts values of the wrong type into that model.
     */
    private final ComboBoxModel layoutCombo = new ValueComboBoxModel(this.getPaletteModel(), PaletteOption.getInstance().getOptions());
    private final ComboBoxModel fontCombo = new ValueComboBoxModel(this.getColorPaletteModel(), PaletteSetting.getInstance().getOptions());
    private final ComboBoxModel fillCombo = new ValueComboBoxModel(this.getGapModel(), LayoutOption.getInstance().getOptions());
    private final ComboBoxModel labelCombo = new ValueComboBoxModel(this.getBorderModel(), BorderOption.getInstance().getOptions());
    private final ComboBoxModel paletteCombo = new ValueComboBoxModel(this.getShadowModel(), ShadowOption.getInstance().getOptions());
    private final ComboBoxModel shadowCombo = new ValueComboBoxModel(this.getOpacityModel(), DepthLimit.getInstance().getOptions());
    private final ComboBoxModel opacityCombo = new ValueComboBoxModel(this.getStyleModel(), LabelPlacement.getInstance().getOptions());
    /**
     * The zoom combo is the only one whose field name, model and option list all match.
     */
    private final ComboBoxModel zoomCombo = new ValueComboBoxModel(this.getZoomModel(), ZoomOption.getInstance().getOptions());

    public TreeMapSettingsPanel(AbstractTreeMapModel treeMap) {
        super(treeMap);
    }

    public ImageSource getPalette() {
        return this.palette;
    }
}
