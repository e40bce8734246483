/*
 * Handles every click on the asset detail screen of MyAssetsDetailActivity. Each instance is built
 * for one fixed actionType, and onClick branches on it. Actions read and write state held by the
 * activity, such as the current product, the asset entity, the total amount, the display mode and
 * its view bindings. Depending on the code, a click shows an info dialog, opens another screen,
 * launches the product picker, toggles the display mode, submits the compound setting or toggles
 * the favorite. Results from the picker and from the favorite request come back through
 * MyAssetsDetailResultCallback.
 */
package io.garvotix.exchange.dashboard.earn.ui.detail

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.api.EarnApi
import com.ascendex.exchange.R
import app.http.RetrofitFactory
import io.garvotix.exchange.balance.ui.wallet.DepositCoinActivity
import io.garvotix.exchange.dashboard.buysell.ActivityBuySellConvert
import io.garvotix.exchange.dashboard.buysell.BuySellFormat
import io.garvotix.exchange.dashboard.earn.ui.dialog.TiredSettingMyAssetsFragment
import io.garvotix.exchange.dashboard.earn.ui.redemption.RedemptionActivity
import io.garvotix.exchange.dashboard.entity.QuickTradeType
import io.garvotix.exchange.dashboard.myassets.AboutExposureFragment
import io.garvotix.exchange.market.ui.favorite.util.FavoriteAction
import io.garvotix.exchange.market.ui.favorite.util.FavoriteHelper
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import java.math.BigDecimal
import app.loadstate.LoadResult
import app.datetime.JsonRequestBody

/**
 * 文件描述 针对我的资产详情的所有点击操作
 */
