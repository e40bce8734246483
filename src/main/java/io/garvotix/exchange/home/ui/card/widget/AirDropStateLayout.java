package io.garvotix.exchange.home.ui.card.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import app.loadstate.LoadResult;
import io.garvotix.exchange.widget.EmptyLayout;
import io.garvotix.exchange.widget.ViewClickListener;

/** EmptyLayout that follows a load result, with retry for errors (the airdrop reward list). */
public class AirDropStateLayout extends EmptyLayout {

    public AirDropStateLayout(Context context) {
        super(context);
    }

    public AirDropStateLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void updateState(LoadResult<?> result, ViewClickListener retry) {
        bindLoadResult(result, retry);
    }
}
