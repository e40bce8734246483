package app.flutter.channel;

import messaging.BinaryMessenger;
import messaging.ResultCallback;

/**
 * A messenger that both sends to the Dart side and takes the handler of the messages arriving on
 * a channel.
 */
public interface ChannelMessenger extends BinaryMessenger {
    /**
     * Registers the handler of the channel's incoming messages; null removes it.
     */
    void setMessageHandler(String channel, ResultCallback handler);
}
