/*
 * Servlet whose init calls TbKeyWordDAO.findAll once when the container initializes it and
 * discards the return value. It overrides no request-handling methods.
 */
package com.cyvario.cnis.cssn.search.search.service;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

public class RunCacheKeyWord extends HttpServlet {

	private static final long serialVersionUID = 1L;
	public void init() throws ServletException {
		/*
		 * 从数据库查询检索词
		 */
		new TbKeyWordDAO().findAll();
	}
}
