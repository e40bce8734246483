/*
 * Builds the reject screen's view model from a SavedStateHandle plus the token, data center, scan
 * part and application captured at construction; with null default arguments the handle starts
 * empty unless state is restored.
 */
package ixrerex.ui

import android.app.Application
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.ixrerex.sdk.enums.IxrerexDataCenter

class RejectViewModelFactory constructor(
    owner: SavedStateRegistryOwner,
    token: String,
    datacenter: IxrerexDataCenter,
    scanPart: Int,
    application: Application
) : AbstractSavedStateViewModelFactory(owner, null) {

    private val owner = owner
    private val token = token
    private val dataCenter = datacenter
    private val scanPart = scanPart
    private val application = application

    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        state: SavedStateHandle
    ): T {

        // The requested modelClass is ignored, so every request returns a RejectViewModel cast
        // unchecked to T.
        return RejectViewModel(
            state,
            application,
            token,
            dataCenter,
            scanPart
        ) as T
    }
}
