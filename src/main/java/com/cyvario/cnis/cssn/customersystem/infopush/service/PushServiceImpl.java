/*
 * Manages a user's push subscriptions (ICS codes, A104 codes and subscribed items), along with the
 * push email, the statuses of records not yet pushed, and push history. Every method takes the
 * current Hibernate session from HibernateSessionFactory, runs native SQL or HQL, and closes the
 * session in its finally block, so no state carries over between calls. The add methods first read
 * the user's quota and current count from V_NV_USER_PUSH_COUNT and report the outcome as a string:
 * "success", "error" or "limit,...". The other methods return a boolean or a count and print,
 * rather than rethrow, any exception.
 */
package com.cyvario.cnis.cssn.customersystem.infopush.service;

import com.cyvario.cnis.cssn.common.exception.ServiceException;
import com.cyvario.cnis.cssn.common.util.HibernateSessionFactory;
import com.cyvario.cnis.cssn.customersystem.infopush.entity.TNvAccountSubscribeA104;
import com.cyvario.cnis.cssn.customersystem.infopush.entity.TNvAccountSubscribeIcs;
import com.cyvario.cnis.cssn.customersystem.infopush.entity.TNvAccountSubscribeItem;

import java.util.Date;
import java.util.List;

import org.hibernate.Session;
import org.hibernate.Transaction;

public class PushServiceImpl implements IPushService {

	
	/**
	 * Returns "error" for a blank login name or any exception, and
	 * "limit,<limit>,<count>,<requested>" when the request would exceed the quota. Otherwise it
	 * saves one TNvAccountSubscribeIcs row per code in a single transaction and returns "success".
	 */
	public String add_ics(String login_name, String[] arr_ics)
			throws ServiceException {
		Transaction tx = null;
		try {
			Session session = HibernateSessionFactory.currentSession();
			if(login_name == null || "".equals(login_name.trim())){
				return "error";
			}
			// If the view has no row for the user, limit and count both stay 0. Any non-empty
			// array then gives the limit result, while an empty array passes the check (0 > 0 is
			// false) and commits nothing.
			int ics_limit = 0;
			int ics_count = 0;
			Object[] obj = null;
			String hql = "select ICS_LIMIT,ICS_COUNT from V_NV_USER_PUSH_COUNT where LOGIN_NAME = :login_name";
			List ls = session.createSQLQuery(hql).setString("login_name", login_name).list();
			if(ls != null && !ls.isEmpty()){
				obj = (Object[]) ls.get(0);
				// The numbers are parsed from their text, so a value whose text is not a plain
				// integer throws and ends in "error".
				ics_limit = Integer.parseInt(obj[0].toString());
				ics_count = Integer.parseInt(obj[1].toString());
			}
			ls = null;
			// Example: limit 10, count 8 and three codes give 3 + 8 = 11 > 10, so the method
			// returns "limit,10,8,3" and saves nothing.
			if((arr_ics.length + ics_count) > ics_limit){
				return "limit,"+ics_limit+","+ics_count+","+arr_ics.length;
			}
			TNvAccountSubscribeIcs data = null;
			// The transaction begins only after the checks, so the early returns have nothing to
			// roll back. If a failure happens before this line, the catch passes tx while it is
			// still null.
			tx = session.beginTransaction();
			for (int i = 0; i < arr_ics.length; i++) {
				data = new TNvAccountSubscribeIcs();
				data.setLoginname(login_name);
				data.setIcsCode(arr_ics[i]);
				session.save(data);
			}
			// All rows commit together, and a failing save rolls back the whole batch.
			tx.commit();
			return "success";
		} catch (Exception ex) {
			HibernateSessionFactory.rollbackTransaction(tx);
			ex.printStackTrace();
			return "error";
		} finally {
			HibernateSessionFactory.closeSession();
		}
	}

