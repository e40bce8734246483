package install.referrer;

/**
 * The base of the install referrer client: a client connects once to the Play Store's referrer
 * service and reports how the app was installed.
 */
public abstract class DefaultArgs {
}
