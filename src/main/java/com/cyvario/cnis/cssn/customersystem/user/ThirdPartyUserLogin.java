/*
 * Checks user logins by reading account rows through UserQueryHelp and comparing stored passwords
 * with EncryptUtil.Encrypt of the supplied password. Each lookup wrapper builds a fresh
 * UserQueryHelp and returns a raw JDBC ResultSet that the caller must advance and close; most turn
 * query exceptions into a printed message and null, which the login methods read as an unknown
 * user. The login methods return a UserLoginInfoBean carrying a success flag and error code, while
 * the validation methods return a Boolean after picking one credential path: password first, then
 * ukey id, then organization code. addDrivername is the one write, saving a config row inside a
 * Hibernate transaction.
 */
package com.cyvario.cnis.cssn.customersystem.user;

import com.cyvario.cnis.cssn.wssort.UserDiscountQuery;

import com.cyvario.cnis.cssn.common.EncryptUtil;
import com.cyvario.cnis.cssn.common.util.HibernateSessionFactory;
import com.cyvario.cnis.cssn.customersystem.myordermanage.service.OrderHelp;
import com.cyvario.cnis.cssn.customersystem.user.query.UserQueryHelp;
import com.cyvario.cnis.cssn.salesystem.order.service.TNVAccountConfigDefault;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.Session;
import org.hibernate.Transaction;

/**
 * Holds no state, because each method creates its own helpers, so one instance can serve many
 * calls.
 */
public class ThirdPartyUserLogin {

	/**
	 * 判断客户端IP是否符合数据库中配置的IP（"*" 匹配整段，"d" 匹配该位任意字符）
	 */
	private Boolean isIpEquals(String dbIp, String userIp) {
		Boolean isDo = true;
		String tmpIp, tmpBaseIp = "";
		String[] dbIps = dbIp.split("\\.");
		String[] userIps = userIp.split("\\.");
		if (userIps.length != dbIps.length) {
			return false;
		}
		for (int i = 0; i < dbIps.length; i++) {
			if (!dbIps[i].equalsIgnoreCase("*")) {
				if (dbIps[i].length() != userIps[i].length())
					isDo = false;
				else {
					// Because equalsIgnoreCase is used, both d and D in the stored pattern act as
					// one-character wildcards, and every other character must match ignoring case.
					if (dbIps[i].indexOf("d") > -1) {
						for (int idx = 0; idx < dbIps[i].length(); idx++) {
							tmpIp = dbIps[i].substring(idx, idx + 1);
							tmpBaseIp = userIps[i].substring(idx, idx + 1);
							if (tmpIp.equalsIgnoreCase("d") || (tmpIp.equalsIgnoreCase(tmpBaseIp)))
								continue;
							isDo = false;
							break;
						}
					} else if (!dbIps[i].equalsIgnoreCase(userIps[i]))
						isDo = false;
				}
			}
		}
		return isDo;
	}

