/*
 * Builds a digital document type from JSON: a required type, a title that defaults to empty, and
 * parts read from the parts array. Sorting compares types by locale-aware collation keys and puts
 * this type before any other kind of DocumentType.
 */
package com.ixrerex.core.data.digitaldocument

import com.ixrerex.core.data.document.DocumentType
import java.io.Serializable
import java.text.CollationKey
import java.text.Collator
import ixrerex.core.mapJsonArray
import org.json.JSONObject

class DigitalDocumentType(jsonObject: JSONObject) : DocumentType, Serializable {
    override val type: String = jsonObject.getString("type")
    val title: String = jsonObject.optString("title", "")
    val parts: List<DigitalDocumentPart> =
        jsonObject.optJSONArray("parts")?.mapJsonArray { DigitalDocumentPart(it as JSONObject) } ?: listOf()

    fun toCollationKey(): CollationKey {
        // Collation follows the default locale, so sort order can change between locales.
        return Collator.getInstance().getCollationKey(type)
    }

    override fun compareTo(other: DocumentType): Int {
        if (other !is DigitalDocumentType) {
            return -1
        }

        return toCollationKey().compareTo(other.toCollationKey())
    }
}
