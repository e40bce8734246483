/*
 * Shows the products of an earn opportunity as a list and returns the one the user taps to the
 * caller. A caller starts it through YieldGeneratorSelectContract, which puts a serialized
 * InputData under "input". onCreate reads that back and gives it to the adapter as both the
 * current selection and the list source. On an item click, the tapped product alone, marked
 * checked, is wrapped with the opportunity's asset and returned under "filterResult" with
 * RESULT_OK. parseResult turns that extra back into the entity, or gives null for any other
 * outcome.
 */
package io.garvotix.exchange.dashboard.earn.ui.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import androidx.recyclerview.widget.LinearLayoutManager
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.dashboard.earn.entity.EarnMyAssetsListEntity
import io.garvotix.exchange.dashboard.earn.entity.EarnOpportunityListEntity
import io.garvotix.exchange.dashboard.earn.ui.EarnClickDispatcher
import io.garvotix.exchange.dashboard.earn.ui.adapter.MyAssetsDetailGeneratorFilterAdapter
import io.garvotix.exchange.databinding.ActivityAssetsDetailFilterBinding
import java.io.Serializable

/**
 * 选择收益产品
 */
class MyAssetYieldGeneratorSelectActivity : BaseActivity() {

    private lateinit var binding: ActivityAssetsDetailFilterBinding
    private var inputData: InputData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAssetsDetailFilterBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)

        // Null when the screen is started without the "input" extra; the adapter then gets no list
        // and no selection.
        inputData = intent?.getSerializableExtra("input") as InputData?

        val linearLayoutManager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = linearLayoutManager

        val adapter = MyAssetsDetailGeneratorFilterAdapter()
        binding.recyclerView.adapter = adapter

        inputData?.let {
            // The adapter receives the whole InputData as its selection, not a single product.
            adapter.selectedProduct = it
            adapter.setList(it.opportunityEntity.products)
        }

        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            // Marked checked because MyAssetsDetailResultCallback keeps only checked products from
            // the returned list.
            item.isChecked = true
            // The returned entity holds only the tapped item, so the caller never sees the other
            // products.
            val earnOpportunityListEntity = EarnOpportunityListEntity(listOf(item), inputData!!.opportunityEntity.opportunityAsset)
            val intent = Intent().apply {
                putExtra("filterResult", earnOpportunityListEntity)
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        binding.toolbar.onclick = EarnClickDispatcher(this@MyAssetYieldGeneratorSelectActivity, 3)
    }

    /**
     * Serializable so it can travel as an intent extra; Java serialization needs both wrapped
     * entities to be serializable as well.
     */
    data class InputData(val opportunityEntity: EarnOpportunityListEntity, val myAssetsListEntity: EarnMyAssetsListEntity) : Serializable

    class YieldGeneratorSelectContract : ActivityResultContract<InputData, EarnOpportunityListEntity>() {
        override fun createIntent(context: Context, input: InputData): Intent {
            return Intent(context, MyAssetYieldGeneratorSelectActivity::class.java).apply {
                putExtra("input", input)
            }
        }

        /**
         * Returns null when the picker is closed without a tap or the "filterResult" extra is
         * missing, so callers must handle null.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): EarnOpportunityListEntity? {
            val result = intent?.getSerializableExtra("filterResult")
            return if (resultCode == Activity.RESULT_OK && result != null) {
                result as EarnOpportunityListEntity
            } else null
        }
    }

    companion object {
        const val DEFAULT_REQUEST_CODE = 0
    }
}
