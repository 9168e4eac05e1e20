/*
 * Checks how NodeTreeModel reads its XML configuration: a model's own element together with one
 * stored on a DataSource, each Variables, Configuration and Layout element and its attributes,
 * fallbacks for unknown names, lookup of variables by index and name, colour bounds that are
 * rejected, and which stages a reload recomputes. xml() parses text with XOM, and listen() and
 * after(), shared with ColoringTest, let a test make a change and block until the model reports
 * the pass it started.
 */
package com.daltevex.treemap.compute;

import static com.daltevex.treemap.compute.NodeTreeModelTest.layOut;
import static com.daltevex.treemap.compute.NodeTreeModelTest.table;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Font;
import java.io.StringReader;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import com.daltevex.application.ApplicationAttributes;
import com.daltevex.color.ColorScale;
import com.daltevex.data.source.DataSource;
import com.daltevex.range.Range;
import com.daltevex.treemap.settings.TreeMapSettingsPanel;
import com.daltevex.treemap.settings.aggregation.ColorSetting;
import com.daltevex.treemap.settings.depth.DepthLimit;
import com.daltevex.treemap.settings.label.LabelPlacement;
import com.daltevex.treemap.settings.layout.PaletteOption;
import com.daltevex.treemap.settings.ordering.ShadowOption;
import com.daltevex.treemap.settings.padding.BorderOption;
import com.daltevex.treemap.settings.palette.PaletteFactory;
import com.daltevex.treemap.settings.style.ZoomOption;
import com.daltevex.treemap.settings.transform.LayoutOption;

import nu.xom.Element;

class ConfigurationTest {

    static Element xml(String text) throws Exception {
        return new nu.xom.Builder().build(new StringReader(text)).getRootElement();
    }

    /**
     * Collects the model's events.
     */
    static BlockingQueue<LayoutEvent> listen(NodeTreeModel model) {
        // A thread-safe unbounded queue, so the listener may be called on the thread that runs the
        // compute pass while the test thread polls.
        BlockingQueue<LayoutEvent> events = new LinkedBlockingQueue<>();
        model.addListener(events::add);
        return events;
    }

    /**
     * Runs the change and waits for the pass it starts.
     */
    static LayoutEvent after(BlockingQueue<LayoutEvent> events, ThrowingRunnable change) throws Exception {
        // Cleared first, so an event left over from an earlier pass is not mistaken for the one
        // this change starts.
        events.clear();
        change.run();
        // Waits up to ten seconds; null means no pass ended in that time, and the assertion then
        // fails with a message instead of returning null.
        LayoutEvent event = events.poll(10, TimeUnit.SECONDS);
        assertNotNull(event, "no LayoutEvent");
        return event;
    }

    /**
     * Unlike Runnable, run may throw checked exceptions, so lambdas can call methods that declare
     * them.
     */
    interface ThrowingRunnable {
        void run() throws Exception;
    }

    @Test
    void configurationGroupsSizesLaysOutAndColoursTheTree() throws Exception {
        DataSource dataSource = new DataSource();
        // The data source's layout asks for Slice and Dice while the model's own element asks for
        // Strip.
        dataSource.setAttribute(ApplicationAttributes.CONFIGURATION,
                xml("<TreeMap><Layout><Algorithm name='Slice and Dice'/></Layout></TreeMap>"));
        // Size's colour bounds are 0 and 40; the tree is grouped by Size, sized by Value and
        // coloured by Size.
        NodeTreeModel model = new NodeTreeModel(dataSource, table(), xml("<TreeMap>"
                + "<Variables><Variable index='2' name='Size' colorMin='0' colorMax='40'/></Variables>"
                + "<Configuration><GroupBy><Variable index='2' name='Size'/></GroupBy>"
                + "<Size variableIndex='3' variableName='Value'/><Color variableIndex='2' variableName='Size'/>"
                + "<Colormap name='Heat'/></Configuration>"
                + "<Layout><Algorithm name='Strip'/></Layout></TreeMap>"));
        layOut(model);

        // The data source's configuration comes second, so its algorithm wins.
        assertEquals("Slice and Dice", model.getViewSettings().getAlgorithm().toString());
        ColorScale heat = PaletteFactory.getPaletteByName("Heat").getPalette();
        int groups = 0;
        for (Object child : model.getChildren(model.getRoot())) {
            TreeNode group = (TreeNode) child;
            groups++;
            // Slice and Dice cuts the root into full-height slices as wide as their weight.
            assertEquals(300.0, group.getBounds().getHeight(), 1e-6);
            // Value runs 1 to 6 and sums to 21, so a group's width is its share of 21 of the 400
            // pixels; the 20 group, with weight 8, is about 152.4 wide.
            assertEquals(400.0 * group.getWeight() / 21.0, group.getBounds().getWidth(), 1e-6);
            // equals(20.0) matches only a Double key, so the group keys here are Size values held
            // as Double.
            if (group.getKey().equals(20.0)) {
                // Rows b and f have size 20 and values 2 and 6.
                assertEquals(8.0, group.getWeight(), 1e-9);
                // Every leaf in the group shares one colour: both have Size 20, and (20 − 0) / (40
                // − 0) = 0.5 puts it at index (count − 1) / 2.
                for (Object leaf : group.getChildren()) {
                    // 20 is the middle of colorMin..colorMax, so the middle of the Heat scale.
                    assertEquals(heat.getColor((heat.getColorCount() - 1) / 2), ((TreeNode) leaf).getColor());
                }
            }
        }
        // Six rows give five groups, as rows b and f share Size 20.
        assertEquals(5, groups);
    }

