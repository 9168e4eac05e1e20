// Stand-in for the maker's library (application): the names of the attributes an application hands to its views.
package com.daltevex.application;

public final class ApplicationAttributes {
    /**
     * The XML configuration of the view.
     */
    public static final String CONFIGURATION = "configuration";

    private ApplicationAttributes() {
    }
}
