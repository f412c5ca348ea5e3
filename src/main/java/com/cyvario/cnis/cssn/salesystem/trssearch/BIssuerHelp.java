/*
 * Wraps BIssuerQuery so callers get issuer rows, or a yes/no answer for a keyword, without
 * handling query exceptions themselves. Each method creates a BIssuerQuery if the field is null
 * and runs one query. It logs any failure and then drops the query object, so the next call builds
 * a fresh one. Results are kept in the shared rst field as well as returned. On failure the caller
 * gets null or false.
 */
package com.cyvario.cnis.cssn.salesystem.trssearch;

import com.cyvario.xbean.XLogger;
import com.cyvario.xbean.sql.CachedRowSet;

import java.sql.ResultSet;
import java.util.ArrayList;

public class BIssuerHelp {
	public BIssuerQuery query = null;
	public ResultSet rst;
	
	/**
	 * The field initializer has already set query to null, so construction always creates a
	 * BIssuerQuery here.
	 */
	public BIssuerHelp(){
		if(query==null)
			query = new BIssuerQuery();
	}
	
	public ResultSet findIssuerByDomainAndSubType(String domain,String subType,ArrayList notEqualToWebShow)throws Exception{
		rst = null;
		if(query==null)
			query = new BIssuerQuery();
		
		try{
			XLogger.getLog().trace("--begin find---");
			rst = query.findIssuerByDomainAndSubType(domain,subType,notEqualToWebShow);
		}catch (Exception e){
			e.printStackTrace();
			XLogger.getLog().trace(this.getClass().getName(),"function findIssuerByDomainAndSubType(,)",e.toString());
		}
		// Clearing query makes the next call build a new BIssuerQuery, and with it a new query
		// broker.
		query = null;
		return rst;
	}
	
	public ResultSet findIssuerByDomainAndSubType(String domain,String subType)throws Exception{
		rst = null;
		if(query==null)
			query = new BIssuerQuery();
		
		try{
			XLogger.getLog().trace("--begin find---");
			rst = query.findIssuerByDomainAndSubType(domain,subType);
		}catch (Exception e){
			e.printStackTrace();
			XLogger.getLog().trace(this.getClass().getName(),"function findIssuerByDomainAndSubType(,)",e.toString());
		}
		query = null;
		return rst;
	}
	
	/**
	 * 判断是否在关键词词库中有此词
	 * @param key 查询锚点
	 * @return 词库中存在此词时为true
	 * @throws Exception
	 */
	public boolean isIssuerByKey(String key)throws Exception{
		rst = null;
		boolean flag = false;
		int rowsize = 0;
		if(query==null)
			query = new BIssuerQuery();
		// Upper-casing means "gb" and "GB" search the same way. A null key throws here, outside
		// the try, so that exception reaches the caller.
		String search_key = key.toUpperCase();
		try{
			XLogger.getLog().trace("--begin find---");
			rst = query.isIssuerByKey(search_key);
			// If the result is not a CachedRowSet, the cast fails and is caught, rowsize stays 0,
			// and the method returns false.
			rowsize = ((CachedRowSet)rst).size();
		}catch (Exception e){
			e.printStackTrace();
			XLogger.getLog().trace(this.getClass().getName(),"function isIssuerByKey(,)",e.toString());
		}
		query = null;
		if(rowsize>0){
			flag = true;
		}
		return flag;
	}

	

}
