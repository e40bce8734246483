/*
 * Hosts the futures order-history list. It sets up the toolbar, reads the symbol, time window,
 * side and isRalvoVo from the launching intent, and passes them as arguments to a
 * SimpleFutureOrderListFragment added into fl_simple_margin_history. The fragment does all the
 * loading; the activity only forwards its inputs.
 */
package io.garvotix.exchange.trading.ui.order.orderhistroy.simple

import android.os.Bundle
import android.view.View
import com.ascendex.exchange.R
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivitySimpleFuturesOrderHistoryBinding
import app.popup2.ClickRouter

/**
 * @Package : io.garvotix.exchange.trading.ui.order.orderhistroy.simple
 * @FileName : SimpleFuturesOrderHistoryActivity
 */
class SimpleFuturesOrderHistoryActivity : BaseActivity() {

    /**
     * Lazy, so the intent is read only when the fragment is built in onCreate.
     */
    private val isRalvoVo: Boolean by lazy {
        intent?.getBooleanExtra("isRalvoVo", false) ?: false
    }

    private lateinit var binding: ActivitySimpleFuturesOrderHistoryBinding

    private var symbol: String? = null
    private var startTime: Long? = null
    private var endTime: Long? = null
    private var isSell: Boolean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySimpleFuturesOrderHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolBar.centerTitle.text = resources.getString(R.string.app_trade_title_histroy_order)
        binding.toolBar.rightButton.visibility = View.GONE
        binding.toolBar.toolbar.setNavigationOnClickListener(ClickRouter(this, 6))

        // Absent extras default to 0 for the times and to true for is_sell, the same defaults the
        // fragment applies when a key is missing.
        startTime = intent.getLongExtra("start_time", 0)
        endTime = intent.getLongExtra("end_time", 0)
        isSell = intent.getBooleanExtra("is_sell", true)

        intent.getStringExtra("extra_category")
        symbol = intent.getStringExtra("extra_symbol")

        // Runs only on a fresh start: after recreation the fragment manager restores the existing
        // fragment with its arguments, so adding it again would create a second copy.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().run {
            add(
                R.id.fl_simple_margin_history,
                SimpleFutureOrderListFragment().apply {
                    // Keys must match what SimpleFutureOrderListFragment reads in onAttach and in
                    // its isRalvoVo property. Because the fields above are never null at this
                    // point, every guarded put always runs.
                    arguments =
                        android.os.Bundle()
                            .apply {
                                // A missing extra_symbol is stored as null and read back as null
                                // by the fragment.
                                putString("extra_symbol", symbol)
                                startTime?.run {
                                    putLong("start_time", this)
                                }
                                endTime?.run {
                                    putLong("end_time", endTime!!)
                                }
                                isSell?.run {
                                    putBoolean("is_sell", isSell!!)
                                }
                                putBoolean("isRalvoVo", isRalvoVo)
                            }
                },
            )
            // commit is asynchronous; the fragment attaches and reads these arguments when the
            // transaction runs.
            commit()
        }
    }

}
