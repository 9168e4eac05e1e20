// Stand-in for the maker's library (application): a version number of up to four parts.
package com.daltevex.application;

public class Version {
    private final int[] parts = new int[4];

    /**
     * Reads "major.minor.micro.build"; missing parts are 0.
     */
    public Version(String version) {
        String[] tokens = version.trim().split("\\.");
        for (int i = 0; i < tokens.length && i < parts.length; i++) {
            parts[i] = Integer.parseInt(tokens[i].trim());
        }
    }

    public Version(int major, int minor, int micro, int build) {
        parts[0] = major;
        parts[1] = minor;
        parts[2] = micro;
        parts[3] = build;
    }
}