	/**
	 * 通过登录名和密码验证用户能否登录
	 * 
	 * @param loginName
	 *            登录名
	 * @param password
	 *            密码
	 * @param ip
	 *            客户端IP
	 * @return
	 */
	public UserLoginInfoBean ThirdOartyLogin(String loginName, String password, String ip) throws Exception {
		UserLoginInfoBean userLoginInfoBean = null;
		ResultSet rst = null;
		UrlInfoBean info = new UrlInfoBean();
		String userIp = null;
		// The lookup runs before the ip argument is checked, and a query failure propagates as a
		// RuntimeException.
		rst = FindThirdPartyUserInfoByUserLoginName(loginName);
		// A missing client ip and a null result set both give error code 1, the same code an IP
		// mismatch gets below, so callers cannot tell these cases apart.
		if (ip == null || "".equals(ip) || "null".equals(ip) || rst == null) {
			userLoginInfoBean = new UserLoginInfoBean();
			userLoginInfoBean.setUserIsLogin(false);
			userLoginInfoBean.setUserLoginError("1");
		} else {
			if (rst != null) {
				userLoginInfoBean = new UserLoginInfoBean();
				// The result set is passed without next() being called here, unlike the other
				// login methods, which call next() before setUrlInfoBeanByUser.
				userLoginInfoBean.setUrlInfoBean(rst);
				info = userLoginInfoBean.getUrlInfoBean();
				userIp = info.getIp();

				// The allowed IP pattern comes from the stored record, so a user with no IP
				// configured can never log in by this route.
				if (userIp == null || "".equals(userIp) || "null".equals(userIp) || !isIpEquals(userIp, ip)) {
					userLoginInfoBean.setUserIsLogin(false);
					userLoginInfoBean.setUserLoginError("1");
				} else {
					// A null or literal "null" stored password, or one that differs (ignoring
					// case) from the encrypted input, gives error code 2; getBytes uses the
					// platform default charset, so the digest of a non-ASCII password depends on
					// it.
					if (info.getLoginPasswd() == null || info.getLoginPasswd().equalsIgnoreCase("null")
							|| !info.getLoginPasswd().equalsIgnoreCase(EncryptUtil.Encrypt(password.getBytes()))) {
						userLoginInfoBean.setUserIsLogin(false);
						userLoginInfoBean.setUserLoginError("2");
					} else {
						userLoginInfoBean.setUserIsLogin(true);
					}
				}

			}
		}
		if (rst != null) {
			rst.close();
		}
		return userLoginInfoBean;
	}

	/**
	 * 通过用户登录名查找用户信息
	 * 
	 * @param loginName
	 *            登录名
	 * @return
	 */
	public ResultSet FindThirdPartyUserInfoByUserLoginName(String loginName) {
		ResultSet rst = null;
		UserQueryHelp help = new UserQueryHelp();
		try {
			rst = help.getThirdPartyUserInfoByUserLoginName(loginName);
		} catch (Exception e) {
			// Unlike the sibling lookups, a failure here is rethrown, so ThirdOartyLogin ends with
			// an exception instead of reporting error code 1.
			System.out.println("errorr FindThirdPartyUserInfoByUserLoginName:" + e.getMessage());
			throw new RuntimeException(e);
		}
		return rst;
	}

	/**
	 * 通过用户登录名查找用户信息
	 * 
	 * @param loginName
	 *            登录名
	 * @return
	 */
	public ResultSet FindUserInfoByUserLoginName(String loginName) {
		ResultSet rst = null;
		UserQueryHelp help = new UserQueryHelp();
		try {
			rst = help.getUserByLoginname(loginName);
		} catch (Exception e) {
			// On failure the message is printed and null returned, which the two-argument
			// ThirdOartyLogin and SortUserLogin report as error code 1.
			System.out.println("errorr getUserByLoginname:" + e.getMessage());
		}
		return rst;
	}

	/**
	 * Supplies the row that validationUser, loginNameValidation and validationUsers read
	 * LOGIN_PASSWD and ORG_CODE from; null on query failure.
	 */
	public ResultSet existOrgLoginName(String orgLoginName) {
		ResultSet rst = null;
		UserQueryHelp help = new UserQueryHelp();
		try {
			rst = help.existOrgLoginName(orgLoginName);
		} catch (Exception e) {
			System.out.println("errorr getUserByLoginname:" + e.getMessage());
		}
		return rst;
	}

	/**
	 * Prints and returns null on failure; a non-null result belongs to the caller, who must close
	 * it.
	 */
	public ResultSet getDriverValueInfo(String accountid, String key) {
		ResultSet rst = null;
		UserQueryHelp help = new UserQueryHelp();
		try {
			rst = help.getDriverValueInfo(accountid, key);
		} catch (Exception e) {
			System.out.println("errorr getUserByLoginname:" + e.getMessage());
		}
		return rst;
	}

