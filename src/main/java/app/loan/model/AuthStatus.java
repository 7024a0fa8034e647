/*
 * Read-only holder of whether a user is registered and has set a login password, plus an
 * authentication id; it declares no setters.
 */
package app.loan.model;

import java.io.Serializable;

/**
 * 判断用户是否注册、是否设置了登录密码
 */
public class AuthStatus implements Serializable {
    private boolean ifSetLoginPwd;
    private boolean ifRegistered;

    private String authenticationId;

    public String getAuthenticationId() {
        return authenticationId;
    }

    public boolean isIfRegistered() {
        return ifRegistered;
    }

    public boolean isIfSetLoginPwd() {
        return ifSetLoginPwd;
    }
}
