package app.wrap;

/**
 * Posted on the EventBus after the favourites were edited, so market lists rebuild their
 * favourite rows and order.
 */
public final class FavoriteSortEvent {
}
