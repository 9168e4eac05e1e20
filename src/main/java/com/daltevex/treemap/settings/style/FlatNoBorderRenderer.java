package com.daltevex.treemap.settings.style;

class FlatNoBorderRenderer extends FlatStyle {

    FlatNoBorderRenderer() {
        // Clears the drawBevel flag inherited from FlatStyle; everything else is inherited.
        drawBevel = false;
    }

    public String toString() {
        return "Flat (No Border)";
    }
}
