/*
 * Holds one order-tracking plan as a tree of plain serializable beans with no logic beyond getters
 * and setters. The root pairs a single ProductionScheduleBean header with a list of ProJsonBean
 * products. Each product holds ColorJsonBean colours, and each colour holds two lists of
 * BatchJsonBean procedure entries. Those hold LinkJsonBean steps, which hold MaterielJson lines,
 * which hold HouseJsonBean batch lines. Every type implements Serializable, so the whole tree can
 * be written out as one object graph as long as each list placed into it is serializable too.
 * Nested lists start as empty ArrayLists, while the two root fields start null until set.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单跟踪 计划
 */

public class TrackPlanEntity implements Serializable {

    /**
     * Not initialised, unlike the nested lists, so getProJson returns null until setProJson is
     * called, and code walking the tree should check it before iterating.
     */
    private List<ProJsonBean> proJson;
    /**
     * Also null until set; every schedule field is reached through this one header object, so
     * reading a schedule field before setting it throws a NullPointerException.
     */
    private ProductionScheduleBean productionSchedule;

    /**
     * Returns the field itself, not a copy, so adding or removing products through the returned
     * list changes this plan directly.
     */
    public List<ProJsonBean> getProJson() {
        return proJson;
    }

    /**
     * Returns the same header instance each time, so changes made through it are visible to every
     * holder of this plan.
     */
    public ProductionScheduleBean getProductionSchedule() {
        return productionSchedule;
    }

    /**
     * Stores the given reference as is; a later change to the caller's list shows up here, and
     * passing null puts the field back to its unset state.
     */
    public void setProJson(List<ProJsonBean> proJson) {
        this.proJson = proJson;
    }

    /**
     * Replaces the whole header rather than merging fields into the existing one.
     */
    public void setProductionSchedule(ProductionScheduleBean productionSchedule) {
        this.productionSchedule = productionSchedule;
    }

    /**
     * 生产菜单
     */
    public static class ProductionScheduleBean  implements Serializable{
        /**
         * assignId
         * 排产类型：2 代表批次计划 3 代表明细计划 4 代表计划
         * assignName
         *
         * businessId
         * 关联主订单ID
         * companyId
         *
         * createdBy
         *
         * createdDate
         *
         * factoryId
         * 产线ID
         * factoryName
         * 产线名称
         * id
         *
         * imgs
         *
         * lastUpdatedBy
         *
         * lastUpdatedDate
         *
         * orderNo
         * 关联主订单号
         * paId
         *
         * procedureIdList
         *
         * productionType
         * 1 是实际 2 是预计
         * realName
         *
         * remark
         *
         * requirements
         * 排产需求
         * scheduleType
         * 1 是接单排产 4 是打版排产
         * status
         * 1 待排 2 排产中 3 排产完成
         * version
         *
         */
        private int assignId;
        /**
         * Only the name travels with assignId; nothing here checks that the two refer to the same
         * assignment.
         */
        private String assignName;
        /**
         * businessId and orderNo both identify the linked main order, one as a numeric key and one
         * as display text; they are set independently and nothing keeps them in step.
         */
        private long businessId;
        private long companyId;
        private String createdBy;
        /**
         * createdDate and lastUpdatedDate are text, so sorting or comparing them by time needs the
         * caller to parse them first.
         */
        private String createdDate;
        /**
         * factoryId and factoryName likewise describe the same production line as two separate
         * values that can drift apart if only one is set.
         */
        private long factoryId;
        private String factoryName;
        private long id;
        /**
         * imgs is one String, not a list, so however many images it names, they arrive and are
         * stored as a single value.
         */
        private String imgs;
        private String lastUpdatedBy;
        private String lastUpdatedDate;
        private String orderNo;
        private long paId;
        /**
         * Despite the name, procedureIdList is a String; the ids it carries are not split or
         * parsed into numbers here.
         */
        private String procedureIdList;
        /**
         * productionType, scheduleType and status are plain ints with no range check, so any value
         * received is kept as is. A field never set stays at Java's default of 0, which matches
         * none of the codes listed above.
         */
        private int productionType;
        private String realName;
        private String remark;
        private String requirements;
        private int scheduleType;
        private int status;
        /**
         * version is carried as an int; nothing in this bean reads, increments or compares it.
         */
        private int version;

