/*
 * Holds the details of one order item stored in T_SERVICE_STAN, as a serializable bean.
 * addShoppingCar inserts it after its T_ORDER_ITEM row when the item's "itemInfo" entry is of this
 * class, and updateTServiceStan writes a changed copy back through TableAccess. Its fields match
 * TServiceTranData one for one, so only the class, and with it the table, differs.
 */
package com.cyvario.cnis.cssn.ejb.shoppingCar;

/**
 * One row of T_SERVICE_STAN, as the shoppingCarBiz bean reads and writes it.
 */
public class TServiceStanData implements java.io.Serializable {
    private Long id;
    /**
     * addShoppingCar fills this with the Long that the item insert returned, replacing any value
     * the caller set.
     */
    private Long parentId;
    private String servType;
    private String langType;
    /**
     * A String, unlike the Float pagePrice; shoppingCarBizBean passes it on without parsing it.
     */
    private String pageNum;
    private Float pagePrice;
    private String ulevelId;
    private String ulevelTitle;
    private String ulevelType;
    private String storeFlag;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public String getServType() {
        return servType;
    }

    public void setServType(String servType) {
        this.servType = servType;
    }

    public String getLangType() {
        return langType;
    }

    public void setLangType(String langType) {
        this.langType = langType;
    }

    public String getPageNum() {
        return pageNum;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public Float getPagePrice() {
        return pagePrice;
    }

    public void setPagePrice(Float pagePrice) {
        this.pagePrice = pagePrice;
    }

    public String getUlevelId() {
        return ulevelId;
    }

    public void setUlevelId(String ulevelId) {
        this.ulevelId = ulevelId;
    }

    public String getUlevelTitle() {
        return ulevelTitle;
    }

    public void setUlevelTitle(String ulevelTitle) {
        this.ulevelTitle = ulevelTitle;
    }

    public String getUlevelType() {
        return ulevelType;
    }

    public void setUlevelType(String ulevelType) {
        this.ulevelType = ulevelType;
    }

    public String getStoreFlag() {
        return storeFlag;
    }

    public void setStoreFlag(String storeFlag) {
        this.storeFlag = storeFlag;
    }

}
