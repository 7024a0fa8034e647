/*
 * Holds a user's mobile number, status, failure reason and level; only the level can be read.
 */
package app.loan.model;

import java.io.Serializable;

/**
 * 查询得到用户状态信息
 */
public class UserLevelInfo implements Serializable {
    private String userMobile;
    private String realityStatus;
    private String failReason;
    /**
     * Boxed, so getUserLevel can return null.
     */
    private Integer userLevel;

    public Integer getUserLevel() {
        return userLevel;
    }
}
