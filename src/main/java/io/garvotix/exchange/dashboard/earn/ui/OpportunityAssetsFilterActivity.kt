package io.garvotix.exchange.dashboard.earn.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.callback2.DelegatingCallback
import com.chad.library.adapter.base.RowClickListener
import com.ascendex.exchange.R
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.dashboard.earn.entity.EarnFilterOptionsEntity
import io.garvotix.exchange.dashboard.earn.entity.Generator
import io.garvotix.exchange.dashboard.earn.entity.TagsCopy
import io.garvotix.exchange.dashboard.earn.ui.adapter.YieldGeneratorsAdapter
import io.garvotix.exchange.dashboard.earn.viewmodel.EarnViewModel
import io.garvotix.exchange.databinding.ActivityOpportunityAssetsFilterBinding
import app.auth.session.UserSession
import app.datetime.DensityUtils2
import java.io.Serializable

/**
 * Screen for editing a FilterResult. It takes the caller's copy from the "input" extra, shows
 * generators in a grid and tags as a row of TextViews, and updates filterResult in place as the
 * user taps them or flips the earning switch.
 */
class OpportunityAssetsFilterActivity : BaseActivity() {

    lateinit var binding: ActivityOpportunityAssetsFilterBinding
    lateinit var earnViewModel: EarnViewModel
    var filterResult: FilterResult? = null

    /**
     * Holds the first generator whose category matched filterResult.generator during the last
     * populate. It is null when no generator matched.
     */
    var checkedGenerator: Generator? = null

