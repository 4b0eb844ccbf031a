/*
 * Pairs a not-yet-booked amount, kept as text, with the bank account it goes to. The class has
 * getters only, so nothing in it changes either value, and bank reads null when no account was
 * given.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

/**
 * Amount not yet booked and the account it goes to.
 */
public class GoAccountCollectEntity implements Serializable {
    private String notAccount;
    private BankBean bank;

    public String getNotAccount() {
        return notAccount;
    }

    public BankBean getBank() {
        return bank;
    }

    /**
     * Serializable as well, because serializing the outer object also writes this field and would
     * fail on a nested type that is not.
     */
    public static class BankBean implements Serializable {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
