// Stand-in for the maker's library (stats): the smallest and largest value of a table column; dates count by their time.
package com.daltevex.stats;

import java.util.Date;

import javax.swing.table.TableModel;

public class ColumnStatistics {
    private Double min;
    private Double max;

    public static ColumnStatistics compute(TableModel model, int column) {
        ColumnStatistics statistics = new ColumnStatistics();
        for (int row = 0; row < model.getRowCount(); row++) {
            Object value = model.getValueAt(row, column);
            double d;
            if (value instanceof Number) {
                d = ((Number) value).doubleValue();
            } else if (value instanceof Date) {
                d = ((Date) value).getTime();
            } else {
                continue;
            }
            if (!Double.isNaN(d)) {
                statistics.min = statistics.min == null ? d : Math.min(statistics.min, d);
                statistics.max = statistics.max == null ? d : Math.max(statistics.max, d);
            }
        }
        return statistics;
    }

    /**
     * Null when the column holds no number or date.
     */
    public Number getMin() {
        return min;
    }

    public Number getMax() {
        return max;
    }
}
