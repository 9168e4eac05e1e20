/*
 * Builds a tree-map model over a Swing TableModel that keeps one cached numeric Range per column
 * and tracks the range of whichever column currently drives color. It marks nodes as selected when
 * none of their row's values pass a value filter, and restores settings from a TreeMap XML element
 * read with XOM. The constructor wires five filtered combo-box models onto the settings models and
 * registers the color-selection, palette and update listeners. Only then does it load
 * configuration, first from the argument and then from the data source attribute. Listener classes
 * in the same package hold the owner and call back into getRange, invalidateColors,
 * invalidateLayout and applyValueFilter, sharing the selectedRange and rangeListener fields.
 */
package com.daltevex.treemap.compute;

import com.daltevex.application.ApplicationAttributes;
import com.daltevex.application.Version;
import com.daltevex.color.ColorParser;
import com.daltevex.data.source.DataSource;
import com.daltevex.data.table.TableModelWrapper;
import com.daltevex.treemap.settings.DefaultSettings;
import com.daltevex.treemap.settings.TreeMapSettings;
import com.daltevex.treemap.settings.TreeMapSettingsPanel;
import com.daltevex.treemap.settings.aggregation.PaletteSetting;
import com.daltevex.treemap.settings.depth.DepthLimit;
import com.daltevex.treemap.settings.layout.PaletteOption;
import com.daltevex.treemap.settings.label.LabelPlacement;
import com.daltevex.treemap.settings.padding.BorderOption;
import com.daltevex.treemap.settings.ordering.ShadowOption;
import com.daltevex.treemap.settings.palette.PaletteFactory;
import com.daltevex.treemap.settings.style.ZoomOption;
import com.daltevex.treemap.settings.transform.LayoutOption;
import com.daltevex.treemap.swing.SelectionComboBoxModel;
import com.daltevex.util.ValueFilter;
import com.daltevex.util.font.FontParser;
import com.daltevex.range.DefaultRange;
import com.daltevex.range.Range;
import com.daltevex.range.RangeListener;

import java.awt.Font;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ComboBoxModel;
import javax.swing.table.TableModel;

import nu.xom.Attribute;
import nu.xom.Element;
import nu.xom.Elements;

/**
 * The settings field and the tree helpers used here are inherited from AbstractTreeMapModel; this
 * layer adds column ranges, color-range tracking, the value filter and configuration loading.
 */
public abstract class AbstractTreeModel extends AbstractTreeMapModel implements TableTreeModel {
   protected TableModelWrapper tableModelWrapper;
   /**
    * Raw map from the ColumnInfo returned by getColumn to its Range; nothing here removes entries,
    * and lookups depend on how ColumnInfo behaves as a HashMap key.
    */
   private final Map rangeCache = new HashMap();
   /**
    * Starts null; while it is null, applyValueFilter clears the whole selection instead of testing
    * rows.
    */
   private ValueFilter valueFilter = null;
   /**
    * Private token passed with every setSelected and clearSelection call this model makes on its
    * selector.
    */
   private final Object lock = new Object();
   protected final DataSource dataSource;
   protected final ColorPalette colorPalette;

   /**
    * Range of the column currently chosen in the color model, or null when that column is not
    * numeric or date; reassigned by the constructor and by SelectionListener, which move
    * rangeListener along with it.
    */
   protected Range selectedRange;
   protected final ComboBoxModel labelModel;
   protected final ComboBoxModel backgroundModel;
   protected final ComboBoxModel sizeModel;
   protected final ComboBoxModel heightModel;
   protected final ComboBoxModel colorModel;

   /**
    * A single shared instance, so SelectionListener can remove it from the old range before adding
    * it to the new one; it calls invalidateColors when the range changes.
    */
   protected final RangeListener rangeListener = new ModelChangeListener(this);

