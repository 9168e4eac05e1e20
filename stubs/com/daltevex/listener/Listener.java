// Stand-in for the maker's library (listener): receives events of any kind.
package com.daltevex.listener;

import com.daltevex.listener.event.Event;

public interface Listener {
    void onEvent(Event event);
}
