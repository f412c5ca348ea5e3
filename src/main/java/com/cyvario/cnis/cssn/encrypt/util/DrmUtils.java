/*
 * Stores and queries order-related data through Hibernate: web-service call logs, one DrmRecord
 * per ordered item, organization and record lookups, and product standards kept in three linked
 * tables. Some methods take the thread's session from HibernateSessionFactory.currentSession and
 * close it in finally. The ...CurrentSess variants instead work on a Session passed in, leave
 * commit and closing to the caller, and close the session only when they fail. DrmStandardPush is
 * the entry point for standards: it derives a lookup key from A100, builds the entities, tries an
 * insert through saveIsoStandard, and updates the stored rows when that insert reports false.
 * Results come back as "1"/"0" flags, a record id, lists, or null.
 */
package com.cyvario.cnis.cssn.encrypt.util;

import com.cyvario.cnis.cssn.common.util.HibernateSessionFactory;
import com.cyvario.cnis.cssn.customersystem.user.CniswsAxisServlet;
import com.cyvario.cnis.cssn.salesystem.order.service.DrmOrgCode;
import com.cyvario.cnis.cssn.salesystem.order.service.DrmProductStandard;
import com.cyvario.cnis.cssn.salesystem.order.service.DrmRecord;
import com.cyvario.cnis.cssn.salesystem.order.service.DrmWsLog;
import com.cyvario.cnis.cssn.salesystem.order.service.TProductStandard;
import com.cyvario.cnis.cssn.salesystem.order.service.TProductStandardElec;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;

/**
 * Has no fields; every method works only from its arguments and the Hibernate session it obtains
 * or is given.
 */
public class DrmUtils {
	/**
	 * Builds a DrmWsLog stamped with the current time as yyyy-MM-dd HH:mm:ss and commits it in its
	 * own transaction on the current session, which this method does not close. The stored IP
	 * comes from CniswsAxisServlet.getClientIP(), not from the wsIp argument. It always returns
	 * null; a RuntimeException is printed and rethrown.
	 */
	public String SaveLog(String logType, String orgCode, String orgName,
			String wsUser, String wsIp, String errorInfo, String remark) {
		try {
			DrmWsLog wsLog = new DrmWsLog();
			wsLog.setOrgCode(orgCode);
			wsLog.setOrgName(orgName);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			wsLog.setCallTime(sdf.format(new Date()));
			wsLog.setErrorInfo(errorInfo);
			wsLog.setLogType(logType);
			wsLog.setWsUser(wsUser);
			String ip = CniswsAxisServlet.getClientIP();
			wsLog.setWsIp(ip);
			wsLog.setRemark(remark);
			// Every log written by this class, here and in SaveLogDown, gets logOrg "0".
			wsLog.setLogOrg("0");
			Transaction tx = null;
			Session session = HibernateSessionFactory.currentSession();
			tx = session.beginTransaction();
			session.save(wsLog);
			tx.commit();
			session.flush();
		} catch (RuntimeException e) {
			e.printStackTrace();
			throw e;
		}
		return null;
	}

	/**
	 * Same flow as SaveLog, except that memberCode is also stored, in the log's userName field.
	 */
	public String SaveLogDown(String logType, String orgCode, String orgName,
			String wsUser, String memberCode, String wsIp, String errorInfo,
			String remark) {
		try {
			DrmWsLog wsLog = new DrmWsLog();
			wsLog.setOrgCode(orgCode);
			wsLog.setOrgName(orgName);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			wsLog.setCallTime(sdf.format(new Date()));
			wsLog.setErrorInfo(errorInfo);
			wsLog.setLogType(logType);
			wsLog.setWsUser(wsUser);
			wsLog.setUserName(memberCode);
			String ip = CniswsAxisServlet.getClientIP();
			wsLog.setWsIp(ip);
			wsLog.setRemark(remark);
			wsLog.setLogOrg("0");
			Transaction tx = null;
			Session session = HibernateSessionFactory.currentSession();
			tx = session.beginTransaction();
			session.save(wsLog);
			tx.commit();
			session.flush();
		} catch (RuntimeException e) {
			e.printStackTrace();
			throw e;
		}
		return null;
	}

