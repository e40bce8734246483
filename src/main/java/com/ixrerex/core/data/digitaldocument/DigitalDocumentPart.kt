/*
 * Holds one credential part and its extraction mode, both read from a JSON object when it is
 * built.
 */
package com.ixrerex.core.data.digitaldocument

import com.ixrerex.core.data.ScanMode
import com.ixrerex.sdk.enums.IxrerexCredentialPart
import java.io.Serializable
import org.json.JSONObject

class DigitalDocumentPart(jsonObject: JSONObject) : Serializable {
    /**
     * Building this throws if either key is missing or its value names no enum constant.
     */
    val part: IxrerexCredentialPart = IxrerexCredentialPart.valueOf(jsonObject.getString("part"))
    val extraction: ScanMode = ScanMode.valueOf(jsonObject.getString("extraction"))
}