    @Test
    void everyElementSetsItsSettingAndUnknownNamesFallBack() throws Exception {
        NodeTreeModel model = new NodeTreeModel(null, table(), null);
        TreeMapSettingsPanel settings = model.getTreeMapSettings();
        model.loadConfiguration(xml("<TreeMap version='1.1'><Variables>"
                + "<Variable index='2' name='Size' pattern='0.0' aggregation='Average' showPopup='false' showLabel='false'/>"
                + "</Variables><Configuration><Height variableIndex='3' variableName='Value'/>"
                + "<Label><Variable index='1' name='Group'/></Label><Background variableIndex='0' variableName='Name'/>"
                + "<Colormap name='Heat'/></Configuration><Layout><Algorithm name='Strip'/><Aggregation name='Max'/>"
                + "<Scale name='Log'/><Nesting name='Fixed'/><Ordering name='Original'/><Depth name='3'/>"
                + "<Labeling name='None' labelingFont='Serif bold 9' labelingForegroundColor='#ff0000'"
                + " labelingBackgroundColor='0,0,255,100' headerFont='Serif italic 15' headerForegroundColor='yellow'"
                + " headerBackgroundColor='#112233'/>"
                + "<Rendering name='Flat' maximumHeight='0.1' lightSourceHeight='1.5' lightSourceAmbient='0.3'"
                + " lightSourceX='2' lightSourceY='-3' lightSourceZ='6' borderColor='green' borderThickness='2'/>"
                + "</Layout></TreeMap>"));

        ColumnInfo size = model.getColumn(2);
        // The Variable pattern '0.0' becomes column 2's number format, so 20 prints as 20.0.
        assertEquals("20.0", model.getFormat(2).format(20));
        assertEquals("Average", model.getColumnSettings(2).toString());
        // Column 3 has no Variable entry, and its setting matches the Layout's Aggregation, Max.
        assertEquals("Max", model.getColumnSettings(3).toString());
        // Column 2's Variable sets showPopup and showLabel to false; the model then reports it as
        // neither visible nor numeric.
        assertFalse(model.isVisibleColumn(size));
        assertFalse(model.isNumeric(size));
        assertEquals(model.getColumn(3), settings.getHeightModel().getValue());
        // The Label element names only Group, so that is the whole label column list.
        assertEquals(List.of(model.getColumn(1)), model.getColumns());
        assertEquals(model.getColumn(0), settings.getBackgroundModel().getValue());
        // The toString names, in order, of the Scale, Nesting, Ordering, Depth, Labeling and
        // Rendering elements.
        assertEquals("Log Fixed Original 3 None Flat", settings.getTransform() + " " + settings.getBorderSetting()
                + " " + settings.getOrdering() + " " + settings.getDepthFilter() + " "
                + settings.getLabelRenderer() + " " + settings.getRendering());
        // Font text is family, style and size; 'Serif bold 9' gives a bold 9-point Serif.
        assertEquals(new Font("Serif", Font.BOLD, 9), settings.getLabelFont());
        assertEquals(new Font("Serif", Font.ITALIC, 15), settings.getTitleFont());
        assertEquals(Color.red, settings.getTextColor());
        // Colours are read as '#rrggbb' hex, as a name, or as 'r,g,b,a', with an alpha of 100
        // here.
        assertEquals(new Color(0, 0, 255, 100), settings.getLabelBackground());
        assertEquals(Color.yellow, settings.getHeaderForeground());
        assertEquals(new Color(0x112233), settings.getHeaderBackground());
        assertEquals(Color.green, settings.getBorderColor());
        assertEquals(2.0, settings.getWidthValue());
        // The maximum height is the factor of the height effect; the light source is the cushion
        // relief, the ambient floor and the light vector of the shading.
        assertEquals(0.1, settings.getMaximumHeightValue().getValue());
        assertEquals(1.5, settings.getScaleValue());
        assertEquals(0.3, settings.getGammaValue());
        model.computeLightDirection();
        // The light vector (2, −3, 6) has length √(4 + 9 + 36) = 7, so dividing each part by 7
        // makes it unit length.
        assertEquals(2.0 / 7, model.getLightX(), 1e-9);
        assertEquals(-3.0 / 7, model.getLightY(), 1e-9);
        assertEquals(6.0 / 7, model.getLightZ(), 1e-9);

        // Every name is '?', which no option has, so each setting falls back to the same shared
        // default object, as assertSame checks; depth falls back to Unlimited.
        model.loadConfiguration(xml("<TreeMap><Configuration><Colormap name='?'/></Configuration><Layout>"
                + "<Algorithm name='?'/><Aggregation name='?'/><Scale name='?'/><Nesting name='?'/>"
                + "<Ordering name='?'/><Depth name='?'/><Labeling name='?'/><Rendering name='?'/></Layout></TreeMap>"));
        assertSame(PaletteFactory.getDefaultPalette(), settings.getPalette().getValue());
        assertSame(PaletteOption.getAll().getDefault(), settings.getAlgorithm());
        assertSame(ColorSetting.getAll().getDefault(), settings.getAggregation());
        assertSame(LayoutOption.getInstance().getDefaultTransform(), settings.getTransform());
        assertSame(BorderOption.getInstance().getDefault(), settings.getBorderSetting());
        assertSame(ShadowOption.getInstance().getDefault(), settings.getOrdering());
        assertSame(DepthLimit.getInstance().getUnlimited(), settings.getDepthFilter());
        assertSame(LabelPlacement.getInstance().getDefault(), settings.getLabelRenderer());
        assertSame(ZoomOption.getInstance().getDefaultStyle(), settings.getRendering());
    }

