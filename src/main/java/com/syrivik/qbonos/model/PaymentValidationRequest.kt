package com.syrivik.qbonos.model

/**
 * Payment Validation Request used to send necessary data from merchant to backend
 * before continue to the payment
 *
 * @property amount total payment amount
 * @property qrCode received by the card
 */
data class PaymentValidationRequest(
	val amount: Int,
	val qrCode: String
)
