package ixrerex.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.ixrerex.core.Controller
import com.ixrerex.sdk.enums.IxrerexCredentialPart
import com.ixrerex.sdk.enums.IxrerexDataCenter
import com.ixrerex.sdk.handler.IxrerexRejectHandler

/**
 * The screen shown when the server rejected parts of a scan. The rejected parts and the server's
 * reasons survive process death in the saved state; choosing a part posts it as the part to redo.
 */
class RejectViewModel(
    private val state: SavedStateHandle,
    application: Application,
    token: String,
    dataCenter: IxrerexDataCenter,
    private val scanPart: Int
) : AndroidViewModel(application) {

    val controller = Controller(application, token, dataCenter)

    /** The part the user chose to redo. */
    val retryPart = SingleLiveEvent<IxrerexCredentialPart>()

    val rejectHandler = MutableLiveData<IxrerexRejectHandler>()

    /** Sets the rejected parts (by name) and the server's reason for each. */
    fun setRejected(reasons: Map<IxrerexCredentialPart, String>) {
        state[KEY_PARTS] = ArrayList(reasons.keys.map { it.name })
        state[KEY_REASONS] = ArrayList(reasons.values)
        publish(reasons)
    }

    init {
        val parts = state.get<ArrayList<String>>(KEY_PARTS)
        val reasons = state.get<ArrayList<String>>(KEY_REASONS)
        if (parts != null && reasons != null) {
            publish(parts.map { IxrerexCredentialPart.valueOf(it) }.zip(reasons).toMap())
        } else if (scanPart in IxrerexCredentialPart.values().indices) {
            publish(mapOf(IxrerexCredentialPart.values()[scanPart] to ""))
        }
    }

    private fun publish(reasons: Map<IxrerexCredentialPart, String>) {
        rejectHandler.value = IxrerexRejectHandler(reasons.keys.toList(), reasons) { retryPart.setValue(it) }
    }

    override fun onCleared() {
        controller.release()
    }

    private companion object {
        const val KEY_PARTS = "rejectedParts"
        const val KEY_REASONS = "rejectedReasons"
    }
}
