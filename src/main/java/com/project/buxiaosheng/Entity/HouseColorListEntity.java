/*
 * Holds one color entry with its totals and a valList of HouseValEntity. Alongside the data it
 * keeps per-entry state: a select flag, a canRequest flag and a StockItemDetailAdapter. Values are
 * only stored and returned, so that state travels with the entry.
 */
package com.project.buxiaosheng.Entity;

import com.project.buxiaosheng.View.adapter.StockItemDetailAdapter;

import java.io.Serializable;
import java.util.List;

public class HouseColorListEntity implements Serializable {
    /**
     * select : false
     * houseId : 1
     * colorId : 1
     * allNumber : 总码数
     * colorName : 颜色名称
     * allTotal : 总件数
     */

    private boolean select;
    /**
     * Null until setValList runs. The getter returns this same list.
     */
    private List<HouseValEntity> valList;
    private long houseId;
    private long colorId;
    private String allNumber;
    private String colorName;
    private String allTotal;
    /**
     * Starts true, so isCanRequest() reports true until setCanRequest(false) is called.
     */
    private boolean canRequest = true;
    /**
     * transient keeps the adapter out of Java serialization. A deserialized copy has a null
     * adapter and needs setAdapter again before getAdapter is relied on.
     */
    private transient StockItemDetailAdapter adapter;

    public StockItemDetailAdapter getAdapter() {
        return adapter;
    }

    public String getAllNumber() {
        return allNumber;
    }

    public String getAllTotal() {
        return allTotal;
    }

    public long getColorId() {
        return colorId;
    }

    public String getColorName() {
        return colorName;
    }

    public long getHouseId() {
        return houseId;
    }

    public List<HouseValEntity> getValList() {
        return valList;
    }

    public boolean isCanRequest() {
        return canRequest;
    }

    public boolean isSelect() {
        return select;
    }

    public void setAdapter(StockItemDetailAdapter adapter) {
        this.adapter = adapter;
    }

    public void setAllNumber(String allNumber) {
        this.allNumber = allNumber;
    }

    public void setAllTotal(String allTotal) {
        this.allTotal = allTotal;
    }

    public void setCanRequest(boolean canRequest) {
        this.canRequest = canRequest;
    }

    public void setColorId(long colorId) {
        this.colorId = colorId;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public void setHouseId(long houseId) {
        this.houseId = houseId;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setValList(List<HouseValEntity> valList) {
        this.valList = valList;
    }

    /**
     * These int overloads widen into the same long fields as setColorId(long) and
     * setHouseId(long). An int argument picks this version and a long argument the other, and both
     * store the same value.
     */
    public void setColorId(int colorId) {
        this.colorId = colorId;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }
}
