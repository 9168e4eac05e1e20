/*
 * Whether a Label is drawn as written or rotated a quarter turn.
 */
package com.daltevex.treemap.settings.layout.cloud;

public enum Orientation {
    Horizontal,
    Vertical
}
