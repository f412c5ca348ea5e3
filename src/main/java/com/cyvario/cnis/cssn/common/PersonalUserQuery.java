/*
 * Looks up one personal user's record by account id through the query framework and returns the
 * raw JDBC ResultSet. The constructor gets a QueryBroker from QBFactory.
 * getPersonDetailByAccountId builds a query against the PersonalUser class description, filters on
 * accountId, selects thirty columns and runs it on that broker. The result is also kept in the rs
 * field, so each call on an instance replaces the one before it. main runs the lookup from the
 * command line.
 */
package com.cyvario.cnis.cssn.common;

import com.cyvario.xbean.XException;
import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.metadata.JdbcConnectionDescriptor;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.ResultSet;

public class PersonalUserQuery {

   private static boolean hasInit = false;
   private QueryBroker queryBroker = null;
   /**
    * Holds the last result set returned by getPersonDetailByAccountId for this instance; each call
    * overwrites it.
    */
   protected ResultSet rs = null;

   public PersonalUserQuery() {

      // Every query on this instance runs against the broker created here.
      queryBroker = QBFactory.newInstance().createQueryBroker();

   }
   /**
    * 查找帐户ID为输入参数accountId的帐户
    * @param accountId
    * @return ResultSet
    */
   public ResultSet getPersonDetailByAccountId(String accountId) throws XException {

      try {
          // 初始化条件
          Criteria crit = new Criteria();

          // 创建查询
          Query query = QueryFactory.newQuery("PersonalUser", crit, false);

          // Only rows whose accountId equals the argument are selected, and the value is passed as
          // given, without trimming.
          query.getCriteria().addEqualTo("PersonalUser.accountId", accountId);

          // The order of these calls sets each column's index in the ResultSet: id is 1, accountId
          // 2, firstName 3, middleName 4, lastName 5, and so on up to userType at 30.
          query.addColumnSelected("PersonalUser.id");
          query.addColumnSelected("PersonalUser.accountId");
          query.addColumnSelected("PersonalUser.firstName");
          query.addColumnSelected("PersonalUser.middleName");
          query.addColumnSelected("PersonalUser.lastName");
          query.addColumnSelected("PersonalUser.identificationType");
          query.addColumnSelected("PersonalUser.identification");
          query.addColumnSelected("PersonalUser.gender");
          query.addColumnSelected("PersonalUser.birthday");
          query.addColumnSelected("PersonalUser.educationDegree");
          query.addColumnSelected("PersonalUser.profession");
          query.addColumnSelected("PersonalUser.locale");
          query.addColumnSelected("PersonalUser.street1");
          query.addColumnSelected("PersonalUser.street2");
          query.addColumnSelected("PersonalUser.city");
          query.addColumnSelected("PersonalUser.province");
          query.addColumnSelected("PersonalUser.postcode");
          query.addColumnSelected("PersonalUser.country");
          query.addColumnSelected("PersonalUser.email");
          query.addColumnSelected("PersonalUser.fax");
          query.addColumnSelected("PersonalUser.phone");
          query.addColumnSelected("PersonalUser.cellPhone");
          query.addColumnSelected("PersonalUser.orgType");
          query.addColumnSelected("PersonalUser.staffsize");
          query.addColumnSelected("PersonalUser.registerFund");
          query.addColumnSelected("PersonalUser.homepageUrl");
          query.addColumnSelected("PersonalUser.legalPersonName");
          query.addColumnSelected("PersonalUser.orgName");
          query.addColumnSelected("PersonalUser.businessScope");
          query.addColumnSelected("PersonalUser.userType");




          // 执行查询并且返回结果集
          rs = queryBroker.query(query);

      } catch (Exception e) {
          // Any failure while building or running the query, checked or unchecked, is wrapped in
          // XException with the original exception as its cause.
          throw new XException("PersonalUserQuery", "getPersonDetailByAccountId", "sql = ", e);
      }

      return rs;
   }

   /**
    * Replaces queryBroker with one built from the default JDBC descriptor, then loads query
    * mappings from a fixed XML file; any exception is discarded.
    */
   private void init() {

      try {
         
         // 创建连接
         JdbcConnectionDescriptor jdbc = JdbcConnectionDescriptor.getDefault();
         queryBroker = new QueryBroker(jdbc);

         // 加载查询配置文件
         queryBroker.loadClassDescription("D:\\cssn_v2\\jsp\\admin\\WEB-INF\\xsql\\query-account.xml");

      } catch (Exception e) { ; }
   }

   public static void main(String[] args) {
      PersonalUserQuery query = new PersonalUserQuery();
      ResultSet rs = null;
      try {
          new Long(48);
          // Looks up account "1" and prints the first five columns of each row, id through
          // lastName, followed by a blank line.
          rs = query.getPersonDetailByAccountId("1");
         while (rs.next()) {
             System.out.println(rs.getObject(1));
             System.out.println(rs.getObject(2));
             System.out.println(rs.getObject(3));
             System.out.println(rs.getObject(4));
             System.out.println(rs.getObject(5));
           System.out.println();
         }
         // The caller owns the returned ResultSet and closes it after reading.
         rs.close();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

}
