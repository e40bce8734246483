/*
 * Keeps a chart's candle list, its size and the Y-axis range, and turns every data change into a
 * notification on the observable. Real-time pushes go through addEntry or updateEntry, which
 * recompute indicators synchronously through the subclass's computeIndicators and then notify. A
 * non-empty setEntries instead sets loading and posts the list and config to a lazily created
 * loader. handleMessage, which runs on this chart's handler, takes a LabelGroup result, swaps in
 * its list and config, clears loading and notifies with the key derived from msg.what. While
 * loading is set, addEntry ignores pushes.
 */
package app.chart2;

import android.animation.Animator;
import android.os.Handler;
import android.os.Message;

import androidx.room.DispatchRunnable;

import com.wk.chart.adapter.AbsAdapter;
import com.wk.chart.enumeration.ObserverArg;

import app.animation.TweenAnimator;
import app.chart.model.ChartEntry;
import app.chart.model.LabelGroup;
import app.chart3.AlwaysNotifyingObservable;
import app.copyable.AbstractCopyable;
import app.copyable.IndicatorCopyable;
import dispatch2.FormatSpec;
import app.loader.ChartConfig;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * K线图的结构
 */
public abstract class ChartBase implements Handler.Callback {

    public final FormatSpec quote;
    /**
     * 做动画的Animator
     */
    public final TweenAnimator animator;
    /**
     * K线信息的变化通知
     */
    public final AlwaysNotifyingObservable observable;
    /**
     * 刻度表
     */
    public final AbsAdapter.ScaleEntry scale;
    /**
     * 数据源
     */
    public List entries;
    /**
     * 接收异步加载的结果
     */
    public final Handler handler;
    /**
     * Mirrors entries.size(). addEntry, handleMessage and the empty branch of setEntries refresh
     * it. updateEntry leaves it as is, since it only replaces an element.
     */
    public int size;
    /**
     * 指标配置数据集
     */
    public AbstractCopyable dataSet;
    /**
     * Y轴最小值
     */
    public float minValue;
    /**
     * Y轴最大值
     */
    public float maxValue;
    /**
     * Y轴最小值的索引
     */
    public int minIndex;
    /**
     * Y轴最大值的索引
     */
    public int maxIndex;
    public boolean ready = true;
    /**
     * K线是否正在加载数据
     */
    public boolean loading = false;
    /**
     * 异步加载器
     */
    public ChartConfig loader;

    public int loadCount;

    public ChartBase(IndicatorCopyable dataSet) {
        this.dataSet = dataSet;
        entries = new ArrayList<>();
        // Handler(Callback) binds to the Looper of the constructing thread, so the chart must be
        // created on a thread that has one; messages sent to this handler reach handleMessage.
        handler = new Handler(this);
        observable = new AlwaysNotifyingObservable();
        animator = new TweenAnimator(this);
        scale = new AbsAdapter.ScaleEntry(0, 0, "", "");
        quote = new FormatSpec(BigDecimal.ONE, scale.getQuoteUnit(), scale.quoteScale);
    }

    /**
     * 从尾部追加K线数据(实时)
     *
     * @param entry K线Entry
     */
    public final void addEntry(ChartEntry entry) {
        // While an async load is pending, the push is dropped, because the load result replaces
        // the whole list when it is handled.
        if (loading)
            return;

        cancelAnimation();
        entries.add(entry);
        this.size = entries.size();
        computeIndicators(dataSet, entries);
        notifyObservers(ObserverArg.PUSH);
    }

    /**
     * 只更新一个K线
     *
     * @param foot    索引
     * @param entry   K线Entry
     * @param hasDraw 是否替换并重新计算
     */
    public final void updateEntry(
            int foot,
            ChartEntry entry,
            boolean hasDraw) {
        // When hasDraw is true, List.set replaces the entry at foot (it throws
        // IndexOutOfBoundsException outside 0..size-1), indicators are recomputed and PUSH is
        // sent. Otherwise only REFRESH is sent and the data is untouched.
        if (hasDraw) {
            entries.set(foot, entry);
            computeIndicators(dataSet, entries);
            notifyObservers(ObserverArg.PUSH);
        } else {
            notifyObservers(ObserverArg.REFRESH);
        }
    }

