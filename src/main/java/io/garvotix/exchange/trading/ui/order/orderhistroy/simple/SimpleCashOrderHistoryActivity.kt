package io.garvotix.exchange.trading.ui.order.orderhistroy.simple

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.popup2.ClickRouter
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivitySimpleCashOrderHistoryBinding
import io.garvotix.exchange.market.ui.FragmentStateObserver
import io.garvotix.exchange.trading.ui.order.adapter.FutureOrderListHistoryAdapter
import io.garvotix.exchange.trading.ui.order.viewmodel.OrderHistoryListViewModel

/**
 * Filled spot orders of one symbol and side in a time span, reached from the order marks of the
 * k-line chart. Extras: "extra_symbol", "extra_category", "start_time", "end_time" and "is_sell"
 * (sells only when set, buys only otherwise).
 */
class SimpleCashOrderHistoryActivity : BaseActivity() {

    lateinit var binding: ActivitySimpleCashOrderHistoryBinding

    lateinit var viewModel: OrderHistoryListViewModel

    val adapter = FutureOrderListHistoryAdapter(ArrayList<Any>())

    /** The next page to request; 1 until the first page arrived. */
    @JvmField
    var page = 1

    @JvmField
    var sellOnly = true

    private var symbol: String? = null
    private var category: String? = null
    private var startTime = 0L
    private var endTime = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySimpleCashOrderHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.ivBack.setOnClickListener(ClickRouter(this, 5))

        symbol = intent.getStringExtra("extra_symbol")
        category = intent.getStringExtra("extra_category") ?: "CASH"
        startTime = intent.getLongExtra("start_time", 0L)
        endTime = intent.getLongExtra("end_time", 0L)
        sellOnly = intent.getBooleanExtra("is_sell", true)

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setOnRefreshListener { loadOrders(true) }
        binding.refreshLayout.setOnLoadMoreListener { loadOrders(false) }
        binding.emptyLayout.showLoading()

        viewModel = ViewModelProvider(this).get(OrderHistoryListViewModel::class.java)
        viewModel.ordersLiveData.observe(this, FragmentStateObserver(this, 11))
        loadOrders(true)
    }

    /** Loads page 1 again when refresh is set, the next page otherwise. */
    fun loadOrders(refresh: Boolean) {
        if (refresh) page = 1
        viewModel.queryOrderHistory(symbol, category, "WithFill", endTime - startTime, page, 1000, endTime)
    }
}
