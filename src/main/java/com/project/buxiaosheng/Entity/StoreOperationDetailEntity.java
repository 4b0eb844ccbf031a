/*
 * Holds the read-only details of one stock operation: its type and storage type, product, colour,
 * source and related warehouse names, unit, total, the quantities before and after, two extra
 * numbers, a remark and a creation time.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

/**
 * Details of one stock operation.
 */
public class StoreOperationDetailEntity implements Serializable {
    /**
     * type and storageType are plain ints with no constants or checks here; their meanings come
     * from the code that reads them.
     */
    private int type;
    private int storageType;
    private String productName;
    private String productColorName;
    private String houseName;
    /**
     * A second warehouse name kept beside houseName; it may be null where an operation involves
     * only one warehouse.
     */
    private String relationHouseName;
    private String unitName;
    private String total;
    /**
     * Before and after figures are stored as four separate strings; nothing here works out a
     * difference, which a caller must parse and subtract.
     */
    private String originalNumber;
    private String originalTotal;
    private String nowNumber;
    private String nowTotal;
    /**
     * Two further quantity strings with no link to the before and after figures in this class.
     */
    private String numberOne;
    private String numberTwo;
    private String remark;
    private long createTime;

    public int getType() {
        return type;
    }

    public int getStorageType() {
        return storageType;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductColorName() {
        return productColorName;
    }

    public String getHouseName() {
        return houseName;
    }

    public String getRelationHouseName() {
        return relationHouseName;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getTotal() {
        return total;
    }

    public String getOriginalNumber() {
        return originalNumber;
    }

    public String getOriginalTotal() {
        return originalTotal;
    }

    public String getNowNumber() {
        return nowNumber;
    }

    public String getNowTotal() {
        return nowTotal;
    }

    public String getNumberOne() {
        return numberOne;
    }

    public String getNumberTwo() {
        return numberTwo;
    }

    public String getRemark() {
        return remark;
    }

    public long getCreateTime() {
        return createTime;
    }
}
