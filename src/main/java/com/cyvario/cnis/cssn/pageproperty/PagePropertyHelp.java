/*
 * Read-only helper for pages that display page parameters. Each finder creates a fresh
 * PagePropertyQuery, returns its ResultSet and logs failures instead of throwing them.
 * getPageProperty builds on findProByName to return a single value, and every call stores its
 * result in the shared rs field.
 */
package com.cyvario.cnis.cssn.pageproperty;

import com.cyvario.xbean.XLogger;

import java.sql.ResultSet;

/**
 * <p>Description: PagePropertyHelp 类</p>
 * getPageProperty()函数
 * 返回相应的页面参数值
 */
public class PagePropertyHelp {
	/**
	 * Replaced by every finder call, including the one inside getPageProperty, so a result set
	 * obtained earlier is no longer referenced here.
	 */
	protected ResultSet rs = null;
	protected PagePropertyQuery aQuery = null;

	public PagePropertyHelp() {
	}

	/**
	 * 返回排序后的页面参数列表
	 */
	public ResultSet findAll(int iPageIndex, int iPageSize) {
		try {
			aQuery = new PagePropertyQuery();
			rs = aQuery.findAll(iPageIndex,iPageSize);
			if (rs != null) XLogger.getLog().trace(this.getClass().getName(),
                         "findAll",
                         "The function is findAll has perform sucess!");
		} catch (Exception e){
			// Failures are only logged. rs is reset, so a failed call returns null.
			rs = null;
			XLogger.getLog().trace(this.getClass().getName(), "findAll function ", e.toString());
		}
		// The query object is discarded after each call; the next call builds a new one.
		aQuery = null;
		return rs;
	}

	/**
	 * 返回符合条件的配置参数 列表
	 */
	public ResultSet findAll(int iPageIndex, int iPageSize,String sname,String svalue) {
		try {
			aQuery = new PagePropertyQuery();
			rs = aQuery.findAll(iPageIndex,iPageSize,sname,svalue);
			if (rs != null) XLogger.getLog().trace(this.getClass().getName(),
                         "findAll",
                         "The function is findAll has perform sucess!");
		} catch (Exception e){
			XLogger.getLog().trace(this.getClass().getName(), "findAll function ", e.toString());
		}
		aQuery = null;
		return rs;
	}


	/**
	 * 返回指定名称的配置参数
	 * @param sname 配置参数名称
	 * @return 配置参数名称对象
	 */
	public ResultSet findProByName(String sname) {
		try {
			aQuery = new PagePropertyQuery();
			rs = aQuery.findProByName(sname);
			if (rs != null) XLogger.getLog().trace(this.getClass().getName(),
                         "findProByName",
                         "The function is findProByName has perform sucess!");
		} catch (Exception e){
			rs = null;
			XLogger.getLog().trace(this.getClass().getName(), "findProByName function ", e.toString());
		}
		aQuery = null;
		return rs;
	}

	/**
	 * 获得页面指定名称参数值
	 */
	public String getPageProperty(String name) {
		// Column 2 is the value because findProByName selects name, then value. Only the first row
		// is read; for example, a row ("title", "Home") yields "Home". No row, a null result or
		// any read error gives "".
		this.rs = this.findProByName(name);
			try {
				if ((this.rs != null) && this.rs.next()) {
					return this.rs.getString(2);
				}
			} catch (Exception e) {
				return "";
            }
		return "";
	}
}
