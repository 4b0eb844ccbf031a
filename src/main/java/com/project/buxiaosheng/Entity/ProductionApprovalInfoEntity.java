/*
 * Holds a purchase or processing receipt under approval as one tree. At the top are quantity
 * summaries, two header beans of different shapes and four lists. The processing items nest
 * deeper: each carries delivery, value and material lists, and each material has per-warehouse
 * rows. Every field is read-only, amounts and quantities are text, ids are longs that read 0 when
 * absent, and any list reads null rather than empty. Which header and lists hold data depends on
 * how the instance was filled, so callers null-check before descending.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.List;

/**
 * The receipt under approval, for purchase and processing receipts.
 */
public class ProductionApprovalInfoEntity implements Serializable {
    /**
     * demand, completed and unCompleted are separate text values. Nothing here derives one from
     * the others, so they need not add up.
     */
    private String demand;
    private String completed;
    private String unCompleted;
    /**
     * Header shaped for material receipts. When the receipt carries no such header this is null,
     * so callers check it before reading fields.
     */
    private ProductionMaterialCollectBean productionMaterialCollect;
    /**
     * Header shaped for procedure receipts, a smaller field set than productionMaterialCollect. It
     * is independent of it, and either may be null.
     */
    private ProcedureCollectBean procedureCollect;
    /**
     * Per-item detail of a procedure receipt. Each element carries its own nested delivery, value
     * and material lists.
     */
    private List<ProcedureCollectItemListBean> procedureCollectItemList;
    private List<ProductionProListBean> productionProList;
    /**
     * deliveryList and valueList use their own bean types. They are not the item-level
     * DeliveryJsonBean and ValueJsonBean, so moving data between them means copying field by
     * field.
     */
    private List<DeliveryListBean> deliveryList;
    private List<ValueListBean> valueList;

    public String getDemand() {
        return demand;
    }

    public String getCompleted() {
        return completed;
    }

    public String getUnCompleted() {
        return unCompleted;
    }

    public ProductionMaterialCollectBean getProductionMaterialCollect() {
        return productionMaterialCollect;
    }

    public ProcedureCollectBean getProcedureCollect() {
        return procedureCollect;
    }

    public List<ProcedureCollectItemListBean> getProcedureCollectItemList() {
        return procedureCollectItemList;
    }

    public List<ProductionProListBean> getProductionProList() {
        return productionProList;
    }

    public List<DeliveryListBean> getDeliveryList() {
        return deliveryList;
    }

    public List<ValueListBean> getValueList() {
        return valueList;
    }

    /**
     * Header of a material receipt: supplier, warehouse, bank, product, colour, unit and money
     * fields. All money fields are Strings, so totals must be parsed, for example with BigDecimal,
     * before arithmetic. The ids are longs that read 0 when absent.
     */
    public static class ProductionMaterialCollectBean implements Serializable {
        private String address;
        private String arrearsPrice;
        private long bankId;
        private String bankName;
        private String batchNumber;
        private String buyNum;
        private String color;
        private String contactName;
        private long factoryId;
        private String factoryName;
        private String factoryNo;
        private long houseId;
        private String houseName;
        private String houseNum;
        /**
         * A single string. Its internal format is not defined here, so any split into several
         * images is up to the reader.
         */
        private String imgs;
        private String name;
        private String number;
        private long paId;
        private String phone;
        private String price;
        private long productColorId;
        private String productColorName;
        private long productId;
        private String productName;
        private String productUnitName;
        private String realpayPrice;
        private String receivableAmount;
        private String remark;
        private String settlementNum;
        private String shelves;
        /**
         * storageType is an int code with no mapping in this class. It reads 0 when the data omits
         * it.
         */
        private int storageType;
        private String trimPrice;
        private long unitId;
        private String unitName;

        public String getAddress() {
            return address;
        }

        public String getArrearsPrice() {
            return arrearsPrice;
        }

        public long getBankId() {
            return bankId;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBatchNumber() {
            return batchNumber;
        }

        public String getBuyNum() {
            return buyNum;
        }

        public String getColor() {
            return color;
        }

        public String getContactName() {
            return contactName;
        }

        public long getFactoryId() {
            return factoryId;
        }

        public String getFactoryName() {
            return factoryName;
        }

        public String getFactoryNo() {
            return factoryNo;
        }

        public long getHouseId() {
            return houseId;
        }

        public String getHouseName() {
            return houseName;
        }

        public String getHouseNum() {
            return houseNum;
        }

        public String getImgs() {
            return imgs;
        }

        public String getName() {
            return name;
        }

        public String getNumber() {
            return number;
        }

        public long getPaId() {
            return paId;
        }

        public String getPhone() {
            return phone;
        }

        public String getPrice() {
            return price;
        }

        public long getProductColorId() {
            return productColorId;
        }

        public String getProductColorName() {
            return productColorName;
        }

        public long getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductUnitName() {
            return productUnitName;
        }

        public String getRealpayPrice() {
            return realpayPrice;
        }

        public String getReceivableAmount() {
            return receivableAmount;
        }

        public String getRemark() {
            return remark;
        }

        public String getSettlementNum() {
            return settlementNum;
        }

        public String getShelves() {
            return shelves;
        }

        public int getStorageType() {
            return storageType;
        }

        public String getTrimPrice() {
            return trimPrice;
        }

        public long getUnitId() {
            return unitId;
        }

        public String getUnitName() {
            return unitName;
        }
    }

