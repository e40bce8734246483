/*
 * Runs one of several deferred actions, chosen by an integer code fixed when the object is built:
 * showing the soft keyboard, passing a boolean to a static exposure-lock, torch or overlay method
 * on a camera or scan-view object, or reconnecting a WebSocket client. The single target object is
 * cast to the type the chosen branch expects, so a code paired with a target of the wrong type
 * fails with a ClassCastException when run is called. All fields are final and set once by either
 * constructor; the second constructor always selects code 4.
 */
package com.google.android.material.internal;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.jallelor.sdk.cameray.Camera2Api;
import com.jallelor.sdk.cameray.Camera1Api;
import com.ixrerex.commons.camera.DefaultCameraManager;
import com.ixrerex.core.views.CameraScanView;
import com.neovisionaries.ws.client.WebSocketState;

import app.websocket.ApiHostProvider;
import app.datetime.DateUtils;
import app.websocket2.WebSocketClient;

public final class AssetsFragmentCompanion implements Runnable {
    /**
     * Values 0 to 4 each pick a named branch in run; any other value, including negative ones,
     * falls through to the WebSocket reconnect branch.
     */
    public final int actionType;
    public final Object target;
    /**
     * Its meaning depends on the branch: for 0 it prefers the insets controller, for 1 to 4 it is
     * the value handed on, and for the default branch it forces an immediate reconnect.
     */
    public final boolean flag;

    public AssetsFragmentCompanion(int actionType, Object target, boolean flag) {
        this.actionType = actionType;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (this.actionType) {
            case 0:
                // Shows the soft keyboard for the focused view: through the window insets
                // controller when flag is set, otherwise through the input method manager.
                View view = (View) this.target;
                if (this.flag) {
                    WindowInsetsControllerCompat controller = ViewCompat.getWindowInsetsController(view);
                    if (controller != null) {
                        controller.show(WindowInsetsCompat.Type.ime());
                        return;
                    }
                }
                ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                        .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                return;
            case 1:
                // Cases 1 through 4 only cast the target and pass it with the flag to a static
                // method of the target's class, then return.
                Camera2Api.applyExposureLock((Camera2Api) this.target, this.flag);
                return;
            case 2:
                Camera1Api.applyExposureLock((Camera1Api) this.target, this.flag);
                return;
            case 3:
                DefaultCameraManager.applyTorch((DefaultCameraManager) this.target, this.flag);
                return;
            case 4:
                // Unlike cases 1 to 3, this call takes the flag first and the view second.
                CameraScanView.applyOverlayVisible(this.flag, (CameraScanView) this.target);
                return;
            default:
                // Nothing happens once manualClose is set; with no socket yet, or when flag is
                // true, the client reconnects at once without any delay.
                WebSocketClient webSocketClient = (WebSocketClient) this.target;
                if (webSocketClient.manualClose) {
                    return;
                }
                if (webSocketClient.webSocket == null || this.flag) {
                    DateUtils.formatDateTime(System.currentTimeMillis());
                    DateUtils.formatDateTime(System.currentTimeMillis());
                    ApiHostProvider.getInstance().refresh();
                    webSocketClient.connect();
                    return;
                }
                // Only a CLOSED client gets a delayed reconnect; in any other state the branch
                // returns without acting.
                if (webSocketClient.state == WebSocketState.CLOSED) {
                    try {
                        try {
                            // Back off before reconnecting: grow the delay by 2s, dropping back to 3s once it reaches 5s
                            webSocketClient.reconnectDelay += 2000;
                            // Starting from 0 the sleeps run 2000, 4000, then 3000: 4000 + 2000 =
                            // 6000 reaches the limit and resets, and from then on 3000 + 2000 =
                            // 5000 resets it each time, so later sleeps stay at 3000.
                            if (webSocketClient.reconnectDelay >= 5000)
                                webSocketClient.reconnectDelay = 3000;
                            DateUtils.formatDateTime(System.currentTimeMillis());
                            // This blocks whatever thread runs this Runnable for the whole delay.
                            Thread.sleep(webSocketClient.reconnectDelay);
                        } catch (InterruptedException e) {
                            // An interrupt is only logged; the reconnect checks below still run.
                            e.printStackTrace();
                        }
                        // Checked again after the sleep because the client may have been closed by
                        // hand during the delay.
                        if (!webSocketClient.manualClose) {
                            if (webSocketClient.webSocket == null) {
                                DateUtils.formatDateTime(System.currentTimeMillis());
                                DateUtils.formatDateTime(System.currentTimeMillis());
                                ApiHostProvider.getInstance().refresh();
                                webSocketClient.connect();
                            } else if (!webSocketClient.webSocket.isOpen() && webSocketClient.webSocket.getState() != WebSocketState.CONNECTING) {
                                DateUtils.formatDateTime(System.currentTimeMillis());
                                DateUtils.formatDateTime(System.currentTimeMillis());
                                ApiHostProvider.getInstance().refresh();
                                webSocketClient.connect();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any other failure in the delayed path still retries connect directly,
                        // without the host refresh, unless the client was closed by hand.
                        if (!webSocketClient.manualClose) {
                            webSocketClient.connect();
                        }
                    }
                }
                return;
        }
    }

    /**
     * Fixes the action to the scan-view overlay case; note the flag comes before the view here,
     * unlike the general constructor.
     */
    public AssetsFragmentCompanion(boolean flag, CameraScanView cameraScanView) {
        this.actionType = 4;
        this.flag = flag;
        this.target = cameraScanView;
    }
}
