/*
 * Facade over a PushQuery that returns raw JDBC ResultSets, or a count string, for one account's
 * subscriptions, push batches, push settings and the standard code lists. The constructor creates
 * the PushQuery, and each method re-creates it if the field is null before delegating. Most
 * methods catch any exception from the query, print and log it, and return null. The last six
 * instead let exceptions reach the caller. No method closes the ResultSet it returns, so the
 * caller owns it.
 */
package com.cyvario.cnis.cssn.customersystem.infopush.service;

import com.cyvario.cnis.cssn.customersystem.infopush.vo.TrackVo;
import com.cyvario.xbean.XLogger;

import java.sql.ResultSet;

public class PushHelp {
	
	/**
	 * A single PushQuery is shared by every call on this instance; it is set in the constructor
	 * and only reassigned when found null.
	 */
	private  PushQuery query = null;   

	 /**
         * 构造方法
         */
    public PushHelp() {
    	// The field is always null at this point, so this check always creates the PushQuery.
    	if (query == null) {
			query = new PushQuery();
		}
    }
	
    /**
     * 获取所有订阅的标准编码
     * @param accountid
     * @param iPageIndex
     * @param iPageSize
     * @return
     * @throws Exception
     */
	public ResultSet find_subscribe_ics(String accountid,int iPageIndex,int iPageSize) throws Exception {
		ResultSet rst = null ;
		
		// This guard is repeated in each method so that a null field is replaced before use rather
		// than causing a NullPointerException.
		if( query == null ){
			query = new PushQuery();
        }
		// Any exception from the query is printed and logged at trace level, then swallowed. The
		// method then returns null, so callers must test for null before reading rows despite the
		// throws clause.
		try{	
			rst = query.find_subscribe_ics(accountid,iPageIndex,iPageSize);
        } catch( Exception e){
        	e.printStackTrace();
        	XLogger.getLog().trace(this.getClass().getName(), "function find_subscribe_ics(,)", e.toString());
        }    		
		return rst;
	}
	
    /**
     * 按用户身份获取订阅标准对应的所有的标准编码
     * @param accountid
     * @return
     * @throws Exception
     */
	public ResultSet find_ics_by_name(String accountid) throws Exception {
		ResultSet rst = null ;
		if( query == null ){
			query = new PushQuery();
        }
		try{	
			rst = query.find_ics_by_name(accountid);		
        } catch( Exception e){
        	e.printStackTrace();
        	XLogger.getLog().trace(this.getClass().getName(), "function find_ics_by_name(,)", e.toString());
        }   
        // Returns null both when the query fails and when PushQuery itself returns null, and the
        // two cases look the same here.
        return rst;
	}
	
    /**
     * 获取订阅得分类
     * @param accountid
     * @param iPageIndex
     * @param iPageSize
     * @return
     * @throws Exception
     */
	public ResultSet find_subscribe_a104(String accountid,int iPageIndex,int iPageSize) throws Exception {
		ResultSet rst = null ;
		if( query == null ){
			query = new PushQuery();
        }
		try{	
			// Paging arguments go to PushQuery unchanged; nothing here rejects a negative index or
			// a zero page size.
			rst = query.find_subscribe_a104(accountid,iPageIndex,iPageSize);		
        } catch( Exception e){
        	e.printStackTrace();
        	XLogger.getLog().trace(this.getClass().getName(), "function find_subscribe_a104(,)", e.toString());
        }  
        return rst;
	}
	
	/**
	 * 按用户身份获取订阅分类对应的所有的分类编码
	 * @param accountid
	 * @return
	 * @throws Exception
	 */
	public ResultSet find_a104_by_name(String accountid) throws Exception {
		ResultSet rst = null ;
		if( query == null ){
			query = new PushQuery();
        }
		try{	
			rst = query.find_a104_by_name(accountid);		
        } catch( Exception e){
        	e.printStackTrace();
        	XLogger.getLog().trace(this.getClass().getName(), "function find_a104_by_name(,)", e.toString());
        }  
        return rst;
	}
	
