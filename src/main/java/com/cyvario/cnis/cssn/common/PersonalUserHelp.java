package com.cyvario.cnis.cssn.common;

import com.cyvario.xbean.XLogger;
import com.cyvario.xbean.util.ejb.ServiceLocator;

import java.sql.ResultSet;

/**
 * Delegates lookups to PersonalUserQuery and logs the outcome.
 */
public class PersonalUserHelp {
  protected ResultSet           rs = null;
  protected PersonalUserQuery aAQuery;
  private ServiceLocator      sl = null;


    /**
    * 构造函数
    */
  public PersonalUserHelp() {
    aAQuery=new PersonalUserQuery();
    XLogger.getLog().enter(this.getClass().getName(), "AccountHelp(,,,)");
  }
    /**
    * 根据帐号Id查询帐号资料
    * @param accountId String
    * @return ResultSet
    */
  public ResultSet findPersonDetailByAccountId(String accountId){
    // Failures are logged at trace level and not rethrown. rs is then null, and the next trace
    // line is written either way.
    try{
      rs=aAQuery.getPersonDetailByAccountId(accountId);
    }catch(Exception e){
      rs=null;
      XLogger.getLog().trace(this.getClass().getName(),"findPersonDetailByAccountId(,,,)",e.toString()) ;
    }
    XLogger.getLog().trace(this.getClass().getName(),"findPersonDetailByAccountId(,,,)","The function is findPersonDetailByAccountId has perform sucess!");
    return rs;
  }
}