	public void addDrivername(String accountid, String drivername) {
		// Each call builds and saves a new config object with key DRIVERNUM for the account, and
		// no lookup for an existing entry is made first.
		TNVAccountConfigDefault cdf = new TNVAccountConfigDefault();
		Session session = null;
		session = HibernateSessionFactory.currentSession();
		Transaction tx = null;
		try {
			// Any failure rolls back and is rethrown as RuntimeException; the finally block closes
			// the thread's current session whatever the outcome.
			tx = session.beginTransaction();
			cdf.setDefaultkey("DRIVERNUM");
			cdf.setDefaultvalue(drivername);
			cdf.setAccountid(accountid);
			session.save(cdf);
			tx.commit();
		} catch (Exception e) {
			e.printStackTrace();
			if (tx != null) {
				tx.rollback();
			}
			throw new RuntimeException(e);
		} finally {
			HibernateSessionFactory.closeSession();
		}
	}

	/**
	 * 通过登录名和密码验证用户能否登录
	 * 
	 * @param loginName
	 *            登录名
	 * @param password
	 *            密码
	 * @return
	 */
	public UserLoginInfoBean ThirdOartyLogin(String loginName, String password) throws Exception {
		// Same password check and error codes as the IP-checked overload, but it uses the ordinary
		// user lookup and applies no IP restriction.
		UserLoginInfoBean userLoginInfoBean = null;
		ResultSet rst = null;
		UrlInfoBean info = new UrlInfoBean();
		rst = FindUserInfoByUserLoginName(loginName);
		if (rst != null && rst.next()) {
			userLoginInfoBean = new UserLoginInfoBean();
			userLoginInfoBean.setUrlInfoBeanByUser(rst);
			info = userLoginInfoBean.getUrlInfoBean();

			if (info.getLoginPasswd() == null || info.getLoginPasswd().equalsIgnoreCase("null")
					|| !info.getLoginPasswd().equalsIgnoreCase(EncryptUtil.Encrypt(password.getBytes()))) {
				userLoginInfoBean.setUserIsLogin(false);
				userLoginInfoBean.setUserLoginError("2");
			} else {
				userLoginInfoBean.setUserIsLogin(true);
			}
		} else {
			userLoginInfoBean = new UserLoginInfoBean();
			userLoginInfoBean.setUserIsLogin(false);
			userLoginInfoBean.setUserLoginError("1");
		}
		if (rst != null) {
			rst.close();
		}
		return userLoginInfoBean;
	}


	/**
	 * True when the order query returns at least one row; the other arguments go straight to
	 * OrderHelp.
	 */
	public boolean findHasOrderByLoginName(String userLoginName, String orderid, String a100, String buyDate)
			throws Exception {
		boolean flag = false;
		ResultSet rst = null;
		OrderHelp help = new OrderHelp();

		rst = help.findHasOrderByLoginName(userLoginName, orderid, a100, buyDate);
		if (rst != null && rst.next()) {
			flag = true;
		}
		if (rst != null) {
			rst.close();
		}
		rst = null;
		help = null;
		return flag;
	}

	/**
	 * 通过登录名和密码验证用户能否登录
	 * 
	 * 
	 * @return
	 */
	public UserLoginInfoBean SortUserLogin(String loginName, String password, String ukeyid, String rogcode)
			throws Exception {
		// Follows the same steps and error codes as the two-argument ThirdOartyLogin.
		UserLoginInfoBean userLoginInfoBean = null;
		ResultSet rst = null;
		UrlInfoBean info = new UrlInfoBean();
		rst = FindUserInfoByUserLoginName(loginName);
		if (rst != null && rst.next()) {
			userLoginInfoBean = new UserLoginInfoBean();
			userLoginInfoBean.setUrlInfoBeanByUser(rst);
			info = userLoginInfoBean.getUrlInfoBean();

			if (info.getLoginPasswd() == null || info.getLoginPasswd().equalsIgnoreCase("null")
					|| !info.getLoginPasswd().equalsIgnoreCase(EncryptUtil.Encrypt(password.getBytes()))) {
				userLoginInfoBean.setUserIsLogin(false);
				userLoginInfoBean.setUserLoginError("2");
			} else {
				userLoginInfoBean.setUserIsLogin(true);
			}
		} else {
			userLoginInfoBean = new UserLoginInfoBean();
			userLoginInfoBean.setUserIsLogin(false);
			userLoginInfoBean.setUserLoginError("1");
		}
		if (rst != null) {
			rst.close();
		}
		return userLoginInfoBean;
	}

