/*
 * Scan part model for the digital credential part, tracking a text result alongside a selection
 * model.
 */
package com.ixrerex.core.models

import com.ixrerex.commons.PersistWith
import com.ixrerex.core.data.ScanMode
import com.ixrerex.sdk.enums.IxrerexCredentialPart

@PersistWith("DigitalIdScanPartModel")
class DigitalIdScanPartModel(
    mode: ScanMode,
    val selectionModel: DigitalSelectionModel
) : ScanPartModel(IxrerexCredentialPart.DIGITAL, mode) {

    var result: String = ""

    /**
     * Complete only when result holds at least one non-whitespace character.
     */
    override fun isComplete(): Boolean {
        return result.isNotEmpty() && result.isNotBlank()
    }
}
