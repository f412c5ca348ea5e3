/*
 * Reads and adds rows of the NvSysConfig table through a TNvSysConfigQuery, turning raw ResultSets
 * into a single value string or into TNvSysConfig objects. Each public method rebuilds the query
 * if needed, delegates to it and then sets query to null, so every call after the first builds a
 * fresh TNvSysConfigQuery. findUkVersion rethrows failures. findUkVersionall and addUkVersion
 * print and log them and return null.
 */
package com.cyvario.cnis.cssn.salesystem.trssearch;

import com.cyvario.cnis.cssn.salesystem.order.service.TNvSysConfig;
import com.cyvario.xbean.XLogger;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

/**
* description:和配置表相关的业务访问对象
 */
public class TNvSysConfigHelp {
	   public TNvSysConfigQuery query = null;
	   /**
	    * Holds the ResultSet of the latest find call. Each find resets it to null first, so a
	    * failed call never leaves an older result in it.
	    */
	   public ResultSet rst;
	   public TNvSysConfigHelp(){
		   if(query == null){
			   query = new TNvSysConfigQuery();
		   }
	   }
	   /**查找数据库目前的最新版本
	    *
	    * @param confName
	    * @return
	    * @throws Exception
	    */
	   public String findUkVersion(String confName) throws Exception{
		   rst = null;
		   String conf_name = null;
		   if(query == null){
			   query = new TNvSysConfigQuery();
		   }
		   try {
			XLogger.getLog().trace("--begin find---");
			rst = query.findUkVersion(confName);
			// Only the first row is read. If the query returned no ResultSet or no rows, the
			// method returns null, and a SQL NULL value becomes an empty string.
			if(rst != null && rst.next()){
				conf_name = rst.getObject("CONF_VALUE")==null?"":rst.getString("CONF_VALUE");
			}
		} catch (Exception e) {
			e.printStackTrace();
			XLogger.getLog().trace(getClass().getName(), "function findUkVersion(,)", e.toString());
			// The query is discarded on failure as well as on success, so the next call always
			// starts from a new TNvSysConfigQuery.
			query = null;
			throw e;
		}
		   query = null;
		   return conf_name;
	   }
       public TNvSysConfig[] findUkVersionall(String confName) throws Exception{
		   rst = null;
	       TNvSysConfig[] verlist = null;
	       List<TNvSysConfig> list = new ArrayList<TNvSysConfig>();
		   String conf_value = null;
		   String conf_des = null;
		   String conf_ctr1 = null;
		   String conf_ctr2 = null;
		   String conf_ctr3 = null;
		   long resetflag = 0;
		   String conf_name = null;
	       TNvSysConfig config = null;
		   if(query == null){
			   query = new TNvSysConfigQuery();
		   }
		   try {
			XLogger.getLog().trace("--begin find---");
			rst = query.findUkVersionall(confName);
			while(rst != null && rst.next()){
				// NULL columns become 0 for ID and empty strings for the text columns. getLong
				// already yields 0 for a NULL RESETFLAG under JDBC, so every built config holds
				// non-null values.
				int id = rst.getObject("ID")==null?0:rst.getInt("ID");
				conf_name = rst.getObject("CONF_NAME")==null?"":rst.getString("CONF_NAME");
				conf_value = rst.getObject("CONF_VALUE")==null?"":rst.getString("CONF_VALUE");
				conf_des = rst.getObject("CONF_DES")==null?"":rst.getString("CONF_DES");
				conf_ctr1 = rst.getObject("CONF_CTR1")==null?"":rst.getString("CONF_CTR1");
				conf_ctr2 = rst.getObject("CONF_CTR2")==null?"":rst.getString("CONF_CTR2");
				conf_ctr3 = rst.getObject("CONF_CTR3")==null?"":rst.getString("CONF_CTR3");
				resetflag = rst.getLong("RESETFLAG");
				rst.getString("RESETFLAG");
				config = new TNvSysConfig();
				config.setId(new Long(id));
				config.setConfCtr1(conf_ctr1);
				config.setConfCtr2(conf_ctr2);
				config.setConfCtr3(conf_ctr3);
				config.setConfDes(conf_des);
				config.setConfName(conf_name);
				config.setConfValue(conf_value);
				config.setResetflag(resetflag);
				list.add(config);
			}
			// list is never null here, so after a successful read verlist is an array, empty when
			// no row matched. It stays null only if an exception is thrown before this point.
			if(list != null){
				verlist  = list.toArray(new TNvSysConfig[list.size()]);
			}
		} catch (Exception e) {
			e.printStackTrace();
			XLogger.getLog().trace(getClass().getName(), "function findUkVersionall(,)", e.toString());
		}
		   query = null;
		   config = null;
		   return verlist;
	   }

       /**增加数据库版本
	    *
	    * @param confName
	    * @return
	    * @throws Exception
	    */
	   public String addUkVersion(String confName,String confValue,String confDes,String confCtr1,String confCtr2,String confCtr3,String resetflag) throws Exception{
		    String versionnum = null;
		   if(query == null){
			   query = new TNvSysConfigQuery();
		   }
		   try {
			XLogger.getLog().trace("--begin find---");
			// If the query method throws, versionnum keeps its null, and the caller gets null
			// rather than an exception.
			versionnum = query.addUkVersion(confName,confValue,confDes,confCtr1,confCtr2,confCtr3,resetflag);
		} catch (Exception e) {
			e.printStackTrace();
			XLogger.getLog().trace(getClass().getName(), "function addUkVersion(,)", e.toString());
		}
		   query = null;
		   return versionnum;
	   }
}
