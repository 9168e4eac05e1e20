package com.daltevex.treemap.view.plaf;

import javax.swing.plaf.ComponentUI;

/**
 * TreeMap UI.
 */
public class TreeMapUI extends ComponentUI {
}
