// Stand-in for the maker's library (listener): an event of any kind.
package com.daltevex.listener.event;

import java.util.EventObject;

public class Event extends EventObject {
    public Event(Object source) {
        super(source);
    }
}
