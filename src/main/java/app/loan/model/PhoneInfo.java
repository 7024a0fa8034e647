/*
 * Wraps one phone number string, with a getter and no setter.
 */
package app.loan.model;

import java.io.Serializable;

//手机号码
public class PhoneInfo implements Serializable {

    private String phone;

    public String getPhone() {
        return phone;
    }
}