               /**
                * Order matters: the color listener and the initial selectedRange are set up before
                * either configuration is loaded, so later changes to the color model find the
                * listener already in place.
                */
               public AbstractTreeModel(TableModel tableModel, DataSource dataSource, Element configuration) {
      super(tableModel);
      this.tableModelWrapper = new TableModelWrapper(tableModel);
      this.dataSource = dataSource;
      this.colorPalette = new ColorPalette();
      // Each view filters its settings model by column kind: label excludes image columns,
      // background excludes array and numeric columns, size and height accept only numeric or date
      // columns, and color excludes array columns.
      this.labelModel = new SelectionComboBoxModel(this, this.settings.getLabelColumnsModel(), true, new NotHiddenFilter(this));
      this.backgroundModel = new SelectionComboBoxModel(this, this.settings.getBackgroundModel(), true, new NotLeafFilter(this));
      this.sizeModel = new SelectionComboBoxModel(this, this.settings.getSizeModel(), true, new ColorableFilter(this));
      this.heightModel = new SelectionComboBoxModel(this, this.settings.getHeightModel(), true, new SizeableFilter(this));
      this.colorModel = new SelectionComboBoxModel(this, this.settings.getColorModel(), true, new NotCollapsedFilter(this));
      // Registered before selectedRange is computed below; it repeats the same numeric-or-date
      // test on each later color change.
      settings.getColorModel().addPropertyListener(new SelectionListener(this));
      final ColumnInfo selected = (ColumnInfo) this.settings.getColorModel().getValue();
      // Uses the same test as SelectionListener, so only a real numeric or date column gets a
      // range; a text column leaves selectedRange null.
      if (selected != null && selected.hasColumn() && (selected.isNumeric() || selected.isDate())) {
         // getRange caches, so this is the same Range object that a later Variables
         // colorMin/colorMax entry adjusts.
         this.selectedRange = this.getRange(selected.getColumnIndex());
         this.selectedRange.addRangeListener(this.rangeListener);
      } else {
         this.selectedRange = null;
      }
      // A palette change only needs a new layout, not a rebuilt structure.
      this.getTreeMapSettings().getPalette().addPropertyListener(new RefreshListener2(this));
      // After each structural change the value filter is reapplied to the new nodes.
      this.addListener(new UpdateListener(this));
      // The argument is loaded first and the data source configuration second, so for any element
      // both supply, the data source value wins.
      if (configuration != null) {
         this.loadConfiguration(configuration);
      }

      if (dataSource != null && dataSource.getAttribute(ApplicationAttributes.CONFIGURATION) != null) {
         this.loadConfiguration(dataSource.getAttribute(ApplicationAttributes.CONFIGURATION).getValue());
      }


   }

   /**
    * Narrows the inherited view settings; the cast throws ClassCastException if the superclass
    * holds settings of another type.
    */
   public TreeMapSettingsPanel getTreeMapSettings() {
      return (TreeMapSettingsPanel) super.getViewSettings();
   }

            /**
             * Computed once per column and then served from rangeCache. Listeners and setRange
             * calls on the returned Range therefore persist across calls.
             */
            public Range getRange(int column) {
      // The cache key is this column view object, not the int index.
      ColumnInfo entry = getColumn(column);
      if (rangeCache.containsKey(entry)) {
         return (Range) rangeCache.get(entry);
      }

      // Both extremes come from the inherited getMaxValue and getMinValue; if either is null, the
      // range collapses to start 0 with span 0.
      Double maxValue = getMaxValue(entry);
      Double minValue = getMinValue(entry);
      if (minValue == null || maxValue == null) {
         minValue = maxValue = 0.0d;
      } else if (maxValue < 0.0d && minValue> 0.0d) {
         maxValue = -minValue;
      }

      // Built in the same (start, span) form that loadConfiguration later passes to setRange; e.g.
      // values from 10 to 50 give 10 and 40, with the outer limits at plus and minus
      // Double.MAX_VALUE.
      Range range = new DefaultRange(minValue, maxValue - minValue, -Double.MAX_VALUE, Double.MAX_VALUE);
      rangeCache.put(entry, range);

      return range;
   }

   public Range getSelectedRange() {
      return this.selectedRange;
   }

