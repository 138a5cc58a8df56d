/*
 * Holds one merchant's business identity, address, coordinates, linked user and payment settings
 * as one immutable value.
 */
package com.syrivik.qbonos.model

/**
 * Files and branches default to empty lists when omitted at construction, yet their nullable types
 * still let a null be passed, so readers must handle both cases.
 */
data class Merchant(
    val budget: Int,
    val city: String,
    val country: String,
    val creationDate: String,
    val email: String,
    val imageUrl: String?,
    val lastUpdateDate: String,
    val latitude: Double,
    val line1: String,
    val longitude: Double,
    val merchantId: Int,
    val name: String,
    val nif: String,
    val phone: String,
    val postalCode: String,
    val stateProvince: String,
    val tradename: String,
    val type: Type,
    val user: User,
    val userId: Int,
    val canReceivePayment: Boolean,
    val minimumPurchase: Int,
    val files: List<File>? = listOf(),
    val branches: List<Branch>? = listOf(),
)
