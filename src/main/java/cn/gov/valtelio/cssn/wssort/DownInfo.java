/*
 * Holds one download record as a plain serializable bean. A binder or serializer creates it with
 * the no-argument constructor and then fills it one property at a time through the paired getters
 * and setters. Every field is a String, including the page count, the date and the price, so
 * nothing is parsed or checked here, and any field can be null until it is set.
 */
package cn.gov.valtelio.cssn.wssort;

/**
 * One recorded download as the web service returns it.
 */
public class DownInfo implements java.io.Serializable {

    private String loginName;
    private String a001;
    private String a100;
    private String a104;
    private String language;
    private String funcType;
    private String transType;
    /**
     * pageNum, downDate and price stay text exactly as received. Callers that do arithmetic or
     * compare dates must convert them first and must handle null or malformed values themselves.
     */
    private String pageNum;
    private String elecId;
    private String fileName;
    private String downDate;
    private String price;
    private String a298_A302;

    /**
     * Leaves every field null, which is the state a property-by-property binder starts from.
     */
    public DownInfo() {
    }

    public String getLoginName() {
        return this.loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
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

    public String getLanguage() {
        return this.language;
    }

    public void setLanguage(String language) {
        this.language = language;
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

    public String getPageNum() {
        return this.pageNum;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public String getElecId() {
        return this.elecId;
    }

    public void setElecId(String elecId) {
        this.elecId = elecId;
    }

    public String getFileName() {
        return this.fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getDownDate() {
        return this.downDate;
    }

    public void setDownDate(String downDate) {
        this.downDate = downDate;
    }

    public String getPrice() {
        return this.price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getA298_A302() {
        return this.a298_A302;
    }

    public void setA298_A302(String a298_A302) {
        this.a298_A302 = a298_A302;
    }
}