   /**
    * Package-private so UpdateListener can call it after structural changes; it walks every
    * descendant of the root breadth-first and sets each row-backed node's selection from the
    * filter.
    */
   final void applyValueFilter() {
      if (this.valueFilter != null) {
         for (Object object : getDescendantsBreadthFirst(getRoot())) {
            int row = getRowIndex(object);
            // A negative row index skips the node, leaving its selection as it was.
            if (row>= 0) {
               boolean visible = true;
               // A row counts as visible as soon as any one column value is accepted; e.g. values
               // {"x", 7} with a filter accepting only 7 reject column 0, accept column 1 and
               // stop. A table with no columns leaves visible true.
               for (int column = 0; column < this.tableModel.getColumnCount(); column++) {
                  Object value = this.getTableModel().getValueAt(row, column);
                  visible = this.valueFilter.accept(value);
                  if (visible) {
                     break;
                  }
               }
               // Selection is the inverse of visibility: rows where every value was rejected end
               // up selected, and rows with an accepted value are deselected.
               this.getSelector().setSelected(object, !visible, this.lock);
            }
         }
      } else {
         // With no filter, the selector's selection is cleared rather than tested row by row.
         this.getSelector().clearSelection(this.lock);
      }
   }

   /**
    * Every column view is built over the raw tableModel, not over tableModelWrapper.
    */
   @Override
   protected ColumnInfo createColumn(int column) {
      return new TypedTableColumnView(this.tableModel, column);
   }

