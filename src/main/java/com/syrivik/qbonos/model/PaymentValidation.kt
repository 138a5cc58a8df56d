package com.syrivik.qbonos.model

/**
 * Payment Validation Schema used to receive data from backend
 * to take actions during payment
 *
 * @property amount amount that should be charged to card
 * @property bonusToApply bonus to apply to the payment
 */
data class PaymentValidation(
    val amount: Int,
    val bonusToApply: Int,
)
