/*
 * Shows the user's futures positions in a non-scrolling list, fed by the activity-scoped
 * FuturesViewModel that other screens can share. Three LiveData observers (position result,
 * current symbol, showJustCurrentSymbol) all lead into updateSummary. It filters, sorts and merges
 * positions into the positions list, which the adapter holds as its data. Loads start from
 * onStateChanged(true), reset, and from onResume when no position is cached yet. Each refresh also
 * sets the parent tab's close-all button and posts a deferred action to that parent.
 */
package io.garvotix.exchange.trading.ui.order.openorder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.AnalyticsTracker
import app.auth.session.UserSession
import app.state.StateListener
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.databinding.FragmentFuturePositionListBinding
import io.garvotix.exchange.trading.ui.entity.Contracts
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition
import io.garvotix.exchange.trading.ui.entity.filterSymbol
import io.garvotix.exchange.trading.ui.entity.mergeSymbolSameSide
import io.garvotix.exchange.trading.ui.futures.dialog.DeferredActionRunnable
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel
import io.garvotix.exchange.trading.ui.order.adapter.FutruePositionSummaryAdapter
import io.garvotix.exchange.utils.UIUtils

class FuturesPositionSummaryFragment : BaseFragment(), StateListener {
    /**
     * Assigned in onViewCreated, so onStateChanged or reset called before then would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var futuresViewModel: FuturesViewModel

    // 绑定视图
    private lateinit var binding: FragmentFuturePositionListBinding

    // 存储仓位信息
    val positions = ArrayList<Contracts>()

    // 标识是否为复制交易标签页
    val isRalvoVoTab: Boolean by lazy {
        // Missing arguments or a missing key both give false.
        arguments?.getBoolean(ARG_IS_COPY_TRADING_TAB) ?: false
    }

    // 适配器，用于展示仓位信息
    private val adapter: FutruePositionSummaryAdapter by lazy {
        FutruePositionSummaryAdapter(isRalvoVoTab)
    }

    // 按合约记录的时间戳，时间未到的合约不展示
    val symbolTimes = mutableMapOf<String, Number>()

    // 创建视图
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentFuturePositionListBinding.inflate(inflater, container, false)
        return binding.root
    }

    // 视图创建后的初始化
    override fun onViewCreated(viewRoot: View, savedInstanceState: Bundle?) {
        super.onViewCreated(viewRoot, savedInstanceState)
        futuresViewModel = ViewModelProvider(requireActivity())[FuturesViewModel::class.java]

        val lm = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean = false
        }

        // 绑定视图
        binding.recyclerView.apply {
            layoutManager = lm
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
        }
        binding.recyclerView.adapter = adapter
        adapter.setNewInstance(positions)
        // 列表子项点击
        adapter.setOnItemChildClickListener(PositionSummaryListener(this))

        // 监听仓位数据
        futuresViewModel.positionResult.observe(viewLifecycleOwner, Observer { result ->
            if (result.isSuccess) {
                val data = result.data as FuturesAllPosition
                // The flag passed is whether showJustCurrentSymbol is true, so symbol filtering
                // follows that setting.
                updateSummary(data, isViewModelInitialized)
            } else if (result.isError && positions.isEmpty())
                binding.emptyLayout.showError(
                    result.errorCode, result.errorMessage, PositionSummaryListener(this)
                )
        })

        // 监听当前合约变化
        futuresViewModel.symbolData.observe(viewLifecycleOwner, Observer {
            // A symbol change re-filters the cached position without a new load, and does nothing
            // while none is cached.
            futuresViewModel.getPosition()?.let {
                updateSummary(it, isViewModelInitialized)
            }
        })

        // 监听 showJustCurrentSymbol 变化
        futuresViewModel.showJustCurrentSymbol.observe(viewLifecycleOwner, Observer { isInit ->
            val result = futuresViewModel.positionResult.value
            // This re-filters cached positions when showJustCurrentSymbol flips. It does nothing until a
            // position result exists, and isInit is asserted non-null.
            if (result != null && (result.data as FuturesAllPosition?) != null) {
                futuresViewModel.getPosition()?.let {
                    // The new flag value is used directly, so a null emission would throw here.
                    updateSummary(it, isInit!!)
                }
            }
        })
    }

    // 状态改变时的回调
    override fun onStateChanged(show: Boolean) {
        // 如果状态为不显示
        if (!show) {
            // 显示空布局
            binding.emptyLayout.showEmpty()
            // 隐藏 RecyclerView
            binding.recyclerView.visibility = View.GONE
        } else {
            futuresViewModel.loadFuturesPosition(0L, loadCopyTrade = isRalvoVoTab)
        }
    }

    override fun onResume() {
        super.onResume()
        if (!UserSession.instance.isLoggedIn()) {
            binding.emptyLayout.showEmpty()
            binding.recyclerView.visibility = View.GONE
        } else {
            UIUtils.makeVisibility(binding.recyclerView)
            // A load starts only when nothing is cached; otherwise the existing observers keep the
            // list current.
            if (futuresViewModel.getPosition() == null) {
                futuresViewModel.loadFuturesPosition(0L, loadCopyTrade = isRalvoVoTab)
            }
        }
        AnalyticsTracker.logFragmentScreen(this, "\u5408\u7ea6\u6301\u4ed3\u9875")
        refreshParentPage()
    }

    // 重新加载仓位
    override fun reset() {
        futuresViewModel.loadFuturesPosition(0L, loadCopyTrade = isRalvoVoTab)
    }

    /**
     * Only an exact true counts, so a null value gives false.
     */
    val isViewModelInitialized: Boolean
        get() = futuresViewModel.showJustCurrentSymbol.value == true