    /**
     * Header of a procedure receipt. It keeps supplier, warehouse and bank ids with names beside
     * them, plus paid, receivable, arrears and trim amounts as text. It has its own id, unlike the
     * material header.
     */
    public static class ProcedureCollectBean implements Serializable {
        private String arrearsPrice;
        private long bankId;
        private String bankName;
        private long factoryId;
        private String factoryName;
        private String factoryNo;
        private long houseId;
        private String houseName;
        private long id;
        private long paId;
        private String paidPrice;
        private String receivableAmount;
        private String trimPrice;

        public String getArrearsPrice() {
            return arrearsPrice;
        }

        public long getBankId() {
            return bankId;
        }

        public String getBankName() {
            return bankName;
        }

        public long getFactoryId() {
            return factoryId;
        }

        public String getFactoryName() {
            return factoryName;
        }

        public String getFactoryNo() {
            return factoryNo;
        }

        public long getHouseId() {
            return houseId;
        }

        public String getHouseName() {
            return houseName;
        }

        public long getId() {
            return id;
        }

        public long getPaId() {
            return paId;
        }

        public String getPaidPrice() {
            return paidPrice;
        }

        public String getReceivableAmount() {
            return receivableAmount;
        }

        public String getTrimPrice() {
            return trimPrice;
        }
    }

    /**
     * One processed item. Quantities come in pairs such as settleNumber and settleNumberBefore,
     * with in and out numbers and totals, all as text. Three nested lists describe delivery, value
     * and material detail, and any of them may be null.
     */
    public static class ProcedureCollectItemListBean implements Serializable {
        private String batchNumber;
        private String color;
        private List<DeliveryJsonBean> deliveryJson;
        private String deliveryNumber;
        private String demand;
        private int feedType;
        private long id;
        private String inNumber;
        private String inTotal;
        private List<MaterielJsonBean> materielJson;
        private String name;
        private String outNumber;
        private String outTotal;
        private String outUnitName;
        /**
         * padId is a separate field from the headers' paId, and this class does not link the two.
         */
        private long padId;
        private String price;
        private String proAmount;
        private String proPrice;
        private long productColorId;
        private String productColorName;
        private long productId;
        private String productName;
        /**
         * rateValue is text, and nothing here applies it to any quantity, so any conversion is
         * done by callers.
         */
        private String rateValue;
        /**
         * Current and "before" settle numbers are kept side by side as separate fields. This class
         * does not compute one from the other.
         */
        private String settleNumber;
        private String settleNumberBefore;
        private String settleUnit;
        /**
         * settleUnitId is the numeric id, while settleUnit and unitName are texts. The id may read
         * 0 while the names are set.
         */
        private long settleUnitId;
        private String shelves;
        private int storageType;
        private String unitName;
        private List<ValueJsonBean> valueJson;

        public String getBatchNumber() {
            return batchNumber;
        }

        public String getColor() {
            return color;
        }

        public List<DeliveryJsonBean> getDeliveryJson() {
            return deliveryJson;
        }

        public String getDeliveryNumber() {
            return deliveryNumber;
        }

        public String getDemand() {
            return demand;
        }

        public int getFeedType() {
            return feedType;
        }

        public long getId() {
            return id;
        }

        public String getInNumber() {
            return inNumber;
        }

        public String getInTotal() {
            return inTotal;
        }

        public List<MaterielJsonBean> getMaterielJson() {
            return materielJson;
        }

        public String getName() {
            return name;
        }

        public String getOutNumber() {
            return outNumber;
        }

        public String getOutTotal() {
            return outTotal;
        }

        public String getOutUnitName() {
            return outUnitName;
        }

        public long getPadId() {
            return padId;
        }

        public String getPrice() {
            return price;
        }

        public String getProAmount() {
            return proAmount;
        }

        public String getProPrice() {
            return proPrice;
        }

        public long getProductColorId() {
            return productColorId;
        }

