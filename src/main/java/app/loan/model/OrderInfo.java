/*
 * Holds an order's id, creation time, linked loan and customer, status, actual amount, a
 * cooling-off early-settlement flag kept as a string, and a trade token; only the order id has a
 * getter.
 */
package app.loan.model;

import java.io.Serializable;

/**
 * 订单信息
 */
public class OrderInfo implements Serializable {
    private String orderId;
    private String createTime;
    private String loanId;
    //订单状态
    private String orderStatus;
    //冷静期内提前结清标志位
    private String coolingOffINTFreeFlag;
    private String custId;
    private String actualAmt;
    //当前订单交易Token
    private String tradeToken;

    public String getOrderId() {
        return orderId;
    }
}
