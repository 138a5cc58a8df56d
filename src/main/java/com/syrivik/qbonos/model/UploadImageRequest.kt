package com.syrivik.qbonos.model

/**
 * UploadImageRequest's body.
 *
 * @property storageId id of the File in Storage.
 * */
data class UploadImageRequest(
    var storageId: String
)
