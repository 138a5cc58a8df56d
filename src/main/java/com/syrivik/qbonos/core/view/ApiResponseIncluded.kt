/*
 * Holds a result of type T, an optional included value of type K, the input string and a Links
 * holder; result and included may both be null.
 */
package com.syrivik.qbonos.core.view

data class ApiResponseIncluded<T,K>(val included: K?,
                                    val input: String,
                                    val result: T?,
                                    val links: Links) {

    /**
     * Links is a plain class, so the data class's equals and hashCode compare it by reference.
     */
    class Links {
        var first: String? = null
        var last: String? = null
        var next: String? = null
        var prev: String? = null
    }
}
