/*
 * Contract for the user-account service: lookups and edits of users, accounts and organizations,
 * the agent and role relations tied to an account, and combined registration. All methods but
 * UserRegister report failure through ServiceException, and many adds and edits return a boolean
 * success flag.
 */
package com.cyvario.cnis.cssn.customersystem.user.service;

import com.cyvario.bizware.services.ServiceException;
import com.cyvario.cnis.cssn.customersystem.account.TNvAccount;
import com.cyvario.cnis.cssn.customersystem.accountrole.TNvAccountRole;
import com.cyvario.cnis.cssn.customersystem.organization.TNvOrganization;
import com.cyvario.cnis.cssn.customersystem.user.Operator;

import java.util.List;

import org.hibernate.Session;

public interface UserService {
	
	
	public boolean existedUser(String loginName) throws ServiceException;
	public boolean AddUser(User user) throws ServiceException;
	public boolean EditUser(User user) throws ServiceException;
	public boolean EditUserInfo(User user) throws ServiceException;
	public boolean DeleteUser(User user) throws ServiceException;
	public void EditUserLoginTime(User user) throws ServiceException;
	public User getUserByloginName(String loginName) throws ServiceException;
	public int existedUserNum(String loginName) throws ServiceException;
	
	public List getUserList(String loginName) throws ServiceException;
	

	
	public Operator getOperator(String loginName) throws ServiceException;
	
	/**
	 * Although this takes a ukey id like getAccountByUkeyId, it returns an Operator rather than a
	 * TNvAccount.
	 */
	public Operator getTNvAccountByukeyId(String ukeyId) throws ServiceException;
	
	public TNvConfiguration getTNvConfigurationByconfKey(String confKey) throws ServiceException;
	
	public TNvAccount getAccountByUkeyId(String ukeyId) throws ServiceException;
	
	public TNvAccount getAccountByaccountId(String accountId) throws ServiceException;
	
	public boolean addAccount(TNvAccount tNvAccount)
	throws ServiceException;
	
	public boolean EditAccount(TNvAccount tNvAccount)
	throws ServiceException;
	
	/**
	 * This is the only method here that takes a Hibernate Session from the caller, along with the
	 * account id, amount and powner.
	 */
	public boolean Deletemoney(String accountId,Session session, 
			double money,String powner)
	throws ServiceException;
	
	public boolean addTNvOrganization(TNvOrganization tNvOrganization)
	throws ServiceException;
	
	public boolean EditTNvOrganization(TNvOrganization tNvOrganization)
	throws ServiceException;
	public TNvOrganization getTNvOrganization(String orgId) throws ServiceException;
	
	/**
	 * Agent relations are looked up by account id, and role relations by an account role code.
	 */
	public List getTNvAgentRelaList(String accountId)
	throws ServiceException;
	public TNvAccountRole getTNvAccountRole(String accountRole)
	throws ServiceException;
	
	public List getTNvRoleRelaList(String accountRole)
	throws ServiceException;
	
	/**
	 * Registers an account, user and organization in one call, and unlike the other methods
	 * declares plain Exception.
	 */
	public boolean UserRegister(TNvAccount tNvAccount, User tNvUser, TNvOrganization tNvOrganization )
	throws Exception;
	
	public boolean saveUser(User user)
	throws ServiceException;
}
