package com.ixrerex.core

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.ixrerex.analytics.Analytics
import com.ixrerex.core.api.calls.CompleteCall
import com.ixrerex.core.api.calls.JallelorTokenCall
import com.ixrerex.core.api.calls.PartUploadCall
import com.ixrerex.core.api.calls.SessionCall
import com.ixrerex.core.cdn.CDNFeatureModel
import com.ixrerex.core.data.ScanMode
import com.ixrerex.core.data.document.CountryDocumentProvider
import com.ixrerex.core.data.document.PhysicalDocumentType
import com.ixrerex.core.environment.Environment
import com.ixrerex.core.models.ApiCallDataModel
import com.ixrerex.core.models.AuthorizationModel
import com.ixrerex.core.models.CountryDocumentModel
import com.ixrerex.core.models.JallelorTokenModel
import com.ixrerex.core.models.ScanPartModel
import com.ixrerex.core.models.SettingsModel
import com.ixrerex.core.persistence.DataManager
import com.ixrerex.core.plugins.ExtractionPlugin
import com.ixrerex.core.scanpart.JVisionScanPart
import com.ixrerex.sdk.consent.IxrerexConsentItem
import com.ixrerex.sdk.enums.IxrerexCredentialPart
import com.ixrerex.sdk.enums.IxrerexDataCenter
import com.ixrerex.sdk.result.IxrerexResult
import ixrerex.core.AleKeys
import ixrerex.core.AnalyticsModel
import ixrerex.core.DefaultPluginRegistry
import ixrerex.core.FileScanPart
import ixrerex.core.GuideHolder
import ixrerex.core.PluginModule
import ixrerex.core.PluginRegistry
import ixrerex.linefinder.LineFinderClient
import java.io.File
import java.util.concurrent.Executors
import org.json.JSONArray
import zd.ScanStepCallback

/**
 * Runs one document scan session against the server: opens it, builds the scan part for each part
 * of the chosen document, sends the captured parts, gets the face scan's token and completes the
 * session. Network work runs on one worker thread; every callback runs on the main thread.
 */
class Controller(context: Context, val token: String, val dataCenter: IxrerexDataCenter) {

    val context: Context = context.applicationContext ?: context
    val dataManager = DataManager()
    val pluginRegistry: PluginRegistry = DefaultPluginRegistry()
    val guideHolder = GuideHolder(this.context, dataManager, token, dataCenter)
    val sessionDirectory: File = File(Environment.getDataDirectory(this.context), "session").apply { mkdirs() }
    val consents = mutableListOf<IxrerexConsentItem>()
    val sentParts = mutableListOf<IxrerexCredentialPart>()

    private val executor = Executors.newSingleThreadExecutor()
    private val mainHandler = Handler(Looper.getMainLooper())

    init {
        dataManager.put(AuthorizationModel::class.java, AuthorizationModel(token))
        dataManager.put(CountryDocumentModel::class.java, CountryDocumentModel(CountryDocumentProvider()))
        val analytics = AnalyticsModel()
        dataManager.put(AnalyticsModel::class.java, analytics)
        Analytics.attach(analytics)
        dataManager.get(CDNFeatureModel::class.java).apply {
            directory = File(this@Controller.context.cacheDir, "ixrerex_cdn").apply { mkdirs() }
            assetManager = this@Controller.context.assets
        }
    }

    /** Opens the session; the callback gets true once the settings and countries are loaded. */
    fun startSession(callback: (Boolean) -> Unit) = background(callback) {
        val answer = SessionCall(guideHolder, ApiCallDataModel<Unit>(null)).execute() ?: return@background false
        val settings = SettingsModel.fromJson(answer.optJSONObject("settings") ?: org.json.JSONObject())
        settings.sessionId = answer.optString("sessionId")
        dataManager.put(SettingsModel::class.java, settings)
        dataManager.get(AnalyticsModel::class.java).enabled = settings.isAnalyticsEnabled
        dataManager.get(CountryDocumentModel::class.java).loadFromJson(answer.optJSONArray("countries"), false)
        dataManager.get(CDNFeatureModel::class.java).setup(answer.optJSONArray("features") ?: JSONArray())
        consents.clear()
        answer.optJSONArray("consents")?.let { list ->
            for (i in 0 until list.length()) {
                val item = list.getJSONObject(i)
                consents.add(IxrerexConsentItem(item.getString("id"), item.optString("text"), item.optBoolean("mandatory")))
            }
        }
        answer.optJSONArray("keys")?.let { keys ->
            for (i in 0 until keys.length()) {
                val key = keys.getJSONObject(i)
                AleKeys.update(key.optString("region"), key.optString("keyId"), key.optString("publicKey"))
            }
        }
        PluginModule.values().forEach { module ->
            pluginRegistry.getPlugin<ExtractionPlugin>(module, false)?.preload(this)
        }
        true
    }

