/*
 * Handles two shop order forms. perform reads the validator id of the mapped rule and the
 * validated form map, then dispatches to one of two methods. destineAdd stores a book reservation
 * through the TBookSubscribeBiz EJB and then mails it; overseasSellAdd only mails an
 * overseas-title order. Both build an HTML mail body from trimmed form fields and operator details
 * from the session, passing each value through escapeHtml. Exceptions are turned by OtherException
 * or handleOtherException into an error entry in session attribute ERROR and a forward named
 * error; a RuleNotDefinedException uses the forward ERROR instead.
 */
package com.cyvario.cnis.cssn.shopping;

import com.cyvario.cnis.cssn.customersystem.user.Operator;
import com.cyvario.cnis.cssn.ejb.bookSubscribe.TBookSubscribeBiz;
import com.cyvario.cnis.cssn.ejb.bookSubscribe.TBookSubscribeBizHome;
import com.cyvario.cnis.cssn.ejb.bookSubscribe.TBookSubscribeData;
import com.cyvario.cnis.cssn.util.RemoteConnection;
import com.cyvario.xbean.XLogger;
import com.cyvario.xbean.util.MailHelp;
import com.cyvario.xbean.util.ejb.ServiceLocator;
import com.cyvario.xflow.core.ErrorImpl;
import com.cyvario.xflow.core.ErrorsImpl;
import com.cyvario.xflow.core.IControl;
import com.cyvario.xflow.core.IError;
import com.cyvario.xflow.core.IErrors;
import com.cyvario.xflow.core.IForward;
import com.cyvario.xflow.core.IMapping;
import com.cyvario.xflow.core.XBaseAction;
import com.cyvario.xflow.core.exception.PageNotDefinedException;
import com.cyvario.xflow.core.exception.RuleNotDefinedException;
import com.cyvario.xflow.core.exception.StatusNotDefinedException;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import javax.ejb.CreateException;
import javax.naming.NamingException;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.omg.CORBA.OBJECT_NOT_EXIST;