    lateinit var adapter: YieldGeneratorsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityOpportunityAssetsFilterBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }

        // A missing extra gives null here. The default that replaces it has an empty generator,
        // empty tags and showEarning set to true, so its count is 0 even for a logged-in user.
        val input = intent?.getSerializableExtra("input") as FilterResult?
        filterResult = input ?: FilterResult("", arrayListOf(), true, "")

        // 设置 RecyclerView 布局管理器，这里使用网格布局展示，每行展示 3 项
        val gridLayoutManager = GridLayoutManager(this, 3)
        binding.recyclerView.layoutManager = gridLayoutManager

        // 初始化 adapter 并设置到 RecyclerView
        adapter = YieldGeneratorsAdapter()
        binding.recyclerView.adapter = adapter

        //判断是否已经登录
        if (UserSession.instance.isLoggedIn) {
            binding.lineShowEaringAssets.visibility = View.VISIBLE
            binding.viewShowEaringAssets.visibility = View.VISIBLE
        } else {
            binding.lineShowEaringAssets.visibility = View.GONE
            binding.viewShowEaringAssets.visibility = View.GONE
            binding.switchEarning.isChecked = false
        }

        binding.xToolbar.onclick = OpportunityFilterClickListener(this, 0)
        binding.tvResetFilters.setOnClickListener(OpportunityFilterClickListener(this, 1))
        binding.btnApply.setOnClickListener(OpportunityFilterClickListener(this, 2))
        binding.switchEarning.setOnCheckedChangeListener { _, isChecked ->
            filterResult?.showEarning = isChecked
        }

        // A tap checks the generator and puts it, with its name, into filterResult.
        adapter.setOnItemClickListener(DelegatingCallback(this, 16))

        // This runs after the listener is attached. If the checked state changes, the listener
        // fires and writes the same value back into filterResult.
        binding.switchEarning.isChecked = filterResult?.showEarning == true

        earnViewModel = ViewModelProvider(this)[EarnViewModel::class.java]
        // Every successful emission rebuilds both the generator list and the tag views, so a
        // repeated load simply redraws the screen.
        earnViewModel.filterOptionsLiveData.observe(this) {
            updateLoading(it, true)
            if (it.isSuccess) {
                populateFilterOptions(it.data)
            }
        }
        earnViewModel.loadEarnFilterOptions()
    }

    /**
     * A null entity leaves the screen as it is. The list always starts with the "all" entry, whose
     * category is an empty string. The default filterResult has generator "", so that entry is the
     * one checked.
     */
    fun populateFilterOptions(filterOptionsEntity: EarnFilterOptionsEntity?) {
        filterOptionsEntity ?: return

        // 初始化 Generator 列表
        val generatorList = mutableListOf<Generator>()

        // 添加默认项
        val generator = Generator(
            "",
            getString(R.string.app_earn_all_opportunities_description),
            "svg_earn_opportunities",
            getString(R.string.app_opportunities_by_asset),
            ""
        )
        generatorList.add(generator)

        // 添加额外的 Generator
        generatorList.addAll(filterOptionsEntity.generators)

        // 查找匹配的生成器
        checkedGenerator =
            generatorList.firstOrNull { it.category.equals(filterResult!!.generator, true) }
        checkedGenerator?.checked = true

        // 将数据绑定到 adapter 并更新 UI
        adapter.setList(generatorList)

        // 初始化 TagsCopy 列表
        val tagsCopyList = mutableListOf<TagsCopy>()

        // 添加接口返回的标签数据
        val demoTags = filterOptionsEntity.tagsCopy
        // Server tags come first and the two logged-in-only tags are appended after them, so those
        // two are always last.
        if (!demoTags.isNullOrEmpty()) {
            tagsCopyList.addAll(demoTags)
        }

        // 如果用户已登录，添加其他选项
        if (UserSession.instance.isLoggedIn) {
            tagsCopyList.add(
                TagsCopy(
                    getString(R.string.app_dashboard_earn_owned_assets), checked = false
                )
            )
            tagsCopyList.add(
                TagsCopy(
                    getString(R.string.app_dashboard_earn_favorited), checked = false
                )
            )
        }

        // 设置 padding 的值
        val paddingVertical = DensityUtils2.dpToPx(8f) // 上下 padding
        // The right margin reuses the horizontal padding, so the gap between tags equals their
        // inner side padding.
        val paddingHorizontal = DensityUtils2.dpToPx(15f) // 左右 padding

        // 清除现有的标签
        binding.flowFilterOptions.removeAllViews()

        // 动态创建 TextView 并设置点击事件
        tagsCopyList.forEach { tag ->
            filterResult!!.tags?.let {
                // Tags are matched by their displayed text. A saved selection stays checked only
                // while the name it was stored under is still produced, and the logged-in tags use
                // localized strings.
                if (it.contains(tag.name)) tag.checked = true
            }

            // 创建 TextView
            val textView = TextView(this).apply {
                // 设置文本内容
                text = tag.name
                // 设置 margin
                layoutParams = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(0, 0, paddingHorizontal, 0) // 仅右端设置间距
                }
                // 设置 padding
                setPadding(
                    paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical
                )
                // 设置字体大小为 12sp
                textSize = 12f
            }

            // 应用样式
            applyTagStyle(textView, tag)

            // 设置点击事件
            // A tap adds the tag to filterResult's tags, or takes it out again.
            textView.setOnClickListener(RowClickListener(this, tag, 4, textView))

            // 将视图添加到 flowFilterOptions
            binding.flowFilterOptions.addView(textView)
        }

    }

    /**
     * The style depends only on tag.checked. Call this again after toggling the flag to refresh
     * the view.
     */
    fun applyTagStyle(textView: TextView, tag: TagsCopy) {
        textView.setTextColor(
            if (tag.checked) getColor(R.color.theme_color)
            else getColor(R.color.x_text_color_1)
        )

        textView.background = if (tag.checked) {
            AppCompatResources.getDrawable(this, R.drawable.text_earn_filter_tag_checked_bg)
        } else {
            AppCompatResources.getDrawable(this, R.drawable.text_earn_filter_tag_no_checked_bg)
        }
    }


    /**
     * It is Serializable so it can travel in Intent extras both into and out of the screen. Its
     * fields are vars because the screen mutates the received copy.
     */
    data class FilterResult(
        var generator: String?,
        var tags: MutableList<String>?,
        var showEarning: Boolean,
        var name: String?
    ) :
        Serializable {
        /**
         * Each active criterion counts as one. For example, generator "x", tags ["a","b"],
         * showEarning false and a logged-in user give 1 + 2 + 1 = 4. A null or empty generator
         * adds 0.
         */
        val count: Int
            get() {
                var count = if (generator.isNullOrEmpty()) 0 else 1
                tags?.let { count += it.size }
                if (!showEarning && UserSession.instance.isLoggedIn) count += 1
                return count
            }

        /**
         * Both fields must be non-null and empty, so null tags gives false. showEarning is not
         * considered here.
         */
        val isRest: Boolean
            get() = generator?.isEmpty() == true && tags?.isEmpty() == true

        /**
         * This holds only for a logged-in user who has turned the earning switch off.
         */
        val isFilterMyEarningAsset: Boolean
            get() = UserSession.instance.isLoggedIn && !showEarning

        /**
         * showEarning is left unchanged. If tags is null it stays null, and the clear is skipped.
         */
        fun reset() {
            generator = ""
            tags?.clear()
            name = ""
        }

    }


    /**
     * The "input" key must match the one onCreate reads, and "filterResult" must match the extra
     * put on the returned result.
     */
    class SelectFilterOptionsContract : ActivityResultContract<FilterResult, FilterResult?>() {
        override fun createIntent(context: Context, input: FilterResult): Intent {
            val intent = Intent(context, OpportunityAssetsFilterActivity::class.java)
            intent.putExtra("input", input)
            return intent
        }

        override fun parseResult(resultCode: Int, intent: Intent?): FilterResult? {
            val filterResult = intent?.getSerializableExtra("filterResult")
            // A result code other than RESULT_OK, or a missing extra, yields null rather than a
            // FilterResult.
            return if (resultCode == Activity.RESULT_OK && filterResult != null) {
                filterResult as FilterResult
            } else {
                null
            }
        }
    }
}
