/*
 * Holds one loan application's record: identifiers, product fields, several long timestamps,
 * status text and two boolean flags. Only the application number, status, channel,
 * order-completion time and the two flags can be read. Only the order-completion time and the
 * completion flag can be changed once the object is filled.
 */
package app.loan.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 申请记录实体
 */
public class ApplyRecord implements Serializable{
    private String applyNo;
    private String brandChannel;
    private String price;
    private String type;
    private String brand;
    private String term;
    //申请时间
    private long applyTime;
    private long resubmittedTime;
    private long deliveryNocTime;
    private long deliveryTime;
    //申请状态描述
    private String statusDesc;
    //申请完成的时间
    private long completeTime;
    private String isAllow;
    //首付金额
    private BigDecimal downPaymentAmt;
    private long downPaymentTime;
    //放款金额
    private String loanAmount;
    //贷款月均还款
    private String monthlyRepayment;
    //申请的真实状态
    private String applyStatus;
    //是否有锁屏的
    private String needLockPhone;
    private String comment;
    //申请订单完结时间
    private long orderCompleteTime;
    //订单是否完结
    private boolean ifCompleteOrder;
    //手机锁屏是否激活
    private boolean ifPhoneLockActive;

    public String getApplyNo() {
        return applyNo;
    }

    public String getApplyStatus() {
        return applyStatus;
    }

    public String getBrandChannel() {
        return brandChannel;
    }

    public long getOrderCompleteTime() {
        return orderCompleteTime;
    }

    /**
     * Named from the field ifCompleteOrder using the JavaBeans is-prefix for boolean getters.
     */
    public boolean isIfCompleteOrder() {
        return ifCompleteOrder;
    }

    public boolean isIfPhoneLockActive() {
        return ifPhoneLockActive;
    }

    public void setIfCompleteOrder(boolean ifCompleteOrder) {
        this.ifCompleteOrder = ifCompleteOrder;
    }

    public void setOrderCompleteTime(long orderCompleteTime) {
        this.orderCompleteTime = orderCompleteTime;
    }
}
