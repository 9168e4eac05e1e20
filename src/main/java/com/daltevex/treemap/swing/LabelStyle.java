/*
 * The three visual variants a LabelFactory can produce.
 */
package com.daltevex.treemap.swing;

public enum LabelStyle {
    Normal,
    Emphasized,
    Shadow
}
