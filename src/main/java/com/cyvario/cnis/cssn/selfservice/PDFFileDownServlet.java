/*
 * Streams the PDF attached to one order item to a logged-in user, stamped with a license line and
 * two footer lines; every refusal or failure instead returns a single status letter as the body.
 * GET and POST follow one path. The session and key are checked first. The order item wrapper is
 * then loaded and the file resolved through CFRECSelfServOrderManagerImpl, a StatusWrap records
 * the outcome, and the print type picks the stamp text. The stamped PDF is built in memory before
 * anything is written.
 */
package com.cyvario.cnis.cssn.selfservice;

import com.cyvario.cnis.cssn.agent.AgentQuery;
import com.cyvario.cnis.cssn.common.PersonalUser;
import com.cyvario.cnis.cssn.fileunit.FileUnitConstant;
import com.cyvario.cnis.cssn.fileunit.StatusWrap;
import com.cyvario.xbean.common.Account;
import com.cyvario.xbean.util.PDFHelp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.sql.ResultSet;
import java.text.DateFormat;
import java.util.Date;
import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * 下载订单项关联的PDF文件，并加上授权信息
 */
public class PDFFileDownServlet extends HttpServlet {
    private ServletConfig config = null;


    /**
     * Keeps the config that getServletConfig returns.
     */
    public final void init(ServletConfig config) throws ServletException {
        this.config = config;
    }

    public final ServletConfig getServletConfig() {
        return this.config;
    }

