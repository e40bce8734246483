// Stand-in for the JPush core's server address settings.
package cn.jiguang.privates.core.api;

/**
 * The push connection host and port and the report URL, set fluently before JPush starts.
 */
public class Address {
    private String defaultHost;
    private int defaultPort;
    private String defaultReportUrl;

    public Address setDefaultHost(String host) {
        this.defaultHost = host;
        return this;
    }

    public Address setDefaultPort(int port) {
        this.defaultPort = port;
        return this;
    }

    public Address setDefaultReportUrl(String reportUrl) {
        this.defaultReportUrl = reportUrl;
        return this;
    }

    public String getDefaultHost() {
        return defaultHost;
    }

    public int getDefaultPort() {
        return defaultPort;
    }
}
