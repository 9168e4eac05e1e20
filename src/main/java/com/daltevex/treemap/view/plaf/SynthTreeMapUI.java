/*
 * Inherits all painting from BasicTreeMapUI unchanged.
 */
package com.daltevex.treemap.view.plaf;

public class SynthTreeMapUI extends BasicTreeMapUI {
}
