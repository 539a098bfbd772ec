/*
 * Starts a non-web Spring context and logs in the account given as the first argument. The
 * permissions and roles from the second and third arguments are stored as the thread's AuthContext
 * detail. It then prints what Sa-Token reports for that account, logs out and exits with Spring's
 * exit code.
 */
package easier.example;

import cn.dev33.satoken.stp.StpUtil;

import easier.framework.core.plugin.auth.AuthContext;
import easier.framework.core.plugin.auth.detail.BaseAuthDetail;
import easier.framework.starter.auth.EnableEasierAuth;
import easier.framework.starter.auth.template.EasierAuthTemplate;

import java.util.List;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * 示例应用：登录一个账号，并打印 Sa-Token 从 {@link AuthContext} 得到的权限与角色。
 *
 */
@SpringBootApplication
@EnableEasierAuth
public class ExampleApplication {

    public static void main(String[] args) {
        // With fewer than three arguments the program exits with status 2 before Spring starts.
        if (args.length < 3) {
            System.out.println("usage: ExampleApplication <loginId> <permission,...> <role,...>");
            System.exit(2);
        }
        ConfigurableApplicationContext context = SpringApplication.run(ExampleApplication.class,
                "--spring.main.web-application-type=none", "--sa-token.is-log=true");
        String id = args[0];
        // createLoginSession returns a token, and tryLogin with that token records the id in
        // AuthContext, which is why getLoginId below prints it.
        context.getBean(EasierAuthTemplate.class).tryLogin(StpUtil.createLoginSession(id));
        // 此处由应用的用户存储提供角色与权限
        AuthContext.setDetail(BaseAuthDetail.builder()
                .permissions(List.of(args[1].split(",")))
                .roles(List.of(args[2].split(",")))
                .build());
        System.out.println("login id: " + AuthContext.getLoginId());
        // These calls run on the same thread as setDetail, so they see its ThreadLocal detail. For
        // example, "a,b" splits into [a, b], and an argument without commas becomes a one-element
        // list.
        System.out.println("permissions: " + StpUtil.getPermissionList(id));
        System.out.println("roles: " + StpUtil.getRoleList(id));
        StpUtil.logout(id);
        // SpringApplication.exit closes the context and returns its exit code, which becomes the
        // process status.
        System.exit(SpringApplication.exit(context));
    }
}