	/**
	 * 
	 * 登录 接口新方法
	 * 
	 * 
	 * @param loginName
	 *            用户名称
	 * 
	 * @param password
	 *            登录密码
	 * 
	 * @param ukeyid
	 *            ukeyid
	 * 
	 * @param orgcode
	 *            机构号
	 * 
	 * @return 返回 True 或 False
	 * @throws Exception
	 */

	public Boolean validationUser(String loginName, String password, String ukeyid, String orgcode) throws Exception {
		ResultSet rst = null;
		String getpassword;
		String getorgcode;
		rst = existOrgLoginName(loginName);

		if (rst != null && rst.next()) {
			// Null columns become empty strings, and the result set is closed at once because
			// every later branch returns without it.
			getpassword = (rst.getObject("LOGIN_PASSWD") == null) ? "" : rst.getObject("LOGIN_PASSWD").toString();
			getorgcode = (rst.getObject("ORG_CODE") == null) ? "" : rst.getObject("ORG_CODE").toString();
			rst.close();

			// Only the first non-empty credential is checked, so a password decides alone even
			// when ukeyid or orgcode is also given; emptiness is tested on the trimmed password,
			// but the untrimmed one is encrypted.
			if (password != null && !"".equals(password.trim())) {
				if (getpassword.equalsIgnoreCase(EncryptUtil.Encrypt(password.getBytes()))) {
					return true;
				} else {
					return false;
				}
			} else if (ukeyid != null && !"".equals(ukeyid)) {
				UserDiscountQuery query = new UserDiscountQuery();
				String getuser = query.getLoginNameByUkeyId(ukeyid);
				System.out.println(getuser);
				// The login name mapped from the ukey id must equal loginName exactly, with case
				// counting.
				if (getuser.equals(loginName)) {
					return true;
				} else {
					return false;
				}
			} else if (orgcode != null && !"".equals(orgcode)) {
				// Example: no password, no ukeyid and orgcode A1 give true when the stored
				// ORG_CODE is A1, and false when it is a1, because this comparison is
				// case-sensitive.
				if (orgcode.equals(getorgcode)) {
					return true;
				} else {
					return false;
				}
			} else {
				return false;
			}

		} else {
			if (rst != null) {
				rst.close();
			}
			return false;
		}

	}

	/*******************************************************************************
	 * 
	 * 接口 新登录方法
	 * 
	 * 
	 * @param loginName
	 *            用户名称
	 * 
	 * @param password
	 *            登录密码
	 * 
	 * @param ukeyid
	 *            ukeyid
	 * 
	 * @param orgcode
	 *            机构号
	 * 
	 * @param apploginname
	 *            应用登录名
	 * 
	 * @param apploginnamepwd
	 *            应用登录密码
	 * 
	 * 
	 * @return 返回 True 或 False
	 * @throws Exception
	 */

