package com.cyvario.cnis.cssn.wssort;

import com.cyvario.bizware.services.ServiceException;
import com.cyvario.cnis.cssn.common.EncryptUtil;
import com.cyvario.cnis.cssn.common.exception.PermissionException;
import com.cyvario.cnis.cssn.common.util.DateUtils;
import com.cyvario.cnis.cssn.common.util.HibernateSessionFactory;
import com.cyvario.cnis.cssn.customersystem.account.TNvAccount;
import com.cyvario.cnis.cssn.customersystem.infopush.entity.TNvAccountSubscribeItem;
import com.cyvario.cnis.cssn.customersystem.organization.TNvOrganization;
import com.cyvario.cnis.cssn.customersystem.user.service.User;
import com.cyvario.cnis.cssn.salesystem.entity.service.TDStockAviso;
import com.cyvario.cnis.cssn.salesystem.entity.service.TDStockAvisoItem;
import com.cyvario.cnis.cssn.salesystem.order.service.TProductStandard;
import com.cyvario.cnis.cssn.salesystem.order.service.TProductStandardElec;
import com.cyvario.xbean.XException;
import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.hibernate.HibernateException;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.transform.Transformers;

/**
 * @ Description : 获取标准相关查询结果
 */
public class ConfQuery {

	private QueryBroker queryBroker = null;

	protected ResultSet rs = null;

	public ConfQuery() {
		queryBroker = QBFactory.newInstance().createQueryBroker();
	}

