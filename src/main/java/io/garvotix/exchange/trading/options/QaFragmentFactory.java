/*
 * Builds an OptionsQAFragment whose argument bundle carries the given title and text under the
 * keys "about_title" and "about_text"; a null value is stored as null.
 */
package io.garvotix.exchange.trading.options;

import android.os.Bundle;

/**
 * Util class to create QA fragment
 */
public final class QaFragmentFactory {
    private QaFragmentFactory() {
    }

    public static OptionsQAFragment newInstance(String title, String content) {
        Bundle args = new Bundle();
        OptionsQAFragment fragment = new OptionsQAFragment();
        args.putString("about_title", title);
        args.putString("about_text", content);
        fragment.setArguments(args);
        return fragment;
    }
}
