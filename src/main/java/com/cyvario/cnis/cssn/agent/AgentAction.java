/*
 * Routes validated agent-portal form submissions to handlers that add, modify, check, delete or
 * record payments for distributors (agents) and their employees, and reset an agent
 * administrator's password. perform takes the validator id from the mapping and the validated form
 * map, then hands off to one private handler. Each handler fills data objects from form fields and
 * calls either the TAgentBiz / TAgentPayTrackBiz EJB, looked up through ServiceLocator, or a new
 * AgentOrderDelegate. Most handlers also pass an operate-log record. Each handler returns the
 * forward named "success" or "error". The add, employee-modify and password-reset paths also send
 * an HTML mail through MailHelp. The EJB and delegate fields are instance state that each handler
 * overwrites before use, and the static loginUrl is set on first use.
 */
package com.cyvario.cnis.cssn.agent;

import com.cyvario.cnis.cssn.agent.order.AgentOrderDelegate;
import com.cyvario.cnis.cssn.agent.order.service.TAgent;
import com.cyvario.cnis.cssn.agent.order.service.TAgentDAO;
import com.cyvario.cnis.cssn.agent.order.service.TAgentEmployee;
import com.cyvario.cnis.cssn.agent.order.service.TAgentEmployeeDAO;
import com.cyvario.cnis.cssn.agent.order.service.TAgentOperateLog;
import com.cyvario.cnis.cssn.common.EncryptUtil;
import com.cyvario.cnis.cssn.ejb.agentManager.DuplicateFieldException;
import com.cyvario.cnis.cssn.ejb.agentManager.TAgentBiz;
import com.cyvario.cnis.cssn.ejb.agentManager.TAgentBizHome;
import com.cyvario.cnis.cssn.ejb.agentManager.TAgentData;
import com.cyvario.cnis.cssn.ejb.agentManager.TAgentEmployeeData;
import com.cyvario.cnis.cssn.ejb.agentManager.TAgentOperateLogData;
import com.cyvario.cnis.cssn.ejb.agentPayOperate.TAgentPayTrackBiz;
import com.cyvario.cnis.cssn.ejb.agentPayOperate.TAgentPayTrackBizHome;
import com.cyvario.cnis.cssn.ejb.agentPayOperate.TAgentPayTrackData;
import com.cyvario.xbean.XLogger;
import com.cyvario.xbean.util.CharacterHelp;
import com.cyvario.xbean.util.MailHelp;
import com.cyvario.xbean.util.ejb.ServiceLocator;
import com.cyvario.xbean.util.resource.ResourceManager;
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
import com.cyvario.xflow.coreimpl.RequestData;

import java.io.IOException;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Title: agent端EJB代理类
 * Description: 该类是所有agent端通过EJB的数据操作接口代理类，他起到将WEB层的数据传送到
 *              EJB层或从EJB获取相关数据传送到web上的作用。
 */

public class AgentAction extends XBaseAction {

  /**
   * Employee handlers and agentModify assign a new AgentOrderDelegate here just before calling it,
   * so a value left by an earlier request is never read.
   */
  AgentOrderDelegate delegate = null;
  /**
   * Login page address put into the welcome mails. It stays null until agentAdd or
   * agentEmployeeAdd first needs it. Because it is static, every instance then shares the same
   * value.
   */
  private static String loginUrl = null;

  private ServiceLocator sl = null;
  /**
   * Home and remote of the agent business EJB. agentCheck, agentAdd, agentDelete and passwordReset
   * each look up the home and create a remote on every call. passwordReset sets mAgentBiz back to
   * null when it finishes.
   */
  private TAgentBizHome mAgentBizHome = null;
  private TAgentBiz mAgentBiz = null;

  /**
   * Home and remote of the pay-track EJB. Only addAgentPayTrack sets and uses them, on each call.
   */
  private TAgentPayTrackBizHome mAgentPayTrackBizHome = null;
  private TAgentPayTrackBiz mAgentPayTrackBiz = null;

