/*
 * Raw, empty subclass of Gson's TypeToken that adds no members.
 */
package io.garvotix.exchange.dashboard.p2p;

import com.google.gson.reflect.TypeToken;

public final class P2pTypeToken extends TypeToken {

}
