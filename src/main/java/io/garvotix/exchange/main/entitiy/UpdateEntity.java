package io.garvotix.exchange.main.entitiy;

import android.text.TextUtils;

import com.ascendex.exchange.BuildConfig;

import java.io.Serializable;

/**
 * The newest Android release as the update check reports it: its version, where to download it,
 * what changed, and whether installing it is forced (isForced 1) or only marked with a red dot.
 */
public class UpdateEntity implements Serializable {

    public String version;

    public String downloadUrl;

    public String content;

    public int isForced;

    public boolean isRedTips;

    /**
     * Set by the check itself, not by the server: true when the user asked for the check, so the
     * result is always reported, false for a check made in the background.
     */
    private boolean selfCheck;

    /**
     * True when the reported version is newer than the installed one, comparing the dotted parts
     * as numbers (3.10.0 is newer than 3.9.2).
     */
    public boolean hasUpdate() {
        return compareVersions(version, BuildConfig.VERSION_NAME) > 0;
    }

    public boolean isSelfCheck() {
        return selfCheck;
    }

    public void setSelfCheck(boolean selfCheck) {
        this.selfCheck = selfCheck;
    }

    static int compareVersions(String a, String b) {
        if (TextUtils.isEmpty(a)) return TextUtils.isEmpty(b) ? 0 : -1;
        if (TextUtils.isEmpty(b)) return 1;
        String[] left = a.trim().split("\\.");
        String[] right = b.trim().split("\\.");
        int length = Math.max(left.length, right.length);
        for (int i = 0; i < length; i++) {
            int l = i < left.length ? parsePart(left[i]) : 0;
            int r = i < right.length ? parsePart(right[i]) : 0;
            if (l != r) return l > r ? 1 : -1;
        }
        return 0;
    }

    private static int parsePart(String part) {
        StringBuilder digits = new StringBuilder();
        for (char c : part.toCharArray()) {
            if (!Character.isDigit(c)) break;
            digits.append(c);
        }
        return digits.length() == 0 ? 0 : Integer.parseInt(digits.toString());
    }
}
