/*
 * Client-side facade that passes workpackage, task and literature reads and updates on to the
 * remote DistributedCureManager session bean. The constructor gets a JNDI context once. Every
 * method then looks up the DistributedCureManagerBean home by that name, narrows it, creates a
 * bean and makes one or two calls on it. Paged queries return the bean's PageIterator unchanged,
 * and updateLiterature pairs a literature update with a status change on the owning task. Checked
 * failures reach the caller, except in getProcessPersonId, which wraps them in an unchecked
 * exception.
 */
package com.cyvario.cnis.cssn.process;

import com.cyvario.cnis.cssn.common.util.InitialContextUtil;
import com.cyvario.cnis.eis.controller.model.PageIterator;
import com.cyvario.cnis.eis.ejb.distributedcure.DistributedCureManager;
import com.cyvario.cnis.eis.ejb.distributedcure.DistributedCureManagerHome;
import com.cyvario.cnis.eis.ejb.distributedcure.model.TBProcessProcessPersonData;
import com.cyvario.cnis.eis.ejb.distributedcure.model.TBProcessStandardData;
import com.cyvario.cnis.eis.ejb.distributedcure.model.TDProcessWorkpackageInfoData;

import java.util.Collection;

import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

/**
 * 工作流BIZ代理
 */
public class ProcessBizDelegate
{
	/**
	 * Set once by the constructor and shared by every method for its lookup.
	 */
	private InitialContext initContext = null;
	InitialContextUtil util = null;	
	/**
	 * Each method reassigns this before use, so it holds only the home from the most recent call
	 * and carries nothing from one call to the next.
	 */
	private DistributedCureManagerHome mDistributedCureManagerHome = null;

	public ProcessBizDelegate()throws Exception
	{
	  try{
	  	util = new  InitialContextUtil();	    
			initContext = (InitialContext) util.getInitContext();
		}catch (Exception ex){
			// Any failure from InitialContextUtil ends up as this message-only exception, and the
			// original exception is not attached as its cause.
			throw new Exception("ProcessDelegate Constructor Exception!");
		}
	}

	/**
	 * 修改工作包列表信息
	 * @param collection
	 * @throws Exception
	 */
	public void updateWorksheetList(Collection collection)throws Exception{
		DistributedCureManager mDistributedCureManager = null ;
	  try{
      // The same JNDI name is looked up in every method, so renaming the bean binding means
      // changing each occurrence.
      Object obj = initContext.lookup("DistributedCureManagerBean");
	    // narrow is used instead of a plain cast because a remote home reached over RMI-IIOP may
	    // be a stub that a Java cast cannot convert.
	    mDistributedCureManagerHome = (DistributedCureManagerHome) PortableRemoteObject.narrow(obj, DistributedCureManagerHome.class);
	    // Each call creates its own bean instance through the home, so no bean reference is kept
	    // between method calls.
	    mDistributedCureManager = mDistributedCureManagerHome.create();
	    mDistributedCureManager.updateWorksheetList(collection) ;
		}catch (Exception ex){
				throw ex;
		}
	}

	/**
	 * 修改工作包任务信息
	 * @param processData
	 * @throws Exception
	 */
	public void updateProcess(TDProcessWorkpackageInfoData processData)throws Exception{
		DistributedCureManager mDistributedCureManager = null ;
	  try{
      Object obj = initContext.lookup("DistributedCureManagerBean");
	    mDistributedCureManagerHome = (DistributedCureManagerHome) PortableRemoteObject.narrow(obj, DistributedCureManagerHome.class);
	    mDistributedCureManager = mDistributedCureManagerHome.create();
	    mDistributedCureManager.updateProcess(processData) ;
		}catch (Exception ex){
				throw ex;
		}
	}

	/**
	 * 修改文献信息包括内容修改和状态修改
	 * @param literatureData
	 * @throws Exception
	 */
	public void updateLiterature(TBProcessStandardData literatureData,Long id,String status)throws Exception{
		DistributedCureManager mDistributedCureManager = null ;
		// Builds a record holding only the task id and its new state, and the second remote call
		// writes this record.
		TDProcessWorkpackageInfoData aData = new TDProcessWorkpackageInfoData();
		aData.setId(id);
		aData.setProcessstate(status);
	  try{
      Object obj = initContext.lookup("DistributedCureManagerBean");
	    mDistributedCureManagerHome = (DistributedCureManagerHome) PortableRemoteObject.narrow(obj, DistributedCureManagerHome.class);
	    mDistributedCureManager = mDistributedCureManagerHome.create();
	    // Literature content is written before the task state, so if updateLiterature throws,
	    // updateProcess is not reached and the status stays as it was.
	    mDistributedCureManager.updateLiterature(literatureData) ;
	    mDistributedCureManager.updateProcess(aData);
		}catch (Exception ex){
				throw ex;
		}
	}
	
