package io.garvotix.exchange.widget;

import android.view.View;

/**
 * The action behind a placeholder's button, such as retrying a failed load.
 */
public interface ViewClickListener {
    void onClick(View view);
}
