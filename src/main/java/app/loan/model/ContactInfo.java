/*
 * Carries contact details, a hotline and a support phone, plus a payment limit kept as a string;
 * only the hotline and the limit have getters.
 */
package app.loan.model;

import java.io.Serializable;

/**
 * 联系信息
 */
public class ContactInfo implements Serializable {
    private String companyHotline;
    private String supporterPhone;
    private String lpayPayLimit;

    public String getCompanyHotline() {
        return companyHotline;
    }

    public String getLpayPayLimit() {
        return lpayPayLimit;
    }
}
