/*
 * Provides a null-tolerant blank check, treating whitespace-only text as blank.
 */
package easier.framework.core.util;

/**
 * 字符串工具类。
 *
 */
public final class StrUtil {

    private StrUtil() {
    }

    /** 为 null、空串或仅含空白字符时返回 true */
    public static boolean isBlank(CharSequence cs) {
        return cs == null || cs.toString().isBlank();
    }
}
