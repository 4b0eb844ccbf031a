/*
 * Wraps the list of printers the user can print on. saleList is null rather than empty when none
 * were sent.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * The printers the user can print on.
 */
public class PrinterListEntity implements Serializable {
    private List<SaleListBean> saleList;

    public List<SaleListBean> getSaleList() {
        return saleList;
    }

    /**
     * One printer entry with id and name. Serializable so the wrapper can be serialized with its
     * list.
     */
    public static class SaleListBean implements Serializable {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
