/*
 * Serves a stamped PDF to a logged-in session, choosing the file manager and the stamp text from
 * the pt parameter. A request must pass the session 'user' check and the asdf key check before the
 * item is looked up. The returned status then chooses between streaming a PDF built in memory by
 * PDFHelp and replying with one letter. The 'user' session attribute is read as a PersonalUser for
 * US-ASTM and as a Map for the agent types, so its type must match pt.
 */
package com.cyvario.cnis.cssn.fileunit;

import com.cyvario.cnis.cssn.agent.AgentQuery;
import com.cyvario.cnis.cssn.agent.files.DemoFileManager;
import com.cyvario.cnis.cssn.astm.files.ASTMFileManager;
import com.cyvario.cnis.cssn.common.PersonalUser;
import com.cyvario.cnis.cssn.fstand.files.FstanFileManager;
import com.cyvario.xbean.common.Account;
import com.cyvario.xbean.util.PDFHelp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.sql.ResultSet;
import java.text.DateFormat;
import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class PDFFileDownloadServlet extends HttpServlet {
    private ServletConfig config;

    public final void init(ServletConfig config) throws ServletException {
        this.config = config;
    }

    public final ServletConfig getServletConfig() {
        return config;
    }

    /**
     * GET is handled exactly as POST.
     */
    public void doGet(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException {
        doPost(request, response);
    }

    public void doPost(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException {
    	StatusWrap sw = null;        
    	try { 		    	  	
    		//session 系统判断
    		HttpSession s = request.getSession();
    		String userIdStr=null;
    		Map user=null;
    		// No session user replies 'R', the same code as a wrong key.
    		if (s.getAttribute("user") == null) {
    			byte[] err = new byte[1];
    			err[0]='R';
    			response.setContentLength( err.length ); 
  				response.getOutputStream().write( err ); 
  				response.flushBuffer(); 
  				return;
    		} 
    		// A missing asdf makes equals throw, so the catch replies 'P' rather than 'R'.
    		String clientKey = request.getParameter("asdf");	
    		if (!clientKey.equals("<CLIENT_KEY>")) {
    			byte[] err = new byte[1];
    			err[0]='R';
    			response.setContentLength( err.length ); 
  				response.getOutputStream().write( err ); 
  				response.flushBuffer(); 
  				return;
    		}
			String printType =  request.getParameter("pt");
			String itemId = request.getParameter("iid");			
			FileManager fm = null;
			// Without iid, sw stays null and the status check below throws into the catch, giving
			// 'P'.
			if (itemId != null) {
				// A pt matching none of the four types leaves fm null, so the lookup throws and
				// the reply is 'P'. A null pt does the same.
				if (printType.equals("US-ASTM")) {
					fm = new ASTMFileManager();
				} else if (printType.equals("FSTAN")) {
					fm = new FstanFileManager();
					// Only FSTAN passes a user id, taken from the session accountId; the other
					// managers get null.
					userIdStr=(String)request.getSession().getAttribute("accountId");
				}else if(printType.equals("AGENT")){
					fm = new com.cyvario.cnis.cssn.agent.files.ASTMFileManager();
				}else if(printType.equals("AGENT_DEMO")){
					fm = new DemoFileManager();
				}
				sw = fm.getFileNameByItemId(itemId,userIdStr);
			}
			
	    	if (sw.getStatus() == FileUnitConstant.FILE_PRINT_OK) {
				response.setContentType( "application/pdf" );
				response.setHeader( "Content-Disposition", "attachment; filename=p.pdf" ); 
				String licenseStr = "";
				String bottomStr  = "";
				String bottomStr1 = "";
				if (printType.equals("US-ASTM")) {	        		
					PersonalUser pu = (PersonalUser)request.getSession().getAttribute("user");
	        		// Name parts are joined with no separator and null parts are skipped: first
	        		// 'Li', middle null and last 'Wei' give 'LiWei'.
	        		String customerName = (pu.getFirstName()!=null? pu.getFirstName() : "")
	        		+ (pu.getMiddleName()!=null? pu.getMiddleName() : "") 
					+ (pu.getLastName()!=null? pu.getLastName() : "");
	        		String userName = customerName;
	        		Account pacc = pu.getAccount();
	        		String userType = pacc.getDomain();
	        		String orgName = null;
	        		// Only an ORG_USER account adds the organisation name in parentheses after the
	        		// user name.
	        		if (userType.equals("ORG_USER")) {
	        			orgName = pu.getOrgName();
	        		}
	        		java.util.Date printDate=new java.util.Date();
	        		DateFormat df = DateFormat.getDateInstance();
	        		String dateStr=df.format(printDate);         		
					licenseStr = "授权用户："+userName+(orgName!=null? "("+orgName+")" : "") +",打印日期："+dateStr+",订单号："+sw.getOrderId();
					bottomStr1 = "由示例文献中心根据ASTM授权协议进行销售";
					bottomStr  = "地址:示例市示例区示例路1号  邮编:000000 电子邮件:contact@library.example";					
				} else if (printType.equals("FSTAN")) {
					// FSTAN prints with no stamp or footer text.
					licenseStr = "";
				} else if(printType.equals("AGENT")||printType.equals("AGENT_DEMO")){
					Map agentUser = (Map) request.getSession().getAttribute("user");
					String cName= (String) agentUser.get("USERNAME");
					String cCompony=(String) agentUser.get("AGENT_NAME");
					String AgentId=(String) agentUser.get("AGENT_ID");
					AgentQuery aq=new AgentQuery();
					// Agent details are looked up by the AGENT_ID held in the session map.
					ResultSet rt=aq.getAgentById(AgentId);
					String agentName="";
					String agentAddress="";
					String postCode="";
					String tel="";
					// If several rows come back, the last one wins; with no rows, the footer
					// fields stay empty strings.
					while(rt.next()){
						agentName=rt.getString("AGENT_NAME");
						agentAddress=rt.getString("ADDRESS");
						postCode=rt.getString("POST_CODE");
						tel=rt.getString("TELEPHONE");
					}
	        		java.util.Date printDate=new java.util.Date();
	        		DateFormat df = DateFormat.getDateInstance();
	        		String dateStr=df.format(printDate);         		
					// AGENT_DEMO differs only in labelling the order number as a test order.
					if(printType.equals("AGENT_DEMO")){
						licenseStr = "所属单位:"+cCompony+" 授权用户："+cName+",打印日期："+dateStr+",测试订单号："+sw.getOrderId();
					}else{
						licenseStr = "所属单位:"+cCompony+" 授权用户："+cName+",打印日期："+dateStr+",订单号："+sw.getOrderId();
					}
					bottomStr1 = "由示例文献中心根据ASTM授权协议进行销售";
					// The footer names the agent, with its address, post code and phone from the
					// agent record, in place of the fixed address used for US-ASTM.
					bottomStr  ="由"+agentName+ "提供服务 "+"  地址:"+agentAddress+"  邮编:"+postCode+"  电话："+tel;
				}
	    		PDFHelp ph = new PDFHelp();
	    		ByteArrayOutputStream bao = new ByteArrayOutputStream();
	    		ph.printNew(sw.getFileName(),licenseStr, bottomStr, bottomStr1, bao);
	    		byte[] tb = bao.toByteArray(); 		    					
				response.setContentLength( tb.length ); 
				response.getOutputStream().write( tb ); 
				response.flushBuffer(); 
				return;   				
	    	} else if (sw.getStatus() == FileUnitConstant.FILE_PRINT_NOFILE)  {				
	    		byte[] err = new byte[1];
	    		err[0] = 'P';
	    		response.setContentLength( err.length ); 
				response.getOutputStream().write( err ); 
				response.flushBuffer(); 
				return;
			} else if (sw.getStatus() == FileUnitConstant.FILE_PRINT_NOAUTH)  {				
					byte[] err = new byte[1];
		    		err[0] = 'Q';
		    		response.setContentLength( err.length ); 
					response.getOutputStream().write( err ); 
					response.flushBuffer(); 
					return;
	    	} else if (sw.getStatus() == FileUnitConstant.FILE_PRINT_PRINTED)  {				
				byte[] err = new byte[1];
	    		err[0] = 'S';
	    		response.setContentLength( err.length ); 
				response.getOutputStream().write( err ); 
				response.flushBuffer(); 
				return;
			} else if (sw.getStatus() == FileUnitConstant.FILE_PRINT_OVERTHERE)  {				
				byte[] err = new byte[1];
	    		err[0] = 'T';
	    		response.setContentLength( err.length ); 
				response.getOutputStream().write( err ); 
				response.flushBuffer(); 
				return;
			}
    	} catch (Exception e) {
    		e.printStackTrace();
    		byte[] err = new byte[1];
    		err[0] = 'P';
    		response.setContentLength( err.length ); 
			response.getOutputStream().write( err ); 
			response.flushBuffer(); 
			return;
    	}
    }
}
