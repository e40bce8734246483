/*
 * Holds one deferred action chosen by an integer kind, with an untyped receiver and argument that
 * run casts to the types that branch expects. Kinds 0 to 3 measure a view at its current width and
 * resize a fragment's pager to fit. Kind 4 applies a loading payload to a button, kinds 5 and 6
 * deliver to a subscriber, and kinds 7 to 10 run callbacks, a deferred action or a tracker update.
 * Any other kind runs an AsyncExecutor task and turns its exception into a posted failure event.
 * The constructor must pair each kind with matching objects, or run throws ClassCastException.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.util.Log
import android.view.View
import com.ixrerex.core.extraction.ExtractionUpdateInterface
import com.ixrerex.core.model.Subscriber
import io.garvotix.exchange.trading.ui.order.openorder.FuturePageFragment
import io.garvotix.exchange.trading.ui.order.openorder.FuturesPositionTabFragment
import io.garvotix.exchange.trading.ui.order.openorder.TraderOrderPageFragment
import io.garvotix.exchange.widget.loading.IosLoadingButton
import ixrerex.core.SubscriberDelivery
import ixrerex.detection.DetectionResult
import ixrerex.liveness.ExtractionStateTracker
import loading.LoadingPayload
import org.greenrobot.eventbus.util.AsyncExecutor

class DeferredActionRunnable : Runnable {
    /**
     * Selects the branch in run: 0 to 10 each have their own branch, and every other value,
     * negatives included, goes to the AsyncExecutor branch.
     */
    val kind: Int
    /**
     * Nothing is checked when the object is built; a receiver or argument of the wrong type only
     * fails when its branch casts it.
     */
    val receiver: Any?
    val argument: Any?

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> {
                val view = this.receiver as View
                val fragment = this.argument as DialogVpClosePositionFragment
                // Fixes the width at the view's current width and leaves the height unbounded, so
                // measuredHeight is the height the content wants at that width; before layout
                // view.width is 0, which measures at zero width.
                view.measure(
                    View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                var measuredHeight = view.measuredHeight
                // Only grow the pager, never below a minimum height of 500
                if (fragment.binding.viewPager.layoutParams.height < measuredHeight) {
                    if (measuredHeight < 500) {
                        measuredHeight = 500
                    }
                    val pager = fragment.binding.viewPager
                    val layoutParams = pager.layoutParams
                    layoutParams.height = measuredHeight
                    // Reassigning layoutParams, not just changing height, is what makes the pager
                    // request a new layout.
                    pager.layoutParams = layoutParams
                }
                return
            }
            1 -> {
                val view = this.receiver as View
                val fragment = this.argument as FuturePageFragment
                view.measure(
                    View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                // Unlike kind 0 this uses the exact measured height with no minimum, so the pager
                // can also shrink; the inequality check avoids a layout pass when nothing changed.
                if (fragment.binding.viewPager.layoutParams.height != view.measuredHeight) {
                    val binding = fragment.binding
                    val layoutParams = fragment.binding.viewPager.layoutParams
                    layoutParams.height = view.measuredHeight
                    // Logs the new height at error level under the tag view_height.
                    Log.e(
                        "view_height",
                        fragment.javaClass.simpleName + "\u8bbe\u7f6e\u9ad8\u5ea6" + layoutParams.height
                    )
                    binding.viewPager.layoutParams = layoutParams
                }
                return
            }
            2 -> {
                val view = this.receiver as View
                val fragment = this.argument as FuturesPositionTabFragment
                view.measure(
                    View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                // Same as kind 1, but resizes the viewPager2 binding.
                if (fragment.binding.viewPager2.layoutParams.height != view.measuredHeight) {
                    val pager = fragment.binding.viewPager2
                    val layoutParams = pager.layoutParams
                    layoutParams.height = view.measuredHeight
                    Log.e(
                        "view_height",
                        "FuturesPositionTabFragment\u8bbe\u7f6e\u9ad8\u5ea6" + layoutParams.height
                    )
                    pager.layoutParams = layoutParams
                }
                return
            }
            3 -> {
                val view = this.receiver as View
                val fragment = this.argument as TraderOrderPageFragment
                view.measure(
                    View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                if (fragment.binding.viewPager.layoutParams.height != view.measuredHeight) {
                    val binding = fragment.binding
                    val layoutParams = fragment.binding.viewPager.layoutParams
                    layoutParams.height = view.measuredHeight
                    Log.e(
                        "view_height",
                        fragment.javaClass.simpleName + "\u8bbe\u7f6e\u9ad8\u5ea6" + layoutParams.height
                    )
                    binding.viewPager.layoutParams = layoutParams
                }
                return
            }
            4 -> {
                val button = this.receiver as IosLoadingButton
                val payload = this.argument as LoadingPayload
                button.applyPayload(payload)
                return
            }
            5 -> {
                val subscriber = this.receiver as Subscriber
                val error = this.argument as Throwable
                // Kind 5 casts the argument to Throwable first, so a non-Throwable fails here,
                // while kind 6 below passes the argument through unchecked, null included.
                SubscriberDelivery.deliver(subscriber, error)
                return
            }
            6 -> {
                val subscriber = this.receiver as Subscriber
                SubscriberDelivery.deliver(subscriber, this.argument)
                return
            }
            7 -> {
                // Only the erased Function1 type is checked at runtime; the List cast on the next
                // line makes a non-list argument throw before the callback runs.
                val callback = this.receiver as (Any?) -> Unit
                val items = this.argument as List<*>
                // Hands the detected corners to the callback on the thread that runs this.
                callback(items)
                return
            }
            8 -> {
                val callback = this.receiver as (Any?) -> Unit
                val result = this.argument as DetectionResult
                callback(result)
                return
            }
            9 -> {
                // Runs the liveness step that was deferred to this thread.
                val action = this.argument as () -> Unit
                action()
                return
            }
            10 -> {
                // The extraction update moves the tracker to the update's state.
                val tracker = this.receiver as ExtractionStateTracker
                val updateInterface = this.argument as ExtractionUpdateInterface<*>
                tracker.onUpdate(updateInterface)
                return
            }
            else -> {
                // Reached for every kind outside 0 to 10.
                val executor = this.receiver as AsyncExecutor
                val runnable = this.argument as AsyncExecutor.RunnableEx
                // The executor's pooled task: run the action, and when it throws, post the
                // executor's failure event (made from the exception, tagged with the scope).
                try {
                    runnable.run()
                } catch (e: Exception) {
                    // Reads the executor's private fields by name through reflection on every
                    // call; a missing field outside the inner try throws NoSuchFieldException out
                    // of run.
                    fun field(name: String): Any? = AsyncExecutor::class.java.getDeclaredField(name)
                        .apply { isAccessible = true }.get(executor)
                    val eventBus = field("eventBus") as org.greenrobot.eventbus.EventBus
                    // If the failure event can't be built, the original exception is logged at
                    // SEVERE and a RuntimeException wrapping the construction error is thrown, so
                    // nothing is posted.
                    val event = try {
                        (field("failureEventConstructor") as java.lang.reflect.Constructor<*>).newInstance(e)
                    } catch (e1: Exception) {
                        eventBus.logger.log(java.util.logging.Level.SEVERE, "Original exception:", e)
                        throw RuntimeException("Could not create failure event", e1)
                    }
                    // Only events that implement HasExecutionScope are tagged with the executor's
                    // scope.
                    if (event is org.greenrobot.eventbus.util.HasExecutionScope) {
                        event.executionScope = field("scope")
                    }
                    eventBus.post(event)
                }
                return
            }
        }
    }

    /**
     * Assigns the three vals as given, with no checks.
     */
    constructor(kind: Int, receiver: Any?, argument: Any?) {
        this.kind = kind
        this.receiver = receiver
        this.argument = argument
    }
}
