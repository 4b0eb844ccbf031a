/*
 * Carries a count pair (limitNum and number) and a list of shops. Each shop has an id, a name and
 * a list of department beans, and each department bean has its own limitNum, number, ids, names
 * and remark. The code is only getters and setters. Both nested types hold an expand flag marked
 * transient, so Java serialization skips it and any deserialized copy comes back with expand
 * false, whatever it was before writing.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * The top-level counts and the shop list are stored independently; nothing here checks number
 * against limitNum.
 */
public class OrganizationalInitEntity implements Serializable {

    /**
     * Plain int that reads 0 until set, with no range check against number.
     */
    private int limitNum;
    private int number;
    /**
     * The shop list is kept by reference, and shops stay in the order given; null until set.
     */
    private List<OrganizationalArrayBean> organizationalArray;

    public int getLimitNum() {
        return limitNum;
    }

    public int getNumber() {
        return number;
    }

    public List<OrganizationalArrayBean> getOrganizationalArray() {
        return organizationalArray;
    }

    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setOrganizationalArray(List<OrganizationalArrayBean> organizationalArray) {
        this.organizationalArray = organizationalArray;
    }

    /**
     * One shop with its departments. Being Serializable, it keeps only shopId, shopName and
     * deptList across Java serialization.
     */
    public static class OrganizationalArrayBean implements Serializable {

        private List<DeptListBean> deptList;
        private int shopId;
        private String shopName;
        /**
         * Transient, so it is lost in Java serialization. It starts false, the same as the Java
         * default.
         */
        private transient boolean expand=false;

        public List<DeptListBean> getDeptList() {
            return deptList;
        }

        public int getShopId() {
            return shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public boolean isExpand() {
            return expand;
        }

        public void setDeptList(List<DeptListBean> deptList) {
            this.deptList = deptList;
        }

        public void setExpand(boolean expand) {
            this.expand = expand;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        /**
         * One department entry with company, department and own ids, two name fields, a remark and
         * its own limitNum/number pair.
         */
        public static class DeptListBean implements Serializable {

            private int companyId;
            private String departmentName;
            private int deptId;
            /**
             * Transient with no initializer, so it reads false both on construction and after Java
             * deserialization.
             */
            private transient boolean expand;
            private int id;
            /**
             * Department-level counts, separate from the top-level pair. The code does not sum or
             * compare them.
             */
            private int limitNum;
            private String name;
            private int number;
            private String remark;

            public int getCompanyId() {
                return companyId;
            }

            public String getDepartmentName() {
                return departmentName;
            }

            public int getDeptId() {
                return deptId;
            }

            public int getId() {
                return id;
            }

            public int getLimitNum() {
                return limitNum;
            }

            public String getName() {
                return name;
            }

            public int getNumber() {
                return number;
            }

            public String getRemark() {
                return remark;
            }

            public boolean isExpand() {
                return expand;
            }

            public void setCompanyId(int companyId) {
                this.companyId = companyId;
            }

            public void setDepartmentName(String departmentName) {
                this.departmentName = departmentName;
            }

            public void setDeptId(int deptId) {
                this.deptId = deptId;
            }

            public void setExpand(boolean expand) {
                this.expand = expand;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setLimitNum(int limitNum) {
                this.limitNum = limitNum;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }
        }
    }
}
