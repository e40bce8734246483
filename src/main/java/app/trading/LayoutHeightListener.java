/*
 * Reacts once layout has completed, with `type` choosing the target's class and behaviour. Types 0
 * and 2 publish a measured panel height to the cash or margin view model, and type 1 publishes the
 * futures panel height. The default type animates a floating button into place. Types 0, 2 and the
 * default unregister themselves on their first call, so they run once, while type 1 runs on every
 * global layout.
 */
package app.trading;

import android.view.ViewTreeObserver;

import io.garvotix.exchange.trading.ui.cash.ui.BaseTradingInfoFragment;
import io.garvotix.exchange.trading.ui.cash.viewmodel.CashTradingViewModel;
import io.garvotix.exchange.trading.ui.futures.BaseNewFuturesFragment;
import io.garvotix.exchange.trading.ui.leverage.ui.BaseLeverageInfoFragment;
import io.garvotix.exchange.trading.ui.leverage.viewmodel.MarginTradingViewModel;
import io.garvotix.exchange.widget.dragfloatbutton.DragFloatButton;

public final class LayoutHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int type;
    public final Object target;

    public LayoutHeightListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onGlobalLayout() {
        switch (this.type) {
            case 0: {
                BaseTradingInfoFragment fragment = (BaseTradingInfoFragment) this.target;
                // The listener is removed before measuring so it runs only once. The height is
                // measured after layout, so it is the laid-out value in pixels.
                fragment.binding.llTradingVolumeLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int measuredHeight = fragment.binding.llTradingVolumeLayout.getMeasuredHeight();
                ((CashTradingViewModel) fragment.viewModel).pricePanelHeight.setValue(measuredHeight);
                return;
            }
            case 1: {
                BaseNewFuturesFragment fragment = (BaseNewFuturesFragment) this.target;
                // Unlike the other branches, this one stays registered, on the window's observer
                // even after its form is replaced. It publishes only while its panel is attached,
                // and only when no height is stored yet or the height differs, so equal layouts
                // and replaced forms trigger no observers.
                int measuredHeight = fragment.getBinding().panelLayout.getMeasuredHeight();
                Integer value = (Integer) fragment.getFuturesViewModel().getHeightPx().getValue();
                // With 800 stored, a measured 800 publishes nothing, while a measured 820
                // publishes 820.
                if (fragment.getBinding().panelLayout.isAttachedToWindow()
                        && (value == null || measuredHeight != value.intValue())) {
                    fragment.getFuturesViewModel().getHeightPx().setValue(measuredHeight);
                }

                return;
            }
            case 2: {
                BaseLeverageInfoFragment fragment = (BaseLeverageInfoFragment) this.target;
                // The same one-shot pattern as type 0, publishing to the margin view model's
                // listHeightPx instead.
                fragment.binding.llTradingVolumeLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int measuredHeight = fragment.binding.llTradingVolumeLayout.getMeasuredHeight();
                ((MarginTradingViewModel) fragment.viewModel).listHeightPx.setValue(measuredHeight);
                return;
            }
            default: {
                DragFloatButton button = (DragFloatButton) this.target;
                DragFloatButton.Companion companion = DragFloatButton.Companion;
                // The button animates after its first layout, then unregisters so later layouts do
                // not move it again.
                button.animateToPosition();
                button.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                return;
            }
        }
    }
}
