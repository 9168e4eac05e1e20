// Stand-in for the maker's library (highlight): a change of a highlighter's set.
package com.daltevex.highlight;

import java.util.EventObject;

public class HighlighterEvent extends EventObject {
    public HighlighterEvent(Object source) {
        super(source);
    }
}
