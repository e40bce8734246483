package ixrerex.core

import com.ixrerex.core.Controller
import com.ixrerex.core.credentials.RequiredPart
import com.ixrerex.sdk.credentials.IxrerexCredentialCategory

/**
 * A credential the server asks for: its id and category, how it can be captured and which parts
 * it needs. isAllowed lets a credential take itself out of the offer for this session.
 */
abstract class Credential(
    val id: String,
    val category: IxrerexCredentialCategory,
    val capabilities: List<Capability>,
    val requiredParts: List<RequiredPart>
) {
    open fun isAllowed(controller: Controller): Boolean = true
}
