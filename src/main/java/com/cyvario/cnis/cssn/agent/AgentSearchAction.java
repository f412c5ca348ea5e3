/*
 * Handles an agent's standard-search form. It checks the session login, works out which
 * tech_liability values the logged-in user may search, turns the validated form fields into
 * conditions and sort settings on a SearchCommand, and stores that command in the session for the
 * next page. perform reads the validated data and dispatches on the validator id, and AgentSearch
 * builds the command. NameException and handleOtherException put a translated error into the
 * session under ERROR and return the error forward. The session attributes locale, admin, user,
 * iPageSize, SearchCommand and ERROR carry state between this action and other pages.
 */
package com.cyvario.cnis.cssn.agent;

import com.cyvario.cnis.cssn.search.search.SearchCommand;
import com.cyvario.cnis.cssn.search.search.SearchCommandFactory;
import com.cyvario.xbean.XLogger;
import com.cyvario.xbean.common.IUser;
import com.cyvario.xflow.core.ErrorImpl;
import com.cyvario.xflow.core.ErrorsImpl;
import com.cyvario.xflow.core.IControl;
import com.cyvario.xflow.core.IErrors;
import com.cyvario.xflow.core.IForward;
import com.cyvario.xflow.core.IMapping;
import com.cyvario.xflow.core.XBaseAction;
import com.cyvario.xflow.core.exception.PageNotDefinedException;
import com.cyvario.xflow.core.exception.RuleNotDefinedException;
import com.cyvario.xflow.core.exception.StatusNotDefinedException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 *描述：     根据经销商给定的参数进行查询操作，获取查询结果传递给转向页面显示，若有异常抛出提示信息
 */
public class AgentSearchAction extends XBaseAction {
   /**
    * 根据经销商代码进行查询，权限验证
    */
    public IForward perform(IControl control, IMapping mapping, HttpServletRequest request, HttpServletResponse response)
                throws IOException ,ServletException
                ,StatusNotDefinedException
                ,PageNotDefinedException {
        final String method_name = "perform(,,,)";
        XLogger.getLog().enter(getClass().getName(),method_name);
        IForward forward = null;
        Map map = null;
        // The session locale is applied before any error is built, so error messages use it. It is
        // written back to the session once the validated data is read.
        this.setLocale((Locale)request.getSession().getAttribute ("locale")) ;
        IErrors errors = new ErrorsImpl();
        try {
           String validateId = mapping.getValidateRule().getValidatorId();
           XLogger.getLog().trace(getClass().getName(),method_name,"The validateId is "+validateId);

           // The map holds the validated form fields, keyed by the names AgentSearch reads, such
           // as db_type, stan_ID, orderby and paixu.
           map = this.getValideData().get();
           XLogger.getLog().trace(getClass().getName(),method_name," result = " + map);
           request.getSession().setAttribute("locale",this.getLocale());
           // Login is checked only after the form data is read and the locale stored, so those
           // steps also run for a session that has lost its user.
           IUser ad=(IUser) (request.getSession().getAttribute("admin"));
           //说明session中已经没有用户信息
           if(ad==null) return mapping.getForward("LOGIN");

           // A null validator id makes equals throw here, and that goes to handleOtherException.
           if(validateId.equals("AgentSearch"))
             return AgentSearch(map,mapping,request);

        } catch (RuleNotDefinedException ex) {
            //异常处理
           ErrorImpl err = new ErrorImpl(getLocale(),"admin","ruleNotDefinedException");
           errors = new ErrorsImpl();
           errors.add("Error",err);
           XLogger.getLog().throwing(getClass().getName(),method_name,ex);
           // This path stores the error and uses the forward named ERROR, while the other error
           // paths in this class use the forward named error.
           request.getSession().setAttribute("ERROR",this.translateErrors(errors)) ;
           forward = mapping.getForward("ERROR");
        }catch(Exception e){
            // Any other exception, including a NullPointerException from the steps above, gets the
            // generic search/dbSystemException error.
            return handleOtherException(e,mapping,request);
        }
        XLogger.getLog().exit(getClass().getName(),method_name,forward.getURL());
        return forward;
     }

