/*
 * Describes a bound repayment card: business code, payment channel, times, customer id, card
 * number and type, plus a checked flag. Its clone returns a shallow copy that is independent of
 * the original, because every field is a String or a boolean.
 */
package app.loan.model;

import java.io.Serializable;

/**
 * 绑定的还款卡
 */
public class RepayCardInfo implements Serializable,Cloneable {
    private String bizCode;
    private String paymentChannel;
    private String createTime;
    private String updateTime;
    private String custId;
    private String repayCard;
    private String repayCardType;

    /**
     * No method in this class reads or writes this flag.
     */
    private boolean isChecked;

    @Override
    public RepayCardInfo clone() throws CloneNotSupportedException {
        return (RepayCardInfo) super.clone();
    }

    public String getRepayCard() {
        return repayCard;
    }

    public String getRepayCardType() {
        return repayCardType;
    }
}
