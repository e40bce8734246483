/*
 * Receiver of T values through onNext, plus subscription, error and completion callbacks.
 */
package rx;

public interface Observer2<T> {
   void onError(Throwable throwable);

   void onNext(T t);

   void onSubscribe(Disposable2 sub);

   void onComplete();
}
