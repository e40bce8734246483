package app.flutter.channel;

import java.nio.ByteBuffer;

import app.core.MultiTypeHandler;
import messaging.EnvelopeCodec;

/**
 * Codec of a method channel in both directions: it also encodes the calls made to the Dart side
 * and decodes the envelopes that answer them.
 */
public interface CallCodec extends EnvelopeCodec {
    ByteBuffer encodeMethodCall(MultiTypeHandler call);

    /**
     * The result carried by a success envelope; an error envelope is thrown as an exception whose
     * message is the error message.
     */
    Object decodeEnvelope(ByteBuffer envelope);
}
