package easier.framework.starter.auth.template;

import cn.dev33.satoken.listener.SaTokenListener;
import cn.dev33.satoken.stp.StpInterface;

/**
 * <h1>EasierAuthTemplate</h1>
 * <p>Extended SaToken authentication interface used in Easier Framework.</p>
 *
 */

public interface EasierAuthTemplate extends StpInterface, SaTokenListener {

    /** 通过 token 尝试登录 */
    void tryLogin(String token);
}
