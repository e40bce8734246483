/*
 * Holds one shared InviteManager, created when this class is first loaded.
 */
package app.invite;

public final class InviteManagerHolder {
    public static final InviteManager instance = new InviteManager();

    private InviteManagerHolder() {
    }
}
