/*
 * Carries one summary row: an id, a purchase type code, a number string, factory and product
 * names, and the initiator's id and name with a creation time. It only stores and returns values
 * through getters and setters.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class HandleListEntity implements Serializable {
    /**
     * An int code with no validation, which reads 0 when unset.
     */
    private int purchaseType;
    private String number;
    /**
     * A long row id, so it passes into long fields such as HandleDetailEntity's buyProductId
     * without a cast.
     */
    private long id;
    private String factoryName;
    private String productName;
    /**
     * The initiator's id and name are set separately, and nothing here keeps them in step.
     */
    private long initiatorId;
    private long createTime;
    private String initiatorName;

    public long getCreateTime() {
        return createTime;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public long getId() {
        return id;
    }

    public long getInitiatorId() {
        return initiatorId;
    }

    public String getInitiatorName() {
        return initiatorName;
    }

    public String getNumber() {
        return number;
    }

    public String getProductName() {
        return productName;
    }

    public int getPurchaseType() {
        return purchaseType;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInitiatorId(long initiatorId) {
        this.initiatorId = initiatorId;
    }

    public void setInitiatorName(String initiatorName) {
        this.initiatorName = initiatorName;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setPurchaseType(int purchaseType) {
        this.purchaseType = purchaseType;
    }
}
