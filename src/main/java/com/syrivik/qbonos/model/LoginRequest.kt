/*
 * Bundles username, password and role into a single login request.
 */
package com.syrivik.qbonos.model

data class LoginRequest(
    val username: String,
    val password: String,
    val role: Role,
)
