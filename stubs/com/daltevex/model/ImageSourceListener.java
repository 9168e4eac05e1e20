// Stand-in for the maker's library (model): receives the new value of a value model.
package com.daltevex.model;

import com.daltevex.model.impl.ImageSourceEvent;

public interface ImageSourceListener {
    void onNodeChanged(ImageSourceEvent event);
}
