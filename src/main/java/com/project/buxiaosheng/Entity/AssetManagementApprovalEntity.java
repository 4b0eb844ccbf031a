/*
 * Read-only record of an asset management approval. It combines type and secondary type codes, an
 * approval status, several integer ids (asset, clean, approval, operator), an order number, a
 * name, an amount, a maker name and an accounting date. All values come back through getters only,
 * so unassigned numbers read 0 and strings read null.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class AssetManagementApprovalEntity implements Serializable {
    private int type;
    private int secondType;
    private int approvalStatus;
    private int assetId;
    private int cleanId;
    private int approvalId;
    private int assetType;
    private int operatorId;
    private String orderNo;
    private String name;
    private String amount;
    private String makingName;
    /**
     * The accounting date is held as text, unlike the long timestamps in records such as
     * BankConvertListEntity.
     */
    private String accountsDate;

    public int getType() {
        return type;
    }

    public int getSecondType() {
        return secondType;
    }

    public int getApprovalStatus() {
        return approvalStatus;
    }

    public int getAssetId() {
        return assetId;
    }

    public int getCleanId() {
        return cleanId;
    }

    public int getApprovalId() {
        return approvalId;
    }

    public int getAssetType() {
        return assetType;
    }

    public int getOperatorId() {
        return operatorId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getName() {
        return name;
    }

    public String getAmount() {
        return amount;
    }

    public String getMakingName() {
        return makingName;
    }

    public String getAccountsDate() {
        return accountsDate;
    }
}
