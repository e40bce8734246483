/*
 * Shows the tradable option contracts for one period ("30m" by default, or the "period" argument)
 * and keeps the list and settlement countdown current. Contract groups come from
 * ContractsViewModel. Each group is filtered to tradable contracts and handed to the adapter.
 * Price messages from OptionWs change the adapter's items in place. TimeSettleViewModel drives the
 * countdown shown in the host OptionsActivity. Refreshes happen on first view creation, on error
 * retry, and on resume, which reloads after more than 60 seconds without a successful load or
 * price change, or when the list is empty.
 */
package io.garvotix.exchange.trading.options.contracts

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.ascendex.exchange.R
import io.garvotix.exchange.balance.ui.balance.CallbackObserver
import io.garvotix.exchange.base.ui.BaseRhListFragment
import io.garvotix.exchange.databinding.FmOptionContractListLayoutBinding
import io.garvotix.exchange.trading.options.OptionsActivity
import io.garvotix.exchange.trading.options.adapter.OptionsContractsAdapter
import io.garvotix.exchange.trading.options.entity.OptionsContractsInfo
import io.garvotix.exchange.trading.options.entity.TimeSettle
import io.garvotix.exchange.trading.options.helper.MsgCallBack
import io.garvotix.exchange.trading.options.helper.OptionWs
import io.garvotix.exchange.utils.buildSpannableString
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.format.DateTimeFormat
import org.json.JSONObject
import toast.ToastUtil

class AvailableContractsFragment : BaseRhListFragment() {
    lateinit var binding: FmOptionContractListLayoutBinding
    /**
     * Only disposed here, before a new countdown starts; it is never assigned in this class.
     */
    var countDownDisposable: Disposable? = null
    lateinit var contractsViewModel: ContractsViewModel
    lateinit var timeSettleViewModel: TimeSettleViewModel

