package com.ixrerex.defaultui

import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixrerex.commons.camera.ImageData
import com.ixrerex.core.Controller
import com.ixrerex.core.MobileContext
import com.ixrerex.core.data.country.Country
import com.ixrerex.core.data.digitaldocument.DigitalDocumentType
import com.ixrerex.core.data.document.PhysicalDocumentType
import com.ixrerex.core.models.CountryDocumentModel
import com.ixrerex.core.scanpart.JVisionScanPart
import com.ixrerex.core.scanpart.ScanPart
import com.ixrerex.sdk.enums.IxrerexCredentialPart
import com.ixrerex.sdk.enums.IxrerexDataCenter
import com.ixrerex.sdk.enums.IxrerexScanStep
import com.ixrerex.sdk.enums.IxrerexScanUpdate
import com.ixrerex.sdk.error.IxrerexError
import com.ixrerex.sdk.result.IxrerexResult
import com.jallelor.sdk.JalleLor
import com.jallelor.sdk.JalleLorState
import ixrerex.core.FileScanPart
import ixrerex.ui.SingleLiveEvent
import ixrerex.ui.ScanScreenEvents
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The document scan as the default screens run it: open the session, choose how and what to scan,
 * capture each part of the document in turn (front, back when it has one, the chip when it has
 * one, then the face), confirm, and complete. Each captured part is sent before the next starts;
 * a part the server refuses is captured again.
 */