    /**
     * 退订之后通过身份得到未退订时的情况
     * @param accountid
     * @param sortcolumn
     * @param iPageIndex
     * @param iPageSize
     * @return
     * @throws Exception
     */
	 public ResultSet find_subscribe_item(String accountid,String sortcolumn,int iPageIndex,int iPageSize) throws Exception {
		 ResultSet rst = null ;
	
			if( query == null ){
				query = new PushQuery();
	        }
			try{	
				// sortcolumn is passed through untouched, so whatever ordering it selects is
				// decided entirely by PushQuery.
				rst = query.find_subscribe_item(accountid,sortcolumn,iPageIndex,iPageSize);		
	        } catch( Exception e){
	        	e.printStackTrace();
	        	XLogger.getLog().trace(this.getClass().getName(), "function find_subscribe_item(,)", e.toString());
	        }  
	        return rst;
	}
	 
	 /**
	  * 根据身份得到已经推送的批次情况
	  * @param accountid
	  * @param iPageIndex
	  * @param iPageSize
	  * @return
	  * @throws Exception
	  */
	public ResultSet find_push_batch(String accountid,int iPageIndex,int iPageSize) throws Exception {
		ResultSet  rst = null ;
	
			if( query == null ){
				query = new PushQuery();
	        }
			try{	
				// Nothing is cached in this class, so paging through batches runs a fresh query
				// for every page.
				rst = query.find_push_batch(accountid,iPageIndex,iPageSize);		
	        } catch( Exception e){
	        	e.printStackTrace();
	        	XLogger.getLog().trace(this.getClass().getName(), "function find_push_batch(,)", e.toString());
	        }
	        return rst;
	}
	
    /**
     * 通过批次号得到该批次的数量
     * @param batch_no
     * @return
     * @throws Exception
     */
	public String find_batch_item_count(String batch_no) throws Exception {
		String   item_count = null;
		if( query == null ){
			query = new PushQuery();
	    }
		try{	
			// The count comes back as a String, not a number. On failure item_count stays null, so
			// parsing it without a null check would throw.
			item_count = query.find_batch_item_count(batch_no);		
	    } catch( Exception e){
	       	e.printStackTrace();
	       	XLogger.getLog().trace(this.getClass().getName(), "function find_batch_item_count(,)", e.toString());
	    }
		return item_count;
	}
	
    /**
     * 通过批次号进行分页显示其包含的详细信息
     * @param batch_id
     * @param iPageIndex
     * @param iPageSize
     * @return
     * @throws Exception
     */
    public ResultSet find_push_batch_item(String batch_id,int iPageIndex,int iPageSize) throws Exception {
    	ResultSet  rst = null ;
	
		if( query == null ){
			query = new PushQuery();
        }
		try{	
			// Lists one batch's items a page at a time; a failed query again yields null rather
			// than an exception.
			rst = query.find_push_batch_item(batch_id,iPageIndex,iPageSize);		
        } catch( Exception e){
        	e.printStackTrace();
        	XLogger.getLog().trace(this.getClass().getName(), "function find_push_batch_item(,)", e.toString());
        }
        return rst;
    }
	
    /**
     * 获得订阅配置的限制情况
     * @param accountid
     * @return
     * @throws Exception
     */
	public ResultSet find_push_conf(String accountid) throws Exception {
		ResultSet  rst = null ;
		if( query == null ){
			query = new PushQuery();
        }
		try{	
		    rst = query.find_push_conf(accountid);		
        } catch( Exception e){
        	e.printStackTrace();
        	XLogger.getLog().trace(this.getClass().getName(), "function find_push_conf(,)", e.toString());
        }
        return rst;
	}
	
