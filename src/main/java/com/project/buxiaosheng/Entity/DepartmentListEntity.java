/*
 * A department row holding an int id, a name and the int id of its company, all read-only.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class DepartmentListEntity implements Serializable {
    private int id;
    private String name;
    private int companyId;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getCompanyId() {
        return companyId;
    }
}
