package com.ixrerex.sdk.handler

import com.ixrerex.sdk.enums.IxrerexCredentialPart
import com.ixrerex.sdk.views.IxrerexRejectView

/**
 * Shown when the server rejected parts of a scan: the parts to redo and how each is presented.
 */
class IxrerexRejectHandler(
    val parts: List<Any>,
    private val reasons: Map<IxrerexCredentialPart, String>,
    private val retry: (IxrerexCredentialPart) -> Unit
) {
    /** Fills the view with the part's name and the server's reason; tapping it retries the part. */
    fun renderPart(part: IxrerexCredentialPart, view: IxrerexRejectView) {
        view.bind(part.name.replace('_', ' ').lowercase().replaceFirstChar { it.uppercase() }, reasons[part] ?: "")
        view.setOnClickListener { retry(part) }
    }
}
