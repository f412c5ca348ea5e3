package com.cyvario.cnis.cssn.query;

import com.cyvario.cnis.cssn.search.util.CSVLib;
import com.cyvario.cnis.cssn.search.util.ICSVFormat;

import java.io.Serializable;

/**
 * 存放用户购买标准的信息。
 */

public class UserBuyStandardData implements Serializable, ICSVFormat {

	/**
	 * 标准订单号
	 */
	private String orderId;
	/**
	 * 标准中文标题
	 */
	private String cnTitle;
	/**
	 * 标准英文标题
	 */
	private String enTitle;
	/**
	 * 题录名
	 */
	private String a100;
	/**
	 * 购买次数
	 */
	private int anum;
	/**
	 * 最后一次购买此标准的日期
	 */
	private String adate;

	/**
	 * 按 题录名、中文标题、英文标题、订单号、购买次数、日期 的顺序输出一行带引号、以分隔符分开的CSV数据
	 */
	public String toCSV() {
		// Columns must stay in the same order as the header built by toCSVColumn: a100, cnTitle,
		// enTitle, orderId, anum, adate.
		StringBuffer tempStr = new StringBuffer();
		try {
			CSVLib csvLib = new CSVLib();
			tempStr.append(csvLib.getQuotation());
			// Values go between the quotes through changeStringToCSV, which doubles quotes and
			// writes a null field as an empty value.
			tempStr.append(csvLib.changeStringToCSV(this.getA100()));
			tempStr.append(csvLib.getQuotation());
			tempStr.append(csvLib.getSeparator());

			tempStr.append(csvLib.getQuotation());
			tempStr.append(csvLib.changeStringToCSV(this.getCnTitle()));
			tempStr.append(csvLib.getQuotation());
			tempStr.append(csvLib.getSeparator());

			tempStr.append(csvLib.getQuotation());
			tempStr.append(csvLib.changeStringToCSV(this.getEnTitle()));
			tempStr.append(csvLib.getQuotation());
			tempStr.append(csvLib.getSeparator());
			
			tempStr.append(csvLib.getQuotation());
			tempStr.append(csvLib.changeStringToCSV(this.getOrderId()));
			tempStr.append(csvLib.getQuotation());
			tempStr.append(csvLib.getSeparator());

			tempStr.append(csvLib.getQuotation());
			// The int count is written as decimal text, so 3 becomes "3" with the quote characters
			// around it.
			tempStr.append(this.getAnum());
			tempStr.append(csvLib.getQuotation());
			tempStr.append(csvLib.getSeparator());

			tempStr.append(csvLib.getQuotation());
			// The last field gets no trailing separator and no line end, so the caller must add
			// the row break.
			tempStr.append(csvLib.changeStringToCSV(this.getAdate()));
			tempStr.append(csvLib.getQuotation());
		} catch (Exception e) {
			// Any exception discards the partly built row and returns null, so callers must check
			// for null.
			return null;
		}
		return tempStr.toString();
	}

	/**
	 * 生成CSV表头行："题录名", "中文标题", "英文标题", "最近购买的订单号", "订购次数", "最后订购日期"
	 */
	public String toCSVColumn() {
		StringBuffer tempStr = new StringBuffer();
		try {
			CSVLib csvLib = new CSVLib();
			tempStr.append(csvLib.changeStringToCSV("题录名"));
			tempStr.append(csvLib.getSeparator());

			tempStr.append(csvLib.changeStringToCSV("中文标题"));
			tempStr.append(csvLib.getSeparator());

			tempStr.append(csvLib.changeStringToCSV("英文标题"));
			tempStr.append(csvLib.getSeparator());

			tempStr.append(csvLib.changeStringToCSV("最近购买的订单号"));
			tempStr.append(csvLib.getSeparator());

			tempStr.append(csvLib.changeStringToCSV("订购次数"));
			tempStr.append(csvLib.getSeparator());

			tempStr.append(csvLib.changeStringToCSV("最后订购日期"));
			// The header line ends with getLineEnd, unlike the data rows from toCSV.
			tempStr.append(csvLib.getLineEnd());
		} catch (Exception e) {
			return null;
		}
		return tempStr.toString();
	}

	/**
	 * @return the a100
	 */
	public String getA100() {
		return a100;
	}

	/**
	 * @param a100 the a100 to set
	 */
	public void setA100(String a100) {
		this.a100 = a100;
	}

	/**
	 * @return the adate
	 */
	public String getAdate() {
		return adate;
	}

	/**
	 * @param adate the adate to set
	 */
	public void setAdate(String adate) {
		this.adate = adate;
	}

	/**
	 * @return the anum
	 */
	public int getAnum() {
		return anum;
	}

	/**
	 * @param anum the anum to set
	 */
	public void setAnum(int anum) {
		this.anum = anum;
	}

	/**
	 * @return the cnTitle
	 */
	public String getCnTitle() {
		return cnTitle;
	}

	/**
	 * @param cnTitle the cnTitle to set
	 */
	public void setCnTitle(String cnTitle) {
		this.cnTitle = cnTitle;
	}

	/**
	 * @return the enTitle
	 */
	public String getEnTitle() {
		return enTitle;
	}

	/**
	 * @param enTitle the enTitle to set
	 */
	public void setEnTitle(String enTitle) {
		this.enTitle = enTitle;
	}

	/**
	 * @return the orderId
	 */
	public String getOrderId() {
		return orderId;
	}

	/**
	 * @param orderId the orderId to set
	 */
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

}
