package cn.gov.valtelio.cssn.wssort;

/**
 * Page window of a web service list: page number, page size and the number of rows found.
 */
public class Pagination implements java.io.Serializable {

    private int pageNo;
    private int pageSize;
    private int recTotal;

    public Pagination() {
    }

    public int getPageNo() {
        return this.pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getRecTotal() {
        return this.recTotal;
    }

    public void setRecTotal(int recTotal) {
        this.recTotal = recTotal;
    }
}
