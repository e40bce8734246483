package io.garvotix.exchange.dashboard.earn.ui.overview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.ViewModelProvider
import com.ascendex.exchange.R
import com.chad.library.adapter.base.RowClickListener
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.dashboard.earn.entity.EarnFilterOptionsEntity
import io.garvotix.exchange.dashboard.earn.entity.TagsCopy
import io.garvotix.exchange.dashboard.earn.viewmodel.EarnViewModel
import io.garvotix.exchange.databinding.ActivityMyAssetsFilterBinding
import io.garvotix.exchange.widget.FlowLayout
import java.io.Serializable

/**
 * Filter of the user's earn holdings: yield generators from the filter options plus a few tags
 * (not yet earning, redeeming, favourited and the server tags). Closing returns the filter as it
 * was when the screen opened, apply returns the edited one.
 */
class MyAssetsFilterActivity : BaseActivity() {

    lateinit var binding: ActivityMyAssetsFilterBinding
    lateinit var earnViewModel: EarnViewModel

    /** The filter as it was when the screen opened. */
    var pendingFilterResult: MyAssetsFilterResult? = null

    /** The filter being edited; null after a reset. */
    var filterResult: MyAssetsFilterResult? = null

    /** The tag chips shown, rebuilt by [applyFilter]. */
    var tags: MutableList<TagsCopy> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyAssetsFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val args = intent.getSerializableExtra(KEY_ARGS) as MyAssetsFilterArgs?
        pendingFilterResult = args?.filterResult
        filterResult = args?.filterResult?.copyOf() ?: MyAssetsFilterResult()

        binding.ivClose.setOnClickListener(FilterClickListener(this, 0))
        binding.tvReset.setOnClickListener(FilterClickListener(this, 1))
        binding.btnApply.setOnClickListener(FilterClickListener(this, 2))

        earnViewModel = ViewModelProvider(this).get(EarnViewModel::class.java)
        earnViewModel.filterOptionsLiveData.observe(this) { result ->
            updateLoading(result, true)
            if (result.isSuccess) applyFilter(result.data)
        }
        applyFilter(null)
        earnViewModel.loadEarnFilterOptions()
    }

    /** Rebuilds both chip groups from [options], checking what [filterResult] holds. */
    fun applyFilter(options: EarnFilterOptionsEntity?) {
        val selected = filterResult
        binding.flowGenerators.removeAllViews()
        options?.generators?.forEach { generator ->
            generator.checked = selected?.productType?.contains(generator.category) == true
            val chip = addChip(binding.flowGenerators, generator.name, generator.checked)
            chip.setOnClickListener {
                ensureFilter()
                RowClickListener(generator, this, 6, chip).onClick(it)
            }
        }

        tags = mutableListOf(
            TagsCopy(getString(R.string.app_earn_not_yet_earning)),
            TagsCopy(getString(R.string.app_dashboard_earn_in_redemption)),
            TagsCopy(getString(R.string.app_dashboard_earn_favorited))
        )
        options?.tags?.forEach { tags.add(TagsCopy(it)) }
        binding.flowTags.removeAllViews()
        tags.forEach { tag ->
            tag.checked = selected?.tags?.contains(tag.name) == true
            val chip = addChip(binding.flowTags, tag.name, tag.checked)
            chip.setOnClickListener {
                ensureFilter()
                RowClickListener(tag, this, 7, chip).onClick(it)
            }
        }
    }

    /** A tap after a reset starts a new, empty filter. */
    private fun ensureFilter() {
        if (filterResult == null) filterResult = MyAssetsFilterResult()
    }

    private fun addChip(parent: FlowLayout, name: String, checked: Boolean): TextView {
        val density = resources.displayMetrics.density
        val vertical = (8 * density).toInt()
        val horizontal = (15 * density).toInt()
        val chip = TextView(this)
        chip.text = name
        chip.textSize = 12f
        chip.setPadding(horizontal, vertical, horizontal, vertical)
        val params = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.setMargins(0, 0, horizontal, vertical)
        applyCheckedStyle(chip, checked)
        parent.addView(chip, params)
        return chip
    }

    fun applyCheckedStyle(textView: TextView, checked: Boolean) {
        textView.setTextColor(getColor(if (checked) R.color.theme_color else R.color.x_text_color_1))
        textView.background = AppCompatResources.getDrawable(
            this,
            if (checked) R.drawable.text_earn_filter_tag_checked_bg else R.drawable.text_earn_filter_tag_no_checked_bg
        )
    }

    /** Chosen generator categories and tag names; [size] counts both. */
    data class MyAssetsFilterResult(
        val productType: MutableList<String> = mutableListOf(),
        val tags: MutableList<String> = mutableListOf()
    ) : Serializable {
        val size: Int
            get() = productType.size + tags.size

        fun copyOf() = MyAssetsFilterResult(productType.toMutableList(), tags.toMutableList())
    }

    /** What the holdings list opens the filter with: the current filter and a title. */
    data class MyAssetsFilterArgs(val filterResult: MyAssetsFilterResult?, val title: String) : Serializable

    /**
     * Returns the filter the screen finished with under "filterResult". Going back without a
     * result keeps the filter the screen was opened with.
     */
    class MyAssetsFilterOptionsContract : ActivityResultContract<MyAssetsFilterArgs, MyAssetsFilterResult?>() {
        private var opened: MyAssetsFilterResult? = null

        override fun createIntent(context: Context, input: MyAssetsFilterArgs): Intent {
            opened = input.filterResult
            return Intent(context, MyAssetsFilterActivity::class.java).putExtra(KEY_ARGS, input)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): MyAssetsFilterResult? =
            if (resultCode == Activity.RESULT_OK) {
                intent?.getSerializableExtra("filterResult") as MyAssetsFilterResult?
            } else opened
    }

    companion object {
        private const val KEY_ARGS = "args"
    }
}