    // 过滤、排序并合并仓位后刷新列表
    fun updateSummary(position: FuturesAllPosition, filterBySymbol: Boolean) {
        adapter.allPositions = position
        positions.clear()

        val symbol = futuresViewModel.symbolData.value
        // The current symbol is passed only when filterBySymbol is true, and null otherwise.
        val list = position.filterSymbol(if (filterBySymbol) symbol else null, null)
            .filter { symbolTimes[it.symbol] == null || symbolTimes[it.symbol]!!.toLong() < System.currentTimeMillis() }
            .sortedWith(ContractCreateTimeAscComparator())
        // The isRalvoVoTab flag is passed through to the merge.
        positions.addAll(list.mergeSymbolSameSide(isRalvoVoTab))

        (parentFragment as? FuturesPositionTabFragment)?.binding?.mbtCloseAll?.isEnabled =
            positions.isNotEmpty()
        if (!positions.isEmpty()) {
            binding.emptyLayout.hide()
            binding.recyclerView.visibility = View.VISIBLE
        } else {
            binding.emptyLayout.showEmpty()
            binding.recyclerView.visibility = View.GONE
        }
        // A full refresh is needed because the shared list was cleared and refilled in place.
        adapter.notifyDataSetChanged()
        refreshParentPage()
    }

    private fun refreshParentPage() {
        // Runs only while resumed, and posts to the root view so the parent's action runs later on
        // the UI thread.
        if (isResumed) {
            (parentFragment as? FuturesPositionTabFragment)?.let { parent ->
                binding.root.post(DeferredActionRunnable(2, binding.root, parent))
            }
        }
    }

    companion object {
        // 参数标识，用于标记是否为复制交易标签页
        private const val ARG_IS_COPY_TRADING_TAB = "isRalvoVoTab"

        // 根据是否为复制交易标签页创建 FuturesPositionSummaryFragment 的实例
        fun newInstance(isRalvoVoTab: Boolean): FuturesPositionSummaryFragment {
            val fragment = FuturesPositionSummaryFragment()
            val args = Bundle()
            args.putBoolean(ARG_IS_COPY_TRADING_TAB, isRalvoVoTab)
            fragment.arguments = args
            return fragment
        }
    }
}
