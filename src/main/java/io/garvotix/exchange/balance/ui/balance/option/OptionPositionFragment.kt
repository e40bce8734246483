/*
 * Lists the user's open option positions from a BalanceViewModel owned by the fragment two levels
 * up. loadPositions sends the request, and BalanceOptionsObserver delivers the outcome into
 * optionsState. The observer registered in onViewCreated then fills the list or shows the empty or
 * error state. It also pushes the open contract count and total PnL into the parent
 * OptionBalanceFragment, then posts a parent update. Both the cast to OptionBalanceFragment and
 * the grandparent lookup assume this exact nesting.
 */
package io.garvotix.exchange.balance.ui.balance.option

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.WalletApi
import app.auth.session.UserSession
import app.datetime.JsonRequestBody
import com.ascendex.exchange.R
import dispatch.UiActionTask
import io.garvotix.exchange.account.ui.invite.activity.FunctionObserver
import io.garvotix.exchange.balance.entity.OptionPosition
import io.garvotix.exchange.balance.ui.balance.viewmodel.BalanceOptionsObserver
import io.garvotix.exchange.balance.ui.balance.viewmodel.BalanceViewModel
import io.garvotix.exchange.base.entity.BaseOptionsHttpResult
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.databinding.BaseFmListLayoutBinding
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.RxSchedulersHelper
import org.json.JSONException
import org.json.JSONObject

class OptionPositionFragment : BaseFragment() {

    /**
     * Both lateinit fields are set in onCreateView. loadPositions reads balanceViewModel, so
     * calling it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: BaseFmListLayoutBinding
    lateinit var balanceViewModel: BalanceViewModel

    private val adapter by lazy { OptionPosAdapter() }

    companion object {

        // Requests the current user's option positions; the result is delivered to optionsState
        fun loadPositions(fragment: OptionPositionFragment) {
            // The request is a JSON envelope holding the HTTP method, the API path and params.uid
            // taken from the current session. The loading state is tied to optionsState.
            val viewModel = fragment.balanceViewModel
            val request = JSONObject()
            try {
                request.put("method", "GET")
                request.put("path", "/api/ex/trading/position/")
                val params = JSONObject()
                params.put("uid", UserSession.instance.getUser().userId)
                request.put("params", params)
            } catch (e: JSONException) {
                // Any JSONException is rethrown unchecked, so callers never handle it.
                throw RuntimeException(e)
            }
            (androidx.room.AppHelpers.serviceWithLoading(viewModel.optionsState, WalletApi::class.java) as WalletApi)
                    .requestOptionPositions(JsonRequestBody.create(request.toString()))
                    .compose(RxSchedulersHelper.ObsOptionsHttpResultWithMain())
                    .subscribe(BalanceOptionsObserver(viewModel))
        }
    }

    fun postParentUpdate() {
        // The update is skipped when the fragment is not resumed. onResume calls this again, so
        // the parent catches up when the page comes back.
        if (!isResumed) return
        if (parentFragment is OptionBalanceFragment) {
            val parent = parentFragment as OptionBalanceFragment
            binding.root.post(UiActionTask(11, binding.root, parent))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BaseFmListLayoutBinding.inflate(inflater, container, false)
        // Pull-to-refresh is off. Loading happens on resume or through the empty and error
        // buttons.
        binding.smartRefreshLayout.isEnabled = false
        // Both lookups throw IllegalStateException if a parent is missing.
        balanceViewModel = ViewModelProvider(requireParentFragment().requireParentFragment()).get(BalanceViewModel::class.java)

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        postParentUpdate()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.adapter = adapter
        val layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.layoutManager = layoutManager

        adapter.setOnItemClickListener(OptionFragmentActionHandler(this, 3))

        // Binding the observer to viewLifecycleOwner drops it when the view is destroyed, so a
        // stale view never receives updates.
        balanceViewModel.optionsState.observe(viewLifecycleOwner, FunctionObserver(26) {
            binding.emptyLayout.bindLoadResult(it, OptionFragmentActionHandler(this, OptionFragmentActionHandler.TYPE_RELOAD))
            if (it.isSuccess) {
                // This is an unchecked cast, so any other payload type fails only when its
                // elements are read.
                val response = (it.data as BaseOptionsHttpResult<MutableList<OptionPosition>>)
                if (response.isSuccess) {
                    binding.emptyLayout.showContent()
                    // A null or empty list shows an empty state whose button opens the trade
                    // screen. It also sets the parent count to 0.
                    if (response.data == null || response.data!!.isEmpty()) {
                        binding.emptyLayout.showEmpty("", getString(R.string.app_no_data), R.mipmap.img_empty_data,
                                getString(R.string.app_options_play_title_3),
                                OptionFragmentActionHandler(this, OptionFragmentActionHandler.TYPE_GO_TRADE)
                        )
                        // A fresh empty list clears rows left over from an earlier load.
                        adapter.setNewInstance(java.util.ArrayList())

                        (requireParentFragment() as OptionBalanceFragment).setOpenContractsCount(0)
                    } else {
                        adapter.setNewInstance(response.data)
                        (requireParentFragment() as OptionBalanceFragment).setOpenContractsCount((response.data as List<OptionPosition>).size)
                    }

                    // The PnL text is the sum of each position's pnl, formatted by beautifulDouble
                    // with 2. For example, 1.25 and -0.5 sum to 0.75. A null list leaves the
                    // previous text, and an empty list sums to 0.0.
                    response.data?.let {
                        (requireParentFragment() as OptionBalanceFragment).binding.tvPnl.text = DecimalUtil.beautifulDouble(it.map { p -> p.pnl }.sum(), 2)
                    }

                    postParentUpdate()
                } else {
                    // The retry handler uses type 2, which falls into the reload branch.
                    binding.emptyLayout.showError(response.code, response.errorMsg,
                            OptionFragmentActionHandler(this, 2))
                }
            }
        })

        // This is launched on each view creation. It suspends until the fragment is resumed, then
        // loads once.
        lifecycleScope.launchWhenResumed { loadPositions(this@OptionPositionFragment) }
    }
}