class IxrerexViewModel(
    application: Application,
    token: String,
    dataCenter: IxrerexDataCenter
) : AndroidViewModel(application) {

    val controller = Controller(application, token, dataCenter)

    /** The step the screens show. */
    val step = MutableLiveData<IxrerexScanStep>()

    /** The latest hint during a capture and its text. */
    val hint = MutableLiveData<Pair<IxrerexScanUpdate, String?>>()

    /** True while a part is being sent or the session is being opened or completed. */
    val processing = MutableLiveData(false)

    /** What the chip reader says, and its progress from 0 to 100. */
    val nfcStatus = MutableLiveData<Pair<String, Int>>()

    val result = MutableLiveData<IxrerexResult>()
    val error = MutableLiveData<IxrerexError>()

    /** Which screen to show next. */
    val screen = SingleLiveEvent<ScanScreenEvents.StateChanged>()

    var selectedCountry: Country? = null
        private set
    var selectedDocument: PhysicalDocumentType? = null
        private set
    var selectedDigital: DigitalDocumentType? = null
        private set
    var currentPart: IxrerexCredentialPart? = null
        private set
    var useUpload = false
        private set

    private val scope = MainScope()
    private val pendingParts = ArrayDeque<IxrerexCredentialPart>()
    private var activePart: ScanPart? = null

    val countries: List<Country>
        get() = controller.dataManager.get(CountryDocumentModel::class.java).getCountries()

    fun documentsOf(country: Country): List<PhysicalDocumentType> =
        controller.dataManager.get(CountryDocumentModel::class.java).getPhysicalDocumentTypes(country)

    fun digitalDocumentsOf(country: Country): List<DigitalDocumentType> =
        controller.dataManager.get(CountryDocumentModel::class.java).getDigitalDocumentTypes(country)

    private val partListener = object : ScanPart.Listener {
        override fun onStep(scanPart: ScanPart, step: IxrerexScanStep, data: Any?) {
            goTo(step)
        }

        override fun onUpdate(scanPart: ScanPart, update: IxrerexScanUpdate, data: Any?) {
            hint.value = update to (data as? String)
        }

        override fun onComplete(scanPart: ScanPart, image: ImageData) {
            send(scanPart)
        }

        override fun onError(scanPart: ScanPart, error: Throwable) {
            hint.value = IxrerexScanUpdate.FALLBACK to (error.message ?: "Capture failed")
        }
    }

    /** Opens the session; the method choice follows. */
    fun start() {
        processing.value = true
        controller.startSession { ok ->
            processing.value = false
            if (ok) goTo(IxrerexScanStep.METHOD_SELECTION) else error.value = IxrerexError.NETWORK
        }
    }

    fun chooseCamera() {
        useUpload = false
        goTo(IxrerexScanStep.DOCUMENT_SELECTION)
    }

    fun chooseUpload() {
        useUpload = true
        goTo(IxrerexScanStep.DOCUMENT_SELECTION)
    }

    fun selectCountry(country: Country) {
        selectedCountry = country
    }

    /** The document to scan; its parts are queued and the first one starts. */
    fun selectDocument(document: PhysicalDocumentType) {
        selectedDocument = document
        pendingParts.clear()
        pendingParts.add(IxrerexCredentialPart.FRONT)
        if (document.hasBackSide) pendingParts.add(IxrerexCredentialPart.BACK)
        if (document.nfc && !useUpload) pendingParts.add(IxrerexCredentialPart.NFC)
        pendingParts.add(IxrerexCredentialPart.FACE)
        next()
    }

    fun selectDigital(document: DigitalDocumentType) {
        selectedDigital = document
        pendingParts.clear()
        pendingParts.add(IxrerexCredentialPart.DIGITAL)
        next()
    }

    /** Moves on to the next part, or to confirmation once every part is sent. */
    fun next() {
        activePart?.stop()
        activePart = null
        val part = pendingParts.removeFirstOrNull()
        currentPart = part
        goTo(
            when (part) {
                IxrerexCredentialPart.FRONT -> if (useUpload) IxrerexScanStep.UPLOAD else IxrerexScanStep.SCAN_FRONT
                IxrerexCredentialPart.BACK -> if (useUpload) IxrerexScanStep.UPLOAD else IxrerexScanStep.SCAN_BACK
                IxrerexCredentialPart.NFC -> IxrerexScanStep.NFC
                IxrerexCredentialPart.FACE -> IxrerexScanStep.FACE
                IxrerexCredentialPart.DIGITAL -> IxrerexScanStep.DIGITAL_IDENTITY
                else -> IxrerexScanStep.CONFIRMATION
            }
        )
    }

    /** The camera scan part for the current side of the chosen document. */
    fun createCameraPart(context: MobileContext): JVisionScanPart? {
        val document = selectedDocument ?: return null
        val part = currentPart ?: return null
        return controller.createScanPart(part, document, context).also { attach(it) }
    }

    fun createFilePart(): FileScanPart? {
        val part = currentPart ?: return null
        return controller.createFileScanPart(part).also { attach(it) }
    }

    private fun attach(part: ScanPart) {
        activePart?.stop()
        activePart = part
        part.listener = partListener
    }

    private fun send(scanPart: ScanPart) {
        processing.value = true
        controller.upload(scanPart.model) { accepted, reason ->
            processing.value = false
            if (accepted) {
                next()
            } else {
                hint.value = IxrerexScanUpdate.FALLBACK to (reason ?: "The image was not accepted, please try again")
                step.value?.let { goTo(it) }
            }
        }
    }

    /** A part sent outside the camera, such as the chip, counts as done. */
    fun partDone(part: IxrerexCredentialPart) {
        controller.markSent(part)
        next()
    }

    /**
     * Runs the face scan: the server issues its token and streaming URL, the face scan runs, and
     * its final state decides: passed moves on, cancelled stays on the face step, anything else
     * fails the scan.
     */
    fun startFace(activity: Activity) {
        processing.value = true
        controller.fetchFaceToken { token ->
            if (token == null) {
                processing.value = false
                error.value = IxrerexError.NETWORK
                return@fetchFaceToken
            }
            scope.launch {
                val session = JalleLor.launch(activity, token.streamingUrl, token.token)
                val final = JalleLor.sessionStates.first { it.session.uuid == session.uuid && it.state.isFinal }.state
                processing.value = false
                when (final) {
                    is JalleLorState.Success -> partDone(IxrerexCredentialPart.FACE)
                    is JalleLorState.Cancelled -> goTo(IxrerexScanStep.FACE)
                    else -> error.value = IxrerexError.FACE_SCAN_FAILED
                }
            }
        }
    }

    /** Completes the session once every mandatory consent is given. */
    fun confirm() {
        if (controller.consents.any { it.mandatory && !it.checked }) {
            hint.value = IxrerexScanUpdate.FALLBACK to "Please accept the required consents"
            return
        }
        processing.value = true
        goTo(IxrerexScanStep.PROCESSING)
        controller.complete { scanResult ->
            processing.value = false
            if (scanResult != null) {
                step.value = IxrerexScanStep.DONE
                result.value = scanResult
            } else {
                error.value = IxrerexError.NETWORK
            }
        }
    }

    fun cancel() {
        activePart?.stop()
        error.value = IxrerexError.CANCELLED
    }

    /** After an error the scan starts again from the session; the error answered is cleared. */
    fun retry() {
        error.value = null
        pendingParts.clear()
        start()
    }

    private fun goTo(newStep: IxrerexScanStep) {
        step.value = newStep
        screen.setValue(ScanScreenEvents.StateChanged(newStep))
    }

    override fun onCleared() {
        scope.cancel()
        activePart?.stop()
        controller.release()
    }

    /** Builds the view model with the session's token and data centre. */
    class Factory(
        private val application: Application,
        private val token: String,
        private val dataCenter: IxrerexDataCenter
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            IxrerexViewModel(application, token, dataCenter) as T
    }
}
