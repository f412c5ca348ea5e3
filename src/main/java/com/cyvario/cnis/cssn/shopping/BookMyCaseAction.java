/*
 * Handles add and remove requests for the logged-in operator's BookMyCase entries (user id, book
 * id, date). perform requires an operator in the session and dispatches on the validator id to
 * MyCaseAdd or MyCaseRemove. These read existing entries through BookMyCaseHelp and change them
 * through the TDbProductBiz bean found via ServiceLocator. Failures store translated errors under
 * the session key ERROR and return an error forward.
 */
package com.cyvario.cnis.cssn.shopping;

import com.cyvario.cnis.cssn.customersystem.user.Operator;
import com.cyvario.cnis.cssn.ejb.bookstore.TBookMyCaseData;
import com.cyvario.cnis.cssn.ejb.bookstore.TDbProductBiz;
import com.cyvario.cnis.cssn.ejb.bookstore.TDbProductBizHome;
import com.cyvario.xbean.XLogger;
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
import java.sql.ResultSet;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import javax.ejb.CreateException;
import javax.naming.NamingException;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.omg.CORBA.OBJECT_NOT_EXIST;

public class BookMyCaseAction extends XBaseAction
{
	private ServiceLocator sl = null;
	
	public BookMyCaseAction()
	{
	}
	
	public IForward perform(IControl servlet,IMapping mapping,HttpServletRequest request,HttpServletResponse response) 
	throws IOException,ServletException,StatusNotDefinedException, PageNotDefinedException
	{
		XLogger.getLog().enter(this.getClass().getName(),"perform(,,,)");	
		String validateId = null;
		IForward lForward = null;
		IErrors errors = null;
		String status = null;
		
	    setLocale((Locale)request.getSession().getAttribute("locale"));
		
		errors = new ErrorsImpl();
		

		try
		{
			validateId = mapping.getValidateRule().getValidatorId();
			
			XLogger.getLog().trace(this.getClass().getName(),"perform(,,,)","The validateId is "+validateId);
			Map result = super.getValideData().get();
			XLogger.getLog().trace(this.getClass().getName(),"perform(,,,)"," result = "+result);
			//将用户选定的语言回写到session
			request.getSession().setAttribute("locale",super.getLocale());
			//从session中取当前登录用户
			Operator user=(Operator)request.getSession().getAttribute("operator");
			// Without an operator in the session the request goes to the LOGIN forward before any
			// change is made.
			if(user==null)
				return mapping.getForward("LOGIN");						
			
			// Any other validator id leaves lForward null, and perform returns that null; a null
			// id throws here and ends in handleOtherException.
			if (validateId.equals("MyCaseAdd")){
				return MyCaseAdd(result,mapping,user,request);
			}
			else if(validateId.equals("MyCaseRemove")){
				return MyCaseRemove(result,mapping,user,request);
			}
		}catch (NamingException e){
			return OtherException(e,mapping,request,"shopping","NamingException");
		}catch (ClassCastException e){
			return OtherException(e,mapping,request,"shopping","ClassCastException");
		}catch (CreateException e){
			return OtherException(e,mapping,request,"shopping","CreateException");
		}catch (OBJECT_NOT_EXIST e){
			// OBJECT_NOT_EXIST is reported with the same message key as RemoteException.
			return OtherException(e,mapping,request,"shopping","RemoteException");
		}catch (RemoteException e){
			return OtherException(e,mapping,request,"shopping","RemoteException");
		}catch (IOException e){
			return OtherException(e,mapping,request,"shopping","IOException");
		}catch (RuleNotDefinedException e){
			// Only this case uses the admin message namespace and the uppercase ERROR forward; the
			// other handlers return the lowercase error forward.
			IError failure = new ErrorImpl(getLocale(),"admin","ruleNotDefinedException");
			errors = new ErrorsImpl();
			errors.add("Error",failure);
			XLogger.getLog().throwing(this.getClass().getName(), "perform(,,,)", e);

			//将错误放入session中
			request.getSession().setAttribute("ERROR",this.translateErrors(errors));	
			status = "ERROR";
			lForward = mapping.getForward(status);
		}catch (Exception e){
			return handleOtherException(e,mapping,request);
		}
		

		XLogger.getLog().exit(this.getClass().getName(),"perform(,,,)",lForward == null ? null : lForward.getURL());
		return lForward;
	}

	
	/**
	 * Adds one entry for the operator and the hid parameter unless that pair already exists; the
	 * operator's real name serves as user id and the current date as the entry date.
	 */
	private IForward MyCaseAdd(Map result,IMapping mapping,Operator user,HttpServletRequest request) throws Exception{
		TBookMyCaseData mData = new TBookMyCaseData();
		TDbProductBizHome home = null;
		TDbProductBiz mTDbProductBiz = null;
		ResultSet rs = null;
		BookMyCaseHelp help = new BookMyCaseHelp();
		String status = "error";
		String hid = null;
		
		String userid = user.getRealName();
		long temp=(new Date()).getTime();
		java.sql.Date requestDate=new java.sql.Date(temp);
		
		XLogger.getLog().trace(this.getClass().getName(),"MyCaseAdd"," MyCaseAdd begin");
		
		// A missing hid leaves bookid null, and the lookup then drops the book filter; for
		// example, a user with any existing entry at all is then told the entry already exists.
		if(result.get("hid")!=null)
			hid = (String)result.get("hid");

	    XLogger.getLog().trace(this.getClass().getName(),"MyCaseAdd","get page param complete");
		rs = help.findByUserIdAndBookId(userid,hid);
		try {
		// Any matching row means a duplicate: the AlreadyExistException message is stored and the
		// error forward returned without adding anything.
		if (rs != null && rs.next())
		{
			
			help = null;
		
			rs.close();
			rs = null;
			IError failure = new ErrorImpl(getLocale(),"shopping","AlreadyExistException");
			IErrors errors = new ErrorsImpl();
			
			errors.add("Error",failure);
			request.getSession().setAttribute("ERROR",this.translateErrors(errors));
			status = "error";
			return mapping.getForward(status);
		}
		} finally {
			// On the duplicate path rs was already closed and set to null, so this closes it only
			// when no row matched.
			if (rs != null)
				rs.close();
			rs = null;
		}
		
		
		mData.setBookId(hid);
		mData.setUserId(userid);
		mData.setCase_date(requestDate);
		ServiceLocator sl = ServiceLocator.getInstance();
		home = (TDbProductBizHome)sl.getHome("TDbProductBiz",TDbProductBizHome.class);
		
		// If the bean home cannot be found, status stays error but no ERROR message is put in the
		// session.
		if (home == null)
		{
			XLogger.getLog().trace(this.getClass().getName(),"MyCaseAdd","remote interface not found!");
		}
		else
		{
			//create a TDbProductBiz object. 
			mTDbProductBiz = home.create();
			mTDbProductBiz.addTBookMycase(mData);
			//if add success
			XLogger.getLog().trace(this.getClass().getName(),"MyCaseAdd","MyCaseAdd successfully");

			status = "success";
		}
		
		sl  = null;
		mData = null;
		home = null;
		mTDbProductBiz = null;
		return mapping.getForward(status);
	}
	
