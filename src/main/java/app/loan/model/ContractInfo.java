/*
 * Describes a loan contract: creation time, status, amount, ids, shop and phone details, a
 * contract URL, and a nested ApplyDetail with the application's product and payment-card data. The
 * outer class has getters for the URL, time, customer id, loan id, status and phone model;
 * ApplyDetail has none.
 */
package app.loan.model;

import java.io.Serializable;

/**
 * 查询合约信息
 */
public class ContractInfo implements Serializable {
    private long createTime;
    //贷款申请状态
    private String loanStatus;
    private String loanAmount;
    private String loanId;
    private String custId;
    private String shopName;
    private String deposit;
    private String phoneModel;
    private String phonePrice;
    private String contractUrl;
    /**
     * Serialized along with the contract, which is why ApplyDetail must itself implement
     * Serializable; otherwise writing a ContractInfo would throw NotSerializableException.
     */
    private ApplyDetail clApplyDetailResp;

    public String getContractUrl() {
        return contractUrl;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getCustId() {
        return custId;
    }

    public String getLoanId() {
        return loanId;
    }

    public String getLoanStatus() {
        return loanStatus;
    }

    public String getPhoneModel() {
        return phoneModel;
    }

    /**
     * Static, so it can be created without an enclosing ContractInfo instance.
     */
    public static class ApplyDetail implements Serializable {
        private String loanId;
        private String productId;
        private String loanAmt;
        private String productFeeId;
        private String payCard;
        private String loanPurpose;
        private String applyNo;
        private String cardType;

    }
}
