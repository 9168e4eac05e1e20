/*
 * Builds a grouped tree from the rows of a Swing TableModel and keeps its layout and colours
 * current as the table, settings, size or highlights change. Each change only sets one of three
 * dirty flags (structure, layout, colour) and restarts a 30 ms single-shot Swing Timer, so a burst
 * of changes collapses into one pass. That pass is a ComputeTask, run on a one-thread executor or
 * inline. It rebuilds rows through computeRows and computeRow, calls the subclass's layoutNodes
 * and colorNodes, and reports to listeners. The constructor also picks default name, grouping,
 * size, colour and background columns from the column types.
 */
package com.daltevex.treemap.compute;

import com.daltevex.highlight.DefaultHighlighter;
import com.daltevex.highlight.Highlighter;
import com.daltevex.model.FilterModel;
import com.daltevex.properties.ImageSource;
import com.daltevex.properties.SortModel;
import com.daltevex.properties.core.DefaultImageSource;
import com.daltevex.properties.core.DefaultSortModel;
import com.daltevex.stats.ColumnStatistics;
import com.daltevex.treemap.settings.TreeMapSettings;
import com.daltevex.treemap.settings.aggregation.ColumnSettings;

import java.awt.Color;
import java.awt.Dimension;
import java.lang.reflect.Array;
import java.text.DecimalFormat;
import java.text.Format;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.swing.Timer;
import javax.swing.table.TableModel;

/**
 * Base model of a nested treemap visualization built from a table model.
 */
@SuppressWarnings({"unchecked"})
public abstract class AbstractTreeMapModel implements TreeMapModel {

    // Holds the node whose change NodeChangeListener turns into the ancestor chain stored in
    // rootNodes.
    private final ImageSource tree;
    private final SortModel sortModel;
    private final Highlighter highlighter;
    private final Highlighter selector;
    // Filled with a changed node followed by each of its ancestors up to the root, or cleared when
    // the changed node is null; getFilterModel exposes it.
    final SortModel rootNodes = new DefaultSortModel();

    protected TableModel tableModel;
    protected final TreeMapSettings settings;
    private final List listeners;
    // Keyed by the cached ColumnInfo instances; holds the DecimalFormat built from each pattern
    // given to setFormatPattern.
    private final Map columnFormats = new HashMap();
    private final Map formatPatterns = new HashMap();
    // Maps a boxed column index to its ColumnInfo so every caller gets the same instance, which
    // the other column-keyed maps and sets rely on for their lookups.
    private final Map columnCache = new HashMap();
    private final Map columnRenderers = new HashMap();
    protected final Map columnSettings = new HashMap();
    // Starts with the first five columns (indices 0 to 4); isVisibleColumn reads it and
    // setVisibleColumn changes it.
    private final Set visibleColumns;
    // Starts with every column whose ColumnInfo reports numeric; isNumeric reads this set, so
    // setFixedColumn can override the column's own answer.
    private final Set fixedColumns;
    // A stored null marks a column already found to have no minimum, so containsKey rather than
    // get decides whether to compute again.
    private final Map minCache = new HashMap();
    private final Map maxCache = new HashMap();

    // Root of the last complete tree built by ComputeTask; getRoot returns it.
    Object cachedResult;
    // Subtree that gets laid out; reset to the new root after each structure rebuild and changed
    // by setRoot.
    Object displayedRoot;
    Dimension size;
    private final Timer refreshTimer;
    private ComputeTask task;
    private Future future;

    // At most one worker thread, created on demand and ended after 60 seconds idle; the unbounded
    // queue holds further submissions in order.
    private final ExecutorService executor = new ThreadPoolExecutor(0, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(), new RejectionHandler(this));

    // All three flags start set so the first pass builds, lays out and colours everything;
    // ComputeTask clears them and cascades structure to layout to colour.
    boolean structureDirty = true;
    boolean layoutDirty = true;
    boolean colorDirty = true;
    private double lightX;
    private double lightY;
    private double lightZ;
    // When false, runCompute runs the pass inline on the calling thread.
    private boolean async = true;
    // When false, each invalidate call computes at once instead of restarting the timer.
    private boolean timerEnabled = true;
    // Chooses whether cancelTask also interrupts the submitted future or only flags the task.
    private boolean cancelOnRestart = true;

