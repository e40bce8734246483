package app.flutter.embedding;

import app.flutter.channel.ChannelMessenger;

/**
 * The messenger of a running Flutter engine, on which the system channels are opened.
 */
public interface EngineMessenger extends ChannelMessenger {
}
