// Stand-in for the maker's library (license): a licence key, checked by the maker's licence service. This stand-in has no such
// service: it refuses every key, so no licence it makes is ever valid.
package com.daltevex.license;

public final class License {

    public License(String key) {
    }

    public LicenseStatus getStatus() {
        return LicenseStatus.INVALID;
    }
}
