/*
 * Tracks the WebSocket channels the server has confirmed and unsubscribes from them on demand.
 * onResponse adds a channel after a "sub" reply with code 0 and removes it after an "unsub" reply
 * with code 0. unsubscribeAll walks the set, drops some channels locally and sends an unsub
 * request for the rest. In this class subscribe only records the symbol.
 */
package socket;

import java.util.Iterator;
import java.util.concurrent.ConcurrentSkipListSet;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelSocketHandler extends SocketHandler {
    public String symbol;

    /**
     * As a concurrent set, its iterator in unsubscribeAll tolerates onResponse changing the set
     * during the walk.
     */
    public final ConcurrentSkipListSet<String> channels = new ConcurrentSkipListSet<>();

    @Override
    public void subscribe(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public void unsubscribeAll() {
        if (!channels.isEmpty()) {
            Iterator<String> iterator = channels.iterator();
            while (iterator.hasNext()) {
                String channel = iterator.next();
                // these channels are dropped locally without sending an unsub request
                if (channel.contains("summary") || channel.contains("bar") || channel.contains("depth") || channel.equals("futures-pricing-data")) {
                    iterator.remove();
                    continue;
                }

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("op", "unsub");
                    jsonObject.put("ch", channel);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                send(jsonObject.toString());
                // The entry is removed right after sending, without waiting for a reply, so a
                // later unsub reply finds nothing to remove.
                iterator.remove();
            }
        }
    }

    @Override
    public void onResponse(String op, JSONObject json) {
        if (op.equals("sub")) {
            // A missing code defaults to -1, so only an explicit 0 counts as success.
            int code = json.optInt("code", -1);
            if (code == 0) {
                channels.add(json.optString("ch"));
            }
        } else if (op.equals("unsub")) {
            int code = json.optInt("code", -1);
            String ch = json.optString("ch");
            if (code == 0 && channels.contains(ch)) {
                channels.remove(ch);
            }
        }
    }
}
