package io.garvotix.exchange.account.ui.mine.language.entity;

/**
 * A language the app can be shown in: its own name, its tag, and whether it is the one chosen.
 */
public class LanguageEntity {
    private String fullName;
    private String shortName;
    private boolean selected;

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
