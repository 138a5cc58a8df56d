package com.syrivik.qbonos.model

/**
 * Poster information
 *
 * @property language Poster's language desired
 * @property title Poster's title
 * @property description Poster's description
 * @property style Poster's design style
 */
data class Poster(
    val language: String,
    val title: String,
    val description: String,
    val style: Style
) {
    /**
     * Available poster languages
     */
    enum class Language(private val descriptor: String) {
        ES("es"), GL("gl");

        /**
         * Poster.language is a plain String; toString gives the lowercase code, so ES reads as
         * "es" and GL as "gl" when inserted into text.
         */
        override fun toString(): String {
            return descriptor
        }
    }

    /**
     * Available display styles to use in posters
     */
    enum class Style {
        INFO, WARNING, DANGER, PRIMARY, SECONDARY, SUCCESS, LIGHT, DARK
    }

    enum class Component {
        LOGIN, PAYMENT, TRANSACTION
    }
}
