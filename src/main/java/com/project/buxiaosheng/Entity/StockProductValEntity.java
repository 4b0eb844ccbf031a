/*
 * Models stock of one product colour as a four-level tree: the product colour with its unit,
 * warehouse and totals; its batches (BatchJsonBean); each batch's shelves (ShelvesJsonBean); and
 * each shelf's stock codes (StockListBean). Batch, shelf and stock-code levels each have their own
 * select flag, and none of the setters changes a parent or child, so ticking a batch leaves its
 * shelves and codes as they were. A caller must walk the tree to keep those flags and the batch's
 * selNumber and selRow in step with what the user picked. The top-level fields can all be set,
 * while lower levels expose setters only for selection state.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * Stock of one product colour, by batch, shelf and code.
 */
public class StockProductValEntity implements Serializable {
    private long productId;
    private String productName;
    private long productColorId;
    private String productColorName;
    private int unitId;
    private String unitName;
    private String houseName;
    private String number;
    /**
     * total and availableStock are separate strings; neither is worked out from the other or from
     * the batches below.
     */
    private String total;
    private String availableStock;
    /**
     * Starts as an empty ArrayList, so a newly built instance never returns null here. There is no
     * setter, and the getter returns this same list, so a caller adds batches by changing the
     * returned list.
     */
    private List<BatchJsonBean> batchJson = new java.util.ArrayList<>();

    public long getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public long getProductColorId() {
        return productColorId;
    }

    public String getProductColorName() {
        return productColorName;
    }

    public int getUnitId() {
        return unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getHouseName() {
        return houseName;
    }

    public String getNumber() {
        return number;
    }

    public String getTotal() {
        return total;
    }

    public String getAvailableStock() {
        return availableStock;
    }

    public List<BatchJsonBean> getBatchJson() {
        return batchJson;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductColorId(long productColorId) {
        this.productColorId = productColorId;
    }

    public void setProductColorName(String productColorName) {
        this.productColorName = productColorName;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setAvailableStock(String availableStock) {
        this.availableStock = availableStock;
    }

    /**
     * One batch, with its number, total, selection figures and the shelves that hold it.
     */
    public static class BatchJsonBean implements Serializable {
        private String batchNumber;
        /**
         * number is read-only batch data, while selNumber holds the amount picked from it as its
         * own string; this class never checks selNumber against number.
         */
        private String number;
        private String selNumber;
        /**
         * An int count kept beside selNumber; the two are set separately, so a caller must update
         * both when a pick changes.
         */
        private int selRow;
        /**
         * Unlike batchJson above, this list has no default and no setter, so it is null unless
         * filled; check before iterating.
         */
        private List<ShelvesJsonBean> shelvesJson;
        /**
         * An int here, whereas the outer total is a string, so comparing them needs a conversion.
         */
        private int total;
        /**
         * Selection of the batch only, starting false; it is not copied to the shelves below.
         */
        private boolean select;

        public String getBatchNumber() {
            return batchNumber;
        }

        public String getNumber() {
            return number;
        }

        public String getSelNumber() {
            return selNumber;
        }

        public int getSelRow() {
            return selRow;
        }

        public List<ShelvesJsonBean> getShelvesJson() {
            return shelvesJson;
        }

        public int getTotal() {
            return total;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelNumber(String selNumber) {
            this.selNumber = selNumber;
        }

        public void setSelRow(int selRow) {
            this.selRow = selRow;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        /**
         * One shelf within a batch, holding its stock codes and a select flag that stays separate
         * from the batch's and the codes' flags.
         */
        public static class ShelvesJsonBean implements Serializable {
            private String shelvesNumber;
            private List<StockListBean> stockList;
            private boolean select;

            public String getShelvesNumber() {
                return shelvesNumber;
            }

            /**
             * No default and no setter, so it may be null; callers must check before looping over
             * codes.
             */
            public List<StockListBean> getStockList() {
                return stockList;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            /**
             * One stock code on a shelf, carrying product, colour, warehouse, batch and shelf
             * details so it can be read without its parents, plus its own select flag.
             */
            public static class StockListBean implements Serializable {
                private String batchNumber;
                private int houseId;
                private String houseName;
                private int id;
                /**
                 * An int, not a boolean, so callers compare it to specific values instead of
                 * testing it as true or false.
                 */
                private int isReduce;
                /**
                 * lockValue and value are strings stored side by side; nothing here relates them
                 * or parses either.
                 */
                private String lockValue;
                private String pinNumber;
                private int productColorId;
                private String productColorName;
                private int productId;
                private String productName;
                private String shelvesNumber;
                /**
                 * The snake_case name carries into the getter getStorage_type, so callers must use
                 * that exact spelling.
                 */
                private int storage_type;
                private int tid;
                private int total;
                private int unitId;
                private String unitName;
                private String value;
                /**
                 * The lowest selection flag; setting it changes nothing at the shelf or batch
                 * level.
                 */
                private boolean select;

                public String getBatchNumber() {
                    return batchNumber;
                }

                public int getHouseId() {
                    return houseId;
                }

                public String getHouseName() {
                    return houseName;
                }

                public int getId() {
                    return id;
                }

                public int getIsReduce() {
                    return isReduce;
                }

                public String getLockValue() {
                    return lockValue;
                }

                public String getPinNumber() {
                    return pinNumber;
                }

                public int getProductColorId() {
                    return productColorId;
                }

                public String getProductColorName() {
                    return productColorName;
                }

                public int getProductId() {
                    return productId;
                }

                public String getProductName() {
                    return productName;
                }

                public String getShelvesNumber() {
                    return shelvesNumber;
                }

                public int getStorage_type() {
                    return storage_type;
                }

                public int getTid() {
                    return tid;
                }

                public int getTotal() {
                    return total;
                }

                public int getUnitId() {
                    return unitId;
                }

                public String getUnitName() {
                    return unitName;
                }

                public String getValue() {
                    return value;
                }

                public boolean isSelect() {
                    return select;
                }

                public void setSelect(boolean select) {
                    this.select = select;
                }
            }
        }
    }
}
