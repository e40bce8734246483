package messaging;

import app.core.MultiTypeHandler;

import java.nio.ByteBuffer;

/**
 * Encodes method calls and their results for a method channel. A call is a MultiTypeHandler whose
 * primary is the method name and whose secondary holds the arguments.
 */
public interface EnvelopeCodec {

    MultiTypeHandler decodeMethodCall(ByteBuffer methodCall);

    ByteBuffer encodeSuccessEnvelope(Object result);

    ByteBuffer encodeErrorEnvelope(String errorCode, String errorMessage, Object errorDetails);
}
