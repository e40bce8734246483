/*
 * Handles taps on the earn preview screen, with the `action` code passed at construction choosing
 * what a tap does. Most codes open a terms page, an asset editor, close the screen, or show an
 * explanation dialog whose text depends on the activity's `inputData`. Code 2 builds deposit
 * requests into the activity's shared `requests` list. It then sends them either as one batched
 * JSON call or through `earnViewModel.depositAll`. The compound-mode switch state is copied into
 * every request and into the tiered-settings dialog.
 */
package io.garvotix.exchange.dashboard.earn.ui.checkout.preview

import android.view.View
import androidx.room.AppHelpers
import app.api.EarnApi
import app.datetime.JsonUtils
import app.datetime.JsonRequestBody
import com.ascendex.exchange.R
import io.garvotix.exchange.core.configcache.WebLinks
import io.garvotix.exchange.dashboard.earn.entity.DepositParams
import io.garvotix.exchange.dashboard.earn.entity.MultipleAssets
import io.garvotix.exchange.dashboard.earn.ui.dialog.AboutTiredSettingFragment
import io.garvotix.exchange.dashboard.earn.ui.eligibility.EditEligibleAssetsActivity
import io.garvotix.exchange.dashboard.myassets.AboutExposureFragment
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.RxSchedulersHelper
import java.math.BigDecimal

