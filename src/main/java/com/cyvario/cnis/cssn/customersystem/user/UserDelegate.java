/*
 * Forwards user, account, organization, role and configuration operations to a UserService created
 * as a UserServiceImpl in the constructor, returning the service's results unchanged and adding no
 * logic of its own. Each forwarding method follows one pattern. A ServiceException becomes a
 * DelegateException with the same message, while any other Exception has its stack trace printed
 * and is replaced by a plain Exception whose fixed text names the method. Construction must
 * succeed before any call, since the constructor is the only place the service is assigned.
 * Deletemoney also takes a Hibernate Session from the caller and passes it through.
 */
package com.cyvario.cnis.cssn.customersystem.user;

import com.cyvario.bizware.services.ServiceException;
import com.cyvario.cnis.cssn.common.exception.DelegateException;
import com.cyvario.cnis.cssn.customersystem.account.TNvAccount;
import com.cyvario.cnis.cssn.customersystem.accountrole.TNvAccountRole;
import com.cyvario.cnis.cssn.customersystem.organization.TNvOrganization;
import com.cyvario.cnis.cssn.customersystem.user.service.TNvConfiguration;
import com.cyvario.cnis.cssn.customersystem.user.service.User;
import com.cyvario.cnis.cssn.customersystem.user.service.UserService;
import com.cyvario.cnis.cssn.customersystem.user.service.UserServiceImpl;

import java.util.List;

import org.hibernate.Session;

/**
 * Holds no state beyond the service reference, so one instance can serve any number of calls once
 * built.
 */
public class UserDelegate {
	/**
	 * 用户服务接口类
	 */
	private UserService userService = null;

	/**
	 * 构造函数
	 * 
	 * @throws DelegateException
	 */
	public UserDelegate() throws DelegateException {
		// The field initializer has already set userService to null when this body runs, so the
		// test always passes and every UserDelegate creates its own UserServiceImpl. If that
		// creation throws, the constructor throws too and no half-built delegate reaches the
		// caller. A ServiceException keeps its message, while any other failure is reported with a
		// fixed text.
		try {
			if (userService == null) {
				userService = new UserServiceImpl();
			}
		} catch (ServiceException se) {
			throw new DelegateException(se.getMessage());
		} catch (Exception ex) {
			throw new DelegateException("UserDelegate Constructor Exception!");
		}
	}

	public Operator getOperator(String loginName) throws Exception,
			DelegateException {
		Operator operator = null;
		try {
			// Whatever the service returns, including null, is handed straight back; there is no
			// null check at this layer.
			operator = userService.getOperator(loginName);
		} catch (ServiceException se) {
			// ServiceException is caught first so it maps to DelegateException; only failures of
			// other types reach the generic branch below.
			throw new DelegateException(se.getMessage());
		} catch (Exception ex) {
			// The replacement Exception carries only a fixed message and no cause, so this printed
			// stack trace is where the underlying failure is recorded. The same holds in the other
			// forwarding methods.
			ex.printStackTrace();
			throw new Exception("UserDelegate getOperator() Exception!");
		}

		return operator;
	}

	/**
	 * Returns an Operator found by ukeyId, not a TNvAccount. getAccountByUkeyId below takes the
	 * same kind of key and returns the TNvAccount through a separate service method.
	 */
	public Operator getTNvAccountByukeyId(String ukeyId) throws Exception,
			DelegateException {
		Operator Operator = null;

		try {
			Operator = userService.getTNvAccountByukeyId(ukeyId);
		} catch (ServiceException se) {
			throw new DelegateException(se.getMessage());
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new Exception(
					"UserDelegate getTNvAccountByukeyId() Exception!");
		}

		return Operator;
	}

	public User getUserByloginName(String loginName) throws Exception,
			DelegateException {
		User user = null;
		try {
			user = userService.getUserByloginName(loginName);
		} catch (ServiceException se) {
			throw new DelegateException(se.getMessage());
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new Exception("UserDelegate getUserByloginName() Exception!");
		}

		return user;
	}

	public User getUserByUsername(String loginName) throws Exception,
			DelegateException {
		User tNvUser = null;

		return tNvUser;
	}

	public boolean existedUser(String loginName) throws Exception,
			DelegateException {
		// The false initial value is never returned: either the service assigns falg or an
		// exception leaves the method. The same holds for the other boolean and int results below.
		boolean falg = false;

		try {
			falg = userService.existedUser(loginName);
		} catch (ServiceException se) {
			throw new DelegateException(se.getMessage());
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new Exception("UserDelegate addUser() Exception!");
		}

		return falg;
	}

