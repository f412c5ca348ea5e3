/*
 * Handles feedback form submissions by picking a handler from the mapping's validator id and
 * reading the field map from getValideData().get(). The id "feedBack" builds a TStandardFeedback
 * stamped with the current time and passes it to FeedBackDelegate. The id "feedbackUserAdd" fills
 * a TFeedback and saves it through TFeedbackDAO. Each handler returns the mapping's forward for
 * "success" or "error". A RuleNotDefinedException puts translated errors in the session under
 * "ERROR" and forwards to "ERROR", and any other exception goes to handleOtherException.
 */
package com.cyvario.cnis.cssn.search.feedback;

import com.cyvario.cnis.cssn.search.feedback.entity.TFeedback;
import com.cyvario.cnis.cssn.search.feedback.entity.TFeedbackDAO;
import com.cyvario.cnis.cssn.search.feedback.entity.TStandardFeedback;
import com.cyvario.cnis.cssn.search.feedback.service.FeedBackDelegate;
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
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class FeedBackAction extends XBaseAction {

	/**
	 * 执行具体的标准验证接口
	 * @param servlet：控制器对象
	 * @param mapping：配置文件影射对象
	 * @param request：http请求
	 * @param response：http应答
	 * @return forward：影射转向
	 * @throws java.io.IOException
	 * @throws javax.servlet.ServletException
	 * @throws StatusNotDefinedException
	 * @throws PageNotDefinedException
	 */
	public IForward perform(IControl servlet, IMapping mapping,
			HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException, StatusNotDefinedException,
			PageNotDefinedException {

		// This entry trace is paired with the exit trace at the end of perform, but the handler
		// branches return directly and so log no exit.
		XLogger.getLog().enter(this.getClass().getName(),
				"perform(,,,)");

		//存放要快速转向的结果对象
		IForward forward = null;

		IError xf_error = null;

		//初始化异常错误信息
		IErrors xf_errors = null;

		//要转向页面的命名
		String status = null;

		//当前Session中的本地语言与客户端相关
		setLocale((Locale) request.getSession().getAttribute("locale"));

		
		xf_errors = new ErrorsImpl();
        try {
		//取得校验器的名字
		String validateId = mapping.getValidateRule().getValidatorId();

		XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
				"The validateId is " + validateId);

		// Both handlers read their inputs from this map by key and cast each value to String.
		Map result = getValideData().get();

		XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
				" result = " + result);

		//重新将Session中本地语言重新设定，可以使用从客户端传递过来的，也可以是从ValidatorData接口中取得的
		request.getSession().setAttribute("locale", getLocale());

		// Matching is exact and case-sensitive. A null validateId throws NullPointerException
		// here, which the generic catch sends to handleOtherException.
		if (validateId.equals("feedBack")) {
			return feedBack(result, mapping, request);
		} else if (validateId.equals("feedbackUserAdd")) {
			return feedbackUserAdd(result, mapping, request);
		}
        } catch (RuleNotDefinedException e) {
            // This path uses the "admin" error key and the upper-case "ERROR" status, unlike the
            // lower-case "error" status used elsewhere.
            xf_error = new ErrorImpl(getLocale(), 
                                     "admin", "ruleNotDefinedException");
            xf_errors = new ErrorsImpl();
            xf_errors.add("Error", xf_error);
            XLogger.getLog().throwing(this.getClass().getName(),"perform(,,,)" ,e);
            request.getSession().setAttribute("ERROR", 
                                              translateErrors(xf_errors));

            status = "ERROR";
            forward = mapping.getForward(status);
        } catch (Exception e) {
		   // Catches exceptions from rule lookup, from the data map or from feedbackUserAdd, such
		   // as a failed save; feedBack catches its own.
		   return handleOtherException(e, mapping, request);
        }
		// Only reached after the RuleNotDefinedException catch or when neither validator id
		// matched.
		XLogger.getLog().exit(this.getClass().getName(),
				"perform(,,,)", forward.getURL());

		return forward;
	}
	
	
	
	
	/**
	 * Copies non-null fields as given, so an empty string is stored as empty, whereas feedBack
	 * turns it into null. Nothing is caught here, so a failed save or cast leaves through
	 * perform's generic catch.
	 */
	private IForward feedbackUserAdd(Map result, IMapping mapping, HttpServletRequest request)
			throws Exception {
		TFeedbackDAO tfdao = new TFeedbackDAO();
		TFeedback mData = new TFeedback();
		String status = "error";
        String writer = null;
        String email =  null;
        String tel = null;
        String mrequest = null;
        String answerType = null;
        XLogger.getLog().trace(this.getClass().getName(),"feedbackUserAdd",
		" feedbackUserAdd begin" );
        
        if(result.get("writer")!=null){
            writer = (String)result.get("writer");
        }
        if(result.get("email")!=null){
            email =  (String)result.get("email");
        }
        if(result.get("tel")!=null){
            tel =  (String)result.get("tel");
        }
        if(result.get("request")!=null){
            mrequest =  (String)result.get("request");
        }
        // The value stored under key anwerType becomes the entity's answerType.
        if(result.get("anwerType")!=null){
            answerType =  (String)result.get("anwerType");
        }
        
        XLogger.getLog().trace(this.getClass().getName(),"feedbackUserAdd",
		"get page param complete" );
        
        mData.setWriter(writer);
        mData.setEmail(email);
        mData.setTel(tel);
        mData.setRequest(mrequest);
        mData.setAnswerType(answerType);
        // save commits in its own transaction and rethrows any RuntimeException after rollback, so
        // "success" is only returned after a commit.
        tfdao.save(mData);
        
        XLogger.getLog().trace(this.getClass().getName(),"feedbackUserAdd",
		"feedbackUserAdd successfully" );
        status = "success";
        mData = null;
        return mapping.getForward(status);
		
	}	

	/**
	 * 执行标准验证的方法
	 * 
	 * @param result
	 *            由客户端传递得到的查询条件
	 * @param mapping
	 *            转向对象
	 * @param request
	 *            http请求
	 * @return forward：影射转向
	 */
	private IForward feedBack(Map result, IMapping mapping,
			HttpServletRequest request) throws Exception {

		String status = null;
		String writer = null;
		String content = null;
		String standard_id = null;
		String a100 = null;
		boolean flag = false;
		TStandardFeedback feedback = new TStandardFeedback();
		// The registration date is taken once, when the method starts, not when the delegate
		// stores the record.
		Calendar cal = Calendar.getInstance();
		Date time = cal.getTime();
        
        
        try {
		// Null and empty inputs both leave the field null: content "" gives setContent(null),
		// while "abc" is passed through.
		if (result.get("writer") != null) {
			if (!"".equals(result.get("writer"))) {
				writer = (String) result.get("writer");
			}
		}
		if (result.get("content") != null) {
			if (!"".equals(result.get("content"))) {
				content = (String) result.get("content");
			}
		}
		if (result.get("standard_id") != null) {
			if (!"".equals(result.get("standard_id"))) {
				standard_id = (String) result.get("standard_id");
			}
		}
		if (result.get("a100") != null) {
			if (!"".equals(result.get("a100"))) {
				a100 = (String) result.get("a100");
			}
		}
		feedback.setLoginname(writer);
		feedback.setContent(content);
		feedback.setStandardId(standard_id);
		feedback.setRegistDate(time);
		feedback.setA100(a100);
		
		
		FeedBackDelegate fbd = new FeedBackDelegate();
		// The delegate's boolean alone picks the forward: true gives "success", false gives
		// "error".
		flag = fbd.FeedBack(feedback);
		
		if (flag) {
			status = "success";
		} else {
			status = "error";
		}
		
		XLogger.getLog().trace(this.getClass().getName(), "feedBack(,,,)",
		"get page param complete");
        XLogger.getLog().trace(this.getClass().getName(), "feedBack(,,,)",
		        "set comlete");
        
        } catch (Exception e) {
            XLogger.getLog().trace(this.getClass().getName(), "feedBack()",
            " feedBack fail"); 
            XLogger.getLog().throwing(this.getClass().getName(), "feedBack" ,e);  
            e.printStackTrace();
            status="error";
        }
        // The status is stored in the session for both outcomes, so the target page can tell
        // success from error.
        request.getSession().setAttribute("status", status);
        return mapping.getForward(status);
	}

	/**
	 * 处理在校验过程中出现的其它的运行方面异常
	 * 
	 * @param e：异常对象
	 * @param mapping：转向对象
	 * @return forward：影射转向
	 * @throws StatusNotDefinedException
	 * @throws PageNotDefinedException
	 */
	private IForward handleOtherException(Exception e,
			IMapping mapping, HttpServletRequest request)
			throws StatusNotDefinedException, PageNotDefinedException {

		XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
				"SearchAction" + e);
		// Every exception type maps to the same "search"/"dbSystemException" error. The exception
		// itself only goes to the trace log, and the forward uses the lower-case "error" status.
		IError error = new ErrorImpl(getLocale(), "search",
				"dbSystemException");
		IErrors errors = new ErrorsImpl();
		errors.add("Error", error);
		request.getSession().setAttribute("ERROR", translateErrors(errors));
		//要转向的页面名称
		String status = "error";
		return mapping.getForward(status);
	}

}
