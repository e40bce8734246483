/*
 * Order statuses for peer-to-peer orders. Each constant's status string equals its name, except
 * DEFAULT, whose string is empty. getEntries exposes all ten constants as Kotlin EnumEntries built
 * once from values(), in declaration order.
 */
package io.garvotix.exchange.dashboard.p2p.entity;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum P2POrderStatusEnum {
    /**
     * 预约
     */
    BOOKING("BOOKING"),
    /**
     * 创建失败
     */
    CREATE_FAIL("CREATE_FAIL"),
    /**
     * 待支付
     */
    UNPAID("UNPAID"),
    /**
     * 已支付
     */
    PAID("PAID"),
    /**
     * 交易取消
     */
    CANCEL("CANCEL"),
    /**
     * 交易完成
     */
    COMPLETED("COMPLETED"),
    /**
     * 申诉处理
     */
    APPEAL("APPEAL"),
    /**
     * 划转失败
     */
    WITHDRAW_FAIL("WITHDRAW_FAIL"),
    /**
     * 划转成功
     */
    WITHDRAW_SUCCESS("WITHDRAW_SUCCESS"),

    /**
     * The empty string keeps DEFAULT's status apart from every named status.
     */
    DEFAULT("");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String status;

    P2POrderStatusEnum(String status) {
        this.status = status;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public String getStatus() {
        return status;
    }
}
