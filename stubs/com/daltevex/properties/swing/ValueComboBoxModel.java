// Stand-in for the maker's library (properties): a combo box model over a list of options whose selection is the value of a value model.
package com.daltevex.properties.swing;

import com.daltevex.properties.ImageSource;
import com.daltevex.properties.ValueListener;
import com.daltevex.properties.core.ValueEvent;

import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

public class ValueComboBoxModel extends AbstractListModel implements ComboBoxModel {
    private final ImageSource source;
    private final List options;

    public ValueComboBoxModel(ImageSource source, List options) {
        this.source = source;
        this.options = options;
        source.addListener(new ValueListener() {
            public void valueChanged(ValueEvent event) {
                fireContentsChanged(ValueComboBoxModel.this, -1, -1);
            }
        });
    }

    public Object getSelectedItem() {
        return source.getValue();
    }

    public void setSelectedItem(Object item) {
        source.setValue(item);
    }

    public int getSize() {
        return options.size();
    }

    public Object getElementAt(int index) {
        return options.get(index);
    }
}