    public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        // GET requests take the same path as POST.
        doPost(request, response);
    }

    public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        try {
        	
        	HttpSession s = request.getSession();
        	String userIdStr = null;
        	Map user = null;
        	
        	//对于未登陆用户，直接返回 "R"
        	if (s.getAttribute("user") == null) {
        		// 'R' marks a refused request: no "user" session attribute here, or a wrong key
        		// below.
        		byte[] err = {'R'};
        		
				response.setContentLength(err.length);
				response.getOutputStream().write(err);
				response.flushBuffer();

				return;
			}
        	
        	String clientKey = request.getParameter("asdf");
        	
        	// The "asdf" parameter must equal a fixed key; if the parameter is missing, equals
        	// throws and the outer catch turns that into a 'P' reply.
        	if(!clientKey.equals("CLIENT_KEY_PLACEHOLDER")) {
        		byte[] err = {'R'};
        		
				response.setContentLength(err.length);
				response.getOutputStream().write(err);
				response.flushBuffer();
				
				return;
        	}
        	
			String accountId = null;
			ISelfServOrderManager isom = null;
            File printFile = null;
			String printType = null;
            StatusWrap sw = new StatusWrap();
            String itemId = request.getParameter("iid");
            SelfServOrderItemWrap soiw = null;

			// Without an iid parameter no status is set here, so the reply depends on StatusWrap's
			// initial status.
			if(itemId != null ){
                    // The wrapper is read before printOrderItem runs, so the status check below
                    // uses the values loaded before that call.
                    soiw = getSoiwByItemId(itemId);
			
	            accountId = (String)s.getAttribute("accountId");
	            isom = new CFRECSelfServOrderManagerImpl();
				// A missing accountId session attribute or a non-numeric iid throws here and ends
				// in a 'P' reply.
				printFile = isom.printOrderItem(new Long(itemId),new Long(accountId));
				if (soiw != null) {
					printType = soiw.getPrintObjType();
					// Only items whose print status matches "ORDERITEMSTATUS_PRINTINGT", ignoring
					// case, may download; any other status gives 'S', and a null file gives 'P'.
					if (soiw.getPrintStatus().equalsIgnoreCase("ORDERITEMSTATUS_PRINTINGT")) {
						if (printFile != null) {
							sw.setStatus(FileUnitConstant.FILE_PRINT_OK); // 正常
							sw.setFileName(printFile.getAbsolutePath());
							sw.setOrderId(soiw.getOrderId());
						} else {
							sw.setStatus(FileUnitConstant.FILE_PRINT_NOFILE); // 文件可能未找到
						}
					} else {
						sw.setStatus(FileUnitConstant.FILE_PRINT_PRINTED);
						}
				} else {
					// A missing wrapper is reported as 'Q', even if printOrderItem returned a
					// file.
					sw.setStatus(FileUnitConstant.FILE_PRINT_NOAUTH); //订单项未找到
					}
			}

			// The OK status is set only when the wrapper was found, so printType has already been
			// read from it at this point.
			if (sw.getStatus() == FileUnitConstant.FILE_PRINT_OK) {

				response.setContentType("application/pdf");
				// Every download is offered under the fixed name p.pdf.
				response.setHeader("Content-Disposition", "attachment; filename=p.pdf");

                // All three stamp strings stay empty for types that match no branch below, the
                // same result the "FSTAN" branch gives explicitly.
                String licenseStr = "";
                String bottomStr = "";
                String bottomStr1="";

                if (printType.equals("US-ASTM")) {
                    PersonalUser pu = (PersonalUser)request.getSession().getAttribute("user");
                    // Name parts are joined with no separator and null parts are dropped: first
                    // "Ann", middle null and last "Lee" give "AnnLee".
                    String customerName = (pu.getFirstName()==null?"":pu.getFirstName())
                            +(pu.getMiddleName()==null?"":pu.getMiddleName())
                            +(pu.getLastName()==null?"":pu.getLastName());
                    String userName = customerName;
                    Account pacc = pu.getAccount();
                    String userType = pacc.getDomain();
                    String orgName =null;
                    // Only accounts in the "ORG_USER" domain get the organization name appended in
                    // parentheses.
                    if(userType.equals("ORG_USER"))
                    {
                        orgName=pu.getOrgName(); 
                    }
                    Date printDate = new Date();
                    // The date uses the JVM's default locale and date style, so the stamped text
                    // depends on server settings.
                    DateFormat df  = DateFormat.getDateInstance();
                    String dateStr = df.format(printDate);
                    licenseStr = "授权用户："+userName
                        +(orgName!=null?"("+orgName+")":"")
                        +",打印日期："+dateStr+",订单号："+sw.getOrderId();
                    // Fixed footer lines: a sales-authorization notice and the centre's contact
                    // line.
                    bottomStr1="由示例文献中心根据ASTM授权协议进行销售";
                    bottomStr = "地址:示例市示例区示例路1号  邮编:000000 电子邮件:service@library.example";
                } else if (printType.equals("FSTAN")) {
                    licenseStr = "";
                } else if(printType.equals("AGENT") || printType.equals("AGENT_DEMO")) {
                    // 代理打印订单文件
                    String cName=(String)request.getSession().getAttribute("cName");
                    String cCompony=(String)request.getSession().getAttribute("cCompony");
                    // Agent orders take the customer name and company from session attributes and
                    // read "user" as a Map, whereas the other branches cast it to PersonalUser.
                    Map user1=(Map)request.getSession().getAttribute("user");
                    String AgentId=(String)user1.get("AGENT_ID");
                    AgentQuery aq=new AgentQuery();
                    ResultSet rt=aq.getAgentById(AgentId);
                    String agentName="";
                    String agentAddress="";
                    String postCode="";
                    String tel="";
                    // If several rows come back the last row's values win, and with no rows the
                    // agent fields stay empty in the footer.
                    while(rt.next()){
                        agentName=rt.getString("AGENT_NAME");
                        agentAddress=rt.getString("ADDRESS");
                        postCode=rt.getString("POST_CODE");
                        tel=rt.getString("TELEPHONE");
                    }
                    Date printDate = new Date();
                    DateFormat df  = DateFormat.getDateInstance();
                    String dateStr = df.format(printDate);
                    // The demo type labels the order number as a test order; otherwise the license
                    // text is identical.
                    if(printType.equals("AGENT_DEMO")){
                         licenseStr ="所属单位:"+cCompony+" "
                        +"授权用户："+cName
                        +",打印日期："+dateStr+",测试订单号："+sw.getOrderId();
                    }
                    else{
                        licenseStr ="所属单位:"+cCompony+" "
                        +"授权用户："+cName
                        +",打印日期："+dateStr+",订单号："+sw.getOrderId();

                    }

                    bottomStr1="由示例文献中心根据ASTM授权协议进行销售";
                    // For agents, the second footer names the agent with its address, postcode and
                    // phone in place of the centre's contact line.
                    bottomStr = "由"+agentName+"提供服务 "+ "  地址:"+agentAddress
                        +"  邮编:"+postCode+"  电话："+tel;
                } else if(printType.equalsIgnoreCase("EC") || printType.equalsIgnoreCase("CFR"))
                {
                    // EC and CFR match case-insensitively here and receive the same stamp text as
                    // the first branch.
                    PersonalUser pu = (PersonalUser)request.getSession().getAttribute("user");
                    String customerName = (pu.getFirstName()==null?"":pu.getFirstName())
                            +(pu.getMiddleName()==null?"":pu.getMiddleName())
                            +(pu.getLastName()==null?"":pu.getLastName());
                    String userName = customerName;
                    Account pacc = pu.getAccount();
                    String userType = pacc.getDomain();
                    String orgName =null;
                    if(userType.equals("ORG_USER"))
                    {
                        orgName=pu.getOrgName();
                    }
                    Date printDate = new Date();
                    DateFormat df  = DateFormat.getDateInstance();
                    String dateStr = df.format(printDate);
                    licenseStr = "授权用户："+userName
                        +(orgName!=null?"("+orgName+")":"")
                        +",打印日期："+dateStr+",订单号："+sw.getOrderId();
                    bottomStr1="由示例文献中心根据ASTM授权协议进行销售";
                    bottomStr = "地址:示例市示例区示例路1号  邮编:000000 电子邮件:service@library.example";
                }


				PDFHelp ph = new PDFHelp();
				// Stamping into memory first lets Content-Length be set to the exact byte count
				// before the body is written.
				ByteArrayOutputStream bao = new ByteArrayOutputStream();
				// printNew reads the file at the absolute path taken from printOrderItem and adds
				// the license text and both footer lines.
				ph.printNew(sw.getFileName(),licenseStr,bottomStr,bottomStr1,bao);
				byte[] tb = bao.toByteArray();
				response.setContentLength(tb.length);
				response.getOutputStream().write(tb);
				response.flushBuffer();


			} else if (sw.getStatus() == FileUnitConstant.FILE_PRINT_NOFILE) {
				//http error
				byte[] err = {'P'};
				response.setContentLength(err.length);
				response.getOutputStream().write(err);
				response.flushBuffer();
			} else if (sw.getStatus() == FileUnitConstant.FILE_PRINT_NOAUTH) {
				//订单项目没有找到
				byte[] err = {'Q'};
				
				response.setContentLength(err.length);
				response.getOutputStream().write(err);
				response.flushBuffer();	
			} else if (sw.getStatus() == FileUnitConstant.FILE_PRINT_PRINTED) {
				//订单项目状态非打印中状态
				byte[] err = {'S'};
				response.setContentLength(err.length);
				response.getOutputStream().write(err);
				response.flushBuffer();	
			} else if (sw.getStatus() == FileUnitConstant.FILE_PRINT_OVERTHERE) {
				byte[] err = {'T'};
				response.setContentLength(err.length);
				response.getOutputStream().write(err);
				response.flushBuffer();	
			}

		}catch (Exception e) {
			//http error
			e.printStackTrace();
			// Any exception, whether from lookups, number parsing or PDF stamping, ends as 'P',
			// the same letter as a missing file.
			byte[] err = {'P'};
			response.setContentLength(err.length);
			response.getOutputStream().write(err);
			response.flushBuffer();
		}

	}

	/**
	 * Loads the order item wrapper by numeric ID and returns null for a null ID; a non-numeric ID
	 * throws NumberFormatException.
	 */
	private SelfServOrderItemWrap getSoiwByItemId(String itemId) throws Exception{
		SelfServiceOrderQuery ssoq = null;
		SelfServOrderItemWrap ssoiw = null;
		
		if(itemId != null){
			ssoq = new SelfServiceOrderQuery();
			ssoiw = ssoq.getSelfServOrderItem(new Long(itemId));	
		}
		
		
		return ssoiw;
	}
	

}
