/*
 * Supplies Sa-Token with permission and role lists from the per-request AuthContext, restores an
 * AuthContext login from a token, and forwards each listener callback to one
 * SaTokenListenerForLog. The two list methods read the BaseAuthDetail held in AuthContext.
 * tryLogin is what places a login id and an empty detail there, so right after tryLogin the lists
 * hold only what an empty builder yields. Any later code that stores a richer detail changes what
 * the list methods return.
 */
package easier.framework.starter.auth.template;

import cn.dev33.satoken.config.SaTokenConfig;
import cn.dev33.satoken.listener.SaTokenListenerForLog;
import cn.dev33.satoken.stp.SaLoginModel;
import cn.dev33.satoken.stp.StpLogic;
import cn.dev33.satoken.stp.StpUtil;

import easier.framework.core.plugin.auth.AuthContext;
import easier.framework.core.plugin.auth.detail.BaseAuthDetail;
import easier.framework.core.util.StrUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 默认的 {@link EasierAuthTemplate} 实现，提供权限与角色列表。
 * <p>
 * 通过 {@link easier.framework.core.plugin.auth.AuthContext} 获取当前请求上下文中的权限信息，
 * 事件监听委托给 {@link SaTokenListenerForLog}。
 *
 */
public class DefaultEasierAuthTemplate implements EasierAuthTemplate {

    private static final Logger log = LoggerFactory.getLogger(DefaultEasierAuthTemplate.class);

    /**
     * A single logging listener created with the template; each listener override below hands its
     * arguments to it unchanged.
     */
    private final SaTokenListenerForLog delegate = new SaTokenListenerForLog();

    /**
     * loginId and loginType are ignored: the result comes only from the detail bound to the
     * current request context, not from the user being asked about.
     */
    @Override
    public List<String> getPermissionList(Object loginId, String loginType) {
        BaseAuthDetail detail = AuthContext.getDetail(BaseAuthDetail.class);
        // Optional turns both a missing detail and a detail whose permission list is null into a
        // new empty list, so callers never get null.
        return Optional.ofNullable(detail)
                .map(BaseAuthDetail::getPermissions)
                .orElseGet(ArrayList::new);
    }

    /**
     * Same rule as the permission list: arguments are ignored, and a missing detail or null role
     * list yields a new empty list.
     */
    @Override
    public List<String> getRoleList(Object loginId, String loginType) {
        BaseAuthDetail detail = AuthContext.getDetail(BaseAuthDetail.class);
        return Optional.ofNullable(detail)
                .map(BaseAuthDetail::getRoles)
                .orElseGet(ArrayList::new);
    }

    @Override
    public void tryLogin(String token) {
        // A null, empty or whitespace-only token leaves AuthContext untouched rather than failing.
        if (StrUtil.isBlank(token)) {
            return;
        }
        // Sa-Token returns null here when the token maps to no logged-in session, which is treated
        // as a silent no-op below.
        Object loginId = StpUtil.getLoginIdByToken(token);
        if (loginId == null) {
            return;
        }
        AuthContext.login(loginId.toString());
        // The detail is built empty, so until something replaces it, permission and role checks
        // see empty lists for this login.
        AuthContext.setDetail(BaseAuthDetail.builder().build());
    }

    /**
     * The event overrides from here down only forward to the log listener; changing what happens
     * on an event means changing these forwards.
     */
    @Override
    public void doLogin(final String loginType, final Object loginId, final String tokenValue, final SaLoginModel loginModel) {
        delegate.doLogin(loginType, loginId, tokenValue, loginModel);
    }

    @Override
    public void doLogout(final String loginType, final Object loginId, final String tokenValue) {
        delegate.doLogout(loginType, loginId, tokenValue);
    }

    @Override
    public void doKickout(final String loginType, final Object loginId, final String tokenValue) {
        delegate.doKickout(loginType, loginId, tokenValue);
    }

    @Override
    public void doReplaced(final String loginType, final Object loginId, final String tokenValue) {
        delegate.doReplaced(loginType, loginId, tokenValue);
    }

    @Override
    public void doDisable(final String loginType, final Object loginId, final String service, final int level, final long disableTime) {
        delegate.doDisable(loginType, loginId, service, level, disableTime);
    }

    @Override
    public void doUntieDisable(final String loginType, final Object loginId, final String service) {
        delegate.doUntieDisable(loginType, loginId, service);
    }

    @Override
    public void doOpenSafe(final String loginType, final String tokenValue, final String service, final long safeTime) {
        delegate.doOpenSafe(loginType, tokenValue, service, safeTime);
    }

    @Override
    public void doCloseSafe(final String loginType, final String tokenValue, final String service) {
        delegate.doCloseSafe(loginType, tokenValue, service);
    }

    @Override
    public void doCreateSession(final String id) {
        delegate.doCreateSession(id);
    }

    @Override
    public void doLogoutSession(final String id) {
        delegate.doLogoutSession(id);
    }

    @Override
    public void doRenewTimeout(final String tokenValue, final Object loginId, final long timeout) {
        delegate.doRenewTimeout(tokenValue, loginId, timeout);
    }

    @Override
    public void doRegisterComponent(final String compName, final Object compObj) {
        delegate.doRegisterComponent(compName, compObj);
    }

    @Override
    public void doSetStpLogic(final StpLogic stpLogic) {
        delegate.doSetStpLogic(stpLogic);
    }

    @Override
    public void doSetConfig(final SaTokenConfig config) {
        delegate.doSetConfig(config);
    }
}
