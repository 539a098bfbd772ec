/*
 * Holds the current thread's login id and login detail in two separate ThreadLocals, so a value
 * set on one thread is seen only by code running on that thread. The setters only write. Nothing
 * here clears the values, so they stay until they are overwritten, including with null.
 */
package easier.framework.core.plugin.auth;

import easier.framework.core.plugin.auth.detail.BaseAuthDetail;

/**
 * 当前线程（请求）的认证上下文。
 * <p>
 * 以 {@link ThreadLocal} 保存登录 id 与登录详情。
 *
 */
public final class AuthContext {

    private static final ThreadLocal<String> LOGIN_ID = new ThreadLocal<>();
    private static final ThreadLocal<BaseAuthDetail> DETAIL = new ThreadLocal<>();

    private AuthContext() {
    }

    /** 记录当前登录 id */
    public static void login(String loginId) {
        LOGIN_ID.set(loginId);
    }

    /** 当前登录 id，未登录时为 null */
    public static String getLoginId() {
        return LOGIN_ID.get();
    }

    /** 设置当前登录详情 */
    public static void setDetail(BaseAuthDetail detail) {
        DETAIL.set(detail);
    }

    /** 当前登录详情，不存在或不是该类型时为 null */
    public static <T extends BaseAuthDetail> T getDetail(Class<T> type) {
        BaseAuthDetail detail = DETAIL.get();
        // isInstance is false for null, so a missing detail and a detail of another type both give
        // null instead of throwing ClassCastException.
        return type.isInstance(detail) ? type.cast(detail) : null;
    }
}
