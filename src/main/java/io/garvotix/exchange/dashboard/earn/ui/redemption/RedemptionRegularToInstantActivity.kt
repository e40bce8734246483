package io.garvotix.exchange.dashboard.earn.ui.redemption

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.ascendex.exchange.R
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.dashboard.earn.entity.EarnMyAssetsItemConvert
import io.garvotix.exchange.dashboard.earn.entity.EarnOpportunityListEntity
import io.garvotix.exchange.dashboard.earn.entity.Redemption
import io.garvotix.exchange.dashboard.earn.viewmodel.EarnViewModel
import io.garvotix.exchange.databinding.ActivityRedemptionRegularToInstantBinding
import io.garvotix.exchange.utils.DecimalUtil
import java.io.Serializable

/**
 * Turns a pending regular redemption into an instant one. Reads [InputData] under "inputData".
 * When it arrives without the redemption itself (from the result screen), the pending one with
 * the same requestId is looked up in the user's earn assets.
 */
class RedemptionRegularToInstantActivity : BaseActivity() {

    lateinit var binding: ActivityRedemptionRegularToInstantBinding
    lateinit var earnViewModel: EarnViewModel

    var inputData: InputData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRedemptionRegularToInstantBinding.inflate(layoutInflater)
        setContentView(binding.root)
        earnViewModel = ViewModelProvider(this).get(EarnViewModel::class.java)
        inputData = intent.getSerializableExtra("inputData") as InputData?

        binding.btnConfirm.setOnClickListener(RedemptionInstantClickListener(this, 0))
        binding.ivBack.setOnClickListener(RedemptionInstantClickListener(this, 1))

        earnViewModel.earnRedeemLiveData.observe(this) { result ->
            updateLoading(result, true)
            if (result.isSuccess) {
                finish()
            }
        }
        earnViewModel.earnMyAssetsLiveData.observe(this) { result ->
            if (!result.isSuccess) return@observe
            val items = result.data as? List<*> ?: return@observe
            val requestId = inputData?.requestId
            val found = items.filterIsInstance<EarnMyAssetsItemConvert>()
                .flatMap { it.redemption ?: emptyList() }
                .filterIsInstance<Redemption>()
                .firstOrNull { it.requestId == requestId }
            inputData?.redemption = found
            showRedemption()
        }

        if (inputData?.redemption == null && !inputData?.requestId.isNullOrEmpty()) {
            earnViewModel.loadAllEarnMyAssetsData()
        }
        showRedemption()
    }

    /** Amount, instant fee and what arrives, from the product's instantRedemptionFee rate. */
    private fun showRedemption() {
        val data = inputData
        val redemption = data?.redemption
        binding.btnConfirm.isEnabled = redemption != null
        binding.tvError.visibility = if (redemption == null && earnViewModel.earnMyAssetsLiveData.value?.isSuccess == true) {
            binding.tvError.setText(R.string.dashboard_redemption_not_found)
            View.VISIBLE
        } else View.GONE
        val asset = data?.assets ?: ""
        val amount = DecimalUtil.getSafeDouble(redemption?.amount)
        val product = data?.opportunityEntity?.products?.firstOrNull { it.asset.equals(data.productAsset, true) }
        val fee = amount * DecimalUtil.getSafeDouble(product?.instantRedemptionFee)
        binding.tvAmount.text = "${redemption?.amount ?: "--"} $asset"
        binding.tvFee.text = "${DecimalUtil.formatSmallDecimal2(fee)} $asset"
        binding.tvReceiveAmount.text = "${DecimalUtil.formatSmallDecimal2(amount - fee)} $asset"
    }

    /**
     * The pending redemption (may be null), its base asset, the product asset it came from, the
     * opportunity holding that product and the redemption's requestId.
     */
    data class InputData(
        var redemption: Redemption?,
        val assets: String,
        val productAsset: String,
        val opportunityEntity: EarnOpportunityListEntity?,
        val requestId: String
    ) : Serializable
}
