/*
 * Abstract hook that maps a hostname and a chain list to a list, plus one shared static
 * SecureDefaults.
 */
package app.net;

import java.util.List;

public abstract class HostChainVerifier {

    public static final SecureDefaults Companion = new SecureDefaults(0);

    public abstract List verifyChain(String hostname, List chain);
}