	public Boolean loginNameValidation(String loginName, String password, String ukeyid, String orgcode,
			String apploginname, String apploginnamepwd) throws Exception {
		ResultSet rst = null;
		ResultSet rst2 = null;
		String getpassword;
		String getorgcode;
		rst = existOrgLoginName(loginName);
		// Both rows are fetched up front; if the app user is missing, the method returns false
		// before the user row is read.
		rst2 = FindAppUserInfoByUserLoginName(apploginname);
		UserLoginInfoBean userLoginInfoBean2 = new UserLoginInfoBean();
		if (rst2 != null && rst2.next()) {
			userLoginInfoBean2.setUrlInfoBeanByUser(rst2);
			rst2.close();
			UrlInfoBean info2 = new UrlInfoBean();
			info2 = userLoginInfoBean2.getUrlInfoBean();

			System.out.println("如果fromweb 不为空");

			if (rst != null && rst.next()) {
				getpassword = (rst.getObject("LOGIN_PASSWD") == null) ? "" : rst.getObject("LOGIN_PASSWD").toString();
				getorgcode = (rst.getObject("ORG_CODE") == null) ? "" : rst.getObject("ORG_CODE").toString();
				rst.close();

				if (password != null && !"".equals(password.trim())) {
					System.out.println("密码不为空");
					// This block only prints the app password comparison and does not affect the
					// result.
					if (info2.getLoginPasswd() != null && apploginnamepwd != null) {
						System.out.println(
								info2.getLoginPasswd().equalsIgnoreCase(EncryptUtil.Encrypt(apploginnamepwd.getBytes())));
					}

					// Each success path needs two checks: the user's own credential, then the app
					// user's stored password against the encrypted apploginnamepwd.
					if (getpassword.equalsIgnoreCase(EncryptUtil.Encrypt(password.getBytes()))) {
						if (info2.getLoginPasswd().equalsIgnoreCase(EncryptUtil.Encrypt(apploginnamepwd.getBytes()))) {
							return true;
						} else {
							System.out.println("apploginname orgcode 或者  密码不正确");
							return false;
						}

					} else {
						System.out.println("password 错误");
						return false;
					}

				}

				else if (ukeyid != null && !"".equals(ukeyid)) {
					System.out.println("Ukey  不为空");
					UserDiscountQuery query = new UserDiscountQuery();
					String getuser = query.getLoginNameByUkeyId(ukeyid);
					System.out.println(getuser);
					if (!getuser.equals(loginName)) {
						return false;

					} else {
						if (info2.getLoginPasswd().equalsIgnoreCase(EncryptUtil.Encrypt(apploginnamepwd.getBytes()))) {
							return true;
						} else {
							return false;
						}

					}

				}

				else if (orgcode != null && !"".equals(orgcode)) {
					System.out.println("orgcode 不为空");
					if (orgcode.equals(getorgcode)) {
						// The organization code must match the stored ORG_CODE and the app
						// password must also match; either mismatch returns false.
						if (info2.getLoginPasswd().equalsIgnoreCase(EncryptUtil.Encrypt(apploginnamepwd.getBytes()))) {
							return true;
						} else {
							return false;
						}

					} else {
						return false;
					}
				} else {
					return false;
				}

			} else {
				if (rst != null) {
					rst.close();
				}
				return false;
			}

		} else {
			if (rst != null) {
				rst.close();
			}
			if (rst2 != null) {
				rst2.close();
			}
			return false;
		}
	}

	/**************************************************************************************
	 * 
	 * 
	 * 登录 接口新方法
	 * 
	 * 
	 * @param loginName
	 *            用户名称
	 * 
	 * @param password
	 *            登录密码
	 * 
	 * @param ukeyid
	 *            ukeyid
	 * 
	 * @param orgcode
	 *            机构号
	 * 
	 * @param apploginname
	 *            应用登录名
	 * 
	 * @return 返回 True 或 False
	 * @throws Exception
	 */

