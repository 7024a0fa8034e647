/*
 * Holds service-charge data: an immediate charge amount as text, its rate as BigDecimal, an
 * operator charge and a card type; only the amount has a getter.
 */
package app.loan.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 服务费
 */
public class ChargesInfo implements Serializable {
    private String takeNowChargesAmt;
    private BigDecimal takeNowChargesRate;
    private String operatorChargesAmt;
    private String repayCardType;

    public String getTakeNowChargesAmt() {
        return takeNowChargesAmt;
    }
}
