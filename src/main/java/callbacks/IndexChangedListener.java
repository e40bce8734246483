package callbacks;

/**
 * Told the new position when the selected index of a tab bar or pager changes.
 */
public interface IndexChangedListener {

    void onIndexChanged(int index);
}
