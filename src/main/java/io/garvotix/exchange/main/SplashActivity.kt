package io.garvotix.exchange.main

import android.content.Intent
import android.os.Bundle
import app.cache.ConfigCacheRegistry
import io.garvotix.exchange.balance.ui.balance.CallbackObserver
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivitySplashBinding
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * The launcher. It loads the spot and futures product lists that the trading screens need, then
 * opens MainActivity: after three seconds once both lists hold products, after six seconds at the
 * latest, and at once if the timer fails. A link or push that started the app is passed on.
 */
class SplashActivity : BaseActivity() {

    lateinit var binding: ActivitySplashBinding

    /** The one-second ticker; CallbackObserver stores it here. */
    var disposable: Disposable? = null

    private var navigated = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Started again on top of a running task (e.g. from the launcher icon): nothing to load.
        if (!isTaskRoot && intent?.action == Intent.ACTION_MAIN && intent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
            finish()
            return
        }
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Each cache first reads what it stored last time, then asks the server for the current list.
        ConfigCacheRegistry.getInstance()
        val productCache = ConfigCacheRegistry.getProductCache()
        productCache.onStart()
        productCache.onStop()
        val futuresCache = ConfigCacheRegistry.getFuturesProductCache()
        futuresCache.onStart()
        futuresCache.onStop()

        Observable.intervalRange(0, SPLASH_SECONDS, 0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallbackObserver(this, 2))
    }

    /**
     * Opens MainActivity once, carrying the action, link and extras the app was started with.
     */
    fun navigateToMain() {
        if (navigated || isFinishing) return
        navigated = true
        disposable?.dispose()
        val main = Intent(this, MainActivity::class.java)
        intent?.let { started ->
            if (started.action != Intent.ACTION_MAIN) {
                main.action = started.action
                main.data = started.data
            }
            started.extras?.let { main.putExtras(it) }
        }
        startActivity(main)
        finish()
    }

    override fun onDestroy() {
        disposable?.dispose()
        super.onDestroy()
    }

    companion object {
        private const val SPLASH_SECONDS = 6L
    }
}
