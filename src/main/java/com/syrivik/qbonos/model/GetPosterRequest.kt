/*
 * Pairs a poster component with a language to request one poster.
 */
package com.syrivik.qbonos.model

data class GetPosterRequest(
    val component: Poster.Component,
    val language: Poster.Language,
)
