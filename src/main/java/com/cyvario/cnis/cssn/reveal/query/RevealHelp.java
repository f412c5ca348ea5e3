/*
 * Gives callers a null-on-failure front to the reveal queries. Each public method passes its
 * arguments unchanged to the same-named method of one RevealQuery held by the instance and returns
 * that result. If the call throws any Exception, the method logs the exception text at trace level
 * with this class name and a function label, then returns null instead of rethrowing. Only one
 * query object is made per helper, in the constructor, so every method on a given helper shares
 * it.
 */
package com.cyvario.cnis.cssn.reveal.query;

import com.cyvario.xbean.XLogger;

import java.util.List;

/**
 * 揭示类查询的辅助类，封装RevealQuery的查询并记录异常
 */
public class RevealHelp {
	
	/**
	 * Set in the constructor and never replaced, so every lookup on this helper goes through the
	 * same RevealQuery.
	 */
	private RevealQuery query=null;
	
	/**
	 * Builds the RevealQuery eagerly; the methods below call it without a null check, so they
	 * depend on this having run.
	 */
	public RevealHelp(){
		if(query==null){
			query=new RevealQuery();
		}
	}
	
	/**
	 * 根据a100、a104查询a001
	 * @param a100 a100
	 * @param a104 a104
	 * @return a001
	 */
	public String find_a001(String a100,String a104) throws Exception{
		// Stays null if the query throws, so a failed lookup and a lookup that itself returned
		// null look the same to the caller.
		String a001=null;
		try { 
			a001=query.find_a001(a100,a104);
		} catch (Exception e) {  
			// Only e.toString() is logged, so the stack trace is not recorded; the method then
			// falls through to return null.
			XLogger.getLog().trace(getClass().getName(), "function find_a001(,)",e.toString());
		} 
		return a001;
	}
	
	/**
	 * 根据中文名称查询受控词
	 * @param cn_name 中文名称
	 * @param max_result 最大结果数
	 * @return 受控词
	 */
	public String find_vocabulary(String cn_name,int max_result) throws Exception{
		String str=null;
		try {
			// max_result reaches the query untouched; this helper applies no limit or range check
			// of its own.
			str=query .find_vocabulary(cn_name,max_result);
		} catch (Exception e) {
			XLogger.getLog().trace(getClass().getName(), "function find_vocabulary(,)",e.toString());

		} 
		return str;
	}
	
	/**
	 * 根据受控词的中文名称（cn_name）查询
	 * @param cname 中文名称
	 * @return List
	 */
	public List find_asse_by_cname(String cname){
		// Unlike the other methods, this one declares no checked exception, yet it behaves the
		// same way and returns null on any failure.
		List ls=null;
		try {
			ls=query.find_asse_by_cname(cname);
		}catch (Exception e) {
			XLogger.getLog().trace(getClass().getName(), "function find_asse_by_cname(,)",e.toString());
		} 
		return ls;
	}
	
	/**
	 * 根据受控词的中文名称（cn_name）查询父辈词
	 * @param cname 中文名称
	 * @return List
	 * @throws Exception
	 */
	public List find_list_father_by_cname (String cname) throws Exception{
		List ls=null;
		try {
			ls=query.find_list_father_by_cname(cname);
		} catch (Exception e) {
			XLogger.getLog().trace(getClass().getName(), "function find_list_father_by_cname(,)",e.toString());
		}
		return ls;
	}
	
	/**
	 * 根据受控词的中文名称（cn_name）查询子辈词
	 * @param cname 中文名称
	 * @return List
	 * @throws Exception
	 */
	public List find_list_sub_by_cname(String cname)throws Exception{
		List ls=null;
		try {
			ls=query.find_list_sub_by_cname(cname);
		} catch (Exception e) {
			XLogger.getLog().trace(getClass().getName(), "function find_list_sub_by_cname(,)",e.toString());
		}
		return ls;
	}
	
	/**
	 * 根据受控词的中文名称（cn_name）查询词树
	 * @param cname 中文名称
	 * @return List
	 * @throws Exception
	 */
	public List find_tree_by_cname(String cname)throws Exception{
		List ls=null;
		try {
			ls=query.find_tree_by_cname(cname);
		} catch (Exception e) {
			XLogger.getLog().trace(getClass().getName(), "function find_tree_by_cname(,)",e.toString());
		}
		
	return ls;
	}
	
	/**
	 * The tab1 and tab2 lookups follow the same pattern; the ids or sf_id string is passed as is,
	 * with no parsing or splitting here.
	 */
	public List find_tab1_left(String ids) throws Exception{
		List ls=null;
		try{
			ls=query.find_tab1_left(ids);
		} catch(Exception e){
			XLogger.getLog().trace(getClass().getName(), "function find_tab1_left(,)",e.toString());

		}
		return ls;
	}
	
	public List find_tab1_right(String sf_id) throws Exception{
		List ls=null;
		try{
			ls=query.find_tab1_right(sf_id);
			
		} catch(Exception e){
			XLogger.getLog().trace(getClass().getName(), "function find_tab1_right(,)",e.toString());
		}
		return ls;
	}
	
	public List find_tab2_left(String ids)throws Exception{
		List ls=null;
		try{
			ls=query.find_tab2_left(ids);
		} catch(Exception e){
			XLogger.getLog().trace(getClass().getName(), "function find_tab2_left(,)",e.toString());
		}
		return ls;
	}
	
	/**
	 * Both strings are forwarded in this order, sm_caption first, then terms.
	 */
	public List find_tab2_right(String sm_caption,String terms) throws Exception{
		List ls=null;
		try{
			ls=query.find_tab2_right(sm_caption,terms);
		} catch(Exception e){
			XLogger.getLog().trace(getClass().getName(), "function find_tab2_right(,)",e.toString());
		}
		return ls;
	}
	
	public String find_cn_name_by_terms(String terms)throws Exception{
		String cn_name=null;
		try{
			cn_name=query.find_cn_name_by_terms(terms);
		}catch(Exception e){
			XLogger.getLog().trace(getClass().getName(), "function find_cn_name_by_terms(,)",e.toString());
		}
		return cn_name;
	}
	
	public String find_standard_name(String a001)throws Exception{
		String standard_name=null;
		try{
			standard_name=query.find_standard_name(a001);
		}catch(Exception e){
			XLogger.getLog().trace(getClass().getName(), "function find_standard_name(,)",e.toString());
		}
		return standard_name;
	}
	
	public String find_law_name(String a001)throws Exception{
		String law_name=null;
		try{
			law_name=query.find_law_name(a001);
		}catch(Exception e){
			XLogger.getLog().trace(getClass().getName(), "function find_law_name(,)",e.toString());
		}
		return law_name;
	}
	
	/**
	 * Takes the same two arguments in the same order as find_a001 but forwards them to
	 * find_law_a001 on the query.
	 */
	public String find_law_a001(String a100,String a104)throws Exception{
		String a001=null;
		try{
			a001=query.find_law_a001(a100,a104);
		}catch(Exception e){
			XLogger.getLog().trace(getClass().getName(), "function find_law_a001(,)",e.toString());
		}
		return a001;
	}
	
}
