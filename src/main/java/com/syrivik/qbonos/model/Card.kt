/*
 * A card record whose user may be null, while userId is always set.
 */
package com.syrivik.qbonos.model

data class Card(
    val balance: Int,
    val cardId: Int,
    val creationDate: String,
    val expirationDate: String,
    val lastUpdateDate: String,
    val status: String,
    val type: Type,
    val userId: Int,
    val wallet: String,
    val user: User?
)
