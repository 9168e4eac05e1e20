// Stand-in for the maker's library (license): the state of a licence.
package com.daltevex.license;

public enum LicenseStatus {
    VALID,
    INVALID
}