    /**
     * 重置K线刻度
     */
    public final void resetScale(int initCount, int dataSize) {
        scale.reset(initCount, dataSize);
    }

    /**
     * 取消在进行中的动画
     */
    public final void cancelAnimation() {
        Animator tween = this.animator;
        if (tween == null)
            return;

        // end(), unlike cancel(), moves the animation to its final values before stopping, so the
        // animated entry is left at its target.
        if (tween.isRunning()) {
            tween.end();
        }
    }

    /**
     * 计算指标
     *
     * @param dataSet K线配置信息
     * @param entries 需要计算的所有K先Entry
     */
    public abstract void computeIndicators(
            AbstractCopyable dataSet,
            List entries);

    /**
     * 计算最大最小值
     *
     * @param from    从哪个索引开始计算
     * @param to      计算到哪个索引为止
     * @param modules 参与计算最大最小值的指标
     */
    public abstract void computeRange(int from, int to, ArrayList modules);

    /**
     * 获取最后一个K线的索引
     */
    public final int getLastIndex() {
        // Returns 0 both for an empty list and for a single entry.
        return size > 0 ? size - 1 : 0;
    }

    /**
     * 获取某个索引的K线
     *
     * @param index 索引
     * @return K线
     */
    public final ChartEntry getEntry(int index) {
        if (size == 0)
            return null;

        // Out-of-range indices are clamped: with size 10, index -3 gives entry 0 and index 12
        // gives entry 9. An empty list yields null.
        if (index < 0)
            index = 0;
        else if (index >= size)
            index = size - 1;

        return (ChartEntry) entries.get(index);
    }

    @Override
    public final boolean handleMessage(Message msg) {
        // loading is cleared first so that addEntry accepts pushes again once observers react. The
        // list, config and size are replaced only when the payload is a LabelGroup; otherwise only
        // the notification runs. Returning true marks the message as consumed.
        loading = false;
        cancelAnimation();
        if (msg.obj instanceof LabelGroup) {
            LabelGroup groupData = (LabelGroup) msg.obj;
            entries = groupData.items;
            dataSet = groupData.label;
            this.size = groupData.items.size();
        }
        notifyObservers(ObserverArg.getObserverArg(msg.what));
        return true;
    }


    /**
     * 异步加载数据
     *
     * @param configId 配置信息
     * @param entries  K线所有Entry
     * @param key      通知Observers的Key
     */
    public final void loadAsync(AbstractCopyable configId, List entries, ObserverArg key) {
        if (loader == null) {
            loader = new ChartConfig();
        }
        // The same loader is reused for every later load. The list is wrapped with its config in a
        // LabelGroup and posted to the loader's handler.
        ChartConfig worker = this.loader;
        LabelGroup group = new LabelGroup(configId, entries);
        worker.handler.post(new DispatchRunnable(this, group, 7, key));
    }

    /**
     * 通知Observers
     *
     * @param key 알림Observer Key
     */
    public final void notifyObservers(ObserverArg key) {
        observable.notifyObservers(key);
    }

    /**
     * 更新K线图数据
     *
     * @param entries K线Entry集合
     */
    public final synchronized void setEntries(List entries) {
        // A null or empty list is handled at once: clear, size 0, INIT. Any other list sets
        // loading and goes to the async path, and the old entries stay in place until
        // handleMessage swaps them.
        boolean isNotAsync = entries == null || entries.size() == 0;
        if (isNotAsync) {
            this.entries.clear();
            this.size = this.entries.size();
            notifyObservers(ObserverArg.INIT);
        } else {
            loading = true;
            cancelAnimation();
            loadAsync(dataSet, entries, ObserverArg.INIT);
        }
    }
}
