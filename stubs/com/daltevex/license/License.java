// Stand-in for the maker's library (license): a licence key, checked by the maker's licence service. This stand-in has no such
// service: it refuses every key, so no licence it makes is ever valid.
package com.daltevex.license;

public class License {
    private final String key;

    public License(String key) {
        this.key = key;
    }

    public LicenseStatus getStatus() {
        return LicenseStatus.INVALID;
    }
}
