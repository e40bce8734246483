package io.garvotix.exchange.dashboard.earn

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContract
import androidx.recyclerview.widget.LinearLayoutManager
import app.register.reset.ClickDispatcher
import com.ascendex.exchange.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.dashboard.earn.entity.ProductTypeEntity
import io.garvotix.exchange.databinding.ActivityChooseStakingBinding
import io.garvotix.exchange.utils.DecimalUtil
import java.io.Serializable

/**
 * Lets the user pick one product type (yield generator) of an earn product. The current one,
 * matched by its name, carries a check mark; a tap returns the tapped type.
 */
class ChooseStakingActivity : BaseActivity() {

    lateinit var binding: ActivityChooseStakingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChooseStakingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val input = intent.getSerializableExtra(KEY_INPUT) as ChooseStakingContracts.InputData?

        // ClickDispatcher closes this screen for any kind it does not know.
        binding.ivBack.setOnClickListener(ClickDispatcher(this, DEFAULT_CODE))

        val adapter = object : BaseQuickAdapter<ProductTypeEntity, BaseViewHolder>(R.layout.item_earn_generator_product_row) {
            override fun convert(holder: BaseViewHolder, item: ProductTypeEntity) {
                holder.setText(R.id.tv_product_name, item.productType)
                holder.setText(R.id.tv_product_desc, item.defiProductName)
                holder.setText(R.id.tv_apy, DecimalUtil.formatEstAprValue(item.apy))
                holder.getView<View>(R.id.iv_check).visibility =
                    if (item.productType == input?.current) View.VISIBLE else View.INVISIBLE
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        adapter.setList(input?.list ?: emptyList())
        adapter.setOnItemClickListener { _, _, position ->
            setResult(Activity.RESULT_OK, Intent().putExtra(KEY_OUTPUT, adapter.getItem(position) as android.os.Parcelable))
            finish()
        }
    }

    /** Input: the product types and the name of the current one. Output: the chosen type, or null. */
    class ChooseStakingContracts : ActivityResultContract<ChooseStakingContracts.InputData, ProductTypeEntity?>() {

        data class InputData(val list: List<ProductTypeEntity>, val current: String) : Serializable

        override fun createIntent(context: Context, input: InputData): Intent =
            Intent(context, ChooseStakingActivity::class.java).putExtra(KEY_INPUT, input)

        override fun parseResult(resultCode: Int, intent: Intent?): ProductTypeEntity? =
            if (resultCode == Activity.RESULT_OK) intent?.getParcelableExtra(KEY_OUTPUT) else null
    }

    companion object {
        /** A ClickDispatcher kind it has no branch for, which closes the screen. */
        const val DEFAULT_CODE = -1
        private const val KEY_INPUT = "input"
        private const val KEY_OUTPUT = "out"
    }
}
