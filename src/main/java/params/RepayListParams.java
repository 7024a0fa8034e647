package params;

/**
 * Query of the repayment list: the loan and, optionally, one of its terms.
 */
public class RepayListParams {

    public String loanId;
    /**
     * When left null, loanTerm is dropped from the request body.
     */
    public String loanTerm;

    public void setLoanId(String loanId) {
        this.loanId = loanId;
    }

    public void setLoanTerm(String loanTerm) {
        this.loanTerm = loanTerm;
    }
}
