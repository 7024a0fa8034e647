/*
 * Carries a repayment's details as public string fields, amounts included, and can be serialized
 * to pass between components. ApiService.queryChargeDetail posts the whole object as its body, so
 * every field set here goes to the backend.
 */
package app.loan.param;

import java.io.Serializable;

/**
 * A repayment as the home tab starts it and the payment screen completes it; it is also the body
 * of the submit call.
 */
public class RepayParams implements Serializable {

    /**
     * Amounts are kept as strings, so any format check or arithmetic is left to the code that sets
     * them.
     */
    public String repayAmount;
    public String loanNo;
    public String orderNo;
    public String productCode;
    public String deviceId;
    public String term;
    public String accountNo;
    public String accountType;
    public String bankCode;
    public String bankName;
    public String phoneNumber;
    public String payType;
    public String agentCode;
    public String agentId;
    public String chargesAmount;

    /**
     * Only repayAmount and phoneNumber have getters; the other fields are written through setters
     * or accessed directly as public fields.
     */
    public String getRepayAmount() {
        return repayAmount;
    }

    public void setRepayAmount(String repayAmount) {
        this.repayAmount = repayAmount;
    }

    public void setLoanNo(String loanNo) {
        this.loanNo = loanNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public void setChargesAmount(String chargesAmount) {
        this.chargesAmount = chargesAmount;
    }
}
