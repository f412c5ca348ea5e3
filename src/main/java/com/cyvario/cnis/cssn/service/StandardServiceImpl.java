/*
 * Runs the two Hibernate queries behind the standard service. Each method takes the thread's
 * current session and builds an HQL query with an optional date floor. The session is closed in
 * finally whether the query succeeds or fails. Any failure is printed and rethrown as a
 * ServiceException naming this class.
 */
package com.cyvario.cnis.cssn.service;

import com.cyvario.cnis.cssn.common.exception.PermissionException;
import com.cyvario.cnis.cssn.common.exception.ServiceException;
import com.cyvario.cnis.cssn.common.util.HibernateSessionFactory;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

public class StandardServiceImpl implements IStandardService {
   /**
    * Wrapped in parentheses when appended, since its tests are joined with or; without the
    * brackets the preceding and conditions would bind only to its first test.
    */
   private String OILSAFE_WHERE = "u.a104 in ('US-API','US-EPA') or u.a825 Like 'J9%'";

   public StandardServiceImpl() throws ServiceException, PermissionException {
   }

   /**获取标准更新信息*/
   public List getStandardUpdateList(String orgcode, String loginname, String pwd, String updateDate) throws ServiceException {
      List record = null;
      Session session = HibernateSessionFactory.currentSession();
      Query query = null;
      try { 
         // A null, empty or literal "null" date means no date floor, so every matching row is
         // returned; otherwise the text must parse as yyyy-mm-dd in the database's to_date.
         if(updateDate==null||"".equals(updateDate)||"null".equals(updateDate)){
            query = session.createQuery("from TProductStandard u where 1=1 and ("+OILSAFE_WHERE+")");
         }else{
            query = session.createQuery("from TProductStandard u where 1=1 and u.updateDate >= to_date(:updateDate,'yyyy-mm-dd') and ("+OILSAFE_WHERE+")");
            query.setString("updateDate", updateDate);
         }
         record = query.list();
      }
      catch (Exception ex) {
         ex.printStackTrace();
         throw new ServiceException(this.getClass().getName(), ex);
      }
      finally {
         HibernateSessionFactory.closeSession();
      }
      return record;
   }

   /**获取标准作废信息*/
   public List getStockAvisoUpdateList(String orgcode, String loginname, String pwd, String updateDate) throws ServiceException {
      List record = null;
      Session session = HibernateSessionFactory.currentSession();
      Query query = null;
      try {
         // Uses the same date rule as the standards query, but filters on registerdate and keeps
         // only the two notice types listed.
         if(updateDate==null||"".equals(updateDate)||"null".equals(updateDate)){
            query = session.createQuery("from TDStockAviso u where 1=1 and u.avisotype in ('NEW_PUBLISH','NEW_WITHDRAW')");
         }else{
            query = session.createQuery("from TDStockAviso u where 1=1 and u.avisotype in ('NEW_PUBLISH','NEW_WITHDRAW') and u.registerdate >= to_date(:updateDate,'yyyy-mm-dd')");
            query.setString("updateDate", updateDate);
         }
         record = query.list();
      }
      catch (Exception ex) {
         ex.printStackTrace();
         throw new ServiceException(this.getClass().getName(), ex);
      }
      finally {
         HibernateSessionFactory.closeSession();
      }
      return record;
   }

   public static void main(String[] args) {
   }
}
