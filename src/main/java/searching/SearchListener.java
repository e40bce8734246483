package searching;

/**
 * Receives the text of a search field after the user stops typing.
 */
public interface SearchListener {

    void onSearchChanged(String text);
}