	/**
	 * AddUser, EditUser, EditUserInfo, DeleteUser and saveUser each call a differently named
	 * service method with the same User. Which one a caller picks decides what the service does.
	 */
	public boolean AddUser(User user) throws Exception, DelegateException {
		boolean falg = false;

		try {
			falg = userService.AddUser(user);
		} catch (ServiceException se) {
			throw new DelegateException(se.getMessage());
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new Exception("UserDelegate addUser() Exception!");
		}

		return falg;
	}

	public boolean EditUser(User user) throws Exception, DelegateException {
		boolean falg = false;

		try {
			falg = userService.EditUser(user);
		} catch (ServiceException se) {
			throw new DelegateException(se.getMessage());
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new Exception("UserDelegate EditUser() Exception!");
		}

		return falg;
	}

	public boolean EditUserInfo(User user) throws Exception, DelegateException {
		boolean falg = false;

		try {
			falg = userService.EditUserInfo(user);
		} catch (ServiceException se) {
			throw new DelegateException(se.getMessage());
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new Exception("UserDelegate EditUser() Exception!");
		}

		return falg;
	}

	/**
	 * Returns nothing, so success is signalled only by the absence of an exception.
	 */
	public void EditUserLoginTime(User user) throws Exception,
			DelegateException {

		try {
			userService.EditUserLoginTime(user);
		} catch (ServiceException se) {
			throw new DelegateException(se.getMessage());
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new Exception(
					"UserDelegate EditUserLoginTime() Exception!");
		}

	}

	public boolean DeleteUser(User user) throws Exception, DelegateException {
		boolean falg = false;

		try {
			falg = userService.DeleteUser(user);
		} catch (ServiceException se) {
			throw new DelegateException(se.getMessage());
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new Exception("UserDelegate DeleteUser() Exception!");
		}

		return falg;
	}

	public int existedUserNum(String accountId) throws Exception,
			DelegateException {
		int num = 0;

		try {
			num = userService.existedUserNum(accountId);
		} catch (ServiceException se) {
			throw new DelegateException(se.getMessage());
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new Exception("UserDelegate existedUserNum() Exception!");
		}

		return num;
	}

	/**
	 * The raw List comes back as the service built it. The element type is not checked here, so
	 * callers must cast each element themselves.
	 */
	public List getUserList(String accountId) throws Exception,
			DelegateException {
		List list = null;

		try {
			list = userService.getUserList(accountId);
		} catch (ServiceException se) {
			throw new DelegateException(se.getMessage());
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new Exception("UserDelegate getUserList() Exception!");
		}

		return list;
	}

	public TNvConfiguration getTNvConfigurationByconfKey(String confKey)
			throws Exception, DelegateException {
		TNvConfiguration tNvConfiguration = null;

		try {
			tNvConfiguration = userService
					.getTNvConfigurationByconfKey(confKey);
		} catch (ServiceException se) {
			throw new DelegateException(se.getMessage());
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new Exception(
					"UserDelegate getTNvConfigurationByconfKey() Exception!");
		}

		return tNvConfiguration;
	}

	public boolean addAccount(TNvAccount tNvAccount) throws Exception,
			DelegateException {
		boolean falg = false;

		try {
			falg = userService.addAccount(tNvAccount);
		} catch (ServiceException se) {
			throw new DelegateException(se.getMessage());
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new Exception("UserDelegate addAccount() Exception!");
		}

		return falg;
	}

	public boolean EditAccount(TNvAccount tNvAccount) throws Exception,
			DelegateException {
		boolean falg = false;

		try {
			falg = userService.EditAccount(tNvAccount);
		} catch (ServiceException se) {
			throw new DelegateException(se.getMessage());
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new Exception("UserDelegate EditAccount() Exception!");
		}

		return falg;
	}

	public TNvAccount getAccountByaccountId(String accountId) throws Exception,
			DelegateException {
		TNvAccount tNvAccount = null;

		try {
			tNvAccount = userService.getAccountByaccountId(accountId);
		} catch (ServiceException se) {
			throw new DelegateException(se.getMessage());
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new Exception(
					"UserDelegate getAccountByaccountId() Exception!");
		}

		return tNvAccount;
	}

	public TNvAccount getAccountByUkeyId(String ukeyId) throws Exception,
			DelegateException {
		TNvAccount tNvAccount = null;

		try {
			tNvAccount = userService.getAccountByUkeyId(ukeyId);
		} catch (ServiceException se) {
			throw new DelegateException(se.getMessage());
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new Exception(
					"UserDelegate getAccountByaccountId() Exception!");
		}

		return tNvAccount;
	}

