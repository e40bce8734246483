package app.util;

/**
 * Comparable纯工具类
 */
public class ComparableUtil {

    /**
     * 使用{@code Comparable#compareTo}（实现）方法比较两个可能为空的值，null 小于任何非空值。
     *
     * @param first  比较左手侧的值
     * @param second 比较右手侧的值
     * @return 如果first小于second，则为负整数; 如果相等，则为零; 如果first大于second，则为正整数
     */
    public static final int compareNullable(Comparable first, Comparable second) {
        // The identity check also makes two nulls compare equal.
        if (first == second) {
            return 0;
        } else if (first == null) {
            return -1;
        } else if (second == null) {
            return 1;
        } else {
            // When both are non-null, the result is whatever first.compareTo gives, including any
            // exception for mismatched types.
            return first.compareTo(second);
        }
    }
}
