package io.garvotix.exchange.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ItemAirDropDataLayoutBinding implements ViewBinding {

    @Override
    public View getRoot() {
        return null;
    }
}