  /**
   * 处理agent端web页面的各种请求
   *
   * @param aIControl		IControl
   * @param aIMapping		IMapping
   * @param aRequest		HttpServletRequest
   * @param aResponse		HttpServletResponse
   * @return IForward 处理完的前段页面
   * @throws IOException		IO异常
   * @throws ServletException 普通异常
   * @throws StatusNotDefinedException 状态未定义异常
   * @throws PageNotDefinedException   页面未定义异常
   */
  public IForward perform(IControl aIControl, IMapping aIMapping,
                          HttpServletRequest aRequest,
                          HttpServletResponse aResponse)
      throws IOException, ServletException,
      StatusNotDefinedException, PageNotDefinedException {

    // perform chooses a handler only by the validatorId of the mapping's validate rule. Errors it
    // reports itself are stored as the session attribute "ERROR" in translated form.
    XLogger.getLog().enter(this.getClass().getName(), "perform(,,,)");

    IForward lForward = null;
    //用于保存出错信息
    IErrors errors = null;
    String status = null;
    setLocale( (Locale) aRequest.getSession().getAttribute("locale"));
    errors = new ErrorsImpl();

    try {
      //获得合法标识 , 即validateRules中配置的ValidatorId值
      String validateId = aIMapping.getValidateRule().getValidatorId();
      XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
                             "The validateId is " + validateId);
      //获得表单内容
      Map result = this.getValideData().get();

      // result holds the validated form fields as strings. The add, modify and password-reset
      // handlers receive it. The check, delete and pay-track handlers read getValideData() again
      // themselves.
      XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)", " result = " + result);
      aRequest.getSession().setAttribute("locale", this.getLocale());
      // Matching is exact and case-sensitive on the validator id. For example "modifyT_AGENT" goes
      // to agentModify and "modifyT_AGENT_EMPLOYEE" goes to agentEmployeeModify. Each matching
      // branch returns that handler's forward directly.
      if (validateId.equals("addT_AGENT")) {
        return agentAdd(result, aIMapping, aRequest);
      }
      else if (validateId.equals("modifyT_AGENT")) {
        return agentModify(result, aIMapping, aRequest);
      }
      else if (validateId.equals("addT_AGENT_EMPLOYEE")) {
        return agentEmployeeAdd(result, aIMapping, aRequest);
      }
      else if (validateId.equals("modifyT_AGENT_EMPLOYEE")) {
        return agentEmployeeModify(result, aIMapping, aRequest);
      }
      else if (validateId.equals("checkT_AGENT")) {
        // The checkT_ ids, addT_AGENT_PAY_TRACK and the deleteT_ ids call handlers that take no
        // form map, because those handlers need RequestData methods such as popGroup.
        return agentCheck( aIMapping, aRequest);
      }
      else if (validateId.equals("checkT_AGENT_EMPLOYEE")) {
        return agentEmployeeCheck( aIMapping, aRequest);
      }
      else if (validateId.equals("addT_AGENT_PAY_TRACK")) {
        return addAgentPayTrack( aIMapping, aRequest);
      }
      else if (validateId.equals("deleteT_AGENT")) {
        return agentDelete( aIMapping, aRequest);
      }
      else if (validateId.equals("deleteT_AGENT_EMPLOYEE")) {
        return agentEmployeeDelete( aIMapping, aRequest);
      }
      else if (validateId.equals("passwordResetT_AGENT")) {
        return passwordReset(result, aIMapping, aRequest);
      }

    }
    catch (RuleNotDefinedException rnde) { //不存在验证规则

      // A missing validate rule is reported under the "admin" namespace with key
      // "ruleNotDefinedException". This branch forwards to the status "ERROR" in upper case, while
      // the handlers use lower-case "error".
      IError failure = new ErrorImpl(getLocale(), "admin",
    		  "ruleNotDefinedException");
      errors = new ErrorsImpl();
      errors.add("Error", failure);

      XLogger.getLog().
          throwing(this.getClass().getName(), "perform(,,,)", rnde);
      aRequest.getSession().setAttribute("ERROR", translateErrors(errors));
      status = "ERROR";
      lForward = aIMapping.getForward(status);
    }
    catch (Exception e) //不能预知的错误
    {
      // Any other exception from a handler or from reading the rule is turned into the
      // "dbSystemException" message by handleOtherException, with forward "error".
      return handleOtherException(e, aIMapping, aRequest);

    }
    // Here lForward holds the forward set in the rule-not-defined branch, because every matched
    // handler branch has already returned.
    XLogger.getLog().exit(this.getClass().getName(), "perform(,,,)", lForward.getURL());
    return lForward;
  }

  /**
	 * 将客户端数据修改到数据库 数据首先放到DATAHOLDER中进行传递
	 *
	 * @param aIMapping		IMapping
	 * @param aRequest		HttpServletRequest
	 * @return IForward 处理完的前段页面
	 * @throws Exception
	 */
	private IForward agentCheck(IMapping aIMapping,
			HttpServletRequest aRequest) throws Exception {

		// Bulk status change or deletion of agents. The form fields are status (parsed as an int,
		// default 0 when absent or empty), buttonType and loginName (the operator written to the
		// log).
		RequestData rd = this.getValideData();
		Vector vec=new Vector();
		Long id=null;
		   String status = null;
		   String type=null;
		   int statu=0;
		   String loginName = null;

		   if(rd.get("status")!=null&&!rd.get("status").equals("")){
		      statu = Integer.parseInt(rd.get("status"));
		   }
		   if(rd.get("buttonType")!=null){
		    type=rd.get("buttonType");
		   }

		  if(rd.get("loginName")!=null){
		        loginName = rd.get("loginName");
		  }

		//获取参数
		String col[][]=rd.popGroup(new String [] { "id","a" });
    // popGroup returns one row per repeated group with columns [id, a]. A row is taken only when
    // its second column is non-blank. When a selected row has a blank id, the id from the previous
    // selected row is added again. Example: rows {"5","x"}, {"","x"}, {"7",""} give vec = [5, 5],
    // and the third row is skipped.
    for(int i=0;i<col.length;i++){
      if(col[i][1]!=null&&!col[i][1].trim().equals("")){
  		    if(col[i][0]!=null&&!col[i][0].trim().equals("")){
  		       id=new Long(col[i][0]);
  		    }
  		    vec.add(id);
      }
    }

    // The log record is the EJB data class TAgentOperateLogData, with no date set here. The EJB
    // receives it together with the id list.
    TAgentOperateLogData aData
    = new TAgentOperateLogData();
    aData.setOperator(loginName);
    aData.setOpType("checkStatus");

    try {

      mAgentBizHome = (TAgentBizHome) ServiceLocator.getInstance().
                        getHome("TAgentBiz", TAgentBizHome.class);

      mAgentBiz = mAgentBizHome.create();
      // buttonType "2" and "3" make the same updateAgentStatus call with the parsed status, and
      // "1" deletes the selected agents. Any other value changes nothing and still yields
      // "success". If buttonType is absent, type is null and the equals call throws inside the
      // try, which gives "error".
      if(type.equals("2")){
         mAgentBiz.updateAgentStatus(vec,statu,aData);
      }
      if(type.equals("3")){
        mAgentBiz.updateAgentStatus(vec,statu,aData);
      }
      if(type.equals("1")){
         mAgentBiz.deleteAgents(vec,aData);
      }
      status = "success";
     }catch(Exception e){
        XLogger.getLog().trace(this.getClass().getName(), "addAgent()",
                               " addAgent complete fail");
        XLogger.getLog().throwing(this.getClass().getName(), "agent", e);
        status = "error";
     }

      // The forward status is "success" only when the EJB lookup, create and chosen call all
      // complete. Any exception logs and gives "error".
      return aIMapping.getForward(status);

}

/**
 * Records one payment for an agent through the pay-track EJB. Only non-empty form fields are
 * copied into the data object.
 */