    /**
    *查询
    *@return IForward
    */
    private IForward AgentSearch(Map map,IMapping mapping,HttpServletRequest request)throws Exception{
        String forwardname = null;
        SearchCommand pageBean = null;
        AgentStrategyHelp asj=new AgentStrategyHelp();
        String tempStr = null;
        String sortName = null;
        String sortOrder = null;
        String radiobutton = null;
        try
        {
            //取搜索条件
            pageBean= SearchCommandFactory.createSearchCommand("T_N_TRS_STANDARD_WEB");
            int i;
            Map user=(Map) (request.getSession().getAttribute("user"));
            String code = (String)user.get("USERID");
            // The list holds the tech_liability values this user may search, looked up by the
            // USERID entry of the user map in the session. A missing user map makes user.get throw
            // NullPointerException, which goes to NameException.
            ArrayList al = asj.findAllByAgentCode(code);
            StringBuffer sb = new StringBuffer();
            // No allowed values means no privilege: a NoSuchPrivilegeException error is stored,
            // and no search command is saved.
            if(al == null || al.size() == 0)
            {
                ErrorImpl err = new ErrorImpl(getLocale(),"agent","NoSuchPrivilegeException");
                IErrors errors = new ErrorsImpl();
                errors.add("Error",err);
                request.getSession().setAttribute("ERROR",this.translateErrors(errors));
                return  mapping.getForward("error");
            }
            // Quotes each allowed value and joins them with " + ", so ["A","B"] becomes 'A' + 'B',
            // and a single value gives just 'A'.
            for(int j = 0;j<al.size();j++)
            {
                sb.append("'");
                sb.append((String)al.get(j));
                sb.append("'");
                if(j < al.size()-1)
                {
                    sb.append(" + ");
                }
            }
            XLogger.getLog().trace(getClass().getName(),"AgentSearch(,,,)"," AgentSearch begin");
            // A db_type from the form is used on its own only when it is one of the allowed
            // values. When it is missing or not allowed, the joined string of all allowed values
            // is used, so the search never leaves the user's allowed set.
            if(map.get("db_type")!=null && al.contains(map.get("db_type")))
            {
                pageBean.setSameStrWhere("SS_T_D_TRS_STANDARD.tech_liability",(String)map.get("db_type"));
            }else
            {
                pageBean.setSameStrWhere("SS_T_D_TRS_STANDARD.tech_liability",sb.toString());
            }

            if(map.get("radiobutton")!=null){
                radiobutton = (String)map.get("radiobutton");
            }
            // Each form field below that is present adds one condition on its own column, and an
            // absent field adds none.
            if(map.get("stan_ID")!=null){
                i=0;
                pageBean.setSameStrWhere("SS_T_D_TRS_STANDARD.literature_id",(String) map.get("stan_ID"));
            }

            if(map.get("chin_title")!=null){

                pageBean.setSameStrWhere("SS_T_D_TRS_STANDARD.cn_superscription",(String)map.get("chin_title"));
            }

            if(map.get("engl_title")!=null){

                pageBean.setSameStrWhere("SS_T_D_TRS_STANDARD.en_superscription",(String)map.get("engl_title"));
            }

            if(map.get("publ_date")!=null){
                pageBean.setSameStrWhere("SS_T_D_TRS_STANDARD.publ_date",(String)map.get("publ_date"));
            }

            if(map.get("confirm_date")!=null){
                pageBean.setSameStrWhere("SS_T_D_TRS_STANDARD.affirm_date",(String)map.get("confirm_date"));
            }
            if(map.get("chin_typenum")!=null){
                pageBean.setSameStrWhere("SS_T_D_TRS_STANDARD.chn_standard_typenum",(String)map.get("chin_typenum"));
            }

            if(map.get("inter_typenum")!=null){
            	String stan_code = (String) map.get("inter_typenum");
            	// A single trailing semicolon is dropped, so "GB1;GB2;" becomes "GB1;GB2". An
            	// empty string makes substring throw StringIndexOutOfBoundsException, which goes
            	// to handleOtherException.
            	String temp = stan_code.substring(stan_code.length()-1, stan_code.length());
            	if(temp.equals(";")) stan_code = stan_code.substring(0, stan_code.length()-1);
                pageBean.setSameStrWhere("SS_T_D_TRS_STANDARD.in_stan_typenum",stan_code);
            }
            if(map.get("chin_thematic")!=null){

                pageBean.setSameStrWhere("SS_T_D_TRS_STANDARD.cn_thematic",(String)map.get("chin_thematic"));
            }
            if(map.get("engl_thematic")!=null){
                pageBean.setSameStrWhere("SS_T_D_TRS_STANDARD.en_thematic",(String)map.get("engl_thematic"));
            }

            if(map.get("show")!=null){
                tempStr = (String) map.get("show");
                // The page size is kept in the session as the raw string and is not checked here.
                request.getSession().setAttribute("iPageSize",tempStr);
            }

            // paixu must be read before orderby, because the sort block below needs sortOrder
            // already set.
            if(map.get("paixu")!=null){
                sortOrder = (String) map.get("paixu");
            }

            if(map.get("orderby")!=null){
                sortName = (String) map.get("orderby");
                // the column name goes into the sort clause, so only a plain identifier is accepted
                if(sortOrder != null && sortName.matches("\\w+")){
                    if("asc".equals(sortOrder)){
                        pageBean.setStrSortsAsce("SS_T_D_TRS_STANDARD." + sortName);
                    }
                    if("desc".equals(sortOrder)){
                        pageBean.setStrSortsDesc("SS_T_D_TRS_STANDARD." + sortName);
                    }
                }
            }
            XLogger.getLog().trace(getClass().getName(),"AgentSearch(,,,)","get page param complete");

            // The built command reaches the next page through the session. forwardname is set only
            // after this line, so the success forward always means the command was stored.
            request.getSession().setAttribute("SearchCommand",pageBean);
            XLogger.getLog().trace(getClass().getName(),"AgentSearch(,,,)","set comlete");
            forwardname = "success";
        }catch(NullPointerException ne){
            return NameException(ne,mapping,request,"NullPointerException","search");
        }catch(Exception e){
            return handleOtherException(e,mapping,request);
        }

    return mapping.getForward(forwardname);

    }

