package app.list;

import java.util.List;

/**
 * Combines java.util.List with ae.a_2 and declares no members of its own.
 */
public interface ExtendedList extends List, ae.a_2 {
}
