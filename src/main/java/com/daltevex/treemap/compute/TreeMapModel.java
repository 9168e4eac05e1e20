package com.daltevex.treemap.compute;

import com.daltevex.model.FilterModel;
import com.daltevex.properties.SortModel;
import com.daltevex.properties.ImageSource;
import com.daltevex.highlight.Highlighter;
import com.daltevex.treemap.settings.TreeMapSettings;
import com.daltevex.treemap.settings.aggregation.ColumnSettings;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.List;

/**
 * Interface for tree map models that provides all methods for accessing the
 * tree that is to be rendered as a tree map.
 */
public interface TreeMapModel {

    /**
     * Sets the shape occupied by the given node.
     *
     * @param node
     * @param rectangle
     */
    void setShape(Object node, Shape rectangle);


    /**
     * Returns the shape occupied by the given node.
     *
     * @param node
     * @return
     */
    Shape getShape(Object node);


    /**
     * Returns the rectangle occupied by the given node.
     * @param node
     * @return
     */
    Rectangle2D getBounds(Object node);

    /**
     * Returns the column index.
     *
     * @param node
     * @return
     */
    int getColumnIndex(Object node);


    /**
     * Returns the corresponding row index.
     *
     * @param node the tree node
     * @return
     */
    int getRowIndex(Object node);


    /**
     * Returns the label of the given node.
     *
     * @param node
     * @return the label
     */
    String getLabel(Object node);

    /**
     * Returns the color of the given node.
     *
     * @param node
     * @return the color
     */
    Color getColor(Object node);


    /**
     * Tells whether the node has no children.
     */
    boolean isLeaf(Object node);

    Object getParent(Object node);

    boolean isVisible(Object child);


    /**
     * Returns the children for the given parent node.
     *
     * @param parent
     * @return
     */
    Iterable getChildren(Object parent);


    BufferedImage getImage(Object child);

    Color getBorderColor(Object child);

    /**
     * Get descendant objects for *this* tree node, i.e. all children, their
     * children and so forth.
     * @param parent the node whose descendants are returned
     * @return iterable over the descendants
     */
    Iterable getDescendants(Object parent);


    /**
     * Returns the nodes walked from the given node; the colouring pass visits them all.
     */
    Iterable getDescendantsBreadthFirst(Object node);


    /**
     * Returns the node and its descendants, children before their parent.
     */
    Iterable getDescendantsPostorder(Object node);


    /**
     * Returns the column info for an index.
     */
    ColumnInfo getColumn(int columnIndex);

    ColumnSettings getColumnSettings(int columnIndex);


    /**
     * Smallest value in the column, possibly null.
     */
    Double getMinValue(ColumnInfo column);

    Double getMaxValue(ColumnInfo column);


    List getColumns();

    List getHiddenColumns();


	boolean isNumeric(ColumnInfo column);

	/**
	 * @return the light source's position relative to the x direction
	 */
	double getLightX();

	/**
	 * @return the light source's position relative to the y direction
	 */
	double getLightY();

	/**
	 * @return the light source's position relative to the z direction
	 */
	double getLightZ();


    /**
     * Returns the value type of a column.
     */
    Class getColumnType(int columnIndex);

    Object getValueAt(Object  parent, int columnIndex);


    String getFormattedValue(Object node, ColumnInfo label);


    /**
     * Root of the tree being laid out.
     */
    Object getRoot();

    void setRoot(Object root);

    Object getDisplayedRoot();



    /**
     * Returns the size of the root node.
     * @return the size
     */
    Dimension getSize();

    /**
     * Stores the root size so that it can be accessed later on.
     * @param size the size to store
     */
    void setSize(Dimension size);

    ImageSource getImageSource();

    FilterModel getFilterModel();

    SortModel getSortModel();

	/**
	 * Highlighter whose state overrides all other node colours when colouring.
	 */
	Highlighter getHighlighter();

    /**
     * Selection state; with labels hidden, selected nodes use the foreground colour.
     */
    Highlighter getSelector();

    /**
     * View settings supplying scale and gamma for shading.
     */
    TreeMapSettings getViewSettings();

	void addListener(TreeMapListener listener);

	void removeListener(TreeMapListener listener);
}
