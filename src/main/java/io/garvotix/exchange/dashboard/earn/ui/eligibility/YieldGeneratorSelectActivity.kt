/*
 * Lets the user pick one product of an EarnOpportunityListEntity. The nested contract puts the
 * entity in the launch intent under "input". The activity lists the entity's products. A row tap
 * sends the same entity back under "filterResult" with only the tapped product checked. The
 * contract then turns the reply into that entity, or null.
 */
package io.garvotix.exchange.dashboard.earn.ui.eligibility

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContract
import androidx.recyclerview.widget.LinearLayoutManager
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.dashboard.earn.entity.EarnOpportunityListEntity
import io.garvotix.exchange.dashboard.earn.ui.adapter.YieldGeneratorFilterAdapter
import io.garvotix.exchange.databinding.ActivityAssetsDetailFilterBinding

class YieldGeneratorSelectActivity : BaseActivity() {

    private lateinit var binding: ActivityAssetsDetailFilterBinding
    private var entity: EarnOpportunityListEntity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAssetsDetailFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra leaves entity null, and the list stays empty.
        entity = intent?.getSerializableExtra("input") as EarnOpportunityListEntity?

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        val adapter = YieldGeneratorFilterAdapter()
        binding.recyclerView.adapter = adapter
        entity?.let { adapter.setList(it.products) }
        // A row click returns the entity that was passed in, with the tapped product alone
        // checked (callers take the first checked one), under "filterResult", with RESULT_OK.
        adapter.setOnItemClickListener { _, _, position ->
            entity?.products?.forEachIndexed { index, product -> product.isChecked = index == position }
            val data = Intent()
            data.putExtra("filterResult", entity)
            setResult(RESULT_OK, data)
            finish()
        }

        // Closing from the toolbar sets no result, so the caller gets RESULT_CANCELED and the
        // contract yields null.
        binding.toolbar.onclick = View.OnClickListener {
            finish()
        }
    }

    class YieldGeneratorSelectContract : ActivityResultContract<Any, Any?>() {
        override fun createIntent(context: Context, input: Any): Intent {
            val intent = Intent(context, YieldGeneratorSelectActivity::class.java)
            // Any input other than an EarnOpportunityListEntity throws ClassCastException here,
            // when the launch is made.
            intent.putExtra("input", input as EarnOpportunityListEntity)
            return intent
        }

        /**
         * Returns null for any code other than RESULT_OK, or when "filterResult" is absent.
         * Otherwise it returns the extra cast to EarnOpportunityListEntity.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Any? {
            val data = intent?.getSerializableExtra("filterResult")
            return when (resultCode) {
                Activity.RESULT_OK -> {
                    if (data == null) {
                        null
                    } else {
                        data as EarnOpportunityListEntity
                    }
                }
                else -> null
            }
        }
    }

}
