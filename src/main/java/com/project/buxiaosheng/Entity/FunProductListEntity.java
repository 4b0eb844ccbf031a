/*
 * Holds one product row: names, group, unit, storage type, rate and shear price, exposed through
 * getters, plus a select flag that can only be set here.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

/**
 * One product row of the product lists and searches.
 */
public class FunProductListEntity implements Serializable {
    private int id;
    private String name;
    private String alias;
    private String factoryProductName;
    private String groupName;
    private int unitId;
    private String unitName;
    private int storageType;
    /**
     * rateType and rateValue are passed on as they are; nothing here converts between units with
     * them.
     */
    private int rateType;
    private String rateValue;
    /**
     * Text, like the other amounts in these entities, so it must be parsed before use in
     * arithmetic.
     */
    private String shearPrice;
    /**
     * Has a setter but no getter in this class.
     */
    private boolean select;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAlias() {
        return alias;
    }

    public String getFactoryProductName() {
        return factoryProductName;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getUnitId() {
        return unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public int getStorageType() {
        return storageType;
    }

    public int getRateType() {
        return rateType;
    }

    public String getRateValue() {
        return rateValue;
    }

    public String getShearPrice() {
        return shearPrice;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
