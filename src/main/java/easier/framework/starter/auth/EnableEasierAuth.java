package easier.framework.starter.auth;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;

/**
 * 启用 Easier 权限认证模块。
 * <p>
 * 将此注解标注在 Spring Boot 启动类上，即可自动装配权限认证相关 Bean。
 *
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Inherited
@Import(EasierAuthAutoConfiguration.class)
public @interface EnableEasierAuth {
}