private IForward addAgentPayTrack(IMapping aIMapping,
		HttpServletRequest aRequest) throws Exception {

RequestData rd = this.getValideData();

String agentId=null;
String agentCode=null;
String agentName=null;
String fund=null;
String operator=null;
String checkNo = null;
String invoiceNo = null;
String payMode = null;
String status = null;

TAgentPayTrackData aData = new TAgentPayTrackData();

//获取参数
if(rd.get("agentId")!=null&&!rd.get("agentId").equals("")){
  agentId=rd.get("agentId");
  // agentId and payMode are parsed with new Long and fund with Float.valueOf. A non-numeric value
  // throws here, before the try, so the exception reaches perform and ends in
  // handleOtherException.
  aData.setAgentId(new Long(agentId));
}

if(rd.get("agentCode")!=null&&!rd.get("agentCode").equals("")){
  agentCode=rd.get("agentCode");
  aData.setAgentCode(agentCode);
}
if(rd.get("agentName")!=null&&!rd.get("agentName").equals("")){
  agentName=rd.get("agentName");
  aData.setAgentName(agentName);
}
if(rd.get("operator")!=null&&!rd.get("operator").equals("")){
  operator=rd.get("operator");
  aData.setOperator(operator);
}
if(rd.get("checkNo")!=null&&!rd.get("checkNo").equals("")){
  checkNo=rd.get("checkNo");
  aData.setCheckNo(checkNo);
}
if(rd.get("invoiceNo")!=null&&!rd.get("invoiceNo").equals("")){
  invoiceNo=rd.get("invoiceNo");
  aData.setInvoiceNo(invoiceNo);
}
if(rd.get("payMode")!=null&&!rd.get("payMode").equals("")){
  payMode=rd.get("payMode");
  aData.setPayMode(new Long(payMode));
}
if(rd.get("fund")!=null&&!rd.get("fund").equals("")){
  fund=rd.get("fund");
  aData.setFund(Float.valueOf(fund));
}

// Every new payment record gets the current time as its fund date and a fund status of 0, whatever
// the form sent.
aData.setFundDate(new Timestamp(System.currentTimeMillis()));
aData.setFundStatus(new Long(0));

try {

  mAgentPayTrackBizHome = (TAgentPayTrackBizHome) ServiceLocator.getInstance().
                    getHome("TAgentPayTrackBiz", TAgentPayTrackBizHome.class);

  mAgentPayTrackBiz = mAgentPayTrackBizHome.create();
  if(aData != null){
  mAgentPayTrackBiz.addPayTrack(aData);
  XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
                         "addAgent successfully");
  }

  // "success" is set only after addPayTrack returns. A lookup, create or add failure is logged and
  // forwards "error".
  status = "success";
} catch (Exception e) {
  XLogger.getLog().trace(this.getClass().getName(), "addAgent()",
                         " addAgent complete fail");
  XLogger.getLog().throwing(this.getClass().getName(), "agent", e);
  status = "error";
}

  return aIMapping.getForward(status);

}

  /**
   * Same selection rules as agentCheck, but for agent employees. The work goes through
   * AgentOrderDelegate instead of the EJB.
   */
  private IForward agentEmployeeCheck(IMapping aIMapping,
			HttpServletRequest aRequest) throws Exception {

		RequestData rd = this.getValideData();
		Vector vec=new Vector();
		Long id=null;
		   String status = null;
		   int statu = 0;
		   String type=null;
		   String loginName = null;

		   if(rd.get("status")!=null&&!rd.get("status").equals("")){
		      statu = Integer.parseInt(rd.get("status"));
		   }
		   if(rd.get("buttonType")!=null){
		    type=rd.get("buttonType");
		   }
		   if(rd.get("loginName")!=null){
		        loginName = rd.get("loginName");
		  }

		//获取参数
		String col[][]=rd.popGroup(new String [] { "id","a" });
    for(int i=0;i<col.length;i++){
      if(col[i][1]!=null&&!col[i][1].trim().equals("")){
  		    if(col[i][0]!=null&&!col[i][0].trim().equals("")){
  		       id=new Long(col[i][0]);
  		    }
  		    vec.add(id);
      }
    }

    // The delegate takes the service-layer TAgentOperateLog, which needs an explicit opDate. The
    // EJB handlers use TAgentOperateLogData without setting a date.
    Timestamp systemDate = new Timestamp(System.currentTimeMillis());

    TAgentOperateLog aData
    = new TAgentOperateLog();
    aData.setOperator(loginName);
    aData.setOpType("checkStatus");
    aData.setOpDate(systemDate);

    try {
      delegate = new AgentOrderDelegate();
      // buttonType "2" or "3" updates the selected employees' status, and "1" deletes all of them
      // in one deleteEmployee call with the Vector. A missing buttonType throws inside the try and
      // yields "error".
      if(type.equals("2")){
         delegate.updateEmployeesStatus(vec,statu,aData);
      }
      if(type.equals("3")){
         delegate.updateEmployeesStatus(vec,statu,aData);
      }
      if(type.equals("1")){
         delegate.deleteEmployee(vec,aData);
      }

      status = "success";
     }catch(Exception e){
        XLogger.getLog().trace(this.getClass().getName(), "addAgent()",
                               " addAgent complete fail");
        XLogger.getLog().throwing(this.getClass().getName(), "agent", e);
        status = "error";
     }

      return aIMapping.getForward(status);


}

  /**新增分销商*/
	/**
	 * 将客户端数据插入到数据库
	 *
	 * @param result
	 *            Map
	 * @param aIMapping
	 *            IMapping
	 * @param aRequest
	 *            HttpServletRequest
	 * @return IForward 处理完的前段页面
	 * @throws Exception
	 * @throws DuplicateFieldException
	 */
  private IForward agentAdd(Map result, IMapping aIMapping,
			HttpServletRequest aRequest) throws Exception, DuplicateFieldException {

		// Creates a new agent and its manager employee in one addAgent call, then mails the
		// manager's login details. The agent fields and the employee (the fields ending in P, plus
		// userId, password and name) come from the same form map.
		TAgentData aAgentData = null;
		TAgentEmployeeData aAgentEmployeeData = null;

		// 与客户数据内容
		String agentCode = null;
		String agentName = null;
		String address = null;
		String telephone = null;
		String mobile = null;
		String email = null;
		String postCode = null;
		String advancePayment = null;
		String maxOverdraft = null;
		String zone = null;
		String rebate = null;
		String agreementId = null;
		String logo = null;
		String register = null;
		String userId = null;
		String password = null;
		String emailP = null;
		String telP = null;
		String name = null;
		String addressP = null;
		String isManager = null;

		String status = null;

		try {
			XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
					"agentAdd begin");
			// The EJB remote is created before any field is read. A lookup or create failure
			// therefore skips all parsing and falls into the generic catch with "error".
			mAgentBizHome = (TAgentBizHome) ServiceLocator.getInstance().getHome(
					"TAgentBiz", TAgentBizHome.class);

			// A null home is only logged here. The create call on the next line then throws, and
			// the generic catch turns that into "error".
			if (mAgentBizHome == null) {
				XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
						"remote interface not found!");
			}
			mAgentBiz = mAgentBizHome.create();

			aAgentData = new TAgentData();
			aAgentEmployeeData = new TAgentEmployeeData();

			// 获取页面提交的客户信息
			if (result.get("agentCode") != null) {
				agentCode = (String) result.get("agentCode");
				aAgentData.setAgentCode(agentCode);
			}

			if (result.get("agentName") != null) {
				agentName = (String) result.get("agentName");
				aAgentData.setAgentName(agentName);
			}

			if (result.get("address") != null) {
				address = (String) result.get("address");
				aAgentData.setAddress(address);
			}

			if (result.get("telephone") != null) {
				telephone = (String) result.get("telephone");
				aAgentData.setTelephone(telephone);
			}

			if (result.get("mobile") != null) {
				mobile = (String) result.get("mobile");
				aAgentData.setMobile(mobile);
			}

			if (result.get("email") != null) {
				email = (String) result.get("email");
				aAgentData.setEmail(email);
			}

			if (result.get("postCode") != null) {
				postCode = (String) result.get("postCode");
				aAgentData.setPostCode(postCode);
			}

			if (result.get("advancePayment") != null) {
				advancePayment = (String) result.get("advancePayment");
				aAgentData.setAdvancePayment(Float.valueOf(advancePayment));
				aAgentData.setBalance(Float.valueOf(advancePayment));
			}

			if (result.get("maxOverdraft") != null) {
				maxOverdraft = (String) result.get("maxOverdraft");
				aAgentData.setMaxOverdraft(Float.valueOf(maxOverdraft));
			}

			if (result.get("zone") != null) {
				zone = (String) result.get("zone");
				aAgentData.setZone(zone);
			}

			if (result.get("rebate") != null) {
				rebate = (String) result.get("rebate");
				// rebate and maxOverdraft go through Float.valueOf and agreementId through new
				// Long. Bad numbers throw inside the try and end as "error" with no session
				// message.
				aAgentData.setRebate(Float.valueOf(rebate));
			}

			if (result.get("agreementId") != null) {
				agreementId = (String) result.get("agreementId");
				aAgentData.setAgreementId(new Long(agreementId));
			}

			if (result.get("logo") != null) {
				logo = (String) result.get("logo");
				aAgentData.setLogo(logo);
			}

			if (result.get("register") != null) {
				register = (String) result.get("register");
				aAgentData.setRegister(register);
			}

			// One timestamp is shared by the agent and its manager employee, so both get the same
			// registration date.
			Timestamp systemDate = new Timestamp(System.currentTimeMillis());

			aAgentData.setRegDate(systemDate);
			// New agents start with status 1 and a fixed service-scope text. The manager employee
			// below gets the same status and scope.
			aAgentData.setStatus(new Long("1"));
			aAgentData.setOpScope("ASTM分销服务");
			if (advancePayment == null) {
				aAgentData.setBalance(Float.valueOf("0"));
			}
      // 管理员权限设置

			if (result.get("userId") != null) {
				userId = (String) result.get("userId");
				aAgentEmployeeData.setUserId(userId);
			}
			if (result.get("password") != null) {
				password = (String) result.get("password");
			}
			// Only a non-empty password is encrypted with EncryptUtil and stored. The plain text
			// stays in the local variable because the welcome mail quotes it.
			if (password != null && !password.equals("")) {
				aAgentEmployeeData.setPassword(EncryptUtil.Encrypt(password.
						getBytes()));
			}
			if (result.get("emailP") != null) {
				emailP = (String) result.get("emailP");
				aAgentEmployeeData.setEmail(emailP);
			}
			if (result.get("telP") != null) {
				telP = (String) result.get("telP");
				aAgentEmployeeData.setTelephone(telP);
			}
			if (result.get("name") != null) {
				name = (String) result.get("name");
				aAgentEmployeeData.setUserName(name);
			}
			if (result.get("addressP") != null) {
				addressP = (String) result.get("addressP");
				aAgentEmployeeData.setAddress(addressP);
			}
			// The employee's agentId is the constant 1 when it leaves this method. addAgent
			// receives agent, employee and log together and returns the new employee id.
			aAgentEmployeeData.setAgentId(new Long("1"));//客户id
			aAgentEmployeeData.setRegDate(systemDate);
			aAgentEmployeeData.setStatus(new Long("1"));
			aAgentEmployeeData.setOpScope("ASTM分销服务"); //权限
			// isManager 1 marks this employee as the agent's manager. passwordReset later looks up
			// this row by the agent id with isManager 1.
			aAgentEmployeeData.setIsManager(new Long("1"));//经理权限

			// The log records the register field as operator and names the new agent in the
			// operation text, with type "add".
			TAgentOperateLogData aData = new TAgentOperateLogData();
			aData.setOperator(register); // 操作人
			aData.setOperated("添加 " + agentName + " 分销商信息"); // 操作内容
			aData.setOpType("add"); // 操作类型

			if (aAgentData != null) {
				 // The employee id returned by addAgent is kept in the session attribute
				 // "employeeId" for later pages.
				 Long employeeId = mAgentBiz.addAgent(aAgentData,aAgentEmployeeData,aData);
				 aRequest.getSession().setAttribute("employeeId",employeeId);
			     XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
			                            "addAgent successfully");
			}

				// The mail is built only after addAgent returns, so a failed insert sends nothing.
				// A mail failure after a successful insert still reaches the generic catch and
				// forwards "error".
				StringBuffer mailMsg = new StringBuffer();
				ResourceManager resourceManager = null;
			    resourceManager = ResourceManager.newInstance();
			    java.util.ResourceBundle mResourceBundle = resourceManager.getResourceBundle(
			        super.getLocale());
			    // First use fills the shared static login address. Later calls, including those
			    // from agentEmployeeAdd, reuse it.
			    if(loginUrl == null){
                   loginUrl = new String("http://www.agent-portal.example/pages/agent/common/AgentLogin.jsp");
			    }

				mailMsg.append("<html>");
				mailMsg.append("<body>");
				// The HTML body inserts the manager's name, the login link, the user id and the
				// plain password. MailHelp sends it with the gb2312 charset.
				mailMsg.append(name+"&nbsp;&nbsp;（先生/女士）：您好！<br>");
				mailMsg.append("&nbsp;&nbsp;&nbsp;&nbsp;祝贺您成为中国标准化研究院ASTM标准服务分中心管理员。<br><br>");
				mailMsg.append("&nbsp;&nbsp;&nbsp;&nbsp;我是中国标准服务网的ASTM标准服务管理员，以下是ASTM标准服务的使用方法，<br>希望我的解释能让您对ASTM标准服务系统的使用有个大致的了解。<br><br>");
				mailMsg.append("&nbsp;&nbsp;&nbsp;&nbsp;首先，您可以通过下面的地址访问ASTM标准服务分中心系统的主页面<br>");
				mailMsg.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"<a href="+loginUrl+">"+loginUrl+"</a><br>");
				mailMsg.append("&nbsp;&nbsp;&nbsp;&nbsp;您可以通过将此链接添加到浏览器的收藏夹来避免记录和重复输入。<br><br>");
				mailMsg.append("&nbsp;&nbsp;&nbsp;&nbsp;您的初始用户信息如下：<br><br>");
				mailMsg.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;您的用户代码是"+userId+"<br>");
				mailMsg.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;口&nbsp;&nbsp;&nbsp;&nbsp;令是"+password+"<br><br>");
				mailMsg.append("&nbsp;&nbsp;&nbsp;&nbsp;登录后您可以修改口令但不能修改用户代码，如果更改口令后请务必记下更改后的口令。<br><br>");
				mailMsg.append("&nbsp;&nbsp;&nbsp;&nbsp;使用ASTM标准服务分中心系统,如有任何问题,请与中国标准化研究院标准馆王明联系。<br>");
				mailMsg.append("&nbsp;&nbsp;&nbsp;&nbsp;TEL:010-00000000&nbsp;&nbsp;&nbsp;&nbsp;FAX:01000000000<br>");
				mailMsg.append("&nbsp;&nbsp;&nbsp;&nbsp;E-MAIL:  <a href=\"mailto:support@agent-portal.example\">support@agent-portal.example</a><br><br>");
				mailMsg.append("&nbsp;&nbsp;&nbsp;&nbsp;最后祝您工作愉快！<br><br>");
				mailMsg.append("&nbsp;&nbsp;&nbsp;&nbsp;中国标准服务网");
				mailMsg.append("</body>");
				mailMsg.append("</html>");

				// The recipient is the manager's e-mail (emailP), not the agent's email field.
				MailHelp.mailToOne(emailP, mailMsg.toString(),
						                       "ASTM标准服务分中心管理员帐号开通","gb2312");

				status = "success";
				agentCode = null;// 与客户数据内容
				agentName = null;
				address = null;
				telephone = null;
				mobile = null;
				email = null;
				postCode = null;
				advancePayment = null;
				maxOverdraft = null;
				zone = null;
				rebate = null;
				agreementId = null;
				logo = null;
				register = null;
				userId = null;
				password = null;
				emailP = null;
				telP = null;
				name = null;
				addressP = null;

			} catch (DuplicateFieldException e) {
				// A DuplicateFieldException from addAgent becomes the "ExistException" message in
				// the "agent" namespace, stored in the session so the page can show it. The catch
				// returns at once with "error".
				IError failure = new ErrorImpl(getLocale(), "agent",
						"ExistException");
				IErrors errors = new ErrorsImpl();
				errors.add("Error", failure);
				aRequest.getSession().setAttribute("ERROR", translateErrors(errors));
				status = "error";
				return aIMapping.getForward(status);// 该名称存在

			} catch (Exception e) {
				XLogger.getLog().trace(this.getClass().getName(), "addAgent()",
						" addAgent complete fail");
				XLogger.getLog().throwing(this.getClass().getName(), "agent", e);
				status = "error";
			}

			return aIMapping.getForward(status);

		}


  /**新增分销商工作人员*/
	/**
	 * 将客户端数据插入到数据库
	 *
	 * @param result
	 *            Map
	 * @param aIMapping
	 *            IMapping
	 * @param aRequest
	 *            HttpServletRequest
	 * @return IForward 处理完的前段页面
	 * @throws Exception
	 * @throws DuplicateFieldException
	 */
  private IForward agentEmployeeAdd(Map result, IMapping aIMapping,
			HttpServletRequest aRequest) throws Exception, DuplicateFieldException {

		// Adds an ordinary employee to an existing agent through AgentOrderDelegate, then mails
		// the employee a welcome that names the agent's manager as contact.
		TAgentEmployee aAgentEmployeeData = null;

		// 与客户数据内容
		String name = null;
		String userId = null;
		String password = null;
		String emailP = null;
		String telP = null;
		String addressP = null;
		String agentId = null;
		String loginName = null;
		String status = null;

		try {
			XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
					"agentEmployeeAdd begin");

			delegate = new AgentOrderDelegate();
			aAgentEmployeeData = new TAgentEmployee();

			if (result.get("name") != null) {
				name = (String) result.get("name");
				aAgentEmployeeData.setUserName(name);
			}
			 Timestamp systemDate = new Timestamp(System.currentTimeMillis());
			if (result.get("addressP") != null) {
				addressP = (String) result.get("addressP");
				aAgentEmployeeData.setAddress(addressP);
			}
			if (result.get("userId") != null) {
				userId = (String) result.get("userId");
				aAgentEmployeeData.setUserId(userId);
			}
			if (result.get("password") != null) {
				password = (String) result.get("password");
			}
			// As in agentAdd, the stored password is encrypted, but the plain submitted value is
			// kept for the mail.
			if (password != null && !password.equals("")) {
				aAgentEmployeeData.setPassword(EncryptUtil.Encrypt(password.
						getBytes()));
			}
			if (result.get("emailP") != null) {
				emailP = (String) result.get("emailP");
				aAgentEmployeeData.setEmail(emailP);
			}
			if (result.get("telP") != null) {
				telP = (String) result.get("telP");
				aAgentEmployeeData.setTelephone(telP);
			}
			if (result.get("agentId") != null) {
				agentId = (String) result.get("agentId");
				// The agentId string is parsed for the employee record and also passed as is to
				// findAgentManager below.
				aAgentEmployeeData.setAgentId(new Long(agentId));
			}
			if (result.get("loginName") != null) {
				loginName = (String) result.get("loginName");
			}
			aAgentEmployeeData.setRegDate(systemDate);
			aAgentEmployeeData.setStatus(new Long("1"));
			aAgentEmployeeData.setOpScope("ASTM分销服务"); //权限
			// isManager 0 marks a non-manager employee. This is the difference from the manager
			// that agentAdd creates.
			aAgentEmployeeData.setIsManager(new Long("0"));//经理权限

			TAgentOperateLog aData = new TAgentOperateLog();
			aData.setOperator(loginName); // 操作人
			aData.setOperated("管理员添加 " + name + " 工作人员信息"); // 操作内容
			aData.setOpType("add"); // 操作类型
			aData.setOpDate(systemDate);

			// The manager row is read by column position: column 3 is used as the name and column
			// 5 as the e-mail, each blank when SQL null. If no row is found, both stay null, and
			// string concatenation puts the text "null" into the mail.
			AgentHelp aAgentHelp = new AgentHelp();
			ResultSet rst = aAgentHelp.findAgentManager(agentId);
			String adminName = null;
			String adminEmail = null;
			if(rst.next()){
				adminName = (rst.getObject(3)==null)?"":rst.getObject(3).toString();
				adminEmail = (rst.getObject(5)==null)?"":rst.getObject(5).toString();
			}
			aAgentHelp = null;
			rst = null;

			if (aAgentEmployeeData != null) {
				 // A DuplicateFieldException thrown here goes to the first catch, which shows
				 // "ExistException". In that case no mail is sent.
				 delegate.addEmployee(aAgentEmployeeData,aData);
			     XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
			                            "agentEmployeeAdd successfully");
			}

				StringBuffer mailMsg = new StringBuffer();
				ResourceManager resourceManager = null;
			    resourceManager = ResourceManager.newInstance();
			    java.util.ResourceBundle mResourceBundle = resourceManager.getResourceBundle(
			        super.getLocale());
			    if(loginUrl==null){
                   loginUrl = new String("http://www.agent-portal.example/pages/agent/common/AgentLogin.jsp");
			    }

				mailMsg.append("<html>");
				mailMsg.append("<body>");
				mailMsg.append(name+"（先生/女士）：您好！<br>");
				mailMsg.append("&nbsp;&nbsp;&nbsp;&nbsp;祝贺您成为中国标准化研究院ASTM标准服务分中心工作人员。<br><br>");
				mailMsg.append("&nbsp;&nbsp;&nbsp;&nbsp;我是中国标准服务网的ASTM标准服务管理员，以下是ASTM标准服务的使用方法，<br>");
				mailMsg.append("希望我的解释能让您对ASTM标准服务系统的使用有个大致的了解。<br><br>");
				mailMsg.append("&nbsp;&nbsp;&nbsp;&nbsp;首先，您可以通过下面的地址访问ASTM标准服务分中心系统的主页面<br>");
				mailMsg.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"+"<a href="+loginUrl+">"+loginUrl+"</a><br>");
				mailMsg.append("&nbsp;&nbsp;&nbsp;&nbsp;您可以通过将此链接添加到浏览器的收藏夹来避免记录和重复输入。<br><br>");
				mailMsg.append("&nbsp;&nbsp;&nbsp;&nbsp;您的初始用户信息如下：<br><br>");
				mailMsg.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;您的用户代码是"+userId+"<br>");
				mailMsg.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;口&nbsp;&nbsp;&nbsp;&nbsp;令是"+password+"<br><br>");
				mailMsg.append("&nbsp;&nbsp;&nbsp;&nbsp;登录后您可以修改口令但不能修改用户代码，如果更改口令后请务必记下更改后的口令。<br><br>");
				mailMsg.append("&nbsp;&nbsp;&nbsp;&nbsp;使用ASTM标准服务分中心系统,如有任何问题,请与贵单位管理员");
			    mailMsg.append("<a href=\"mailto:"+adminEmail+"\">"+adminName+"</a>联系<br><br>");
				mailMsg.append("&nbsp;&nbsp;&nbsp;&nbsp;最后祝您工作愉快！<br><br>");
				mailMsg.append("&nbsp;&nbsp;&nbsp;&nbsp;中国标准服务网");
				mailMsg.append("</body>");
				mailMsg.append("</html>");

				// The welcome mail is sent to the new employee's own address (emailP) with the
				// gb2312 charset.
				MailHelp.mailToOne(emailP, mailMsg.toString(),
						                   "ASTM标准服务分中心工作人员帐号开通","gb2312");

				status = "success";
				name = null;
				addressP = null;
			    userId = null;
			    password = null;
			    emailP = null;
			    telP = null;
			    agentId = null;
			    loginName = null;

			} catch (DuplicateFieldException e) {
				IError failure = new ErrorImpl(getLocale(), "agent",
						"ExistException");
				IErrors errors = new ErrorsImpl();
				errors.add("Error", failure);
				aRequest.getSession().setAttribute("ERROR", translateErrors(errors));
				status = "error";
				return aIMapping.getForward(status);// 该数据已存在

			} catch (Exception e) {
				XLogger.getLog().trace(this.getClass().getName(), "agentEmployeeAdd()",
						" agentEmployeeAdd complete fail");
				XLogger.getLog().throwing(this.getClass().getName(), "agent", e);
				status = "error";
			}

			return aIMapping.getForward(status);

		}


  /**修改分销商工作人员*/
	/**
	 * 将客户端数据修改到数据库
	 *
	 * @param result
	 *            Map
	 * @param aIMapping
	 *            IMapping
	 * @param aRequest
	 *            HttpServletRequest
	 * @return IForward 处理完的前段页面
	 * @throws Exception
	 * @throws DuplicateFieldException
	 */
  private IForward agentEmployeeModify(Map result, IMapping aIMapping,
			HttpServletRequest aRequest) throws Exception, DuplicateFieldException {

		// Updates an existing employee. The record is loaded by id, the submitted fields are
		// overlaid on it, it is saved through the delegate, and the employee is told by mail.
		TAgentEmployee aAgentEmployeeData = null;
		TAgentEmployeeDAO dao=new TAgentEmployeeDAO();

		// 与客户数据内容
		String name = null;
		String userId = null;
		String password = null;
		String emailP = null;
		String telP = null;
		String addressP = null;
		String id = null;
		String loginName = null;
		String status = null;

		try {
			XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
					"agentEmployeeAdd begin");

			if (result.get("id") != null) {
				id = (String) result.get("id");
			}
			// The stored record is fetched first, so fields absent from the form keep their saved
			// values. If the form has no id, aAgentEmployeeData stays null, the first setter
			// throws, and the result is "error".
			if(id!=null){
			aAgentEmployeeData = dao.findById(new Long(id));
			}

			if (result.get("name") != null) {
				name = (String) result.get("name");
				aAgentEmployeeData.setUserName(name);
			}

			if (result.get("addressP") != null) {
				addressP = (String) result.get("addressP");
				aAgentEmployeeData.setAddress(addressP);
			}
			if (result.get("userId") != null) {
				userId = (String) result.get("userId");
				aAgentEmployeeData.setUserId(userId);
			}

			// A new password is read only from "newPassword". When that is absent or empty, the
			// stored encrypted password is left unchanged.
			if (result.get("newPassword") != null) {
				password = (String) result.get("newPassword");
			}
			if (password != null && !password.equals("") && !password.equals(null)) {
				aAgentEmployeeData.setPassword(EncryptUtil.Encrypt(password.
						getBytes()));
			}
			if (result.get("emailP") != null) {
				emailP = (String) result.get("emailP");
				aAgentEmployeeData.setEmail(emailP);
			}
			if (result.get("telP") != null) {
				telP = (String) result.get("telP");
				aAgentEmployeeData.setTelephone(telP);
			}

			if (result.get("loginName") != null) {
				loginName = (String) result.get("loginName");
			}

			TAgentOperateLog aData = new TAgentOperateLog();
			aData.setOperator(loginName); // 操作人
			aData.setOperated("修改 " + name + " 信息"); // 操作内容
			aData.setOpType("modify"); // 操作类型
			// This log date is a java.sql.Date, not the Timestamp used by the other handlers.
			aData.setOpDate(new Date(System.currentTimeMillis()));

			if (aAgentEmployeeData != null) {
				delegate = new AgentOrderDelegate();
				delegate.updateEmployee(aAgentEmployeeData, aData);
				XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
				                         "updateEmployee successfully");
			}

			StringBuffer mailMsg = new StringBuffer();
			ResourceManager resourceManager = null;
		    resourceManager = ResourceManager.newInstance();
		    java.util.ResourceBundle mResourceBundle = resourceManager.getResourceBundle(
		        super.getLocale());

		    // The agent id is found from the employee id, and that agent's manager is looked up by
		    // column positions 3 and 5, as in agentEmployeeAdd. The manager becomes the contact
		    // named in the notice.
		    AgentHelp aAgentHelp = new AgentHelp();
			String agentId = aAgentHelp.findAgentIdByEmpId(id);
			ResultSet rst = aAgentHelp.findAgentManager(agentId);
			String adminName = null;
			String adminEmail = null;
			if(rst.next()){
				adminName = (rst.getObject(3)==null)?"":rst.getObject(3).toString();
				adminEmail = (rst.getObject(5)==null)?"":rst.getObject(5).toString();
			}
			aAgentHelp = null;
			rst = null;

			mailMsg.append("<html>");
			mailMsg.append("<body>");
			mailMsg.append(name+"（先生/女士）：您好！<br>");
			mailMsg.append("&nbsp;&nbsp;&nbsp;&nbsp;您的个人信息内容已变更，请核实，如有疑问,");
			mailMsg.append("请与贵单位管理员");
			mailMsg.append("<a href=\"mailto:"+adminEmail+"\">"+adminName+"</a>");
			mailMsg.append("联系<br><br>");
			mailMsg.append("&nbsp;&nbsp;&nbsp;&nbsp;祝你工作愉快！<br><br>");
			mailMsg.append("&nbsp;&nbsp;&nbsp;&nbsp;中国标准服务网");
			mailMsg.append("</body>");
			mailMsg.append("</html>");

			// The notice is sent after the update to the submitted emailP, with the gb2312
			// charset. A mail failure here still makes the whole request forward "error".
			MailHelp.mailToOne(emailP, mailMsg.toString(),
					                   "ASTM标准服务分中心工作人员个人信息变更通知","gb2312");

			status = "success";
			id = null;
			name = null;
			addressP = null;
		    userId = null;
		    password = null;
		    emailP = null;
		    telP = null;


		} catch (DuplicateFieldException e) {
			// A DuplicateFieldException from the update shows "ExistException" and returns "error"
			// at once.
			IError failure = new ErrorImpl(getLocale(), "agent",
					"ExistException");
			IErrors errors = new ErrorsImpl();
			errors.add("Error", failure);
			aRequest.getSession().setAttribute("ERROR", translateErrors(errors));
			status = "error";
			return aIMapping.getForward(status);// 该数据已存在

		} catch (Exception e) {
			XLogger.getLog().trace(this.getClass().getName(), "updateEmployee()",
					" updateEmployee complete fail");
			XLogger.getLog().throwing(this.getClass().getName(), "agent", e);
			status = "error";
		}

		return aIMapping.getForward(status);

	}

  private IForward agentEmployeeDelete(IMapping aIMapping,
			HttpServletRequest aRequest) throws Exception {

		// Deletes one employee whose id comes from the form. The log records loginName as operator
		// with type "deleteStatus".
		RequestData rd = this.getValideData();
		Vector vec=new Vector();
		String id=null;
		  String loginName = null;
		   String status = null;

	      if(rd.get("loginName")!=null){
	        loginName = rd.get("loginName");
	      }
	      if(rd.get("id")!=null){
	    	  id = rd.get("id");
	      }

    Timestamp systemDate = new Timestamp(System.currentTimeMillis());

    TAgentOperateLog aData
    = new TAgentOperateLog();
    aData.setOperator(loginName);
    aData.setOpType("deleteStatus");
    aData.setOpDate(systemDate);

    try {
      delegate = new AgentOrderDelegate();
      // This call uses the single-Long form of deleteEmployee. A missing or non-numeric id makes
      // new Long throw inside the try, which gives "error".
      delegate.deleteEmployee(new Long(id),aData);

      status = "success";
     }catch(Exception e){
        XLogger.getLog().trace(this.getClass().getName(), "agentEmployeeDelete()",
                               " delete complete fail");
        XLogger.getLog().throwing(this.getClass().getName(), "agent", e);
        status = "error";
     }

      return aIMapping.getForward(status);


}

