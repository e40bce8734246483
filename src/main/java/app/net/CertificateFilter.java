/*
 * Single-method hook that takes one X509Certificate and returns an X509Certificate.
 */
package app.net;

import java.security.cert.X509Certificate;

public interface CertificateFilter {
    X509Certificate filter(X509Certificate certificate);
}
