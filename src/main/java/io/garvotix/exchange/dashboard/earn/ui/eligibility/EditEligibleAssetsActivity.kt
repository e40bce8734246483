package io.garvotix.exchange.dashboard.earn.ui.eligibility

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import androidx.recyclerview.widget.LinearLayoutManager
import app.callback2.DelegatingCallback
import com.ascendex.exchange.R
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.dashboard.earn.entity.EligibleAssetsAvgParams
import io.garvotix.exchange.dashboard.earn.ui.adapter.EligibleAssetsAdapter
import io.garvotix.exchange.databinding.ActivityEditEligibleAssetsBinding
import java.io.Serializable

/**
 * Chooses which of the user's eligible assets take part in "earn with all assets". At least one
 * asset stays checked. Opened through EditEligibleAssetsContact; the edited list comes back.
 */
class EditEligibleAssetsActivity : BaseActivity() {

    lateinit var binding: ActivityEditEligibleAssetsBinding

    var inputData: InputData? = null

    /** What goes back to the caller: the same list with the new checked states. */
    val output: InputData?
        get() = inputData

    val editEligibleAssetAdapter = EligibleAssetsAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditEligibleAssetsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        inputData = intent.getSerializableExtra(KEY_INPUT) as InputData?

        binding.ivBack.setOnClickListener(EditEligibleAssetsClickListener(this, 0))
        binding.btnConfirm.setOnClickListener(EditEligibleAssetsClickListener(this, 1))
        binding.ivInfo.setOnClickListener(EditEligibleAssetsClickListener(this, 2))

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = editEligibleAssetAdapter
        editEligibleAssetAdapter.setOnItemClickListener(DelegatingCallback(this, 20))

        val data = inputData?.data ?: mutableListOf()
        editEligibleAssetAdapter.setList(data)
        binding.selectNumText.text = String.format(
            getString(R.string.app_qew_elligible_select_num),
            data.count { it.product.isChecked },
            data.size
        )
        updateSelectedAssets(data.filter { it.product.isChecked })
    }

    /** Confirm is possible while at least one asset is checked. */
    fun updateSelectedAssets(selected: List<EligibleAssetsAvgParams>) {
        binding.btnConfirm.isEnabled = selected.isNotEmpty()
    }

    /** The eligible assets with their checked state. */
    class InputData(var data: MutableList<EligibleAssetsAvgParams>) : Serializable

    class EditEligibleAssetsContact : ActivityResultContract<InputData, InputData?>() {
        override fun createIntent(context: Context, input: InputData): Intent =
            Intent(context, EditEligibleAssetsActivity::class.java).putExtra(KEY_INPUT, input)

        override fun parseResult(resultCode: Int, intent: Intent?): InputData? =
            if (resultCode == Activity.RESULT_OK) intent?.getSerializableExtra(KEY_OUTPUT) as InputData? else null
    }

    companion object {
        const val KEY_INPUT = "input"
        const val KEY_OUTPUT = "out"
    }
}
