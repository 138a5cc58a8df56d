package com.syrivik.qbonos.core

/**
 * The backend's error body: the errors of a refused request, the first one deciding the message.
 */
data class Errors(val errors: ArrayList<Error>?)

/**
 * One error of the backend, identified by its code (E0004 ... E0029).
 */
data class Error(val code: String?, val message: String?)
