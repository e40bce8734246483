package com.ixrerex.sdk.util

import java.util.Locale

/** Converts between ISO 3166 alpha-3 and alpha-2 country codes. */
object IsoCountryConverter {
    private val alpha3ToAlpha2: Map<String, String> by lazy {
        Locale.getISOCountries().associateBy { code ->
            try {
                Locale("", code).isO3Country
            } catch (e: Exception) {
                code
            }
        }
    }

    /** The alpha-2 code for an alpha-3 code; an alpha-2 code is returned as it is, anything else as "". */
    fun convertToAlpha2(code: String): String {
        val upper = code.uppercase(Locale.ROOT)
        return when (upper.length) {
            3 -> alpha3ToAlpha2[upper] ?: ""
            2 -> upper
            else -> ""
        }
    }
}
