/*
 * Handles statute search requests. perform restores the session locale, takes the validated form
 * data and dispatches on the validation rule id to one of two builders. Each builder turns the
 * present form fields into a SearchCommand for CFR_EC_STATUTE, stores it in the session under
 * "SearchCommand" and returns the "success" forward. Failures become translated errors stored
 * under the session key "ERROR", followed by an error forward, so every result reaches the next
 * page through the session.
 */
package com.cyvario.cnis.cssn.kzjz.kzjzsearch;

import com.cyvario.cnis.cssn.kzjz.search.SearchCommand;
import com.cyvario.cnis.cssn.kzjz.search.SearchCommandFactory;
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
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class StatuteAction extends XBaseAction {

    public IForward perform(IControl servlet, IMapping mapping,
    HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException,StatusNotDefinedException,PageNotDefinedException {

    XLogger.getLog().enter(this.getClass().getName(), "perform(,,,)");

    IForward lForward=null ;
    IError failure = null;
    IErrors errors=null;
    String status = null;

    // The locale must be set before any error is built, because every ErrorImpl below takes
    // this.getLocale().
    this.setLocale((Locale)(request.getSession().getAttribute("locale")));

    errors = new ErrorsImpl();
    try {
    	
        String validateId = mapping.getValidateRule().getValidatorId();
        XLogger.getLog().trace(this.getClass().getName(),
        		"perform(,,,)", "The validateId is " + validateId);

        Map result = this.getValideData().get();
        XLogger.getLog().trace(this.getClass().getName(),
        		"perform(,,,)", " result = " + result);

        request.getSession().setAttribute("locale", this.getLocale());
        // Each of the two recognised rule ids returns the forward built by its builder directly.
        if ( validateId.equals("statuteSearchTrue") ) {
        	  // 高级查询
        	  return statuteSearch(result,mapping,request);
        }else if ( validateId.equals("statuteSearchNew") ) {
      	  // 新的查询
      	  return statuteNewSearchTrue(result,mapping,request);
        }
    }
	catch(RuleNotDefinedException ex){
		// 没有定义规则(规则名寻不到)
		failure = new ErrorImpl(this.getLocale(),"admin","ruleNotDefinedException");
		// Holds the admin-namespace ruleNotDefinedException error built above, which is stored
		// translated under the session key ERROR.
		errors = new ErrorsImpl();
		errors.add("Error",failure);
		XLogger.getLog().throwing(this.getClass().getName(),
		    "perform(,,,)", ex);
		request.getSession().setAttribute("ERROR",translateErrors(errors));
		// The status here is upper-case "ERROR", a different forward name from the lower-case
		// "error" that the helper methods return.
		status = "ERROR";
		lForward=mapping.getForward(status);
    }catch(Exception ex){
      // Any other failure, including one raised before dispatch, ends in the generic
      // dbSystemException error.
      return handleOtherException(ex,mapping,request);
    }
    XLogger.getLog().exit(this.getClass().getName(), "perform(,,,)",lForward.getURL());
    return lForward;
 }

/**
 * 高级查询: 根据条件参数生成查询命令并存放到session
 */
private IForward statuteSearch(Map result,IMapping mapping,
	      HttpServletRequest request)throws Exception{
	    SearchCommand sc=null;
	    String status = "error";
		String statuteType = null;
		String statute_num = null;
		String engl_title = null;
		String engl_keyword = null;
		String pagesize = null;
	 
	    try{
	    	// 创建查询命令对象
	    	sc=SearchCommandFactory.createSearchCommand("CFR_EC_STATUTE");
	    	XLogger.getLog().trace(this.getClass().getName(),
	    			"statuteSearch(,,,)"," statuteSearch begin");
	    	
	    	// 得到传回的条件参数名和条件参数
	    	// 如果法规类型存在则拼查询字符串
	    	if ( result.get("statuteType") != null ){
	    	  // Values are cast to String. A non-string field throws ClassCastException, which the
	    	  // generic catch turns into the dbSystemException error.
	    	  statuteType = (String)result.get("statuteType");
	    	  // "all" means no tech_liability filter. Any other type value becomes a condition on
	    	  // that column.
	    	  if ( !"all".equals(statuteType) ) {
	    	    sc.setSameStrWhere("SS_CFR_EC_STATUTE.tech_liability",statuteType);
	    	  }
	    	}
	    	// 如果法规号存在则拼查询字符串
	    	if ( result.get("statute_num") != null ){
	    	  statute_num = (String)result.get("statute_num");
	    	  // Statute number, English title and keyword each add one setSameStrWhere condition
	    	  // on their own column, using the raw value.
	    	  sc.setSameStrWhere("SS_CFR_EC_STATUTE.statute_num",statute_num);
	    	}
	    	// 如果英文标题存在则拼查询字符串
	    	if ( result.get("engl_title") != null ){
	    	  engl_title = (String)result.get("engl_title");
	    	  sc.setSameStrWhere("SS_CFR_EC_STATUTE.engl_title",engl_title);
	    	}
	    	// 如果英文关键字存在则拼查询字符串
	    	if ( result.get("engl_keyword") != null ){
	    	  engl_keyword = (String)result.get("engl_keyword");
	    	  sc.setSameStrWhere("SS_CFR_EC_STATUTE.engl_keyword",engl_keyword);
	    	}
	    	// 如果页面大小
	    	if ( result.get("pagesize") != null ){
	    	  pagesize = (String)result.get("pagesize");
	    	  // Page size is not part of the query. It goes to the session as iPageSize, still a
	    	  // string.
	    	  request.getSession().setAttribute("iPageSize",pagesize);
	    	}
	    	// 设置排序
	    	sc.setStrSortsAsce("SS_CFR_EC_STATUTE.asc");
	    	XLogger.getLog().trace(this.getClass().getName(),
	    			"statuteSearch(,,,)","get page param complete");
	    	
	    	// 存放搜索条件到session
		    request.getSession().setAttribute("SearchCommand",sc);	    	
    	    XLogger.getLog().trace(this.getClass().getName(),
    	    		"statuteSearch(,,,)","function comlete");
    	    
    	    // This line is reached only when no step threw, so the final return always yields the
    	    // success forward.
    	    status = "success";
	    }catch (NullPointerException ex) {
	    	
	      // A NullPointerException reports the key NullPointerException in namespace search
	      // instead of the generic database error.
	      return NameException(ex,mapping,request,"NullPointerException","search");
	      
		}catch(Exception ex){
			return handleOtherException(ex,mapping,request);
		}
		return mapping.getForward(status);
	  }

	/**
	 *  electron commerce and new law search
	 */
	private IForward statuteNewSearchTrue(Map result,IMapping mapping,
			HttpServletRequest request)throws Exception{
		
	    // sc collects the form conditions. sc1 comes from the two-argument factory call and serves
	    // only a lookup by statute number alone.
	    SearchCommand sc = null, sc1 = null;
	    String status = "error";
		String statuteType = null;
		String ecnewold = null;
		String statute_num = null;
		String engl_title = null;
		String engl_keyword = null;
		String pagesize = null;
		String publ_date = null;

	    try{
	    	// 创建查询命令对象
	    	sc = SearchCommandFactory.createSearchCommand("CFR_EC_STATUTE");
	    	sc1 = SearchCommandFactory.createSearchCommand("CFR_EC_STATUTE","");
	    	// Holds the statute number when engl_keyword is "0". If it is non-empty later, sc1 is
	    	// stored instead of sc.
	    	List list = new ArrayList();
	    	
	    	XLogger.getLog().trace(this.getClass().getName(),
	    			"statuteSearch(,,,)"," statuteSearch begin");
	    	
	    	// 得到传回的条件参数名和条件参数
	    	// 如果法规号存在则拼查询字符串
	    	if ( result.get("engl_keyword") != null ){
	    		// Here engl_keyword acts as a mode switch: only the value "0" lets the statute
	    		// number be collected.
	    		if ( (result.get("engl_keyword").toString()).equals("0") ){
			    	if ( result.get("statute_num") != null){
			    	  statute_num = (String)result.get("statute_num");
			    	  sc.setSameStrWhere("SS_CFR_EC_STATUTE.statute_num",statute_num);
			    	  // add to list
			    	  list.add(statute_num);	    	  
			    	}
			    }
	    	}


	    	// 如果法规类型存在则拼查询字符串
	    	if ( result.get("statuteType") != null ){
	    	  statuteType = (String)result.get("statuteType");
	    	  if ( !"all".equals(statuteType) ) {
	    	    // Type "FG" is wrapped in single quotes, so FG becomes 'FG'. Other types except
	    	    // "all" are passed unchanged.
	    	    if ( "FG".equals(statuteType) ) {
	    	      sc.setSameStrWhere("SS_CFR_EC_STATUTE.tech_liability","'"+statuteType+"'");
	    	    }else{
	    	      sc.setSameStrWhere("SS_CFR_EC_STATUTE.tech_liability",statuteType);
	    	    }
	    	  }
	    	}

	    	// 如果电子商务与新法规类型存在则拼查询字符串
	    	if ( result.get("ecnewold") != null ){
	    	  ecnewold = (String)result.get("ecnewold");
	    	  // The filter applies only when the type is "EC". The ALL test ignores case, so "all"
	    	  // also skips it. With no statuteType field, statuteType is null and this never
	    	  // matches.
	    	  if ( "EC".equals(statuteType ) && !"ALL".equals(ecnewold.toUpperCase()) ) {
	    	    // Exactly "OLD" gives the value "|N". Anything else, for example "NEW", gives "N".
	    	    if ( "OLD".equals(ecnewold) ) {
	    	      sc.setSameStrWhere("SS_CFR_EC_STATUTE.isnew","|N");
	    	    }else{
	    	      sc.setSameStrWhere("SS_CFR_EC_STATUTE.isnew","N");
	    	    } 
	    	  }
	    	}

	    	// 如果英文标题存在则拼查询字符串
	    	if ( result.get("engl_title") != null ){
	    		// A title that arrives as the text "null" is treated as absent.
	    		if ( !(result.get("engl_title").toString()).equals("null") ){
		    	  engl_title = (String)result.get("engl_title");
		    	  // The condition uses the string returned by sc.getA825Mode, not the raw title.
		    	  String tt=sc.getA825Mode(engl_title);
		    	  sc.setSameStrWhere("SS_CFR_EC_STATUTE.engl_title",tt);
	    		}
	    	}
	    	// 如果页面大小
	    	if ( result.get("pagesize") != null ){
	    	  pagesize = (String)result.get("pagesize");
	    	  request.getSession().setAttribute("iPageSize",pagesize);
	    	}

	    	
	    	if ( result.get("engl_keyword") != null){
	    		
	    		  // When engl_keyword is "0" and a statute number was given, sc1 is stored with
	    		  // setRelation(false) and the raw number as its whole where string, and the type,
	    		  // EC and title conditions on sc are dropped. For example, engl_keyword "0",
	    		  // statute_num "123" and statuteType "EC" store sc1 with the where string "123".
	    		  // In every other case sc is stored, sorted by statute_num.
	    		  if ( (result.get("engl_keyword").toString()).equals("0") && !list.isEmpty() ){
	    			sc1.setRelation(false);
	    	    	sc1.setWhereString(list.get(0).toString());
	    	    	// 设置排序
	    	    	sc1.setStrSortsAsce("SS_CFR_EC_STATUTE.statute_num");
	    	    	request.getSession().setAttribute("SearchCommand",sc1);
	    	    	
	    		  	}else{
	    		  	// 设置排序
	    		  		sc.setStrSortsAsce("SS_CFR_EC_STATUTE.statute_num");
	    		  		// 存放搜索条件到session
	    		  		request.getSession().setAttribute("SearchCommand",sc);		  		
	    		  	}
	    		}else{
	    			sc.setStrSortsAsce("SS_CFR_EC_STATUTE.statute_num");
	    			request.getSession().setAttribute("SearchCommand",sc);	    	
	    		}
	    			    	
	    	
	    	XLogger.getLog().trace(this.getClass().getName(),
	    			"statuteSearch(,,,)","get page param complete");
  	    
    	    XLogger.getLog().trace(this.getClass().getName(),
    	    		"statuteSearch(,,,)","function comlete");
    	    status = "success";
	    }catch (NullPointerException ex) {
		      return NameException(ex,mapping,request,"NullPointerException","search");
	    }catch(Exception ex){
		      return handleOtherException(ex,mapping,request);
		}
		return mapping.getForward(status);
	}



	// 空指针异常处理
	  private IForward NameException(Exception e,IMapping mapping,
	        HttpServletRequest request,String ExceptionName,String namespace)
	        throws com.cyvario.xflow.core.exception.StatusNotDefinedException
	        , PageNotDefinedException{
	     XLogger.getLog().trace(this.getClass().getName(),
	     "perform(,,,)", "SearchAction" + e);
	     // Builds one error from the caller's namespace and key, so both builders report
	     // NullPointerException under search.
	     IError failure = new ErrorImpl(this.getLocale(),namespace,ExceptionName);
	     IErrors errors = new ErrorsImpl();
	     errors.add("Error",failure);
	     request.getSession().setAttribute("ERROR",translateErrors(errors));
	     String status = "error";
	     return mapping.getForward(status);
	  }

	  // 其他异常处理
	  private IForward handleOtherException(Exception e,IMapping mapping,
	        HttpServletRequest request)
	        throws com.cyvario.xflow.core.exception.StatusNotDefinedException,
	        com.cyvario.xflow.core.exception.PageNotDefinedException{
	    XLogger.getLog().trace(this.getClass().getName(),
	    "perform(,,,)", "SearchAction" + e);
	    // Every other exception maps to the same key, dbSystemException in namespace search,
	    // whatever its cause; only the trace line keeps the exception text.
	    IError failure = new ErrorImpl(this.getLocale(),"search","dbSystemException");
	    IErrors errors = new ErrorsImpl();
	    errors.add("Error",failure);
	    request.getSession().setAttribute("ERROR",translateErrors(errors));
	    String status = "error";
	    return mapping.getForward(status);
	  }

  }
