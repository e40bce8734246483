package io.garvotix.exchange.dashboard.buysell.preview

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.ascendex.exchange.R
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.dashboard.buysell.preview.swap.SwapPreviewFragment
import io.garvotix.exchange.dashboard.buysell.preview.swap.SwapSuccessFragment
import io.garvotix.exchange.dashboard.buysell.viewmodel.BuySellConvertViewModel
import io.garvotix.exchange.databinding.ActivityTransactionPreviewBinding

/**
 * Preview of a swap or convert (extra "input", a TransactionPreviewContracts.TransactionPreviewInput):
 * shows SwapPreviewFragment with the live quote, then the success or failure page.
 *
 * A new quote is asked for only once the previous quote's countdown has run out
 * (isCountDownFinished); skipRequestOnResume stops the preview from asking when it resumes.
 */
class TransactionPreviewActivity : BaseActivity() {

    lateinit var binding: ActivityTransactionPreviewBinding

    lateinit var viewModel: BuySellConvertViewModel

    var skipRequestOnResume = false

    var isCountDownFinished = true

    private lateinit var container: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTransactionPreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this).get(BuySellConvertViewModel::class.java)

        container = FrameLayout(this).apply { id = R.id.layout_container }
        binding.rootLayout.addView(
            container,
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f)
        )

        viewModel.remainingTime.observe(this) { remaining ->
            isCountDownFinished = ((remaining as? Number)?.toLong() ?: 0L) <= 0L
        }

        if (savedInstanceState == null) {
            show(SwapPreviewFragment())
        }
    }

    /** Replaces the preview with the success or the failure page. */
    fun showResult(success: Boolean) {
        skipRequestOnResume = true
        show(if (success) SwapSuccessFragment() else SwapFaildFragment())
        binding.toolbar.visibility = if (success) View.GONE else View.VISIBLE
    }

    private fun show(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(container.id, fragment, fragment.javaClass.simpleName)
            .commitAllowingStateLoss()
    }

    companion object
}
