/*
 * Runs one HTTP request and response over an OkHttp codec and reports each step to the event
 * listener. Writing headers, reading headers and opening the body each report start or end events.
 * On an IOException each of them reports the failure, calls trackFailure and rethrows.
 * trackFailure updates the exchange finder and, under the connection's lock, the connection's
 * failure counters. bodyComplete later passes the outcome of both bodies to the call's
 * messageDone. Every method casts the Any-typed fields to OkHttp types, so it needs an instance
 * built by the first constructor.
 */
package core

import android.content.Context
import okhttp3.internal.http.ExchangeCodec
import okhttp3.EventListener
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.connection.ExchangeFinder
import okhttp3.internal.connection.RealCall
import okhttp3.internal.connection.RealConnection
import okhttp3.internal.connection.RequestBodySink
import okhttp3.internal.connection.ResponseBodySource
import okhttp3.internal.connection.WebSocketStreams
import okhttp3.internal.http2.ConnectionShutdownException
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.StreamResetException
import okhttp3.internal.http.RealResponseBody
import okio.buffer
import java.io.IOException
import java.net.SocketException

class Exchange {
  @JvmField
  var isDuplex: Boolean = false

  @JvmField
  var hasFailure = false

  /**
   * Holds a RealCall from the first constructor or a Context from the second; the methods cast it
   * to RealCall.
   */
  @JvmField
  val call: Any

  @JvmField
  var eventListener: Any? = null

  @JvmField
  var exchangeFinder: Any? = null

  @JvmField
  var codec: Any? = null

  @JvmField
  var connection: RealConnection? = null

  constructor(call: RealCall, eventListener: EventListener, exchangeFinder: ExchangeFinder, codec: ExchangeCodec) {
    this.call = call
    this.eventListener = eventListener
    this.exchangeFinder = exchangeFinder
    this.codec = codec
    // Read once here; trackFailure and newWebSocketStreams take the connection from the codec
    // again instead of using this field.
    connection = codec.connection
  }

  // Instance that only carries an Android context; the exchange fields stay unset.
  constructor(context: Context) {
    isDuplex = true
    hasFailure = false
    call = context
  }

  fun bodyComplete(responseDone: Boolean, requestDone: Boolean, e: IOException?): IOException? {
    if (e != null) {
      // The failure is tracked before any listener call or messageDone, so the connection's
      // counters already reflect the error when the call is told the message ended.
      trackFailure(e)
    }
    val realCall = call as RealCall
    // The listener hears only about failures, and only for the sides flagged as done; when e is
    // null the call is just told which bodies finished.
    if (requestDone) {
      if (e != null) {
        (eventListener as EventListener).requestFailed(realCall, e)
      }
    }
    if (responseDone) {
      if (e != null) {
        (eventListener as EventListener).responseFailed(realCall, e)
      }
    }
    return realCall.messageDone(this, requestDone, responseDone, e)
  }

  fun writeRequestHeaders(request: Request) {
    try {
      (eventListener as EventListener).requestHeadersStart(call as RealCall)
      (codec as ExchangeCodec).writeRequestHeaders(request)
      (eventListener as EventListener).requestHeadersEnd(call as RealCall, request)
    } catch (e: IOException) {
      (eventListener as EventListener).requestFailed(call as RealCall, e)
      trackFailure(e)
      throw e
    }

  }

  fun createRequestBody(request: Request, duplex: Boolean): RequestBodySink {
    this.isDuplex = duplex
    // The request must carry a body; the length may be -1 when the body does not know its size.
    val contentLength = request.body!!.contentLength()
    (eventListener as EventListener).requestBodyStart(call as RealCall)
    val rawRequestBody = (codec as ExchangeCodec).createRequestBody(request, contentLength)
    return RequestBodySink(this, rawRequestBody, contentLength)
  }

  fun responseHeadersStart() {
    (eventListener as EventListener).responseHeadersStart(call as RealCall)
  }

  fun readResponseHeaders(expectContinue: Boolean): Response.Builder? {
    try {
      val readResponseHeaders = (codec as ExchangeCodec).readResponseHeaders(expectContinue)
      // A null builder passes through unchanged; otherwise the builder is tied to this exchange.
      readResponseHeaders?.exchange = this
      return readResponseHeaders
    } catch (e: IOException) {
      (eventListener as EventListener).responseFailed(call as RealCall, e)
      trackFailure(e)
      throw e
    }

  }

  fun trackFailure(e: IOException) {
    hasFailure = true
    (exchangeFinder as ExchangeFinder).trackFailure(e)
    val realConnection = (codec as ExchangeCodec).connection
    val realCall = call as RealCall
    synchronized(realConnection) {
      if (e is StreamResetException) {
        // Example: the first refused stream raises refusedStreamCount to 1 and changes nothing
        // else; the second and each later one stop new exchanges and add one route failure.
        if (e.errorCode == ErrorCode.REFUSED_STREAM) {
          // A refused stream only counts against the route from the second refusal on.
          if (++realConnection.refusedStreamCount > 1) {
            realConnection.noNewExchanges = true
            realConnection.routeFailureCount++
          }
        } else if (e.errorCode != ErrorCode.CANCEL || !realCall.isCanceled()) {
          realConnection.noNewExchanges = true
          realConnection.routeFailureCount++
        }
      } else if (realConnection.http2Connection == null || e is ConnectionShutdownException) {
        realConnection.noNewExchanges = true
        // A connection that never completed an exchange also reports the failed connect for its
        // route.
        if (realConnection.successCount == 0) {
          realConnection.connectFailed(realCall.client, realConnection.route(), e)
          realConnection.routeFailureCount++
        }
      }
    }
  }

  fun openResponseBody(response: Response): RealResponseBody {
    try {
      val contentType = response.header("Content-Type")
      val contentLength = (codec as ExchangeCodec).reportedContentLength(response)
      val rawSource = (codec as ExchangeCodec).openResponseBodySource(response)
      val source = ResponseBodySource(this, rawSource, contentLength)
      return RealResponseBody(contentType, contentLength, source.buffer())
    } catch (e: IOException) {
      (eventListener as EventListener).responseFailed(call as RealCall, e)
      trackFailure(e)
      throw e
    }

  }

  @Throws(SocketException::class)
  fun newWebSocketStreams(): WebSocketStreams {
    val realCall = call as RealCall
    // check throws IllegalStateException on a second call, so the timeout is exited only once per
    // call.
    check(!realCall.timeoutEarlyExit)
    realCall.timeoutEarlyExit = true
    realCall.timeout.exit()
    val realConnection = (codec as ExchangeCodec).connection
    val socket = realConnection.socket!!
    val source = realConnection.source!!
    val sink = realConnection.sink!!
    // Zero disables the read timeout, so web socket reads can block indefinitely.
    socket.soTimeout = 0
    realConnection.noNewExchanges()
    return WebSocketStreams(source, sink, this)
  }
}
