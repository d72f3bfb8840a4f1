// Stand-in for Fast Android Networking's request priority (not served).
package com.androidnetworking.common;

public enum Priority {
    MEDIUM,
    /**
     * Only two of the library's four levels are here; LOW and HIGH are absent.
     */
    IMMEDIATE
}
