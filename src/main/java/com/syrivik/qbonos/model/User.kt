/*
 * Holds one user's account data, including a role and a status of created, active, inactive or
 * cancelled.
 */
package com.syrivik.qbonos.model

data class User(
    val creationDate: String,
    val email: String,
    val email_verified_at: String,
    val lastUpdateDate: String,
    val nif: String,
    val otp: String,
    val phone: String,
    val role: Role,
    val status: Status,
    val userId: Int
) {
    enum class Status() {
        CREATED,
        ACTIVE,
        INACTIVE,
        CANCELLED
    }
}
