/*
 * Takes a coin from the "main_coin" intent extra, given at creation or in a later intent, and
 * hands it to fragments that implement OnReceiveTradeListener. The coin is held in pendingCoin.
 * Delivery is tried after a 100 ms delay on the main thread, and again at every post-resume.
 * deliverPendingCoin clears the coin only once at least one resumed listener has received it.
 */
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

    /**
     * Holds at most one coin; a newer intent replaces a coin that has not been delivered yet.
     */
    private var pendingCoin: CoinNameBean? = null

    // 加载
    fun onHasIntent(intent:Intent?){
        intent?.run {
            val coin:CoinNameBean? = getParcelableExtra("main_coin")
            coin?.let {
                pendingCoin = coin
                BMApplication.getInstance().appScope.launch {
                    // After 100 ms, fragments resumed at that moment get the coin; if none are,
                    // it is kept and delivered on the next resume.
                    delay(100)
                    withContext(Dispatchers.Main){
                        deliverPendingCoin()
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

    override fun onPostResume() {
        super.onPostResume()
        // Delivers a coin that was kept because no listener fragment was resumed when the delayed
        // attempt ran.
        deliverPendingCoin()
    }

    private fun deliverPendingCoin() {
        val coin = pendingCoin ?: return
        val listeners = supportFragmentManager.fragments.filter { (it is OnReceiveTradeListener && it.isResumed) }
            .map { it as OnReceiveTradeListener }
        // Clearing happens only after receivers are found. If two listeners are resumed, both get
        // the same coin.
        if (listeners.isEmpty()) return
        pendingCoin = null
        listeners.forEach { it.onCoinSelected(coin) }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        onHasIntent(intent)
    }

}
