/*
 * Maps a settings event to the broadest invalidation it reports, structure over layout over
 * colour; an event reporting none only notifies listeners with an empty LayoutEvent.
 */
package com.daltevex.treemap.compute;

import com.daltevex.treemap.settings.SettingsEvent;
import com.daltevex.treemap.settings.SettingsListener;

class SettingsChangeListener implements SettingsListener {

    final AbstractTreeMapModel owner;

    SettingsChangeListener(AbstractTreeMapModel _owner) {
        owner = _owner;
    }

    public void onSettingsChanged(SettingsEvent event) {
        if (event.isStructureChanged()) {
            owner.invalidateStructure();
        } else if (event.isLayoutChanged()) {
            owner.invalidateLayout();
        } else if (event.isColorChanged()) {
            owner.invalidateColors();
        } else {
            owner.fireEvent(new LayoutEvent(false, false, false));
        }
    }

}
