package io.garvotix.exchange.market.ui.favorite.edite;

import java.util.List;

/**
 * A page of the favorite editor: it hands back its symbols in the edited order and tells whether
 * they are futures or spot favorites.
 */
public interface IEditedResult {
    List<String> getEditedResultList();

    boolean isFutures();
}
