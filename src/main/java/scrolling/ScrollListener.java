package scrolling;

/**
 * Told the vertical scroll position of a scroll view when it changes.
 */
public interface ScrollListener {

    void onScroll(int scrollY);
}