	/**
	 * 获取所有的标准发布单位列表
	 * @return
	 * @throws Exception
	 */
	public ResultSet find_issuer() throws Exception {
		ResultSet  rst = null ;
		if( query == null ){
			query = new PushQuery();
        }
		try{	
		    rst = query.find_issuer();		
        } catch( Exception e){
        	e.printStackTrace();
        	XLogger.getLog().trace(this.getClass().getName(), "function find_issuer(,)", e.toString());
        }
        return rst;
	}
	
	/**
	 * 查找所有的标准码表
	 * @param icsn
	 * @param level
	 * @return
	 * @throws Exception
	 */
	public ResultSet find_ics_by_icsn(String icsn,String level) throws Exception {
			ResultSet  rst = null ;
			if( query == null ){
				query = new PushQuery();
	        }
		try{	
			// Both icsn and level go straight to the query, which decides what level selects.
			rst = query.find_ics_by_icsn(icsn,level);		
        } catch( Exception e){
        	e.printStackTrace();
        	XLogger.getLog().trace(this.getClass().getName(), "function find_ics_by_icsn(,)", e.toString());
        }
        return rst;
	}
	
    /**
     *  获取该身份的未被推送的标准
     * @param login_name
     * @param iPageIndex
     * @param iPageSize
     * @return
     * @throws Exception
     */
	public ResultSet find_not_push_by_login_name(String login_name, int iPageIndex, int iPageSize) throws Exception{
		ResultSet  rst = null ;
	
		if( query == null ){
			query = new PushQuery();
        }
		try{	
			rst = query.find_not_push_by_login_name(login_name, iPageIndex, iPageSize);		
        } catch( Exception e){
        	e.printStackTrace();
        	XLogger.getLog().trace(this.getClass().getName(), "function find_not_push_by_login_name(,)", e.toString());
        }
        return rst;
	}
	
	/**
	 * 在产品标准表中查询该标准的最新标准
	 * @param a100
	 * @return
	 * @throws Exception
	 */
	public ResultSet findProductStandardByA100(String a100) throws Exception {
		if(query == null){
			query = new PushQuery();
		}
		// Unlike the methods above, this one has no try block, so an exception from the query
		// reaches the caller instead of becoming null.
		return query.findProductStandardByA100(a100);
	}
	
	/**
	 * 获取该标准的a100
	 * @param a001
	 * @return
	 * @throws Exception
	 */
	public ResultSet findProductStandardByA001(String a001) throws Exception {
		if(query == null){
			query = new PushQuery();
		}
		// The ResultSet is returned as is, still open, for the caller to read and close.
		ResultSet nrs = query.findProductStandardByA001(a001);
		
		return nrs;
	}
	
	/**
	 * 通过a001找到echo_doc_ref的值
	 * @param a001
	 * @return
	 * @throws Exception
	 */
	public ResultSet findProductStandardElecByA001(String a001) throws Exception {
		if(query == null){
			query = new PushQuery();
		}
		ResultSet nrs = query.findProductStandardElecByA001(a001);
		
		return nrs;
	}
	
	/**
	 * 根据产品标准文件id，获取其存储的路径
	 * @param id
	 * @return
	 */
	public ResultSet findProductStandardElecById(String id) throws Exception {
		if(query == null){
			query = new PushQuery();
		}
		
		// id arrives as a String and is forwarded unparsed.
		return query.findProductStandardElecById(id);
	}

	/**
	 * 查找所有未发送的邮件
	 * @return
	 */
	public ResultSet getPushEmailLog() {
		// There is no throws clause and no catch, so only unchecked exceptions from
		// getPushEmailLogInfo can escape, and they do so unlogged.
		if(query == null){
			query = new PushQuery();
		}
		return query.getPushEmailLogInfo();
	}

	/**
	 * 获取推送邮件所列的标准信息
	 * @param vo
	 * @return
	 */
	public ResultSet getEmailInfo(TrackVo vo) throws Exception {
		if(query == null){
			query = new PushQuery();
		}
		// The whole TrackVo is forwarded, null included, with no check here.
		return query.getEmailInfo(vo);
	}
}