   /**
    * Applies three sections. Variables sets per-column format, aggregation, visibility flags and
    * color range. Configuration chooses the group-by, size, height, color, label and background
    * columns plus the colormap. Layout sets algorithm, scale, nesting, ordering, depth, labeling
    * and rendering options. Sections and their children are applied in document order, so a later
    * duplicate overrides an earlier one, and unknown element names are ignored.
    */
   public void loadConfiguration(Element nConfiguration) {
      // Stays true unless a GroupBy element is applied; it decides whether the structure is
      // invalidated at the end.
      boolean refresh = true;

      // A root with any other name skips all sections but still falls through to
      // invalidateStructure, since refresh stays true.
      if (nConfiguration.getLocalName().equals("TreeMap")) {
         Attribute version = nConfiguration.getAttribute("version");
         if (version != null) {
            Version applicationVersion = new Version(version.getValue());
         } else {
            Version applicationVersion = new Version(1, 0, 0, 0);
         }

         Elements sections = nConfiguration.getChildElements();
         for (int i01 = 0; i01 < sections.size(); i01++) {
            Element n0 = sections.get(i01);


            if (n0.getLocalName().equals("Variables")) {
               Elements variables = n0.getChildElements();
               for (int i02 = 0; i02 < variables.size(); i02++) {
                  Element nVariable = variables.get(i02);
                  if (nVariable.getLocalName().equals("Variable")) {
                     // The index attribute is required here: a missing or non-numeric value makes
                     // parseInt throw NumberFormatException, which ends the load.
                     int index = Integer.parseInt(nVariable.getAttributeValue("index"));
                     String name = nVariable.getAttributeValue("name");
                     String pattern = nVariable.getAttributeValue("pattern");
                     if (pattern != null) {
                        this.setFormatPattern(index, pattern);
                     }
                     String aggregation = nVariable.getAttributeValue("aggregation");
                     if (aggregation != null) {
                        // Aggregation names resolve through the extended PaletteSetting set, the
                        // same set the Layout Aggregation element uses.
                        this.setColumnSetting(index, PaletteSetting.getExtended().findByName(aggregation));
                     }
                     String showPopup = nVariable.getAttributeValue("showPopup");
                     if (showPopup != null) {
                        // showPopup drives setVisibleColumn and showLabel drives setFixedColumn;
                        // Boolean.parseBoolean reads any text other than a case-insensitive true
                        // as false.
                        this.setVisibleColumn(getColumn(index), Boolean.parseBoolean(showPopup));
                     }
                     String showLabel = nVariable.getAttributeValue("showLabel");
                     if (showLabel != null) {
                        this.setFixedColumn(getColumn(index), Boolean.parseBoolean(showLabel));
                     }

                     String colorMin = nVariable.getAttributeValue("colorMin");
                     String colorMax = nVariable.getAttributeValue("colorMax");
                     // Both bounds must be present and max must exceed min; e.g. colorMin 10 and
                     // colorMax 50 call setRange(10, 40), while equal or reversed bounds leave the
                     // range as getRange built it. getRange creates and caches the range if
                     // needed, so this works before the column is ever colored.
                     if (colorMin != null && colorMax != null) {
                        double min = Double.parseDouble(colorMin);
                        double max = Double.parseDouble(colorMax);
                        if (max - min > 0.0d) {
                           getRange(index).setRange(min, max - min);
                        }
                     }
                  }
               }

            }

            if (n0.getLocalName().equals("Configuration")) {
               Elements settingElements = n0.getChildElements();
               for (int i02 = 0; i02 < settingElements.size(); i02++) {
                  Element nTemp = settingElements.get(i02);

                  // Entries whose resolved column reports hasColumn() false are dropped, and an
                  // empty list still replaces the current grouping.
                  if (nTemp.getLocalName().equals("GroupBy")) {
                     Elements groupByVariables = nTemp.getChildElements();
                     List<ColumnInfo> groupBy = new ArrayList<ColumnInfo>();
                     for (int i03 = 0; i03 < groupByVariables.size(); i03++) {
                        Element n1 = groupByVariables.get(i03);
                        if (n1.getLocalName().equals("Variable")) {
                           ColumnInfo column = findVariable(parseIndex(n1.getAttributeValue("index")), n1.getAttributeValue("name"));
                           if (column.hasColumn()) {
                              groupBy.add(column);
                           }
                        }
                     }
                     settings.getGroupByModel().setSelected(groupBy.toArray());
                     // Setting the grouping clears refresh, so the final invalidateStructure call
                     // is skipped for this load.
                     refresh = false;
                  } else if (nTemp.getLocalName().equals("Size")) {
                     // Size, Height, Color and Background all read variableIndex and variableName;
                     // a missing index becomes -1 so the lookup uses the name alone, and an
                     // unmatched name sets an EmptyColumn as the value.
                     int index = parseIndex(nTemp.getAttributeValue("variableIndex"));
                     String name = nTemp.getAttributeValue("variableName");
                     settings.getSizeModel().setValue(findVariable(index, name));
                  } else if (nTemp.getLocalName().equals("Height")) {
                     int index = parseIndex(nTemp.getAttributeValue("variableIndex"));
                     String name = nTemp.getAttributeValue("variableName");
                     settings.getHeightModel().setValue(findVariable(index, name));
                  } else if (nTemp.getLocalName().equals("Color")) {
                     int index = parseIndex(nTemp.getAttributeValue("variableIndex"));
                     String name = nTemp.getAttributeValue("variableName");
                     settings.getColorModel().setValue(findVariable(index, name));
                  } else if (nTemp.getLocalName().equals("Label")) {
                     Elements labelVariables = nTemp.getChildElements();
                     List<ColumnInfo> label = new ArrayList<ColumnInfo>();
                     for (int i04 = 0; i04 < labelVariables.size(); i04++) {
                        Element n1 = labelVariables.get(i04);
                        if (n1.getLocalName().equals("Variable")) {
                           ColumnInfo column = findVariable(parseIndex(n1.getAttributeValue("index")), n1.getAttributeValue("name"));
                           if (column.hasColumn()) {
                              label.add(column);
                           }
                        }
                     }
                     // Label columns are filtered the same way as GroupBy but leave refresh
                     // unchanged.
                     settings.getLabelColumnsModel().setSelected(label.toArray());
                  } else if (nTemp.getLocalName().equals("Background")) {
                     int index = parseIndex(nTemp.getAttributeValue("variableIndex"));
                     String name = nTemp.getAttributeValue("variableName");
                     settings.getBackgroundModel().setValue(findVariable(index, name));
                  } else if (nTemp.getLocalName().equals("Colormap")) {
                     String name = nTemp.getAttributeValue("name");
                     // The colormap is looked up by name through PaletteFactory and set on the
                     // palette property that RefreshListener2 watches.
                     getTreeMapSettings().getPalette().setValue(PaletteFactory.getPaletteByName(name));
                  }
               }
            }

            if (n0.getLocalName().equals("Layout")) {
               Elements settingElements = n0.getChildElements();
               for (int i02 = 0; i02 < settingElements.size(); i02++) {
                  Element nTemp = settingElements.get(i02);

                  if (nTemp.getLocalName().equals("Algorithm")) {
                     String name = nTemp.getAttributeValue("name");

                     // Each Layout child maps its name attribute through the matching option
                     // registry before handing the result to settings.
                     settings.setAlgorithm(PaletteOption.getAll().findByName(name));
                  } else if (nTemp.getLocalName().equals("Aggregation")) {
                     String name = nTemp.getAttributeValue("name");
                     settings.setAggregation(PaletteSetting.getExtended().findByName(name));
                  } else if (nTemp.getLocalName().equals("Scale")) {
                     String name = nTemp.getAttributeValue("name");
                     settings.setTransform(LayoutOption.getInstance().getTransformByName(name));
                  } else if (nTemp.getLocalName().equals("Nesting")) {
                     String name = nTemp.getAttributeValue("name");
                     settings.setBorderSetting(BorderOption.getInstance().fromName(name));
                  } else if (nTemp.getLocalName().equals("Ordering")) {
                     String name = nTemp.getAttributeValue("name");
                     settings.setOrdering(ShadowOption.getInstance().fromName(name));
                  } else if (nTemp.getLocalName().equals("Depth")) {
                     String name = nTemp.getAttributeValue("name");
                     settings.setDepthFilter(DepthLimit.getInstance().parse(name));
                  } else if (nTemp.getLocalName().equals("Labeling")) {
                     String name = nTemp.getAttributeValue("name");
                     // The Labeling element also carries optional font and color attributes for
                     // labels and headers; each is applied only when present.
                     settings.getLabelingModel().setValue(LabelPlacement.getInstance().parse(name));

                     {
                        String attributeValue = nTemp.getAttributeValue("labelingFont");
                        if (attributeValue != null) {
                           // Parsed with DefaultSettings.plainFont() as the default, while
                           // headerFont below uses boldFont().
                           Font font = FontParser.parse(attributeValue, DefaultSettings.plainFont());
                           settings.setLabelFont(font);
                        }
                     }
                     {
                        String attributeValue = nTemp.getAttributeValue("labelingForegroundColor");
                        if (attributeValue != null) {
                           settings.setTextColor(ColorParser.parse(attributeValue));
                        }
                     }
                     {
                        String attributeValue = nTemp.getAttributeValue("labelingBackgroundColor");
                        if (attributeValue != null) {
                            settings.setLabelBackground(ColorParser.parse(attributeValue));
                        }
                     }
                      {
                          String attributeValue = nTemp.getAttributeValue("headerFont");
                          if (attributeValue != null) {
                              Font font = FontParser.parse(attributeValue, DefaultSettings.boldFont());
                              settings.setTitleFont(font);
                          }
                      }
                      {
                          String attributeValue = nTemp.getAttributeValue("headerForegroundColor");
                          if (attributeValue != null) {
                              settings.setHeaderForeground(ColorParser.parse(attributeValue));
                          }
                      }
                      {
                          String attributeValue = nTemp.getAttributeValue("headerBackgroundColor");
                          if (attributeValue != null) {
                              settings.setHeaderBackground(ColorParser.parse(attributeValue));
                          }
                      }
                  } else if (nTemp.getLocalName().equals("Rendering")) {
                     {
                        String name = nTemp.getAttributeValue("name");
                        // The rendering style is set from name even when the attribute is absent,
                        // unlike the optional numeric attributes that follow.
                        settings.setRendering(ZoomOption.getInstance().getStyleByName(name));
                     }
                     {
                        String maximumHeight = nTemp.getAttributeValue("maximumHeight");
                        if (maximumHeight != null) {
                           // Numeric rendering attributes go through Double.parseDouble, so a
                           // malformed number throws NumberFormatException and stops the load.
                           settings.getMaximumHeightValue().setValue(Double.parseDouble(maximumHeight));
                        }
                     }
                     { //lightSourceHeight
                        // The mapping follows these attribute names, not the setter names:
                        // lightSourceHeight feeds setScaleValue and lightSourceAmbient feeds
                        // setGammaValue.
                        String attributeValue = nTemp.getAttributeValue("lightSourceHeight");
                        if (attributeValue != null) {
                           settings.setScaleValue(Double.parseDouble(attributeValue));
                        }
                     }
                     { //lightSourceAmbient
                        String attributeValue = nTemp.getAttributeValue("lightSourceAmbient");
                        if (attributeValue != null) {
                           settings.setGammaValue(Double.parseDouble(attributeValue));
                        }
                     }
                     { //lightSourceX
                        String attributeValue = nTemp.getAttributeValue("lightSourceX");
                        if (attributeValue != null) {
                           settings.setLightSourceX(Double.parseDouble(attributeValue));
                        }
                     }
                     { //lightSourceY
                        String attributeValue = nTemp.getAttributeValue("lightSourceY");
                        if (attributeValue != null) {
                           settings.setLightSourceY(Double.parseDouble(attributeValue));
                        }
                     }
                     { //lightSourceZ
                        String attributeValue = nTemp.getAttributeValue("lightSourceZ");
                        if (attributeValue != null) {
                           settings.setLightSourceZ(Double.parseDouble(attributeValue));
                        }
                     }
                     {
                        String borderColor = nTemp.getAttributeValue("borderColor");
                        if (borderColor != null) {
                           getTreeMapSettings().setBorderColor(ColorParser.parse(borderColor));
                        }

                     }
                     {
                        String borderThickness = nTemp.getAttributeValue("borderThickness");
                        if (borderThickness != null) {
                           getTreeMapSettings().setWidthValue(Double.parseDouble(borderThickness));
                        }
                     }
                  }
               }
            }

         }
      }
         // Runs after every section, including for a non-TreeMap root, unless a GroupBy element
         // cleared refresh.
         if (refresh) {
            invalidateStructure();
         }
      }

