/*
 * Lists named WebSocket connection event types, each carrying a typeValue string identical to its
 * constant name.
 */
package io.garvotix.exchange.core.logcatch.entity;

public enum WsConnectType {
    WtHostChange("WtHostChange"),
    WtAppBack2Foreground("WtAppBack2Foreground"),
    WtAppMainOrKLineResumed("WtAppMainOrKLineResumed"),
    WtCheckWebSocketStatusCreated("WtCheckWebSocketStatusCreated"),
    WtCheckWebSocketStatusClosed("WtCheckWebSocketStatusClosed"),
    WtCheckWebSocketStatusNotOpenAndConnecting("WtCheckWebSocketStatusNotOpenAndConnecting"),
    WtLoginChange("WtLoginChange"),
    WtWebSocketOnMessageError("WtWebSocketOnMessageError"),
    WtWebSocketOnTextMessageError("WtWebSocketOnTextMessageError"),
    WtWebSocketDisconnectManual("WtWebSocketDisconnectManual"),
    WtWebSocketFailedReconnect("WtWebSocketFailedReconnect"),
    WtWebSocketStatusClosedReconnect("WtWebSocketStatusClosedReconnect");

    /**
     * typeValue is the string form callers read; if a constant is renamed without changing its
     * string, name() and typeValue diverge.
     */
    public final String typeValue;

    private WsConnectType(String typeValue) {
        this.typeValue = typeValue;
    }
}
