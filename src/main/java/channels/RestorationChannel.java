package channels;

/**
 * Holds the state the Flutter framework asked to keep across a restart of the activity.
 */
public final class RestorationChannel {

    public byte[] restorationData;
}