   /**
    * Resolves a configuration reference by name, trying the index first as a shortcut. E.g. index
    * 2 with name "Sales" returns column 2 if it is named Sales, otherwise the first column named
    * Sales, such as column 5. A null name returns an EmptyColumn even when the index is valid.
    */
   protected ColumnInfo findVariable(int index, String variableName) {
      if (index >= 0 && index < getTableModel().getColumnCount() && variableName != null) {
         if (variableName.equals(getTableModel().getColumnName(index))) {
            return getColumn(index);
         } else {
            for (int column = 0; column < getTableModel().getColumnCount(); column++) {
               if (variableName.equals(getTableModel().getColumnName(column))) {
                  return getColumn(column);
               }
            }
            return new EmptyColumn();
         }
      } else if (variableName != null) {
         for (int column = 0; column < getTableModel().getColumnCount(); column++) {
            if (variableName.equals(getTableModel().getColumnName(column))) {
               return getColumn(column);
            }
         }
      }
      // Also reached when the name is null or no column carries it.
      return new EmptyColumn();
   }

   /**
    * A missing attribute becomes -1, which findVariable treats as no index; non-numeric text
    * throws NumberFormatException.
    */
   protected int parseIndex(String index) {
      if (index != null) {
         return Integer.parseInt(index);
      } else {
         return -1;
      }
   }

   /**
    * Returns the narrowed settings; it goes through super.getViewSettings() inside
    * getTreeMapSettings, so it does not recurse.
    */
   @Override
   public TreeMapSettings getViewSettings() {
      return this.getTreeMapSettings();
   }
}
