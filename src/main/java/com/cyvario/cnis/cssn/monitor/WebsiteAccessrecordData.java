package com.cyvario.cnis.cssn.monitor;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * One column's daily access figures: session and click counts with name, date and month. No
 * serialVersionUID is declared, so changing the class changes the serialized identity.
 */
public class WebsiteAccessrecordData implements Serializable{
	
	/* 栏目ID */
	private String columnId;
	/* 记录创建日期 */
	private String createDateStr;
	/* 栏目名称 */
	private String columnname;
	/* 当日会话数 */
	private int sessioncount;
	/* 当日点击次数 */
	private int clickcount;
	/* 年月 */
	private String createMonthStr;
	
	/**
	 * These hooks only call the default mechanism, so the serialized form is exactly the declared
	 * non-transient fields.
	 */
	private void readObject(ObjectInputStream ois)
		throws ClassNotFoundException, IOException {
		ois.defaultReadObject();
	}

	private void writeObject(ObjectOutputStream oos)
		throws IOException {
	oos.defaultWriteObject();
	}

	/**
	 * @return Returns the columnId.
	 */
	public String getColumnId() {
		return columnId;
	}
	/**
	 * @param columnId The columnId to set.
	 */
	public void setColumnId(String columnId) {
		this.columnId = columnId;
	}
	/**
	 * @return Returns the createDateStr.
	 */
	public String getCreateDateStr() {
		return createDateStr;
	}
	/**
	 * @param createDateStr The createDateStr to set.
	 */
	public void setCreateDateStr(String createDateStr) {
		this.createDateStr = createDateStr;
	}
	/**
	 * @return Returns the columnname.
	 */
	public String getColumnname() {
		return columnname;
	}
	/**
	 * @param columnname The columnname to set.
	 */
	public void setColumnname(String columnname) {
		this.columnname = columnname;
	}
	/**
	 * @return Returns the sessioncount.
	 */
	public int getSessioncount() {
		return sessioncount;
	}
	/**
	 * @param sessioncount The sessioncount to set.
	 */
	public void setSessioncount(int sessioncount) {
		this.sessioncount = sessioncount;
	}
	/**
	 * @return Returns the clickcount.
	 */
	public int getClickcount() {
		return clickcount;
	}
	/**
	 * @param clickcount The clickcount to set.
	 */
	public void setClickcount(int clickcount) {
		this.clickcount = clickcount;
	}
	
	/**
	 * @return Returns the createMonthStr.
	 */
	public String getCreateMonthStr() {
		return createMonthStr;
	}
	/**
	 * @param createMonthStr The createMonthStr to set.
	 */
	public void setCreateMonthStr(String createMonthStr) {
		this.createMonthStr = createMonthStr;
	}
}
