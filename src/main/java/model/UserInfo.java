package model;

import java.io.Serializable;

/**
 * The logged-in customer as the login call answers it; uid, token and appSign go with every later
 * request.
 */
public class UserInfo implements Serializable {

    private String uid;
    private String token;
    private String userId;
    private String phone;
    private String appSign;
    /**
     * False when the login answer lacks it. Missing string fields stay null in the same way.
     */
    private boolean commonDevice;

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getPhone() {
        return phone;
    }

    public String getAppSign() {
        return appSign;
    }

    public boolean isCommonDevice() {
        return commonDevice;
    }
}
