/*
 * Builds the message list screen and shows it through MessageAdapter. The adapter renders the
 * activity's own messages list. Pull-to-refresh asks the view model for the newest page with maxId
 * 0. Load-more passes the id of the last row shown. Page results return through pageLiveData to a
 * ResultObserver, while the stored rows are read through ResultMapper and handed to
 * ActionConsumer.
 */
package io.garvotix.exchange.home.ui.msg

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.datetime.DateUtils
import app.handlers.ResultMapper
import app.observer.ResultObserver
import app.ui.actions.ActionConsumer
import com.ascendex.exchange.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivityMsgCenterBinding
import io.garvotix.exchange.home.ui.msg.entity.MessageInfo
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.reactivex.Observable
import java.util.Date

/**
 * Message centre. The messages kept on the device show at once; the newest page is then fetched,
 * and scrolling to the end fetches the next one.
 */
open class MsgCenterActivity : BaseActivity() {

    lateinit var binding: ActivityMsgCenterBinding
    lateinit var msgViewModel: MsgCenterViewModel
    /**
     * The adapter is built over this very list, so rows added to or cleared from it are what the
     * list shows.
     */
    @JvmField val messages = ArrayList<Any>()
    lateinit var adapter: MessageAdapter
    /**
     * Holds the language set the stored messages are read in, taken from the view model when the
     * screen is created.
     */
    @JvmField var queryKey: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMsgCenterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        title = getString(R.string.ba_msg_title)
        showBack()
        msgViewModel = ViewModelProvider(this)[MsgCenterViewModel::class.java]
        queryKey = msgViewModel.localeSet()
        adapter = MessageAdapter(messages)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setOnRefreshListener { msgViewModel.loadMessages(0L, false) }
        binding.refreshLayout.setOnLoadMoreListener {
            // The list holds Any, so a last item that is not a MessageInfo counts the same as an
            // empty list.
            val last = messages.lastOrNull() as? MessageInfo
            if (last == null) {
                // With nothing to continue from, the load-more indicator is simply stopped instead
                // of requesting.
                finishLoading()
            } else {
                msgViewModel.loadMessages(last.id, true)
            }
        }
        msgViewModel.pageLiveData.observe(this, ResultObserver(this, 28))
        // The stored messages first, off the main thread.
        addDisposable(
            Observable.just(1)
                .map(ResultMapper(this, 3))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(ActionConsumer(this, 2))
        )
        // Starts right after the stored-rows read is scheduled, so the network page can land
        // before or after it.
        msgViewModel.loadMessages(0L, false)
    }

    /**
     * Stops both indicators, since either a refresh or a load-more may be the one running.
     */
    fun finishLoading() {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }

    /**
     * One row per message: its title and when it was published.
     */
    class MessageAdapter(data: MutableList<Any>) : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_msg_center_layout, data) {
        override fun convert(holder: BaseViewHolder, item: Any) {
            // Every item must be a MessageInfo; anything else in the list throws
            // ClassCastException here.
            val message = item as MessageInfo
            holder.setText(R.id.tv_msg_title, message.title ?: "")
            // publishTime is used as milliseconds since the epoch.
            holder.setText(R.id.tv_msg_time, DateUtils.shortDateTime.format(Date(message.publishTime)))
        }
    }

    companion object {
        const val INIT_MARKER = 0
    }
}
