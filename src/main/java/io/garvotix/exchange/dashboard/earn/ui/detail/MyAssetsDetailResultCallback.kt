/*
 * Handles two kinds of results for MyAssetsDetailActivity: the outcome of a favorite toggle, and
 * the product chosen in the yield generator picker. onResult updates the star icon, its tag and a
 * toast only when the request succeeded, so a failure leaves the star unchanged. onActivityResult
 * makes the first checked product the current one and redraws the product view. A null selection,
 * as when the picker is cancelled, changes nothing.
 */
package io.garvotix.exchange.dashboard.earn.ui.detail

import androidx.activity.result.ActivityResultCallback
import com.ascendex.exchange.R
import io.garvotix.exchange.base.ui.ResultCallback
import io.garvotix.exchange.dashboard.earn.entity.EarnOpportunityListEntity
import io.garvotix.exchange.market.ui.favorite.util.FavoriteAction
import io.garvotix.exchange.market.ui.favorite.util.FavoriteResult
import toast.ToastUtils

/**
 * 文件描述 收藏动作与产品选择结果的回调处理
 */
class MyAssetsDetailResultCallback(private val activity: MyAssetsDetailActivity) : ActivityResultCallback<Any?>, ResultCallback<Any> {
    override fun onResult(result: Any) {
        // The cast expects a FavoriteResult and throws for any other type.
        result as FavoriteResult

        //  成功的时候更改点星 UI
        if (result.isSuccess) {
            if (result.action == FavoriteAction.ADD) {
                ToastUtils.showShort(activity.resources.getString(R.string.app_favorite_add_success))
                // The tag is what action 9 of MyAssetsDetailClickListener reads to decide between
                // add and remove, so it must stay in step with the icon.
                activity.binding.ivFavorite.tag = true
                activity.binding.ivFavorite.setImageResource(R.drawable.svg_favorite_dashboard_sel)
            } else {
                activity.binding.ivFavorite.tag = false
                ToastUtils.showShort(activity.resources.getString(R.string.app_favorite_remove_success))
                activity.binding.ivFavorite.setImageResource(R.drawable.svg_favorite_dashboard_nor)
            }
        }
    }

    override fun onActivityResult(selection: Any?) {
        // Null comes from parseResult when the picker ends without a tap.
        val result = selection as EarnOpportunityListEntity?
        if (result != null) {
            //过滤完毕之后即刻更改
            val selectProducts = result.products.filter { it.isChecked }
            // The picker returns only the tapped product, checked, so the first checked entry is
            // the user's choice.
            val product = selectProducts[0]
            activity.currentProduct = product
            product?.let { activity.updateProductView(it, activity.myAssetsListEntity!!) }
        }
    }
}
