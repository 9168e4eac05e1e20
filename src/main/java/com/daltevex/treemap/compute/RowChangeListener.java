/*
 * Turns any change of the model's selector into a layout invalidation, so the next pass redoes
 * both layout and colours.
 */
package com.daltevex.treemap.compute;

import com.daltevex.highlight.HighlighterEvent;
import com.daltevex.highlight.HighlighterListener;

class RowChangeListener implements HighlighterListener {
    final AbstractTreeMapModel owner;

    RowChangeListener(AbstractTreeMapModel _owner) {
        owner = _owner;
    }

    public void onHighlightChanged(HighlighterEvent event) {
        owner.invalidateLayout();
    }

}
