/*
 * Names three ways of handling text that does not fit.
 */
package com.daltevex.treemap.swing;

enum TextOverflow {
    Truncate,
    Clip,
    WordWrap
}