	/**
	 * Removes the entry with the given numeric id only if it belongs to the operator: all of the
	 * operator's entries are read, since a null book id drops that filter, and the bean removes
	 * mId only when a row's ID matches.
	 */
	private IForward MyCaseRemove(Map result,IMapping mapping,Operator user,HttpServletRequest request) throws Exception{
		TDbProductBizHome home = null;
		TDbProductBiz mTDbProductBiz = null;
		String status = "error";
		String id = null;
		
		XLogger.getLog().trace(this.getClass().getName(),"MyCaseRemove"," MyCaseRemove begin");
		
		
		if(result.get("id")!=null)
			id = (String)result.get("id");

	    XLogger.getLog().trace(this.getClass().getName(),"MyCaseRemove","get page param complete");
		
		ServiceLocator sl = ServiceLocator.getInstance();
		home = (TDbProductBizHome)sl.getHome("TDbProductBiz",TDbProductBizHome.class);
		
		if (home == null)
		{
			XLogger.getLog().trace(this.getClass().getName(),"MyCaseRemove","remote interface not found!");
		}
		else
		{
			//create a TDbProductBiz object. 
			mTDbProductBiz = home.create();
			//只删除当前登录用户自己的条目
			Long mId = new Long(id);
			// The id is parsed just above, so a null or non-numeric id throws
			// NumberFormatException and perform reports dbSystemException; an id owned by another
			// user matches no row and nothing is removed.
			ResultSet rs = new BookMyCaseHelp().findByUserIdAndBookId(user.getRealName(),null);
			while (rs != null && rs.next())
				if (mId.longValue() == rs.getLong("ID"))
					mTDbProductBiz.removeTBookMycase(mId);
			//if remove success
			XLogger.getLog().trace(this.getClass().getName(),"MyCaseRemove","MyCaseRemove successfully");

			// Success is returned whenever the bean was created, even if no row matched and
			// nothing was removed.
			status = "success";
		}
		
		sl  = null;
		home = null;
		mTDbProductBiz = null;
		return mapping.getForward(status);
	}
	
	/**
	 * Shared by the named catches in perform: builds one error from the given namespace and key,
	 * stores its translation under ERROR in the session and returns the error forward.
	 */
	private IForward OtherException(Exception e,IMapping mapping,HttpServletRequest request,String namespace,String errorname) 
	throws StatusNotDefinedException, PageNotDefinedException{
		XLogger.getLog().trace(this.getClass().getName(),"perform(,,,)",this.getClass().getName()+e);
		IError failure = new ErrorImpl(getLocale(),namespace,errorname);
		IErrors errors = new ErrorsImpl();
		
		errors.add("Error",failure);
		request.getSession().setAttribute("ERROR",this.translateErrors(errors));
		String status = "error";
		return mapping.getForward(status);
	}
	
	/**
	 * Same as OtherException but always with the shopping dbSystemException key, for exceptions
	 * perform does not name.
	 */
	private IForward handleOtherException(Exception e,IMapping mapping,HttpServletRequest request) 
	throws StatusNotDefinedException, PageNotDefinedException{
		XLogger.getLog().trace(this.getClass().getName(),"perform(,,,)",this.getClass().getName()+e);
		IError failure = new ErrorImpl(getLocale(),"shopping","dbSystemException");
		IErrors errors = new ErrorsImpl();
		
		errors.add("Error",failure);
		request.getSession().setAttribute("ERROR",this.translateErrors(errors));
		String status = "error";
		return mapping.getForward(status);
	}

}
