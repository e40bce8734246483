/*
 * Holds a document read from JSON and identified by its code; equality, hashing and ordering use
 * only the code, so two entries with the same code count as duplicates.
 */
package com.ixrerex.core.data.document

import java.io.Serializable
import org.json.JSONObject

class Document(jsonObject: JSONObject) : Comparable<Document>, Serializable {

    val code: String = jsonObject.getString("code")
    val name: String = jsonObject.getString("name")
    /**
     * Defaults to 30 when maxPages is missing.
     */
    val maxPages: Int = jsonObject.optInt("maxPages", 30)

    override fun equals(other: Any?) = other is Document && code == other.code

    override fun hashCode() = code.hashCode()

    override fun compareTo(other: Document): Int {
        return code.compareTo(other.code)
    }
}
