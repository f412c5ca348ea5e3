package com.cyvario.cnis.cssn.reveal.tree.service;

import com.cyvario.xbean.XLogger;

import java.util.List;

/**
 * Facade over TreeQuery. Each finder traces a failure through XLogger and then rethrows it to the
 * caller.
 */
public class TreeHelp {
	//执行数据库查询
	private TreeQuery query = null;

	public TreeHelp() {
		//判断查询方法是否为空
		if (this.query == null) {
			// The field starts as null, so every TreeHelp gets its own TreeQuery.
			this.query = new TreeQuery();
		}
	}
	/**
	 * 查询所有职业大类信息
	 * @return
	 * @throws Exception
	 */
	public List find_vocation() throws Exception {
		List ls = null;
		try {
			ls = this.query.find_vocation();
		} catch (Exception e) {
			// The error is traced here and then passed on to the caller.
			XLogger.getLog().trace(this.getClass().getName(), "function find_vocation(,)", e.toString());
			throw e;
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
			ls = this.query.find_main(vocation_code);
		} catch (Exception e) {
			XLogger.getLog().trace(this.getClass().getName(), "function find_main(,)", e.toString());
			throw e;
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
			ls = this.query.find_frame(main_id);
		} catch (Exception e) {
			XLogger.getLog().trace(this.getClass().getName(), "function find_frame(,)", e.toString());
			throw e;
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
			ls = this.query.find_metadata(id, level);
		} catch (Exception e) {
			XLogger.getLog().trace(this.getClass().getName(), "function find_metadata(,)", e.toString());
			throw e;
		}
		return ls; 
	}
}
