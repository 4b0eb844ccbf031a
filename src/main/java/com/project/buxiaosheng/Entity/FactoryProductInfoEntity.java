/*
 * Pairs one factory's header, FactoryBean, with its list of FactoryColorEntity. Both are exposed
 * only through getters, and both stay null unless filled from outside the class.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class FactoryProductInfoEntity implements Serializable {
    private FactoryBean factory;
    private List<FactoryColorEntity> factoryColor;

    public FactoryBean getFactory() {
        return factory;
    }

    public List<FactoryColorEntity> getFactoryColor() {
        return factoryColor;
    }

    /**
     * Factory id and names; the product name is kept here on the factory header.
     */
    public static class FactoryBean implements Serializable {
        private int factoryId;
        private String factoryName;
        private String productName;

        public int getFactoryId() {
            return factoryId;
        }

        public String getFactoryName() {
            return factoryName;
        }

        public String getProductName() {
            return productName;
        }
    }
}
