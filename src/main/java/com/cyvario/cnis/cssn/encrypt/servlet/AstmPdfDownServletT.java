/*
 * Serves a stored PDF as a download after checking a third-party login, then records the download
 * in the database. doGet hands every request to doPost. doPost reads the login name, password and
 * a001 from the request and authenticates through ThirdPartyUserLogin. It then loads the file's
 * metadata row through ProcessInfoNewHelp and builds the file path from the PDF_FILE_PATH system
 * property and that row. It streams the file to the client, then saves a TNvAccountDownProcInfo
 * record in a Hibernate transaction. Failures are shown as small HTML pages whose script raises an
 * alert and closes the window.
 */
package com.cyvario.cnis.cssn.encrypt.servlet;

import com.cyvario.cnis.cssn.common.util.HibernateSessionFactory;
import com.cyvario.cnis.cssn.customersystem.restore.TNvAccountDownProcInfo;
import com.cyvario.cnis.cssn.customersystem.restore.TNvAccountDownProcInfoDAO;
import com.cyvario.cnis.cssn.customersystem.user.CniswsAxisServlet;
import com.cyvario.cnis.cssn.customersystem.user.ThirdPartyUserLogin;
import com.cyvario.cnis.cssn.customersystem.user.UrlInfoBean;
import com.cyvario.cnis.cssn.customersystem.user.UserLoginInfoBean;
import com.cyvario.cnis.cssn.encrypt.pdf.AstmPDF;
import com.cyvario.cnis.cssn.encrypt.util.TakeAppConfig;
import com.cyvario.cnis.cssn.search.particular.ProcessInfoNewHelp;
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
import java.util.Date;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.hibernate.Session;
import org.hibernate.Transaction;

public class AstmPdfDownServletT extends HttpServlet {

