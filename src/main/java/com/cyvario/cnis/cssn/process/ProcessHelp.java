package com.cyvario.cnis.cssn.process;

import com.cyvario.cnis.eis.controller.model.PageIterator;
import com.cyvario.cnis.eis.ejb.distributedcure.model.TBProcessStandardData;

import java.util.Iterator;

public class ProcessHelp{

	int totalePage = 0;
	int pageSize = 10;
	int currentPage = 0;
	boolean isFirstPage = false;
	boolean isLastPage = false;
	boolean hasNextPage = false;
	Iterator it = null;
	ProcessBizDelegate delegate = null;

	public ProcessHelp() throws Exception{
		delegate = new ProcessBizDelegate();
	}

	public ProcessHelp(Iterator it){
		this.it = it;

	}

	/**
	 * 工作包列表查询，工作台页面左侧
	 * @param start 
	 * @param count 
	 * @return PageIterator
	 * @exception if an exception has occurred.
	 */
	public PageIterator getWorksheetList(Long processPersonId,String processState,int start,int count) throws Exception{
		PageIterator it = null;
		it = delegate.getWorksheetList(processPersonId,processState,start,count);
		it.isPreviousPageAvailable();
		return it;
	}
	
	/**
	 * 工作任务列表查询，工作台页面中部
	 * @param start 
	 * @param count 
	 * @return PageIterator
	 * @exception if an exception has occurred.
	 */
	public PageIterator getProcessList(Long worksheetId,int start,int count) throws Exception{
		PageIterator it = null;
		it = delegate.getProcessList(worksheetId,start,count);
		it.isPreviousPageAvailable();
		return it;
	}
	
	/**
	 * 期刊文献列表查询，工作台页面内容区
	 * @param start 
	 * @param count 
	 * @return PageIterator
	 * @exception if an exception has occurred.
	 */
	public PageIterator getLiteratureList(Long packageId,int start,int count) throws Exception{
		PageIterator it = null;
		it = delegate.getLiteratureList(packageId,start,count);
		it.isPreviousPageAvailable();		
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
		TBProcessStandardData aData = null;
		aData = delegate.getLiteratureDetail(id,packageId);
		return aData;
	}
	
	/** 根据loginname取得process_person_id，登录后将此值放到session中，将在查询时用到此值
	 * @param String request loginName
	 * @response Long
	 * 
	 */
	public Long getProcessPersonId(String loginName){
		Long personId = null;
		personId = delegate.getProcessPersonId(loginName);
		return personId;
	}

	public static void main(String[] args) {
		System.out.println(0);
	}
}
