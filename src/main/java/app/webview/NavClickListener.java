/*
 * Click handler for a BridgeWebViewActivity: variant 0 behaves as a back button and any other
 * variant calls the activity's onMenuClick.
 */
package app.webview;

import android.view.View;

import io.garvotix.exchange.main.webview.BridgeWebViewActivity;

public final class NavClickListener implements android.view.View.OnClickListener {
    public final BridgeWebViewActivity activity;
    public final int variant;
    public NavClickListener(BridgeWebViewActivity activity, int variant)
    {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it)
    {
        switch (variant){
            case 0:
                // Steps back through the web history first; the activity closes only when no
                // earlier page remains.
                if (activity.binding.webView.canGoBack()) {
                    activity.binding.webView.goBack();
                } else {
                    activity.finish();
                }
                return;
            default:
                activity.onMenuClick();
                return;
        }
    }
}
