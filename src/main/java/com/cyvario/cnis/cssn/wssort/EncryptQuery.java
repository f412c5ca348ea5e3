/*
 * Looks up rows of encryptconf by code through a QueryBroker created once per instance.
 */
package com.cyvario.cnis.cssn.wssort;

import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.ResultSet;

public class EncryptQuery {
	/**
	 * 构造
	 */
	public EncryptQuery(){
		// Field initializers run before this body, so the null initializer of queryBroker does not
		// overwrite the broker set here.
		queryBroker=QBFactory.newInstance().createQueryBroker();
	}
	private QueryBroker queryBroker = null;
	/**
	 * Holds the last result and is overwritten by each call.
	 */
	protected ResultSet rs = null;
	
	/**
	 * Returns encryptconf rows whose code equals loginName. On error it returns null.
	 */
	public ResultSet getEncryptByLoginname(String loginName){
		try {
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("encryptconf", crit, false);
			query.getCriteria().addEqualTo("encryptconf.code", loginName);
		
			rs=queryBroker.query(query);
		} catch (Exception e) {
		rs = null;
		e.printStackTrace();
		}
		return rs;
	}

}
