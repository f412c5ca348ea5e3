package com.cyvario.cnis.cssn.policy;

import com.cyvario.xbean.XException;
import com.cyvario.xbean.XLogger;
import com.cyvario.xbean.util.ejb.ServiceLocator;

import java.sql.ResultSet;


/**
 * <p>Title: CSSN project</p>
 * <p>Description: 法规查询</p>
 */
public class PolicyLawHelp {

  private ServiceLocator sl = null;
  /**
   * rs is overwritten by every find method and holds the latest result only.
   */
  protected ResultSet rs = null;
  protected PolicyLawQuery aPQuery = new PolicyLawQuery();

  public PolicyLawHelp(){
   // The constructor logs an enter trace under the name "perform(,,,)".
   XLogger.getLog().enter(getClass().getName(), "perform(,,,)");
  }
  /**
       * 功能: 查询所有法规信息 <BR>
       * @param iPageIndex 显示页号
       * @param iPageSize 每页显示信息条数
       * @return ResultSet 返回结果集
       */

  public ResultSet findAllPolicyLaw(int iPageIndex,int iPageSize)throws XException{
    // The page index and size go to the query unchanged.
    rs = aPQuery.getAllPolicyLaw(iPageIndex,iPageSize);
  	return rs;
  }
  /**
   * 功能: 根据审核状态 查询法规 <BR>
   * @param iPageIndex 显示页号
   * @param iPageSize 每页显示信息条数
   * @param checkedflag 审核状态
   * @return ResultSet 返回结果集
   */

    public ResultSet findPolicyLawByCheckedFlag(int iPageIndex,int iPageSize,String checkedflag)throws XException{
    rs = aPQuery.getPolicyLawByCheckedFlag(iPageIndex,iPageSize,checkedflag);
    return rs;
    }
    /**
     * 功能: 根据查询条件查找法规 <BR>
     * @param iPageIndex 显示页号
     * @param iPageSize 每页显示信息条数
     * @return ResultSet 返回结果集
     */

     public ResultSet findPolicyLawByCondition(String title,
                                               String region,
                                               String type,
                                               String level,
                                               String classify,
                                               String checkedFlag,
                                               String paixu,
                                               String xule,
                                               int iPageIndex,
                                               int iPageSize)throws XException{
     rs = aPQuery.getPolicyLawByCondition(title,region,type,level,classify,checkedFlag,paixu,xule,iPageIndex,iPageSize);
     return rs;
     }

     /**
       * 功能: 根据ID查找法规 <BR>
       * @param id 法规ID号
       * @return ResultSet 返回结果集
       */

       public ResultSet findPolicyDetailById(String id)throws XException{
       // id must parse as a long. Null or non-numeric input throws NumberFormatException, not
       // XException.
       rs = aPQuery.getPolicyDetailById(Long.valueOf(id));
       return rs;
       }
       /**
         * 功能: 根据ID查找法规内容 <BR>
         * @param id 法规ID号
         * @return String 法规内容
         */

         public String findPolicyContentById(String id)throws XException{
         // Parsing follows the same rule as findPolicyDetailById: non-numeric ids throw before any
         // query runs.
         return aPQuery.getPolicyContentById(Long.valueOf(id));
         }
         
}
