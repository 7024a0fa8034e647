/*
 * Result of a payment request: status, entity id, bank reference, loan amount, a cashier URL to
 * open next, and an error message. Every field except loanAmount has a getter.
 */
package app.loan.model;

import java.io.Serializable;

/**
 * 付款结果
 */
public class PaymentResult implements Serializable {
    private String status;

    private String entityId;
    private String bankReferenceId;
    /**
     * Held as a double, so not every decimal amount can be stored exactly.
     */
    private double loanAmount;
    //跳转至控件地址
    private String cashierUrl;
    private String errorMsg;
    public String getBankReferenceId() {
        return bankReferenceId;
    }

    public String getCashierUrl() {
        return cashierUrl;
    }

    public String getEntityId() {
        return entityId;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getStatus() {
        return status;
    }

}
