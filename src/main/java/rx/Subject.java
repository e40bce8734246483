/*
 * Acts both as an Observer2 and as an Observable2 of the same T, declaring nothing new.
 */
package rx;

public interface Subject<T> extends Observer2<T>, Observable2<T> {
}
