/*
 * Registers DefaultEasierAuthTemplate as the EasierAuthTemplate bean only when the context has no
 * other bean of that type, so an application bean of that type takes its place.
 */
package easier.framework.starter.auth;

import easier.framework.starter.auth.template.DefaultEasierAuthTemplate;
import easier.framework.starter.auth.template.EasierAuthTemplate;

import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Easier 权限认证自动装配。
 * <p>
 * 由 {@link EnableEasierAuth} 导入；应用自行提供 {@link EasierAuthTemplate} 时，使用应用的实现。
 *
 */
@Configuration(proxyBeanMethods = false)
public class EasierAuthAutoConfiguration {

    /**
     * Spring calls this method once to create the singleton.
     */
    @Bean
    @ConditionalOnMissingBean
    public EasierAuthTemplate easierAuthTemplate() {
        return new DefaultEasierAuthTemplate();
    }
}
