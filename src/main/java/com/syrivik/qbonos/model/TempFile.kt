package com.syrivik.qbonos.model

/**
 * Temporary file data entity
 *
 * @property originalName file original name
 * @property storageId file ID on storage
 * @property fileUrl file load URL
 */
data class TempFile(
    val originalName: String,
    val storageId: String,
    val fileUrl: String
)