    /**
     * Selects the 1d or 30m branch for the countdown and is the key passed to every contract load.
     */
    private var period: String = PERIOD_30M
    /**
     * Updated by successful loads and by applied price updates, so a steady stream of price
     * changes keeps postponing the 60-second reload in onResume.
     */
    private var lastRefreshTime = System.currentTimeMillis()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Both ViewModels are scoped to this fragment, so they survive view recreation but not the
        // fragment itself.
        contractsViewModel = ViewModelProvider(this)[ContractsViewModel::class.java]
        timeSettleViewModel = ViewModelProvider(this)[TimeSettleViewModel::class.java]
        binding = FmOptionContractListLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The enabled flag is ignored; every call reloads contracts for the current period.
     */
    override fun onRefreshEnabledChanged(enabled: Boolean) {
        contractsViewModel.loadContracts(period)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onRefreshEnabledChanged(true)
        // The list never scrolls itself; its height is pushed to the pager through
        // updatePagerHeight.
        val manager = object : LinearLayoutManager(context) {
            override fun canScrollVertically() = false
        }
        binding.recyclerView.layoutManager = manager
        binding.recyclerView.adapter = adapter
        adapter.contracts = AvailableContractsRef(this)
        contractsViewModel.contractsData.observe(viewLifecycleOwner) {
            // Loading shows the loading state only when nothing is displayed yet, so a reload
            // keeps the old rows visible while the expiry label resets to "--".
            if (it.isSuccess()) {
                // 做一个过滤
                val data = it.data.mapTo(ArrayList()) { kv ->
                    kv.value.filter { c -> c.tradable }
                }
                adapter.setNewInstance(data)
                if (data.isEmpty()) {
                    binding.emptyLayout.showEmpty()
                } else {
                    binding.emptyLayout.showContent()
                    // The expiry label uses the last contract of the last non-empty-list entry; a
                    // last group that filtered to empty gives null and shows "--".
                    val d = data.lastOrNull()
                    showExpTime(d?.lastOrNull())
                }
                updatePagerHeight()
                lastRefreshTime = System.currentTimeMillis()
            } else if (it.isLoading()) {
                if (adapter.data.isEmpty()) {
                    binding.emptyLayout.showLoading()
                }
                showExpTime(null)
            } else if (it.isError()) {
                binding.emptyLayout.showError(
                    it.errorCode,
                    it.errorMessage
                ) { contractsViewModel.loadContracts(period) }
            }
        }
        // Registered per view and removed in onDestroyView, so price messages only arrive while a
        // view exists.
        OptionWs.addListener(msgCallBack)
        timeSettleViewModel.settleData.observe(viewLifecycleOwner) {
            // Settlement results that arrive while another tab is resumed are dropped, so only the
            // visible fragment drives the shared time view.
            if (!isResumed) {
                return@observe
            }
            if (it.isLoading()) {
                val act = requireActivity() as OptionsActivity
                act.binding.optionsTimeView.textView.text = "--:--:--"
            } else if (it.isSuccess()) {
                val act = requireActivity() as OptionsActivity
                val times: TimeSettle = it.data
                act.binding.optionsTimeView.showSettlement(times, period == PERIOD_1D && isResumed)
                // For example, with period "1d" the countdown starts from times.`1d`; any other
                // period uses times.`30m`.
                val countdownTime = if (period == PERIOD_1D && isResumed) {
                    times.`1d`
                } else {
                    times.`30m`
                }
                val countDisposable = countDownDisposable
                if (countDisposable?.isDisposed == false) {
                    countDisposable.dispose()
                }
                // Emits countdownTime, countdownTime - 1, and so on each second, starting
                // immediately; CallbackObserver receives the remaining value.
                Observable.interval(0, 1, TimeUnit.SECONDS)
                    .map { countdownTime - it }
                    .subscribe(CallbackObserver(this, 3))
            } else if (it.isError()) {
                ToastUtil.show(it.errorMessage)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before onCreateView, so period is set before the first load in onViewCreated.
        arguments?.getString("period")?.let { period = it }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        OptionWs.removeListener(msgCallBack)
    }

    override fun onResume() {
        super.onResume()
        timeSettleViewModel.fetchSettleTime()
        // A null LiveData value (never loaded) fails this check. An empty list after a finished
        // load schedules a delayed settle-time fetch and reload.
        if (contractsViewModel.contractsData.value?.isLoading() == false &&
            adapter.data.isNullOrEmpty()
        ) {
            timeSettleEnd()
        }
        updatePagerHeight()
        // Example: a resume 61 s after the last refresh triggers a reload; one at 59 s does not.
        if (System.currentTimeMillis() - lastRefreshTime > 60_000) {
            onRefreshEnabledChanged(true)
            lastRefreshTime = System.currentTimeMillis()
        }
    }

    val adapter: OptionsContractsAdapter by lazy {
        OptionsContractsAdapter()
    }

    private val msgCallBack = object : MsgCallBack() {
        override fun onMessage(json: JSONObject) {
            // This runs on the main dispatcher. applyPriceUpdates reads and changes the adapter
            // data on the main thread and notifies the adapter there.
            lifecycleScope.launch {
                applyPriceUpdates(json)
            }
        }
    }

    /**
     * With a null contract the value shows "--". Otherwise expiration_time must match the pattern
     * with a colon-separated offset. Joda parses it into the default time zone before formatting,
     * so the shown time is device-local.
     */
    private fun showExpTime(o: OptionsContractsInfo?) {
        if (o == null) {
            binding.tvExpTime.buildSpannableString {
                addText(getString(R.string.opt_expiry_date))
                addText("  ")
                addText("--") {
                    setColor(resources.getColor(R.color.x_text_color_1))
                    setBold()
                }
            }
        } else {
            binding.tvExpTime.buildSpannableString {
                addText(getString(R.string.opt_expiry_date))
                addText("  ")
                // ISO-8601 expiry time converted to the display format
                val expiry = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZZ")
                    .parseDateTime(o.expiration_time)
                    .toString(DateTimeFormat.forPattern("MMM dd, yyyy | h:mm a"))
                addText(expiry) {
                    setColor(resources.getColor(R.color.x_text_color_1))
                    setBold()
                }
            }
        }
    }

    /**
     * Only "instrument.price" messages are used. Each entry in the data array is matched to a
     * contract by its "i" field, within groups whose first contract's asset equals the message
     * channel. The adapter is notified once per message, and only if mp, mr, su or sp actually
     * changed.
     */
    suspend fun applyPriceUpdates(o: JSONObject) {
        // This is set inside the main-thread block and read after withContext returns, so
        // notifyDataSetChanged runs on the main thread.
        var needNotify = false
        withContext(Dispatchers.Main) {
            val type = o.optString("type")
            if (type != "instrument.price") {
                return@withContext
            }
            val data = adapter.data
            if (data.isNullOrEmpty()) {
                return@withContext
            }
            val asset = o.optString("channel")
            val arr = o.optJSONArray("data")
            for(i in 0 until arr.length()){
                val item = arr.getJSONObject(i)
                // Re-filtered for every array entry, so cost grows with entries times groups.
                val assetListArr = adapter.data
                    .filter { it.firstOrNull()?.asset == asset }
                for(l in assetListArr) {
                    val find = l.find { it.detail.i == item.optString("i") }
                    find?.let {
                        val mp = item.optDouble("mp")
                        val mr = item.optDouble("mr")
                        val su = item.optInt("su")
                        val sp = item.optDouble("sp")
                        // Comparing before writing avoids a full adapter rebind when the message
                        // repeats current values.
                        if(it.detail.mp != mp || it.detail.mr != mr || it.detail.su != su || it.detail.sp != sp){
                            it.detail.mp = mp
                            it.detail.su = su
                            it.detail.mr = mr
                            it.detail.sp = sp
                            needNotify = true
                        }
                    }
                }
            }
        }
        if(needNotify) {
            adapter.notifyDataSetChanged()
            lastRefreshTime = System.currentTimeMillis()
        }
    }

    fun timeSettleEnd() {
        // Launched in the ViewModel's scope, so it is not cancelled when the view is destroyed.
        // The waits give the settlement fetch a second, then reload contracts 1.5 s later.
        contractsViewModel.viewModelScope.launch {
            delay(1000)
            timeSettleViewModel.fetchSettleTime()
            delay(1500)
            contractsViewModel.loadContracts(period)
        }
    }

    fun updatePagerHeight() {
        if (!isResumed) {
            return
        }
        // Only a fragment nested in AvailableTabContractsFragment resizes the pager; elsewhere
        // this is a no-op.
        val f = parentFragment
        if (f !is AvailableTabContractsFragment) {
            return
        }
        val root: View? = binding.root
        // The posted call measures this list after layout, while the direct call resizes for the
        // parent's root immediately.
        root?.post { (f.requireActivity() as OptionsActivity).updatePagerHeightForChild(root) }
        (f.requireActivity() as OptionsActivity).updatePagerHeightForChild(f.binding.root)
    }

    companion object {
        private const val PERIOD_30M = "30m"
        private const val PERIOD_1D = "1d"
    }
}
