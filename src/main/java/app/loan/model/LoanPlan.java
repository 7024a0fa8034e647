/*
 * Models the repayment plan for one loan: summary fields such as principal, term count, overdue
 * days, next due date, remaining balance and status, plus a list of RepayPlanItem entries, one for
 * each instalment. Amounts and dates are kept as strings, while the term count and span count are
 * ints. RepayPlanItem carries per-instalment amounts and a selection flag. Its clone gives a copy
 * whose amounts and flag can be changed without touching the item still held in planList.
 */
package app.loan.model;

import java.io.Serializable;
import java.util.List;

/**
 * 查询还款计划
 */
public class LoanPlan implements Serializable {
    private String applyNo;
    private String loanId;
    private String startDate;
    //总本金
    private String loanAmt;
    private String contractNo;
    private String loanSpan;
    //分期数
    private int loanTerm;
    //逾期天数
    private String overdueDays;
    //下一期应还款时间
    private String nextDueDate;
    //利息
    private String interest;
    private String principal; //本金
    //剩余总欠款
    private String recBal;
    //整个借款状态
    private String loanStatus;
    private String productFeeId;
    private String totalRepaymentAmt;
    private String overdueInt;
    private String latefee;
    private String productName;
    private String currDate;
    /**
     * Also an int, so it defaults to 0 rather than null.
     */
    private int loanSpanCount;
    /**
     * getPlanList returns this same list reference, so changes a caller makes to it are seen by
     * the plan.
     */
    private List<RepayPlanItem> planList;

    public String getApplyNo() {
        return applyNo;
    }

    public String getLoanId() {
        return loanId;
    }

    public String getLoanSpan() {
        return loanSpan;
    }

    public int getLoanSpanCount() {
        return loanSpanCount;
    }

    public int getLoanTerm() {
        return loanTerm;
    }

    public List<RepayPlanItem> getPlanList() {
        return planList;
    }

    public String getProductFeeId() {
        return productFeeId;
    }

    public String getRecBal() {
        return recBal;
    }

    /**
     * 每一期的还款情况
     */
    public static class RepayPlanItem implements Serializable,Cloneable{
        private String dueDate;
        //还款情况
        private String status;
        private String amountOutstd;
        private String amountOutstdAfterDerate;
        private String amountOutstdOrignal;
        private String repayPromiseDate;
        //这一期还欠款的多少
        private String amountRec;
        private String amountAdj;

        private String amountPaid;

        /**
         * Selection flag stored on the item itself: setIsChecked writes it and isCheck reads it.
         */
        private boolean isCheck;

        private int currentTerm;

        /**
         * Returns a field-by-field copy, narrowed to RepayPlanItem. Every field is a String, a
         * boolean or an int, so the copy shares no mutable state with the original.
         */
        @Override
        public RepayPlanItem clone() throws CloneNotSupportedException {
            return (RepayPlanItem) super.clone();
        }

        public String getAmountOutstd() {
            return amountOutstd;
        }

        public String getAmountOutstdAfterDerate() {
            return amountOutstdAfterDerate;
        }

        public String getAmountOutstdOrignal() {
            return amountOutstdOrignal;
        }

        public int getCurrentTerm() {
            return currentTerm;
        }

        public String getDueDate() {
            return dueDate;
        }

        public String getRepayPromiseDate() {
            return repayPromiseDate;
        }

        public String getStatus() {
            return status;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setAmountOutstd(String amountOutstd) {
            this.amountOutstd = amountOutstd;
        }

        public void setAmountOutstdOrignal(String amountOutstdOrignal) {
            this.amountOutstdOrignal = amountOutstdOrignal;
        }

        public void setIsCheck(boolean isCheck) {
            this.isCheck = isCheck;
        }
    }

}
