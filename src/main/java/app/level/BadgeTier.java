package app.level;

/**
 * A tier made of a rank and two flags.
 */
public final class BadgeTier {

    /** Rank {@code 0}. */
    public static final BadgeTier STANDARD = new BadgeTier(0, true, false);

    /** Rank {@code 2}. */
    public static final BadgeTier PRO = new BadgeTier(2, false, false);

    /** Rank {@code 3}. */
    public static final BadgeTier ELITE = new BadgeTier(3, true, false);

    /** Rank {@code 4}. */
    public static final BadgeTier PREMIER = new BadgeTier(4, true, false);

    /** All tiers in ascending rank. */
    public static final BadgeTier[] VALUES = {
            STANDARD, new BadgeTier(1, true, true), PRO, ELITE, PREMIER
    };


    /** Rank of the tier. */
    public final int rank;

    /**
     * Set on every tier except PRO.
     */
    public final boolean active;

    /**
     * Set only on the rank-1 tier in VALUES.
     */
    public final boolean featured;


    /**
     * Nothing checks ranks or their order; VALUES is kept ascending by hand.
     */
    public BadgeTier(int rank, boolean active, boolean featured) {
        this.rank = rank;
        this.active = active;
        this.featured = featured;
    }

}