	/**
	 * Follows the same flow and result strings as add_ics but saves TNvAccountSubscribeA104 rows.
	 * The quota comes from the view's A102_LIMIT and A102_COUNT columns.
	 */
	public String add_a104(String login_name,String[] arr_a104) throws ServiceException {
		Transaction tx = null;
		try {
			Session session = HibernateSessionFactory.currentSession();
			if(login_name == null || "".equals(login_name.trim())){
				return "error";
			}
			int a104_limit = 0;
			int a104_count = 0;
			Object[] obj = null;
			String hql = "select A102_LIMIT,A102_COUNT from V_NV_USER_PUSH_COUNT where LOGIN_NAME = :login_name";
			List ls = session.createSQLQuery(hql).setString("login_name", login_name).list();
			if(ls != null && !ls.isEmpty()){
				obj = (Object[]) ls.get(0);
				a104_limit = Integer.parseInt(obj[0].toString());
				a104_count = Integer.parseInt(obj[1].toString());
			}
			ls = null;
			if((arr_a104.length + a104_count) > a104_limit){
				return "limit,"+a104_limit+","+a104_count+","+arr_a104.length;
			}
			TNvAccountSubscribeA104 data = null;
			tx = session.beginTransaction();
			for (int i = 0; i < arr_a104.length; i++) {
				data = new TNvAccountSubscribeA104();
				data.setLoginname(login_name);
				data.setA104(arr_a104[i]);
				session.save(data);
			}
			tx.commit();
			return "success";
		} catch (Exception ex) {
			HibernateSessionFactory.rollbackTransaction(tx);
			ex.printStackTrace();
			return "error";
		} finally {
			HibernateSessionFactory.closeSession();
		}
	}

	/**
	 * Deletes an ICS subscription only when its id and login name both match. A blank or
	 * non-numeric id returns false. The method returns true even when no row matched, because the
	 * affected-row count is ignored.
	 */
	public boolean del_ics(String login_name ,String ics_id)
			throws ServiceException {
		try {
			Session session = HibernateSessionFactory.currentSession();
			if(ics_id == null || "".equals(ics_id.trim())){
				return false;
			}
			String hql = "delete from TNvAccountSubscribeIcs where id = :ics_id and loginname = :login_name";
			session.createQuery(hql).setLong("ics_id", Long.parseLong(ics_id)).setString("login_name", login_name).executeUpdate();
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		} finally {
			HibernateSessionFactory.closeSession();
		}
		return true;
	}

	/**
	 * Works like del_ics, for A104 subscriptions.
	 */
	public boolean del_a104(String login_name ,String a104_id) throws ServiceException {
		try {
			Session session = HibernateSessionFactory.currentSession();
			if(a104_id == null || "".equals(a104_id.trim())){
				return false;
			}
			String hql = "delete from TNvAccountSubscribeA104 where id = :a104_id and loginname = :login_name";
			session.createQuery(hql).setLong("a104_id", Long.parseLong(a104_id)).setString("login_name", login_name).executeUpdate();
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		} finally {
			HibernateSessionFactory.closeSession();
		}
		return true;
	}
	
	/**
	 * Sets pushEmail on every TNvAccountSubscriptConf row for the user. push_email is bound
	 * unchecked, and the method returns true whether or not any row matched.
	 */
	public boolean update_push_email(String login_name, String push_email)
			throws ServiceException {
		try {
			Session session = HibernateSessionFactory.currentSession();
			if(login_name == null || "".equals(login_name.trim())){
				return false;
			}
			session.createQuery("update TNvAccountSubscriptConf set pushEmail = :push_email where loginname = :login_name").setString("push_email", push_email)
				.setString("login_name", login_name).executeUpdate();
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		} finally {
			HibernateSessionFactory.closeSession();
		}
		return true;
	}

