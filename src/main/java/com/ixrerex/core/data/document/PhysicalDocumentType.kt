package com.ixrerex.core.data.document

import com.ixrerex.core.data.ScanMode
import java.io.Serializable
import java.text.Collator
import org.json.JSONObject

/**
 * A physical document a country issues: its code ("PP", "ID", ...), its size format, how its
 * parts are scanned and whether it has a back side.
 */
class PhysicalDocumentType(jsonObject: JSONObject) : DocumentType, Serializable {
    override val type: String = jsonObject.getString("type")
    val format: DocumentFormat = DocumentFormat.values().firstOrNull { it.name == jsonObject.optString("format") }
        ?: if (type == "PP") DocumentFormat.ID3 else DocumentFormat.ID1
    val scanMode: ScanMode = ScanMode.values().firstOrNull { it.name == jsonObject.optString("extraction") }
        ?: if (type == "PP") ScanMode.MRP else ScanMode.DOCFINDER
    val hasBackSide: Boolean = jsonObject.optBoolean("back", type != "PP")
    val nfc: Boolean = jsonObject.optBoolean("nfc", false)

    /** Physical types come before digital ones and order by collated code among themselves. */
    override fun compareTo(other: DocumentType): Int {
        if (other !is PhysicalDocumentType) return -1
        return Collator.getInstance().compare(type, other.type)
    }
}
