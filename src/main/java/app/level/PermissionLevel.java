package app.level;

/**
 * A level made of a numeric rank and an exact flag.
 *
 * A level {@linkplain #covers covers} another one if either:
 * <ol>
 * <li>its rank is lower than the other's; or</li>
 * <li>both ranks are equal and the level is not exact.</li>
 * </ol>
 * The exception is {@link #SUPERUSER}: although exact, it also covers an
 * equal rank.
 */
public final class PermissionLevel {

    /** Rank {@code 0}, not exact. */
    public static final PermissionLevel ROOT = new PermissionLevel(0, false);

    /** Rank {@code 2}, not exact. */
    public static final PermissionLevel GOLD = new PermissionLevel(2, false);

    /** Rank {@code 4}, not exact. */
    public static final PermissionLevel DIAMOND = new PermissionLevel(4, false);

    /** Rank {@code 6}, not exact. */
    public static final PermissionLevel ROOT_SSO = new PermissionLevel(6, false);

    /** Rank {@code 8}, not exact. */
    public static final PermissionLevel ADMIN = new PermissionLevel(8, false);

    /** Rank {@code 9}, exact, yet covers its own rank. */
    public static final PermissionLevel SUPERUSER = new PermissionLevel(9, true);

    /** All levels in ascending rank.
     *  Declared after the constants so their initializers have run. */
    public static final PermissionLevel[] VALUES = {
            ROOT, new PermissionLevel(1, true), GOLD, new PermissionLevel(3, true), DIAMOND,
            new PermissionLevel(5, true), ROOT_SSO, new PermissionLevel(7, true), ADMIN, SUPERUSER,
            new PermissionLevel(10, false), new PermissionLevel(10, true),
    };

    /** Rank compared by {@link #covers}. */
    public final int level;

    /** Whether an equal rank is not covered (ignored for {@link #SUPERUSER}). */
    public final boolean exact;

    /**
     * No range check: any int rank is accepted, and a level built here is never SUPERUSER, even
     * with rank 9 and exact set.
     */
    public PermissionLevel(int level, boolean exact) {
        this.level = level;
        this.exact = exact;
    }

    /**
     * Whether this level covers {@code guard}. See the class docs for the
     * two rules.*/
    public boolean covers(PermissionLevel guard) {
        // && binds tighter than ||, so the flag test only joins the equal-rank case, and SUPERUSER
        // is matched by identity. Example: GOLD (2, not exact) covers rank 2 and above, while the
        // exact rank-3 entry covers 4 and above but not 3. A null guard throws.
        return this.level < guard.level
                || (!this.exact || SUPERUSER == this) && this.level == guard.level;
    }

}
