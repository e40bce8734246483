package io.garvotix.exchange.account.ui.mine.choosehost.nettesting

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import app.websocket.ApiHostProvider
import app.websocket.WsHostConfig
import com.ascendex.exchange.R
import com.neovisionaries.ws.client.WebSocket
import com.neovisionaries.ws.client.WebSocketFactory
import com.tencent.mmkv.MMKV
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivityNetTestingBinding
import toast.ToastUtils
import java.net.URL

/**
 * Measures every API line: the time a rates request takes on each host, and how long the
 * websocket of the line in use takes to open and to send its first depth snapshot. Each figure
 * gets its own line on screen; the report can be saved for upload.
 */
class NetTestingActivity : BaseActivity() {

    lateinit var binding: ActivityNetTestingBinding
    lateinit var netTestingViewModel: NetTestingViewModel
    var speedInfo = TestReportInfo()
    private val rows = HashMap<Int, TextView>()
    private val httpLive = HashMap<String, MutableLiveData<NetTestingResult>>()
    private var socket: WebSocket? = null
    private var hosts: List<String> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNetTestingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        title = getString(R.string.ba_net_testing_title)
        showBack()
        netTestingViewModel = ViewModelProvider(this)[NetTestingViewModel::class.java]
        speedInfo.deviceInfo = "${Build.MANUFACTURER} ${Build.MODEL} / Android ${Build.VERSION.RELEASE}"
        binding.tvDeviceInfo.text = speedInfo.deviceInfo
        hosts = (ApiHostProvider.getInstance().hostState as WsHostConfig).config.cachedHostWithDefault.toList()

        // Host rows take the indices 0.. in list order; 10 and 11 are the websocket rows. Each
        // line reports through its own LiveData: values posted to one in quick succession are
        // merged, so a shared one could lose a line's result.
        for (host in hosts) {
            httpLive[host] = MutableLiveData<NetTestingResult>().also { live ->
                live.observe(this) { result ->
                    val index = hosts.indexOf(result.host)
                    val text = when (result.code) {
                        0 -> "${result.host}  …"
                        1 -> "${result.host}  ${result.elapsedMs} ms"
                        else -> "${result.host}  ${result.error?.message ?: "error"}"
                    }
                    updateResult(this, if (index < 0) 0 else index, text)
                    if (result.code == 1 && result.host == ApiHostProvider.getInstance().fastHost) {
                        speedInfo.httpResult = "${result.elapsedMs}ms"
                    }
                }
            }
        }
        // The websocket test waits for the domain list, which names each line's socket address.
        netTestingViewModel.domainsLive.observe(this) { result ->
            if (result != null && !result.isLoading) openSocket()
        }
        binding.btnRetest.setOnClickListener { startTesting() }
        binding.btnSubmit.setOnClickListener { saveReport() }
        startTesting()
    }

    private fun startTesting() {
        val fastHost = ApiHostProvider.getInstance().fastHost ?: ""
        speedInfo.domain = runCatching { URL(fastHost).host }.getOrDefault(fastHost)
        netTestingViewModel.submitDomainInfo(speedInfo.ip)
        for (host in hosts) {
            netTestingViewModel.handReqInfo(host, httpLive.getValue(host))
        }
        updateResult(this, 10, "…")
        socket?.disconnect()
    }

    /**
     * Opens the websocket of the line in use, at the address the domain list gives it (the
     * fallback address when the list has none).
     */
    private fun openSocket() {
        val wsUrl = netTestingViewModel.findWssUrl(speedInfo.domain)
        socket = runCatching {
            WebSocketFactory().setConnectionTimeout(5000).createSocket(wsUrl)
                .addListener(NetTestingSocketListener(this))
                .connectAsynchronously()
        }.getOrNull()
    }

    /**
     * Keeps the report for the background upload of test reports.
     */
    private fun saveReport() {
        speedInfo.time = System.currentTimeMillis()
        MMKV.defaultMMKV()?.encode("testReportInfo", speedInfo)
        ToastUtils.showShort(getString(R.string.ba_net_testing_sent))
    }

    override fun onDestroy() {
        socket?.disconnect()
        super.onDestroy()
    }

    companion object {
        /**
         * Shows text on the line for index, adding the line the first time. Safe to call from
         * the socket thread.
         */
        @JvmStatic
        fun updateResult(activity: Activity, index: Int, text: String) {
            val host = activity as? NetTestingActivity ?: return
            host.runOnUiThread {
                if (host.isFinishing) return@runOnUiThread
                val row = host.rows.getOrPut(index) {
                    TextView(host).also {
                        it.setPadding(24, 12, 24, 12)
                        host.binding.resultContainer.addView(it)
                    }
                }
                // The websocket rows (10 and 11) name what they time, as the host rows name their host.
                row.text = if (index >= 10) host.getString(R.string.account_net_testing_socket, text) else text
            }
        }
    }
}