	/**
	 * Subscribes the user to each a001 not already subscribed, copying details from
	 * t_product_standard. Items over the quota are still saved, but with status UNPAY.
	 */
	public String add_push_item(String push_login_name, String[] arr_push_a001,String A100)
			throws ServiceException {
		Transaction tx = null;
		try {
			Session session = HibernateSessionFactory.currentSession();
			List ls = null;
			List ls_stand = null;
			String a100 = null;
			String a298 = null;
			String a302 = null;
			String a000 = null;
			int count_limit = 0;
			int count = 0;
			TNvAccountSubscribeItem data = null;
			Object[] obj = null;
			// Unlike add_ics, a missing view row returns "error" before any write.
			ls = session.createSQLQuery("select TOTAL_LIMIT,ITEM_COUNT from V_NV_USER_PUSH_COUNT where LOGIN_NAME = :push_login_name")
				.setString("push_login_name", push_login_name).list();
			if(ls != null && !ls.isEmpty()){
				obj = (Object[])ls.get(0);
				count_limit = Integer.parseInt(obj[0].toString());
				count = Integer.parseInt(obj[1].toString());
			}else{
				return "error";
			}
			ls.clear();
			ls = null;
			Object[] obj1 = null;
			tx = session.beginTransaction();
			for (int i = 0; i < arr_push_a001.length; i++) {
				ls = session.createQuery("from TNvAccountSubscribeItem where loginname = :push_login_name and a001 = :push_a001")
					.setString("push_login_name", push_login_name).setLong("push_a001", Long.valueOf(arr_push_a001[i])).list();
				// An a001 already subscribed by this user is skipped and not counted.
				if(ls != null && !ls.isEmpty()){
					continue;
				}else{
					// If A100 starts with "ASTM", the standard is matched by b001 and that exact
					// A100; otherwise it is matched by a001 alone. Only the first matching row is
					// used, and an a001 with no match is skipped silently.
					if(A100 != null && A100.startsWith("ASTM")){
						ls_stand = session.createSQLQuery("select a100,a298,a302,a000 from t_product_standard where b001 = :push_a001 and A100 = :a100")
							.setLong("push_a001", Long.valueOf(arr_push_a001[i])).setString("a100", A100).list();
					}else{
						ls_stand = session.createSQLQuery("select a100,a298,a302,a000 from t_product_standard where a001 = :push_a001")
							.setLong("push_a001", Long.valueOf(arr_push_a001[i])).list();
					}
					if(ls_stand != null && !ls_stand.isEmpty()){
						obj1 = (Object[]) ls_stand.get(0);
						String a1001 = obj1[0] == null ? null : obj1[0].toString();
						String a2981 = obj1[1] == null ? null : obj1[1].toString();
						String a3021 = obj1[2] == null ? null : obj1[2].toString();
						String a0001 = obj1[3] == null ? null : obj1[3].toString();
						data = new TNvAccountSubscribeItem();
						data.setLoginname(push_login_name);
						data.setA001(arr_push_a001[i]);
						// A blank a100 or a000 leaves the matching field unset.
						if(a1001 != null && !"".equals(a1001.trim()))
							data.setA100(a1001);
						// If both parts are present the result is "a298<br>a302"; if only one is
						// present, that part alone; if neither, null.
						if(a2981 != null){
							if(a3021 != null){
								data.setA298A302(a2981+"<br>"+a3021);
							}else{
								data.setA298A302(a2981);
							}
						}else{
							data.setA298A302(a3021);
						}
						if(a0001 != null && !"".equals(a0001.trim()))
							data.setA000(a0001);
						// The status is chosen against the running count. Example: with limit 5,
						// count 4 and three new items, the first is saved as NEW (4 < 5) and count
						// becomes 5; the next two are saved as UNPAY, leaving count at 7.
						if(count >= count_limit){
							data.setStatus("UNPAY");
						}else{
							data.setStatus("NEW");
						}
						data.setSource("PUSH");
						data.setSubscribeDate(new Date());
						session.save(data);
						count = count + 1;
					}
				}
			}
			ls_stand = null;
			ls = null;
			tx.commit();
			// This runs after the commit. In the example above, 7 > 5 returns "limit,5,7,3" even
			// though all rows were saved. A count exactly equal to the limit still returns
			// "success,<limit>".
			if(count > count_limit){
				return "limit,"+count_limit+","+count+","+arr_push_a001.length;
			}else{
				return "success,"+count_limit;
			}
		} catch (Exception ex) {
			// Rollback happens only if the transaction had begun.
			if(tx != null)
				HibernateSessionFactory.rollbackTransaction(tx);
			ex.printStackTrace();
			return "error";
		} finally {
			HibernateSessionFactory.closeSession();
		}
	}

