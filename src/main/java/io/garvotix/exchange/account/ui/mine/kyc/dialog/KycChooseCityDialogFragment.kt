/*
 * Shows a bottom sheet that loads the country list and lets the user pick one entry. onCreateView
 * checks the layout's required views, builds the binding and fetches the activity-scoped
 * SearchCountryViewModel. onViewCreated then starts the load and switches the EmptyLayout between
 * loading, content and error as LoadResult values arrive. Both calls rely on the fields that
 * onCreateView sets. Row taps and error retries go to CityPickerListener, which uses presenter and
 * searchCountryViewModel from this fragment.
 */
package io.garvotix.exchange.account.ui.mine.kyc.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.ascendex.exchange.R
import com.google.android.material.imageview.ShapeableImageView
import io.garvotix.exchange.account.adapter.SearchCountryAdapter
import io.garvotix.exchange.account.entity.Country
import io.garvotix.exchange.account.ui.countr.SearchCountryViewModel
import io.garvotix.exchange.account.ui.mine.info.InputTextWatcher
import io.garvotix.exchange.account.ui.mine.kyc.Kyc1AuthCallback
import io.garvotix.exchange.base.ui.BaseBottomSheetDialogFragment
import io.garvotix.exchange.databinding.DialogBottomChooseCityLayoutBinding
import io.garvotix.exchange.widget.EmptyLayout
import app.loadstate.LoadResult

class KycChooseCityDialogFragment : BaseBottomSheetDialogFragment() {

    lateinit var binding: DialogBottomChooseCityLayoutBinding

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Set in onCreateView before any use; obtained from the activity's ViewModelProvider, so the
     * fragment shares one instance with the activity.
     */
    lateinit var searchCountryViewModel: SearchCountryViewModel

    var presenter: Kyc1AuthCallback? = null

    /**
     * Created on first access and starts empty; rows arrive only from a successful load.
     */
    val adapter by lazy { SearchCountryAdapter(arrayListOf<Country>()) }
    /**
     * Holds the rows of the latest successful load; each success replaces its contents.
     */
    val cities = arrayListOf<Country>()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val parent: View = inflater.inflate(R.layout.dialog_bottom_choose_city_layout, container, false)
        // Tracks the id being checked, so the exception below names the first view that is absent.
        // iv_bg and tv3 are only checked for presence; they are not kept in the binding.
        var missingId = R.id.ed_search
        val edSearch = ViewBindings.findChildViewById<EditText>(parent, R.id.ed_search)
        if (edSearch != null) {
            missingId = R.id.empty_layout
            val emptyLayout = ViewBindings.findChildViewById<EmptyLayout>(parent, R.id.empty_layout)
            if (emptyLayout != null) {
                missingId = R.id.iv_bg
                if (ViewBindings.findChildViewById<ShapeableImageView>(parent, R.id.iv_bg) != null) {
                    missingId = R.id.iv_close
                    val ivClose = ViewBindings.findChildViewById<ImageView>(parent, R.id.iv_close)
                    if (ivClose != null) {
                        missingId = R.id.recycleView
                        val recycleView = ViewBindings.findChildViewById<RecyclerView>(parent, R.id.recycleView)
                        if (recycleView != null) {
                            missingId = R.id.tv3
                            if (ViewBindings.findChildViewById<TextView>(parent, R.id.tv3) != null) {
                                binding = DialogBottomChooseCityLayoutBinding(parent as ConstraintLayout, edSearch, emptyLayout, ivClose, recycleView)
                                searchCountryViewModel = ViewModelProvider(requireActivity()).get(SearchCountryViewModel::class.java)
                                return binding.root
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The load is started before observing, and each LoadResult it posts drives one of the
        // three branches below.
        searchCountryViewModel.loadCountryList()
        searchCountryViewModel.countryListData.observe(this, Observer<LoadResult<ArrayList<Country>>> { data ->
            if (data.isLoading) {
                binding.emptyLayout.showLoading()
            } else if (data.isSuccess) {
                binding.emptyLayout.showContent()
                cities.clear()
                // A success result with null data throws here.
                cities.addAll(data.data!!)
                // The adapter's data is cleared before the rows are added.
                adapter.data.clear()
                adapter.data.addAll(cities)
                adapter.notifyDataSetChanged()
            } else {//加载失败
                // The retry listener reloads the list, and the result passes back through this
                // same observer.
                binding.emptyLayout.showError(data.errorCode, data.errorMessage, CityPickerListener(this))
            }
        })
        binding.recycleView.layoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = RecyclerView.VERTICAL
        }
        binding.recycleView.adapter = adapter
        // A separate listener instance handles row taps; it only needs the fragment reference.
        adapter.setOnItemClickListener(CityPickerListener(this))
        // Mode 2 falls to the else branch, which casts to KycChooseCityDialogFragment and so
        // matches this fragment.
        binding.ivClose.setOnClickListener(DialogDismissClickListener(this, 2))
        binding.edSearch.addTextChangedListener(InputTextWatcher(this, 1))
    }
}
