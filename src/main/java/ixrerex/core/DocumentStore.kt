/*
 * Keeps documents parsed from a JSON array and looks them up by code; every method locks the
 * store, so a reload cannot interleave with a lookup.
 */
package ixrerex.core

import com.ixrerex.core.data.document.Document
import com.ixrerex.core.model.StaticModel
import org.json.JSONArray
import org.json.JSONObject

class DocumentStore : StaticModel {
    val documents = mutableListOf<Document>()

    @Synchronized
    fun loadDocuments(array: JSONArray?) {
        // A null array leaves the store empty, so isExcluded then returns false.
        documents.clear()
        if (array != null) {
            documents.addAll(array.mapJsonArray { Document(it as JSONObject) })
        }
    }

    @Synchronized
    fun findDocument(code: String): Document? {
        for (document in documents) {
            // On duplicate codes, the first match wins.
            if (document.code == code) {
                return document
            }
        }
        return null
    }

    @Synchronized
    fun hasDocument(code: String) = findDocument(code) != null

    /** A document the server did not list is excluded; with no list loaded nothing is. */
    @Synchronized
    fun isExcluded(code: String) = documents.isNotEmpty() && !hasDocument(code)
}