	/**
	 * The caller's Hibernate Session is passed through untouched. This delegate neither opens,
	 * commits nor closes it, so the transaction around the change belongs to the caller. stauts,
	 * num and accountId are forwarded as given, so a num of 25.0 reaches the service as 25.0 with
	 * no rounding or sign check.
	 */
	public boolean Deletemoney(String stauts, Session session1, double num,
			String accountId) throws Exception, DelegateException {
		boolean falg = false;

		try {
			falg = userService.Deletemoney(stauts, session1, num, accountId);
		} catch (ServiceException se) {
			throw new DelegateException(se.getMessage());
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new Exception("UserDelegate Deletemoney() Exception!");
		}

		return falg;
	}

	public boolean addTNvOrganization(TNvOrganization tNvOrganization)
			throws Exception, DelegateException {
		boolean falg = false;

		try {
			falg = userService.addTNvOrganization(tNvOrganization);
		} catch (ServiceException se) {
			throw new DelegateException(se.getMessage());
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new Exception("UserDelegate addTNvOrganization() Exception!");
		}

		return falg;
	}

	public boolean EditTNvOrganization(TNvOrganization tNvOrganization)
			throws Exception, DelegateException {
		boolean falg = false;

		try {
			falg = userService.EditTNvOrganization(tNvOrganization);
		} catch (ServiceException se) {
			throw new DelegateException(se.getMessage());
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new Exception(
					"UserDelegate EditTNvOrganization() Exception!");
		}

		return falg;
	}

	/**
	 * Keyed by accountId, like getAccountByaccountId, existedUserNum, getUserList and
	 * getTNvAgentRelaList, so the same id string can be used across all of them.
	 */
	public TNvOrganization getTNvOrganization(String accountId)
			throws Exception, DelegateException {
		TNvOrganization tNvOrganization = null;

		try {
			tNvOrganization = userService.getTNvOrganization(accountId);
		} catch (ServiceException se) {
			throw new DelegateException(se.getMessage());
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new Exception(
					"UserDelegate getTNvOrganization() Exception!");
		}
		return tNvOrganization;
	}

	public List getTNvAgentRelaList(String accountId) throws Exception,
			DelegateException {
		List AgentRelaList = null;

		try {
			AgentRelaList = userService.getTNvAgentRelaList(accountId);
		} catch (ServiceException se) {
			throw new DelegateException(se.getMessage());
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new Exception(
					"UserDelegate getTNvAgentRelaList() Exception!");
		}

		return AgentRelaList;
	}

	/**
	 * Returns one TNvAccountRole for roleCode, while getTNvRoleRelaList below returns a raw List
	 * for the same code through a separate service call.
	 */
	public TNvAccountRole getTNvAccountRole(String roleCode) throws Exception,
			DelegateException {
		TNvAccountRole tNvAccountRole = null;

		try {
			tNvAccountRole = userService.getTNvAccountRole(roleCode);
		} catch (ServiceException se) {
			throw new DelegateException(se.getMessage());
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new Exception("UserDelegate getTNvAccountRole() Exception!");
		}
		return tNvAccountRole;
	}

	public List getTNvRoleRelaList(String roleCode) throws Exception,
			DelegateException {
		List tNvRoleRelaList = null;

		try {
			tNvRoleRelaList = userService.getTNvRoleRelaList(roleCode);
		} catch (ServiceException se) {
			throw new DelegateException(se.getMessage());
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new Exception("UserDelegate getTNvAccountRole() Exception!");
		}

		return tNvRoleRelaList;
	}

	/**
	 * Passes the account, user and organization to a single service call instead of making three
	 * separate ones, and returns that call's flag.
	 */
	public boolean UserRegister(TNvAccount account, User user,
			TNvOrganization tNvOrganization) throws Exception,
			DelegateException {
		boolean flag = false;

		try {
			flag = userService.UserRegister(account, user, tNvOrganization);
		} catch (ServiceException se) {
			throw new DelegateException(se.getMessage());
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new Exception("UserDelegate UserRegister() Exception!");
		}

		return flag;
	}

	public boolean saveUser(User user) throws Exception, DelegateException {
		boolean flag = false;

		try {
			flag = userService.saveUser(user);
		} catch (ServiceException se) {
			throw new DelegateException(se.getMessage());
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new Exception("UserDelegate saveUser() Exception!");
		}
		return flag;
	}
}
