/*
 * Plain holder of the login request body. Each setter only assigns its field and checks nothing,
 * so any field left unset stays null.
 */
package params;

/**
 * Body of the login call; loginPwd is the MD5 of the PIN.
 */
public class LoginParams {

    public String channel;
    public String codeSign;
    public String phone;
    public String clientType;
    public String loginType;
    /**
     * This holds the MD5 of the PIN, not the PIN itself; nothing here hashes it, so the caller
     * must.
     */
    public String loginPwd;
    public String authCode;
    public String deviceId;

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCodeSign(String codeSign) {
        this.codeSign = codeSign;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setLoginPwd(String loginPwd) {
        this.loginPwd = loginPwd;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
