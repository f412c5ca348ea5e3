/*
 * A SearchCommand whose where string is set as a whole through setWhereString and returned
 * unchanged by getStrWhere, bypassing the condition map, limit and child commands; it is null
 * until set.
 */
package com.cyvario.cnis.cssn.kzjz.search;

import com.cyvario.cnis.cssn.search.error.DataAccessException;

import java.io.Serializable;

public class SearchCommandExp extends SearchCommand implements Serializable {
	private String whereString;
	public SearchCommandExp(String sType) throws DataAccessException {
		super(sType);
	}

	/**
	 * 重写方法，直接返回设置的where语句
	 *return String the where String
	 */
	public String getStrWhere() {
		return this.getWhereString();
	}

	/**
	 * 对Where字句专做设置使用
	 * 
	 * @param whereString
	 */
	public void setWhereString(String whereString) {
		this.whereString = whereString;
	}

	/**
	 * 返回多条件时的查询条件
	 * @return
	 */
	public String getWhereString() {
		return whereString;
	}
	
}