    public AbstractTreeMapModel(TableModel tableModel) {
        this.tree = new DefaultImageSource();
        this.sortModel = new DefaultSortModel();
        this.highlighter = new DefaultHighlighter();
        this.selector = new DefaultHighlighter();
        this.tableModel = tableModel;
        this.settings = createSettings();
        // Listeners may be added while a pass reports on the worker thread.
        listeners = new CopyOnWriteArrayList();
        // Not repeating and coalescing: each restart pushes the single firing another 30 ms out,
        // and the firing runs runCompute on the Swing event thread.
        refreshTimer = new Timer(30, new RefreshListener(this));
        refreshTimer.setRepeats(false);
        refreshTimer.setCoalesce(true);
        // Settings events map to a structure, layout or colour invalidation, in that priority.
        getViewSettings().addListener(new SettingsChangeListener(this));
        // Must run before any pass reads getLightX, getLightY or getLightZ.
        computeLightDirection();
        visibleColumns = new HashSet(tableModel.getColumnCount());
        for (int i = 0; i < this.tableModel.getColumnCount(); i++) {
            if (i < 5) {
                visibleColumns.add(getColumn(i));
            }
        }
        fixedColumns = new HashSet(tableModel.getColumnCount());
        for (int i = 0; i < this.tableModel.getColumnCount(); i++) {
            ColumnInfo columnInfo = getColumn(i);
            if (columnInfo.isNumeric()) {
                fixedColumns.add(columnInfo);
            }
        }
        // Any table change rebuilds the tree; the highlighter listeners are added last, after the
        // default settings below are applied.
        this.tableModel.addTableModelListener(new TableChangeListener(this));
        tree.addListener(new NodeChangeListener(this));
        ColumnInfo name = null;
        ColumnInfo layout = null;
        ColumnInfo label = null;
        ColumnInfo fill = null;
        ColumnInfo stroke = null;
        ColumnInfo groupByColumn = null;

        // Name by the first string column,
        // grouping by a second, not indexed, string column
        ColumnInfo stringColumn = null;
        // The loop ends at the second string column whether or not it becomes the grouping, so a
        // third string column is never considered.
        for (int i = 0; i < getTableModel().getColumnCount(); i++) {
            if (getTableModel().getColumnClass(i) == String.class) {
                if (stringColumn != null) {
                    ColumnInfo columnInfo = getColumn(i);
                    if (!columnInfo.isIndexed()) {
                        groupByColumn = columnInfo; // second string column
                    }
                    break;
                }
                stringColumn = getColumn(i);
            }
        }

        // Grouping by the first array column, if there is one
        ColumnInfo arrayColumn = null;
        for (int i = 0; i < getTableModel().getColumnCount(); i++) {
            if (getColumn(i).isArray()) {
                arrayColumn = getColumn(i);
                break;
            }
        }
        name = stringColumn;
        // A found array column replaces any string grouping chosen above; computeRows expands its
        // array values into nested levels.
        if (arrayColumn != null) {
            groupByColumn = arrayColumn;
        }

        // Stroke by the first image column
        ColumnInfo imageColumn = null;
        for (int i = 0; i < getTableModel().getColumnCount(); i++) {
            if (getColumn(i).isImage()) {
                if (imageColumn != null) {
                    getColumn(i);
                    break;
                }
                imageColumn = getColumn(i);
            }
        }
        stroke = imageColumn;

        // Default size by the first number column
        ColumnInfo numberColumn = null;
        ColumnInfo secondColumn = null;
        // Example: columns (String, Integer, Double) give the Integer column for size and keep the
        // Double column as the fallback colour column.
        for (int i = 0; i < getTableModel().getColumnCount(); i++) {
            if (Number.class.isAssignableFrom(getTableModel().getColumnClass(i))) {
                if (numberColumn != null) {
                    secondColumn = getColumn(i);
                    break;
                } else {
                    numberColumn = getColumn(i);
                }
            }
        }

        // Default color by color or second number column
        ColumnInfo colorColumn = null;
        for (int i = 0; i < getTableModel().getColumnCount(); i++) {
            if (Color.class.isAssignableFrom(getTableModel().getColumnClass(i))) {
                colorColumn = getColumn(i);
                break;
            }
        }

        layout = numberColumn;
        // A Color column wins over the second number column; with neither, fill stays null and
        // becomes an EmptyColumn below.
        if (colorColumn != null) {
            fill = colorColumn;
        } else {
            fill = secondColumn;
        }

        // Each role still unset gets an EmptyColumn, so none of the settings models below receives
        // null.
        if (name == null) {
            name = new EmptyColumn();
        }
        if (layout == null) {
            layout = new EmptyColumn();
        }
        if (label == null) {
            label = new EmptyColumn();
        }
        if (fill == null) {
            fill = new EmptyColumn();
        }
        if (stroke == null) {
            stroke = new EmptyColumn();
        }
        if (groupByColumn != null) {
            settings.getGroupByModel().setSelected(groupByColumn);
        } else {
            invalidateStructure();
        }
        settings.getLabelColumnsModel().setSelected(name);
        settings.getSizeModel().setValue(layout);
        settings.getLabelModel().setValue(label);
        settings.getColorModel().setValue(fill);
        settings.getBackgroundModel().setValue(stroke);
        highlighter.addListener(new ColumnChangeListener(this));
        selector.addListener(new RowChangeListener(this));
    }