    @Test
    void variablesAreFoundByNameAndBadBoundsAreRejected() throws Exception {
        NodeTreeModel model = new NodeTreeModel(null, table(), null);
        // A Variable with a name but no index makes the load throw NumberFormatException.
        assertThrows(NumberFormatException.class, () -> model.loadConfiguration(
                xml("<TreeMap><Variables><Variable name='Size' pattern='0'/></Variables></TreeMap>")));

        // The index is used only when the column there has the name.
        assertEquals(model.getColumn(2), model.findVariable(3, "Size"));
        // Index 3 holds Value, not Size, so the line above found column 2 by name; here index -1
        // names no column and Value is found the same way.
        assertEquals(model.getColumn(3), model.findVariable(-1, "Value"));
        // No name, or a name no column has, gives a result with no column behind it.
        assertFalse(model.findVariable(2, null).hasColumn());
        assertFalse(model.findVariable(2, "Nope").hasColumn());

        // The range is fetched before the load, so the same object shows whether either pair of
        // bounds was taken: equal bounds and a minimum above the maximum both leave 1 to 6.
        Range range = model.getRange(3);
        model.loadConfiguration(xml("<TreeMap><Variables><Variable index='3' colorMin='5' colorMax='5'/>"
                + "<Variable index='3' colorMin='6' colorMax='2'/></Variables></TreeMap>"));
        assertEquals(1.0, range.getMin());
        assertEquals(6.0, range.getMax());
    }

    @Test
    void groupByElementSkipsTheFinalStructureRebuild() throws Exception {
        NodeTreeModel model = new NodeTreeModel(null, table(), null);
        BlockingQueue<LayoutEvent> events = listen(model);
        layOut(model);

        // With a GroupBy element, the pass reports a new layout for Strip but no structure change.
        LayoutEvent event = after(events, () -> model.loadConfiguration(xml("<TreeMap><Configuration>"
                + "<GroupBy><Variable index='1' name='Group'/></GroupBy></Configuration>"
                + "<Layout><Algorithm name='Strip'/></Layout></TreeMap>")));
        assertFalse(event.isStructureChanged());
        assertTrue(event.isLayoutChanged());

        // Without GroupBy, loading a configuration ends in a structure rebuild.
        event = after(events, () -> model.loadConfiguration(
                xml("<TreeMap><Layout><Algorithm name='Circular'/></Layout></TreeMap>")));
        assertTrue(event.isStructureChanged());
    }
}
