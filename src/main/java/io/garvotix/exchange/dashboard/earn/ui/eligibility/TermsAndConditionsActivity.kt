/*
 * Builds the short Earn terms screen in code. onCreate reads the optional "hasDot" extra, wires
 * the back, confirm and full-terms taps, then appends one TextView per string resource to
 * layoutTerms, in the order the resource array lists them.
 */
package io.garvotix.exchange.dashboard.earn.ui.eligibility

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.ascendex.exchange.R
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.core.configcache.WebLinks
import io.garvotix.exchange.databinding.ActivityTermsAndConditionsBinding

/**
 * The short Earn terms, one paragraph each; with "hasDot" true every paragraph starts with a
 * bullet. A link opens the full terms on the web.
 */
class TermsAndConditionsActivity : BaseActivity() {

    lateinit var binding: ActivityTermsAndConditionsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTermsAndConditionsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra reads as false, so paragraphs are shown without bullets unless the
        // caller asks for them.
        val hasDot = intent.getBooleanExtra("hasDot", false)

        binding.ivBack.setOnClickListener(TermsAndConditionsClickListener(this, 0))
        binding.btnConfirm.setOnClickListener(TermsAndConditionsClickListener(this, 1))
        binding.tvFullTerms.setOnClickListener { WebLinks.openTermsAndConditions(this) }

        // The order of this array is the display order; adding a resource here adds a paragraph.
        val paragraphs = intArrayOf(
            R.string.dashboard_earn_terms_1,
            R.string.dashboard_earn_terms_2,
            R.string.dashboard_earn_terms_3,
            R.string.dashboard_earn_terms_4,
            R.string.dashboard_earn_terms_5
        )
        // Converts 12dp to pixels, truncated by toInt: density 2.0 gives 24px, density 1.5 gives
        // 18px.
        val gap = (12 * resources.displayMetrics.density).toInt()
        for (res in paragraphs) {
            val text = TextView(this)
            text.text = if (hasDot) "\u2022 " + getString(res) else getString(res)
            text.textSize = 14f
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // Every paragraph gets this top margin, the first one included.
            params.topMargin = gap
            binding.layoutTerms.addView(text, params)
        }
    }
}
