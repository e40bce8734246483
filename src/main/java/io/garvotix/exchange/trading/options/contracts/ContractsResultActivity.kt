package io.garvotix.exchange.trading.options.contracts

import android.os.Bundle
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivityContractsResultBinding
import java.io.Serializable

/**
 * Result of an options purchase: what was bought and for how much. From here the user goes back,
 * tops up the options account, or continues to the positions of the contract's period.
 */
class ContractsResultActivity : BaseActivity() {

    lateinit var binding: ActivityContractsResultBinding

    var inputData: InputData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContractsResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        inputData = intent.getSerializableExtra(KEY_INPUT) as InputData?
        inputData?.let {
            binding.tvSummary.text = "${it.name} x ${it.quantity}  ${it.totalCost} USDT"
        }
        binding.ivBack.setOnClickListener(ContractsResultClickListener(this, 0))
        binding.btnDeposit.setOnClickListener(ContractsResultClickListener(this, 1))
        binding.btnContinue.setOnClickListener(ContractsResultClickListener(this, 2))
    }

    /**
     * The purchase shown: the contract's period, its name, the quantity and the total cost.
     */
    data class InputData(
        val period: String?,
        val name: String?,
        val quantity: String?,
        val totalCost: String?
    ) : Serializable

    companion object {
        const val KEY_INPUT = "inputData"
    }
}
