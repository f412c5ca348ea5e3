/*
 * Holds one line item of an order as a serializable bean of thirteen String fields; OrderInfo
 * keeps an array of these. Eleven of its field names also appear in DownInfo: a001, a100, a104,
 * a298_A302, pageNum, price, elecId, funcType, transType, language and fileName. It adds quantity
 * and standardType.
 */
package cn.gov.valtelio.cssn.wssort;

/**
 * One item of an order as the order web service returns it.
 */
public class OrderItem implements java.io.Serializable {

    private String a001;
    private String a100;
    private String a104;
    /**
     * The accessors getA298_A302 and setA298_A302 keep this exact spelling, underscore included,
     * and bean property lookup depends on it.
     */
    private String a298_A302;
    private String pageNum;
    /**
     * price and quantity are both Strings, so a line amount needs both parsed to numbers first.
     * Either may be null or non-numeric, because no setter validates its input.
     */
    private String price;
    private String elecId;
    private String quantity;
    private String funcType;
    private String transType;
    private String language;
    private String fileName;
    private String standardType;

    /**
     * Leaves every field null; binders create the item this way and then call the setters.
     */
    public OrderItem() {
    }

    public String getA001() {
        return this.a001;
    }

    public void setA001(String a001) {
        this.a001 = a001;
    }

    public String getA100() {
        return this.a100;
    }

    public void setA100(String a100) {
        this.a100 = a100;
    }

    public String getA104() {
        return this.a104;
    }

    public void setA104(String a104) {
        this.a104 = a104;
    }

    public String getA298_A302() {
        return this.a298_A302;
    }

    public void setA298_A302(String a298_A302) {
        this.a298_A302 = a298_A302;
    }

    public String getPageNum() {
        return this.pageNum;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public String getPrice() {
        return this.price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getElecId() {
        return this.elecId;
    }

    public void setElecId(String elecId) {
        this.elecId = elecId;
    }

    public String getQuantity() {
        return this.quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getFuncType() {
        return this.funcType;
    }

    public void setFuncType(String funcType) {
        this.funcType = funcType;
    }

    public String getTransType() {
        return this.transType;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }

    public String getLanguage() {
        return this.language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getFileName() {
        return this.fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getStandardType() {
        return this.standardType;
    }

    public void setStandardType(String standardType) {
        this.standardType = standardType;
    }
}
