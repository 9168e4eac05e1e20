/*
 * Binds the abstract tree map model to concrete TreeNode objects. The base's Object hooks cast
 * their arguments and forward to typed methods, which delegate to the node. Tree building uses a
 * ParentNode root keyed "root", ParentNodes for grouping keys and a LeafNode per table row, with
 * children found and linked by key. Layout is delegated to each node's computeLayout. Colouring
 * either maps category values to palette colours or grades numeric and date values along a colour
 * scale. In both modes, selection and highlight colours are applied on top.
 */
package com.daltevex.treemap.compute;

import java.awt.Color;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.Date;

import javax.swing.table.TableModel;

import com.daltevex.data.source.DataSource;
import com.daltevex.treemap.settings.TreeMapSettings;
import com.daltevex.treemap.settings.TreeMapSettingsPanel;
import com.daltevex.treemap.settings.palette.PaletteSettings;
import com.daltevex.range.Range;

public class NodeTreeModel extends AbstractTreeModel {

    public NodeTreeModel(DataSource dataSource, TableModel tableModel, nu.xom.Element configuration) {
        super(tableModel, dataSource, configuration);
    }


    public void setShape(TreeNode node, Shape shape) {
        node.setShape(shape);
    }

    public Shape getShape(TreeNode node) {
        return node.getShape();
    }

    public Rectangle2D getBounds(TreeNode node) {
        return node.getBounds();
    }

    public int getColumnIndex(TreeNode node) {
        return node.getRowIndex();
    }

    public int getRowIndex(TreeNode node) {
        return node.getRowIndex();
    }

    public String getLabel(TreeNode node) {
        return node.getLabel();
    }

    public Color getColor(TreeNode node) {
        return node.getColor();
    }

    public boolean isLeaf(TreeNode node) {
        return node.isLeaf();
    }

    public TreeNode getParent(TreeNode node) {
        return node.getParentNode();
    }

    /**
     * A node counts as visible only once a shape has been assigned to it.
     */
    public boolean isVisible(TreeNode node) {
        return node.getShape() != null;
    }

    public Iterable getChildren(TreeNode node) {
        return node.getChildren();
    }

    public BufferedImage getImage(TreeNode node) {
        return node.getImage();
    }

    /**
     * The outline is the node's shaded colour, not its fill colour.
     */
    public Color getOutlineColor(TreeNode node) {
        return node.getShadedColor();
    }


    @Override
    protected TreeMapSettings createSettings() {
        return new TreeMapSettingsPanel(this);
    }

    protected TreeNode createRoot() {
        return new ParentNode("root", this);
    }

    protected TreeNode createLeaf(int row) {
        return new LeafNode(row, this);
    }

    protected TreeNode createKeyedNode(Object childKey) {
        return new ParentNode(childKey, this);
    }

    protected TreeNode getChild(TreeNode parent, Object childKey) {
        return (TreeNode) parent.getChild(childKey);
    }

    protected void addChild(TreeNode parent, TreeNode child) {
        parent.addChild(child);
    }

    protected boolean visit(TreeNode node, ComputeTask task) {
        return node.computeLayout(task);
    }

