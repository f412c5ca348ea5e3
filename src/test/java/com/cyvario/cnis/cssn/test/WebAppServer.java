package com.cyvario.cnis.cssn.test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.jetty.annotations.AnnotationConfiguration;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.WebAppContext;

import com.cyvario.xbean.sql.query.metadata.JdbcConnectionDescriptor;

/**
 * Starts the real web application (src/main/webapp with the built classes) in embedded Jetty on a
 * free port, over a fresh in-memory database, once per test JVM; or, with -Dcssn.port, uses the
 * program already running on that port.
 */
public class WebAppServer {

	private static Server server;
	private static int port;

	public static synchronized void start() throws Exception {
		if (server != null || port != 0) {
			return;
		}
		// -Dcssn.port=8080: drive the program already started with the README's start command
		// (its database is the one cssn-db.properties names)
		if (System.getProperty("cssn.port") != null) {
			port = Integer.parseInt(System.getProperty("cssn.port"));
			return;
		}
		System.setProperty("cssn.db.url", "jdbc:h2:mem:cssntest;MODE=Oracle;DEFAULT_NULL_ORDERING=HIGH;NON_KEYWORDS=YEAR,VALUE,KEY;DB_CLOSE_DELAY=-1");
		System.setProperty("cssn.webroot", new java.io.File("src/main/webapp").getAbsolutePath());
		server = new Server(0);
		Configuration.ClassList.setServerDefault(server).addBefore(
				"org.eclipse.jetty.webapp.JettyWebXmlConfiguration", AnnotationConfiguration.class.getName());
		WebAppContext app = new WebAppContext("src/main/webapp", "/");
		app.setParentLoaderPriority(true);
		app.setAttribute("org.eclipse.jetty.server.webapp.ContainerIncludeJarPattern",
				".*/[^/]*(jstl|taglib|apache-jsp)[^/]*\\.jar$");
		server.setHandler(app);
		server.start();
		port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
	}

	public static String url(String path) {
		return "http://localhost:" + port + path;
	}

	/** Runs an insert, update or delete on the application's database. */
	public static int sql(String update, Object... args) throws Exception {
		try (Connection con = JdbcConnectionDescriptor.getDefault().getConnection();
				PreparedStatement ps = con.prepareStatement(update)) {
			for (int i = 0; i < args.length; i++) {
				ps.setObject(i + 1, args[i]);
			}
			return ps.executeUpdate();
		}
	}

	/** Returns the first column of the rows a query gives, as strings. */
	public static List<String> query(String select, Object... args) throws Exception {
		List<String> rows = new ArrayList<String>();
		try (Connection con = JdbcConnectionDescriptor.getDefault().getConnection();
				PreparedStatement ps = con.prepareStatement(select)) {
			for (int i = 0; i < args.length; i++) {
				ps.setObject(i + 1, args[i]);
			}
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				rows.add(rs.getString(1));
			}
		}
		return rows;
	}

	/** A browser: keeps its session cookie across requests and follows no redirects. */
	public static class Client {
		private String cookie;
		public int status;
		public String location;

		public String get(String path) throws Exception {
			return send(path, null);
		}

		/** Posts name/value pairs as a form. */
		public String post(String path, String... nameValues) throws Exception {
			StringBuilder body = new StringBuilder();
			for (int i = 0; i + 1 < nameValues.length; i += 2) {
				if (body.length() > 0) body.append('&');
				body.append(URLEncoder.encode(nameValues[i], "UTF-8")).append('=')
						.append(URLEncoder.encode(nameValues[i + 1], "UTF-8"));
			}
			return send(path, body.toString());
		}

		private String send(String path, String form) throws Exception {
			HttpURLConnection c = (HttpURLConnection) new URL(url(path)).openConnection();
			c.setInstanceFollowRedirects(false);
			if (cookie != null) c.setRequestProperty("Cookie", cookie);
			if (form != null) {
				c.setDoOutput(true);
				c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				try (OutputStream out = c.getOutputStream()) {
					out.write(form.getBytes(StandardCharsets.UTF_8));
				}
			}
			status = c.getResponseCode();
			location = c.getHeaderField("Location");
			String setCookie = c.getHeaderField("Set-Cookie");
			if (setCookie != null && setCookie.startsWith("JSESSIONID")) {
				cookie = setCookie.split(";")[0];
			}
			InputStream in = status >= HttpURLConnection.HTTP_BAD_REQUEST ? c.getErrorStream() : c.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			if (in != null) {
				byte[] b = new byte[8192];
				for (int n; (n = in.read(b)) > 0;) buf.write(b, 0, n);
				in.close();
			}
			return new String(buf.toByteArray(), StandardCharsets.UTF_8);
		}
	}
}
