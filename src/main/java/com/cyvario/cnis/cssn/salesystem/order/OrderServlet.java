/*
 * Reads the ordernum and ordename request parameters, handling GET exactly like POST. It stores
 * them on a new OrderBean and saves it through a freshly made OrderDelegate. Any failure,
 * including delegate construction, is rethrown as a ServletException.
 */
package com.cyvario.cnis.cssn.salesystem.order;

import com.cyvario.cnis.cssn.salesystem.order.service.OrderBean;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class OrderServlet extends HttpServlet {

	public void doGet(HttpServletRequest request,
            HttpServletResponse response)
            throws ServletException,IOException {
		doPost(request,response);
	}

	public void doPost(HttpServletRequest request,
            HttpServletResponse response)
            throws ServletException,IOException {
		OrderDelegate od = null;
		// An absent parameter arrives as null and is set on the bean unchanged.
		String ordernum = request.getParameter("ordernum");
		String ordename = request.getParameter("ordename");
		try {
			od = OrderDelegate.newInstance();
			OrderBean ob = new OrderBean();
			ob.setOrdernum(ordernum);
		    ob.setOrdername(ordename);
		    od.addOrder(ob);
		}catch(Exception e) {
			e.printStackTrace();
			throw new ServletException(e);
		}
	}
}
