/*
 * Holds the endpoint URL for sending events, a request body built lazily on first access, and the
 * UTF-8 media type for CloudEvents JSON.
 */
package cloudevents

import app.events.sender.internal.SenderInitializers
import events.EventSender
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

class CloudEventSender(url: String) : EventSender {

  @JvmField
  val endpointUrl: String = url

  @JvmField
  val requestBody: Lazy<*> = lazy(SenderInitializers.RequestBodyInitializer.INSTANCE)

  companion object {
    @JvmField
    val JSON_MEDIA_TYPE: MediaType = "application/cloudevents+json; charset=utf-8".toMediaType()
  }
}
