/*
 * Serves the country picker in two roles. As the retry handler on the error view, a click reloads
 * the country list through the fragment's ViewModel. As the list click handler, it hands the
 * tapped Country to the presenter's activity and dismisses the dialog.
 */
package io.garvotix.exchange.account.ui.mine.kyc.dialog

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import io.garvotix.exchange.account.entity.Country
import io.garvotix.exchange.widget.ViewClickListener

/**
 * 选择城市监听器
 */
class CityPickerListener(private val fragment: KycChooseCityDialogFragment) : ViewClickListener, OnItemClickListener {
    override fun onClick(v: View) {
        fragment.searchCountryViewModel.loadCountryList()
    }

    override fun onItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        val country = baseQuickAdapter.data[i] as Country
        // If presenter or its activity is null, the choice is dropped, but the dialog still
        // closes.
        fragment.presenter?.activity?.selectCountry(country)
        fragment.dismiss()
    }
}
