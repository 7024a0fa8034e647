/*
 * Holds a phone-lock code and status as strings, with no accessors declared.
 */
package app.loan.model;

import java.io.Serializable;

/**
 * 锁机信息
 */
public class PhoneLockInfo implements Serializable {
    private String phoneLockCode;
    private String phoneLockStatus;

}
