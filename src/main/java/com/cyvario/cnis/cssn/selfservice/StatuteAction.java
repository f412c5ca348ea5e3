/*
 * Handles statute searches over the CFR_EC_STATUTE source. perform picks a handler by the
 * validator id of the request mapping, and each handler turns the validated input map into
 * conditions on a SearchCommand. The command is not run here: it is stored in the session under
 * SearchCommand, with an optional page size under iPageSize, and the handler forwards to success.
 * The session locale is read first and written back, and getLocale() then feeds every error
 * message. On failure, translated errors go into the session under ERROR and the request forwards
 * to an error mapping.
 */
package com.cyvario.cnis.cssn.selfservice;

import com.cyvario.cnis.cssn.search.search.SearchCommand;
import com.cyvario.cnis.cssn.search.search.SearchCommandFactory;
import com.cyvario.xbean.XLogger;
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
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class StatuteAction extends XBaseAction
{

	/*********************************
	 * 定义处理各种法规搜索的方法
	 ********************************************/
	public IForward perform(IControl servlet, IMapping mapping,
			HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException, StatusNotDefinedException,
			PageNotDefinedException
	{
		XLogger.getLog().enter(getClass().getName(), "perform(,,,)");
		IForward lForward = null;

		IErrors errors = null;
		String status = null;
		
		// The locale is taken from the session attribute locale so that error messages built later
		// in this request use it; it is written back to the session after the input is read.
		setLocale((Locale) request.getSession().getAttribute("locale"));
		errors = new ErrorsImpl();

		try
		{
			// The validator id names which search form was submitted. Only statuteSearchTrue and
			// statuteNewSearchTrue lead to a handler, and the comparison is case-sensitive.
			String validateId = mapping.getValidateRule().getValidatorId();
			XLogger.getLog().trace(getClass().getName(),"perform(,,,)",
					"The validateId is " + validateId);

			// This is the validated input map. The handlers read keys such as statuteType and
			// pagesize from it and skip any key whose value is null.
			Map result = getValideData().get();
			XLogger.getLog().trace(getClass().getName(),"perform(,,,)"," result = " + result);
			
			request.getSession().setAttribute("locale", getLocale());

			// 搜索标准法规信息
            if (validateId.equals("statuteSearchTrue"))
			{
				return statuteSearch(result, mapping, request);
			}
            else if (validateId.equals("statuteNewSearchTrue"))
            {
                return statuteNewSearchTrue(result, mapping, request);
            }
            


		} 
		
		catch (RuleNotDefinedException e)
		{
			// 当Rule没有被定义时抛出
			IError msg = new ErrorImpl(getLocale(),"admin","ruleNotDefinedException");
			// A missing validation rule is reported with the ruleNotDefinedException message from
			// the admin namespace, and that error replaces the collection made above.
			errors = new ErrorsImpl();
			errors.add("Error", msg);

			XLogger.getLog().throwing(getClass().getName(),"perform(,,,)",e);

			request.getSession().setAttribute("ERROR",translateErrors(errors));
			// This branch forwards by the upper-case status ERROR, while the other error paths use
			// the lower-case error, so the mapping needs both names.
			status = "ERROR";
			lForward = mapping.getForward(status);
		} 
		catch (Exception e)
		{
			// 捕获其他异常！
			return handleOtherException(e, mapping, request);
		}

		// Reached only when the try block did not return, as after the RuleNotDefinedException
		// branch; both handlers return their own forward.
		XLogger.getLog().exit(getClass().getName(), "perform(,,,)",
				lForward.getURL());
		return lForward;
	}

	/**
	 * 定义搜索标准法规的具体方法
	 * 
	 * @param result
	 * @param mapping
	 * @param request
	 * @return
	 * @throws Exception
	 */
	private IForward statuteSearch(Map result, IMapping mapping,
			HttpServletRequest request) throws Exception
	{

		SearchCommand sc = null;
		// The status starts as error and becomes success only after the command is filled and
		// stored; any exception returns through a handler before that.
		String status = "error";
		String statuteType = null;
		String statute_num = null;
		String engl_title = null;
		String engl_keyword = null;
		String pagesize = null;

		try
		{
			// A fresh command for the CFR_EC_STATUTE source; each present input value adds one
			// condition through setSameStrWhere.
			sc = SearchCommandFactory.createSearchCommand("CFR_EC_STATUTE");
			XLogger.getLog().trace(getClass().getName(), "statuteSearch(,,,)"," statuteSearch begin");
			// A statuteType of all adds no condition on tech_liability, so every type matches; any
			// other value, such as EC, restricts tech_liability to that value.
			if (result.get("statuteType") != null)
			{
				// Each value is cast to String, so a non-string value in the map throws
				// ClassCastException, which the generic catch turns into the dbSystemException
				// message.
				statuteType = (String) result.get("statuteType");
				if (!"all".equals(statuteType))
				{
					sc.setSameStrWhere(
							"SS_CFR_EC_STATUTE.tech_liability", statuteType);
				}
			}
			if (result.get("statute_num") != null)
			{
				statute_num = (String) result.get("statute_num");
				sc.setSameStrWhere("SS_CFR_EC_STATUTE.statute_num",
						statute_num);
			}
			if (result.get("engl_title") != null)
			{
				engl_title = (String) result.get("engl_title");
				sc.setSameStrWhere("SS_CFR_EC_STATUTE.engl_title",
						engl_title);
			}
			if (result.get("engl_keyword") != null)
			{
				engl_keyword = (String) result.get("engl_keyword");
				sc.setSameStrWhere("SS_CFR_EC_STATUTE.engl_keyword",
						engl_keyword);
			}
			if (result.get("pagesize") != null)
			{
				// The page size is only put in the session and is not set on the command.
				pagesize = (String) result.get("pagesize");
				request.getSession().setAttribute("iPageSize",pagesize);
			}

			// Results are sorted ascending on the asc field.
			sc.setStrSortsAsce("SS_CFR_EC_STATUTE.asc");
			XLogger.getLog().trace(getClass().getName(),"statuteSearch(,,,)","get page param complete");
			// A later search in the same session replaces the command stored under SearchCommand.
			request.getSession().setAttribute("SearchCommand", sc);
			XLogger.getLog().trace(getClass().getName(),"statuteSearch(,,,)","function comlete");
			status = "success";
			
		} catch (NullPointerException e)
		{
			// A NullPointerException gets the NullPointerException message in the search namespace
			// instead of the generic database message.
			return NameException(e, mapping, request,
					"NullPointerException", "search");
		} 
		catch (Exception e)
		{
			// 捕获数据库异常！
			return handleOtherException(e, mapping, request);
		}

		return mapping.getForward(status);
	}

    /**
     * 定义搜索标准法规的具体方法
     * 
     * @param result
     * @param mapping
     * @param request
     * @return
     * @throws Exception
     */
    private IForward statuteNewSearchTrue(Map result, IMapping mapping,
            HttpServletRequest request) throws Exception
    {

        SearchCommand sc = null;
        String status = "error";
        String statuteType = null;
        String ecnewold = null;
        String statute_num = null;
        String engl_title = null;
        String engl_keyword = null;
        String pagesize = null;
        //发布日期条件
        String publ_date = null;

        try
        {
            // The flow is the same as in statuteSearch, with two more conditions (the new/old flag
            // and publ_date) and sorting by column_identify.
            sc = SearchCommandFactory.createSearchCommand("CFR_EC_STATUTE");
            XLogger.getLog().trace(getClass().getName(), "statuteSearch(,,,)"," statuteSearch begin");
            
            //法规类型
            if (result.get("statuteType") != null)
            {
                statuteType = (String) result.get("statuteType");
                if (!"all".equals(statuteType))
                {
                  // FG is passed wrapped in single quotes, so the value becomes 'FG'; every other
                  // type except all is passed unchanged.
                  if("FG".equals(statuteType)){
                     sc.setSameStrWhere("SS_CFR_EC_STATUTE.tech_liability", "'" + statuteType +"'");
                  }else{
                     sc.setSameStrWhere("SS_CFR_EC_STATUTE.tech_liability", statuteType);
                  }
                }
            }
            // The new/old filter applies only when statuteType is EC and ecnewold is not ALL in
            // any letter case. If statuteType is absent it stays null and the filter is skipped.
            if (result.get("ecnewold") != null)
            {
                ecnewold = (String)result.get("ecnewold");
                //"新标"和“旧标”的查询条件
                if("EC".equals(statuteType) && !"ALL".equals(ecnewold.toUpperCase())){
                    // Only the exact upper-case OLD sets isnew to |N. Any other value, including
                    // old or NEW, sets it to N; for example, EC with old gives N.
                    if("OLD".equals(ecnewold)){                        
                        sc.setSameStrWhere("SS_CFR_EC_STATUTE.isnew", "|N");
                    }else{                        
                    sc.setSameStrWhere("SS_CFR_EC_STATUTE.isnew", "N");
                    }
                }              
            }
            if (result.get("statute_num") != null)
            {
                statute_num = (String) result.get("statute_num");
                sc.setSameStrWhere("SS_CFR_EC_STATUTE.statute_num",
                        statute_num);
            }
            // 发布日期条件
            if (result.get("publ_date") != null)
            {
                // The publication date is passed as given, without parsing or any check of its
                // format.
                publ_date = (String) result.get("publ_date");
                sc.setSameStrWhere("SS_CFR_EC_STATUTE.publ_date",
                        publ_date);
            }
            if (result.get("engl_title") != null)
            {
                engl_title = (String) result.get("engl_title");
                sc.setSameStrWhere("SS_CFR_EC_STATUTE.engl_title",
                        engl_title);
            }
            if (result.get("engl_keyword") != null)
            {
                engl_keyword = (String) result.get("engl_keyword");
                sc.setSameStrWhere("SS_CFR_EC_STATUTE.engl_keyword",
                        engl_keyword);
            }
            if (result.get("pagesize") != null)
            {
                pagesize = (String) result.get("pagesize");
                request.getSession().setAttribute("iPageSize",pagesize);
            }

            // Unlike statuteSearch, this sort is on column_identify.
            sc.setStrSortsAsce("SS_CFR_EC_STATUTE.column_identify");
            XLogger.getLog().trace(getClass().getName(),"statuteSearch(,,,)","get page param complete");
            request.getSession().setAttribute("SearchCommand", sc);
            XLogger.getLog().trace(getClass().getName(),"statuteSearch(,,,)","function comlete");
            status = "success";
            
        } catch (NullPointerException e)
        {
            return NameException(e, mapping, request,
                    "NullPointerException", "search");
        } 
        catch (Exception e)
        {
            // 捕获数据库异常！
            return handleOtherException(e, mapping, request);
        }

        return mapping.getForward(status);
    }
	
	/********************************************************************************************
	 * 把NullPointerException的输出单独放在这个方法！
	 * 
	 * @param e
	 *            传入捕获错误
	 * @param mapping
	 * @param request
	 * @param ExceptionName
	 *            Exception名字
	 * @param namespace
	 *            IError所要调用的哪个区域
	 * @return
	 * @throws StatusNotDefinedException
	 * @throws PageNotDefinedException
	 ********************************************************************************************/
	private IForward NameException(Exception e, IMapping mapping,
			HttpServletRequest request, String ExceptionName, String namespace)
			throws StatusNotDefinedException, PageNotDefinedException
	{
		// Builds a single error from the given namespace and message key, stores its translation
		// in the session under ERROR and forwards to error. The exception itself is only traced.
		XLogger.getLog().trace(getClass().getName(), "perform(,,,)",
				"SearchAction" + e);
		IError msg = new ErrorImpl(getLocale(), namespace, ExceptionName);
		IErrors errors = new ErrorsImpl();
		errors.add("Error", msg);
		request.getSession().setAttribute("ERROR", translateErrors(errors));
		String status = "error";
		return mapping.getForward(status);
	}

	/*********************************
	 * 捕获其他异常！
	 * 
	 * @param e
	 *            传入捕获错误
	 * @param mapping
	 * @param request
	 * @return
	 * @throws StatusNotDefinedException
	 * @throws PageNotDefinedException
	 ********************************************/
	private IForward handleOtherException(Exception e, IMapping mapping,
			HttpServletRequest request) throws StatusNotDefinedException,
			PageNotDefinedException
	{
		XLogger.getLog().trace(getClass().getName(), "perform(,,,)",
				"SearchAction" + e);
		// Every exception routed here gets the same dbSystemException message from the search
		// namespace, whatever its type.
		IError msg = new ErrorImpl(getLocale(), "search",
				"dbSystemException");
		IErrors errors = new ErrorsImpl();
		errors.add("Error", msg);
		request.getSession().setAttribute("ERROR", translateErrors(errors));
		String status = "error";
		return mapping.getForward(status);
	}

}
