package io.garvotix.exchange.trading.ui

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import com.ascendex.exchange.R
import io.garvotix.exchange.balance.entity.CoinNameBean
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.core.BMApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeExchangeActivity : BaseActivity() {

    companion object {
        const val DEFAULT_MODE = 0
    }

    // 加载
    fun onHasIntent(intent:Intent?){
        // A null intent or no "main_coin" extra does nothing.
        intent?.run {
            val coin:CoinNameBean? = getParcelableExtra("main_coin")
            coin?.let {
                // The application scope is not cancelled when this activity finishes.
                BMApplication.getInstance().appScope.launch {
                    // After 100 ms, only fragments resumed at that moment get the coin; others
                    // miss it with no retry.
                    delay(100)
                    withContext(Dispatchers.Main){
                        supportFragmentManager.fragments.filter { (it is OnReceiveTradeListener && it.isResumed) }
                            .map { it as OnReceiveTradeListener }.forEach {
                                it.onCoinSelected(coin)
                            }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_home_exchange_layout)
        onHasIntent(intent)
        findViewById<ImageView>(R.id.iv_back)!!.setOnClickListener { finish() }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A reused activity delivers a new coin the same way onCreate does.
        onHasIntent(intent)
    }

}
