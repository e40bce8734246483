package bridge;

import messaging.MethodCallHandler;

/**
 * One of the engine's system channels as the plugins see it: the channel it talks on, the
 * handler of the calls that arrive on it, and, for the keyboard channel, the keyboard manager
 * (another LocaleBridge) whose responders answer key events.
 */
public final class LocaleBridge {

    /** The AppServices that sends on this channel. */
    public Object channel;
    public MethodCallHandler messageHandler;
    /** The keyboard manager; null until the engine attaches one. */
    public Object manager;
    /** For a keyboard manager, its key responders (keyboard.AssetListTracker[]). */
    public Object responders;
}
