/*
 * Boots the example application and checks how the EasierAuthTemplate bean links Sa-Token to
 * AuthContext. The bean must be the registered StpInterface, and tryLogin must record only tokens
 * Sa-Token knows. Permission and role checks must read the thread's detail, and login events must
 * reach the log. The tests share AuthContext's ThreadLocals on the test thread, so each test sets
 * the state it relies on.
 */
package easier.framework.starter.auth;

import cn.dev33.satoken.SaManager;
import cn.dev33.satoken.stp.StpUtil;

import easier.example.ExampleApplication;
import easier.framework.core.plugin.auth.AuthContext;
import easier.framework.core.plugin.auth.detail.BaseAuthDetail;
import easier.framework.starter.auth.template.DefaultEasierAuthTemplate;
import easier.framework.starter.auth.template.EasierAuthTemplate;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;

import static org.junit.jupiter.api.Assertions.*;

/**
 * sa-token.is-log=true is required for the login log lines counted in the last test.
 */
@SpringBootTest(classes = ExampleApplication.class, properties = "sa-token.is-log=true")
@ExtendWith(OutputCaptureExtension.class)
class EasierAuthTemplateTest {

    @Autowired
    private EasierAuthTemplate template;

    @Test
    void startRegistersTemplateAsStpInterface() {
        assertInstanceOf(DefaultEasierAuthTemplate.class, template);
        // assertSame requires Sa-Token to hold this exact bean instance.
        assertSame(template, SaManager.getStpInterface());
    }

    @Test
    void tryLoginRecordsOnlyKnownTokens() {
        BaseAuthDetail earlier = BaseAuthDetail.builder().roles(List.of("old")).build();
        AuthContext.login("earlier");
        AuthContext.setDetail(earlier);
        // A blank token and an unknown token must both leave the earlier id and the very same
        // detail object in place.
        template.tryLogin(" ");
        template.tryLogin("no-such-token");
        assertEquals("earlier", AuthContext.getLoginId());
        assertSame(earlier, AuthContext.getDetail(BaseAuthDetail.class));

        // A real session token replaces both values. The id becomes bob, and the detail is a new
        // object with no roles, so getRoles is null.
        template.tryLogin(StpUtil.createLoginSession("bob"));
        assertEquals("bob", AuthContext.getLoginId());
        BaseAuthDetail fresh = AuthContext.getDetail(BaseAuthDetail.class);
        assertNotSame(earlier, fresh);
        assertNull(fresh.getRoles());
        StpUtil.logout("bob");
    }

    @Test
    void saTokenChecksAnswerFromContextDetail() {
        AuthContext.setDetail(BaseAuthDetail.builder()
                .permissions(List.of("user:read")).roles(List.of("admin")).build());
        // carol is never logged in, yet these checks pass, because the answers come from the
        // thread's detail rather than from a session.
        assertTrue(StpUtil.hasPermission("carol", "user:read"));
        assertFalse(StpUtil.hasPermission("carol", "user:write"));
        assertTrue(StpUtil.hasRole("carol", "admin"));
        assertFalse(StpUtil.hasRole("carol", "guest"));

        // A detail whose lists are null, and no detail at all, must both be reported as empty
        // lists rather than null or an exception.
        AuthContext.setDetail(BaseAuthDetail.builder().build());
        assertEquals(List.of(), StpUtil.getPermissionList("carol"));
        assertEquals(List.of(), StpUtil.getRoleList("carol"));
        AuthContext.setDetail(null);
        assertEquals(List.of(), StpUtil.getPermissionList("carol"));
        assertEquals(List.of(), StpUtil.getRoleList("carol"));
    }

    @Test
    void loginEventIsForwardedToLogListener(CapturedOutput output) {
        String token = StpUtil.createLoginSession("dave");
        String line = "账号 dave 登录成功 (loginType=login), 会话凭证 token=" + token;
        // Exactly two output lines must end with this token's login message. Matching by suffix
        // ignores any log prefix.
        assertEquals(2, output.getOut().lines().filter(l -> l.endsWith(line)).count());
        StpUtil.logout("dave");
    }
}
