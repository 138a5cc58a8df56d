/*
 * An immutable branch record whose latitude and longitude are Doubles, while its dates stay
 * unparsed Strings.
 */
package com.syrivik.qbonos.model

data class Branch(
    val branchId: Int,
    val city: String,
    val council: String,
    val country: String,
    val creationDate: String,
    val imageUrl: String,
    val keywords: String,
    val lastUpdateDate: String,
    val latitude: Double,
    val line1: String,
    val longitude: Double,
    val merchantId: Int,
    val postalCode: String,
    val stateProvince: String,
    val tradename: String,
    val web: String
)