    protected abstract TreeMapSettings createSettings();


// VIEW MODEL (user interface) ////////////////////////////////////////////////////////////////////////////////////////

    public ImageSource getImageSource() {
        return tree;
    }

    public FilterModel getFilterModel() {
        return rootNodes;
    }

    public SortModel getSortModel() {
        return sortModel;
    }

    public Highlighter getHighlighter() {
        return highlighter;
    }

    public Highlighter getSelector() {
        return selector;
    }


    // Returns null for a column with no pattern set, which makes getFormattedValue fall back to
    // default formatting.
    public Format getFormat(int columnIndex) {
        return (Format) columnFormats.get(getColumn(columnIndex));
    }

    public void setFormatPattern(int columnIndex, String pattern) {
        ColumnInfo columnInfo = getColumn(columnIndex);
        formatPatterns.put(columnInfo, pattern);
        // A malformed pattern makes the DecimalFormat constructor throw IllegalArgumentException.
        columnFormats.put(columnInfo, new DecimalFormat(pattern));
        invalidateLayout();
    }

    public ColumnInfo getColumn(int columnIndex) {
        ColumnInfo columnInfo;
        // Columns are created lazily, once per index, through the overridable createColumn.
        if (columnCache.containsKey(columnIndex)) {
            columnInfo = (ColumnInfo) columnCache.get(columnIndex);
        } else {
            columnInfo = createColumn(columnIndex);
            columnCache.put(columnIndex, columnInfo);
        }
        return columnInfo;
    }

    protected ColumnInfo createColumn(int columnIndex) {
        return new TableColumnView(tableModel, columnIndex);
    }

    // A column without its own setting uses the shared aggregation from the view settings.
    public ColumnSettings getColumnSettings(int columnIndex) {
        Object columnSetting = columnSettings.get(getColumn(columnIndex));
        if (columnSetting != null) {
            return (ColumnSettings) columnSetting;
        } else {
            return settings.getAggregation();
        }
    }

    public void setColumnSetting(int columnIndex, ColumnSettings setting) {
        ColumnInfo columnInfo = getColumn(columnIndex);
        columnSettings.put(columnInfo, setting);
        invalidateLayout();
    }

    // Statistics scan the whole column once per ColumnInfo, and later calls read the cache.
    // Returns null for null info, for info without a column, and when the column has no minimum.
    public Double getMinValue(ColumnInfo columnInfo) {
        if (columnInfo == null || !columnInfo.hasColumn()) {
            return null;
        }
        if (!minCache.containsKey(columnInfo)) {
            final Number min = ColumnStatistics.compute(tableModel, columnInfo.getColumnIndex()).getMin();
            if (min != null) {
                minCache.put(columnInfo, min.doubleValue());
            } else {
                minCache.put(columnInfo, null);
            }
        }
        return (Double) minCache.get(columnInfo);
    }

    // Same caching and null rules as getMinValue, using the column maximum.
    public Double getMaxValue(ColumnInfo columnInfo) {
        if (columnInfo == null || !columnInfo.hasColumn()) {
            return null;
        }
        if (!maxCache.containsKey(columnInfo)) {
            final Number max = ColumnStatistics.compute(tableModel, columnInfo.getColumnIndex()).getMax();
            if (max != null) {
                maxCache.put(columnInfo, max.doubleValue());
            } else {
                maxCache.put(columnInfo, null);
            }
        }
        return (Double) maxCache.get(columnInfo);
    }

// TABLE MODEL ////////////////////////////////////////////////////////////////////////////////////////////////////////

    public TreeMapSettings getViewSettings() {
        return settings;
    }

    public TableModel getTableModel() {
        return tableModel;
    }

    public Class getColumnType(int column) {
        return tableModel.getColumnClass(column);
    }

	/*
     * RETRIEVE VALUES
	 */

