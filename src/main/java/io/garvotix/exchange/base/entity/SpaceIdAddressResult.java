package io.garvotix.exchange.base.entity;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * The wallet address a space-id domain resolves to. This response comes without the
 * BaseHttpResult envelope: code 0 and a non-empty address mean the name resolved.
 */
public class SpaceIdAddressResult implements Serializable {

    public int code;

    public String address;

    public boolean isSuccess() {
        return code == 0 && !TextUtils.isEmpty(address);
    }
}
