/*
 * Holds a warehouse name and its partitions, each a ShelvesListEntity. areasList is null, not
 * empty, when the data has none.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * A warehouse with its partitions and their shelves.
 */
public class HousePartitionDetailEntity implements Serializable {
    private String name;
    private List<ShelvesListEntity> areasList;

    public String getName() {
        return name;
    }

    public List<ShelvesListEntity> getAreasList() {
        return areasList;
    }
}
