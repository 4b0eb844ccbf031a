/*
 * Holds one quality-inspection record as a flat set of fields with no logic: each getter returns
 * exactly what the matching setter last stored, and nothing checks or converts values. Numeric
 * identifiers are long and read 0 when never set. Every String field, including createdDate and
 * imgs, stays null until set, so readers must handle null. No serialVersionUID is declared, so
 * Java serialization computes the stream identifier from the class shape; adding, removing or
 * retyping a field stops older serialized instances from reading back.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class QualityInspectionEntity implements Serializable {

    private long id;
    private long companyId;
    /**
     * qualityType is a plain int with no range check, so any value set here is returned unchanged.
     */
    private int qualityType;
    private String remark;
    private String results;
    private String requirement;
    /**
     * createdDate is kept as text, not a date type, so no parsing or format check happens here,
     * and comparing two values compares strings, not times.
     */
    private String createdDate;
    private String realName;
    private String unitName;
    private String houseName;
    private String productName;
    private String productColorName;
    private long businessId;
    /**
     * imgs is a single String rather than a list, and this class never splits it into separate
     * images.
     */
    private String imgs;
    private long houseId;
    private long productId;

    public long getId() {
        return id;
    }

    public long getCompanyId() {
        return companyId;
    }

    public int getQualityType() {
        return qualityType;
    }

    public String getRemark() {
        return remark;
    }

    public String getResults() {
        return results;
    }

    public String getRequirement() {
        return requirement;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getRealName() {
        return realName;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getHouseName() {
        return houseName;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductColorName() {
        return productColorName;
    }

    public long getBusinessId() {
        return businessId;
    }

    public String getImgs() {
        return imgs;
    }

    public long getHouseId() {
        return houseId;
    }

    public long getProductId() {
        return productId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public void setQualityType(int qualityType) {
        this.qualityType = qualityType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setResults(String results) {
        this.results = results;
    }

    public void setRequirement(String requirement) {
        this.requirement = requirement;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductColorName(String productColorName) {
        this.productColorName = productColorName;
    }

    public void setBusinessId(long businessId) {
        this.businessId = businessId;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public void setHouseId(long houseId) {
        this.houseId = houseId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }
}