	/**
	 * @see : 根据用户名和Key权限控制
	 */
	public int getFunctype(String loginName, String appKey) throws Exception {

		int num = 0;

		try {

			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("appconf", crit, false);
			query.getCriteria().addEqualTo("appconf.code", loginName);
			query.getCriteria().addEqualTo("appconf.tbskey", appKey);
			query.addColumnSelected("appconf.tbskey");
			rs = queryBroker.query(query);
			if (rs != null && rs.next()) {
				num = 1;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return num;
	}

	/**
	 * @see : 根据用户名和A825分类查询CCS分类信息
	 */
	public ResultSet getCCSByA825(String loginName, String A825)
			throws Exception {

		try {
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("Bccs", crit, false);
			query.addInnerJoin("Bccs.cn", "ccsconf.a825");
			query.getCriteria().addEqualTo("ccsconf.code", loginName);
			if (A825 != null && !A825.equals("")) {
				String grflagA = null;
				String grflagB = null;
				if (A825.length() > 0) {
					grflagA = A825.substring(0, 1); // 分离 "A"
					grflagB = A825.substring(1, A825.length());// 其余部分
				}
				int iIndex = grflagB.indexOf("/");
				if (iIndex <= 0) {
					query.getCriteria().addEqualTo("substr(cn, 1, 1)", A825);
					query.getCriteria().addGreaterThan("instr(cn, '/')",
							new Long(0));
				} else if (iIndex > 0) {
					String temp1 = grflagB.substring(0, iIndex);
					String temp2 = grflagB.substring(iIndex + 1, grflagB
							.length());
					query.getCriteria().addGreaterOrEqualThan("substr(cn,2)",
							temp1);
					query.getCriteria()
							.addLessOrEqualThan("substr(cn, 2)", temp2);
					query.getCriteria().addEqualTo("substr(cn, 1, 1)", grflagA);
					query.getCriteria().addNotEqualTo("Bccs.cn",
							grflagA + grflagB);
				}

			} else if (A825 == null || "".equals(A825)|| "null".equals(A825)) {
				query.getCriteria().addColumnEqualTo("length(Bccs.cn)", "1");
			}

			query.getCriteria().addOrderBy("Bccs.cn", true);
			query.addColumnSelected("Bccs.id");
			query.addColumnSelected("Bccs.cn");
			query.addColumnSelected("Bccs.cc");
			query.addColumnSelected("Bccs.prt");
			query.addColumnSelected("Bccs.ics");
			query.addColumnSelected("ccsconf.a825");
			query.addColumnSelected("ccsconf.code");
			this.rs = queryBroker.query(query);

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return rs;
	}

	/**
	 * 根据用户名和A826分类查询ICS分类信息
	 */
	public ResultSet getICSByA826(String loginName, String A826)
			throws XException {

		try {
			String BS1 = ".";
			String BS2 = ";";
			String grflagA = null;
			String grflagB = null;
			String grflagC = null;
			String[] stanTemp = null;
			String mutemp = A826.replace(BS1, BS2);
			System.out.println("mutemp is " + mutemp);
			stanTemp = mutemp.split(BS2);

			switch (stanTemp.length) {

			case 1:
				grflagA = stanTemp[0];
				break;
			case 2:
				grflagA = stanTemp[0];
				grflagB = stanTemp[1];
				break;
			case 3:
				grflagA = stanTemp[0];
				grflagB = stanTemp[1];
				grflagC = stanTemp[2];
				break;
			default:
				break;
			}

			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("Bics", crit, false);
			query.addInnerJoin("Bics.icsn", "icscof.a826");
			query.getCriteria().addEqualTo("icscof.code", loginName);
			if (grflagA == null || grflagA.equals("null") || grflagA.equals("")) {
				query.getCriteria().addColumnEqualTo("length(Bics.icsn)", "2"); // 如果A没有值，即查询第一层的所有记录

			} else if (grflagB == null || grflagB.equals("null") || grflagB.equals("")) {
				query.getCriteria().addLike("Bics.icsn", grflagA + "%");
				query.getCriteria().addColumnEqualTo("length(Bics.icsn)", "6"); // 如果只有A有值，即查询A下一层的所有记录
			} else if (grflagC == null || grflagC.equals("null") || grflagC.equals("")) {
				query.getCriteria()
						.addLike("Bics.icsn", grflagA + "." + grflagB + "%");
				query.getCriteria().addColumnEqualTo("length(Bics.icsn)", "9"); // 如果A.B有值，即查询A.B下一层的所有记录
			}else{
				return null;
			}

			query.getCriteria().addOrderBy("Bics.icsn", true);

			query.addColumnSelected("Bics.id");
			query.addColumnSelected("Bics.icsn");
			query.addColumnSelected("Bics.ename");
			query.addColumnSelected("Bics.cname");
			query.addColumnSelected("Bics.enote");
			query.addColumnSelected("Bics.cnote");
			query.addColumnSelected("Bics.prt");
			query.addColumnSelected("icscof.code");
			query.addColumnSelected("icscof.a826");

			this.rs = queryBroker.query(query);
		} catch (Exception e) {
			throw new XException(this.getClass().getName(), "getICSByA826()",
					"sql = ", e);
		}
		return rs;
	}

	/**
	 * @see : 根据用户名查询发布机构
	 */
	public ResultSet getIssuerByDomainAndSubType(String loginName,
			String condition, String domain_sub) throws Exception {

		try {

			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("BIssuer", crit, false);
			query.addInnerJoin("BIssuer.id", "a102conf.a102");
			if (condition != null && !"".equals(condition)) {
				query.getCriteria().addLike("BIssuer.id",
						"%" + condition + "%");
				Criteria crit1 = new Criteria();
				crit1.addLike("BIssuer.description", "%" + condition + "%");
				query.getCriteria().addOrCriteria(crit1);
			}
			query.getCriteria().addEqualTo("a102conf.code", loginName);
			if (domain_sub != null && !"".equals(domain_sub)) {
				String[] dom = domain_sub.split("-");
				if (dom.length == 1) {

					query.getCriteria().addColumnEqualTo("BIssuer.domain",
							domain_sub);
				} else {

					query.getCriteria().addColumnEqualTo("BIssuer.domain",
							dom[0]);
					query.getCriteria().addColumnEqualTo("BIssuer.sub_type",
							dom[1]);
				}

			}

			query.getCriteria().addOrderBy("BIssuer.orgcode", true);
			query.addColumnSelected("BIssuer.id");
			query.addColumnSelected("BIssuer.description");
			query.addColumnSelected("BIssuer.domain");
			query.addColumnSelected("BIssuer.sub_type");
			query.addColumnSelected("BIssuer.orgcode");
			query.addColumnSelected("a102conf.code");
			query.addColumnSelected("a102conf.a102");
			this.rs = queryBroker.query(query);

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return rs;
	}

	/*
	 * 验证是否已经存在改用户名
	 */
	public boolean existedUser(String checkname) throws ServiceException {
		Session session = HibernateSessionFactory.currentSession();
		boolean falg = false;
		try {
			String querySting = "from User u where 1 = 1 and "
					+ " u.loginName = :loginName";
			org.hibernate.Query query = session.createQuery(querySting);
			query.setString("loginName", checkname);
			if (query.list() == null || query.list().size() == 0) {
				falg = true;
			}
		} catch (RuntimeException re) {
			throw new PermissionException(this.getClass().getName()
					+ "existedUser()", re);
		}catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			HibernateSessionFactory.closeSession();

		}
		return falg;
	}

	public boolean UserRegister(TNvAccount account, User user,
			TNvOrganization tNvOrganization) throws Exception {

		boolean flag = false;
		Session session = null;
		Transaction tx = null;
		try {

			session = HibernateSessionFactory.currentSession();
			tx = session.beginTransaction();
			org.hibernate.Query query = session
					.createQuery("from TNvAccount u where 1 = 1 and "
							+ " u.loginName = :loginName");
			query.setString("loginName", user.getLoginName());
			if (query.list().size() == 0) {
				session.save(account);
				user.setAccountId(account.getAccountId());
				tNvOrganization.setAccountId(account.getAccountId());
				user.setLoginName(user.getLoginName());
				user.setLoginPasswd(EncryptUtil.Encrypt(user.getLoginPasswd()
						.toLowerCase().getBytes()));
				session.save(user);
				session.save(tNvOrganization);
				tx.commit();
				flag = true;

			}

		} catch (Exception ex) {
			ex.printStackTrace();
			HibernateSessionFactory.rollbackTransaction(tx);

		} finally {
			HibernateSessionFactory.closeSession();
		}
		return flag;
	}

	/**
	 * @see : 根据用户名查询用户订阅的所有标准
	 */
	public ResultSet getSubscribeItem(String loginname) throws Exception {

		try{
		Criteria crit = new Criteria();
		Query query = QueryFactory.newQuery("NvAccountSubscribeItem", crit,
				false);
		query.getCriteria().addEqualTo("NvAccountSubscribeItem.loginName",
				loginname);
		query.addColumnSelected("NvAccountSubscribeItem.id");
		query.addColumnSelected("NvAccountSubscribeItem.a001");
		query.addColumnSelected("NvAccountSubscribeItem.a100");
		query.addColumnSelected("NvAccountSubscribeItem.a298a302");
		query.addColumnSelected("NvAccountSubscribeItem.a000");
		query.addColumnSelected("NvAccountSubscribeItem.status");
		query.addColumnSelected("NvAccountSubscribeItem.subscribeDate");
		query.addColumnSelected("NvAccountSubscribeItem.status");
		rs = queryBroker.query(query);
		}catch(Exception e){
			e.printStackTrace();
		}
		return rs;
	}

	/**
	 * @function :从标准定义表中取数据
	 * @param : 选择条件A001
	 */
	public ResultSet getA001(String A001) throws Exception {
		try{
		Criteria crit = new Criteria();
		Query query = QueryFactory.newQuery("ProductStandard", crit, false);
		query.getCriteria().addEqualTo("ProductStandard.a001", A001);
		query.addColumnSelected("ProductStandard.a000");
		query.addColumnSelected("ProductStandard.a001");
		query.addColumnSelected("ProductStandard.a100");
		query.addColumnSelected("ProductStandard.a101");
		query.addColumnSelected("ProductStandard.a104");
		query.addColumnSelected("ProductStandard.a205");
		query.addColumnSelected("ProductStandard.a206");
		query.addColumnSelected("ProductStandard.a207");
		query.addColumnSelected("ProductStandard.a850");
		query.addColumnSelected("ProductStandard.a298");
		query.addColumnSelected("ProductStandard.a300");
		query.addColumnSelected("ProductStandard.a301");
		query.addColumnSelected("ProductStandard.a302");
		query.addColumnSelected("ProductStandard.a825");
		query.addColumnSelected("ProductStandard.a826");
		query.addColumnSelected("ProductStandard.a461");
		query.addColumnSelected("ProductStandard.a462");
		query.addColumnSelected("ProductStandard.a502");
		query.addColumnSelected("ProductStandard.a800");
		this.rs = queryBroker.query(query);}catch(Exception e){
			e.printStackTrace();
		}
		return this.rs;
	}

	/**
	 * @function : 根据A001查询代替或被代替的标准
	 */
	public ResultSet getReplaceOrBereplaceStandard(String a001, String type)
			throws Exception {
		ArrayList<StandardWrap> standardwrap = new ArrayList<StandardWrap>();
		StandardWrap[] standardwraparr = null;
		try {
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("PStandardReplace", crit, false);
			if (type.equals("A461")) {
				query.getCriteria().addColumnEqualTo("PStandardReplace.A001",
						a001);
				query.addColumnSelected("PStandardReplace.RA001");
				query.addColumnSelected("PStandardReplace.RA100");
				query.addColumnSelected("PStandardReplace.RA298");
				query.addColumnSelected("PStandardReplace.RA302");

			} else {
				query.getCriteria().addColumnEqualTo("PStandardReplace.RA001",
						a001);
				query.addColumnSelected("PStandardReplace.A001");
				query.addColumnSelected("PStandardReplace.A100");
				query.addColumnSelected("PStandardReplace.A298");
				query.addColumnSelected("PStandardReplace.A302");

			}
			this.rs = queryBroker.query(query);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception();
		}
		return this.rs;
	}

	/**
	 * @function : 根据A001查询引用或被引用的标准
	 */
	public ResultSet getQuoteOrQuotedStandard(String a001, String type)
			throws Exception {
		ArrayList<StandardWrap> standardwrap = new ArrayList<StandardWrap>();
		StandardWrap[] standardwraparr = null;
		try {
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("PStandardQuote", crit, false);
			if (type.equals("A502")) {
				query.getCriteria().addColumnEqualTo("PStandardQuote.A001",
						a001);
				query.addColumnSelected("PStandardQuote.RA001");
				query.addColumnSelected("PStandardQuote.RA100");
				query.addColumnSelected("PStandardQuote.RA298");
				query.addColumnSelected("PStandardQuote.RA302");

			} else {
				query.getCriteria().addColumnEqualTo("PStandardQuote.RA001",
						a001);
				query.addColumnSelected("PStandardQuote.A001");
				query.addColumnSelected("PStandardQuote.A100");
				query.addColumnSelected("PStandardQuote.A298");
				query.addColumnSelected("PStandardQuote.A302");
			}
			rs = queryBroker.query(query);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception();
		}
		return this.rs;
	}

	/**
	 * @function : 根据A001查询采用或被采用的标准
	 */
	public ResultSet getAdoptOrAdoptedStandard(String a001, String type)
			throws Exception {
		ArrayList<StandardWrap> standardwrap = new ArrayList<StandardWrap>();
		StandardWrap[] standardwraparr = null;
		try {
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("PStandardAdopt", crit, false);
			if (type.equals("A800")) {
				query
						.getCriteria()
						.addColumnEqualTo("PStandardAdopt.A001", a001);
				query.addColumnSelected("PStandardAdopt.RA001");
				query.addColumnSelected("PStandardAdopt.RA100");
				query.addColumnSelected("PStandardAdopt.RA298");
				query.addColumnSelected("PStandardAdopt.RA302");

			} else {
				query.getCriteria().addColumnEqualTo("PStandardAdopt.RA001",
						a001);
				query.addColumnSelected("PStandardAdopt.A001");
				query.addColumnSelected("PStandardAdopt.A100");
				query.addColumnSelected("PStandardAdopt.A298");
				query.addColumnSelected("PStandardAdopt.A302");
			}
			rs = queryBroker.query(query);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception();
		}
		return this.rs;
	}

	/**
	 * @function : 根据ICS或CCS分类查询标准
	 */
	public ResultSet getCcsOrIcsStandard(String type, String value) {

		try {
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("ProductStandard", crit, false);
			if (type.equals("ICS")) {
				query.getCriteria().addEqualTo("ProductStandard.a826", value);
			} else {
				query.getCriteria().addEqualTo("ProductStandard.a825", value);
			}
			query.addColumnSelected("ProductStandard.a000");
			query.addColumnSelected("ProductStandard.a001");
			query.addColumnSelected("ProductStandard.a100");
			query.addColumnSelected("ProductStandard.a298");
			query.addColumnSelected("ProductStandard.a302");
			rs = queryBroker.query(query);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return rs;
	}

	/**
	 * @function : 根据A001查询相关的标准
	 */
	public ResultSet getInterestedByA001(String a001) throws Exception {
		try{
		Criteria crit = new Criteria();
		Query query = QueryFactory.newQuery("PStandardInterested", crit, false);
		query.getCriteria().addColumnEqualTo("PStandardInterested.A001", a001);
		query.getCriteria().addOrderBy("PStandardInterested.RSORT", true);
		query.addColumnSelected("PStandardInterested.RA001");
		query.addColumnSelected("PStandardInterested.RA100");
		query.addColumnSelected("PStandardInterested.RA298");
		query.addColumnSelected("PStandardInterested.RA302");
		this.rs = queryBroker.query(query);
		}catch(Exception e){
			e.printStackTrace();
		}
		return this.rs;
	}
    
	/**
	 * @see : 查询用户的审计日志
	 */
	@SuppressWarnings("unchecked")
	public List getUserAudit(String beginDate, String endDate,String loginName) throws Exception{
		Session session = null;
		try{
			session = HibernateSessionFactory.currentSession();
			String sql = "from UserAudit where 1 = 1";
			sql += "  and loginname = :loginName";
			if(beginDate != null && !"".equals(beginDate)){
				sql += " and createdate >= :beginDate";
			}
			if(endDate != null && !"".equals(endDate)){
				sql += " and createdate < :endDate";
			}
			org.hibernate.Query query = session.createQuery(sql);
			query.setString("loginName", loginName);
			if(beginDate != null && !"".equals(beginDate)){
				query.setString("beginDate", beginDate);
			}
			if(endDate != null && !"".equals(endDate)){
				query.setString("endDate", endDate);
			}
			return query.list();
		}catch (Exception e){
			e.printStackTrace();
		}finally{
			HibernateSessionFactory.closeSession();
		}
		return null;
	}
	  
	/**
	 * @see : 查找用户
	 */
    public User findByLoginname(String loginname){
    	User user = null;
		try{
			Session session = HibernateSessionFactory.currentSession();
			String queryString = "from User where loginName = :loginName";
			org.hibernate.Query query = session.createQuery(queryString);
			query.setString("loginName", loginname);
			user = (User) query.uniqueResult();
		}catch (HibernateException e) {
			e.printStackTrace();
		}
		return user;
    }
    /**
	 * @see : 修改用户
	 */
    public void getUpdateUser(User user) throws Exception{
    	Session session = HibernateSessionFactory.currentSession();
		Transaction ts = session.beginTransaction();
		try{
			session.update(user);
			ts.commit();
		}catch(HibernateException e){
			e.printStackTrace();
		}
    }
	/**
	 * @see :查询用户定制
	 */
	public ResultSet getUserFiledConf(String code,String type)throws Exception{
		try {

			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("userfieldconf", crit, false);
			query.getCriteria().addEqualTo("userfieldconf.code", code);
			query.getCriteria().addEqualTo("userfieldconf.type", type);
			query.addColumnSelected("userfieldconf.fieldname");
			rs = queryBroker.query(query);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return rs;
	}
	
	/**
	 * @see: 获得指定时间段内更新或者新增的标准集合
	 */
	@SuppressWarnings("unchecked")
	public List<TProductStandard> getStandardByDate(String startDate, String lastDate){
		Session session = null;
		List<TProductStandard> list = null;
		try{
			session = HibernateSessionFactory.currentSession();
			String sql = "from TProductStandard where 1 = 1";
			if (startDate != null && !"".equals(startDate)) {
				sql += 
					" and update_date >= to_date(:startDate, 'yyyy/mm/dd hh24:mi:ss')";
			}
			if (lastDate != null && !"".equals(lastDate)) {
				sql += 
					" and update_date < to_date(:lastDate, 'yyyy/mm/dd hh24:mi:ss')";
			}
			org.hibernate.Query query = session.createQuery(sql);
			if (startDate != null && !"".equals(startDate)) {
				query.setString("startDate", startDate);
			}
			if (lastDate != null && !"".equals(lastDate)) {
				query.setString("lastDate", lastDate);
			}
			list = query.list();
		}catch(Exception ex){
			ex.printStackTrace();
		}finally{
			HibernateSessionFactory.closeSession();
		}
		return list;
	}
	
	/**
	 * @see: 获得指定时间的通知单
	 */
	@SuppressWarnings("unchecked")
	public List<TDStockAviso> getTDStockAvisoByDate(String startDate, String lastDate){
		Session session = null;
		List<TDStockAviso> list = null;
		List<TDStockAviso> tdsaList = new ArrayList<TDStockAviso>();
		List<TDStockAvisoItem> listItem = new ArrayList<TDStockAvisoItem>();
		try{
			session = HibernateSessionFactory.currentSession();
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT tdsa.id, tdsa.title, tdsa.avisonumber, tdsa.description, tdsa.publishdate,");
			sql.append(" tdsa.publishorg, tdsa.registerdate, tdsa.operateperson, tdsa.processstatus,");
			sql.append(" tdsa.isfromfile, tdsa.filename, tdsa.avisotype, tdsa.orgrange, tdsa.isaviso,");
			sql.append(" tdsai.id as item_id, tdsai.a000, tdsai.a001, tdsai.a100, tdsai.a101, tdsai.a102,");
			sql.append(" tdsai.a205, tdsai.a206, tdsai.a210, tdsai.a298, tdsai.a409, tdsai.a462, tdsai.a800,");
			sql.append(" tdsai.a863, tdsai.singleid, tdsai.totalid, tdsai.existflag, tdsai.avisoid, tdsai.status");
            sql.append(" FROM t_d_stock_aviso tdsa LEFT JOIN t_d_stock_aviso_item tdsai ON tdsa.id = tdsai.avisoid WHERE 1 = 1");
            if (startDate != null && !"".equals(startDate)) {
				sql.append(
					" and tdsa.registerdate >= to_date(:startDate, 'yyyy/mm/dd')");
			}
			if (lastDate != null && !"".equals(lastDate)) {
				sql.append(
					" and tdsa.registerdate < to_date(:lastDate, 'yyyy/mm/dd')");
			}
			sql.append(" ORDER BY tdsa.id");
			org.hibernate.Query query = session.createSQLQuery(sql.toString()).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
			if (startDate != null && !"".equals(startDate)) {
				query.setString("startDate", startDate);
			}
			if (lastDate != null && !"".equals(lastDate)) {
				query.setString("lastDate", lastDate);
			}
			list = query.list();
			
			Map tdsaMap = null;
			Map tdsaMap1 = null;
			Map tdsaMap2 = null;
			if(list != null && list.size() != 0){
                TDStockAviso tdsa = null;
				for (int i = 0; i < list.size(); i++) {	
					tdsaMap = (Map)list.get(i);
					if (tdsa == null) {
	                    tdsa = new TDStockAviso();
	                    tdsa.setId(tdsaMap.get("ID") == null ? 0 : Long.parseLong(tdsaMap.get("ID").toString()));
	                    tdsa.setTitle(tdsaMap.get("TITLE") == null ? "" : tdsaMap.get("TITLE").toString());
	                    tdsa.setAvisonumber(tdsaMap.get("AVISONUMBER") == null ? "" : tdsaMap.get("AVISONUMBER").toString());
	                    tdsa.setDescription(tdsaMap.get("DESCRIPTION") == null ? "" : tdsaMap.get("DESCRIPTION").toString());
	                    tdsa.setPublishdate(tdsaMap.get("PUBLISHDATE") == null ? "" : tdsaMap.get("PUBLISHDATE").toString());
	                    tdsa.setPublishorg(tdsaMap.get("PUBLISHORG") == null ? "" : tdsaMap.get("PUBLISHORG").toString());
	                    tdsa.setRegisterdate(tdsaMap.get("REGISTERDATE") == null ? "" : tdsaMap.get("REGISTERDATE").toString());
	                    tdsa.setOperateperson(tdsaMap.get("OPERATEPERSON") == null ? "" : tdsaMap.get("OPERATEPERSON").toString());
	                    tdsa.setProcessstatus(tdsaMap.get("PROCESSSTATUS") == null ? 0 : Long.parseLong(tdsaMap.get("PROCESSSTATUS").toString()));
	                    tdsa.setIsfromfile(tdsaMap.get("ISFROMFILE") == null ? 0 : Long.parseLong(tdsaMap.get("ISFROMFILE").toString()));
	                    tdsa.setFilename(tdsaMap.get("FILENAME") == null ? "" : tdsaMap.get("FILENAME").toString());
	                    tdsa.setAvisotype(tdsaMap.get("AVISOTYPE") == null ? "" : tdsaMap.get("AVISOTYPE").toString());
	                    tdsa.setOrgrange(tdsaMap.get("ORGRANGE") == null ? "" : tdsaMap.get("ORGRANGE").toString());
	                    tdsa.setIsaviso(tdsaMap.get("ISAVISO") == null ? "" : tdsaMap.get("ISAVISO").toString());
	                }
					// 每个通知单使用自己的明细集合
					listItem = new ArrayList<TDStockAvisoItem>();
					
					for (int k = i; k < list.size(); k++) {
						TDStockAvisoItem tdsai = new TDStockAvisoItem();
						tdsaMap1 = (Map)list.get(k);
						//判断循环中最后一个
	                    if(k == list.size() - 1){
	                        tdsaMap2 = (Map)list.get(k);
	                    }else{
	                        tdsaMap2 = (Map)list.get(k + 1);
	                    }
						if (tdsaMap1.get("ID").equals(tdsaMap2.get("AVISOID"))) {
							tdsai.setId(tdsaMap1.get("ITEM_ID") == null ? 0 : Long.parseLong(tdsaMap1.get("ITEM_ID").toString()));
							tdsai.setA000(tdsaMap1.get("A000") == null ? "" : tdsaMap1.get("A000").toString());
							tdsai.setA001(tdsaMap1.get("A001") == null ? 0 : Long.parseLong(tdsaMap1.get("A001").toString()));
							tdsai.setA100(tdsaMap1.get("A100") == null ? "" : tdsaMap1.get("A100").toString());
							tdsai.setA101(tdsaMap1.get("A101") == null ? "" : tdsaMap1.get("A101").toString());
							tdsai.setA102(tdsaMap1.get("A102") == null ? "" : tdsaMap1.get("A102").toString());
							tdsai.setA205(tdsaMap1.get("A205") == null ? "" : tdsaMap1.get("A205").toString());
							tdsai.setA206(tdsaMap1.get("A206") == null ? "" : tdsaMap1.get("A206").toString());
							tdsai.setA210(tdsaMap1.get("A210") == null ? "" : tdsaMap1.get("A210").toString());
							tdsai.setA298(tdsaMap1.get("A298") == null ? "" : tdsaMap1.get("A298").toString());
							tdsai.setA409(tdsaMap1.get("A409") == null ? "" : tdsaMap1.get("A409").toString());
							tdsai.setA462(tdsaMap1.get("A462") == null ? "" : tdsaMap1.get("A462").toString());
							tdsai.setA800(tdsaMap1.get("A800") == null ? "" : tdsaMap1.get("A800").toString());
							tdsai.setA863(tdsaMap1.get("A863") == null ? "" : tdsaMap1.get("A863").toString());
							tdsai.setAvisoid(tdsaMap1.get("AVISOID") == null ? 0 : Long.parseLong(tdsaMap1.get("AVISOID").toString()));
							tdsai.setExistflag(tdsaMap1.get("EXISTFLAG") == null ? 0 : Long.parseLong(tdsaMap1.get("EXISTFLAG").toString()));
							tdsai.setSingleid(tdsaMap1.get("SINGLEID") == null ? 0 : Long.parseLong(tdsaMap1.get("SINGLEID").toString()));
							tdsai.setStatus(tdsaMap1.get("STATUS") == null ? 0 : Long.parseLong(tdsaMap1.get("STATUS").toString()));
							tdsai.setTotalid(tdsaMap1.get("TOTALID") == null ? 0 : Long.parseLong(tdsaMap1.get("TOTALID").toString()));
							listItem.add(tdsai);
							i = k;
						}else {
	                        tdsai.setId(tdsaMap1.get("ITEM_ID") == null ? 0 : Long.parseLong(tdsaMap1.get("ITEM_ID").toString()));
	                        tdsai.setA000(tdsaMap1.get("A000") == null ? "" : tdsaMap1.get("A000").toString());
	                        tdsai.setA001(tdsaMap1.get("A001") == null ? 0 : Long.parseLong(tdsaMap1.get("A001").toString()));
	                        tdsai.setA100(tdsaMap1.get("A100") == null ? "" : tdsaMap1.get("A100").toString());
	                        tdsai.setA101(tdsaMap1.get("A101") == null ? "" : tdsaMap1.get("A101").toString());
	                        tdsai.setA102(tdsaMap1.get("A102") == null ? "" : tdsaMap1.get("A102").toString());
	                        tdsai.setA205(tdsaMap1.get("A205") == null ? "" : tdsaMap1.get("A205").toString());
	                        tdsai.setA206(tdsaMap1.get("A206") == null ? "" : tdsaMap1.get("A206").toString());
	                        tdsai.setA210(tdsaMap1.get("A210") == null ? "" : tdsaMap1.get("A210").toString());
	                        tdsai.setA298(tdsaMap1.get("A298") == null ? "" : tdsaMap1.get("A298").toString());
	                        tdsai.setA409(tdsaMap1.get("A409") == null ? "" : tdsaMap1.get("A409").toString());
	                        tdsai.setA462(tdsaMap1.get("A462") == null ? "" : tdsaMap1.get("A462").toString());
	                        tdsai.setA800(tdsaMap1.get("A800") == null ? "" : tdsaMap1.get("A800").toString());
	                        tdsai.setA863(tdsaMap1.get("A863") == null ? "" : tdsaMap1.get("A863").toString());
	                        tdsai.setAvisoid(tdsaMap1.get("AVISOID") == null ? 0 : Long.parseLong(tdsaMap1.get("AVISOID").toString()));
	                        tdsai.setExistflag(tdsaMap1.get("EXISTFLAG") == null ? 0 : Long.parseLong(tdsaMap1.get("EXISTFLAG").toString()));
	                        tdsai.setSingleid(tdsaMap1.get("SINGLEID") == null ? 0 : Long.parseLong(tdsaMap1.get("SINGLEID").toString()));
	                        tdsai.setStatus(tdsaMap1.get("STATUS") == null ? 0 : Long.parseLong(tdsaMap1.get("STATUS").toString()));
	                        tdsai.setTotalid(tdsaMap1.get("TOTALID") == null ? 0 : Long.parseLong(tdsaMap1.get("TOTALID").toString()));
	                        listItem.add(tdsai);
	                        i = k;
	                        break;
	                    }
					}
					tdsa.setTdStockAvisoItem(listItem);
                    tdsaList.add(tdsa);
                    tdsa = null;
				}
				return tdsaList;
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}finally{
			HibernateSessionFactory.closeSession();
		}
		return tdsaList;
	}
	
	/**
	 * @see: 获得指定时间段内电子标准库中更新或者新增的标准集合
	 */
	@SuppressWarnings("unchecked")
	public List<TProductStandardElec> getTProductStandardElecByDate(String startDate, String lastDate){
		Session session = null;
		List<TProductStandardElec> list = null;
		try{
			session = HibernateSessionFactory.currentSession();
			String sql = "from TProductStandardElec where 1 = 1";
			if (startDate != null && !"".equals(startDate)) {
				sql += 
					" and upload_date >= to_date(:startDate, 'yyyy/mm/dd hh24:mi:ss')";
			}
			if (lastDate != null && !"".equals(lastDate)) {
				sql += 
					" and upload_date < to_date(:lastDate, 'yyyy/mm/dd hh24:mi:ss')";
			}
			org.hibernate.Query query = session.createQuery(sql);
			if (startDate != null && !"".equals(startDate)) {
				query.setString("startDate", startDate);
			}
			if (lastDate != null && !"".equals(lastDate)) {
				query.setString("lastDate", lastDate);
			}
			list = query.list();
		}catch(Exception ex){
			ex.printStackTrace();
		}finally{
			HibernateSessionFactory.closeSession();
		}
		return list;
	}
	
	/**
	 * @see: 指定时间段内更新的热点专题
	 */
	@SuppressWarnings("unchecked")
	public List<TTopicCategory> getTTopicCategoryByDate(String startDate, String lastDate){
		Session session = null;
		List<TTopicCategory> ttcList = new ArrayList<TTopicCategory>();
		try{
			session = HibernateSessionFactory.currentSession();
			StringBuilder cgSql = new StringBuilder();
			StringBuilder ttcrSql = new StringBuilder();
			cgSql.append("SELECT ttcr.id as cate_id, ttcr.cate_dataid, ttcr.a100, ttcr.a298, ttcr.a302, ttcr.a104, ");
			cgSql.append("ttcr.a205, ttcr.cate_categoryid, ttcr.cate_workid, ttcr.cate_userid, ttcr.cate_username, ");
			cgSql.append("ttcr.cate_updatetime, ttcr.cate_state, ttcr.cate_memo, ttc.id, ttc.cgy_uid, ttc.cgy_name, ");
			cgSql.append("ttc.cgy_number, ttc.cgy_parentuid, ttc.cgy_memo, ttc.cgy_groupuid, ttc.cgy_recommend FROM t_topic_cateresult ttcr ");
			cgSql.append("LEFT JOIN t_topic_category ttc ON ttc.cgy_uid = ttcr.cate_categoryid WHERE 1=1");
			cgSql.append(" AND INSTR(cate_updatetime, 'S') = 0");
			if (startDate != null && !"".equals(startDate)) {
				cgSql.append(
					" AND to_char(to_date(ttcr.cate_updatetime,'MM-dd-YY hh24:mi'),'YY-MM-dd hh24:mi') > :startDate");
			}
			if (lastDate != null && !"".equals(lastDate)) {
				cgSql.append(
					" AND to_char(to_date(ttcr.cate_updatetime,'MM-dd-YY hh24:mi'),'YY-MM-dd hh24:mi') <= :lastDate");
			}
			cgSql.append(" ORDER BY ttc.cgy_uid");
			SQLQuery query = session.createSQLQuery(cgSql.toString());
			if (startDate != null && !"".equals(startDate)) {
				query.setString("startDate", startDate);
			}
			if (lastDate != null && !"".equals(lastDate)) {
				query.setString("lastDate", lastDate);
			}
			query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
			List l = query.list();
			if(l != null && l.size() != 0 && !l.isEmpty()){
				Map recMap = null;
				Map recMap2 = null;
				Map recMap3 = null;
				TTopicCategory ttc = null;
				for (int k = 0; k < l.size(); k++) {
					List<TTopicCatesult> ttcrList = new ArrayList<TTopicCatesult>();
					recMap3 = (Map)l.get(k);
					if(ttc == null){						
						ttc = new TTopicCategory();
						ttc.setId(recMap3.get("ID") == null ? 0 : Long.valueOf(recMap3.get("ID").toString()));
    				    ttc.setCgy_groupUid(recMap3.get("CGY_GROUPUID") == null ? "" : recMap3.get("CGY_GROUPUID").toString());
    				    ttc.setCgy_memo(recMap3.get("CGY_MEMO") == null ? "" : recMap3.get("CGY_MEMO").toString());
    				    ttc.setCgy_name(recMap3.get("CGY_NAME") == null ? "" : recMap3.get("CGY_NAME").toString());
    				    ttc.setCgy_number(recMap3.get("CGY_NUMBER") == null ? "" : recMap3.get("CGY_NUMBER").toString());
    				    ttc.setCgy_parentUid(recMap3.get("CGY_PARENTUID") == null ? "" : recMap3.get("CGY_PARENTUID").toString());
    				    ttc.setCgy_recommend(recMap3.get("CGY_RECOMMEND") == null ? "" : recMap3.get("CGY_RECOMMEND").toString());
    				    ttc.setCgy_uid(recMap3.get("CGY_UID") == null ? "" : recMap3.get("CGY_UID").toString());
    				}
					int j = 0;
					for (int i = k; i < l.size(); i++) {
						TTopicCatesult ttcr = new TTopicCatesult();
						recMap = (Map) l.get(i);
						if(i == l.size() - 1){
							recMap2 = (Map)l.get(i);
						}else{
							recMap2 = (Map)l.get(i + 1);
						}
						if(recMap.get("ID") != null && recMap2.get("ID") != null && recMap.get("ID").equals(recMap2.get("ID"))){
							ttcr.setID(recMap.get("CATE_ID") == null ? 0 : Long.valueOf(recMap.get("CATE_ID").toString()));
				            ttcr.setA100(recMap.get("A100") == null ? "" : recMap.get("A100").toString());
				            ttcr.setA104(recMap.get("A104") == null ? "" : recMap.get("A104").toString());
				            ttcr.setA205(recMap.get("A205") == null ? "" : recMap.get("A205").toString());
				            ttcr.setA298(recMap.get("A298") == null ? "" : recMap.get("A298").toString());
				            ttcr.setA302(recMap.get("A302") == null ? "" : recMap.get("A302").toString());
				            ttcr.setCategoryID(recMap.get("CATE_CATEGORYID") == null ? "" : recMap.get("CATE_CATEGORYID").toString());
				            ttcr.setDataId(recMap.get("CATE_DATAID") == null ? "" : recMap.get("CATE_DATAID").toString());
				            ttcr.setMemo(recMap.get("Cate_memo") == null ? "" : recMap.get("Cate_memo").toString());
				            ttcr.setState(recMap.get("CATE_STATE") == null ? "" : recMap.get("CATE_STATE").toString());
				            ttcr.setUpdateTime(recMap.get("CATE_UPDATETIME") == null ? "" : recMap.get("CATE_UPDATETIME").toString());
				            ttcr.setUserId(recMap.get("CATE_USERID") == null ? "" : recMap.get("CATE_USERID").toString());
				            ttcr.setUserName(recMap.get("CATE_USERNAME") == null ? "" : recMap.get("CATE_USERNAME").toString());
				            ttcr.setWorkId(recMap.get("CATE_WORKID") == null ? "" : recMap.get("CATE_WORKID").toString());
				            ttcrList.add(ttcr);
				            k = i;
				            j++;
						}else{
							ttcr.setID(recMap.get("CATE_ID") == null ? 0 : Long.valueOf(recMap.get("CATE_ID").toString()));
				            ttcr.setA100(recMap.get("A100") == null ? "" : recMap.get("A100").toString());
				            ttcr.setA104(recMap.get("A104") == null ? "" : recMap.get("A104").toString());
				            ttcr.setA205(recMap.get("A205") == null ? "" : recMap.get("A205").toString());
				            ttcr.setA298(recMap.get("A298") == null ? "" : recMap.get("A298").toString());
				            ttcr.setA302(recMap.get("A302") == null ? "" : recMap.get("A302").toString());
				            ttcr.setCategoryID(recMap.get("CATE_CATEGORYID") == null ? "" : recMap.get("CATE_CATEGORYID").toString());
				            ttcr.setDataId(recMap.get("CATE_DATAID") == null ? "" : recMap.get("CATE_DATAID").toString());
				            ttcr.setMemo(recMap.get("Cate_memo") == null ? "" : recMap.get("Cate_memo").toString());
				            ttcr.setState(recMap.get("CATE_STATE") == null ? "" : recMap.get("CATE_STATE").toString());
				            ttcr.setUpdateTime(recMap.get("CATE_UPDATETIME") == null ? "" : recMap.get("CATE_UPDATETIME").toString());
				            ttcr.setUserId(recMap.get("CATE_USERID") == null ? "" : recMap.get("CATE_USERID").toString());
				            ttcr.setUserName(recMap.get("CATE_USERNAME") == null ? "" : recMap.get("CATE_USERNAME").toString());
				            ttcr.setWorkId(recMap.get("CATE_WORKID") == null ? "" : recMap.get("CATE_WORKID").toString());
				            ttcrList.add(ttcr);
				            k = i;
				            break;
						}
					}
					ttc.settTopicCatesult(ttcrList);
					ttcList.add(ttc);
				    ttc = null;
				}
				return ttcList;
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}finally{
			HibernateSessionFactory.closeSession();
		}
		return ttcList;
	}
	
	/**
	 * @see: 被通知标准
	 */
	@SuppressWarnings("unchecked")
	public List<TDStockAvisoItem> getStandardAvisoByType(String type, String pageIndex, String pageSize){
		Session session = null;
		List<TDStockAvisoItem> lists = new ArrayList<TDStockAvisoItem>();
		try{
			session = HibernateSessionFactory.currentSession();
			String nowDate = DateUtils.getDate2Str("yyyy/MM/dd", new Date());
			StringBuilder sql = new StringBuilder();
			sql.append("SELECT tsai.id, tsai.a000, tsai.a100, tsai.a001, tsai.a101, tsai.a102, ");
			sql.append("tsai.a205, tsai.a206, tsai.a210, tsai.a298, tsai.a409, tsai.a462, ");
			sql.append("tsai.a800, tsai.a863, tsai.singleid, tsai.totalid, tsai.existflag, tsai.avisoid, ");
			sql.append("tsai.status FROM t_d_stock_aviso_item tsai LEFT JOIN t_d_stock_aviso tsa ON tsai.avisoid = tsa.id ");
			if("NEW_PUBLISH".equals(type) || "NEW_WITHDRAW".equals(type)){
				sql.append("where tsa.avisotype = '" + type + "'");
			}else if("NEW_IMPLEMEWNT".equals(type)){
				sql.append("where tsa.avisotype = '" + type + "' and tsa.registerdate >= to_date('" + nowDate + "', 'yyyy/mm/dd')");
			}
			org.hibernate.Query query = session.createSQLQuery(sql.toString()).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
			query.setFirstResult(Integer.valueOf(pageIndex));
            query.setMaxResults(Integer.valueOf(pageSize));
			List list = query.list();
			if(list != null && list.size() != 0 && !list.isEmpty()){
				Map recMap = null;
				for (int i = 0; i < list.size(); i++) {
					TDStockAvisoItem td = new TDStockAvisoItem();
					recMap = (Map)list.get(i);
					td.setA000(recMap.get("A000") == null ? "" : recMap.get("A000").toString());
					td.setA001(recMap.get("A001") == null ? 0 : Long.valueOf(recMap.get("A001").toString()));
					td.setA100(recMap.get("A100") == null ? "" : recMap.get("A100").toString());
					td.setA101(recMap.get("A101") == null ? "" : recMap.get("A101").toString());
					td.setA102(recMap.get("A102") == null ? "" : recMap.get("A102").toString());
					td.setA205(recMap.get("A205") == null ? "" : recMap.get("A205").toString());
					td.setA206(recMap.get("A206") == null ? "" : recMap.get("A206").toString());
					td.setA210(recMap.get("A210") == null ? "" : recMap.get("A210").toString());
					td.setA298(recMap.get("A298") == null ? "" : recMap.get("A298").toString());
					td.setA409(recMap.get("A409") == null ? "" : recMap.get("A409").toString());
					td.setA462(recMap.get("A462") == null ? "" : recMap.get("A462").toString());
					td.setA800(recMap.get("A800") == null ? "" : recMap.get("A800").toString());
					td.setA863(recMap.get("A863") == null ? "" : recMap.get("A863").toString());
					td.setAvisoid(recMap.get("Avisoid") == null ? 0 : Long.valueOf(recMap.get("Avisoid").toString()));
					td.setB102(recMap.get("B102") == null ? "" : recMap.get("B102").toString());
					td.setExistflag(recMap.get("Existflag") == null ? 0 : Long.valueOf(recMap.get("Existflag").toString()));
					td.setId(recMap.get("Id") == null ? 0 : Long.valueOf(recMap.get("Id").toString()));
					td.setSingleid(recMap.get("Singleid") == null ? 0 : Long.valueOf(recMap.get("Singleid").toString()));
					td.setStatus(recMap.get("Status") == null ? 0 : Long.valueOf(recMap.get("Status").toString()));
					td.setTotalid(recMap.get("Totalid") == null ? 0 : Long.valueOf(recMap.get("Totalid").toString()));
					lists.add(td);
				}
				return lists;
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}finally{
			HibernateSessionFactory.closeSession();
		}
		return lists;
	}
	
	/**
	 * @see: 根据a001查询标准
	 */
	public TProductStandard getStandardByA001(String a001){
		Session session = null;
		TProductStandard standard = null;
		try{
			session = HibernateSessionFactory.currentSession();
			if(a001 != null && !"".equals(a001)){
				String sql = "from TProductStandard where A001 = :a001";
				org.hibernate.Query query = session.createQuery(sql);
				query.setString("a001", a001);
				standard = (TProductStandard)query.list().get(0);
				
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}finally{
			HibernateSessionFactory.closeSession();
		}
		return standard;
	}
	
	/**
	 * @see: 订阅推送标准
	 */
	public boolean insertTNvAccountSubscribeItem(TNvAccountSubscribeItem t){
		Session session = HibernateSessionFactory.currentSession();
		Transaction tx = null;
		boolean flag = false;
		try {			
			tx = session.beginTransaction();
			session.save(t);
			tx.commit();
			flag = true;
		} catch (RuntimeException re) {
			re.printStackTrace();
			HibernateSessionFactory.rollbackTransaction(tx);
		} finally {
			HibernateSessionFactory.closeSession();
		}
		return flag;
	}
	
	/**
	 * @see: 根据登录名和a001查询用户这个标准的订阅
	 */
	@SuppressWarnings("unchecked")
	public List<TNvAccountSubscribeItem> getTNvAccountSubscribeItemByLoginnameAndA001(String loginName, String a001){
		Session session = HibernateSessionFactory.currentSession();
		List<TNvAccountSubscribeItem> subItem = null;
		try {			
			if(a001 != null && !"".equals(a001)){
				String sql = "FROM TNvAccountSubscribeItem WHERE loginname = ? and a001 = ?";
				org.hibernate.Query query = session.createQuery(sql);
				query.setString(0, loginName);
				query.setString(1, a001);
				subItem = query.list();
			}
		} catch (RuntimeException re) {
			re.printStackTrace();
		} finally {
			HibernateSessionFactory.closeSession();
		}
		return subItem;
	}

	/**
	 * @see: 查询用户订阅的标准数与限额数
	 */
	public int[] getTNvAccountSubscribeItemLimitCountAndCount(String loginName){
		Session session = HibernateSessionFactory.currentSession();
		int[] countAndCountLimit = null;
		int count_limit = 0;
		int count = 0;
		Object[] obj = null;
		try {			 
			String sql = "SELECT TOTAL_LIMIT,ITEM_COUNT FROM V_NV_USER_PUSH_COUNT WHERE LOGIN_NAME = ?";
			org.hibernate.Query query = session.createSQLQuery(sql);
			query.setString(0, loginName);
			List ls = query.list();
			if(ls != null && !ls.isEmpty()){
				obj = (Object[])ls.get(0);
				count_limit = Integer.parseInt(obj[0].toString());
				count = Integer.parseInt(obj[1].toString());	
				countAndCountLimit = new int[2];
				countAndCountLimit[0] = count_limit;
				countAndCountLimit[1] = count;
			}
		} catch (RuntimeException re) {
			re.printStackTrace();
		} finally {
			HibernateSessionFactory.closeSession();
		}
		return countAndCountLimit;
	}
	/**
	 * @see: 更新跟踪信息
	 */
	public int updateTrackInfoById(String[] id, String loginName)throws ServiceException{
		String sql = "UPDATE T_NV_ACCOUNT_PUSH_NEW SET FLAG = '0' WHERE LOGIN_NAME = :loginName AND ID in (:ids)";
		Transaction transaction = null;
		int flag = 0;
		try {
			Session session = HibernateSessionFactory.currentSession();
			transaction = session.beginTransaction();
			if (id != null && !"".equals(id)) {
				org.hibernate.SQLQuery query = session.createSQLQuery(sql);
				query.setString("loginName", loginName);
				query.setParameterList("ids", id);
				flag = query.executeUpdate();
				transaction.commit();
			}
		} catch (Exception e) {
			if (transaction != null) {
				HibernateSessionFactory.rollbackTransaction(transaction);
			}
			throw new RuntimeException(e.getMessage());
		}finally{
			HibernateSessionFactory.closeSession();
		}

		return flag;
	}
	
	/**
	 * @see: 获得推送标准
	 */
	@SuppressWarnings("unchecked")
	public List<StandardPush> getStandardPushByPushType(String loginName, String pushType, String beginDate, String endDate){
		Session session = HibernateSessionFactory.currentSession();
		List<StandardPush> sp = new ArrayList<StandardPush>();
		try{
			String hql = "from StandardPush where loginName = :loginName AND flag = '0'";
			if(pushType != null && !"".equals(pushType)){
				hql += " AND pushType = :pushType";
			}
			if(beginDate != null && !"".equals(beginDate)){
				if(beginDate.indexOf("-") != -1 && beginDate.indexOf(" ") != -1){
					hql += " AND pushDate >= to_date(:beginDate, 'yyyy-MM-dd hh24:mi:ss')";
		        }else if(beginDate.indexOf("-") != -1 && beginDate.indexOf(" ") == -1){
		        	hql += " AND pushDate >= to_date(:beginDate, 'yyyy-MM-dd')";
		        }
			}
			if(endDate != null && !"".equals(endDate)){
				if(endDate.indexOf("-") != -1 && endDate.indexOf(" ") != -1){
					hql += " AND pushDate <= to_date(:endDate, 'yyyy-MM-dd hh24:mi:ss')";
		        }else if(endDate.indexOf("-") != -1 && endDate.indexOf(" ") == -1){
		        	hql += " AND pushDate <= to_date(:endDate, 'yyyy-MM-dd')";
		        }
			}
			org.hibernate.Query query = session.createQuery(hql);
			query.setString("loginName", loginName);
			// 只绑定实际出现在语句中的参数
			if(hql.indexOf(":pushType") != -1){
				query.setString("pushType", pushType);
			}
			if(hql.indexOf(":beginDate") != -1){
				query.setString("beginDate", beginDate);
			}
			if(hql.indexOf(":endDate") != -1){
				query.setString("endDate", endDate);
			}
			sp = query.list();
		}catch (RuntimeException re) {
			re.printStackTrace();
		}finally{
			HibernateSessionFactory.closeSession();
		}
		return sp;
	}

	/**
	 * @see: 获得专题分类树的第一层
	 */
	@SuppressWarnings("unchecked")
	public List<TopicCategory> getTopicCategory(){
		Session session = null;
		List<TTopicCategory> lists = new ArrayList<TTopicCategory>();
		List<TopicCategory> lists1 = new ArrayList<TopicCategory>();
		try{
			session = HibernateSessionFactory.currentSession();
			String sql = "FROM TTopicCategory WHERE cgy_parentUid IS NULL";
			org.hibernate.Query query = session.createQuery(sql);
			lists = query.list();
			if(lists != null && lists.size() !=0){
				for(int i = 0; i < lists.size(); i++){
					TopicCategory tc = new TopicCategory();
					tc.setUid(lists.get(i).getCgy_uid());
					tc.setName(lists.get(i).getCgy_name());
					tc.setParentUid(lists.get(i).getCgy_parentUid());
					lists1.add(tc);
				}
				return lists1;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return lists1;
	}
	
	/**
	 * @see: 根据父节点获得专题分类树的下一层
	 */
	@SuppressWarnings("unchecked")
	public List<TopicCategory> getTopicCategoryOfTree(String parentUID){
		Session session = null;
		List<TTopicCategory> lists = new ArrayList<TTopicCategory>();
		List<TopicCategory> lists1 = new ArrayList<TopicCategory>();
		try{
			if(parentUID != null && !"".equals(parentUID)){
				session = HibernateSessionFactory.currentSession();
					String sql = "FROM TTopicCategory WHERE cgy_parentUid = ?";
					org.hibernate.Query query = session.createQuery(sql);
					query.setString(0, parentUID);
					lists = query.list();
					if(lists != null && lists.size() != 0){
						for(int i = 0; i < lists.size(); i++){
							TopicCategory tc = new TopicCategory();
							tc.setUid(lists.get(i).getCgy_uid());
							tc.setName(lists.get(i).getCgy_name());
							tc.setParentUid(lists.get(i).getCgy_parentUid());
							lists1.add(tc);
						}
						return lists1;
					}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return lists1;
	}

	/**
	 * @see: 获取指定分类下的专题
	 */
	@SuppressWarnings("unchecked")
	public List<TTopicCatesult> getTopicCateResult(String categoryId){
		Session session = null;
		List<TTopicCatesult> lists = new ArrayList<TTopicCatesult>();
		try{
			if(categoryId != null && categoryId != ""){
				session = HibernateSessionFactory.currentSession();
				
					String sql = "FROM TTopicCatesult WHERE categoryID = ?";
					org.hibernate.Query query = session.createQuery(sql);
					query.setString(0, categoryId);
					lists = query.list();
				
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return lists;
	}

	/**
	 * @see: 根据A100查询标准
	 */
	public TProductStandard getStandardByA100(String a100){
		Session session = null;
		TProductStandard standard = null;
		try{
			session = HibernateSessionFactory.currentSession();
			String sql = "from TProductStandard where 1 = 1";
			if (a100 != null && !"".equals(a100)) {
				sql += " and A100 = :a100";
			}
			org.hibernate.Query query = session.createQuery(sql);
			if (a100 != null && !"".equals(a100)) {
				query.setString("a100", a100);
			}
			standard = (TProductStandard)query.uniqueResult();
		}catch(Exception ex){
			ex.printStackTrace();
		}finally{
			HibernateSessionFactory.closeSession();
		}
		return standard;
	}
	
	/**
	 * @see: 插入TNvOrderValidation
	 */
	public boolean insertTNvOrderValidation(TNvOrderValidation tov){
		Session session = null;
		Transaction tx = null;
		boolean flag = false;
		try{
			session = HibernateSessionFactory.currentSession();
			tx = session.beginTransaction();
			session.save(tov);
			tx.commit();
			flag = true;
		}catch(RuntimeException re){
			re.printStackTrace();
			HibernateSessionFactory.rollbackTransaction(tx);
		}finally{
			HibernateSessionFactory.closeSession();
		}
		return flag;
	}
	
	/**
	 * @see: 查询当前操作的id
	 */
	public int getTheTNvOrderValidationMaxIDByName(String uploadName){
		Session session = null;
		int id = 0;
		try{
			session = HibernateSessionFactory.currentSession();
			String sql = "FROM TNvOrderValidation WHERE uploadName = ? ORDER BY id DESC";
			org.hibernate.Query query = session.createQuery(sql);
			query.setString(0, uploadName);
			query.setMaxResults(1);
			TNvOrderValidation tov = (TNvOrderValidation)query.list().get(0);
			id = tov.getId();
		}catch(RuntimeException re){
			re.printStackTrace();
		}finally{
			HibernateSessionFactory.closeSession();
		}
		return id;
	}
	
	/**
	 * @see: 插入TNvOrderValidationItem
	 */
	public boolean insertTNvOrderValidationItem(TNvOrderValidationItem tovi){
		Session session = null;
		Transaction tx = null;
		boolean flag = false;
		try{
			session = HibernateSessionFactory.currentSession();
			tx = session.beginTransaction();
			session.save(tovi);
			tx.commit();
			flag = true;
		}catch(RuntimeException re){
			re.printStackTrace();
			HibernateSessionFactory.rollbackTransaction(tx);
		}finally{
			HibernateSessionFactory.closeSession();
		}
		return flag;
	}

	//更新验证信息的处理状态
	public void updateTNvOrderValidation(int disposeState, int id){
		Session session = null;
		Transaction tx = null;
		try{
			session = HibernateSessionFactory.currentSession();
			tx = session.beginTransaction();
			String hql = "UPDATE TNvOrderValidation SET disposeState = ? WHERE ID = ?";
			org.hibernate.Query query = session.createQuery(hql);
			query.setInteger(0, disposeState);
			query.setInteger(1, id);
			query.executeUpdate();
			tx.commit();
		}catch(RuntimeException re){
			re.printStackTrace();
			HibernateSessionFactory.rollbackTransaction(tx);
		}finally{
			HibernateSessionFactory.closeSession();
		}
	}

	//根据状态查询相对应的验证信息
	@SuppressWarnings("unchecked")
	public List<TNvOrderValidationItem> getValidationByState(String orgLoginName, String state){
		Session session = null;
		List<TNvOrderValidationItem> list = null;
		try{
			session = HibernateSessionFactory.currentSession();
			String hql = "FROM TNvOrderValidationItem WHERE disposeName = ? AND disposeState = ?";	
			org.hibernate.Query query = session.createQuery(hql);
			query.setString(0, orgLoginName);
			query.setString(1, state);
			list = query.list();
		}catch(RuntimeException re){
			re.printStackTrace();
		}finally{
			HibernateSessionFactory.closeSession();
		}
		return list;
	}
	
	//删除验证信息
	public String delValidationItemById(int id, String loginName){
		Session session = null;
		Transaction tx = null;
		int flag = 0;
		try{
			session = HibernateSessionFactory.currentSession();
			tx = session.beginTransaction();
			String hql = "DELETE TNvOrderValidationItem WHERE id = ? AND disposeName = ?";
			org.hibernate.Query query = session.createQuery(hql);
			query.setInteger(0, id);
			query.setString(1, loginName);
			query.executeUpdate();
			tx.commit();
			flag = 1;
		}catch(RuntimeException re){
			re.printStackTrace();
			HibernateSessionFactory.rollbackTransaction(tx);
			return "0";
		}finally{
			HibernateSessionFactory.closeSession();
		}
		return String.valueOf(flag);
	}
	
	/**
	 * @see: 指定表中的记录不得多于4万条
	 */
	public boolean validationIsMaxCount(String tableName, String cloumn, String startDate, String lastDate){
		Session session = null;
		boolean flag = false;
		try{
			session = HibernateSessionFactory.currentSession();
			String sql = "SELECT COUNT(*) FROM " + tableName + " where 1 = 1";
			if (startDate != null && !"".equals(startDate)) {
				sql += 
					" and " + cloumn + " >= to_date(:startDate, 'yyyy/mm/dd hh24:mi:ss')";
			}
			if (lastDate != null && !"".equals(lastDate)) {
				sql += 
					" and " + cloumn + " < to_date(:lastDate, 'yyyy/mm/dd hh24:mi:ss')";
			}
			org.hibernate.Query query = session.createQuery(sql);
			if (startDate != null && !"".equals(startDate)) {
				query.setString("startDate", startDate);
			}
			if (lastDate != null && !"".equals(lastDate)) {
				query.setString("lastDate", lastDate);
			}
			long count = (Long)query.uniqueResult();
			if(count <= 40000L){
				flag = true;
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}finally{
			HibernateSessionFactory.closeSession();
		}
		return flag;
	}
	
	/**
	 * @see: 热点记录不得多于4万条
	 */
	public boolean validationTopicIsMaxCount(String startDate, String lastDate){
		Session session = null;
		boolean flag = false;
		try{
			session = HibernateSessionFactory.currentSession();
			String sql = "SELECT COUNT(*) FROM t_topic_cateresult ttcr LEFT JOIN";
			sql += " t_topic_category ttc ON ttc.cgy_uid = ttcr.cate_categoryid WHERE 1=1";
			sql += " AND INSTR(cate_updatetime, 'S') = 0";
			if (startDate != null && !"".equals(startDate)) {
				sql +=
					" AND to_char(to_date(ttcr.cate_updatetime,'MM-dd-YY hh24:mi'),'YY-MM-dd hh24:mi') > :startDate";
			}
			if (lastDate != null && !"".equals(lastDate)) {
				sql +=
					" AND to_char(to_date(ttcr.cate_updatetime,'MM-dd-YY hh24:mi'),'YY-MM-dd hh24:mi') <= :lastDate";
			}
			org.hibernate.Query query = session.createSQLQuery(sql);
			if (startDate != null && !"".equals(startDate)) {
				query.setString("startDate", startDate);
			}
			if (lastDate != null && !"".equals(lastDate)) {
				query.setString("lastDate", lastDate);
			}
			Object count = query.uniqueResult();
			if(Long.parseLong(count.toString()) <= 40000L){
				flag = true;
			}
		}catch (Exception e) {
			e.printStackTrace();
		}finally{
			HibernateSessionFactory.closeSession();
		}
		return flag;
	}
	
	/**
	 * @see: 通告信息记录不得大于4千5百条
	 */
	public boolean validationAvisoIsMaxCount(String startDate, String lastDate){
		Session session = null;
		boolean flag = false;
		try{
			session = HibernateSessionFactory.currentSession();
			String sql = "SELECT COUNT(*) FROM t_d_stock_aviso_item tdsai LEFT JOIN";
			sql += " t_d_stock_aviso tdsa ON tdsa.id = tdsai.avisoid WHERE 1=1";
			if (startDate != null && !"".equals(startDate)) {
				sql += " and tdsa.registerdate >= to_date(:startDate, 'yyyy/mm/dd')";
			}
			if (lastDate != null && !"".equals(lastDate)) {
				sql += " and tdsa.registerdate <= to_date(:lastDate, 'yyyy/mm/dd')";
			}
			org.hibernate.Query query = session.createSQLQuery(sql);
			if (startDate != null && !"".equals(startDate)) {
				query.setString("startDate", startDate);
			}
			if (lastDate != null && !"".equals(lastDate)) {
				query.setString("lastDate", lastDate);
			}
			Object count = query.uniqueResult();
			if(Long.parseLong(count.toString()) <= 4500L){
				flag = true;
			}
		}catch (Exception e) {
			e.printStackTrace();
		}finally{
			HibernateSessionFactory.closeSession();
		}
		return flag;
	}
}
