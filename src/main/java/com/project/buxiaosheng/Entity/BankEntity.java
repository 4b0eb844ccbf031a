/*
 * A bank account's card number, name, initial value as text and an integer status, exposed through
 * getters only.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class BankEntity implements Serializable {
    private String cardNumber;
    private String name;
    private String initialValue;
    private int status;

    public String getCardNumber() {
        return cardNumber;
    }

    public String getName() {
        return name;
    }

    public String getInitialValue() {
        return initialValue;
    }

    public int getStatus() {
        return status;
    }
}