class MyAssetsDetailClickListener(private val activity: MyAssetsDetailActivity, private val actionType: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (actionType) {
            0 -> {
                activity.finish()
            }

            1 -> {
                val title = activity.getString(R.string.app_dashboard_earn_available_balance)
                val content = activity.getString(R.string.app_dashboard_earn_available_balance_expain)
                val aboutExposureFragment = AboutExposureFragment.newInstance(title, content)
                aboutExposureFragment.show(activity.supportFragmentManager, "AboutExposureFragment")
            }

            2 -> {
                // The dialog title is taken from the compound title text already on screen, so the
                // two always match.
                val title = activity.binding.tvCompoundTitle.text.toString()
                val content = activity.getString(R.string.app_dashboard_earn_compound_mode)
                val aboutTiredSettingFragment = AboutExposureFragment.newInstance(title, content)
                aboutTiredSettingFragment.show(activity.supportFragmentManager, "AboutExposureFragment")
            }

            /* 购买产品快速购买 */
            3 -> {
                ActivityBuySellConvert.launch(activity, QuickTradeType.EARN,
                    activity.myAssetsListEntity?.baseAsset, activity.currentProduct?.productType)
            }

            /* 充币操作 */
            4 -> {
                DepositCoinActivity.start(activity, activity.myAssetsListEntity?.baseAsset)
            }

            /* 快速赎回操作 */
            5 -> {
                activity.myAssetsListEntity?.let { entity ->
                    val earnProducts = if (activity.earnAccountBalances.isNotEmpty()) {
                        activity.earnAccountBalances.filter {
                            it.baseAsset.equals(entity.covertAdapterItem().assetCode, true)
                        }
                    } else null
                    // The same converted adapter item is passed to RedemptionActivity together
                    // with the opportunity and the current product, under the key "inputData".
                    val event = RedemptionActivity.InputData(entity.covertAdapterItem(), activity.opportunityEntity, activity.currentProduct, earnProducts?.firstOrNull()?.earnProducts)
                    val intent = android.content.Intent(activity, RedemptionActivity::class.java)
                    intent.putExtra("inputData", event)
                    activity.startActivity(intent)
                }
            }

            /* 产品选择 */
            6 -> {
                activity.opportunityEntity?.run {
                    // Before the picker opens, only products whose asset equals the current
                    // product's asset, ignoring case, are ticked, so the picker shows the current
                    // choice.
                    products.forEach { item ->
                        item.isChecked = item.asset.equals(activity.currentProduct?.asset, true)
                    }
                    // The picker launches only when both the opportunity and the asset entity are
                    // present; otherwise the click does nothing.
                    activity.myAssetsListEntity?.let {
                        val inputData = MyAssetYieldGeneratorSelectActivity.InputData(this, it)
                        activity.generatorSelectLauncher.launch(inputData)
                    }
                }
            }

            /* 切换显示模式并刷新 */
            7 -> {
                // Flips 0 to 1 and any other value to 0, then redraws the asset view and, when a
                // product is selected, the product view.
                activity.displayMode = if (activity.displayMode == 0) {
                    1
                } else 0

                activity.updateAssetView(activity.myAssetsListEntity)

                if (activity.currentProduct != null) {
                    activity.updateProductView(activity.currentProduct!!, activity.myAssetsListEntity!!)
                }

            }

            /* 复利设置 */
            8 -> {
                /* 总资产大于 0 时才提交复利设置 */
                if (DecimalUtil.getSafeDouble(activity.totalAmount) > 0) {
                    // The request is sent only when the total amount is above zero. The switch
                    // state is read at click time.
                    activity.currentProduct?.let {
                        val viewModel = activity.earnViewModel
                        val asset = it.asset
                        val checked = activity.binding.switchCompound.isChecked
                        // The live data is reset to a fresh LoadResult before the request, so
                        // observers see a new load start.
                        viewModel.assetCompoundLiveData.value = LoadResult<Any>()
                        val map = HashMap<String, Any>()
                        map["asset"] = asset
                        map["isCompound"] = checked
                        // Sends the JSON body {"asset": ..., "isCompound": ...}. The call runs on
                        // the IO scheduler, and its result is delivered on the main thread into
                        // assetCompoundLiveData.
                        RetrofitFactory.create(EarnApi::class.java).updateAssetCompound(JsonRequestBody.create(map))
                            .compose(RxSchedulersHelper.io_main())
                            .subscribe(viewModel.createObserver(viewModel.assetCompoundLiveData))
                    }
                }
                // This runs even when nothing was submitted. It recomputes the estimated APR label
                // locally from the switch state.
                activity.currentProduct?.let {
                    activity.myAssetsProduct?.let { myAssetsProduct ->
                        val originAsset = myAssetsProduct.amount
                        // Fiat value is the held amount times priceInUSDT. For example, 2 × 1500
                        // gives 3000, which is formatted and then divided by divideByRateTwoDp
                        // before getRealApy applies the compound flag.
                        val fiatValue = DecimalUtil.mulForBigDecimal(originAsset, activity.myAssetsListEntity?.priceInUSDT)
                        val baseAssetFeative = DecimalUtil.formatSmallDecimal2(fiatValue.toDouble())
                        val calculateApr = BuySellFormat
                            .divideByRateTwoDp(BigDecimal(baseAssetFeative))
                        val estAprValue: Double = myAssetsProduct.getRealApy(calculateApr, activity.binding.switchCompound.isChecked)
                        // Builds the label "productName - apr estText" shown as the product name.
                        val estTips = androidx.room.AppHelpers.joinFive(
                            it.productName, " - ", DecimalUtil.formatEstAprValue(estAprValue), " ",
                            activity.getString(R.string.app_earn_compound_est_apr)
                        )
                        activity.binding.tvProductName.text = estTips
                        activity.binding.tvEstApr.text = DecimalUtil.formatEstAprValue(estAprValue)
                    }
                }
            }

            /* 收藏产品 */
            9 -> {
                activity.myAssetsListEntity?.let {
                    // The favorite state lives in ivFavorite.tag. A tag of true means the asset is
                    // already a favorite, so the click removes it; any other tag value, including
                    // null, adds it.
                    val favoriteAction: FavoriteAction = if (activity.binding.ivFavorite.tag == true) FavoriteAction.REMOVE else FavoriteAction.ADD
                    FavoriteHelper.changeFavoriteAsset(it.baseAsset, favoriteAction)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(activity.createObserver(MyAssetsDetailResultCallback(activity), true, false))
                }
            }

            //总收益余额说明
            10 -> {
                // Like action 2, the title comes from the on-screen heading, here the total
                // earning title.
                val title = activity.binding.tvTotalEarningTitle.text.toString()
                val content = activity.getString(R.string.app_dashboard_earn_total_earning_balance)
                val aboutExposureFragment = AboutExposureFragment.newInstance(title, content)
                aboutExposureFragment.show(activity.supportFragmentManager, "AboutExposureFragment")
            }

            else -> {
                //需要显示阶梯利率tips
                if (activity.currentProduct?.tieredSettings.isNullOrEmpty()) {
                    //显示？的tip  或者显示通用的回复
                    val estTitle = activity.getString(R.string.app_dashboard_earn_est)
                    // This branch runs when the product has no tiered settings (null or empty),
                    // and shows the generic estimated APY explanation.
                    val estDesc = activity.getString(R.string.app_dashboard_earn_est_apy)
                    val aboutExposureFragment = AboutExposureFragment.newInstance(estTitle, estDesc)
                    aboutExposureFragment.show(activity.supportFragmentManager, "AboutExposureFragment")
                } else {
                    // The tiered branch values the total amount in fiat as totalAmount ×
                    // priceInUSDT, formatted the same way as in action 8.
                    val assetValue = DecimalUtil.mulForBigDecimal(activity.totalAmount, activity.myAssetsListEntity?.priceInUSDT).toDouble()
                    val fiatValue = DecimalUtil.formatSmallDecimal2(assetValue)
                    // Only the first base asset of the current product is passed to the tips
                    // dialog.
                    val baseAsset = activity.currentProduct?.baseAssets?.get(0)?.asset!!
                    val inputData = TiredSettingMyAssetsFragment.InputData(
                        activity.currentProduct,
                        fiatValue!!,
                        activity.myAssetsProduct?.extra?.isCompound == true
                    )
                    // The fragment reads the keys "baseAsset" and "tieredSetting"; the setting
                    // carries the product, the fiat value and whether compounding is on.
                    val bundle = Bundle()
                    val myAssetsTips = TiredSettingMyAssetsFragment()
                    bundle.putString("baseAsset", baseAsset)
                    bundle.putParcelable("tieredSetting", inputData)
                    myAssetsTips.arguments = bundle
                    myAssetsTips.show(activity.supportFragmentManager, "AboutTiredSettingFragment")
                }
            }
        }
    }
}
