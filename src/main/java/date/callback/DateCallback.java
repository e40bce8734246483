/*
 * Single-method callback that hands a Date to its implementer.
 */
package date.callback;

import java.util.Date;

public interface DateCallback {
    void onDateSet(Date date);
}