        public int getAssignId() {
            return assignId;
        }

        public String getAssignName() {
            return assignName;
        }

        public long getBusinessId() {
            return businessId;
        }

        public long getCompanyId() {
            return companyId;
        }

        public String getCreatedBy() {
            return createdBy;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public long getFactoryId() {
            return factoryId;
        }

        public String getFactoryName() {
            return factoryName;
        }

        public long getId() {
            return id;
        }

        public String getImgs() {
            return imgs;
        }

        public String getLastUpdatedBy() {
            return lastUpdatedBy;
        }

        public String getLastUpdatedDate() {
            return lastUpdatedDate;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public long getPaId() {
            return paId;
        }

        public String getProcedureIdList() {
            return procedureIdList;
        }

        public int getProductionType() {
            return productionType;
        }

        public String getRealName() {
            return realName;
        }

        public String getRemark() {
            return remark;
        }

        public String getRequirements() {
            return requirements;
        }

        public int getScheduleType() {
            return scheduleType;
        }

        public int getStatus() {
            return status;
        }

        public int getVersion() {
            return version;
        }

        public void setAssignId(int assignId) {
            this.assignId = assignId;
        }

        public void setAssignName(String assignName) {
            this.assignName = assignName;
        }

        public void setBusinessId(long businessId) {
            this.businessId = businessId;
        }

        public void setCompanyId(long companyId) {
            this.companyId = companyId;
        }

        public void setCreatedBy(String createdBy) {
            this.createdBy = createdBy;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public void setFactoryId(long factoryId) {
            this.factoryId = factoryId;
        }

        public void setFactoryName(String factoryName) {
            this.factoryName = factoryName;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setImgs(String imgs) {
            this.imgs = imgs;
        }

        public void setLastUpdatedBy(String lastUpdatedBy) {
            this.lastUpdatedBy = lastUpdatedBy;
        }

        public void setLastUpdatedDate(String lastUpdatedDate) {
            this.lastUpdatedDate = lastUpdatedDate;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setPaId(long paId) {
            this.paId = paId;
        }

        public void setProcedureIdList(String procedureIdList) {
            this.procedureIdList = procedureIdList;
        }

        public void setProductionType(int productionType) {
            this.productionType = productionType;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setRequirements(String requirements) {
            this.requirements = requirements;
        }

        public void setScheduleType(int scheduleType) {
            this.scheduleType = scheduleType;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setVersion(int version) {
            this.version = version;
        }
    }
    /**
     * One product within the plan: its id, name and unit, plus the colours planned for it.
     */
    public static class ProJsonBean  implements Serializable{
        /**
         * productId : 1
         * productName：
         * unitName
         * colorJson : []
         */

        private long productId;
        private String productName;
        private String unitName;
        /**
         * Starts as an empty ArrayList, so a product built without colours still iterates as zero
         * entries instead of throwing; calling setColorJson(null) removes that guarantee.
         */
        private List<ColorJsonBean> colorJson=new ArrayList<>();

        /**
         * Returns the live list, so colours added through it belong to this product immediately.
         */
        public List<ColorJsonBean> getColorJson() {
            return colorJson;
        }

        public long getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public String getUnitName() {
            return unitName;
        }

        /**
         * Replaces the list reference; the previous list is no longer reachable from this product.
         */
        public void setColorJson(List<ColorJsonBean> colorJson) {
            this.colorJson = colorJson;
        }

        public void setProductId(long productId) {
            this.productId = productId;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }
    }

    /**
     * One colour of a product. It repeats productId, productName and unitName from its parent
     * ProJsonBean, so a colour row can be shown without its parent; the copies are separate fields
     * and are not kept in sync.
     */
    public static class ColorJsonBean implements Serializable{
        /**
         * productId
         * productName
         * unitName
         * productColorId
         * productColorName
         * batchJson
         * []
         * detailJson
         * []
         */

        private long productId;
        private String productName;
        private String unitName;
        private long productColorId;
        private String productColorName;
        /**
         * colorRemark is free text for this colour. planned is held as a String, so whatever form
         * the source sends is stored unparsed.
         */
        private String colorRemark;
        private String planned;
        /**
         * batchJson and detailJson share the BatchJsonBean type, so batch-level and detail-level
         * entries have one shape and can be handled by the same code.
         */
        private List<BatchJsonBean> batchJson=new ArrayList<>();
        /**
         * A separate empty ArrayList from batchJson, so filling one list never affects the other
         * unless a caller sets both to the same list.
         */
        private List<BatchJsonBean> detailJson=new ArrayList<>();

        /**
         * Live list, not a copy.
         */
        public List<BatchJsonBean> getBatchJson() {
            return batchJson;
        }

        public String getColorRemark() {
            return colorRemark;
        }

        public List<BatchJsonBean> getDetailJson() {
            return detailJson;
        }

        public String getPlanned() {
            return planned;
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

        public String getUnitName() {
            return unitName;
        }

        /**
         * Replaces the reference; passing null means getBatchJson returns null afterwards.
         */
        public void setBatchJson(List<BatchJsonBean> batchJson) {
            this.batchJson = batchJson;
        }

        public void setColorRemark(String colorRemark) {
            this.colorRemark = colorRemark;
        }

        public void setDetailJson(List<BatchJsonBean> detailJson) {
            this.detailJson = detailJson;
        }

        public void setPlanned(String planned) {
            this.planned = planned;
        }

        public void setProductColorId(long productColorId) {
            this.productColorId = productColorId;
        }

        public void setProductColorName(String productColorName) {
            this.productColorName = productColorName;
        }

        public void setProductId(long productId) {
            this.productId = productId;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }
    }

    /**
     * One procedure's entry within a colour's plan. It names the procedure and tracking type and
     * holds, in linkJson, the links under that procedure.
     */
    public static class BatchJsonBean  implements Serializable{
        /**
         * batchNumber
         * 第一次排产 第一次实际
         * lastUpdatedDate
         *
         * procedureId
         *
         * procedureName
         *
         * trackType
         * 1 实际 2 预计
         * linkJson
         * []
         */

        private String batchNumber;
        /**
         * Kept as text, like the other dates in this tree.
         */
        private String lastUpdatedDate;
        /**
         * procedureId ties this entry to a procedure. Each LinkJsonBean repeats procedureId and
         * procedureName, so a link can be read without its parent entry.
         */
        private long procedureId;
        private String procedureName;
        /**
         * trackType uses the same 1/2 coding as productionType on LinkJsonBean. An unset value
         * stays 0, which is neither code.
         */
        private int trackType;
        /**
         * Starts empty, so a procedure with no links iterates as zero entries.
         */
        private List<LinkJsonBean> linkJson=new ArrayList<>();

        public String getBatchNumber() {
            return batchNumber;
        }

        public String getLastUpdatedDate() {
            return lastUpdatedDate;
        }

        /**
         * Live list, so links added here appear in the plan at once.
         */
        public List<LinkJsonBean> getLinkJson() {
            return linkJson;
        }

        public long getProcedureId() {
            return procedureId;
        }

        public String getProcedureName() {
            return procedureName;
        }

        public int getTrackType() {
            return trackType;
        }

        public void setBatchNumber(String batchNumber) {
            this.batchNumber = batchNumber;
        }

        public void setLastUpdatedDate(String lastUpdatedDate) {
            this.lastUpdatedDate = lastUpdatedDate;
        }

        public void setLinkJson(List<LinkJsonBean> linkJson) {
            this.linkJson = linkJson;
        }

        public void setProcedureId(long procedureId) {
            this.procedureId = procedureId;
        }

        public void setProcedureName(String procedureName) {
            this.procedureName = procedureName;
        }

        public void setTrackType(int trackType) {
            this.trackType = trackType;
        }
    }

    /**
     * One link (step) of a procedure, with its actual and estimated plan numbers, estimated start
     * and end, images, remark and sort position, plus the materials attached to it. It also
     * carries copies of the product, colour, unit and procedure names so it can be displayed on
     * its own.
     */
    public static class LinkJsonBean  implements Serializable{
        /**
         * actualPlanNumber
         * 实际计划数（默认显示第一次 录入的）
         * batchNumber
         *
         * createdDate
         *
         * estimateEndDate
         * 预计结束时间
         * estimatePlanNumber
         * 预计计划数（填写最新的）
         * estimateStartDate
         *
         * id
         *
         * imgs
         *
         * lastUpdatedDate
         *
         * linkId
         *
         * linkName
         *
         * linkSort
         *
         * materielJson
         * []
         * procedureId
         *
         * procedureName
         *
         * productColorName
         *
         * productName
         *
         * productionType
         * 1 实际 2 预计
         * remark
         *
         * unitName
         *
         */

        private String actualPlanNumber;
        /**
         * Duplicates batchNumber on the parent BatchJsonBean; the two are independent copies.
         */
        private String batchNumber;
        private String createdDate;
        private String estimateEndDate;
        /**
         * Both plan numbers are Strings, so comparing actual against estimate needs the caller to
         * parse them first and to handle an empty or null value there.
         */
        private String estimatePlanNumber;
        /**
         * estimateStartDate and estimateEndDate are text, and nothing here checks that the start
         * comes before the end.
         */
        private String estimateStartDate;
        /**
         * id identifies this link record, while linkId is a separate long naming the link itself;
         * the two are set independently.
         */
        private long id;
        private String imgs;
        private String lastUpdatedDate;
        private long linkId;
        private String linkName;
        /**
         * linkSort is stored for ordering, but no list in this file is sorted by it, so any
         * ordering by linkSort is up to the reader.
         */
        private int linkSort;
        private long procedureId;
        private String procedureName;
        private String productColorName;
        private String productName;
        /**
         * Same 1/2 coding as trackType on BatchJsonBean; unset it stays 0.
         */
        private int productionType;
        private String remark;
        private String unitName;
        /**
         * Starts empty, so a link with no materials still iterates cleanly.
         */
        private List<MaterielJson> materielJson = new ArrayList<>();

        public String getActualPlanNumber() {
            return actualPlanNumber;
        }

        public String getBatchNumber() {
            return batchNumber;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public String getEstimateEndDate() {
            return estimateEndDate;
        }

        public String getEstimatePlanNumber() {
            return estimatePlanNumber;
        }

        public String getEstimateStartDate() {
            return estimateStartDate;
        }

        public long getId() {
            return id;
        }

        public String getImgs() {
            return imgs;
        }

        public String getLastUpdatedDate() {
            return lastUpdatedDate;
        }

        public long getLinkId() {
            return linkId;
        }

        public String getLinkName() {
            return linkName;
        }

        public int getLinkSort() {
            return linkSort;
        }

        /**
         * Live list of this link's materials.
         */
        public List<MaterielJson> getMaterielJson() {
            return materielJson;
        }

        public long getProcedureId() {
            return procedureId;
        }

        public String getProcedureName() {
            return procedureName;
        }

        public String getProductColorName() {
            return productColorName;
        }

        public String getProductName() {
            return productName;
        }

        public int getProductionType() {
            return productionType;
        }

        public String getRemark() {
            return remark;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setActualPlanNumber(String actualPlanNumber) {
            this.actualPlanNumber = actualPlanNumber;
        }

        public void setBatchNumber(String batchNumber) {
            this.batchNumber = batchNumber;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public void setEstimateEndDate(String estimateEndDate) {
            this.estimateEndDate = estimateEndDate;
        }

        public void setEstimatePlanNumber(String estimatePlanNumber) {
            this.estimatePlanNumber = estimatePlanNumber;
        }

        public void setEstimateStartDate(String estimateStartDate) {
            this.estimateStartDate = estimateStartDate;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setImgs(String imgs) {
            this.imgs = imgs;
        }

        public void setLastUpdatedDate(String lastUpdatedDate) {
            this.lastUpdatedDate = lastUpdatedDate;
        }

        public void setLinkId(long linkId) {
            this.linkId = linkId;
        }

        public void setLinkName(String linkName) {
            this.linkName = linkName;
        }

        public void setLinkSort(int linkSort) {
            this.linkSort = linkSort;
        }

        public void setMaterielJson(List<MaterielJson> materielJson) {
            this.materielJson = materielJson;
        }

        public void setProcedureId(long procedureId) {
            this.procedureId = procedureId;
        }

        public void setProcedureName(String procedureName) {
            this.procedureName = procedureName;
        }

        public void setProductColorName(String productColorName) {
            this.productColorName = productColorName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setProductionType(int productionType) {
            this.productionType = productionType;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }
    }

    /**
     * One material or finished-product line attached to a link. materielType selects which of the
     * three roles noted above it plays, and houseJson breaks its quantity into batch lines.
     */
    public static class MaterielJson implements Serializable{
        /**
         * batchNum
         * 批次号
         * houseJson
         * []
         * materielType
         * 1 物料2 成品来源3 成品去向
         * number
         *
         * productColorId
         *
         * productColorName
         *
         * productId
         *
         * productName
         *
         * total
         *
         * unitName
         *
         * value
         *
         */

        private String batchNum;
        /**
         * Unset, materielType stays 0, which matches none of the three listed codes, so code
         * branching on it needs a default case.
         */
        private int materielType;
        /**
         * number and value are text and stored exactly as received, while total is an int and so
         * holds only whole quantities.
         */
        private String number;
        /**
         * The product and colour ids and names are copies held on this line, independent of the
         * ProJsonBean and ColorJsonBean above it.
         */
        private long productColorId;
        private String productColorName;
        private long productId;
        private String productName;
        private int total;
        private String unitName;
        private String value;
        /**
         * Starts empty, so a material with no batch lines iterates as zero entries.
         */
        private List<HouseJsonBean> houseJson = new ArrayList<>();

        public String getBatchNum() {
            return batchNum;
        }

        /**
         * Live list, not a copy.
         */
        public List<HouseJsonBean> getHouseJson() {
            return houseJson;
        }

        public int getMaterielType() {
            return materielType;
        }

        public String getNumber() {
            return number;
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

        public int getTotal() {
            return total;
        }

        public String getUnitName() {
            return unitName;
        }

        public String getValue() {
            return value;
        }

        public void setBatchNum(String batchNum) {
            this.batchNum = batchNum;
        }

        public void setHouseJson(List<HouseJsonBean> houseJson) {
            this.houseJson = houseJson;
        }

        public void setMaterielType(int materielType) {
            this.materielType = materielType;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setProductColorId(long productColorId) {
            this.productColorId = productColorId;
        }

        public void setProductColorName(String productColorName) {
            this.productColorName = productColorName;
        }

        public void setProductId(long productId) {
            this.productId = productId;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public void setValue(String value) {
            this.value = value;
        }

        /**
         * One batch line of a material. Read with the notes below, number counts batches and total
         * is the amount in each, so three batches of 20 describe 60 units. number is a String and
         * total an int, so a caller combining them parses number first.
         */
        public static class HouseJsonBean implements Serializable {
            /**
             * batchNumber
             * 批次数
             * number
             * 批次个数
             * total
             * 每个数量
             */

            private String batchNumber;
            /**
             * Text, so any non-numeric content is kept as is and only fails when a caller parses
             * it.
             */
            private String number;
            /**
             * Int, defaulting to 0 when never set.
             */
            private int total;

            public String getBatchNumber() {
                return batchNumber;
            }

            public String getNumber() {
                return number;
            }

            public int getTotal() {
                return total;
            }

            public void setBatchNumber(String batchNumber) {
                this.batchNumber = batchNumber;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public void setTotal(int total) {
                this.total = total;
            }
        }
    }
}
