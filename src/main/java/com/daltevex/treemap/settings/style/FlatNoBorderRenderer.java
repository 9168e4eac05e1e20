package com.daltevex.treemap.settings.style;

class FlatNoBorderRenderer extends FlatStyle {

    FlatNoBorderRenderer() {
        // Clears the drawBorder flag inherited from FlatStyle; everything else is inherited.
        drawBorder = false;
    }

    public String toString() {
        return "Flat (No Border)";
    }
}
