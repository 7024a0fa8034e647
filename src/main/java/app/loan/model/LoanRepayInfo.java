/*
 * Summarises a loan's repayment position: current and original status, term, current term, due
 * date, outstanding balance, total repayment before and after reduction, overdue days and business
 * date. Everything is text except the span count and overdue days. Getters cover only the loan id,
 * term, original status, balance, overdue days and total repayment amount.
 */
package app.loan.model;

import java.io.Serializable;
import java.util.List;

/**
 * 查询还款信息
 */
public class LoanRepayInfo implements Serializable {

    private String applyNo;
    private int loanSpanCount;
    private String currentDate;
    private String loanAmt;
    //借款状态
    private String loanStatus;
    //贷款期数
    private String loanTerm;
    private String loanSpan;
    private String dueDate;
    //未还金额
    private String outstdBal;
    //总还款金额
    private String repaymentAmt;
    //应用减免后还款金额
    private String repaymentAmtAfterDerate;
    private String loanId;
    //当期
    private String currTerm;
    /**
     * A boxed Integer, so it stays null when unset; unboxing the result of getOverdueDays to an
     * int would then throw NullPointerException.
     */
    private Integer overdueDays;
    //业务日期
    private String busiDate;
    private String originalLoanStatus;
    private String contractNo;
    /**
     * Elements are typed as Object, so readers must cast them.
     */
    private List<Object> unlockPtResps;

    public String getLoanId() {
        return loanId;
    }

    public String getLoanTerm() {
        return loanTerm;
    }

    public String getOriginalLoanStatus() {
        return originalLoanStatus;
    }

    public String getOutstdBal() {
        return outstdBal;
    }

    public Integer getOverdueDays() {
        return overdueDays;
    }

    public String getRepaymentAmt() {
        return repaymentAmt;
    }
}
