/*
 * Lists the four purchase suppliers and matches supplier strings against their names without
 * regard to case. Callers can run a yes-or-no check per supplier or map a string to a constant.
 */
package io.garvotix.exchange.home.ui.bank.entity;

public enum  SupplierType {
    BANXA("BANXA"), SIMPLEX("SIMPLEX"), MERCURYO("MERCURYO"), MOONPAY("MOONPAY");

    private String name;

    SupplierType(String supSimplexType) {
       this.name = supSimplexType;
    }

    public String getSupplierTypeName() {
        return name;
    }

    /**
     * Calls equalsIgnoreCase on the argument, so a null supplier throws NullPointerException,
     * while "banxa" returns true. The other three checks work the same way.
     */
    public static boolean isBANXA(String supplier) {
        if (supplier.equalsIgnoreCase(SupplierType.BANXA.getSupplierTypeName()) ) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isMERCURYO(String supplier) {
        if (supplier.equalsIgnoreCase(SupplierType.MERCURYO.getSupplierTypeName()) ) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isMOONPAY(String supplier) {
        if (supplier.equalsIgnoreCase(SupplierType.MOONPAY.getSupplierTypeName()) ) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isSIMPLEX(String supplier) {
        if (supplier.equalsIgnoreCase(SupplierType.SIMPLEX.getSupplierTypeName()) ) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Checks BANXA, SIMPLEX and MERCURYO in turn and returns MOONPAY for everything else, so both
     * "moonpay" and an unknown name such as "xyz" give MOONPAY; null throws NullPointerException.
     */
    public static SupplierType getSupplierType(String name) {
        if (name.equalsIgnoreCase(SupplierType.BANXA.getSupplierTypeName())) {
            return SupplierType.BANXA;
        } else if (name.equalsIgnoreCase(SupplierType.SIMPLEX.getSupplierTypeName())) {
            return SupplierType.SIMPLEX;
        } else if (name.equalsIgnoreCase(SupplierType.MERCURYO.getSupplierTypeName())) {
            return SupplierType.MERCURYO;
        } else {
            return SupplierType.MOONPAY;
        }

    }

}
