package app.events.sender.internal;

import cloudevents.CloudEventSender;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import okhttp3.RequestBody;

/**
 * Initializers of the lazy values of the event senders.
 */
public final class SenderInitializers {

    private SenderInitializers() {
    }

    /**
     * Builds the function that wraps an event's JSON text in a request body of the CloudEvents
     * JSON content type.
     */
    public static final class RequestBodyInitializer implements Function0<Function1<String, RequestBody>> {
        public static final RequestBodyInitializer INSTANCE = new RequestBodyInitializer();

        private RequestBodyInitializer() {
        }

        @Override
        public Function1<String, RequestBody> invoke() {
            return json -> RequestBody.create(json, CloudEventSender.JSON_MEDIA_TYPE);
        }
    }
}
