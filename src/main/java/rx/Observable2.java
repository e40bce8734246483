/*
 * Source of T values that hands them to an Observer2 registered through subscribe.
 */
package rx;

public interface Observable2<T> {
   void subscribe(Observer2<T> observer2);
}
