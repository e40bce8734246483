package sortmenu;

import io.garvotix.exchange.widget.sort.SortMenuKind;

/**
 * 选择Item回调
 */

public interface SortMenuCallback {

    /**
     * @param time        时间对应long
     */
    void onSortSelected(long time, SortMenuKind kind, String coin, String transaction, String statsu);
}
