/*
 * Holds an access token, its validity timestamps, and the role and user it identifies.
 */
package com.syrivik.qbonos.model

data class OAuth(
    val access_token: String,
    val clientId: Int?,
    val created_at: String,
    val expires_at: String,
    val merchantId: Int,
    val role: Role,
    val userId: Int,
)