    /**
     * Returns true only when the task is found cancelled, checked first and again before each
     * node; otherwise it returns false after colouring.
     */
    protected boolean applyColors(TreeNode rootNode, ComputeTask peer) {
        if (peer.isCancelled()) {
            return true;
        }

        ColumnInfo colorColumn = (ColumnInfo) getTreeMapSettings().getColorModel().getValue();
        // Categorical mode is used when there is no colour column, or when its values are neither
        // numbers nor dates.
        if (!colorColumn.hasColumn() ||
                (!colorColumn.isNumeric()
                        && !colorColumn.isDate())
                ) {
            for (TreeNode node : (Iterable<TreeNode>) getDescendantsBreadthFirst(rootNode)) {
                if (peer.isCancelled()) {
                    return true;
                }

                if (node.isLeaf()) {
                    // Only leaves get a fill here. A leaf starts with the background colour, so a
                    // leaf whose value is null or missing keeps it.
                    node.setColor(colorPalette.getBackground());
                    if (colorColumn.hasColumn()) {
                        Object value = colorColumn.getValueAt(node.getRowIndex());
                        // Columns typed as Color supply their own colour. Any other value is
                        // mapped by its string form, so equal strings share a palette colour.
                        if (value != null && Color.class.isAssignableFrom(colorColumn.getValueType())) {
                            node.setColor((Color) value);
                        } else {
                            if (value != null) {
                                node.setColor(colorPalette.colorFor(value.toString()));
                            }
                        }
                    }
                }

                // When labels are hidden, selected leaves are filled with the foreground colour.
                // The highlight check comes after, so a highlighted node ends up with the
                // highlight colour either way.
                if (!(Boolean) getTreeMapSettings().getShowLabels().getValue() && (node.isLeaf() && getSelector().isHighlighted(node))) {
                    node.setColor(colorPalette.getForeground());
                }
                if (getHighlighter().isHighlighted(node)) {
                    node.setColor(colorPalette.getHighlight());
                }
            }
            return false;
        }

        com.daltevex.color.ColorScale scheme = ((PaletteSettings) getTreeMapSettings().getPalette().getValue()).getPalette();
        // Without a selected range, no node is recoloured and the method returns false.
        Range range = getSelectedRange();
        if (range != null) {
            Double min = range.getMin();
            Double max = range.getMax();

            for (TreeNode node : (Iterable<TreeNode>) getDescendantsBreadthFirst(rootNode)) {

                if (peer.isCancelled()) {
                    return true;
                }

                int rowIndex = node.getRowIndex();
                // Parent nodes report -1 as their row, so only leaves get a scale colour.
                // Selection and highlight still apply to every node.
                if (rowIndex >= 0) {
                    Object value = colorColumn.getValueAt(rowIndex);
                    if (value != null && min != null && max != null) {
                        // NaN and infinite numbers fall through to light grey.
                        if (value instanceof Number && !Double.isNaN(((Number) value).doubleValue()) && !Double.isInfinite(((Number) value).doubleValue())) {
                            double dvalue = ((Number) value).doubleValue();
                            double den = max.doubleValue() - min.doubleValue();
                            // If min equals max, den is 0, so light grey is used instead of
                            // dividing by zero.
                            if (den > 0) {
                                // Scales the value linearly onto the colour indices. For example,
                                // min 0, max 100, value 25 and 11 colours give 25 * 10 / 100 =
                                // 2.5, which the cast truncates to index 2; value 100 gives the
                                // last index, 10.
                                node.setColor(scheme.getColor((int) ((dvalue - min) * (scheme.getColorCount() - 1) / den)));
                            } else {
                                node.setColor(Color.lightGray);
                            }
                        } else if (value instanceof Date) {
                            // Dates are measured in epoch milliseconds, so the range bounds are
                            // applied to them as millisecond values.
                            double dvalue = ((Date) value).getTime();
                            double den = max.doubleValue() - min.doubleValue();
                            if (den > 0) {
                                node.setColor(scheme.getColor((int) ((dvalue - min) * (scheme.getColorCount() - 1) / den)));
                            } else {
                                node.setColor(Color.lightGray);
                            }
                        } else {
                            node.setColor(Color.lightGray);
                        }
                    } else {
                        node.setColor(Color.lightGray);
                    }
                }
                // Unlike categorical mode, the selection colour here is applied to parents too,
                // not only to leaves.
                if (getSelector().isHighlighted(node)) {
                    if (!(Boolean) getTreeMapSettings().getShowLabels().getValue()) {
                        node.setColor(colorPalette.getForeground());
                    }
                }
                if (getHighlighter().isHighlighted(node)) {
                    node.setColor(colorPalette.getHighlight());
                }


            }
        }
        return false;
    }

    /**
     * These Object overloads cast to TreeNode, so a node of any other type throws
     * ClassCastException.
     */
    public java.awt.Color getBorderColor(Object node) {
        return getOutlineColor((TreeNode) node);
    }

    public BufferedImage getImage(Object node) {
        return getImage((TreeNode) node);
    }

    public Iterable getChildren(Object node) {
        return getChildren((TreeNode) node);
    }

    public boolean isVisible(Object node) {
        return isVisible((TreeNode) node);
    }

    public Object getParent(Object node) {
        return getParent((TreeNode) node);
    }

    public boolean isLeaf(Object node) {
        return isLeaf((TreeNode) node);
    }

    public Color getColor(Object node) {
        return getColor((TreeNode) node);
    }

    public String getLabel(Object node) {
        return getLabel((TreeNode) node);
    }

    public int getRowIndex(Object node) {
        return getRowIndex((TreeNode) node);
    }

    public int getColumnIndex(Object node) {
        return getColumnIndex((TreeNode) node);
    }

    public Rectangle2D getBounds(Object node) {
        return getBounds((TreeNode) node);
    }

    public Shape getShape(Object node) {
        return getShape((TreeNode) node);
    }

    public void setShape(Object node, Shape shape) {
        setShape((TreeNode) node, shape);
    }


    @Override
    protected boolean colorNodes(Object rootNode, ComputeTask peer) {
        return applyColors((TreeNode) rootNode, peer);
    }

    @Override
    protected boolean layoutNodes(Object node, ComputeTask peer) {
        return visit((TreeNode) node, peer);
    }

    @Override
    protected void attachChild(Object parent, Object child) {
        addChild((TreeNode) parent, (TreeNode) child);
    }

    @Override
    protected Object findChild(Object parent, Object childKey) {
        return getChild((TreeNode) parent, childKey);
    }

    @Override
    protected Object createNode(Object childKey) {
        return createKeyedNode(childKey);
    }

    /**
     * Each table row becomes a new LeafNode keyed by its row number.
     */
    @Override
    protected Object getRowResult(int row) {
        return createLeaf(row);
    }

    /**
     * Each call creates a new, empty root.
     */
    @Override
    protected Object computeResult() {
        return createRoot();
    }
}