	/**工作包列表查询
	 * @param start 页面开始数据
	 * @param count 最大条数
	 * @return 业务模型纪录列表
	 * @exception if an exception has occurred.
	 */
	public PageIterator getWorksheetList(Long processPersonId,String processState,int start,int count) throws Exception{
		DistributedCureManager mDistributedCureManager = null ;
		PageIterator it = null;
	  try{
      Object obj = initContext.lookup("DistributedCureManagerBean");
	    mDistributedCureManagerHome = (DistributedCureManagerHome) PortableRemoteObject.narrow(obj, DistributedCureManagerHome.class);
	    mDistributedCureManager = mDistributedCureManagerHome.create();
	     // start and count are passed through unchanged, and the bean applies the paging.
	     it = mDistributedCureManager.getWorksheetList(processPersonId,processState,start,count);
	  }catch(Exception ex){
	  	// The trace is printed here and the same exception is rethrown, so callers still see the
	  	// original type.
	  	ex.printStackTrace();
    	throw ex;
	  }
	 // Reached only when the bean call succeeded, so it is whatever the bean returned.
	 return it;
	}
	
	/**处理过程查询
	 * @param start 页面开始数据
	 * @param count 最大条数
	 * @return 业务模型纪录列表
	 * @exception if an exception has occurred.
	 */
	public PageIterator getProcessList(Long worksheetId,int start,int count) throws Exception{
		DistributedCureManager mDistributedCureManager = null ;
		PageIterator it = null;
	  try{  
      Object obj = initContext.lookup("DistributedCureManagerBean");
	    mDistributedCureManagerHome = (DistributedCureManagerHome) PortableRemoteObject.narrow(obj, DistributedCureManagerHome.class);
	    mDistributedCureManager = mDistributedCureManagerHome.create();
	    it = mDistributedCureManager.getProcessList(worksheetId,start,count);
	  }catch(Exception ex){
	  	ex.printStackTrace();
    	throw ex;
	  }
	 return it;
	}
	
	/**文献查询
	 * @param start 页面开始数据
	 * @param count 最大条数
	 * @return 业务模型纪录列表
	 * @exception if an exception has occurred.
	 */
	public PageIterator getLiteratureList(Long packageId,int start,int count) throws Exception{
		DistributedCureManager mDistributedCureManager = null ;
		PageIterator it = null ;
	  try{
      Object obj = initContext.lookup("DistributedCureManagerBean");
	    mDistributedCureManagerHome = (DistributedCureManagerHome) PortableRemoteObject.narrow(obj, DistributedCureManagerHome.class);
	    mDistributedCureManager = mDistributedCureManagerHome.create();
	    it = mDistributedCureManager.getLiteratureList(packageId,start,count);
	  }catch(Exception ex){
	  	ex.printStackTrace();
    	throw ex;
	  }
	 return it;
	}
	
	/**
	 * 文献条目查询标准部分内容
	 * @param id
	 * @param packageId
	 * @return
	 * @throws Exception
	 */
	public TBProcessStandardData getLiteratureDetail(Long id,String packageId)throws Exception{
		DistributedCureManager mDistributedCureManager = null ;
		TBProcessStandardData mTBProcessStandardData = null;
	  try{
      Object obj = initContext.lookup("DistributedCureManagerBean");
	    mDistributedCureManagerHome = (DistributedCureManagerHome) PortableRemoteObject.narrow(obj, DistributedCureManagerHome.class);
	    mDistributedCureManager = mDistributedCureManagerHome.create();
	    // Unlike the list queries, the package id is passed here as a String, which matches the
	    // bean method's signature.
	    mTBProcessStandardData = mDistributedCureManager.getLiteratureDetail(id,packageId);
	  }catch(Exception ex){
	  	ex.printStackTrace();
    	throw ex;
	  }
	  return mTBProcessStandardData;
	}
	
	/** 根据loginname取得process_person_id，登录后将此值放到session中，将在查询时用到此值
	 * @param String request loginName
	 * @response Long
	 * 
	 */
	public Long getProcessPersonId(String loginName){
		Long personId = null;
		DistributedCureManager mDistributedCureManager = null ;
		TBProcessProcessPersonData personData=null;
		try{
      Object obj = initContext.lookup("DistributedCureManagerBean");
	    mDistributedCureManagerHome = (DistributedCureManagerHome) PortableRemoteObject.narrow(obj, DistributedCureManagerHome.class);
	    mDistributedCureManager = mDistributedCureManagerHome.create();           
	    // A login name with no person record gives null, and the method then returns a null id
	    // rather than failing.
	    personData = mDistributedCureManager.getProcessPerson(loginName);
	    if(personData != null){
	    	personId = personData.getId();
	    }
	  }catch(Exception ex){	  	
  		ex.printStackTrace();  		
  		// Wrapped as unchecked because this method declares no exceptions; ProcessLoginAction's
  		// catch still receives it through ProcessHelp.
  		throw new RuntimeException(ex);
	  }
		return personId;
	}
}
