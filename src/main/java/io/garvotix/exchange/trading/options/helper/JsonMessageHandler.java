/*
 * Abstract base whose subclasses handle a JSONObject message together with a WebSocket.
 */
package io.garvotix.exchange.trading.options.helper;

import okhttp3.WebSocket;

import org.json.JSONObject;

public abstract class JsonMessageHandler {
  public abstract void handleMessage(WebSocket socket, JSONObject message);
}
