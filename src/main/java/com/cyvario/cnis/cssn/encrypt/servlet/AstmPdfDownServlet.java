/*
 * Serves a stored PDF as a download after identifying the caller from the session, then produces a
 * per-request copy through AstmPDF. The requested file name is resolved under the configured
 * PDF_FILE_PATH root, in a subfolder chosen by the a104 parameter. It is rejected unless its
 * canonical path stays inside that root. The dt parameter picks between a splitPDF copy and an
 * encryptPDF copy carrying order, purchase-date and user watermarks. The copy is streamed back as
 * an attachment and deleted in the finally block; failures are reported as small script pages that
 * show an alert and close the window.
 */
package com.cyvario.cnis.cssn.encrypt.servlet;

import com.cyvario.cnis.cssn.agent.AgentQuery;
import com.cyvario.cnis.cssn.customersystem.user.Operator;
import com.cyvario.cnis.cssn.encrypt.pdf.AstmPDF;
import com.cyvario.cnis.cssn.encrypt.util.TakeAppConfig;
import com.cyvario.xflow.config.SystemManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.SocketException;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class AstmPdfDownServlet extends HttpServlet
{
	/**
	 * Static, so every request and thread reads and writes the same value; doPost reloads it from
	 * configuration before each use.
	 */
	private static String FILE_PATH = null;
	private final boolean use_paste_copyright = false;
	private final boolean use_watermark_img = false;

	private final boolean use_encrypt = true;

	/**
	 * GET requests take exactly the same path as POST.
	 */
	public void doGet(HttpServletRequest request, HttpServletResponse response)
		throws ServletException, IOException
	{
		doPost(request, response);
	}

	public void doPost(HttpServletRequest request, HttpServletResponse response)
		throws ServletException, IOException
	{
		String userIdStr = null;
		File pdfFile = null;
		File encryFile = null;
		String finalpath = null;
		String dt = null;
		String system = null;
		String orderid = null;
		String sdate = null;
		String username = null;
		String usernamenew = null;

		String days = null;

		String a104 = null;

		String agent_name = null;
		String agent_address = null;
		String agent_post = null;
		String agent_tel = null;

		OutputStream os = null;
		FileInputStream is = null;

		BufferedInputStream bis = null;
		BufferedOutputStream bos = null;

		TakeAppConfig tac = new TakeAppConfig();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");

		AstmPDF iep = new AstmPDF();
		try
		{
			// sys chooses where the identity comes from. "0" reads the USERNAME session attribute,
			// "1" reads the Operator login and real name, and "2" reads the agent id from the user
			// map, whose details feed the bottom watermark. Any other value leaves the caller
			// anonymous.
			system = request.getParameter("sys");
			if ("0".equals(system))
			{
				userIdStr = (String) request.getSession().getAttribute("USERNAME");
			} else if ("1".equals(system))
			{
				Object obj = request.getSession().getAttribute("operator");
				if (obj != null)
				{
					Operator user = null;
					user = (Operator) request.getSession().getAttribute("operator");
					if (user != null) {
						userIdStr = user.getLoginName();
						usernamenew = user.getRealName();
					}
				}
			} else if ("2".equals(system) && (request.getSession().getAttribute("user") != null))
			{
				Map user = (Map) request.getSession().getAttribute("user");
				AgentQuery aq = new AgentQuery();
				userIdStr = (String) user.get("AGENT_ID");
				ResultSet rs = aq.getAgentById(userIdStr);
				// Only the first matching agent row is read; null columns become empty strings, so
				// the watermark never shows null for them.
				if ((rs != null) && (rs.next()))
				{
					agent_name = rs.getObject("AGENT_NAME") == null ? "" : rs.getObject("AGENT_NAME").toString();

					agent_address = rs.getObject("ADDRESS") == null ? "" : rs.getObject("ADDRESS").toString();

					agent_post = rs.getObject("POST_CODE") == null ? "" : rs.getObject("POST_CODE").toString();

					agent_tel = rs.getObject("TELEPHONE") == null ? "" : rs.getObject("TELEPHONE").toString();

					usernamenew = agent_name;
				}
				if (rs != null) {
					rs.close();
				}
				rs = null;
				aq = null;
			}

			// A missing, blank or literal "null" identity gets the please-log-in alert instead of
			// any file.
			if ((userIdStr != null) && (!userIdStr.trim().equals("")) && (!userIdStr.trim().equals("null"))) {
				String fileName = request.getParameter("fileName");

				dt = request.getParameter("dt");
				orderid = request.getParameter("oid");
				sdate = request.getParameter("sdate");

				days = request.getParameter("days");
				username = request.getParameter("username");
				a104 = request.getParameter("a104");

				FILE_PATH = SystemManager.newInstance().searchProperty("PDF_FILE_PATH");

				// a104 names the subfolder, upper-cased, with US-ASTM as the default. For example,
				// root /data/pdf, a104 iso and fileName a.pdf give /data/pdf/ISO/a.pdf.
				if ((a104 != null) && (!"".equals(a104)) && (!"null".equals(a104)))
				{
					finalpath = new StringBuffer().append(FILE_PATH).append("/").append(a104.toUpperCase()).append("/").append(fileName).toString();
				}
				else {
					finalpath = new StringBuffer().append(FILE_PATH).append("/").append("US-ASTM").append("/").append(fileName).toString();
				}

				// A fileName such as ../../etc/passwd canonicalises outside the root, so finalpath
				// becomes null and the request is redirected to the error page.
				if (!isInsideBase(new StringBuffer().append(FILE_PATH).append("/").toString(), finalpath)) {
					finalpath = null;
				}

				System.out.println(new StringBuffer().append("### filename is ").append(finalpath).toString());

				if (finalpath != null) {
					pdfFile = new File(finalpath);
					if (pdfFile.exists()) {
						// A dt of "0" produces the splitPDF copy; any other value, including a
						// missing dt, takes the watermarking branch.
						if ("0".equals(dt)) {
							encryFile = iep.splitPDF(pdfFile, tac.getPdfEncryptPath(), 1, 3);
							if ((encryFile != null) && (encryFile.exists())) {
								response.setContentType("application/pdf");

								// The name's GBK bytes are reinterpreted as ISO-8859-1, so the
								// header carries the raw GBK bytes unchanged.
								String fileInfo = new StringBuffer().append("attachment; filename=").append(new String(encryFile.getName().getBytes("GBK"), "8859_1")).toString();

								response.setHeader("Content-Disposition", fileInfo);
								response.setContentLength((int) encryFile.length());
								os = response.getOutputStream();

								is = new FileInputStream(encryFile);
								bis = new BufferedInputStream(is);
								bos = new BufferedOutputStream(os);

								int b = 0;
								// Copies one byte at a time through the buffers; the last buffered
								// bytes reach the client only when bos is flushed in finally.
								while (true) {
									b = bis.read();
									if (b == -1)
										break;
									bos.write(b);
								}
							} else {
								response.setContentType("text/html;charset=gb2312");
								PrintWriter outjsp = response.getWriter();
								outjsp.println("<script language=\"JavaScript\">");
								outjsp.println("alert('指定文件未找到！');");
								outjsp.println("window.close();");
								outjsp.println("</script>");
							}
						} else {
							// The left watermark lists the order id, purchase date and authorised
							// user. The oid and sdate parameters are appended as they are, so
							// absent ones show as null.
							StringBuffer left_watermark = new StringBuffer();

							left_watermark.append("订单号:");
							left_watermark.append(orderid);
							left_watermark.append(",");
							left_watermark.append("购买日期:");
							left_watermark.append(sdate);
							left_watermark.append(",");
							left_watermark.append("授权用户:");

							// A supplied username is re-decoded from ISO-8859-1 bytes as UTF-8.
							// Otherwise the name found during the identity lookup is used, which
							// is null for sys "0".
							if ((username != null) && (!"".equals(username)) && (!"null".equals(username)))
								left_watermark.append(new String(username.getBytes("8859_1"), "utf-8"));
							else {
								left_watermark.append(usernamenew);
							}

							StringBuffer bottom_watermark = new StringBuffer();
							bottom_watermark.append("由示例资料中心根据ASTM授权协议进行销售");

							// Agent callers get the agent's name, address, post code and phone;
							// all others get a fixed address and email.
							if ("2".equals(system)) {
								bottom_watermark.append(",");
								bottom_watermark.append(new StringBuffer().append("由").append(agent_name).append("提供服务").toString());

								bottom_watermark.append(",");
								bottom_watermark.append(new StringBuffer().append("地址:").append(agent_address).toString());

								bottom_watermark.append(",");
								bottom_watermark.append(new StringBuffer().append("邮编:").append(agent_post).append(" 电话:").append(agent_tel).toString());
							}
							else {
								bottom_watermark.append(",");
								bottom_watermark.append("地址:示例市示例区示例路1号 邮编:000000");

								bottom_watermark.append(",");
								bottom_watermark.append("电子邮件:service@mail.example");
							}

							// days must parse as an int. A missing or non-numeric value throws
							// NumberFormatException, which the generic catch only prints, so
							// nothing is written to the response.
							encryFile = iep.encryptPDF(pdfFile, tac.getPdfEncryptPath(), Integer.parseInt(days), left_watermark.toString(), bottom_watermark.toString(), null);

							if ((encryFile != null) && (encryFile.exists())) {
								response.setContentType("application/pdf");

								String fileInfo = new StringBuffer().append("attachment; filename=").append(new String(encryFile.getName().getBytes("GBK"), "8859_1")).toString();

								response.setHeader("Content-Disposition", fileInfo);
								response.setContentLength((int) encryFile.length());
								os = response.getOutputStream();

								is = new FileInputStream(encryFile);
								bis = new BufferedInputStream(is);
								bos = new BufferedOutputStream(os);

								int b = 0;
								while (true) {
									b = bis.read();
									if (b == -1)
										break;
									bos.write(b);
								}
							} else {
								response.setContentType("text/html;charset=gb2312");
								PrintWriter outjsp = response.getWriter();
								outjsp.println("<script language=\"JavaScript\">");
								outjsp.println("alert('指定加密文件未找到！');");
								outjsp.println("window.close();");
								outjsp.println("</script>");
							}
						}
					} else {
						response.setContentType("text/html;charset=gb2312");
						PrintWriter outjsp = response.getWriter();
						outjsp.println("<script language=\"JavaScript\">");
						outjsp.println("alert('指定源文件未找到！');");
						outjsp.println("window.close();");
						outjsp.println("</script>");
					}
				} else {
					// Reached only when the path check rejected finalpath.
					response.sendRedirect("/pages/common/errorPage.jsp");
				}
			} else {
				response.setContentType("text/html;charset=gb2312");
				PrintWriter outjsp = response.getWriter();
				outjsp.println("<script language=\"JavaScript\">");
				outjsp.println("alert('请您先登陆！');");
				outjsp.println("window.close();");
				outjsp.println("</script>");
			}
		} catch (SocketException se){
			System.out.println("用户取消下载");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		} finally {
			// the generated copy is temporary and is removed once it has been sent
			iep = null;
			pdfFile = null;
			if ((encryFile != null) && (encryFile.exists()))
				encryFile.delete();
			encryFile = null;
			try
			{
				// bis is closed first, then bos is flushed so buffered bytes are sent before
				// closing. Closing bos also closes os, which is only dropped here.
				if (bis != null)
					bis.close();
				if (bos != null) {
					bos.flush();
					bos.close();
				}
				if (is != null)
					is.close();
				if (os != null)
					os = null;
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Compares canonical forms, so .. segments and symbolic links are resolved first. The
	 * separator added to basePath stops /data/pdf2/x from matching the base /data/pdf.
	 */
	private boolean isInsideBase(String base, String path)
		throws IOException
	{
		String basePath = new File(base).getCanonicalPath();
		String targetPath = new File(path).getCanonicalPath();
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		return targetPath.startsWith(prefix);
	}

	/**
	 * Adds a leading and a trailing slash where missing; for example, a/b becomes /a/b/, and null
	 * stays null.
	 */
	private String chkSavePath(String savepath)
		throws Exception
	{
		if (savepath == null) {
			return null;
		}
		if (!savepath.startsWith("/")) {
			savepath = new StringBuffer().append("/").append(savepath).toString();
		}
		if (!savepath.endsWith("/")) {
			savepath = new StringBuffer().append(savepath).append("/").toString();
		}
		return savepath;
	}

	private String checkpath(String path)
		throws Exception
	{
		if (path == null) {
			return null;
		}
		if (!path.startsWith("http://")) {
			path = new StringBuffer().append("http://").append(path).toString();
		}
		if (!path.endsWith("/")) {
			path = new StringBuffer().append(path).append("/").toString();
		}
		return path;
	}
}