    /**
    *控制参数异常处理
    *@exception StatusNotDefinedException
    *@return IForward
    */
    private IForward NameException (final Exception e,final IMapping mapping, final HttpServletRequest request,String error ,String condition) throws StatusNotDefinedException,PageNotDefinedException{
            // Builds one error from the given condition and error strings, stores its translation
            // in the session under ERROR and returns the forward named error.
            XLogger.getLog().trace(getClass().getName(),"perform(,,,)","SearchAction"+e);
            ErrorImpl err = new ErrorImpl(getLocale(),condition,error);
            IErrors errors = new ErrorsImpl();
            errors.add("Error",err);
            request.getSession().setAttribute("ERROR",this.translateErrors(errors));
            return  mapping.getForward("error");
    }


    private IForward handleOtherException(final Exception e,final IMapping mapping,final HttpServletRequest request) throws StatusNotDefinedException,PageNotDefinedException{
            XLogger.getLog().trace(getClass().getName(),"perform(,,,)","SearchAction"+e);
            // Every exception that reaches this method gets the same search/dbSystemException
            // error. The exception itself is only traced.
            ErrorImpl err = new ErrorImpl(getLocale(),"search","dbSystemException");
            IErrors errors = new ErrorsImpl();
            errors.add("Error",err);
            request.getSession().setAttribute("ERROR",this.translateErrors(errors));
            return  mapping.getForward("error");
    }

}