public class BookSubscribeAction
	extends XBaseAction
{

	/**
	 * Not set by this class; destineAdd uses its own local locator.
	 */
	private ServiceLocator sl = null;
	/**
	* perform
	*/
	public IForward perform(
		IControl servlet,
		IMapping mapping,
		HttpServletRequest request,
		HttpServletResponse response)
		throws IOException, ServletException, StatusNotDefinedException, PageNotDefinedException
	{
		XLogger.getLog().enter(this.getClass().getName(), "perform(,,,)");
		IForward lForward = null;
		IErrors errors = null;
		String status = null;
		// The locale comes from the session attribute locale, and getLocale later feeds every
		// ErrorImpl built here, so it must be set before any error path runs.
		setLocale((Locale) request.getSession().getAttribute("locale"));
		errors = new ErrorsImpl();

		try
		{
			String validateId = mapping.getValidateRule().getValidatorId();
			XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)", "The validateId is " + validateId);
			// Validated form values, keyed by the field names that destineAdd and overseasSellAdd
			// read; each value is cast to String there, so a non-String value ends in the
			// ClassCastException catch below.
			Map result = getValideData().get();
			XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)", " result = " + result);
			// Writes the locale back so the next request's setLocale call at the top of perform
			// reads the same value.
			request.getSession().setAttribute("locale", getLocale());
			// Only these two ids are handled; any other id skips both branches, leaves lForward
			// null and makes perform return null after logging the exit.
			if (validateId.equals("destineAdd"))
			{
				return destineAdd(result, mapping, request);
			}
			else if (validateId.equals("overseasSellAdd"))
			{
				return overseasSellAdd(result, mapping, request);
			}
		}
		catch (NamingException e)
		{
			return OtherException(e, mapping, request, "wtonews", "NamingException");
		}
		catch (ClassCastException e)
		{
			return OtherException(e, mapping, request, "wtonews", "ClassCastException");
		}
		catch (CreateException e)
		{
			return OtherException(e, mapping, request, "wtonews", "CreateException");
		}
		catch (OBJECT_NOT_EXIST e)
		{
			// OBJECT_NOT_EXIST is an unchecked CORBA exception, so it must be caught before the
			// generic Exception; it is reported with the same RemoteException message key as a
			// checked RemoteException.
			return OtherException(e, mapping, request, "wtonews", "RemoteException");
		}
		catch (RemoteException e)
		{
			return OtherException(e, mapping, request, "wtonews", "RemoteException");
		}
		catch (RuleNotDefinedException e)
		{
			// Unlike the other failures, this one uses the admin namespace and the forward named
			// ERROR in uppercase, and falls through to the exit log instead of returning early.
			IError failure = new ErrorImpl(getLocale(), "admin", "ruleNotDefinedException");
			errors = new ErrorsImpl();
			errors.add("Error", failure);
			XLogger.getLog().throwing(this.getClass().getName(), "perform(,,,)", e);
			request.getSession().setAttribute("ERROR", translateErrors(errors));
			status = "ERROR";
			lForward = mapping.getForward(status);
		}
		catch (Exception e)
		{
			// Every other exception, including a mail failure rethrown by overseasSellAdd, becomes
			// the generic dbSystemException error.
			return handleOtherException(e, mapping, request);
		}
		XLogger.getLog().exit(this.getClass().getName(), "perform(,,,)", lForward == null ? null : lForward.getURL());
		return lForward;
	}

	/**
	 * 国内求购登录
	 * @param result
	 * @param request
	 * @param mapping
	 * @return
	 */
	private IForward destineAdd(Map result, IMapping mapping, HttpServletRequest request) throws Exception
	{
		TBookSubscribeData mData = new TBookSubscribeData();
		TBookSubscribeBizHome home = null;
		TBookSubscribeBiz mTBookSubscribeBiz = null;
		RemoteConnection iRemoteConnection = new RemoteConnection();
		// Stays error unless the EJB home is found and the record is added, so a missing home
		// forwards to error without storing or mailing anything.
		String status = "error";

		String bookname = "";
		String name = "";
		String address = "";
		String tel = "";
		String userEmail = "";
		String publisher = "";
		String other_publisher = "";
		String author = "";
		String publish_date = "";
		String book_id = "";
		String book_type = "";
		String remark = "";
		String chkbox = "";

		String username = "";
		String email = "";
		// The current time in milliseconds, wrapped as java.sql.Date, becomes the registration
		// date of the stored record.
		long newsRegDate = (new Date()).getTime();
		java.sql.Date regDate = new java.sql.Date(newsRegDate);

		XLogger.getLog().trace(this.getClass().getName(), "destineAdd(,,,)", " destineAdd begin");

		//get page param
		if (result.get("bookname") != null)
		{
			bookname = (String) result.get("bookname");
			bookname = bookname.trim();
		}
		if (result.get("publisher") != null)
		{
			publisher = (String) result.get("publisher");
			publisher = publisher.trim();
		}
		if (result.get("other_publisher") != null)
		{
			other_publisher = (String) result.get("other_publisher");
			other_publisher = other_publisher.trim();
		}
		if (result.get("author") != null)
		{
			author = (String) result.get("author");
			author = author.trim();
		}
		if (result.get("publish_date") != null)
		{
			publish_date = (String) result.get("publish_date");
			publish_date = publish_date.trim();
		}
		if (result.get("book_id") != null)
		{
			book_id = (String) result.get("book_id");
			book_id = book_id.trim();
		}
		if (result.get("book_type") != null)
		{
			book_type = (String) result.get("book_type");
			book_type = book_type.trim();
		}
		if (result.get("remark") != null)
		{
			remark = (String) result.get("remark");
			remark = remark.trim();
		}
		if (result.get("chkbox") != null)
		{
			chkbox = (String) result.get("chkbox");
			chkbox = chkbox.trim();
		}
		Operator m_operator = null;
		// Contact details come from the logged-in operator, not the form; without an operator in
		// the session they stay empty and the record is stored with an empty username.
		if (request.getSession().getAttribute("operator") != null)
		{
			m_operator = (Operator) request.getSession().getAttribute("operator");
			username = m_operator.getLoginName();
			name = m_operator.getRealName();
			address = m_operator.getOrgName();
			tel = m_operator.getTelephone();
			userEmail = m_operator.getEmail();
		}
		XLogger.getLog().trace(this.getClass().getName(), "destineAdd(,,,)", "get page param complete");

		//Set insert value
		mData.setUsername(username);
		mData.setBookname(bookname);
		mData.setPublisher(publisher); //设置出版社
		// The other publisher is stored only when chkbox is exactly yes; the mail below uses the
		// same test to show it in place of the regular publisher.
		if (chkbox != null && chkbox.equals("yes"))
		{
			mData.setOtherPublisher(other_publisher); //设置其他出版社
		}
		mData.setAuthor(author);
		mData.setBookId(book_id);
		mData.setBookType(book_type);
		mData.setPublishDate(publish_date);
		mData.setRemark(remark);
		mData.setRegDate(regDate);

		// This local locator shadows the field of the same name, so the later sl = null clears
		// only the local.
		ServiceLocator sl = ServiceLocator.getInstance();
		home = (TBookSubscribeBizHome) sl.getHome("TBookSubscribeBiz", TBookSubscribeBizHome.class);
		if (home == null)
		{
			XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)", "remote interface not found!");
		}
		else
		{
			// The record is added before the mail is built, so a failed mail cannot undo the
			// stored reservation.
			mTBookSubscribeBiz = home.create();
			mTBookSubscribeBiz.addTBookSubscribe(mData);
			XLogger.getLog().trace(this.getClass().getName(), "destineAdd(,,,)", "destineAdd successfully");

			//SendMail:
			StringBuffer mailMsg = new StringBuffer();
			mailMsg.append("<html>");
			mailMsg.append("<body>");
			mailMsg.append("网上书店图书预订单<br><br>");
			// Every value passes through escapeHtml because it is placed inside the HTML body; for
			// example a book name Tom & Jerry is sent as Tom &amp; Jerry.
			mailMsg.append("用户：" + escapeHtml(username) + "<br>");
			mailMsg.append("姓名：" + escapeHtml(name) + "<br>");
			mailMsg.append("地址：" + escapeHtml(address) + "<br>");
			mailMsg.append("电话：" + escapeHtml(tel) + "<br>");
			mailMsg.append("电子邮件：" + escapeHtml(userEmail) + "<br>");
			mailMsg.append("<br>");
			mailMsg.append("书名：" + escapeHtml(bookname) + "<br>");
			if (chkbox != null && chkbox.equals("yes"))
			{
				mailMsg.append("出版社：" + escapeHtml(other_publisher) + "<br>"); //设置其他出版社
			}
			else
			{
				mailMsg.append("出版社：" + escapeHtml(publisher) + "<br>"); //设置出版社
			}
			mailMsg.append("作者：" + escapeHtml(author) + "<br>");
			mailMsg.append("书号：" + escapeHtml(book_id) + "<br>");
			mailMsg.append("类别：" + escapeHtml(book_type) + "<br>");
			mailMsg.append("留言：" + escapeHtml(remark) + "<br>");
			mailMsg.append("</body>");
			mailMsg.append("</html>");

			// The recipient is the reservation address supplied by RemoteConnection, not the
			// user's own email.
			email = iRemoteConnection.getBookEmail();
			try
			{
				// Sent as gb2312 to match the Chinese text; an exception here is caught and
				// ignored, so the status still becomes success.
				MailHelp.mailToOne(email, mailMsg.toString(), "欢迎使用中国标准服务网图书预订", "gb2312");
			}
			catch (Exception e)
			{
			}

			status = "success";
		}

		sl = null;
		mData = null;
		home = null;
		mTBookSubscribeBiz = null;
		return mapping.getForward(status);
	}

	/**
	 * 国外原版销售
	 * @param result
	 * @param request
	 * @param mapping
	 * @return
	 */
	private IForward overseasSellAdd(Map result, IMapping mapping, HttpServletRequest request) throws Exception
	{
		RemoteConnection iRemoteConnection = new RemoteConnection();
		// Nothing is stored here: the order exists only as the mail sent below, and status turns
		// to success only if that send returns normally.
		String status = "error";

		String username = "";
		String name = "";
		String address = "";
		String tel = "";
		String userEmail = "";
		String fax = "";
		String postcode = "";
		String orgname = "";
		String StadId = ""; //标准号或出版物号
		String StadEnTitle = ""; //标准或出版物的英文标题
		String isbn = "";
		String amount = "";

		String email = "";

		XLogger.getLog().trace(this.getClass().getName(), "overseasSellAdd(,,,)", " overseasSellAdd begin");

		//get page param
		if (result.get("StadId") != null)
		{
			StadId = (String) result.get("StadId");
			StadId = StadId.trim();
		}
		if (result.get("StadEnTitle") != null)
		{
			StadEnTitle = (String) result.get("StadEnTitle");
			StadEnTitle = StadEnTitle.trim();
		}
		if (result.get("isbn") != null)
		{
			isbn = (String) result.get("isbn");
			isbn = isbn.trim();
		}
		if (result.get("amount") != null)
		{
			amount = (String) result.get("amount");
			amount = amount.trim();
		}

		// Contact details come from the form rather than the operator; only the login name is
		// taken from the session.
		if (result.get("name") != null)
		{
			name = (String) result.get("name");
			name = name.trim();
		}
		if (result.get("address") != null)
		{
			address = (String) result.get("address");
			address = address.trim();
		}
		if (result.get("tel") != null)
		{
			tel = (String) result.get("tel");
			tel = tel.trim();
		}
		if (result.get("email") != null)
		{
			userEmail = (String) result.get("email");
			userEmail = userEmail.trim();
		}
		if (result.get("fax") != null)
		{
			fax = (String) result.get("fax");
			fax = fax.trim();
		}
		if (result.get("postcode") != null)
		{
			postcode = (String) result.get("postcode");
			postcode = postcode.trim();
		}
		if (result.get("orgname") != null)
		{
			orgname = (String) result.get("orgname");
			orgname = orgname.trim();
		}

		Operator m_operator = null;
		if (request.getSession().getAttribute("operator") != null)
		{
			m_operator = (Operator) request.getSession().getAttribute("operator");
			username = m_operator.getLoginName();
		}
		XLogger.getLog().trace(this.getClass().getName(), "overseasSellAdd(,,,)", "get page param complete");

		//SendMail:
		StringBuffer mailMsg = new StringBuffer();
		mailMsg.append("<html>");
		mailMsg.append("<body>");
		mailMsg.append("网上书店国外原版营销单<br><br>");
		mailMsg.append("用户：" + escapeHtml(username) + "<br>");
		mailMsg.append("姓名：" + escapeHtml(name) + "<br>");
		mailMsg.append("地址：" + escapeHtml(address) + "<br>");
		mailMsg.append("电话：" + escapeHtml(tel) + "<br>");
		mailMsg.append("电子邮件：" + escapeHtml(userEmail) + "<br>");
		mailMsg.append("传真：" + escapeHtml(fax) + "<br>");
		mailMsg.append("邮编：" + escapeHtml(postcode) + "<br>");
		mailMsg.append("定购单位：" + escapeHtml(orgname) + "<br>");
		mailMsg.append("<br>");
		mailMsg.append("标准号或出版物号：" + escapeHtml(StadId) + "<br>");
		mailMsg.append("标准或出版物的英文标题：" + escapeHtml(StadEnTitle) + "<br>");
		mailMsg.append("ISBN：" + escapeHtml(isbn) + "<br>");
		mailMsg.append("数量：" + escapeHtml(amount) + "<br>");
		mailMsg.append("</body>");
		mailMsg.append("</html>");

		// The recipient is the overseas-sales address supplied by RemoteConnection.
		email = iRemoteConnection.getOverseasSellEmail();
		try
		{
			// A mail failure is rethrown, so unlike destineAdd it reaches the catch blocks in
			// perform and the user is forwarded to error.
			MailHelp.mailToOne(email, mailMsg.toString(), "欢迎使用中国标准服务网国外原版营销", "gb2312");
		}
		catch (Exception e)
		{
			throw e;
		}
		status = "success";

		return mapping.getForward(status);
	}

	/**
	 * Escapes the five HTML-special characters and returns null unchanged. For example, a<b & "c"
	 * becomes a&lt;b &amp; &quot;c&quot;. The initial capacity is only a lower bound, and the
	 * buffer grows as entities are added.
	 */
	private static String escapeHtml(String s)
	{
		if (s == null)
		{
			return s;
		}
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			switch (c)
			{
				case '&' :
					sb.append("&amp;");
					break;
				case '<' :
					sb.append("&lt;");
					break;
				case '>' :
					sb.append("&gt;");
					break;
				case '"' :
					sb.append("&quot;");
					break;
				// The single quote becomes the numeric reference &#39;, so it's is written as
				// it&#39;s.
				case '\'' :
					sb.append("&#39;");
					break;
				default :
					sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Shared error path for the typed exceptions in perform: logs the exception, builds an error
	 * from the given namespace and message key in the current locale, stores the translated list
	 * in session attribute ERROR and forwards to error.
	 */
	private IForward OtherException(Exception e, IMapping mapping, HttpServletRequest request, String namespace, String errorname)
		throws StatusNotDefinedException, PageNotDefinedException
	{
		XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)", "" + e);
		IError failure = new ErrorImpl(getLocale(), namespace, errorname);
		IErrors errors = new ErrorsImpl();
		errors.add("Error", failure);
		request.getSession().setAttribute("ERROR", translateErrors(errors));
		String status = "error";
		return mapping.getForward(status);
	}

	private IForward handleOtherException(Exception e, IMapping mapping, HttpServletRequest request)
		throws StatusNotDefinedException, PageNotDefinedException
	{
		XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)", "" + e);
		// Same steps as OtherException, but with the fixed key dbSystemException in the wtonews
		// namespace, for any exception without its own catch.
		IError failure = new ErrorImpl(getLocale(), "wtonews", "dbSystemException");
		IErrors errors = new ErrorsImpl();
		errors.add("Error", failure);
		request.getSession().setAttribute("ERROR", translateErrors(errors));
		String status = "error";
		return mapping.getForward(status);
	}
	//end class BookSubscribeAction
}
