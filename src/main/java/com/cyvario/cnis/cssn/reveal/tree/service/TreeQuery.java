/*
 * Runs native SQL through the current Hibernate session to list the levels of a tree: vocations,
 * main topics for a vocation code, frames for a main id, and metadata rows for a frame or parent
 * code. Every method follows the same pattern: open the current session, list the rows, wrap any
 * failure in a new Exception carrying the cause, and close the session in finally, whether or not
 * the query succeeded. Each select has several columns, so each list element is an Object[] in
 * select-column order.
 */
package com.cyvario.cnis.cssn.reveal.tree.service;

import com.cyvario.cnis.cssn.common.util.HibernateSessionFactory;

import java.util.List;

import org.hibernate.Session;

public class TreeQuery {
	/**
	 * 查询所有职业大类信息
	 * @return
	 * @throws Exception
	 */
	public List find_vocation() throws Exception {
		List ls = null;
		try {
			Session session = HibernateSessionFactory.currentSession();
			String hql = "select vocation_code,vocation_name from T_RVL_STYLE_VOCATION";
			// Two columns are selected, so each row is an Object[] with the code at index 0 and
			// the name at index 1, and the servlet reads them in that order.
			ls = session.createSQLQuery(hql).list();
		}
		catch (Exception e) {
		      e.printStackTrace();
		      throw new Exception(getClass().getName() + "find_vocation()", e);
		}finally{
			HibernateSessionFactory.closeSession();
		}
		return ls;
	}
	/**
	 * 根据职业大类的code得到主题栏目信息
	 * @param vocation_code
	 * @return
	 * @throws Exception
	 */
	public List find_main(String vocation_code) throws Exception {
		List ls = null;
		try {
			Session session = HibernateSessionFactory.currentSession();
			String hql = "select ID, CAPTION from T_RVL_STYLE_MAIN where VOCATION_CODE = :vocation_code";  
			// The code is bound with setString as a named parameter rather than concatenated into
			// the SQL text.
			ls = session.createSQLQuery(hql).setString("vocation_code", vocation_code).list();
			
		}
		catch (Exception e) {
		      e.printStackTrace();
		      throw new Exception(getClass().getName() + "find_main()", e);
		}finally{
			HibernateSessionFactory.closeSession();
		}
		return ls;
	}
	/**
	 * 根据主题栏目的ID得到框架名称
	 * @param main_id
	 * @return
	 * @throws Exception
	 */
	public List find_frame(String main_id) throws Exception {
		List ls = null;
		try {
			Session session = HibernateSessionFactory.currentSession();
			String hql = "select ID, FRAME_NAME from T_RVL_STYLE_FRAME where MAIN_ID = :main_id";
			ls = session.createSQLQuery(hql).setString("main_id", main_id).list();
		}
		catch (Exception e) {
		      e.printStackTrace();
		      throw new Exception(getClass().getName() + "find_frame()", e);
		}finally{
			HibernateSessionFactory.closeSession();
		}
		return ls;
	}
	/**
	 * 根据传入的框架的ID以及指示，得到不同信息
	 * @param id
	 * @param level
	 * @return
	 * @throws Exception
	 */
	public List find_metadata(String id, String level) throws Exception {
		List ls = null;
		try {
			Session session = HibernateSessionFactory.currentSession();
			String hql = null;	
			// "FR" lists a frame's top-level metadata, meaning rows with no parent code, and "ME"
			// lists the children of one metadata code; any other level matches neither branch, so
			// null is returned.
			if("FR".equals(level)){			//如果是框架				
				// HAS_CHILD is the third column, at index 2, and the servlet uses it to decide
				// whether a row is a folder or a leaf.
				hql ="select CODE, CAPTION, HAS_CHILD  from T_RVL_STYLE_METADATA where FRAME_ID = :id and PARENT_CODE is null order by SORTCODE";
				ls = session.createSQLQuery(hql).setString("id", id).list();			
			} 
			if("ME".equals(level)){			//如果是元数据
				hql ="select CODE, CAPTION, HAS_CHILD from T_RVL_STYLE_METADATA where PARENT_CODE = :id  order by SORTCODE";
				ls = session.createSQLQuery(hql).setString("id", id).list();
			}
		}
		catch (Exception e) {
		      e.printStackTrace();
		      throw new Exception(getClass().getName() + "find_frame()", e);
		}finally{
			HibernateSessionFactory.closeSession();
		}
		return ls;
	}
}
