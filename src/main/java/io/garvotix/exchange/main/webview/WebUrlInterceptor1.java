package io.garvotix.exchange.main.webview;

import java.util.HashSet;

/**
 * The hosts whose links the app opens as native screens: the exchange's own domain. Subdomains
 * count too (UrlRouter.isTrustedHost checks them).
 */
public final class WebUrlInterceptor1 extends HashSet<String> {

    public WebUrlInterceptor1() {
        add("exchange.example");
        add("www.exchange.example");
        add("m.exchange.example");
    }
}
