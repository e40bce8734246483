package com.ixrerex.core.data.country

import java.io.Serializable

/** A country by its ISO code; restricted countries are offered only for some documents. */
data class Country(val name: String, val restricted: Boolean) : Serializable
