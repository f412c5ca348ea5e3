/*
 * Serves a stored PDF over HTTP to a logged-in operator whose role allows viewing. doPost reads
 * the operator from the session, checks the role's download status, looks up the file name by the
 * id parameter, and builds a path under the configured PDF root plus the a102 subdirectory. It
 * then rejects the request unless that file exists inside the root. If it passes, it streams one
 * of three things: a split copy when dt is "0", a watermarked encrypted copy when type is "GB", or
 * the stored file itself. Generated copies are deleted in the finally block after streaming.
 * FILE_PATH and GB_FILE_PATH are static and reloaded from configuration on every request, so all
 * concurrent requests share them.
 */
package com.cyvario.cnis.cssn.encrypt.servlet;

import com.cyvario.cnis.cssn.customersystem.NVCustomerQuery;
import com.cyvario.cnis.cssn.customersystem.UserDownInProc;
import com.cyvario.cnis.cssn.customersystem.user.Operator;
import com.cyvario.cnis.cssn.encrypt.pdf.CommonPDF;
import com.cyvario.cnis.cssn.encrypt.util.TakeAppConfig;
import com.cyvario.cnis.cssn.salesystem.NvElecEntityHelp;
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

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import java.util.Base64;

public class PDFElecViewServlet extends HttpServlet {
	private static String FILE_PATH = null;
	private static String GB_FILE_PATH = null;
	/**
	 * Only read when building the CommonPDF for the GB branch.
	 */
	private final boolean use_watermark_img = false; // 水印图像
	private final boolean use_encrypt = true; // 是否加密

	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		// GET and POST share one handler, so parameters may come from the query string or the form
		// body.
		doPost(request, response);
	}

	public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		String userIdStr = null;
		File pdfFile = null;
		File encryFile = null;
		String finalpath = null;
		String gbpath = null;
		String dt = null;

		OutputStream os = null;
		FileInputStream is = null;
		BufferedInputStream bis = null;
		BufferedOutputStream bos = null;
		//判断用户浏览权限
		String down = null;
		NVCustomerQuery nvhelp = new NVCustomerQuery();
		TakeAppConfig tac = new TakeAppConfig();
		CommonPDF pdfTool = null;
		UserDownInProc uf = new UserDownInProc();
		try {
		    Operator user = null;
			Object obj = request.getSession().getAttribute("operator");
			if (obj != null){
				user = (Operator) request.getSession().getAttribute("operator");
				if (user != null){
					userIdStr = user.getLoginName(); 
					// A null status means no rejection: only a non-null value other than TRUE (in
					// any letter case) blocks viewing.
					down = nvhelp.getUserRoleDownStatus(user.getLoginName(),user.getAccountRole(),"QZGB_DOWN");
					if (down!=null && !down.equalsIgnoreCase("TRUE")){
						response.setContentType("text/html;charset=gb2312");
						PrintWriter outjsp = response.getWriter();
						outjsp.println("<script language=\"JavaScript\">");
						outjsp.println("alert('您没有浏览权限！');");
						outjsp.println("window.close();");
						outjsp.println("</script>");
						return;
					}
				}
			}
			// Reached with a null user id when the session has no operator, and also rejects the
			// literal text null.
			if (userIdStr == null || userIdStr.trim().equals("") || userIdStr.trim().equals("null")) {
				response.setContentType("text/html;charset=gb2312");
				PrintWriter outjsp = response.getWriter();
				outjsp.println("<script language=\"JavaScript\">");
				outjsp.println("alert('请您先登陆！');");
				outjsp.println("window.close();");
				outjsp.println("</script>");
				return;
			}
			
			String fileNameGB = request.getParameter("fileName");
			String fileName = null;
			String eid = request.getParameter("id");
			String a102 = request.getParameter("a102");
			String type  = request.getParameter("type"); //如果type 等于 GB 表示为国标 
			dt = request.getParameter("dt");
			String ip = request.getRemoteAddr();
			
			Boolean ret = null;
			NvElecEntityHelp neeh = new NvElecEntityHelp();
			ResultSet rs = null; 
			// Only the first row's FILENAME is used; with no row, fileName stays null and the path
			// below ends in the text null.
			rs =neeh.getTproductStandardElecRs(eid);
			rs.beforeFirst();
			if (rs!=null && rs.next()){
				fileName= rs.getString("FILENAME"); 
			}
			
			FILE_PATH = SystemManager.newInstance().searchProperty("PDF_FILE_PATH");
			GB_FILE_PATH  = SystemManager.newInstance().searchProperty("PDF_FSTAN_PATH");
			
			// For example, root /data/pdf, a102 A1 and FILENAME x.pdf give /data/pdf/A1/x.pdf.
			finalpath = FILE_PATH + "/"+a102+"/"+fileName;
			System.out.println("finalpath:"+finalpath);
			if(fileNameGB != null && !"".equals(fileNameGB) && !"null".equals(fileNameGB)){
				// The MIME decoder skips characters outside the Base64 alphabet, such as line
				// breaks, and the bytes become a string in the platform default charset.
				fileNameGB = new String(Base64.getMimeDecoder().decode(fileNameGB));
				gbpath = GB_FILE_PATH + "/" + fileNameGB ;
			}
			
			if (finalpath == null && gbpath ==null) {
				response.sendRedirect("/pages/common/errorPage.jsp");
				return;
			}
			if(type !=null && !"".equals(type) && !"null".equals(type) && "GB".equals(type)){
				pdfFile = new File(finalpath);
			}else{
				pdfFile = new File(finalpath);
			}
			
			// isInsideDir stops a102 or FILENAME values containing .. or symlinks from reaching
			// files outside the PDF root.
			if ((!pdfFile.exists()) || !isInsideDir(new File(FILE_PATH + "/"), pdfFile)) {
				response.setContentType("text/html;charset=gb2312");
				PrintWriter outjsp = response.getWriter();
				outjsp.println("<script language=\"JavaScript\">");
				outjsp.println("alert('指定文件未找到！');");
				outjsp.println("window.close();");
				outjsp.println("</script>");
				return;
			}
			if ("0".equals(dt)) {
				pdfTool = new CommonPDF();
				encryFile = pdfTool.splitPDF(pdfFile, tac.getPdfEncryptPath(), 1,
						3);
				pdfTool = null;

				if (encryFile == null || (!encryFile.exists())) {
					response.setContentType("text/html;charset=utf-8");
					PrintWriter outjsp = response.getWriter();
					outjsp.println("<script language=\"JavaScript\">");
					outjsp.println("alert('指定文件未找到！');");
					outjsp.println("window.close();");
					outjsp.println("</script>");
					return;
				}
				response.setContentType("application/pdf");
				// Encoding the name as GBK and reading those bytes back as ISO-8859-1 puts the raw
				// GBK bytes into the header unchanged.
				String fileInfo = "attachment; filename="
						+ new String(encryFile.getName().getBytes("GBK"),
								"8859_1");
				response.setHeader("Content-Disposition", fileInfo);
				response.setContentLength((int) encryFile.length());
				os = response.getOutputStream();
				is = new FileInputStream(encryFile);
				bis = new BufferedInputStream(is);
				bos = new BufferedOutputStream(os);
				// Bytes are copied one at a time; whatever is left in the buffer reaches the
				// client only when bos is flushed in finally.
				int b = 0;
				while ((b = bis.read()) != -1) {
					bos.write(b);
				}
			} else {
				String top_watermark = tac.getPdfWatermark1();
				String back_watermark = tac.getPdfWatermark2();
				
				if("GB".equals(type)){
					pdfTool = new CommonPDF(this.use_watermark_img);
					encryFile = pdfTool.encryptPDF(pdfFile, tac
							.getPdfEncryptPath(), 30, top_watermark,
							back_watermark, null);
					pdfTool = null;
				}else if(finalpath != null || gbpath != null ){
					if(type !=null && !"".equals(type) && !"null".equals(type) && "GB".equals(type)){
						encryFile = new File(finalpath);
					}else{
						encryFile = new File(finalpath);
					}
				}
					
				if (encryFile == null || (!encryFile.exists())) {
					response.setContentType("text/html;charset=gb2312");
					PrintWriter outjsp = response.getWriter();
					outjsp.println("<script language=\"JavaScript\">");
					outjsp.println("alert('指定文件未找到！');");
					outjsp.println("window.close();");
					outjsp.println("</script>");
					return;
				}
				response.setContentType("application/pdf");
				String fileInfo = "attachment; filename="
						+ new String(encryFile.getName().getBytes("GBK"),
								"8859_1");
				response.setHeader("Content-Disposition", fileInfo);
				response.setContentLength((int) encryFile.length());
				os = response.getOutputStream();
				is = new FileInputStream(encryFile);
				bis = new BufferedInputStream(is);
				bos = new BufferedOutputStream(os);
				int b = 0;
				while ((b = bis.read()) != -1) {
					bos.write(b);
				}
			}

		} catch (SocketException se) {
			// A client that disconnects mid-stream is only logged; the finally block still removes
			// any generated copy.
			System.out.println("用户取消下载");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			pdfFile = null;
			// only generated copies are removed, never the stored original
			if ((encryFile != null) && (encryFile.exists())
					&& (finalpath == null || !encryFile.equals(new File(finalpath))))
				encryFile.delete();
			encryFile = null;
			// Closing bis also closes is. bos is flushed before closing so the last buffered bytes
			// are sent. os is only dropped, leaving the response stream to the container.
			try {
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

	private boolean isInsideDir(File dir, File file) throws IOException {
		// Canonical paths resolve .. segments and symlinks before comparing.
		String base = dir.getCanonicalPath();
		// The trailing separator keeps a sibling from matching: with base /data/pdf/, the file
		// /data/pdfx/a.pdf fails the check.
		if (!base.endsWith(File.separator))
			base += File.separator;
		return file.getCanonicalPath().startsWith(base);
	}

	private String chkSavePath(String savepath) throws Exception {

		// Normalises a path to start and end with a slash, for example a/b becomes /a/b/; null is
		// returned unchanged.
		if (savepath == null)
			return null;
		if (!savepath.startsWith("/"))
			savepath = "/" + savepath;
		if (!savepath.endsWith("/"))
			savepath += "/";
		return savepath;
	}

	private String checkpath(String path) throws Exception {
		if (path == null)
			return null;
		if (!path.startsWith("http://"))
			path = "http://" + path;
		if (!path.endsWith("/"))
			path += "/";
		return path;
	}

}
