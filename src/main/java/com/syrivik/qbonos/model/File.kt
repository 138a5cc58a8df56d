/*
 * A file record where only fileUrl is nullable.
 */
package com.syrivik.qbonos.model

data class File(
    val fileId: Int,
    val merchantId: String,
    val description: String,
    val fileUrl: String?,
    val creationDate: String,
    val lastUpdateDate: String
)
