package app.list;

import java.util.List;

/**
 * Combines java.util.List with Kotlin's mutable list marker and declares no members of its own.
 */
public interface ExtendedList extends List, kotlin.jvm.internal.markers.KMutableList {
}
