/*
 * Records one repayment transaction: id, status, time, channel or store, paying account, repayment
 * type and method, and amount, all kept as strings. Only the id, status, time and amount have
 * getters.
 */
package app.loan.model;

import java.io.Serializable;

/**
 * 查询交易信息
 */
public class TransactionInfo implements Serializable {
    private String transactionId;
    //交易状态
    private String transactionStatus;
    //交易时间
    private String initiatedTime;
    //付款渠道、门店
    private String initiatedType;
    //付款卡
    private String linkedPayAccount;
    //还款类型
    private String repaymentType;
    private String repaymentMethod;
    //付款金额
    private String repaymentAmount;

    public String getInitiatedTime() {
        return initiatedTime;
    }

    public String getRepaymentAmount() {
        return repaymentAmount;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getTransactionStatus() {
        return transactionStatus;
    }
}