class PreviewClickListener(val activity: EarnPreviewActivity, private val action: Int):
  View.OnClickListener {
  override fun onClick(v: View?) {
    when (action) {
      0 -> WebLinks.openTermsAndConditions(activity)
      1 -> {
        val inputData = activity.inputData
        inputData?.balanceList?.let {
          // Opens the eligible-asset editor only when a balance list exists; otherwise the tap
          // does nothing.
          activity.editLauncher.launch(EditEligibleAssetsActivity.InputData(it))
        }
      }
      2 -> {
        // Disabled before any request is built; nothing in this listener turns it back on.
        activity.binding.confirmButton.isEnabled = false
        val defAssets = activity.inputData?.defAssets
        if (defAssets.isNullOrEmpty()) {
          // The list is replaced on each tap, so requests from an earlier tap are not sent again.
          activity.requests = arrayListOf()
          // Only balances the user left checked become deposits.
          val editeEligbleAsset = activity.inputData?.balanceList?.filter {
            it.product.isChecked
          }
          editeEligbleAsset?.forEach {
            if ("ASD-S".equals(it.product.asset, true)) {
              // ASD-S deposits its cash and margin balances as separate requests
              if (BigDecimal(it.product.availableCash) >= BigDecimal(it.product.minDepositAmt)) {
                val request = DepositParams(it.product.asset, it.product.availableCash, null, "Cash", activity.binding.scCompoundMode.isChecked, null)
                activity.requests.add(request)
              }
              if (BigDecimal(it.product.availableMargin) >= BigDecimal(it.product.minDepositAmt)) {
                val request = DepositParams(it.product.asset, it.product.availableMargin, null, "Margin", activity.binding.scCompoundMode.isChecked, null)
                activity.requests.add(request)
              }
            } else {
              var multipleBaseAss: ArrayList<MultipleAssets>? = null
              if ("KAVA-USDX".equals(it.product.asset, true)) {
                // The second base asset's amount is `amount` divided by the pool conversion rate
                // to 10 decimals, e.g. 100 at rate 4 gives 25. The product must list at least two
                // base assets.
                val ratio = DecimalUtil.div(it.amount, activity.poolBalance?.conversionRate, 10)
                val firstAss = it.product.baseAssetList[0].asset
                val secondAss = it.product.baseAssetList[1].asset
                multipleBaseAss = arrayListOf(MultipleAssets(firstAss, it.amount), MultipleAssets(secondAss, ratio!!))
              }
              val request = DepositParams(it.product.asset, it.amount, null, "Cash", activity.binding.scCompoundMode.isChecked, multipleBaseAss)
              activity.requests.add(request)
            }
          }
          // With more than one request, the whole list is serialized to JSON and sent in one
          // `depositEarnList` call, whose result goes to `earnDepositAllLiveData`. With zero or
          // one request, the list goes to `depositAll`.
          if (activity.requests.size > 1) {
            with(activity.earnViewModel) {
              val earnDepositAllLiveData = earnDepositAllLiveData
              AppHelpers.serviceWithLoading(earnDepositAllLiveData, EarnApi::class.java)
                  .depositEarnList(JsonRequestBody.jsonBody(JsonUtils.toJson2(activity.requests)))
                  .compose(RxSchedulersHelper.io_main()).compose(RxSchedulersHelper.ObsHandHttpResult())
                  .subscribe(createObserver(earnDepositAllLiveData))
            }
          } else {
            activity.earnViewModel.depositAll(activity.requests)
          }
        } else {
          // Builds exactly one request from the input's amount and account category. Both are
          // force-unwrapped, so a null amount or category throws.
          activity.inputData?.opportunityProduct?.let { opportunityProduct ->
            activity.requests = arrayListOf()
            val asset = opportunityProduct.asset
            val amount = activity.inputData!!.amount!!
            val category = activity.inputData!!.accountCategory!!
            var multipleBaseAss: ArrayList<MultipleAssets>? = null
            // Splits the deposit across the first two base assets, in the same way as the
            // KAVA-USDX case above.
            if (opportunityProduct.isMultipleBaseAssets) {
              val ratio = DecimalUtil.div(amount, activity.poolBalance?.conversionRate, 10)
              val firstAss = opportunityProduct.baseAssets[0].asset
              val secondAss = opportunityProduct.baseAssets[1].asset
              multipleBaseAss = arrayListOf(MultipleAssets(firstAss, amount), MultipleAssets(secondAss, ratio!!))
            }
            val request = DepositParams(asset, amount, null, category, activity.binding.scCompoundMode.isChecked, multipleBaseAss)
            activity.requests.add(request)
            activity.earnViewModel.depositAll(activity.requests)
          }
        }
      }
      // Codes 3 and 4 both just close the screen.
      3 -> activity.finish()
      4 -> activity.finish()
      5 -> {
        AboutExposureFragment.newInstance(activity.getString(R.string.app_dashboard_earn_yield_generator),
          activity.getString(R.string.app_dashboard_earn_yield_generator_explain))
            .show(activity.supportFragmentManager, "AboutExposureFragment")
      }
      6 -> {
        val inputData = activity.inputData
        inputData?.let {
          // Picks the tip text: the staking reward text when there are no `defAssets`, otherwise
          // the kava or single-asset text by `isMultipleBaseAssets`. A null `opportunityProduct`
          // makes the `!!` throw.
          val stackingTip = if (it.defAssets.isNullOrEmpty()) {
            activity.getString(R.string.app_dashboard_earn_stacking_reward)
          } else {
            if (it.opportunityProduct?.isMultipleBaseAssets!!) {
              activity.getString(R.string.app_dashboard_earn_reward_explain_kava)
            } else {
              activity.getString(R.string.app_dashboard_earn_reward_explain_one_choose_enough)
            }
          }
          AboutExposureFragment.newInstance(
            activity.getString(R.string.app_stacking_reward),
            stackingTip
          ).show(activity.supportFragmentManager, "AboutExposureFragment")
        }

      }
      7 -> {
        val inputData = activity.inputData
        inputData?.let {
          // Without `defAssets`, a plain average-APY explanation is shown.
          if (it.defAssets.isNullOrEmpty()) {
            AboutExposureFragment.newInstance(activity.getString(R.string.app_dashboard_earn_avg_apy),
              activity.getString(R.string.app_dashboard_earn_Avg_APY))
                .show(activity.supportFragmentManager, "AboutExposureFragment")
          } else {
            // The tiered-settings dialog opens only when the product has tiered settings and
            // `opportunityEntity` is present; otherwise the tap shows nothing. It receives the
            // earning, price, amount and the current compound-mode state.
            if (!it.opportunityProduct?.tieredSettings.isNullOrEmpty()) {
              inputData.opportunityEntity?.let { product ->
                val data = AboutTiredSettingFragment.InputData(it.opportunityProduct,
                  it.earning, product.opportunityAsset.price, it.amountValue, true, activity.binding.scCompoundMode.isChecked)
                AboutTiredSettingFragment.newInstance(product.opportunityAsset.asset, data)
                    .show(activity.supportFragmentManager, "AboutExposureFragment")
              }
            }

          }
        }
      }
      // Code 8 explains compound mode; any code not matched above shows the redemption-period
      // explanation.
      8 -> AboutExposureFragment.newInstance(activity.getString(R.string.app_staking_compound_mode),
        activity.getString(R.string.app_dashboard_earn_on_compound_mode))
          .show(activity.supportFragmentManager, "AboutExposureFragment")
      else -> AboutExposureFragment.newInstance(activity.getString(R.string.defi_product_detail_circle),
        activity.getString(R.string.app_qew_redemption_period_content))
          .show(activity.supportFragmentManager, "AboutExposureFragment")
    }
  }
}