private IForward agentDelete(IMapping aIMapping,
		HttpServletRequest aRequest) throws Exception {

	// Deletes one agent by form id through the agent EJB. It mirrors agentEmployeeDelete but uses
	// the EJB data log class.
	RequestData rd = this.getValideData();
	Vector vec=new Vector();
	String id=null;
	  String loginName = null;
	   String status = null;

    if(rd.get("loginName")!=null){
      loginName = rd.get("loginName");
    }
    if(rd.get("id")!=null){
  	  id = rd.get("id");
    }

    TAgentOperateLogData aData
    = new TAgentOperateLogData();
    aData.setOperator(loginName);
    aData.setOpType("deleteStatus");

    try {
    	mAgentBizHome = (TAgentBizHome) ServiceLocator.getInstance().
        getHome("TAgentBiz", TAgentBizHome.class);

		mAgentBiz = mAgentBizHome.create();
		// new Long(id) is evaluated inside the try, so a missing id ends as "error" instead of
		// reaching perform's handler.
		mAgentBiz.deleteAgent(new Long(id),aData);
		status = "success";
		 }catch(Exception e){
		    XLogger.getLog().trace(this.getClass().getName(), "agentDelete()",
		                           " delete complete fail");
		    XLogger.getLog().throwing(this.getClass().getName(), "agent", e);
        status = "error";
     }

      return aIMapping.getForward(status);

	}

  private IForward agentModify(Map result, IMapping aIMapping,
			HttpServletRequest aRequest) throws Exception, DuplicateFieldException {

		// Updates an existing agent loaded through TAgentDAO. Only the fields present in the form
		// overwrite the stored ones before delegate.updateAgent saves the record.
		TAgent aAgentData = null;
		TAgentDAO dao = new TAgentDAO();

		// 与客户数据内容
		String agentCode = null;
		String agentName = null;
		String address = null;
		String telephone = null;
		String mobile = null;
		String email = null;
		String postCode = null;
		String advancePayment = null;
		String maxOverdraft = null;
		String zone = null;
		String rebate = null;
		String agreementId = null;
		String loginName = null;
		String logo = null;
		String id = null;
		String status = null;

		try {
			XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
					"agentModify begin");

			if (result.get("id") != null) {
				id = (String) result.get("id");
			}

			if (id != null) {
				// Without an id in the form, aAgentData stays null and the first setter reached
				// throws, which the catch turns into "error".
				aAgentData = dao.findById( new Long(id));
			}

			// 获取页面提交的客户信息
			if (result.get("agentCode") != null) {
				agentCode = (String) result.get("agentCode");
				aAgentData.setAgentCode(agentCode);
			}

			if (result.get("agentName") != null) {
				agentName = (String) result.get("agentName");
				aAgentData.setAgentName(agentName);
			}

			if (result.get("address") != null) {
				address = (String) result.get("address");
				aAgentData.setAddress(address);
			}

			if (result.get("telephone") != null) {
				telephone = (String) result.get("telephone");
				aAgentData.setTelephone(telephone);
			}

			if (result.get("mobile") != null) {
				mobile = (String) result.get("mobile");
				aAgentData.setMobile(mobile);
			}

			if (result.get("email") != null) {
				email = (String) result.get("email");
				aAgentData.setEmail(email);
			}

			if (result.get("postCode") != null) {
				postCode = (String) result.get("postCode");
				aAgentData.setPostCode(postCode);
			}

			if (result.get("advancePayment") != null) {
				advancePayment = (String) result.get("advancePayment");
				// This entity takes doubles, so numbers here go through Double.parseDouble, unlike
				// the Float values in agentAdd. Sending advancePayment also resets the balance to
				// that same amount: "800" sets both to 800.0 and replaces any earlier balance.
				aAgentData.setAdvancePayment(Double.parseDouble(advancePayment));
				aAgentData.setBalance(Double.parseDouble(advancePayment));
			}

			if (result.get("maxOverdraft") != null) {
				maxOverdraft = (String) result.get("maxOverdraft");
				aAgentData.setMaxOverdraft(Double.parseDouble(maxOverdraft));
			}

			if (result.get("zone") != null) {
				zone = (String) result.get("zone");
				aAgentData.setZone(zone);
			}

			if (result.get("rebate") != null) {
				rebate = (String) result.get("rebate");
				aAgentData.setRebate(Double.parseDouble(rebate));
			}

			if (result.get("agreementId") != null) {
				agreementId = (String) result.get("agreementId");
				aAgentData.setAgreementId(new Long(agreementId));
			}

			if (result.get("logo") != null) {
				logo = (String) result.get("logo");
				aAgentData.setLogo(logo);
			}

			if (result.get("loginName") != null) {
				loginName = (String) result.get("loginName");
			}

			Timestamp systemDate = new Timestamp(System.currentTimeMillis());

			// The operation text names the agent only when agentName was submitted. Otherwise the
			// text contains "null".
			TAgentOperateLog aData = new TAgentOperateLog();
			aData.setOperator(loginName); // 操作人
			aData.setOperated("修改" + agentName + " 分销商信息"); // 操作内容
			aData.setOpType("modify"); // 操作类型
			aData.setOpDate(systemDate);

			// Clearing these locals does not touch aAgentData, which already holds the submitted
			// values.
			agentCode = null;// 与客户数据内容
			agentName = null;
			address = null;
			telephone = null;
			mobile = null;
			email = null;
			postCode = null;
			advancePayment = null;
			maxOverdraft = null;
			zone = null;
			rebate = null;
			agreementId = null;
			logo = null;
			loginName = null;


			if (aAgentData != null) {
				delegate = new AgentOrderDelegate();
				delegate.updateAgent(aAgentData, aData);
				 XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
                "agentModify successfully");
			}

			status = "success";

		} catch (Exception e) {
			// This handler has only the generic catch, so a failure during the update gives
			// "error" with no session message.
			XLogger.getLog().trace(this.getClass().getName(), "agentModify()",
					" agentModify complete fail");
			XLogger.getLog().throwing(this.getClass().getName(), "agent", e);
			status = "error";
		}

		return aIMapping.getForward(status);
	}



	private IForward passwordReset(Map result, IMapping aIMapping,
			HttpServletRequest aRequest) throws Exception {
		// Resets the manager password of the agent whose numeric id arrives as "agentCode", then
		// mails the new password to that manager. The status starts as "error" and changes only on
		// a confirmed reset.
		AgentHelp help = new AgentHelp();
		ResultSet rs = null;
		String status = "error";
		String agentCode = null;
		String email            = null;
		String username         = null;
		String loginname        = null;

		XLogger.getLog().trace(this.getClass().getName(), "passwordReset()",
        " passwordReset begin");

	    // agentCode is later parsed with new Long inside the try, so a missing or non-numeric
	    // value is logged and leaves the status "error".
	    if (result.get("agentCode") != null) {
		agentCode = (String) result.get("agentCode");
	    }

	    XLogger.getLog().trace(this.getClass().getName(), "passwordReset(,,,)",
        "get page param complete");

			try {
				XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
						"passwordReset begin");
				mAgentBizHome = (TAgentBizHome) ServiceLocator.getInstance().getHome(
						"TAgentBiz", TAgentBizHome.class);

				if (mAgentBizHome == null) {
					XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
							"remote interface not found!");
				}
				mAgentBiz = mAgentBizHome.create();
				// The new password is a fixed literal, encrypted before it goes to the EJB. The
				// same literal is later mailed in plain form.
				String newpassword = EncryptUtil.Encrypt("111111".getBytes());

				// The reset targets the employee of this agent with isManager 1, the manager
				// created by agentAdd. A null result counts as failure.
				Boolean isDo = mAgentBiz.resetAdminPassword(new Long(agentCode),new Long(1),newpassword);

				XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
						"passwordReset end");
				if(isDo!=null&&isDo){
				   status = "success";
				}
				// The manager row is read by column name, and this step runs whether or not the
				// reset reported success. The mail is sent only when the EMAIL column is non-null.
				rs = help.getAgentEmployeeByAgentIdAndIsManager(new Long(agentCode),new Long(1));
				if(rs!=null&&rs.next()) {
				   email =  (rs.getObject("EMAIL") ==null)? null : rs.getString("EMAIL");
				   username = (rs.getObject("USER_NAME") ==null)?"":rs.getString("USER_NAME");
				   loginname = (rs.getObject("USER_ID") ==null)?"":rs.getString("USER_ID");
					}
			  if(email!=null) {
			  sendMailToUser(username, loginname, email, "111111");
			    }

			} catch (Exception e) {
				XLogger.getLog().trace(this.getClass().getName(), "passwordReset()",
						" passwordReset complete fail");
				XLogger.getLog().throwing(this.getClass().getName(), "agent", e);
			}
			XLogger.getLog().trace(this.getClass().getName(), "passwordReset(,,,)",
            "passwordReset end");

			  // The result set is closed after the try. A SQLException from close is not caught
			  // and leaves the method. The EJB field is cleared for this instance.
			  if(rs!=null){
		         rs.close();
			  }
			  rs = null;
			  help = null;
			  mAgentBiz = null;
			return aIMapping.getForward(status);

	}

	/**
	 * Builds and sends a short HTML mail with the login name and the given password text. The
	 * greeting name is first converted from the "xflow_in" encoding to the "web_server" encoding
	 * by CharacterHelp. Any exception is printed and swallowed, so callers are not told when the
	 * mail fails.
	 */
	public void sendMailToUser(String firstName,String loginName,String email, String iformation) throws Exception{
		try{
		CharacterHelp mCharacterHelp = new CharacterHelp();
	    String userName = mCharacterHelp.fromEncodeTo(firstName, "xflow_in", "web_server");
	    StringBuffer mailMsg = new StringBuffer();
	    mailMsg.append("<html>");
        mailMsg.append("<body>");
		mailMsg.append(userName +", 您好!<br>");
		mailMsg.append("中国标准服务网向您发布如下信息：<br>");
		mailMsg.append("您的登录名为:&nbsp;"+ loginName +"<br>");
		mailMsg.append("您的密码为："+iformation+"<br>");
		mailMsg.append("<br>");
		mailMsg.append("</body>");
		mailMsg.append("</html>");

		MailHelp.mailToOne(email, mailMsg.toString(),
				"您的标准馆注册信息", "gb2312");

	}catch(Exception e){
			  e.printStackTrace();
	}
	}

  // 转换异常信息
  private IForward OtherException(Exception e, IMapping aIMapping,
                                  HttpServletRequest aRequest,String namespace,String errorname) throws
      StatusNotDefinedException, PageNotDefinedException {
    // Like handleOtherException, but the caller picks the message namespace and key. The message
    // is stored in the session as "ERROR", and the method forwards "error".
    XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
        "AgentAction" + e);
    IError failure = new ErrorImpl(getLocale(), namespace, errorname);
    IErrors errors = new ErrorsImpl();
    errors.add("Error", failure);
    aRequest.getSession().setAttribute("ERROR", translateErrors(errors));
    String status = "error";
    return aIMapping.getForward(status);
  }

  // 转换异常信息
     private IForward handleOtherException(Exception e, IMapping aIMapping,
           HttpServletRequest aRequest)
         throws StatusNotDefinedException, PageNotDefinedException {
       XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
           "AgentAction" + e);
       // Any unexpected exception is reported as "dbSystemException" in the "agent" namespace.
       // Only its string form reaches the trace log.
       IError failure = new ErrorImpl(getLocale(), "agent", "dbSystemException");
       IErrors errors = new ErrorsImpl();
       errors.add("Error", failure);
       aRequest.getSession().setAttribute("ERROR", translateErrors(errors));
       String status = "error";
       return aIMapping.getForward(status);
     }
}
