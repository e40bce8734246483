/*
 * Lists the signed-in trader's followers page by page and lets the trader remove one. loadFans
 * asks the API for the page held in viewModel.pageNumber, runs LoadFansListCallback on each
 * response, then posts the page to fansData. The fansData observer either replaces or extends the
 * adapter rows, settles the refresh and load-more indicators and picks the content or empty view.
 * A removal arrives as an account id on viewModel.actionData, and removeFan sends it; on success
 * the list reloads from page one.
 */
package io.garvotix.exchange.trading.ralvovo.trader.fans

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.RalvoVoApi
import app.auth.session.UserSession
import app.datetime.JsonRequestBody
import app.http.RetrofitFactory
import com.ascendex.exchange.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivityTraderFansBinding
import io.garvotix.exchange.trading.ralvovo.entity.TraderFansInfo
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.RxSchedulersHelper
import toast.ToastUtils

/**
 * The trader's followers, paged, each with how they copy and their copy fund. A follower can be
 * removed; DialogDeleteTips confirms first, or explains that followers with open copied
 * positions cannot be removed.
 */
class TraderFansActivity : BaseActivity() {

    lateinit var binding: ActivityTraderFansBinding

    /**
     * Created in onCreate before the first loadFans call, which reads and resets its pageNumber.
     */
    lateinit var viewModel: FollowViewModel

    /**
     * Its data list is what the empty, error and row-click code reads, so it always matches what
     * is on screen.
     */
    val adapter = FansAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTraderFansBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.ivBack.setOnClickListener { finish() }

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // Only the remove view inside a row reports child clicks, so the listener below always
        // means a removal request for that row.
        adapter.addChildClickViewIds(R.id.tv_remove)
        adapter.setOnItemChildClickListener { _, _, position ->
            val fan = adapter.data[position]
            DialogDeleteTips().apply {
                arguments = Bundle().apply {
                    // A null hasPosition counts as false, so the dialog always gets a plain
                    // boolean.
                    putBoolean("hasPositions", fan.hasPosition == true)
                    putString("accountId", fan.accountId)
                }
            }.show(supportFragmentManager, "delete_fans")
        }
        // Refresh starts again from page one; load-more requests whatever pageNumber holds at that
        // moment.
        binding.refreshLayout.setOnRefreshListener { loadFans(true) }
        binding.refreshLayout.setOnLoadMoreListener { loadFans(false) }

        viewModel = ViewModelProvider(this).get(FollowViewModel::class.java)
        viewModel.fansData.observe(this) { page ->
            val rows = page.data.orEmpty()
            // Rows replace the list while pageNumber is at most 2 and are appended otherwise. The
            // value checked is the one pageNumber holds when fansData fires, which is after
            // LoadFansListCallback has seen the response.
            if (viewModel.pageNumber <= 2) adapter.setNewInstance(rows.toMutableList()) else adapter.addData(rows)
            binding.refreshLayout.finishRefresh(true)
            binding.refreshLayout.finishLoadMore(true)
            // Load-more stays available only while the page reports more rows.
            binding.refreshLayout.setEnableLoadMore(page.hasMore())
            // The check runs after the rows are added, so a later empty page leaves earlier rows
            // showing.
            if (adapter.data.isEmpty()) {
                binding.emptyLayout.showEmpty(R.mipmap.img_empty_data, getString(R.string.app_no_result))
            } else {
                binding.emptyLayout.showContent()
            }
        }
        // DialogDeleteTips posts the account id of a follower to remove.
        viewModel.actionData.observe(this) { accountId ->
            if (accountId is String) removeFan(accountId)
        }
        // The loading view stays until the first response or error replaces it.
        binding.emptyLayout.showLoading()
        loadFans(true)
    }

    /** Loads the first page again (refresh) or the next one. */
    fun loadFans(refresh: Boolean) {
        // The page must be reset before the request below reads it.
        if (refresh) viewModel.pageNumber = 1
        // Without a signed-in user no request is sent.
        val accountId = UserSession.instance.user?.userId ?: return
        RetrofitFactory.createService(RalvoVoApi::class.java)
            .getTraderFollowers(accountId, viewModel.pageNumber)
            .compose(RxSchedulersHelper.io_main())
            .doOnNext { LoadFansListCallback(viewModel).invoke(it) }
            .subscribe({ viewModel.fansData.value = it }, { error ->
                binding.refreshLayout.finishRefresh(false)
                binding.refreshLayout.finishLoadMore(false)
                // Both indicators stop as failed. The error view appears only when no rows are
                // shown, so a failed load-more keeps the list; retry reloads page one.
                if (adapter.data.isEmpty()) binding.emptyLayout.showError(error.message) { loadFans(true) }
            })
            .let { addDisposable(it) }
    }

    /**
     * Sends the account id in a JSON body under the key "accountId". Success reloads from page one
     * so the removed follower disappears; failure shows the error message as a toast.
     */
    private fun removeFan(accountId: String) {
        RetrofitFactory.createService(RalvoVoApi::class.java)
            .deleteTraderFollower(JsonRequestBody.createRequestBody(accountId, "accountId"))
            .compose(RxSchedulersHelper.ObsResultWithMain())
            .subscribe({ loadFans(true) }, { error -> ToastUtils.showShort(error.message) })
            .let { addDisposable(it) }
    }

    /** Rows of followers. */
    class FansAdapter : BaseQuickAdapter<TraderFansInfo, BaseViewHolder>(R.layout.item_trader_fans) {
        override fun convert(holder: BaseViewHolder, item: TraderFansInfo) {
            holder.setText(R.id.tv_name, item.nickName)
            // The follow line formats the follower's followType and totalOrders into one string.
            holder.setText(R.id.tv_follow, context.getString(R.string.trading_trader_fans_follow, item.followType, item.totalOrders))
            holder.setText(
                R.id.tv_balance,
                context.getString(R.string.trading_trader_fans_balance, DecimalUtil.beautifulDouble(item.accountFundBalance ?: "0", 2))
            )
        }
    }
}
