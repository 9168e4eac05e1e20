/*
 * Builds a seven-row sales table, parses an XML configuration that picks the grouping, size and
 * colour columns plus the layout, label and rendering options, and hands both to a NodeTreeModel.
 * The model is made on the main thread; the view that shows it is created, given the model and put
 * in a frame on the Swing event thread.
 */
import com.daltevex.treemap.compute.NodeTreeModel;
import com.daltevex.treemap.view.LicenseOverlayTreeMap;

import java.io.StringReader;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import nu.xom.Builder;
import nu.xom.Element;

/**
 * Shows a small sales table as a treemap: products grouped by kind, sized by sales and coloured by
 * margin, as the XML configuration says.
 */
public class TreeMapExample {
    /**
     * Each option is picked by its name: the Labeling name 'Headers' matches HeaderLabelRenderer's
     * toString through LabelPlacement.parse, where an unknown name would fall back to that class's
     * default rather than fail.
     */
    private static final String CONFIGURATION = "<TreeMap version='1.0'>"
            + "<Configuration>"
            + "<GroupBy><Variable name='Kind'/></GroupBy>"
            + "<Size variableName='Sales'/>"
            + "<Color variableName='Margin'/>"
            + "<Colormap name='RedYellowGreen'/>"
            + "</Configuration>"
            + "<Layout>"
            + "<Algorithm name='Squarified'/>"
            + "<Labeling name='Headers'/>"
            + "<Rendering name='Cushion'/>"
            + "</Layout>"
            + "</TreeMap>";

    public static void main(String[] args) throws Exception {
        DefaultTableModel table = new DefaultTableModel(new Object[]{"Product", "Kind", "Sales", "Margin"}, 0) {
            @Override
            public Class<?> getColumnClass(int column) {
                // DefaultTableModel reports Object for every column by default; this override
                // makes Product and Kind text and Sales and Margin Double.
                return column < 2 ? String.class : Double.class;
            }
        };
        table.addRow(new Object[]{"Apples", "Fruit", 120.0, 0.30});
        table.addRow(new Object[]{"Pears", "Fruit", 60.0, 0.12});
        table.addRow(new Object[]{"Plums", "Fruit", 35.0, 0.05});
        table.addRow(new Object[]{"Carrots", "Vegetables", 80.0, 0.22});
        table.addRow(new Object[]{"Leeks", "Vegetables", 45.0, 0.08});
        table.addRow(new Object[]{"Bread", "Bakery", 150.0, 0.35});
        table.addRow(new Object[]{"Buns", "Bakery", 40.0, 0.18});
        Element configuration = new Builder().build(new StringReader(CONFIGURATION)).getRootElement();
        NodeTreeModel model = new NodeTreeModel(null, table, configuration);

        // Swing components are built and shown on the event dispatch thread, not on the main
        // thread that built the model.
        SwingUtilities.invokeLater(() -> {
            LicenseOverlayTreeMap view = new LicenseOverlayTreeMap();
            view.setModel(model);
            view.setLicense(null);
            JFrame frame = new JFrame("Treemap example");
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.add(view);
            frame.setSize(800, 600);
            frame.setVisible(true);
        });
    }
}
