/*
 * Builds criteria queries against the BIssuer and standardSearchWord entities and runs them
 * through one QueryBroker created per instance. Each finder starts from an empty Criteria, adds
 * filters, picks columns and hands the query to the broker. Any exception is printed and rethrown
 * to the caller. Each result is also stored in the shared rs field, which the next call
 * overwrites.
 */
package com.cyvario.cnis.cssn.salesystem.trssearch;

import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.ResultSet;
import java.util.ArrayList;

public class BIssuerQuery {
	private QueryBroker queryBroker = null;
	protected ResultSet rs = null;
	public BIssuerQuery(){
		queryBroker = QBFactory.newInstance().createQueryBroker();
	}
	/**
	 * A null domain or subType adds no filter for that column, so null/null returns every row
	 * flagged WEB_SHOW with codeType STANDARD. Rows are ordered by orgcode, and this form also
	 * selects the webShow column.
	 */
	public ResultSet findIssuerByDomainAndSubType(String domain,String subType,ArrayList notEqualToWebShowS)throws Exception{
		try{
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("BIssuer",crit,false);
			if(domain!=null)
				query.getCriteria().addColumnEqualTo("BIssuer.domain", domain);
			if(subType!=null)
				query.getCriteria().addColumnEqualTo("BIssuer.sub_type", subType);
			query.getCriteria().addEqualTo("BIssuer.webShow", "WEB_SHOW");
			query.getCriteria().addEqualTo("BIssuer.codeType", "STANDARD");
			query.getCriteria().addOrderBy("BIssuer.orgcode", true);
			query.addColumnSelected("BIssuer.id");
			query.addColumnSelected("BIssuer.description");
			query.addColumnSelected("BIssuer.domain");
			query.addColumnSelected("BIssuer.sub_type");
			query.addColumnSelected("BIssuer.secrecy");
			query.addColumnSelected("BIssuer.orgcode");
			query.addColumnSelected("BIssuer.webShow");

			
			rs = queryBroker.query(query);
		}catch (Exception e){
			e.printStackTrace();
			throw e;
		}
		return rs;	
	}
	/**
	 * Same as the three-argument form, but with no webShow filter or column. Issuers are returned
	 * whatever their web-show flag, still limited to codeType STANDARD and ordered by orgcode.
	 */
	public ResultSet findIssuerByDomainAndSubType(String domain,String subType)throws Exception{
		try{
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("BIssuer",crit,false);
			if(domain!=null)
				query.getCriteria().addColumnEqualTo("BIssuer.domain", domain);
			if(subType!=null)
				query.getCriteria().addColumnEqualTo("BIssuer.sub_type", subType);
			query.getCriteria().addEqualTo("BIssuer.codeType", "STANDARD");
			query.getCriteria().addOrderBy("BIssuer.orgcode", true);
			query.addColumnSelected("BIssuer.id");
			query.addColumnSelected("BIssuer.description");
			query.addColumnSelected("BIssuer.domain");
			query.addColumnSelected("BIssuer.sub_type");
			query.addColumnSelected("BIssuer.secrecy");
			query.addColumnSelected("BIssuer.orgcode");
			
			rs = queryBroker.query(query);
		}catch (Exception e){
			e.printStackTrace();
			throw e;
		}
		return rs;	
	}
	/**
	 * 通过关键词来检索关键词词库，若存在则返回不为空的rs
	 * @param key 关键词
	 * @return 包含id 和 a104_word的rs
	 * @throws Exception
	 */
	public ResultSet isIssuerByKey(String key) throws Exception{
		try{
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("standardSearchWord",crit,false);
			// The key is wrapped in % on both sides, which makes a substring match: key GB becomes
			// %GB% and matches any stored word containing GB. A null key adds no filter at all.
			if(key!=null)
				query.getCriteria().addLike("standardSearchWord.a104_word", "%"+key+"%");
			query.addColumnSelected("standardSearchWord.id");
			query.addColumnSelected("standardSearchWord.a104_word");
				
			rs = queryBroker.query(query);
		}catch (Exception e){
			e.printStackTrace();
			throw e;
		}
		return rs;	
	}
	
	
	/**
	 * 根据 ID段 获取部分信息
	 * @throws Exception
	 */
	public ResultSet findById(String id) throws Exception{
		try{
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("BIssuer",crit,false);
			// The id goes into the LIKE match exactly as given, with no % added, so any wildcard
			// must come from the caller. Unlike the other finders, no columns are picked here.
			query.getCriteria().addLike("BIssuer.id", id);
			
			rs = queryBroker.query(query);
		}catch (Exception e){
			e.printStackTrace();
			throw e;
		}
		return rs;	
	}
	
	

}
