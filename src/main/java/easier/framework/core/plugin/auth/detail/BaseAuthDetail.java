/*
 * Carries one login's role and permission lists, created through the nested Builder. The builder
 * collects the lists, and build hands the builder to the protected constructor, which copies its
 * two references into final fields.
 */
package easier.framework.core.plugin.auth.detail;

import java.util.List;

/**
 * 当前登录的详情：角色与权限。
 *
 */
public class BaseAuthDetail {

    private final List<String> roles;
    private final List<String> permissions;

    /**
     * The constructor is protected so subclasses can reuse the Builder. The lists are stored by
     * reference, not copied, and may be null when the builder never set them.
     */
    protected BaseAuthDetail(Builder builder) {
        this.roles = builder.roles;
        this.permissions = builder.permissions;
    }

    public static Builder builder() {
        return new Builder();
    }

    public List<String> getRoles() {
        return roles;
    }

    public List<String> getPermissions() {
        return permissions;
    }

    /** {@link BaseAuthDetail} 构建器，未设置的列表为 null */
    public static class Builder {

        private List<String> roles;
        private List<String> permissions;

        public Builder roles(List<String> roles) {
            this.roles = roles;
            return this;
        }

        public Builder permissions(List<String> permissions) {
            this.permissions = permissions;
            return this;
        }

        /**
         * Each call creates a new detail from the builder's current lists, so one builder can
         * produce several details that share the same list references.
         */
        public BaseAuthDetail build() {
            return new BaseAuthDetail(this);
        }
    }
}
