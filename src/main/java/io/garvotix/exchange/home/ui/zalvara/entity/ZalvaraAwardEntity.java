/*
 * Serializable bean for one award asset's code, logo and total, all Strings exposed through
 * getters only, as ZalvaraAwardAdapter shows them.
 */
package io.garvotix.exchange.home.ui.zalvara.entity;

import java.io.Serializable;

public class ZalvaraAwardEntity implements Serializable {

    private String assetCode;
    private String logo;
    private String total;

    public String getAssetCode() {
        return assetCode;
    }

    public String getLogo() {
        return logo;
    }

    public String getTotal() {
        return total;
    }
}
