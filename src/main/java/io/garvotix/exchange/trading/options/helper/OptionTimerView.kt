/*
 * Shows a countdown to the next options settlement as HH:mm:ss, with a title above it.
 * showSettlement picks the number of seconds and the title from a TimeSettle, then startCountDown
 * runs a one-second RxJava interval that turns each tick into the remaining time and writes it to
 * the text view on the main thread. Only one timer runs at a time: each start disposes the
 * previous one, and detaching from the window disposes it and drops listener.
 */
package io.garvotix.exchange.trading.options.helper

import androidx.core.view.ViewCompat
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.ascendex.exchange.R
import app.datetime.DateUtils
import io.garvotix.exchange.trading.options.entity.TimeSettle
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Predicate
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit

class OptionTimerView : LinearLayoutCompat {

    lateinit var textView: TextView
    private lateinit var title: TextView

    var countDownTime: Long = 0

    var timerDisposable: Disposable? = null

    var listener: OptionsCallback? = null

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews(context)
    }

    private fun initViews(context: Context) {
        inflate(context, R.layout.view_option_timer_view, this)
        textView = ViewCompat.requireViewById(this, R.id.tv_next_settlement)
        title = ViewCompat.requireViewById(this, R.id.tv_next_settlement_title)
    }

    /**
     * For the next period the countdown ends 30 minutes before `1d`. Inside those last 30
     * minutes it counts to `1d` itself and changes the title. For example, `1d` = 3600
     * counts down 1800 seconds.
     */
    fun showSettlement(timeSettle: TimeSettle, isNextPeriod: Boolean) {
        if (isNextPeriod) {
            val pre1d = timeSettle.`1d`
            if (pre1d <= 30 * 60) {
                startCountDown(pre1d)
                title.text = context.getString(R.string.opt_timesettle_end)
            } else {
                startCountDown(pre1d - 30 * 60)
                title.text =
                    context.getString(R.string.app_options_next_settlement_starts)
            }
        } else {
            // Outside the next period the countdown uses `30m` as it is, with the same title as
            // the longer next-period case.
            startCountDown(timeSettle.`30m`)
            title.text =
                context.getString(R.string.app_options_next_settlement_starts)
        }
    }

    /**
     * 启动轮询
     */
    fun startCountDown(time: Long) {
        if (timerDisposable != null && !timerDisposable!!.isDisposed) timerDisposable?.dispose()
        // A negative time shows zeros and leaves no timer running, since the previous one was
        // already disposed above.
        if (time < 0) {
            textView.text = "00:00:00"
            return
        }
        // intervalRange emits 0 to time - 1, one per second starting at once, so time = 3 shows
        // 00:00:03, 00:00:02 and 00:00:01; time = 0 emits nothing and leaves the text as it was.
        timerDisposable = Observable.intervalRange(
            0,
            time, 0, 1, TimeUnit.SECONDS
        )
            .map { seconds ->
                val countTime = time - seconds
                return@map countTime
            }.takeUntil(Predicate { time -> time < 0 })
            .map { time ->
                countDownTime = time
                val df: SimpleDateFormat = DateUtils.fullDateTime
                // For 3725 seconds this gives 1 hour, 2 minutes and 5 seconds, shown as 01:02:05.
                val hours = time.toInt() / 3600
                val minutes = ((time % 3600) / 60).toInt()
                val second = (time % 60).toInt()
                val hh: String = if (hours < 10) "0$hours" else hours.toString()
                val mm: String = if (minutes < 10) "0$minutes" else minutes.toString()
                val ss: String = if (second < 10) "0$second" else second.toString()
                "$hh:$mm:$ss"
            }
            //4.结果展示
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                textView.text = it
            }
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        timerDisposable?.let {
            if (!it.isDisposed) it.dispose()
        }
        listener = null
    }

    companion object {
        private const val DEFAULT_STYLE = 0
    }
}
