/*
 * Filters out a document credential when its country list and document type list each hold exactly
 * one entry and that one type is excluded in the settings' document model; every other case keeps
 * the credential.
 */
package ixrerex.core

import com.ixrerex.core.Controller
import com.ixrerex.core.credentials.RequiredPart
import com.ixrerex.core.models.SettingsModel
import com.ixrerex.sdk.credentials.IxrerexCredentialCategory

class DocumentCredential(
    id: String,
    capabilities: List<Capability>,
    val countryCodes: List<String>?,
    val documentTypes: List<String>?,
    requiredParts: List<RequiredPart>
) : Credential(id, IxrerexCredentialCategory.DOCUMENT, capabilities, requiredParts) {

    /**
     * Checks whether the credential must be filtered out
     */
    override fun isAllowed(controller: Controller): Boolean {
        // manual case only if one document is returned
        if (countryCodes?.size == 1 && documentTypes != null && documentTypes.size == 1) {
            // This is reached only when both lists are non-null with a single entry, and only the
            // single document type is checked, never the country code.
            val documentModel = controller.dataManager.get(SettingsModel::class.java).documentModel
            if (documentModel.isExcluded(documentTypes[0])) {
                return false
            }
        }

        // Null lists, or lists with zero or several entries, always pass.
        return true
    }

}
