/*
 * Serializable bean for one house entry: an int id, a name, a list of MatchHouseProductValEntity
 * rows and a select flag.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

public class MatchHouseListEntity implements Serializable {

    /**
     * houseId : 214880
     * houseName : ky仓库1
     * list : [{"unitName":"公斤","batcNumber":"2019092026","number":1,"total":1},{"unitName":"公斤","batcNumber":"2019092029","number":1,"total":1},{"unitName":"公斤","batcNumber":"20190920211","number":1,"total":1},{"unitName":"公斤","batcNumber":"201909202T1","number":1,"total":1}]
     */

    private boolean select;
    private int houseId;
    private String houseName;
    private List<MatchHouseProductValEntity> list;

    public int getHouseId() {
        return houseId;
    }

    public String getHouseName() {
        return houseName;
    }

    /**
     * The getter returns the stored list reference without copying, so edits made through it
     * change this entity. The list stays null until setList is called.
     */
    public List<MatchHouseProductValEntity> getList() {
        return list;
    }

    /**
     * select isn't among the sample keys above, and it stays false until setSelect changes it.
     */
    public boolean isSelect() {
        return select;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public void setList(List<MatchHouseProductValEntity> list) {
        this.list = list;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
