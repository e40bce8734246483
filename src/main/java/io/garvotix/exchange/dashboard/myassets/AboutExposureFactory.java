/*
 * Creates AboutExposureFragment instances with their title and text packed into an argument
 * Bundle.
 */
package io.garvotix.exchange.dashboard.myassets;

import android.os.Bundle;

public final class AboutExposureFactory {

    public AboutExposureFactory(int i) {
        this();
    }

    /**
     * The fragment must read the same keys, about_title and about_text, to get these values back.
     */
    public static AboutExposureFragment newInstance(String title, CharSequence text) {
        Bundle args = new Bundle();
        AboutExposureFragment fragment = new AboutExposureFragment();
        args.putString("about_title", title);
        args.putCharSequence("about_text", text);
        fragment.setArguments(args);
        return fragment;
    }

    private AboutExposureFactory() {
    }
}
