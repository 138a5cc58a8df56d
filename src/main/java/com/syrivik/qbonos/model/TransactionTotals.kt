package com.syrivik.qbonos.model

/**
 * Transaction totals data
 *
 * @property addTotals total amount of add transactions
 * @property saleTotals total amount of sale transactions
 * @property fullAmountTotals total of the full amounts
 */
data class TransactionTotals(
    val addTotals: Int,
    val saleTotals: Int,
    val fullAmountTotals: Int,
)
