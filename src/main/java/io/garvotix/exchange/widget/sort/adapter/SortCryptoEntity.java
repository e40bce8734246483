package io.garvotix.exchange.widget.sort.adapter;

/**
 * One coin in the coin filter of the P2P orders: its code, icon and whether it is the chosen one.
 */
public class SortCryptoEntity {
    private final String name;
    private final String icon;
    private final String fullName;
    private boolean selected;

    public SortCryptoEntity(String name, String icon, String fullName, boolean selected) {
        this.name = name;
        this.icon = icon;
        this.fullName = fullName;
        this.selected = selected;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getIcon() {
        return icon;
    }

    public String getFullName() {
        return fullName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
