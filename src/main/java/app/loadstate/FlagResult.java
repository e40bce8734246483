/*
 * A LoadResult that carries one extra fixed boolean. The single-argument constructor takes no
 * data, so the status stays LOADING through the superclass defaults.
 */
package app.loadstate;

public final class FlagResult<T> extends LoadResult<T> {
    public final boolean flag;

    public FlagResult(boolean flag) {
        this.flag = flag;
    }

    public FlagResult(T data, boolean flag) {
        super(data);
        this.flag = flag;
    }

    public FlagResult(int errorCode, String message, boolean flag) {
        super(errorCode, message);
        this.flag = flag;
    }
}
