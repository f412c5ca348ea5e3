/*
 * Reads t_nv_grant_ukey in two ways: a native SQL query through the Hibernate session inherited
 * from BaseHibernateDAO, and a QueryBroker query built in the constructor.
 */
package com.cyvario.cnis.cssn.wssort;

import com.cyvario.cnis.cssn.agent.order.service.BaseHibernateDAO;
import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.ResultSet;

import org.hibernate.Query;

public class GrantUkeyQuery extends BaseHibernateDAO {

	public GrantUkeyQuery() {
		
		queryBroker = QBFactory.newInstance().createQueryBroker();
		
	}

	private QueryBroker queryBroker = null;

	protected ResultSet rs = null;

	
	/**
	 * Binds UkeyId as the first positional parameter; uniqueResult gives null when no row matches
	 * and throws if several do, and that exception is not caught here.
	 */
	public String getOrgCodeByUkeyId(String UkeyId){
		String getOrgcode=null;
		String sqlstr="select orgcode from t_nv_grant_ukey where ukeyid=?";
		Query query = getSession().createSQLQuery(sqlstr);
		query.setString(0, UkeyId);
		// The cast assumes the orgcode column comes back as a String.
		getOrgcode=(String) query.uniqueResult();
		System.out.println(getOrgcode);
		return getOrgcode;
		
	}
	/**
	 * Returns tnvgrantukey rows for the org code. On error it prints the exception and returns
	 * null.
	 */
	public ResultSet getUkeyByOrgcode(String orgcode){
		Criteria crit = new Criteria();
		try {
			com.cyvario.xbean.sql.query.query.Query query = QueryFactory.newQuery("tnvgrantukey", crit, false);
			query.getCriteria().addEqualTo("tnvgrantukey.ORGCODE", orgcode);
			
			rs=queryBroker.query(query);
		} catch (Exception e) {
		e.printStackTrace();
		rs = null;
		}
		return rs;
		
	}

}
