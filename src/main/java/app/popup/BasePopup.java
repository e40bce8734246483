/*
 * Base for popups that inflate a subclass-chosen layout into a focusable PopupWindow and show it
 * either anchored below a view or at a fixed position. Both constructors call the abstract getters
 * for layout, width, height and animation, and then setupViews(), while the object is still being
 * constructed. As a result, subclass overrides run before the subclass's own field initialisers.
 * The content is measured once to record its natural size, and dismiss() drops the window
 * reference.
 */
package app.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

public abstract class BasePopup {

    public final Context context;
    public final View contentView;
    public PopupWindow popupWindow;
    public final int measuredWidth;
    public final int measuredHeight;

    public View selectorView;

    public boolean selectorFlag;

    public BasePopup(Context context, ViewGroup viewGroup) {
        this.context = context;
        // The context is cast to Activity to reach its LayoutInflater, so it must be an Activity.
        // With attachToRoot false, the parent only supplies layout params.
        View inflate = ((Activity) context).getLayoutInflater().inflate(getLayoutId(), viewGroup, false);
        this.contentView = inflate;
        inflate.setFocusable(true);
        // The final true makes the window focusable so it can receive key and soft-input events.
        this.popupWindow = new PopupWindow(this.contentView, getPopupWidth(), getPopupHeight(), true);
        this.popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.popupWindow.setClippingEnabled(false);
        // measure(0, 0) passes UNSPECIFIED specs for both dimensions, so measuredWidth and
        // measuredHeight hold the content's wrap size.
        this.contentView.measure(0, 0);
        this.measuredWidth = this.contentView.getMeasuredWidth();
        this.measuredHeight = this.contentView.getMeasuredHeight();
        this.popupWindow.setBackgroundDrawable(null);
        this.popupWindow.setOnDismissListener(new PopupDismissListener(this, 1));
        // A value of -1 keeps the PopupWindow's default animation.
        if (getAnimationStyle() != -1) {
            this.popupWindow.setAnimationStyle(getAnimationStyle());
        }
        setupViews();
    }

    public final void dismiss() {
        PopupWindow popupWindow = this.popupWindow;
        if (popupWindow != null) {
            popupWindow.dismiss();
            // Clearing the reference makes a repeated dismiss() do nothing.
            this.popupWindow = null;
        }
    }

    public final void showAsDropDown(View view, int xOffset, int yOffset) {
        // From API 24 on, the height becomes the space between the anchor's visible bottom and the
        // screen bottom, less yOffset; for example, a 2000px screen, anchor bottom 500 and offset
        // 10 give 1490.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Limit the height to the space below the anchor.
            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);
            int screenHeight = view.getResources().getDisplayMetrics().heightPixels;
            this.popupWindow.setHeight((screenHeight - rect.bottom) - yOffset);
            this.popupWindow.showAsDropDown(view, xOffset, yOffset);
        } else {
            this.popupWindow.showAsDropDown(view, xOffset, yOffset);
        }
        onShown();
    }

    public final void showAtLocation(View view, int x, int y) {
        // Gravity 0 is NO_GRAVITY, so x and y place the popup measured from the top-left.
        this.popupWindow.showAtLocation(view, 0, x, y);
        onShown();
    }

    public abstract int getAnimationStyle();

    public abstract int getLayoutId();

    public abstract int getPopupHeight();

    public abstract int getPopupWidth();

    /**
     * Hook run after either show method; it does nothing by default.
     */
    public void onShown() {
    }

    public abstract void setupViews();

    /**
     * Performs the same setup as the other constructor, but stores the RadioGroup and flag before
     * the window is built so setupViews can read them. It also tags its dismiss listener with type
     * 0 instead of 1.
     */
    public BasePopup(Context context, LinearLayout linearLayout, RadioGroup radioGroup, boolean selectorFlag) {
        this.context = context;
        View inflate = ((Activity) context).getLayoutInflater().inflate(getLayoutId(), linearLayout, false);
        this.contentView = inflate;
        inflate.setFocusable(true);
        this.selectorView = radioGroup;
        this.selectorFlag = selectorFlag;
        this.popupWindow = new PopupWindow(this.contentView, getPopupWidth(), getPopupHeight(), true);
        this.popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.popupWindow.setClippingEnabled(false);
        this.contentView.measure(0, 0);
        this.measuredWidth = this.contentView.getMeasuredWidth();
        this.measuredHeight = this.contentView.getMeasuredHeight();
        this.popupWindow.setBackgroundDrawable(null);
        this.popupWindow.setOnDismissListener(new PopupDismissListener(this, 0));
        if (getAnimationStyle() != -1) {
            this.popupWindow.setAnimationStyle(getAnimationStyle());
        }
        setupViews();
    }
}
