package core

import android.content.Context
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentHashMap
import app.flutter.channel.ChannelMessenger
import messaging.BinaryReply
import messaging.ResultCallback

/**
 * The Flutter engine of a Flutter screen. It holds the Dart executor ([dartExecutor]) whose messenger
 * ([Executor.binaryMessenger]) carries the platform channels. No Dart code runs in this build, so a message sent
 * towards Dart gets no answer: its reply callback receives null at once.
 */
class FlutterEngine(context: Context) {

    @JvmField
    val context: Context = context.applicationContext

    /** The Dart executor; channels are opened on its messenger. */
    @JvmField
    val dartExecutor = Executor()

    class Executor {
        /** The binary messenger of the engine. */
        @JvmField
        val binaryMessenger = Messenger()
    }

    /**
     * Keeps one handler per channel name for messages coming from Dart, and answers messages sent
     * to Dart with no reply.
     */
    class Messenger : ChannelMessenger {
        private val handlers = ConcurrentHashMap<String, ResultCallback>()

        /** Registers the handler for the channel; null removes the channel's handler. */
        override fun setMessageHandler(channel: String, handler: ResultCallback?) {
            if (handler == null) {
                handlers.remove(channel)
            } else {
                handlers[channel] = handler
            }
        }

        /** The handler registered for the channel, or null. */
        fun getMessageHandler(channel: String): ResultCallback? = handlers[channel]

        override fun send(channel: String, message: ByteBuffer, callback: BinaryReply?) {
            // No Dart side listens here, so the sender learns at once that nobody answered.
            callback?.reply(null)
        }
    }
}
