package rx;

/**
 * The handle an Observer2 receives in onSubscribe: it cancels the subscription and tells whether
 * that has happened.
 */
public interface Disposable2 {

   /** Cancels the subscription; no further values reach the observer. Calling it again does nothing. */
   void dispose();

   /** True once dispose has been called. */
   boolean isDisposed();
}
