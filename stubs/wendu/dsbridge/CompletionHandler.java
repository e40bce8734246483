// Stand-in for the DSBridge callback through which a native method answers the page's JavaScript call.
package wendu.dsbridge;

/**
 * Receives the value a bridged native method returns to the JavaScript caller.
 */
public interface CompletionHandler<T> {
    void complete(T retValue);
}
