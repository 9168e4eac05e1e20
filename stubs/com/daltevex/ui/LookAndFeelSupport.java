// Stand-in for the maker's library (ui): facts about the current look and feel.
package com.daltevex.ui;

import javax.swing.UIManager;
import javax.swing.plaf.synth.SynthLookAndFeel;

public final class LookAndFeelSupport {
    private LookAndFeelSupport() {
    }

    public static boolean isSynth() {
        return UIManager.getLookAndFeel() instanceof SynthLookAndFeel;
    }
}
