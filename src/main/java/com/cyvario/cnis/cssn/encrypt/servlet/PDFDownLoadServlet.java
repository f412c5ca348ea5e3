/*
 * Serves a stored PDF to an operator who is logged in and whose role allows downloads. doPost
 * reads the record id, product id, an optional Base64 file name and the type and dt flags. It
 * resolves the file under one of two configured directories, records the download, then streams a
 * split copy, a watermarked encrypted copy or the original file. Generated copies go to the
 * configured encrypt path and are deleted in the finally block, while originals are kept.
 * Exceptions redirect to the error page if the response is not yet committed; refusals answer with
 * a small script that alerts and closes the window.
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

/**
 * 文件下载页面
 */
@SuppressWarnings("restriction")
public class PDFDownLoadServlet extends HttpServlet {

	
	/**
	 * Both fields are static and overwritten from system properties on each request, so all
	 * requests share whichever values were read last.
	 */
	private static String FILE_PATH = null; //PDF文件实际路径
	private static String GB_FILE_PATH = null; //GB PDF文件实际路径

	//使用水印图片
	private final boolean use_watermark_img = false; 
	
	//是否使用加密 
	private final boolean use_encrypt = true;
	
	/**
	 * GET requests take exactly the same path as POST.
	 */
	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		doPost(request,response);
	}

	@Override
	public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

		String userIdStr = null;		//操作人
		
		File pdfFile = null;  //原始文件dir
		
		File encryFile = null; //加密文件 dir 
		
		String finalpath = null;		//PDF文件路径
		
		String gbpath = null;		//GB PDF文件路径
		
		String dt = null;		//是否加密标识
		
		OutputStream os = null;

		FileInputStream is = null;
		BufferedInputStream bis = null;
		BufferedOutputStream bos = null;
		
		String down = null;
		
		NVCustomerQuery nvhelp = new NVCustomerQuery();  
		TakeAppConfig tac = new TakeAppConfig();
		CommonPDF iep = null; 
		UserDownInProc udip=new UserDownInProc();

		try {
			Operator user = null;
			
			// The "operator" session attribute is the only login marker; without it userIdStr
			// stays null and the not-logged-in branch answers.
			Object obj = request.getSession().getAttribute("operator");
			
			if (obj != null) {
				user = (Operator) request.getSession().getAttribute("operator");
				if (user != null) {
					userIdStr = user.getLoginName();
					//判断用户下载权限
					down = nvhelp.getUserRoleDownStatus(user.getLoginName(), user.getAccountRole(),"QZGB_DOWN");
					// A null status from the role query lets the request through; only a non-null
					// value other than TRUE, with case ignored, blocks it.
					if(down != null && !down.equalsIgnoreCase("TRUE")){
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

			//判断用户是否已经登陆系统
			if(userIdStr!=null&&(!userIdStr.trim().equals(""))&&(!userIdStr.trim().equals("null"))){
				//取提交数据
				String fileNameGB = request.getParameter("fileName"); //GB PDF文件名
				String fileName = null; //PDF文件名
				String eid = request.getParameter("id");		//数据库记录ID
				String a102 = request.getParameter("a102");		//产品ID
				String type = request.getParameter("type"); //如果type等于GB，那么表示这个要显示为GB文件
				dt = request.getParameter("dt");		//是否加密标识  0:不加密
				String ip = request.getRemoteAddr();  //请求方IP
				
				Boolean ret = null;		//记录用户下载记录
				NvElecEntityHelp neeh = new NvElecEntityHelp();
				ResultSet rs = null;
				
				//根据数据库记录ID，查询PDF文件名
				rs = neeh.getTproductStatuteElecById(eid);
				// Only the first row is read; if no row matches, fileName stays null and the
				// concatenated path ends in "null".
				if (rs != null && rs.next()) {
					fileName=rs.getString("FILENAME");	//取得PDF文件名
				}
				
				// The directories are looked up on every request, so property changes take effect
				// without restarting the servlet.
				FILE_PATH = SystemManager.newInstance().searchProperty("PDF_FILE_PATH");		//取得PDF文件路径
				GB_FILE_PATH = SystemManager.newInstance().searchProperty("PDF_FSTAN_PATH");		//取得GB PDF文件路径
				
				//定义PDF文件路径以及名称
				finalpath = FILE_PATH+"/"+a102+"/"+fileName;
				
				//GB PDF 地址
				if(fileNameGB != null && !"".equals(fileNameGB) && !"null".equals(fileNameGB)){
					// The MIME decoder skips characters outside the Base64 alphabet, such as line
					// breaks, and the decoded bytes become a string in the platform default
					// charset.
					fileNameGB = new String(Base64.getMimeDecoder().decode(fileNameGB));
					gbpath = GB_FILE_PATH+"/"+fileNameGB;
				}
				
				if(finalpath==null && gbpath == null){
					response.sendRedirect("/pages/common/errorPage.jsp");
				}else{
					//------------------------保存数据库--------------------
					if (type !=null && type.equalsIgnoreCase("GB")) {
						// The download is logged before the file is checked, as STANDARD with the
						// decoded GB name when type is GB (case ignored), otherwise as STATUTE
						// with the database file name.
						ret = udip.UserDownSaveInDB(eid,user.getLoginName(), a102, 
								fileNameGB,"STANDARD",ip);  //记录用户下载功能
					} else {
						ret = udip.UserDownSaveInDB(eid,user.getLoginName(), a102, 
								fileName,"STATUTE",ip);  //记录用户下载功能
					}
					
					//=============初始ORIGIN PDF====================
					String baseDir = null;
					// This test is case-sensitive, unlike the logging test above, so a type of
					// "gb" is logged as STANDARD but resolves the statute file.
					if (type !=null &&!"".equals(type)
							&&!"null".equals(type)
							&&"GB".equals(type)){
						pdfFile = gbpath != null ? new File(gbpath) : null;
						baseDir = GB_FILE_PATH+"/";
					}else{
						pdfFile = new File(finalpath);
						baseDir = FILE_PATH+"/";
					}
					
					// isInsideDir rejects paths that escape the base directory, for example an
					// a102 of "../x" that resolves outside FILE_PATH.
					if (pdfFile != null && pdfFile.exists() && isInsideDir(baseDir, pdfFile)) {	// 如果文件存在   在判断是否加密  还是解密				
						
						//===========================文件分割=============================
						if("0".equals(dt)){
							/**
							 * 如果 dt==0 ==> 表示 不使用加密.
							 */
							iep = new CommonPDF();
							// dt of "0" skips encryption; splitPDF writes a derived file into the
							// encrypt path, called with the arguments 1 and 3.
							encryFile = iep.splitPDF(pdfFile,tac.getPdfEncryptPath(), 1, 3);
							iep = null;
							
							if (encryFile != null && encryFile.exists()) {
								response.setHeader("Pragma", "No-cache");
								response.setHeader("Cache-Control", "No-cache");
								response.setDateHeader("Expires", 0);
								response.setContentType("application/pdf");
								String fileInfo = null; 
								//设置GB文件下载显示名称，判断实现下载或者浏览
								if (type !=null && !"".equals(type)
										&&!"null".equals(type)
										&&"GB".equals(type)) {
									// The name's GBK bytes are reinterpreted as ISO-8859-1, so the
									// header carries the raw GBK bytes; GB files open inline and
									// the rest download as attachments.
									fileInfo = "inline; filename="+new String(encryFile.getName().getBytes("GBK"),"8859_1");
								}else{
									//设置文件下载名称，并保存
									fileInfo = "attachment; filename="+new String(encryFile.getName().getBytes("GBK"),"8859_1");
								}
								response.setHeader("Content-Disposition",fileInfo);
								response.setContentLength((int)encryFile.length()); 
								os = response.getOutputStream();
								is = new FileInputStream(encryFile);
								bis = new BufferedInputStream(is);
								bos = new BufferedOutputStream(os);
								int b = 0;
								// Bytes are copied one at a time through buffers; the final
								// partial buffer reaches the client only when bos is flushed in
								// the finally block.
								while((b=bis.read()) != -1){
									bos.write(b);
								}
							}else{
								response.setContentType("text/html;charset=utf-8");
								PrintWriter outjsp = response.getWriter();
								outjsp.println("<script language=\"JavaScript\">");
								outjsp.println("alert('指定文件未找到！');");
								outjsp.println("window.close();");
								outjsp.println("</script>");
							}
							
						}else{
							// Both watermark texts come from the application config and are used
							// only in the GB encryption call below.
							String top_watermark=tac.getPdfWatermark1(); 	//取得上水印
							String back_watermark=tac.getPdfWatermark2();	//取得后水印
							if ("GB".equals(type)) {
								iep = new CommonPDF(false);
								// Only GB files get an encrypted, watermarked copy, built with the
								// value 30 and both watermark texts.
								encryFile = iep.encryptPDF(pdfFile, tac.getPdfEncryptPath(), 30, top_watermark,back_watermark,null);	
								iep = null;
							} else if(finalpath!=null || gbpath != null){
								if (type !=null && !"".equals(type)
										&&!"null".equals(type)
										&&"GB".equals(type)){
									encryFile = new File(gbpath);
								}else{
									encryFile = new File(finalpath);
								}
							}
							
							if (encryFile != null && encryFile.exists()) {
								response.setHeader("Pragma", "No-cache");
								response.setHeader("Cache-Control", "No-cache");
								response.setDateHeader("Expires", 0);
								response.setContentType("application/pdf");
								String fileInfo = null; 
								//设置GB文件下载显示名称，判断实现下载或者浏览
								if (type !=null && !"".equals(type)
										&&!"null".equals(type)
										&&"GB".equals(type)) {
									fileInfo = "inline; filename="+new String(encryFile.getName().getBytes("GBK"),"8859_1");
								}else{
									//设置文件下载名称，并保存
									fileInfo = "attachment; filename="+new String(encryFile.getName().getBytes("GBK"),"8859_1");
								}
								response.setHeader("Content-Disposition",fileInfo);
								response.setContentLength((int)encryFile.length()); 
								os = response.getOutputStream();
								is = new FileInputStream(encryFile);
								bis = new BufferedInputStream(is);
								bos = new BufferedOutputStream(os);
								int b = 0;
								while((b=bis.read()) != -1){
									bos.write(b);
								}
							}else{
								response.setContentType("text/html;charset=gb2312");
								PrintWriter outjsp = response.getWriter();
								outjsp.println("<script language=\"JavaScript\">");
								outjsp.println("alert('指定文件未找到！');");
								outjsp.println("window.close();");
								outjsp.println("</script>");
							}
						}
					}
					else
					{   //如果文件不存在，则提示
						response.setContentType("text/html;charset=gb2312");
						PrintWriter outjsp = response.getWriter();
						outjsp.println("<script language=\"JavaScript\">");
						outjsp.println("alert('指定文件未找到！');");
						outjsp.println("window.close();");
						outjsp.println("</script>");
					}
				}
			}else{
				/**
				 * 用户未登录
				 */
				response.setContentType("text/html;charset=gb2312");
				PrintWriter outjsp = response.getWriter();
				outjsp.println("<script language=\"JavaScript\">");
				outjsp.println("alert('请您先登陆！');");
				outjsp.println("window.close();");
				outjsp.println("</script>");
			}
		} catch(SocketException se){
			System.out.println("用户取消下载");
		}catch (Exception e) {
			e.printStackTrace();
			// Redirecting after headers or body bytes were committed would throw
			// IllegalStateException, so it is attempted only before that.
			if (!response.isCommitted()) {
				response.sendRedirect("/pages/common/errorPage.jsp");
			}
		}finally {
			pdfFile = null;
			//只删除生成的临时文件，不删除原始文件
			if(encryFile != null && encryFile.exists()
					&& !encryFile.equals(new File(finalpath))
					&& (gbpath == null || !encryFile.equals(new File(gbpath)))){
				encryFile.delete();
			}
			encryFile = null;
			try {
				// The input side is closed before bos is flushed and closed; closing bos also
				// closes the response stream, which is why os is only set to null.
				if(bis != null){
					bis.close();
				}
				if(bos != null){
					bos.flush();
					bos.close();
				}
				if(is != null){
					is.close();
				}
				
				if(os != null){
					os = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}

	}

	/**
	 * Canonical paths resolve ".." and symbolic links before the prefix check.
	 */
	private static boolean isInsideDir(String baseDir, File file) throws IOException {
		String base = new File(baseDir).getCanonicalPath();
		String target = file.getCanonicalPath();
		// The trailing separator stops a sibling such as "/data/pdf2/a.pdf" from matching the base
		// "/data/pdf".
		if (!base.endsWith(File.separator)) {
			base += File.separator;
		}
		return target.startsWith(base);
	}

	private String checkpath(String path) throws Exception {
		if (path == null)
			return null;
		if (!path.startsWith("http://")) {
			path = "http://" + path;
		}

		if (!path.endsWith("/")) {
			path += "/";
		}
		return path;
	}

	/**
	 * 检测文件保存路径
	 * @param savepath
	 * @return
	 */
	private String chkSavePath(String savepath) throws Exception {
		// Null stays null, and "tmp/out" becomes "/tmp/out/" with exactly one leading and one
		// trailing slash added when missing.
		if (savepath == null)
			return null;
		if (!savepath.startsWith("/")) {
			savepath = "/" + savepath;
		}
		if (!savepath.endsWith("/")) {
			savepath += "/";
		}
		return savepath;
	}
}
