/*
 * Describes one payment by amount and QR code, where NIF and branch may be null.
 */
package com.syrivik.qbonos.model

data class PaymentRequest(
    val amount: Int,
    val qrCode: String,
    val description: String,
    val nif: String?,
    val branchId: Int?,
)