	public Boolean validationUsers(String loginName, String password, String ukeyid, String orgcode,
			String apploginname) throws Exception {
		ResultSet rst = null;
		String[] getapploginname;
		ResultSet rst2 = null;
		String getpassword;
		String getorgcode;
		rst = existOrgLoginName(loginName);
		rst2 = FindAppUserInfoByUserLoginName(apploginname);
		UrlInfoBean info2 = new UrlInfoBean();
		UserLoginInfoBean userLoginInfoBean2 = new UserLoginInfoBean();
		if (rst2 != null && rst2.next()) {
			userLoginInfoBean2.setUrlInfoBeanByUser(rst2);
			rst2.close();
			info2 = userLoginInfoBean2.getUrlInfoBean();
			// fromweb is split on underscores, and element 1 serves as the app user's organization
			// code; for example web_A1 gives {web, A1}. The ukey and orgcode paths read element 1,
			// so fromweb needs an underscore followed by text.
			getapploginname = info2.getFromweb().split("_");
			if (rst != null && rst.next()) {
				getpassword = (rst.getObject("LOGIN_PASSWD") == null) ? "" : rst.getObject("LOGIN_PASSWD").toString();
				getorgcode = (rst.getObject("ORG_CODE") == null) ? "" : rst.getObject("ORG_CODE").toString();
				rst.close();
				System.out.println("getorgcode is |" + getorgcode + "|");
				// Unlike loginNameValidation, this password path checks no app credential and
				// ignores the fromweb code.
				if (password != null && !"".equals(password.trim())) {
					if (getpassword.equalsIgnoreCase(EncryptUtil.Encrypt(password.getBytes()))) {

						return true;

					} else {
						return false;
					}

				}

				else if (ukeyid != null && !"".equals(ukeyid)) {
					UserDiscountQuery query = new UserDiscountQuery();
					String getuser = query.getLoginNameByUkeyId(ukeyid);
					System.out.println(getuser);
					if (loginName.equals(getuser)) {

						// Here the fromweb code is trimmed before it is compared with ORG_CODE,
						// while the orgcode path below compares it untrimmed.
						if (getorgcode.equals(getapploginname[1].trim())) {

							return true;
						}

						else {
							return false;
						}
					} else {
						return false;
					}
				}

				else if (orgcode != null && !"".equals(orgcode)) {
					if (orgcode.equals(getorgcode)) {
						// Both the caller's orgcode and the app user's fromweb code must equal the
						// stored ORG_CODE.
						if (getorgcode.equals(getapploginname[1])) {
							return true;
						} else {
							return false;

						}
					} else {
						return false;
					}
				} else {
					return false;
				}

			} else {
				if (rst != null) {
					rst.close();
				}
				return false;
			}

		} else {
			if (rst != null) {
				rst.close();
			}
			if (rst2 != null) {
				rst2.close();
			}
			return false;
		}

	}

	/**
	 * 
	 * 查询与该用户机构相关的所有用户登录名
	 * 
	 * 
	 * @param loginName
	 *            用户名称
	 * 
	 * @param apploginname
	 *            应用登录名
	 * 
	 * @param getregister
	 *            查询前缀
	 * 
	 * @return 所有用户登录名
	 * @throws Exception
	 */
	public List getApploginName(String loginName, String apploginname, String getregister) throws Exception {
		List<String> list = new ArrayList<String>();
		UserLoginInfoBean userLoginInfoBean = null;
		ResultSet rst = null;
		UrlInfoBean info = new UrlInfoBean();
		String loginNameCode = "";
		rst = FindWebServiceUserInfoByUserLoginName(loginName);
		if (rst != null && rst.next()) {
			// A missing row or a null ORGCODE leaves the code empty, so the prefix becomes
			// getregister alone.
			loginNameCode = (rst.getObject("ORGCODE") == null) ? "" : rst.getString("ORGCODE");
		}
		if (rst != null) {
			rst.close();
		}
		// Example: getregister REG_ with ORGCODE A1 builds REG_A1, which is passed to getAllUser.
		String getstr = getregister + loginNameCode;
		ResultSet rst2 = getAllUser(getstr);

		// A null result set (a failed query) returns null, while a query with no rows returns an
		// empty list; null LOGIN_NAME values are added as empty strings.
		if (rst2 != null) {

			while (rst2.next()) {
				String getloginname = (rst2.getObject("LOGIN_NAME") == null) ? "" : rst2.getString("LOGIN_NAME");
				list.add(getloginname);

			}

			rst2.close();
			return list;
		} else {
			return null;
		}

	}

	/**
	 * 
	 * 查询账户信息
	 * 
	 * 
	 * @param loginname
	 *            用户名称
	 * 
	 * 
	 * @return
	 */