    /**
     * The camera scan part for one side of a document: the machine-readable zone reader for
     * passports and visas, the corner finder where it can run, and the line finder otherwise.
     */
    fun createScanPart(part: IxrerexCredentialPart, document: PhysicalDocumentType, mobileContext: MobileContext): JVisionScanPart {
        val model = ScanPartModel(part, if (part == IxrerexCredentialPart.BACK && document.scanMode.isMrz()) ScanMode.LINEFINDER else document.scanMode)
        val module = when (model.mode) {
            ScanMode.MRP, ScanMode.MRV -> PluginModule.MRZ
            ScanMode.DOCFINDER -> PluginModule.DOC_FINDER
            else -> PluginModule.LINE_FINDER
        }
        val plugin = pluginRegistry.getPlugin<ExtractionPlugin>(module, false)
            ?.takeIf { it.isUsable(this, model) }
            ?: pluginRegistry.getPlugin<ExtractionPlugin>(PluginModule.LINE_FINDER, false)
        val client = plugin?.getExtractionClient(mobileContext) ?: LineFinderClient(mobileContext)
        val overlay = plugin?.getOverlay(mobileContext)
        (overlay as? com.ixrerex.core.overlay.JVisionOverlay)?.let {
            it.documentFormat = document.format
            it.scanMode = model.mode
        }
        return JVisionScanPart(this, model, mobileContext, client, overlay) { LineFinderClient(mobileContext) }
    }

    fun createFileScanPart(part: IxrerexCredentialPart): FileScanPart = FileScanPart(this, part)

    /** Sends a captured part; the callback gets the server's reason when it was rejected. */
    fun upload(model: ScanPartModel, callback: (accepted: Boolean, reason: String?) -> Unit) {
        val image = model.image ?: run {
            mainHandler.post { callback(false, "Nothing was captured") }
            return
        }
        executor.execute {
            val bytes = try {
                val sealed = File(image.path).readBytes()
                dataManager.get(AuthorizationModel::class.java).sessionKey.open(sealed)
            } catch (e: Exception) {
                mainHandler.post { callback(false, "The captured part could not be read") }
                return@execute
            }
            val answer = bytes?.let {
                PartUploadCall(guideHolder, ApiCallDataModel(PartUploadCall.Upload(model.part.name, image.mimeType, it))).execute()
            }
            val accepted = answer?.optBoolean("accepted", false) == true
            if (accepted) synchronized(sentParts) { sentParts.add(model.part) }
            mainHandler.post { callback(accepted, answer?.optString("reason")?.takeIf { it.isNotEmpty() }) }
        }
    }

    /** A part sent by another channel, such as the face scan, counts as sent. */
    fun markSent(part: IxrerexCredentialPart) {
        synchronized(sentParts) { sentParts.add(part) }
    }

    /** The token and streaming URL of the face scan. */
    fun fetchFaceToken(callback: (JallelorTokenModel?) -> Unit) = background(callback) {
        JallelorTokenCall(guideHolder, ApiCallDataModel<Unit>(null)).execute()
    }

    /** Completes the session; the callback gets the result, or null when the server refused. */
    fun complete(callback: (IxrerexResult?) -> Unit) = background(callback) {
        val parts = synchronized(sentParts) { sentParts.toList() }
        val answer = CompleteCall(guideHolder, ApiCallDataModel(parts.map { it.name })).execute()
        answer?.let { IxrerexResult(it.optString("sessionId", dataManager.get(SettingsModel::class.java).sessionId), parts) }
    }

    /** Writes bytes sealed with the session key. */
    fun sealAndWrite(bytes: ByteArray, file: File) {
        file.parentFile?.mkdirs()
        file.writeBytes(dataManager.get(AuthorizationModel::class.java).sessionKey.seal(bytes))
    }

    /** Ends the session: plugins are unloaded and the captured files deleted. */
    fun release() {
        pluginRegistry.unloadAll()
        executor.shutdownNow()
        sessionDirectory.deleteRecursively()
        Analytics.attach(null)
    }

    private fun <T> background(callback: (T) -> Unit, work: () -> T) {
        executor.execute {
            val result = work()
            mainHandler.post { callback(result) }
        }
    }

    private fun ScanMode.isMrz() = this == ScanMode.MRP || this == ScanMode.MRV

    companion object {
        /** Runs a callback queued for after the controller's work. */
        @JvmStatic
        fun runAfterWork(callback: ScanStepCallback) {
            callback.run()
        }
    }
}
