/*
 * Serializable holder of three bonus values as strings, tied to an application number, with no
 * accessors.
 */
package app.loan.model;

import java.io.Serializable;

/**
 * 查询激励信息
 */
public class BonusInfo implements Serializable {
    private String modelBonus;
    private String applyNo;
    private String completeBonus;
    private String simBonus;
}