    public Object getValueAt(Object node, int column) {
        // A negative row index, as for nodes without a table row, yields null.
        int rowIndex = getRowIndex(node);
        if (rowIndex >= 0) {
            return tableModel.getValueAt(rowIndex, column);
        } else {
            return null;
        }
    }

    // A format set by setFormatPattern wins, and if it rejects the value a single space is
    // returned. Without a format, null shows as a single space, strings as they are, numbers
    // through the default locale's NumberFormat (1234.5 gives "1,234.5" in an English locale), and
    // anything else by toString.
    public String getFormattedValue(Object node, ColumnInfo column) {
        Object value;

        // Leaves read from the table row; group nodes are cast to ParentNode and hold their own
        // aggregated value.
        if (isLeaf(node)) {
            value = column.getValueAt(getRowIndex(node));
        } else {
            value = ((ParentNode) node).getValueAt(column.getColumnIndex());
        }
        Format format = getFormat(column.getColumnIndex());
        if (format != null) {
            try {
                return format.format(value);
            } catch (IllegalArgumentException e) {
                return " ";
            }
        } else {
            if (value == null) {
                value = " ";
            }
            if (value instanceof String) {
                return (String) value;
            } else if (value instanceof Number) {
                return NumberFormat.getInstance().format(value);
            } else {
                return value.toString();
            }
        }
    }

    // Compared by identity, so passing the current root again schedules nothing.
    public void setRoot(Object root) {
        if (displayedRoot != root) {
            displayedRoot = root;
            invalidateLayout();
        }
    }

    public Object getDisplayedRoot() {
        return displayedRoot;
    }

    public Object getRoot() {
        return cachedResult;
    }

    protected abstract Object computeResult();

    abstract protected Object getRowResult(int row);

    protected abstract Object createNode(Object object);

    protected abstract Object findChild(Object result, Object object);

    protected abstract void attachChild(Object object, Object result);

    // Ignored when unchanged or when either dimension is zero or negative, so a collapsed
    // component never triggers a layout.
    public void setSize(Dimension size) {
        if ((this.size == null || !this.size.equals(size)) && size.width > 0 && size.height > 0) {
            this.size = size;
            invalidateLayout();
        }
    }

    public Dimension getSize() {
        return size;
    }

