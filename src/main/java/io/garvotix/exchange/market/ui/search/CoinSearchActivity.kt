/*
 * Market search screen. It wires the search field to a CallbackDispatcher and sets up a pager of
 * two SearchResultFragment pages, whose tabs are titled by CoinSearchTabConfigurator. The pager is
 * covered by emptyView, which holds a SearchHotFragment and is shown when the screen starts. A 300
 * ms timer on the main thread then runs an ActionConsumer action.
 */
package io.garvotix.exchange.market.ui.search

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ui.actions.ActionConsumer
import com.google.android.material.tabs.TabLayoutMediator
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivityCoinSearchBinding
import io.garvotix.exchange.kline.ui.klinebeta.CallbackDispatcher
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import market.search.ui.CoinSearchTabConfigurator
import java.util.concurrent.TimeUnit

/**
 * Market search. With an empty query it shows the search history and the popular markets
 * (SearchHotFragment); while typing, the matching spot and futures markets in two tabs
 * (SearchResultFragment).
 */
class CoinSearchActivity : BaseActivity() {

    lateinit var binding: ActivityCoinSearchBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCoinSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.tvCancel.setOnClickListener { finish() }
        binding.etSearch.searchListener = CallbackDispatcher(this, 0)

        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            // Two pages: position 0 holds spot results and position 1 futures, created only as the
            // pager needs them.
            override fun getItemCount() = 2
            override fun createFragment(position: Int): Fragment = SearchResultFragment.newInstance(position == 1)
        }
        TabLayoutMediator(binding.tabLayout, binding.viewPager, CoinSearchTabConfigurator(this)).attach()

        // After recreation the fragment manager restores the SearchHotFragment it already holds,
        // so no new one replaces it.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(binding.emptyView.id, SearchHotFragment())
                .commit()
        }
        // The query starts empty, so the hot list starts in view.
        binding.emptyView.visibility = View.VISIBLE

        // The keyboard opens once the screen has been laid out.
        addDisposable(
            Observable.timer(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ActionConsumer(this, 9))
        )
    }
}
