/*
 * Subclass of SearchCommand whose getStrWhere returns whatever was last passed to setWhereString,
 * null until it is set, in place of the base class's WHERE text.
 */
package com.cyvario.cnis.cssn.search.search;

import com.cyvario.cnis.cssn.search.error.DataAccessException;

import java.io.Serializable;

public class SearchCommandExp extends SearchCommand implements Serializable{

	private String whereString;

	public SearchCommandExp() {
		super();
	}

	public SearchCommandExp(String cmdtype) throws DataAccessException{
		super(cmdtype);
	}

	@Override
	public String getStrWhere(){
		return getWhereString();
	}

	@Override
	public void setWhereString(String whereString){
		this.whereString=whereString;
	}
	public String getWhereString(){
		return whereString;
	}
	
}
