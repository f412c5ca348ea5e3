package com.cyvario.cnis.cssn;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import com.cyvario.cnis.cssn.test.WebAppServer;

/** The start: privileges and info types are written to the database; the back office asks for a login. */
public class StartupTest {

	@BeforeClass
	public static void start() throws Exception {
		WebAppServer.start();
	}

	@Test
	public void privilegesAndInfoTypesAreLoadedAtStart() throws Exception {
		assertFalse(WebAppServer.query("select CODE from T_PURVIEW1").isEmpty());
		assertFalse(WebAppServer.query("select CODE from T_INFOTYPE").isEmpty());
	}

	@Test
	public void backOfficeAsksForLoginFirst() throws Exception {
		WebAppServer.Client client = new WebAppServer.Client();
		String page = client.get("/pages/admin/index.jsp");
		assertTrue(page, page.contains("AdminLogin.xf"));
	}
}
