package com.cyvario.cnis.cssn.encrypt.util;

import com.cyvario.cnis.cssn.customersystem.user.Operator;
import com.cyvario.cnis.cssn.customersystem.user.UserDelegate;
import com.cyvario.cnis.cssn.customersystem.user.service.User;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p>Title: 登录servlet</p>
 */
public class FromBDLoginServlet extends HttpServlet {
	/**
	 * Constructor of the object.
	 */
	public FromBDLoginServlet() {
		super();
	}
	public void destroy() {
		super.destroy();
	}
	/**
	 * The doGet method of the servlet. <br>
	 *
	 * This method is called when a form has its tag value method equals to get.
	 * 
	 * @param request the request send by the client to the server
	 * @param response the response send by the server to the client
	 * @throws ServletException if an error occurred
	 * @throws IOException if an error occurred
	 */
	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		doPost(request,response);
	}

	/**
	 * The doPost method of the servlet. <br>
	 *
	 * This method is called when a form has its tag value method equals to post.
	 * 
	 * @param request the request send by the client to the server
	 * @param response the response send by the server to the client
	 * @throws ServletException if an error occurred
	 * @throws IOException if an error occurred
	 */
	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		try {
			
			String passWord = "00000000";
			String loginName = request.getParameter("loginName") == null ? "" : request.getParameter("loginName");
			
			String Email = request.getParameter("Email") == null ? "" : request.getParameter("Email");
			String Tel = request.getParameter("Tel") == null ? "" : request.getParameter("Tel");
			String sourceLink = request.getParameter("sourceLink") == null ? "" : request.getParameter("sourceLink");
			String A001 = request.getParameter("A001") == null ? "" : request.getParameter("A001");
			String fromType= request.getParameter("fromType") == null ? "" : request.getParameter("fromType");
			passWord = request.getParameter("password") == null ? "" : request.getParameter("password");
			String cfm_password = request.getParameter("cfm_password") == null ? "" : request.getParameter("cfm_password");
			
			
			UserDelegate ud=new UserDelegate();
			
			User user = new User();		
			
			String errorPage = "/pages/nv_common/loginerror.jsp";
			
			// A user who is already logged in goes straight to the detail page, and the other
			// parameters are ignored.
			Operator operator = (Operator)request.getSession().getAttribute("operator");
			 if (operator!=null)
			 {
				 response.sendRedirect("/pagesnew/search/standard_detail.jsp?hasElec=1&a001="+encodeParam(A001)+"&sourceLink="+encodeParam(sourceLink)+"");
				 return;
            } 
			 // When fromType is "1", this servlet logs in or registers the user itself. Any other
			 // value hands off to the single-point login page.
			 if ("1".equals(fromType))
			 {
				 // Checks run in this order: A001, login name, then password. The first failure
				 // stores its message in the session under ErrorInfo and redirects to the error
				 // page.
				 if (A001==null  || "".equals(A001))
				 {
					 request.getSession().setAttribute("ErrorInfo","标准详情编号不能为空！");   //提示错误信息
					 response.sendRedirect(errorPage);
					 return;
				 }
				 if (loginName==null  || "".equals(loginName))
				 {
					 request.getSession().setAttribute("ErrorInfo","用户名不能为空！");   //提示错误信息
					 response.sendRedirect(errorPage);
					 return;
				 }
				  if (passWord==null  || "".equals(passWord))
				 {
					  request.getSession().setAttribute("ErrorInfo","密码不能为空！");   //提示错误信息
					  response.sendRedirect(errorPage);
					  return;
				 }
				  
				 if(	loginName==null  || "".equals(loginName) ||
						 A001==null  || "".equals(A001) ||
						 loginName==null  || loginName.length()==0)
				 {
					 return;
				 }
				 user.setLoginName(loginName);
			 	 String loginStatus= null;	
			     LoginOrRegisterUtil  login = new LoginOrRegisterUtil();	
				 // A known login name logs in with the given password. An unknown one is
				 // registered, which requires a confirmation password.
				 if(ud.existedUser(loginName))
				 {
				    loginStatus=login.loginFromOtherWeb(loginName,passWord,request);
				    if (loginStatus.equals("success"))
				    {			
					 	response.sendRedirect("/pagesnew/search/standard_detail.jsp?hasElec=1&a001="+encodeParam(A001)+"&sourceLink="+encodeParam(sourceLink)+"");
				    }else {
				    	request.getSession().setAttribute("ErrorInfo","密码错误!");   //提示错误信息
				    	response.sendRedirect(errorPage);
	 			    }
				 }else
				 {
					    if(cfm_password==null  || "".equals(cfm_password))
						 {
						   request.getSession().setAttribute("ErrorInfo","确认密码不能为空！");   //提示错误信息
						    response.sendRedirect(errorPage);
							 return;
						 }
					    // Registration uses cfm_password, which equals passWord at this point.
					    if(cfm_password.equals(passWord))
					    {
							loginStatus=login.registerFromOtherWeb(loginName,cfm_password,Email,Tel,sourceLink,request);
						    if (loginStatus.equals("success"))
						    {
						    	response.sendRedirect("/pagesnew/search/standard_detail.jsp?hasElec=1&a001="+encodeParam(A001)+"&sourceLink="+encodeParam(sourceLink)+"");
						    }else
						    {
						    	// A failed registration goes to the home page without setting
						    	// ErrorInfo.
						    	response.sendRedirect("/index.html");
						    }
					    }else
					    {
					    	request.getSession().setAttribute("ErrorInfo","两次输入的密码不一致，请重新输入！");   //提示错误信息
					    	response.sendRedirect(errorPage);
						    return;
					    }
				 }
				
			 }else if (ud.existedUser(loginName))
			 {
				 // A known user is handed only the name, A001 and sourceLink.
				 response.sendRedirect("/pagesnew/common/login_single_point.jsp?loginName="+encodeParam(loginName)+"&A001="+encodeParam(A001)+"&sourceLink="+encodeParam(sourceLink)+"");
				 return;
			 }else{
				 // An unknown user also gets Tel and Email, plus flogin=y.
				 response.sendRedirect("/pagesnew/common/login_single_point.jsp?loginName="+encodeParam(loginName)+"&Tel="+encodeParam(Tel)+"&A001="+encodeParam(A001)+"&Email="+encodeParam(Email)+"&flogin=y&sourceLink="+encodeParam(sourceLink)+"");
			 }
		
		} catch (Exception e) {
			// Exceptions are logged, and the client is sent to the error page if nothing was sent yet.
			e.printStackTrace();
			if (!response.isCommitted()) {
				response.sendRedirect("/pages/nv_common/loginerror.jsp");
			}
		}
		
		
		
	}

	/**
	 * Initialization of the servlet. <br>
	 *
	 * @throws ServletException if an error occure
	 */
	public void init() throws ServletException {
	}

	/**
	 * Null becomes an empty string. UTF-8 URL encoding keeps values containing &, = or non-ASCII
	 * characters from breaking the redirect query string.
	 */
	private static String encodeParam(String value) throws UnsupportedEncodingException {
		return URLEncoder.encode(value == null ? "" : value, "UTF-8");
	}

}
