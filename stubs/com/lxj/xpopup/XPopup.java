// Stand-in for the XPopup popup builder.
package com.lxj.xpopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import app.popup.BasePopup;

/**
 * Builds and shows a popup given to asCustom.
 */
public final class XPopup {

    private XPopup() {
    }

    public static final class Builder {
        private final Context context;
        private BasePopup popup;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder asCustom(BasePopup popup) {
            this.popup = popup;
            return this;
        }

        /**
         * Shows the popup centred over the window of the builder's activity. Does nothing without
         * a popup or when the context belongs to no activity.
         */
        public Builder show() {
            Activity activity = activityOf(context);
            if (popup == null || activity == null) {
                return this;
            }
            View window = activity.getWindow().getDecorView();
            int x = Math.max(0, (window.getWidth() - popup.measuredWidth) / 2);
            int y = Math.max(0, (window.getHeight() - popup.measuredHeight) / 2);
            popup.showAtLocation(window, x, y);
            return this;
        }

        private static Activity activityOf(Context context) {
            while (context instanceof ContextWrapper) {
                if (context instanceof Activity) {
                    return (Activity) context;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
            return null;
        }
    }
}