	/**
	 * Inserts the DrmRecord rows for one order and returns the id of the last record saved, read
	 * after the session is closed in finally. When a100 holds ";", a100, a001 and a104 are split
	 * on ";" and item i takes element i of each list. For example, a100 "X;Y", a001 "1;2" and a104
	 * "p;q" give two records, (X,1,p) and (Y,2,q). a001 and a104 therefore need at least as many
	 * elements as a100. Each item is committed in its own transaction, so earlier items stay saved
	 * if a later one fails.
	 */
	public String SaveRecord(String orgCode, String orgName, String memberCode,
			String memberName, String orderNum, String orderDate, String a100,
			String a001, String expireDate, String orderFrom, String a104) {
		DrmRecord record = null;
		Transaction tx = null;
		Session session = HibernateSessionFactory.currentSession();
		DrmProductStandard drmPS = null;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
			// grouped
			if (a100.contains(";")) {
				String[] a100gr = a100.split(";");
				String[] a001gr = a001.split(";");
				String[] a104gr = a104.split(";");
				for (int i = 0; i < a100gr.length; i++) {
					// Price comes from the DrmProductStandard with this a001. Hibernate's
					// uniqueResult throws when more than one row matches, and that ends the whole
					// call through the catch below.
					drmPS = (DrmProductStandard) session
							.createQuery(
									"from DrmProductStandard d where d.a001=:a001")
							.setString("a001", a001gr[i]).uniqueResult();
					record = new DrmRecord();
					record.setOrgCode(orgCode);
					record.setA100(a100gr[i]);
					record.setMemberCode(memberCode);
					record.setMemberName(memberName);
					// orderDate must match yyyy-MM-dd HH:mm:ss. It fills both orderDate and
					// callDate; a mismatch throws ParseException, which goes to the catch below.
					record.setOrderDate(sdf.parse(orderDate));
					record.setOrderNum(orderNum);
					record.setOrgName(orgName);
					// When no standard matches, the record is saved without price and francprice.
					if (drmPS == null || "".equals(drmPS)) {

					} else {
						record.setPrice(Double.parseDouble(drmPS.getUnitPrice()
								.toString()));
						record.setFrancprice(Double.parseDouble(drmPS
								.getFrancPrice().toString()));
					}
					if (expireDate == null || "".equals(expireDate)) {

					} else {
						// Here expireDate is parsed as a date-only yyyy-MM-dd value (sdf1).
						// SaveRecordCurrentSess uses the full timestamp pattern instead.
						record.setExpireDate(sdf1.parse(expireDate));
					}
					record.setA001(a001gr[i]);
					// The a104 element is stored in the record's a102 field.
					record.setA102(a104gr[i]);
					record.setCallDate(sdf.parse(orderDate));
					tx = session.beginTransaction();
					session.save(record);
					tx.commit();
					session.flush();
				}

			}
			// single
			else {
				// In the single-item branch the transaction starts before the price lookup, so the
				// lookup and the save share one transaction.
				tx = session.beginTransaction();
				drmPS = (DrmProductStandard) session
						.createQuery(
								" from DrmProductStandard d where d.a001=:a001")
						.setString("a001", a001).uniqueResult();
				record = new DrmRecord();
				record.setOrgCode(orgCode);
				record.setA100(a100);
				record.setMemberCode(memberCode);
				record.setMemberName(memberName);
				record.setOrderDate(sdf.parse(orderDate));
				record.setOrderNum(orderNum);
				record.setOrgName(orgName);
				if (drmPS == null || "".equals(drmPS)) {

				} else {
					record.setPrice(Double.parseDouble(drmPS.getUnitPrice()
							.toString()));
					record.setFrancprice(Double.parseDouble(drmPS
							.getFrancPrice().toString()));
				}
				if (expireDate == null || "".equals(expireDate)) {

				} else {
					record.setExpireDate(sdf1.parse(expireDate));
				}
				record.setA001(a001);
				record.setA102(a104);
				record.setCallDate(sdf.parse(orderDate));
				session.save(record);
				tx.commit();
				session.flush();
			}
		} catch (Exception e) {
			// Any exception, including parse failures and a null a100, rolls back the transaction
			// that is still open and is rethrown wrapped in a RuntimeException.
			HibernateSessionFactory.rollbackTransaction(tx);
			e.printStackTrace();
			throw new RuntimeException(e);
		} finally {
			HibernateSessionFactory.closeSession();
		}
		return String.valueOf(record.getId());
	}

	/**
	 * Builds records the same way as SaveRecord but on the caller's session, with no transaction,
	 * commit or flush here. The caller must commit and close. On success the session is left open.
	 * On failure HibernateSessionFactory.closeSession runs and the exception is rethrown wrapped.
	 */
	public String SaveRecordCurrentSess(String orgCode, String orgName,
			String memberCode, String memberName, String orderNum,
			String orderDate, String a100, String a001, String expireDate,
			Session session, String orderFrom, String a104) {
		DrmRecord record = null;
		try {

			DrmProductStandard drmPS = null;
			// grouped
			if (a100.contains(";")) {
				String[] a100gr = a100.split(";");
				String[] a001gr = a001.split(";");
				String[] a104gr = a104.split(";");
				for (int i = 0; i < a100gr.length; i++) {
					drmPS = (DrmProductStandard) session
							.createQuery(
									"from DrmProductStandard d where d.a001=:a001")
							.setString("a001", a001gr[i]).uniqueResult();
					record = new DrmRecord();
					// A new formatter is made for each item. Here expireDate must carry the time
					// part as well (yyyy-MM-dd HH:mm:ss), so a date-only value fails to parse.
					SimpleDateFormat sdf = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss");
					record.setOrgCode(orgCode);
					record.setA100(a100gr[i]);
					// The a104 element is stored as a102, matching SaveRecord.
					record.setA102(a104gr[i]);
					record.setMemberCode(memberCode);
					record.setMemberName(memberName);
					record.setOrderDate(sdf.parse(orderDate));
					record.setOrderNum(orderNum);
					record.setOrgName(orgName);
					if (drmPS == null || "".equals(drmPS)) {

					} else {
						record.setPrice(Double.parseDouble(drmPS.getUnitPrice()
								.toString()));
						record.setFrancprice(Double.parseDouble(drmPS
								.getFrancPrice().toString()));
					}
					if (expireDate == null || "".equals(expireDate)) {

					} else {
						record.setExpireDate(sdf.parse(expireDate));
					}
					record.setA001(a001gr[i]);
					record.setCallDate(sdf.parse(orderDate));
					session.save(record);
				}

			}
			// single
			else {
				drmPS = (DrmProductStandard) session
						.createQuery(
								"from DrmProductStandard d where d.a001=:a001")
						.setString("a001", a001).uniqueResult();
				record = new DrmRecord();
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				record.setOrgCode(orgCode);
				record.setA100(a100);
				record.setA102(a104);
				record.setMemberCode(memberCode);
				record.setMemberName(memberName);
				record.setOrderDate(sdf.parse(orderDate));
				record.setOrderNum(orderNum);
				record.setOrgName(orgName);
				if (drmPS == null || "".equals(drmPS)) {

				} else {
					record.setPrice(Double.parseDouble(drmPS.getUnitPrice()
							.toString()));
					record.setFrancprice(Double.parseDouble(drmPS
							.getFrancPrice().toString()));
				}
				if (expireDate == null || "".equals(expireDate)) {

				} else {
					record.setExpireDate(sdf.parse(expireDate));
				}
				record.setA001(a001);
				record.setCallDate(sdf.parse(orderDate));
				session.save(record);
			}
		} catch (Exception e) {
			HibernateSessionFactory.closeSession();
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		// The returned id is whatever session.save assigned to the last record. With grouped
		// input, the ids of earlier items are not returned.
		return String.valueOf(record.getId());
	}

	/**
	 * Returns every DrmRecord with the given order number. If the query throws, the error is
	 * printed and null is returned instead of the exception propagating; the finally block still
	 * closes the session.
	 */
	@SuppressWarnings("unchecked")
	public List<DrmRecord> existDrmRecord(String orderNum) throws Exception {
		List<DrmRecord> record = null;
		Session session = HibernateSessionFactory.currentSession();
		try {
			Query query = null;
			query = session.createQuery("from DrmRecord u where 1 = 1 and  u.orderNum =:orderNum");
			query.setString("orderNum", orderNum);
			record = query.list();
		} catch (Exception ex) {
			ex.printStackTrace();
			return record;
		} finally {
			HibernateSessionFactory.closeSession();
		}

		return record;
	}

	/**
	 * Returns the single DrmOrgCode with this code. It returns null when none exists, and also on
	 * any error, including duplicates that make uniqueResult throw. The session is closed in
	 * finally.
	 */
	public DrmOrgCode existedOrgInfo(String orgCode) {
		DrmOrgCode orgInfo = null;
		Session session = HibernateSessionFactory.currentSession();
		try {
			Query query = null;
			query = session
					.createQuery("from DrmOrgCode u where 1 = 1 and  u.orgCode=:orgCode");
			query.setString("orgCode", orgCode);
			orgInfo = (DrmOrgCode) query.uniqueResult();
		} catch (Exception ex) {
			ex.printStackTrace();
			return orgInfo;
		} finally {
			HibernateSessionFactory.closeSession();
		}
		return orgInfo;
	}

	/**
	 * A null or empty orgCode returns all organizations; any other value returns only the matching
	 * ones. Returns null on error.
	 */
	@SuppressWarnings("unchecked")
	public List<DrmOrgCode> drmOrgCodeFindAll(String orgCode) throws Exception {
		List<DrmOrgCode> orgInfo = null;
		Session session = HibernateSessionFactory.currentSession();
		try {
			Query query = null;
			if (orgCode != null && !"".equals(orgCode)) {
				query = session
						.createQuery("from DrmOrgCode u where 1 = 1 and  u.orgCode=:orgCode");
				query.setString("orgCode", orgCode);
			} else {
				query = session.createQuery("from DrmOrgCode u");
			}
			orgInfo = query.list();
		} catch (Exception ex) {
			ex.printStackTrace();
			return orgInfo;
		} finally {
			HibernateSessionFactory.closeSession();
		}
		return orgInfo;
	}

	/**
	 * Runs on the caller's session and leaves it open on success. On error it prints the
	 * exception, closes the factory's session and returns null rather than throwing.
	 */
	public DrmOrgCode existedOrgInfoCurrentSess(String orgCode, Session session)
			throws Exception {
		DrmOrgCode orgInfo = null;
		try {
			Query query = null;
			query = session
					.createQuery("from DrmOrgCode u where 1 = 1 and  u.orgCode=:orgCode");
			query.setString("orgCode", orgCode);
			orgInfo = (DrmOrgCode) query.uniqueResult();
		} catch (Exception ex) {
			HibernateSessionFactory.closeSession();
			ex.printStackTrace();
		}
		return orgInfo;
	}

	/**
	 * Same pattern as existedOrgInfoCurrentSess, returning all records with the order number, or
	 * null on error.
	 */
	@SuppressWarnings("unchecked")
	public List<DrmRecord> existedDrmRecordCurrentSess(String orderNum,
			Session session) throws Exception {
		List<DrmRecord> DrmRecordInfo = null;
		try {
			Query query = null;
			query = session
					.createQuery("from DrmRecord u where 1 = 1 and  u.orderNum=:orderNum");
			query.setString("orderNum", orderNum);
			DrmRecordInfo = query.list();
		} catch (Exception ex) {
			HibernateSessionFactory.closeSession();
			ex.printStackTrace();
		}
		return DrmRecordInfo;
	}

	/**
	 * Self-contained form of the order-number lookup: it obtains the current session and always
	 * closes it in finally. Returns null if the query fails.
	 */
	@SuppressWarnings("unchecked")
	public List<DrmRecord> existedDrmRecordList(String orderNum)
			throws Exception {
		List<DrmRecord> DrmRecordInfo = null;
		Session session = null;
		try {
			session = HibernateSessionFactory.currentSession();
			Query query = null;
			query = session
					.createQuery("from DrmRecord u where 1 = 1 and  u.orderNum=:orderNum");
			query.setString("orderNum", orderNum);
			DrmRecordInfo = query.list();
		} catch (Exception ex) {
			HibernateSessionFactory.closeSession();
			ex.printStackTrace();
			return DrmRecordInfo;
		} finally {
			HibernateSessionFactory.closeSession();
		}
		return DrmRecordInfo;
	}

	/**
	 * Reads the records of an order, optionally narrowed to one a100, and stamps each match's
	 * callDate with the current time. A read through this method is therefore also a write,
	 * committed before it returns.
	 */
	@SuppressWarnings("unchecked")
	public List<DrmRecord> existedDrmRecordList(String orderNum, String a100)
			throws Exception {
		List<DrmRecord> DrmRecordInfo = null;
		Session session = null;
		Transaction tx = null;
		try {
			session = HibernateSessionFactory.currentSession();
			tx = session.beginTransaction();
			Query query = null;
			StringBuffer queryString = new StringBuffer(
					"from DrmRecord u where 1 = 1 and  u.orderNum=:orderNum");
			// The same hasA100 flag guards both the appended condition and the parameter binding,
			// so the :a100 placeholder exists exactly when it is bound.
			boolean hasA100 = a100 != null && !"".equals(a100);
			if (hasA100) {
				queryString.append(" and u.a100 = :a100");
			}
			query = session.createQuery(queryString.toString());
			query.setString("orderNum", orderNum);
			if (hasA100) {
				query.setString("a100", a100);
			}
			DrmRecordInfo = query.list();

			DrmRecord dr = null;
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// Formatting and then re-parsing drops milliseconds, so callDate holds the current
			// time to the second.
			String CurrentDate = sdf.format(new Date());
			if (DrmRecordInfo != null && DrmRecordInfo.size() > 0) {
				for (int i = 0; i < DrmRecordInfo.size(); i++) {
					dr = DrmRecordInfo.get(i);
					dr.setCallDate(sdf.parse(CurrentDate));
					session.update(dr);
				}
			}
			tx.commit();

		} catch (Exception ex) {
			HibernateSessionFactory.closeSession();
			ex.printStackTrace();
			// On failure it returns whatever list had been read so far, possibly null, with none
			// of its updates committed.
			return DrmRecordInfo;
		} finally {
			HibernateSessionFactory.closeSession();
		}
		return DrmRecordInfo;
	}

	/**
	 * Inserts a standard only when no DrmProductStandard already has dpStandard's c001. Returns
	 * true on insert. Returns false either when a row exists or when any step fails; in the
	 * failure case the transaction is rolled back. The session is closed either way.
	 */
	public boolean saveIsoStandard(TProductStandard tpStandard,
			TProductStandardElec tpStandradElec,
			DrmProductStandard dpStandard, TProductStandard tpStandardSel) {
		boolean flag = false;
		Session session = null;
		Transaction tx = null;
		try {
			session = HibernateSessionFactory.currentSession();
			tx = session.beginTransaction();
			Query query = session
					.createQuery("from DrmProductStandard d where 1 = 1 and  d.c001=:c001");
			query.setString("c001", dpStandard.getC001());
			// The existence check and the inserts run in one transaction.
			if (query.list().size() == 0) {
				tpStandard.setA000("A");
				session.save(tpStandard);
				// tpStandard is saved first and its a001 is read afterwards. That value is copied
				// to the electronic row, to the DRM row (as both a001 and id), and back to
				// tpStandard as its id and drm_a001.
				tpStandradElec.setA001(tpStandard.getA001());
				session.save(tpStandradElec);

				dpStandard.setA000("A");
				// The electronic row is saved before dpStandard so that its id can be stored as
				// elec_id.
				dpStandard.setElec_id(tpStandradElec.getId());
				dpStandard.setA001(tpStandard.getA001());

				// drm_product_standard
				dpStandard.setId(tpStandard.getA001());
				session.save(dpStandard);

				tpStandard.setId(tpStandard.getA001());
				tpStandard.setDrm_a001(dpStandard.getA001());
				session.update(tpStandard);

				// An existing standard matched by A100 is linked to the new DRM row and given a
				// fixed legal_from value.
				if (tpStandardSel != null) {
					tpStandardSel.setDrm_a001(dpStandard.getA001());
					tpStandardSel.setLegal_from("DRM_XXZX");
					session.update(tpStandardSel);
				}
				flag = true;
			} else {
				flag = false;
			}
			tx.commit();
		} catch (Exception ex) {
			ex.printStackTrace();
			HibernateSessionFactory.rollbackTransaction(tx);
			return false;
		} finally {
			HibernateSessionFactory.closeSession();
		}
		return flag;
	}

	/**
	 * Prints the lookup key that DrmStandardPush builds for an amended number. With the sample
	 * value the prefix is "ISO " and the output is "ISO 7652 AMD 1-1992".
	 */
	public static void main(String[] args) {
		String A100 = "ISO 7652:1983/Amd 1:1992";// ISO 8859-1:1987/Cor 1:1988
		String spiltA001end = A100.substring(A100.indexOf(" ") + 1,
				A100.length());
		String spiltA001begin = A100.substring(0, A100.indexOf(" ") + 1);

		String a100Rep2 = spiltA001end.replace(spiltA001end.subSequence(
				spiltA001end.indexOf(":"), spiltA001end.indexOf("/") + 1), " ");
		a100Rep2 = a100Rep2.replace(":", "-");
		a100Rep2 = a100Rep2.replace("Amd", "AMD");
		System.out.println(spiltA001begin + a100Rep2);
	}

	/**
	 * Returns the first TProductStandard whose a100 equals the argument, or null if none does. It
	 * uses the current session with no transaction and does not close it, so it runs inside
	 * whatever session its caller holds.
	 */
	@SuppressWarnings("unchecked")
	private TProductStandard getTPS(String a100) {
		Session session = null;
		session = HibernateSessionFactory.currentSession();
		Query query = session
				.createQuery("from TProductStandard d where 1 = 1 and  d.a100=:a100");
		query.setString("a100", a100);
		List<TProductStandard> TPSList = query.list();
		TProductStandard tps = null;
		if (TPSList != null && TPSList.size() > 0) {
			tps = TPSList.get(0);
		}
		return tps;
	}

	/**
	 * Inserts or updates a standard pushed in as strings. It returns "1" when the insert or update
	 * succeeds. It returns "0" when c001, A100 or updateDate is missing, when the update fails, or
	 * when a number fails to parse. Parse errors on dates are not caught here and propagate to the
	 * caller.
	 */
	public String DrmStandardPush(String c001, String A100, String A102,
			String A302, String A826, String Tc, String pageNum,
			String unitPrice, String fileName, String fileSize,
			String function, String language, String updateDate,
			String updateType, String standardState, String versionNum,
			String francPrice, String A007) throws Exception {
		String saveFlag = null;
		try {

			// A100 is split at its first space. "ISO 7652:1983" gives begin "ISO " and end
			// "7652:1983". Without a space, indexOf is -1, so begin is "" and end is the whole
			// string.
			String spiltA001begin = A100 == null ? "" : A100.substring(0, A100.indexOf(" ") + 1);
			String spiltA001end = A100 == null ? "" : A100.substring(A100.indexOf(" ") + 1,
					A100.length());
			TProductStandard tpStandardSel = null;
			// look up the matching standard by its "-" separated number
			if (spiltA001end.contains(":")) {
				int count = A100.split(":").length;
				if (count == 2) {
					String a100Rep = spiltA001begin
							+ spiltA001end.replace(":", "-");
					tpStandardSel = getTPS(a100Rep);
				} else if (count == 3) {
					if (spiltA001end.contains("/")) {
						// Replaces every occurrence of the span from the first ":" through the
						// first "/" with a space, then turns the remaining ":" into "-". So
						// "7652:1983/Amd 1:1992" becomes "7652 AMD 1-1992". The prefix before the
						// first space is added back for the lookup.
						String a100Rep = spiltA001end.replace(spiltA001end
								.subSequence(spiltA001end.indexOf(":"),
										spiltA001end.indexOf("/") + 1), " ");
						a100Rep = a100Rep.replace(":", "-");
						if(a100Rep.indexOf("Amd") > 0){
							a100Rep = a100Rep.replace("Amd", "AMD");
						}
						tpStandardSel = getTPS(spiltA001begin + a100Rep);
					}
				}
			}

			// This check runs after the lookup above, which skips a null A100.
			if (c001 == null || "".equals(c001) || A100 == null
					|| "".equals(A100) || updateDate == null) {
				// This result is returned without touching the database.
				saveFlag = "0";
			} else {
				SimpleDateFormat sdf = new SimpleDateFormat(
						"yyyyMMdd HHmmssSSS");
				TProductStandardElec tpStandardElec = new TProductStandardElec();

				tpStandardElec.setFileName(fileName);
				if (fileSize == null || "".equals(fileSize)) {

				} else {
					tpStandardElec.setFileSize(new Long(fileSize));
				}
				tpStandardElec.setLanguage(language);
				tpStandardElec.setFuncType(function);
				tpStandardElec.setFilePath(A102);
				if (unitPrice == null || "".equals(unitPrice)) {

				} else {
					tpStandardElec.setPrice(Float.parseFloat(unitPrice));
				}
				// pageNum is parsed here without a check. A null or empty value throws
				// NumberFormatException, which the outer catch turns into "0".
				tpStandardElec.setPageNnumber(new Long(pageNum));

				DrmProductStandard dpStandard = new DrmProductStandard();
				dpStandard.setA100(A100);
				dpStandard.setA104(A102);
				dpStandard.setA302(A302);
				dpStandard.setA826(A826);
				dpStandard.setA101(A007);
				dpStandard.setTc(Tc);
				if (pageNum != null && !"".equals(pageNum)) {
					dpStandard.setPagenum(new Long(pageNum));
				}
				if (unitPrice == null || "".equals(unitPrice)) {

				} else {
					dpStandard.setUnitPrice(Float.valueOf(unitPrice));
				}
				dpStandard.setFileName(fileName);
				if (fileSize != null && !"".equals(fileSize)) {
					dpStandard.setFilesize(new Long(fileSize));
				}
				dpStandard.setFunction(function);
				dpStandard.setLanguage(language);
				if (updateDate != null && !"".equals(updateDate)) {
					dpStandard.setUpdateDate(sdf.parse(updateDate));
				}
				dpStandard.setUpdateType(updateType);
				dpStandard.setC001(c001);
				dpStandard.setA300(language);
				dpStandard.setA305(pageNum);
				if (unitPrice != null && !"".equals(unitPrice)) {
					dpStandard.setA310(Float.parseFloat(unitPrice));
				}
				dpStandard.setStandardState(standardState);
				dpStandard.setVersionNum(versionNum);

				// A matched existing standard supplies P_A001 (its a001) and a847 to the new DRM
				// row.
				if (tpStandardSel != null) {
					dpStandard.setP_A001(tpStandardSel.getA001());
					dpStandard.setA847(tpStandardSel.getA847());
				}

				// On insert a missing francPrice is stored as 0. The update path below leaves the
				// stored value unchanged in that case.
				if (francPrice == null || "".equals(francPrice)) {
					dpStandard.setFrancPrice(Float.parseFloat("0"));
				} else {
					dpStandard.setFrancPrice(Float.parseFloat(francPrice));
				}

				// Save TPS
				TProductStandard tpStandard = new TProductStandard();
				tpStandard.setA100(A100);
				tpStandard.setA302(A302);
				tpStandard.setA826(A826);
				tpStandard.setA101(A007);
				if (pageNum != null && !"".equals(pageNum)) {
					// tpStandard takes pageNum and fileSize as int, while the DRM row uses Long. A
					// value beyond int range throws NumberFormatException and yields "0".
					tpStandard.setPagenum(Integer.parseInt(pageNum));
				}

				tpStandard.setFileName(fileName);
				if (fileSize != null && !"".equals(fileSize)) {
					tpStandard.setFilesize(Integer.parseInt(fileSize));
				}
				tpStandard.setA104(A102);
				tpStandard.setA300(language);
				tpStandard.setA305(pageNum);
				if (unitPrice != null && !"".equals(unitPrice)) {
					tpStandard.setA310(Float.parseFloat(unitPrice));
				}
				// An empty updateDate gets past the earlier null check and fails to parse here.
				// The resulting ParseException propagates out of the method.
				tpStandard.setUpdateDate(sdf.parse(updateDate));

				boolean flag = false;
				flag = saveIsoStandard(tpStandard, tpStandardElec, dpStandard,
						tpStandardSel);

				// A false result covers both "c001 already stored" and "insert failed"; either way
				// the update path runs.
				if (flag == true) {
					saveFlag = "1";
				} else if (flag == false) {
					/** Update **/
					Session session = null;
					Transaction tx = null;
					try {
						session = HibernateSessionFactory.currentSession();
						tx = session.beginTransaction();
						Query query = session
								.createQuery(
										"from DrmProductStandard d where 1 = 1 and  d.c001=:c001");
						query.setString("c001", dpStandard.getC001());
						DrmProductStandard dpS = (DrmProductStandard) query
								.uniqueResult();
						if (A100 != null && !"".equals(A100)
								&& !A100.equals("null")) {
							dpS.setA100(A100);
						}
						dpS.setA302(A302);
						dpS.setA101(A007);
						if (A826 != null && !"".equals(A826)
								&& !A826.equals("null")) {
							dpS.setA826(A826);
						}
						dpS.setTc(Tc);
						if (pageNum != null && !"".equals(pageNum)) {
							dpS.setPagenum(new Long(pageNum));
						}
						if (unitPrice == null || "".equals(unitPrice)) {

						} else {
							dpS.setUnitPrice(Float.valueOf(unitPrice));
						}
						if (fileName != null && !"".equals(fileName)
								&& !fileName.equals("null")) {
							dpS.setFileName(fileName);
						}
						if (fileSize != null && !"".equals(fileSize)) {
							dpS.setFilesize(new Long(fileSize));
						}
						if (function != null && !"".equals(function)
								&& !function.equals("null")) {
							dpS.setFunction(function);
						}
						if (language != null && !"".equals(language)
								&& !language.equals("null")) {
							dpS.setLanguage(language);
							dpS.setA300(language);
						}
						if (updateDate != null && !"".equals(updateDate)) {
							dpS.setUpdateDate(sdf.parse(updateDate));
						}
						dpS.setUpdateType(updateType);
						dpS.setA305(pageNum);
						if (unitPrice != null && !"".equals(unitPrice)) {
							dpS.setA310(Float.parseFloat(unitPrice));
						}
						dpS.setStandardState(standardState);
						dpS.setVersionNum(versionNum);
						if (francPrice == null || "".equals(francPrice)) {

						} else {
							dpS.setFrancPrice(Float.parseFloat(francPrice));
						}
						session.update(dpS);

						// Update TPS
						query = session
								.createQuery("from TProductStandard d where 1 = 1 and  d.a001=:a001");
						query.setParameter("a001", dpS.getA001());
						TProductStandard tpS = (TProductStandard) query
								.uniqueResult();

						// A100 is written here without the "null"-literal check used for the DRM
						// row; it is already known to be non-empty.
						tpS.setA100(A100);
						tpS.setA302(A302);
						tpS.setA101(A007);
						if (A826 != null && !"".equals(A826)
								&& !A826.equals("null")) {
							tpS.setA826(A826);
						}
						if (unitPrice != null && !"".equals(unitPrice)) {
							tpS.setA310(Float.parseFloat(unitPrice));
						}
						if (pageNum != null && !"".equals(pageNum)) {
							tpS.setPagenum(Integer.parseInt(pageNum));
							tpS.setA305(pageNum);
						}

						if (fileName != null && !"".equals(fileName)
								&& !fileName.equals("null")) {
							tpS.setFileName(fileName);
						}
						if (fileSize != null && !"".equals(fileSize)) {
							tpS.setFilesize(Integer.parseInt(fileSize));
						}
						tpS.setUpdateDate(sdf.parse(updateDate));
						if (language != null && !"".equals(language)
								&& !language.equals("null")) {
							tpS.setA300(language);
						}
						session.update(tpS);

						// Update TPSE
						query = session
								.createQuery("from TProductStandardElec d where 1 = 1 and  d.a001=:a001");
						query.setParameter("a001", dpS.getA001());
						// A missing electronic row makes tpSe null, and the update then fails as a
						// whole.
						TProductStandardElec tpSe = (TProductStandardElec) query
								.uniqueResult();

						if (fileName != null && !"".equals(fileName)
								&& !fileName.equals("null")) {
							tpSe.setFileName(fileName);
						}
						if (fileSize != null && !"".equals(fileSize)) {
							tpSe.setFileSize(new Long(fileSize));
						}
						if (language != null && !"".equals(language)
								&& !language.equals("null")) {
							tpSe.setLanguage(language);
						}
						if (function != null && !"".equals(function)
								&& !function.equals("null")) {
							tpSe.setFuncType(function);
						}
						if (unitPrice != null && !"".equals(unitPrice)) {
							tpSe.setPrice(Float.valueOf(unitPrice));
						}
						if (pageNum != null && !"".equals(pageNum)) {
							tpSe.setPageNnumber(new Long(pageNum));
						}

						session.update(tpSe);

						// All three updates commit together. Any failure rolls back all three,
						// gives "0", and the session is closed in finally.
						tx.commit();
						saveFlag = "1";
					} catch (Exception ex) {
						saveFlag = "0";
						ex.printStackTrace();
						HibernateSessionFactory.rollbackTransaction(tx);
					} finally {
						HibernateSessionFactory.closeSession();
					}
				} else {
					saveFlag = "0";
				}
			}
		} catch (NumberFormatException e) {
			saveFlag = "0";
			e.printStackTrace();
		}
		return saveFlag;
	}
}
