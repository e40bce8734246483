/*
 * Hosts TraderSearchFragment in a container built at runtime below the search field and feeds the
 * typed text through searchKey. The flow skips its initial empty value and waits until the text
 * has not changed for 300 ms. Only then is the latest text handed to a DispatchFlowCollector.
 */
package io.garvotix.exchange.trading.ralvovo.trader

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.click.ClickHandler
import com.ascendex.exchange.R
import io.garvotix.exchange.account.ui.mine.info.InputTextWatcher
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.base.ui.DispatchFlowCollector
import io.garvotix.exchange.databinding.ActivityTraderSearchBinding
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

/**
 * Searches copy traders by name. The list (TraderSearchFragment) reloads 300 ms after the typing
 * stops. Extra "isTrader": the viewer is a trader.
 */
class TraderSearchActivity : BaseActivity() {

    lateinit var binding: ActivityTraderSearchBinding

    /** The text typed into the search field. */
    val searchKey = MutableStateFlow("")

    /**
     * Read from the KEY_TRADER extra and passed on to the fragment's arguments.
     */
    var isTrader = false

    @OptIn(FlowPreview::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTraderSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        isTrader = intent.getBooleanExtra(TraderSearchFragment.KEY_TRADER, false)

        binding.searchButton.setOnClickListener(ClickHandler(this, 10))
        binding.searchEditText.addTextChangedListener(InputTextWatcher(this, 9))

        // The result list goes below the search field.
        if (binding.searchEditText.id == View.NO_ID) binding.searchEditText.id = View.generateViewId()
        // The container's id is fixed, so after a recreation the restored fragment attaches to the
        // new container with the same id.
        val container = FrameLayout(this).apply { id = R.id.container }
        // With a height of 0 and both constraints, the container fills the space from the search
        // field's bottom to the parent's bottom; topToBottom needs the search field to have an id.
        val params = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 0).apply {
            topToBottom = binding.searchEditText.id
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        }
        binding.rootLayout.addView(container, params)
        // The fragment is added only on first creation, and commitNow adds it before onCreate
        // returns.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(container.id, TraderSearchFragment.newInstance(isTrader))
                .commitNow()
        }

        lifecycleScope.launch {
            // drop(1) skips the StateFlow's initial "", and a StateFlow never repeats an equal
            // value; typing "a" then "ab" within 300 ms collects only "ab".
            searchKey.drop(1).debounce(300).collect(DispatchFlowCollector(this@TraderSearchActivity, 1))
        }
    }
}
