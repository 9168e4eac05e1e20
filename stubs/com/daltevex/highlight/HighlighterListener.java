// Stand-in for the maker's library (highlight): receives the changes of a highlighter.
package com.daltevex.highlight;

public interface HighlighterListener {
    void onHighlightChanged(HighlighterEvent event);
}
