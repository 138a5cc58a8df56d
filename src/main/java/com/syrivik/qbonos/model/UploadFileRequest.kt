package com.syrivik.qbonos.model

/**
 * Upload File request's body.
 *
 * @property description description of the file.
 * @property storageId id of the file in storage.
 * */
data class UploadFileRequest(
    var description: String,
    var storageId: String
)
