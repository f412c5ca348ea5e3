/*
 * Checks that one POST to OrderServlet returns status 200 and stores the posted ordename in
 * ORDER_BEAN under the posted ordernum.
 */
package com.cyvario.cnis.cssn.salesystem;

import static org.junit.Assert.assertEquals;

import com.cyvario.cnis.cssn.test.WebAppServer;

import org.junit.BeforeClass;
import org.junit.Test;

/** OrderServlet over HTTP: each call saves one OrderBean through Hibernate. */
public class OrderServletTest {

	@BeforeClass
	public static void start() throws Exception {
		WebAppServer.start();
	}

	@Test
	public void eachPostSavesOneOrder() throws Exception {
		WebAppServer.Client c = new WebAppServer.Client();
		c.post("/OrderServlet", "ordernum", "SO-1", "ordename", "GB 17741-2005");
		assertEquals(200, c.status);
		assertEquals("[GB 17741-2005]",
				WebAppServer.query("SELECT ORDERNAME FROM ORDER_BEAN WHERE ORDERNUM = ?", "SO-1").toString());
	}
}