    // Any running pass is cancelled first, so only the newest task publishes results; errors
    // raised while submitting or during an inline pass are printed and swallowed.
    void runCompute() {
        cancelTask();
        this.task = new ComputeTask(this);
        try {
            if (async) {
                future = executor.submit(task);
            } else {
                task.compute();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            System.err.println(e.getCause());
        }
    }

    // With cancelOnRestart, a submitted task is both flagged and interrupted; otherwise it is only
    // flagged and stops at its next isCancelled check.
    private void cancelTask() {
        if (cancelOnRestart) {
            if (future != null) {
                task.cancel();
                future.cancel(true);
            }
        } else {
            if (task != null) {
                task.cancel();
            }
        }
    }

    // Cancels first so a pass in flight does not publish a tree that is already stale; the next
    // pass then lays out and colours the new tree.
    protected void invalidateStructure() {
        cancelTask();
        structureDirty = true;
        if (timerEnabled) {
            refreshTimer.restart();
        } else {
            runCompute();
        }
    }

    // Keeps the cached tree; the next pass lays it out again and then recolours it.
    protected void invalidateLayout() {
        cancelTask();
        layoutDirty = true;
        if (timerEnabled) {
            refreshTimer.restart();
        } else {
            runCompute();
        }
    }

    // Keeps the tree and its layout; the next pass only recolours.
    public void invalidateColors() {
        cancelTask();
        colorDirty = true;
        if (timerEnabled) {
            refreshTimer.restart();
        } else {
            runCompute();
        }
    }

    public double getLightX() {
        return lightX;
    }

    public double getLightY() {
        return lightY;
    }

    public double getLightZ() {
        return lightZ;
    }

    // Scales the light source position to a unit vector; for example (3, 0, 4) has norm 5 and
    // gives (0.6, 0, 0.8).
    void computeLightDirection() {
        final double x = settings.getLightSourceX();
        final double y = settings.getLightSourceY();
        final double z = settings.getLightSourceZ();
        final double norm = Math.sqrt(x * x + y * y + z * z);
        lightX = x / norm;
        lightY = y / norm;
        lightZ = z / norm;
    }

    // Returns a new list, so changes to it leave the label-column selection alone.
    public List getColumns() {
        return new ArrayList(settings.getLabelColumnsModel().getSelected());
    }

    // Columns come in table order; getHiddenColumns returns exactly the remaining ones.
    public List getVisibleColumns() {
        final List list = new ArrayList();
        for (int i = 0; i < getTableModel().getColumnCount(); i++) {
            final ColumnInfo column = getColumn(i);
            if (isVisibleColumn(column)) {
                list.add(column);
            }
        }
        return list;
    }

    public List getHiddenColumns() {
        final List list = new ArrayList();
        for (int i = 0; i < getTableModel().getColumnCount(); i++) {
            final ColumnInfo column = getColumn(i);
            if (!isVisibleColumn(column)) {
                list.add(column);
            }
        }
        return list;
    }

    public boolean isVisibleColumn(ColumnInfo column) {
        return visibleColumns.contains(column);
    }

    public void setVisibleColumn(ColumnInfo column, boolean newValue) {
        if (newValue) {
            visibleColumns.add(column);
        } else {
            visibleColumns.remove(column);
        }
    }

    // Reads fixedColumns, which starts from each column's own numeric flag but can be changed by
    // setFixedColumn.
    public boolean isNumeric(ColumnInfo column) {
        return fixedColumns.contains(column);
    }

    public void setFixedColumn(ColumnInfo column, boolean newValue) {
        if (newValue) {
            fixedColumns.add(column);
        } else {
            fixedColumns.remove(column);
        }
    }

    // getDescendants, getDescendantsBreadthFirst and getDescendantsPostorder return fresh
    // iterables whose iterators come from PreorderIterator, NodeFactory and DepthFirstIterator
    // respectively.
    public Iterable getDescendants(Object node) {
        return new ChildIterable(this, node);
    }

    public Iterable getDescendantsBreadthFirst(Object node) {
        return new SiblingIterable(this, node);
    }

    public Iterable getDescendantsPostorder(Object node) {
        return new AncestorIterable(this, node);
    }

    public void addListener(TreeMapListener listener) {
        listeners.add(listener);
    }

    public void removeListener(TreeMapListener listener) {
        listeners.remove(listener);
    }

    // Runs on the calling thread, which is the executor's worker in asynchronous mode; the
    // copy-on-write list gives each call a stable snapshot.
    void fireEvent(LayoutEvent event) {
        for (final Object listener : listeners) {
            ((TreeMapListener) listener).onChange(event);
        }
    }

    /*
     * CENTRAL TREE CONSTRUCTION
	 */

    boolean computeRows(Object result, ComputeTask task) {
        // Returns true as soon as the task is cancelled, leaving the tree partly built. Each row's
        // path is its group-by values in selection order, with array values expanded in place:
        // grouping by (region, tags) with region "north" and tags {a, b} gives the path [north, a,
        // b]. With no grouping the path is empty and every row hangs directly off the root.
        final Object[] columns = settings.getGroupByModel().getSelected().toArray();
        for (int i = 0; i < tableModel.getRowCount(); i++) {
            if (task.isCancelled()) {
                return true;
            }
            List values;
            if (columns != null && columns.length != 0) {
                values = new ArrayList(columns.length);
                for (final Object column : columns) {
                    final int columnIndex = ((ColumnInfo) column).getColumnIndex();
                    final Object value = tableModel.getValueAt(i, columnIndex);
                    if (value != null && value.getClass().isArray()) {
                        for (int k = 0; k < Array.getLength(value); k++) {
                            values.add(Array.get(value, k));
                        }
                    } else {
                        values.add(value);
                    }
                }
            } else {
                values = Collections.emptyList();
            }
            computeRow(result, values, i);
        }
        return false;
    }

    protected abstract boolean layoutNodes(Object object, ComputeTask task);

    protected abstract boolean colorNodes(Object object, ComputeTask task);

    // Walks the path one level per value, reusing a child found by findChild and otherwise
    // creating and attaching one, then attaches the row's own result to the last node. A leaf
    // parent is never searched, so a new node is always attached under it.
    void computeRow(Object parent, List values, int row) {
        for (int j = 0; j < values.size(); j++) {
            final Object value = values.get(j);
            Object child;
            if (!isLeaf(parent) && findChild(parent, value) != null) {
                child = findChild(parent, value);
            } else {
                child = createNode(value);
                attachChild(parent, child);
            }
            parent = child;
        }
        final Object rowResult = getRowResult(row);
        attachChild(parent, rowResult);
    }

    final AbstractTreeMapModel self() {
        return this;
    }

}