        public String getProductColorName() {
            return productColorName;
        }

        public long getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public String getRateValue() {
            return rateValue;
        }

        public String getSettleNumber() {
            return settleNumber;
        }

        public String getSettleNumberBefore() {
            return settleNumberBefore;
        }

        public String getSettleUnit() {
            return settleUnit;
        }

        public long getSettleUnitId() {
            return settleUnitId;
        }

        public String getShelves() {
            return shelves;
        }

        public int getStorageType() {
            return storageType;
        }

        public String getUnitName() {
            return unitName;
        }

        public List<ValueJsonBean> getValueJson() {
            return valueJson;
        }

        /**
         * Same shape as DeliveryListBean, but a distinct nested type, so instances of the two are
         * not assignable to each other.
         */
        public static class DeliveryJsonBean implements Serializable {
            private long id;
            private String total;
            private String value;

            public long getId() {
                return id;
            }

            public String getTotal() {
                return total;
            }

            public String getValue() {
                return value;
            }
        }

        /**
         * Same shape as ValueListBean but a separate type, held per item rather than for the whole
         * receipt.
         */
        public static class ValueJsonBean implements Serializable {
            private long id;
            private String total;
            private String value;

            public long getId() {
                return id;
            }

            public String getTotal() {
                return total;
            }

            public String getValue() {
                return value;
            }
        }

        /**
         * One material used by an item. It keeps number and numberBefore, unit and unitNameBefore,
         * cost, price, total and a rate, plus per-warehouse rows in houseJson. rateType is an int
         * code that is not mapped here.
         */
        public static class MaterielJsonBean implements Serializable {
            private String cost;
            private List<HouseJsonBean> houseJson;
            private long id;
            private String number;
            private String numberBefore;
            private String outNumber;
            private String price;
            private long productColorId;
            private String productColorName;
            private long productId;
            private String productName;
            private int rateType;
            private String rateValue;
            private String total;
            private String unitName;
            private String unitNameBefore;

            public String getCost() {
                return cost;
            }

            public List<HouseJsonBean> getHouseJson() {
                return houseJson;
            }

            public long getId() {
                return id;
            }

            public String getNumber() {
                return number;
            }

            public String getNumberBefore() {
                return numberBefore;
            }

            public String getOutNumber() {
                return outNumber;
            }

            public String getPrice() {
                return price;
            }

            public long getProductColorId() {
                return productColorId;
            }

            public String getProductColorName() {
                return productColorName;
            }

            public long getProductId() {
                return productId;
            }

            public String getProductName() {
                return productName;
            }

            public int getRateType() {
                return rateType;
            }

            public String getRateValue() {
                return rateValue;
            }

            public String getTotal() {
                return total;
            }

            public String getUnitName() {
                return unitName;
            }

            public String getUnitNameBefore() {
                return unitNameBefore;
            }

            /**
             * One warehouse row of a material. It keeps houseId, stockId and its own id as longs
             * beside text quantities and names.
             */
            public static class HouseJsonBean implements Serializable {
                private long houseId;
                private String houseName;
                /**
                 * The one count in this tree held as int rather than text, so an absent value
                 * reads 0 instead of null.
                 */
                private int houseTotal;
                private String houseValue;
                private long id;
                private String number;
                private String numberBefore;
                private long stockId;
                private String total;
                private String unitName;

                public long getHouseId() {
                    return houseId;
                }

                public String getHouseName() {
                    return houseName;
                }

                public int getHouseTotal() {
                    return houseTotal;
                }

                public String getHouseValue() {
                    return houseValue;
                }

                public long getId() {
                    return id;
                }

                public String getNumber() {
                    return number;
                }

                public String getNumberBefore() {
                    return numberBefore;
                }

                public long getStockId() {
                    return stockId;
                }

                public String getTotal() {
                    return total;
                }

                public String getUnitName() {
                    return unitName;
                }
            }
        }
    }

    /**
     * Carries only a unit name. It is the sole field this entity reads from each production row.
     */
    public static class ProductionProListBean implements Serializable {
        private String unit;

        public String getUnit() {
            return unit;
        }
    }

    /**
     * Receipt-wide delivery rows of id, total and value, all text except the id.
     */
    public static class DeliveryListBean implements Serializable {
        private long id;
        private String total;
        private String value;

        public long getId() {
            return id;
        }

        public String getTotal() {
            return total;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Receipt-wide value rows with the same fields as DeliveryListBean, kept as a separate type.
     */
    public static class ValueListBean implements Serializable {
        private long id;
        private String total;
        private String value;

        public long getId() {
            return id;
        }

        public String getTotal() {
            return total;
        }

        public String getValue() {
            return value;
        }
    }
}
