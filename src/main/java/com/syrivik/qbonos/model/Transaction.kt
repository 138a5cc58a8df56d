package com.syrivik.qbonos.model

/**
 * Merchant Transaction representation
 *
 * @property merchantId merchant identifier
 * @property transactionId transaction identifier
 * @property cardId user's card identifier
 * @property code transaction code
 * @property result result code
 * @property creationDate creation date
 * @property lastUpdateDate last update date
 * @property number transaction number
 * @property type transaction type
 * @property amount transaction amount
 * @property fullAmount actual cost of the product or service
 * @property currency transaction currency
 * @property authorizationCode transaction authorization code
 * @property userId user identifier
 * @property user user's object
 * @property description transaction description
 * @property imageUrl transaction image url
 * */
data class Transaction(
    val amount: Int,
    val fullAmount: Int?,
    val description: String?,
    val authorizationCode: String,
    val cardId: Int,
    val code: String,
    val creationDate: String,
    val currency: String,
    val lastUpdateDate: String,
    val merchantId: Int,
    val number: Int,
    val result: String,
    val transactionId: Int,
    val type: Type,
    val user: User,
    val userId: Int,
    var imageUrl: String?
) {
    /**
     * Types of transactions
     */
    enum class Type{
        /**
         * TransactionTotals keeps one sum per constant here, addTotals and saleTotals, so a new
         * type would have no total of its own. Renaming a constant also changes the name that
         * valueOf accepts.
         */
        SALE, ADD;
    }
}
