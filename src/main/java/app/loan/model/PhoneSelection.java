/*
 * Pairs a phone number with a checked flag. Both can be set, so a list of these can record which
 * entries are checked.
 */
package app.loan.model;

import java.io.Serializable;

public class PhoneSelection implements Serializable {
    /**
     * Starts false until setIsChecked is called.
     */
    private boolean isChecked;

    private String phoneNumber;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
