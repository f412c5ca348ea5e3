/*
 * Adds a sub-user to the session operator's account or, when operType is "E", edits one of that
 * account's existing users. Every form value is re-decoded from ISO-8859-1 to UTF-8, and the
 * posted accountId must equal the session account in both modes. Add mode also rejects a login
 * name that is already taken, and edit mode requires the loaded user to belong to the same
 * account. Profile fields are then copied and saveUser stores the result, which the page learns
 * from "addsub_success" or "addsub_error".
 */
package com.cyvario.cnis.cssn.customersystem.servlet.struts;

import com.cyvario.cnis.cssn.common.EncryptUtil;
import com.cyvario.cnis.cssn.customersystem.user.Operator;
import com.cyvario.cnis.cssn.customersystem.user.UserDelegate;
import com.cyvario.cnis.cssn.customersystem.user.service.User;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.DynaValidatorForm;

/**
 * 添加与编辑子用户的Action
 */
public class UserSubAddAction extends Action{

  public ActionForward execute(ActionMapping mapping,
                               ActionForm form,
                               HttpServletRequest request,
                               HttpServletResponse response) throws Exception {
    String flag = "failure";
    DynaValidatorForm userForm = (DynaValidatorForm)form;
    // A missing operType becomes "", which selects add mode.
    String operType = request.getParameter("operType") == null ? "":request.getParameter("operType").toString();

    // The operator is read before the try block, so a session without an operator is not turned
    // into the "addsub_error" result.
    Operator operator = (Operator)request.getSession().getAttribute("operator");
    String session_accountId = operator.getAccountId().toString();

    try{
      UserDelegate ud = new UserDelegate();
      //基本信息
      String accountId = null;//账户ID
      String loginName = null;//登陆名
      String loginPasswd = null;//密码
      String realName = null;//真实姓名
      String email = null;//E-mail
      String address = null;//通讯地址
      String postCode = null;//邮政编码
      String identificationType = null;//证件类型
      String identificationNum = null;//证件号码
      String userSex = null;//用户性别
      String birthday = null;//出生日期
      String educLevel = null;//学历
      String province = null;//省份
      String city = null;//城市
      String telephone = null;//电话号码
      String cellphone = null;//手机号码
      String fax = null;//传真
      //获得基本信息的值
      accountId= userForm.get("accountId") == null ? "" : new String(userForm.get("accountId").toString().getBytes("ISO8859-1"),"UTF-8");
      loginName = userForm.get("loginName") == null ? "" :new String(userForm.get("loginName").toString().getBytes("ISO8859-1"),"UTF-8");
      loginPasswd = userForm.get("loginPasswd") == null ? "" :new String(userForm.get("loginPasswd").toString().getBytes("ISO8859-1"),"UTF-8");
      realName = userForm.get("realName") == null ? "" :new String(userForm.get("realName").toString().getBytes("ISO8859-1"),"UTF-8");
      email = userForm.get("email") == null ? "" :new String(userForm.get("email").toString().getBytes("ISO8859-1"),"UTF-8");
      address = userForm.get("address") == null ? "" :new String(userForm.get("address").toString().getBytes("ISO8859-1"),"UTF-8");
      postCode = userForm.get("postCode") == null ? "" :new String(userForm.get("postCode").toString().getBytes("ISO8859-1"),"UTF-8");
      identificationType = userForm.get("identificationType") == null ? "" :new String(userForm.get("identificationType").toString().getBytes("ISO8859-1"),"UTF-8");
      identificationNum = userForm.get("identificationNum") == null ? "" :new String(userForm.get("identificationNum").toString().getBytes("ISO8859-1"),"UTF-8");
      userSex = userForm.get("userSex") == null ? "" :new String(userForm.get("userSex").toString().getBytes("ISO8859-1"),"UTF-8");
      birthday = userForm.get("birthday") == null ? "" :new String(userForm.get("birthday").toString().getBytes("ISO8859-1"),"UTF-8");
      educLevel = userForm.get("educLevel") == null ? "" :new String(userForm.get("educLevel").toString().getBytes("ISO8859-1"),"UTF-8");
      province = userForm.get("province") == null ? "" :new String(userForm.get("province").toString().getBytes("ISO8859-1"),"UTF-8");
      city = userForm.get("city") == null ? "" :new String(userForm.get("city").toString().getBytes("ISO8859-1"),"UTF-8");
      telephone = userForm.get("telephone") == null ? "" :new String(userForm.get("telephone").toString().getBytes("ISO8859-1"),"UTF-8");
      cellphone = userForm.get("cellphone") == null ? "" :new String(userForm.get("cellphone").toString().getBytes("ISO8859-1"),"UTF-8");
      fax = userForm.get("fax") == null ? "" :new String(userForm.get("fax").toString().getBytes("ISO8859-1"),"UTF-8");

      // Since accountId is never null here, edit mode continues only when the posted account id
      // equals the session account id.
      if(operType != null && "E".equals(operType)){
        if(!(session_accountId == null || accountId == null || !accountId.equals(session_accountId))){
          //do nothing;
        }else{
          return mapping.findForward(flag);
        }
      }else{
        if (!session_accountId.equals(accountId)) {
          return mapping.findForward(flag);
        }
        // An empty login name skips the duplicate check.
        if (loginName != null && loginName.length() != 0 && ud.existedUser(loginName)) {
          String err = "existedloginName";
          request.setAttribute("existedloginName", err);
          return mapping.findForward(flag);
        }
      }

      Date trialTime=new Date(System.currentTimeMillis());
      User user = null;
      if(operType != null && "E".equals(operType)){
        // In edit mode the user is found by the posted login name and must belong to the session
        // account. Password, account and register date are left as stored.
        user = ud.getUserByloginName(loginName);
        if (user == null || !session_accountId.equals(String.valueOf(user.getAccountId()))) {
          return mapping.findForward(flag);
        }
      }else{
        user = new User();
        user.setLoginName(loginName);
        // The password is encrypted over its default-charset bytes before it is stored;
        // loginPasswd is "" rather than null when absent.
        user.setLoginPasswd(EncryptUtil.Encrypt(loginPasswd.getBytes()));
        user.setAccountId(Long.valueOf(accountId));
        user.setRegisterDate(trialTime);
        user.setLoginTime(new Long(0));
      }
      // These fields are overwritten in both modes, so a field left off the form is saved as "".
      user.setRealName(realName);
      user.setIdentificationType(identificationType);
      user.setIdentificationNum(identificationNum);
      user.setUserSex(userSex);
      user.setUserBirthday(birthday);
      user.setEducLevel(educLevel);
      user.setProvince(province);
      user.setCity(city);

      user.setAddress(address);
      user.setPostCode(postCode);
      user.setEmail(email);
      user.setFax(fax);

      user.setTelephone(telephone);
      user.setCellphone(cellphone);

      // saveUser stores new and existing users alike, and its boolean sets both the forward name
      // and the attribute.
      flag = ud.saveUser(user) ? "success":"failure";
      if("success".equals(flag)){
        request.setAttribute("addsub_success","addsub_success");
      }else{
        request.setAttribute("addsub_error","addsub_error");
      }

      return mapping.findForward(flag);
    }catch(Exception e){
      request.setAttribute("addsub_error","addsub_error");
      return mapping.findForward("failure");
    }
  }
}