	public ResultSet getAccountinfo(String loginname) {
		ResultSet rst = null;
		UserQueryHelp help = new UserQueryHelp();
		try {
			// Prints and returns null on failure; the caller owns and must close a non-null
			// result.
			rst = help.getAccountinfo(loginname);
		} catch (Exception e) {
			System.out.println("errorr getUserByLoginname:" + e.getMessage());
		}
		return rst;
	}

	/**
	 * 通过用户登录名查找用户信息
	 * 
	 * @param loginName
	 *            登录名
	 * @return
	 */
	public ResultSet FindUserInfoByUserLoginName2(String loginName) {
		ResultSet rst = null;
		UserQueryHelp help = new UserQueryHelp();
		try {
			// Runs the same getUserByLoginname query, with the same error handling, as
			// FindUserInfoByUserLoginName.
			rst = help.getUserByLoginname(loginName);
		} catch (Exception e) {
			System.out.println("errorr getUserByLoginname:" + e.getMessage());
		}
		return rst;
	}

	/**
	 * 通过ukeyid，loginname查找用户信息
	 * 
	 * @param loginname
	 *            登录名
	 * @return
	 */
	public ResultSet FindUserInfoByUkeyId(String loginname, String UkeyId) {
		ResultSet rst = null;
		UserQueryHelp help = new UserQueryHelp();
		try {
			// A failure prints a stack trace and yields null, here and in FindUserInfoByorgCode.
			rst = help.getUserByUkeyId(loginname, UkeyId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rst;
	}

	/**
	 * 通过机构号，loginname查找用户信息
	 * 
	 * @param loginname
	 *            登录名
	 * @return
	 */
	public ResultSet FindUserInfoByorgCode(String loginname, String Orgcode) {
		ResultSet rst = null;
		UserQueryHelp help = new UserQueryHelp();
		try {
			rst = help.getUserByOrgCode(loginname, Orgcode);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rst;
	}

	/**
	 * 通过用户登录名查找Web-Service用户信息
	 * 
	 * @param loginName
	 *            登录名
	 * @return
	 */
	public ResultSet FindWebServiceUserInfoByUserLoginName(String loginName) {
		ResultSet rst = null;
		UserQueryHelp help = new UserQueryHelp();
		try {
			// Supplies the ORGCODE column that getApploginName reads; null on failure.
			rst = help.getServiceUserByLoginname(loginName);
		} catch (Exception e) {
			System.out.println("errorr getUserByLoginname:" + e.getMessage());
		}
		return rst;
	}

	/**
	 * 通过应用登录名查找用户信息
	 * 
	 * @param apploginName
	 *            登录名
	 * @return
	 */
	public ResultSet FindAppUserInfoByUserLoginName(String apploginName) {
		ResultSet rst = null;
		UserQueryHelp help = new UserQueryHelp();
		try {
			// Supplies the app user row that loginNameValidation and validationUsers require; a
			// null here makes both return false.
			rst = help.getUserByAppLoginname(apploginName);
		} catch (Exception e) {
			System.out.println("errorr getUserByLoginname:" + e.getMessage());
		}
		return rst;
	}

	/**
	 * 通过用户名查找所有用户信息
	 * 
	 * @param fromweb
	 *            登录名
	 * @return
	 */
	public ResultSet getAllUser(String fromweb) {
		ResultSet rst = null;
		UserQueryHelp help = new UserQueryHelp();
		try {
			// Called by getApploginName with the prefix it builds from getregister and ORGCODE.
			rst = help.getAllUser(fromweb);
		} catch (Exception e) {
			System.out.println("errorr getUserByLoginname:" + e.getMessage());
		}
		return rst;
	}

	public static void main(String[] args) throws Exception {
		// Runs the IP-checked login once with fixed arguments and prints the success flag.
		ThirdPartyUserLogin ul = new ThirdPartyUserLogin();
		UserLoginInfoBean ub = ul.ThirdOartyLogin("testuser", "PASSWORD_PLACEHOLDER", "203.0.113.1");
		System.out.println(ub.isUserIsLogin());
	}

}
