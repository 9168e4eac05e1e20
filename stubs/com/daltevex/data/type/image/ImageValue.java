// Stand-in for the maker's library (data): the type of table values that hold an image.
package com.daltevex.data.type.image;

public interface ImageValue {
}
