/*
 * Serializable page of search results. It holds paging numbers (index, size, record count and
 * total pages), three result arrays of different element types, a result string and a login error
 * message, all set and read through accessors. No accessor derives one field from another.
 */
package cn.gov.valtelio.cssn.wssort;

import com.cyvario.cnis.cssn.salesystem.order.service.TProductStandard;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class QueryResult implements Serializable{

	private int pageIndex;
	private int pageSize;
	private TrsStandard[] resultList; // 返回的列表
	/**
	 * recordCount is a long while totalPage is an int. totalPage is stored as given: with
	 * recordCount 45 and pageSize 10 it stays 0 until setTotalPage(5) is called.
	 */
	private long recordCount;
	private int totalPage;
	private TProductStandard[] productStandard;
	private StandardList[] standList;
	private String resultStr;
	
	public StandardList[] getStandList() {
		return standList;
	}

	public void setStandList(StandardList[] standList) {
		this.standList = standList;
	}
	

	/**
	 * Both hooks only apply default serialization, so every field, including the arrays, is
	 * written and read. Any non-null array element whose class is not Serializable makes writing
	 * fail.
	 */
	private void readObject(ObjectInputStream ois) throws IOException,ClassNotFoundException {
		ois.defaultReadObject();
	}

	private void writeObject(ObjectOutputStream oos) throws IOException {
		oos.defaultWriteObject();
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	/**
	 * Stores the caller's array reference, so later changes to that array show through this
	 * object.
	 */
	public void setResultList(TrsStandard[] resultList) {
		this.resultList = resultList;
	}

	public void setRecordCount(long recordCount) {
		this.recordCount = recordCount;
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public int getPageSize() {
		return pageSize;
	}

	public TrsStandard[] getResultList() {
		return resultList;
	}

	public long getRecordCount() {
		return recordCount;
	}

	public int getTotalPage() {
		return totalPage;
	}

	/**
	 * Declared after the accessors but serialized like the other fields.
	 */
	private String loginErr;

	public String getLoginErr() {
		return loginErr;
	}

	public void setLoginErr(String loginErr) {
		this.loginErr = loginErr;
	}

	public TProductStandard[] getProductStandard() {
		return productStandard;
	}

	public void setProductStandard(TProductStandard[] productStandard) {
		this.productStandard = productStandard;
	}

	public String getResultStr() {
		return resultStr;
	}

	public void setResultStr(String resultStr) {
		this.resultStr = resultStr;
	}
}
