package io.garvotix.exchange.home.entity.mininghistory;

import java.io.Serializable;

/**
 * Common base of the rows of the mining and bonus history lists, which travel between screens as
 * Serializable.
 */
public abstract class BaseMiningEntity implements Serializable {
    private static final long serialVersionUID = 1L;
}