    /**
     * Static, so one value is shared by every instance and every request thread; doPost reassigns
     * it from the system property just before building each path.
     */
    private static String FILE_PATH = null;
    private final boolean use_paste_copyright=false;//是否开启版权水印
    private final boolean use_watermark_img=false;//是否开启透明水印
    private final boolean use_encrypt=false;//是否开启加密
    /**
     * Sends GET to doPost, so both HTTP methods take the same parameters and produce the same
     * responses.
     */
    public void doGet(HttpServletRequest request,HttpServletResponse response) throws ServletException,IOException
    {
        doPost(request,response);
    }
    /**
     * There are three outcomes: a PDF attachment, an alert page, or an empty response when the
     * login is rejected or no file row matches. Only a request that reaches the file-row branch
     * writes a download record.
     */
    public void doPost(HttpServletRequest request,HttpServletResponse response) throws ServletException,IOException 
    {
        String userLoginName = null;
        String userPassword = null;
        File pdfFile =null;
        File encryFile = null;
        String finalpath= null;
        String dt = null;
        String system = null;
        String sdate = null;
        String username=null;
        String usernamenew=null;
        String days=null;
        OutputStream os = null;
        FileInputStream is = null;
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        String a001= null;
        String fileName = null;
        String fpath = null;
        // Read before any parameter is checked; it is passed only to the third-party login call.
        String ip = CniswsAxisServlet.getClientIP();
        new TakeAppConfig();
        new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        
        
        AstmPDF iep = new AstmPDF();//实例化加密类
        
        // Absent parameters stay null. The login branch needs both loginName and pwd, while a001
        // may stay null and is passed to the lookup unchanged.
        if(request.getParameter("loginName")!=null)
        {
        	userLoginName = request.getParameter("loginName");
        }
        if(request.getParameter("pwd")!=null)
        {
        	userPassword = request.getParameter("pwd");
        }
        if(request.getParameter("a001") != null){
        	a001 = request.getParameter("a001");
        }
        if(userLoginName != null && userPassword != null)
        {
            ThirdPartyUserLogin tl = new ThirdPartyUserLogin();
            
            new TNvAccountDownProcInfoDAO();
            TNvAccountDownProcInfo downInfo = new TNvAccountDownProcInfo();
            
            ProcessInfoNewHelp help = new ProcessInfoNewHelp();
            ResultSet rs = null;
            try
            {
            	  // The call is made without first checking ubean for null. When isUserIsLogin is
            	  // false, no branch writes to the response, so the client gets an empty reply.
            	  UserLoginInfoBean ubean= tl.ThirdOartyLogin(userLoginName,userPassword,ip);
                  UrlInfoBean info = null;
                               
                  if(ubean.isUserIsLogin())
                  {
                	  info = ubean.getUrlInfoBean();
                      // Only the first row of the result is read; any further rows for the same
                      // a001 are ignored.
                      rs = help.getCoreElecEntityInfosNew(a001);
                      if(rs!=null&&rs.next())
                      {
                    	      // Conversion errors here are printed and swallowed, so the download
                    	      // still runs with a partly filled record. fileName and fpath are set
                    	      // first, so they survive a later failure. For example, a non-numeric
                    	      // PAGENUMBER stops the filling at that line, but the path can still
                    	      // be built.
                    	      try{
                    	    	  fileName =  rs.getObject("FILENAME")==null?"":rs.getObject("FILENAME").toString();
                    	    	  fpath =  rs.getObject("A104")==null?"":rs.getObject("A104").toString();
                    			  downInfo.setAccountId(new Long(info.getAccountId().toString()));
                    			  downInfo.setLoginName(info.getLoginName());
                    			  downInfo.setFileName(fileName);
                    			  downInfo.setLitertureNo(rs.getObject("A100")==null?"":rs.getObject("A100").toString());
                    			  // A null column becomes "0" and so 0L, but any non-numeric text
                    			  // throws NumberFormatException and lands in the catch below.
                    			  downInfo.setPagenumber(new Long(rs.getObject("PAGENUMBER")==null?"0":rs.getObject("PAGENUMBER").toString()));
                    			  downInfo.setElecId(new Long(rs.getObject("A001")==null?"0":rs.getObject("A001").toString()));
                    			  downInfo.setDownloadDate(new Date(System.currentTimeMillis()));
                    	      }catch(Exception ex){
                 				ex.printStackTrace(); 
                    	      }
                          // dt picks the branch: exactly "0" serves the file directly, and any
                          // other value, including a missing one, goes through the watermark-text
                          // branch.
                          dt = request.getParameter("dt");
                          sdate = request.getParameter("sdate");
                          days = request.getParameter("days");
                          username = info.getRealName();                          
                          //第三方PDF文件源路径  
                          FILE_PATH=SystemManager.newInstance().searchProperty("PDF_FILE_PATH");
                          // With FILE_PATH "/data/pdf", A104 "astm" and FILENAME "D1.pdf", the
                          // path is "/data/pdf/astm/D1.pdf". Empty columns leave empty segments,
                          // such as "/data/pdf//". StringBuffer.append writes a null property as
                          // the text "null".
                          finalpath = new StringBuffer().append(FILE_PATH).append("/").append(fpath).append("/").
                        	append(fileName).toString();
                          if(finalpath!=null)
                          {
                        	  pdfFile=new File(finalpath);
                              if(pdfFile.exists())
                              {
                                  if("0".equals(dt))
                                  { 
                                      //选择完整版下载
                                      encryFile =new File(finalpath);
                                      if(encryFile!=null&&encryFile.exists())
                                      {
                                          response.setContentType("application/pdf");
                                          // The name is encoded as GBK bytes and reread as
                                          // ISO-8859-1, one character per byte, so the header
                                          // carries the raw GBK bytes for clients that decode it
                                          // as GBK.
                                          String fileInfo = new StringBuffer("attachment; filename=").append(new String(encryFile.getName().getBytes("GBK"),"8859_1")).toString();
                                          response.setHeader("Content-Disposition", fileInfo);                            
                                          // The length is cast to int, so the header value is only
                                          // correct for files below 2^31 bytes.
                                          response.setContentLength((int)encryFile.length());
                                          os = response.getOutputStream();
                                          is = new FileInputStream(encryFile);
                                          bis = new BufferedInputStream(is);
                                          bos = new BufferedOutputStream(os);
                                          int b = 0;
                                          // Copies one byte per call; the buffered streams batch
                                          // the real I/O. The final flush happens in the finally
                                          // block.
                                          while((b = bis.read())!=-1)
                                          {
                                              bos.write(b);
                                          }
                                      }
                                      else
                                      {
                                          // Alert page for a missing file, written through the
                                          // writer instead of the output stream.
                                          response.setContentType("text/html;charset=gb2312");
                                          PrintWriter outjsp = response.getWriter();
                                          outjsp.println("<script language=\"JavaScript\">");
                                          outjsp.println("alert('指定文件未找到！');");
                                          outjsp.println("window.close();");			
                                          outjsp.println("</script>");
                                      }
                                      
                                  }
                                  else
                                  {   
                                	  //左侧水印内容
                                	  StringBuffer left_watermark = new StringBuffer();
                                	  // A missing sdate is appended as the text "null".
                                	  left_watermark.append("购买日期:").append(sdate).append(",").append("授权用户:");
                                	  if(username!=null&&!"".equals(username)&&!"null".equals(username)){
                                		  // Each character of the real name is treated as one
                                		  // byte, and the bytes are decoded as UTF-8. This
                                		  // restores text whose UTF-8 bytes were earlier read as
                                		  // ISO-8859-1.
                                		  left_watermark.append(new String(username.getBytes("8859_1"),"utf-8"));
                                	  }else{
                                		  left_watermark.append(usernamenew);
                                	  }
                                	 //底部水印内容
                                	  StringBuffer bottom_watermark = new StringBuffer();
                                	  bottom_watermark.append("由示范资料中心根据ASTM授权协议进行销售");
                                	  // Only when system equals "2" does the bottom line carry the
                                	  // user's name, address, post code and phone. Any other
                                	  // value, including null, appends the fixed contact text
                                	  // instead.
                                	  if("2".equals(system)){
                                		  bottom_watermark.
                                		  		append(",").
                                		  		append(new StringBuffer().
                                		  				append("由").
                                		  				append(new String(username.getBytes("8859_1"),"utf-8")).
                                		  				append("提供服务").toString());
                                		  bottom_watermark.
                                		  		append(",").
                                		  		append(new StringBuffer().
                                		  				append("地址:").
                                		  				append(new String(info.getAddress().getBytes("8859_1"),"utf-8")).toString());
                                		  bottom_watermark.
                                		  		append(",").
                                		  		append(new StringBuffer().
                                		  				append("邮编:").
                                		  				append(info.getPostCode()).append(" ").
                                		  				append("电话:").
                                		  				append(info.getTelephone()).toString());
                                		  
                                	  }else{
                                		  bottom_watermark.append(",").append("地址:示例市示例区示例路1号 邮编:000000");
                                		  bottom_watermark.append(",").append("电子邮件:service@mail.example");
                                	  }
                                	  
                                	  //目标pdf文件路径
                                	  encryFile = new File(finalpath);
                                	  if(encryFile!=null&&encryFile.exists()){
                                		  response.setContentType("application/pdf");
                                		  String fileInfo = new StringBuffer("attachment; filename=").append(new String(encryFile.getName().getBytes("GBK"),"8859_1")).toString();
                                		  response.setHeader("Content-Disposition", fileInfo);
                                		  response.setContentLength((int)encryFile.length());
                                		  os = response.getOutputStream();
                                		  is = new FileInputStream(encryFile);
                                		  bis = new BufferedInputStream(is);
                                		  bos = new BufferedOutputStream(os);
                                		  int b = 0;
                                		  while((b = bis.read())!=-1){
                                			  bos.write(b);
                                		  }
                                	  }
                                	  else
                                	  {
                                		  // Alert page shown when the file to send in this branch
                                		  // is absent.
                                		  response.setContentType("text/html;charset=gb2312");
                                		  PrintWriter outjsp = response.getWriter();
                                		  outjsp.println("<script language=\"JavaScript\">");
                                		  outjsp.println("alert('指定加密文件未找到！');");
                                		  outjsp.println("window.close();");		
                                		  outjsp.println("</script>");
                                	  }
                                  }
                              }
                              else
                              {
                                  // Reached when the metadata row exists but no file is found at
                                  // the built path.
                                  response.setContentType("text/html;charset=gb2312");
                                  PrintWriter outjsp = response.getWriter();
                                  outjsp.println("<script language=\"JavaScript\">");
                                  outjsp.println("alert('指定源文件未找到！');");
                                  outjsp.println("window.close();");		
                                  outjsp.println("</script>");
                              }
                          }
                          else
                          {
                        	  	  response.sendRedirect("/pages/common/errorPage.jsp");
                          }
                          // Runs after every branch above, including the alert pages, so a
                          // download record is saved even when no file was sent. Any exception
                          // from the save is handled by the generic catch below.
                          Transaction tx=null;
                          Session session=HibernateSessionFactory.currentSession();                            	  
                          tx=session.beginTransaction();
                          session.save(downInfo);
                          tx.commit();
                          session.flush();
                      }
                      
                  }
            }
            catch(SocketException se)
            {
            	System.out.println("用户取消下载");
            }
            catch (Exception e)
            { 
            	e.printStackTrace();		            	
            }
            finally
            {
            	iep = null;
            	pdfFile = null;
                encryFile = null;
                try {
                    if(bis != null)
                    	bis.close();
                    if(bos != null)
                    {
                        // This flush sends the last buffered bytes of the PDF; without it, the
                        // tail of the file could stay in the buffer.
                        bos.flush();
                        bos.close();
                    }
                    if(is != null)
                    	is.close();
                    if(os != null)
                    	os = null;
	        	} catch (Exception ex) {
	        		ex.printStackTrace();
	        	}
            }
                        
        }
        else
        {
            // Shown when loginName or pwd is missing. No lookup or record is made.
            response.setContentType("text/html;charset=gb2312");
            PrintWriter outjsp = response.getWriter();
            outjsp.println("<script language=\"JavaScript\">");
            outjsp.println("alert('请您先登陆！');");
            outjsp.println("window.close();");		
            outjsp.println("</script>");
        }
    }
    private String checkpath(String path)throws Exception
    {
        if(path==null)
        {
            return null;    
        }
        if(!path.startsWith("http://"))
        {
            path = new StringBuffer().append("http://").append(path).toString();    
        }
        if(!path.endsWith("/"))
        {
            path = new StringBuffer(String.valueOf(path)).append("/").toString();
        }
        return path;
    }
    /**
     * Returns null for null input, otherwise ensures one leading and one trailing slash. For
     * example, "files/pdf" becomes "/files/pdf/", and "" becomes "/" because the added leading
     * slash also satisfies the trailing check.
     */
    private String chkSavePath(String savepath)throws Exception
    {
        if(savepath==null)
        {
            return null;    
        }
        if(!savepath.startsWith("/"))
        {
            savepath = new StringBuffer().append("/").append(savepath).toString();    
        }
        if(!savepath.endsWith("/"))
        {
            savepath = new StringBuffer(String.valueOf(savepath)).append("/").toString();
        }
        return savepath;
    }
}
