/*
 * Republishes selected view ids from R.id as constants of this class, each equal to the R.id field
 * of the same name.
 */
package com.ascendex.exchange;

/**
 * View ids that the bank and market screens look up, under the name those screens import.
 */
public final class IdResources {

    /**
     * Private, so the class only holds constants and cannot be instantiated from outside.
     */
    private IdResources() {
    }

    /**
     * Removing or renaming any of these ids in the layouts stops this class from compiling.
     */
    public static final int bl_fastest = R.id.bl_fastest;
    public static final int bl_ministry = R.id.bl_ministry;
    public static final int d_tv_ok = R.id.d_tv_ok;
    public static final int ib_close = R.id.ib_close;
    public static final int iv_bank_icon = R.id.iv_bank_icon;
    public static final int iv_icon = R.id.iv_icon;
    public static final int iv_right = R.id.iv_right;
    public static final int ll_bank_service_provider = R.id.ll_bank_service_provider;
    public static final int recyclerView = R.id.recyclerView;
    public static final int tv_bank_name = R.id.tv_bank_name;
    public static final int tv_name = R.id.tv_name;
    public static final int tv_price = R.id.tv_price;
    public static final int tv_price_desc = R.id.tv_price_desc;
    public static final int tv_rate = R.id.tv_rate;
    public static final int tv_rate_desc = R.id.tv_rate_desc;
    public static final int tv_rate_rule = R.id.tv_rate_rule;
    public static final int tv_title = R.id.tv_title;
}