	/**
	 * Deletes the listed items belonging to the user in one bulk statement. Any non-numeric id
	 * throws during parsing and returns false before anything is deleted, and a null or empty
	 * array also returns false.
	 */
	public boolean del_push_item(String login_name, String[] id)
			throws ServiceException {
		try {
			Session session = HibernateSessionFactory.currentSession();
			if(id != null && id.length > 0){
				// ids are bound as parameters, not concatenated into the query
				Long[] ids = new Long[id.length];
				for (int i = 0; i < id.length; i++) {
					ids[i] = Long.valueOf(id[i].trim());
				}
				session.createQuery("delete from TNvAccountSubscribeItem where id in (:ids) and loginname = :login_name")
					.setParameterList("ids", ids).setString("login_name", login_name).executeUpdate();
			}else{
				return false;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		} finally {
			HibernateSessionFactory.closeSession();
		}
		return true;
	}
	
	
	/**
	 * 根据登陆名查找定制项目数量。
	 */
	public int find_item_count_by_login_name(String login_name) throws ServiceException {
		// Returns 0 when the user has no row and also on any error, so callers cannot tell these
		// cases apart from a real zero.
		int item_count = 0;
		try{
			Session session = HibernateSessionFactory.currentSession();
			List ls = session.createSQLQuery("select ITEM_COUNT from V_NV_USER_PUSH_COUNT where LOGIN_NAME = :login_name")
				.setString("login_name", login_name).list();
			if(ls != null && !ls.isEmpty()){
				// A single-column native query returns plain values rather than arrays, so the
				// element itself is the count.
				item_count = Integer.parseInt(ls.get(0).toString());
			}
			ls = null;
		}catch(Exception ex){
			ex.printStackTrace();
		}finally{
			HibernateSessionFactory.closeSession();
		}
		return item_count;
	}

	
	//更新信息
	public boolean update_push_status(String[] lite_id, String login_name,
			String push_status) throws ServiceException {
		// Sets STATUS on the user's listed LITE_ID rows with one native update. Ids are parsed as
		// in del_push_item, and push_status is bound unchecked.
		try {
			Session session = HibernateSessionFactory.currentSession();
			if(lite_id != null && lite_id.length > 0){
				// ids are bound as parameters, not concatenated into the query
				Long[] ids = new Long[lite_id.length];
				for (int i = 0; i < lite_id.length; i++) {
					ids[i] = Long.valueOf(lite_id[i].trim());
				}
				session.createSQLQuery(
						"update T_NV_STANDARD_USED_NOTPUSH set STATUS = :push_status where LITE_ID in (:ids) and LOGINNAME = :login_name")
					.setString("push_status", push_status).setParameterList("ids", ids).setString("login_name", login_name).executeUpdate();
			}else{
				return false;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		} finally {
			HibernateSessionFactory.closeSession();
		}
		return true;
	}

	/**
	 * Removes a push history batch: first the user's header rows in T_NV_ACCOUNT_PUSH, then the
	 * batch's rows in T_NV_ACCOUNT_PUSH_ITEM, both in one transaction.
	 */
	public boolean delete_push_his(String login_name, String batch_no) throws ServiceException {
		Transaction tx = null;
		try {
			Session session = HibernateSessionFactory.currentSession();
			if(batch_no == null || "".equals(batch_no.trim()) || login_name == null || "".equals(login_name.trim())){
				return false;
			}
			tx = session.beginTransaction();
			int deleted = session.createSQLQuery("delete from T_NV_ACCOUNT_PUSH where BATCH_NO = :batch_no and LOGINNAME = :login_name")
				.setString("batch_no", batch_no).setString("login_name", login_name).executeUpdate();
			// The item delete filters by batch number only. Running it only after a header row of
			// this user was deleted ties the removal to the user's own batch.
			if(deleted > 0){
				session.createSQLQuery("delete from T_NV_ACCOUNT_PUSH_ITEM where BATCH_NO  = :batch_no")
					.setString("batch_no", batch_no).executeUpdate();
			}
			tx.commit();
		} catch (Exception ex) {
			ex.printStackTrace();
			if(tx != null)
				HibernateSessionFactory.rollbackTransaction(tx);
			return false;
		} finally {
			HibernateSessionFactory.closeSession();
		}
		// Also returns true when no header row matched and nothing was deleted.
		return true;
	}
}
