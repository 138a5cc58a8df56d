package com.syrivik.qbonos.core

import com.syrivik.qbonos.core.view.ApiResponseIncluded

/**
 * The backend's response envelope: the request input, the result and the paging links.
 */
data class ApiResponse<T>(val input: String?,
                          val result: T,
                          val links: ApiResponseIncluded.Links?)
