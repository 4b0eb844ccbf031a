/*
 * Combines a CustomerBean header with a list of CustomerColorEntity rows. The color rows can be
 * edited through their own setters, because getCustomerColor returns the live list.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class CustomerProductInfoEntity implements Serializable {
    private CustomerBean customer;
    private List<CustomerColorEntity> customerColor;

    public CustomerBean getCustomer() {
        return customer;
    }

    public List<CustomerColorEntity> getCustomerColor() {
        return customerColor;
    }

    /**
     * A header holding the customer id, customer name and product name.
     */
    public static class CustomerBean implements Serializable {
        private int customerId;
        private String customerName;
        private String productName;

        public int getCustomerId() {
            return customerId;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getProductName() {
            return productName;
        }
    }
}
