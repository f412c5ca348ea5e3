/*
 * Reads and writes users, accounts, organizations, configuration entries, user keys and role or
 * agent relations through Hibernate, on the session returned by
 * HibernateSessionFactory.currentSession(). Most methods follow one pattern: begin a transaction,
 * run an HQL query or a get, save, update or delete, commit, and close the session in a finally
 * block. RuntimeExceptions are mostly rolled back and rethrown wrapped in PermissionException,
 * while other exceptions are printed and swallowed, so the method returns its starting value
 * (null, false or 0). The Operator builders combine the lookups: they load a User and then call
 * getTNvOrganization and an account lookup, each of which begins its own transaction on the
 * current session. Deletemoney instead works inside a session handed in by the caller, which keeps
 * control of the commit.
 */
package com.cyvario.cnis.cssn.customersystem.user.service;

import com.cyvario.bizware.services.ServiceException;
import com.cyvario.cnis.cssn.common.EncryptUtil;
import com.cyvario.cnis.cssn.common.exception.PermissionException;
import com.cyvario.cnis.cssn.common.util.HibernateSessionFactory;
import com.cyvario.cnis.cssn.customersystem.account.TNvAccount;
import com.cyvario.cnis.cssn.customersystem.accountrole.TNvAccountRole;
import com.cyvario.cnis.cssn.customersystem.organization.TNvOrganization;
import com.cyvario.cnis.cssn.customersystem.user.Operator;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvUserKey;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;

/**
 * Has no instance fields; each method works only with the session it obtains or is given for that
 * call.
 */
public class UserServiceImpl implements UserService{


	static final Log log = LogFactory.getLog(UserServiceImpl.class);

	public UserServiceImpl() throws ServiceException, PermissionException
	{
	}

	/**
	 * Builds an Operator by merging the User whose identifier is loginName with the organization
	 * and account rows found through that user's accountId. Returns null when no such User exists;
	 * if accountId is null, toString throws and the RuntimeException path below wraps it.
	 */
	public Operator getOperator(String loginName) throws ServiceException {
		Session session=HibernateSessionFactory.currentSession();
      	Transaction tx = null;
      	Operator operator = null;
      	try
      	{
      		// session.get looks the User up by primary key and returns null rather than throwing
      		// when no row matches.
      		User user= (User) session.get(User.class, loginName);

      		if(user!=null)
      		{
      			operator=new Operator();
      			operator.setLoginName(user.getLoginName());
                operator.setAccountId(user.getAccountId());
                operator.setRealName(user.getRealName());
                operator.setAccountId(user.getAccountId());
                operator.setUserSex(user.getUserSex());
                operator.setEmail(user.getEmail());
                operator.setTelephone(user.getTelephone());

      			//获取用户的机构信息
      			TNvOrganization on=getTNvOrganization(user.getAccountId().toString());
      			// Organization fields stay unset when getTNvOrganization finds no row for the
      			// accountId; more than one row makes its uniqueResult fail instead.
      			if(on!=null)
      			{
      				operator.setOrgId(on.getOrgId());
      				operator.setOrgName(on.getOrgName());
      			}

      			//获取账户信息
      			TNvAccount at=getAccountByaccountId(user.getAccountId().toString());

      			if(at!=null)
      			{
      				// A null or empty account login name is stored as "", so callers never receive
      				// null here; "admin" passes through unchanged.
      				if(at.getLoginName()==null||at.getLoginName().equals(""))
      					operator.setAccountloginName("");
      				else
      					operator.setAccountloginName(at.getLoginName());

      				// Copies ukeyDiscount but not ukeyId, ukeyType or ukeyStatus, unlike the two
      				// ukey-based builders below.
      				operator.setAccountMode(at.getAccountMode());
      				operator.setAccountRole(at.getAccountRole());
      				operator.setAdminUser(at.getAdminUser());
      				operator.setAccountBlance(at.getAccountBlance());

      				operator.setEditStatus(at.getEditStatus());
      				operator.setUkeyDiscount(at.getUkeyDiscount());

      			}

      		}

      		}
      		catch (RuntimeException re)
      		{
      			re.printStackTrace();
      			HibernateSessionFactory.rollbackTransaction(tx);
      			throw new PermissionException(this.getClass().getName() + "getUser()", re);
      		}
      		catch(Exception ex)
      		{
             		// Non-runtime exceptions are only printed, so the method returns whatever
             		// operator holds at that point: null, or a partly filled object.
             		ex.printStackTrace();
             		HibernateSessionFactory.rollbackTransaction(tx);
      		}
      		finally
      		{
      			// Runs after the organization and account lookups, which have already committed
      			// their own transactions.
      			HibernateSessionFactory.closeSession();
      		}
      		return operator;
	}

	/**
	 * Starts from the account that owns the ukeyId, loads the User keyed by that account's
	 * loginName, then the organization for the account's accountId. Returns null when either the
	 * account or the User is missing.
	 */
	public Operator getTNvAccountByukeyId(String ukeyId) throws ServiceException {
		/*
		 *获取账户信息（account表） ，判别是否存在UKEY
		 * 通过ukeyId获取账户的loginName
		 * 依次获取user信息和组织结构信息
		 */

		Session session=HibernateSessionFactory.currentSession();
      	Transaction tx = null;
      	Operator operator = null;
      	try {
      		TNvAccount at=getAccountByUkeyId(ukeyId);

			// The null check on at short-circuits, so an unknown ukeyId yields a null user and
			// skips the whole copy block.
			User user= at==null ? null : (User) session.get(User.class, at.getLoginName());

			if(user!=null)
      		{
      			operator=new Operator();
      			operator.setLoginName(user.getLoginName());
                operator.setAccountId(user.getAccountId());
                operator.setRealName(user.getRealName());
                operator.setAccountId(user.getAccountId());
                operator.setUserSex(user.getUserSex());
                operator.setEmail(user.getEmail());
                operator.setTelephone(user.getTelephone());

      			//获取用户的机构信息
      			TNvOrganization on=getTNvOrganization(at.getAccountId().toString());
      			// The organization is looked up by the account's accountId, not the user's, so the
      			// two ids can differ without error.
      			if(on!=null)
      			{
      				operator.setOrgId(on.getOrgId());
      				operator.setOrgName(on.getOrgName());
      			}


      			// at is non-null whenever user is, so this block always runs once the outer check
      			// passes.
      			if(at!=null)
      			{
      				if(at.getLoginName()==null||at.getLoginName().equals(""))
      					operator.setAccountloginName("");
      				else
      					operator.setAccountloginName(at.getLoginName());

      				operator.setAccountMode(at.getAccountMode());
      				operator.setAccountRole(at.getAccountRole());
      				operator.setAdminUser(at.getAdminUser());
      				operator.setAccountBlance(at.getAccountBlance());
      				// The ukey identity and state are copied here so that callers can check the
      				// key's type and status from the Operator alone.
      				operator.setUkeyId(at.getUkeyId());
      				operator.setUkeyType(at.getUkeyType());
      				operator.setUkeyStatus(at.getUkeyStatus());
      				operator.setEditStatus(at.getEditStatus());

      			}
      		}

      		}
      		catch (RuntimeException re)
      		{
      			re.printStackTrace();
      			HibernateSessionFactory.rollbackTransaction(tx);
      			throw new PermissionException(this.getClass().getName() + "getUser()", re);
      		}
      		catch(Exception ex)
      		{
             		ex.printStackTrace();
             		HibernateSessionFactory.rollbackTransaction(tx);
      		}


		return operator;
	}

	/**
	 * Takes the same steps as getTNvAccountByukeyId: it reads TNvAccount through
	 * getAccountByUkeyId, not the TNvUserKey table, and copies the same fields.
	 */
	public Operator getTNvUserKeyByukeyId(String ukeyId) throws ServiceException {
		/*
		 * 通过ukeyId获取账户的loginName
		 * 依次获取user信息和组织结构信息
		 */

		Session session=HibernateSessionFactory.currentSession();
      	Transaction tx = null;
      	Operator operator = null;
      	try {
      		TNvAccount at=getAccountByUkeyId(ukeyId);

			// A ukeyId with no account, or an account whose loginName has no User row, both
			// produce a null result.
			User user= at==null ? null : (User) session.get(User.class, at.getLoginName());

			if(user!=null)
      		{
      			operator=new Operator();
      			operator.setLoginName(user.getLoginName());
                operator.setAccountId(user.getAccountId());
                operator.setRealName(user.getRealName());
                operator.setAccountId(user.getAccountId());
                operator.setUserSex(user.getUserSex());
                operator.setEmail(user.getEmail());
                operator.setTelephone(user.getTelephone());

      			//获取用户的机构信息
      			TNvOrganization on=getTNvOrganization(at.getAccountId().toString());
      			if(on!=null)
      			{
      				operator.setOrgId(on.getOrgId());
      				operator.setOrgName(on.getOrgName());
      			}


      			if(at!=null)
      			{
      				if(at.getLoginName()==null||at.getLoginName().equals(""))
      					operator.setAccountloginName("");
      				else
      					operator.setAccountloginName(at.getLoginName());

      				operator.setAccountMode(at.getAccountMode());
      				operator.setAccountRole(at.getAccountRole());
      				operator.setAdminUser(at.getAdminUser());
      				operator.setAccountBlance(at.getAccountBlance());
      				operator.setUkeyId(at.getUkeyId());
      				operator.setUkeyType(at.getUkeyType());
      				operator.setUkeyStatus(at.getUkeyStatus());
      				operator.setEditStatus(at.getEditStatus());

      			}
      		}

      		}
      		catch (RuntimeException re)
      		{
      			re.printStackTrace();
      			HibernateSessionFactory.rollbackTransaction(tx);
      			throw new PermissionException(this.getClass().getName() + "getUser()", re);
      		}
      		catch(Exception ex)
      		{
             		ex.printStackTrace();
             		HibernateSessionFactory.rollbackTransaction(tx);
      		}


		return operator;
	}








	/**
	 * Queries loginName as a property through HQL rather than using session.get, and commits
	 * before returning.
	 */
	public User getUserByloginName(String loginName) throws ServiceException
	{
		Session session=HibernateSessionFactory.currentSession();
      	Transaction tx = null;
      	User user = null;
      	try
      	{
      		tx = session.beginTransaction();
          Query query=session.createQuery("from User u  where u.loginName=:loginName ");
          query.setString("loginName", loginName);
          // uniqueResult returns null for no match and throws when two rows share the loginName,
          // which the RuntimeException handler wraps.
          user = (User)query.uniqueResult();
      		tx.commit();
      	}
      	catch (RuntimeException re)
      	{
      		HibernateSessionFactory.rollbackTransaction(tx);
      		throw new PermissionException(this.getClass().getName() + "getUserByloginName()", re);
      	}
      	catch(Exception ex)
      	{
             ex.printStackTrace();
             HibernateSessionFactory.rollbackTransaction(tx);
      	}
      	finally
      	{
      		HibernateSessionFactory.closeSession();
      	}
      	return user;
	}

	/*
	 * 判断该用户是否存在
	 */
	public boolean existedUser(String loginName) throws ServiceException
	{
		Session session=HibernateSessionFactory.currentSession();
      	Transaction tx = null;
      	boolean falg=false;
      	try
      	{
      		tx = session.beginTransaction();

              // The 1 = 1 term is always true, so only the loginName parameter restricts the rows.
              Query query = session.createQuery("from User u where 1 = 1 and  u.loginName=:loginName");
              query.setString("loginName", loginName);
  	        // Loads every matching row just to test the count; one or more matches give true, zero
  	        // gives false.
  	        if(  query.list().size()!=0)
  	        	falg=true;
  	        else
  	        	falg=false;

  			tx.commit();
      	}
      	catch (RuntimeException re)
      	{
      		HibernateSessionFactory.rollbackTransaction(tx);
      		throw new PermissionException(this.getClass().getName() + "existedUser()", re);
      	}
      	catch(Exception ex)
      	{
             ex.printStackTrace();
             HibernateSessionFactory.rollbackTransaction(tx);
      	}
      	finally
      	{
      		HibernateSessionFactory.closeSession();
      	}
      	return falg;
    }
	/*
	 * 添加用户信息
	 */
	public boolean AddUser(User user) throws ServiceException
	{
		Session session=HibernateSessionFactory.currentSession();
      	Transaction tx = null;
      	boolean falg=false;
      	try
      	{
      		tx = session.beginTransaction();
      		user.setLoginName(user.getLoginName());

            // The plain password is turned into bytes in the platform default charset and
            // encrypted before the insert, so the column holds only the EncryptUtil form; a null
            // password throws and is wrapped in PermissionException.
            user.setLoginPasswd(EncryptUtil.Encrypt(user.getLoginPasswd().getBytes()));

      		// save inserts a new row; an existing loginName fails at flush or commit and goes
      		// through the RuntimeException path.
      		session.save(user);
      		tx.commit();
      		falg=true;
      	}
      	catch (RuntimeException re)
      	{
      		HibernateSessionFactory.rollbackTransaction(tx);
      		throw new PermissionException(this.getClass().getName() + "addUser()", re);
      	}
      	catch(Exception ex)
      	{
             ex.printStackTrace();
             HibernateSessionFactory.rollbackTransaction(tx);
      	}
      	finally
      	{
      		HibernateSessionFactory.closeSession();
      	}
      	return falg;
	}
	/**
	 * Loads the persistent User by loginName and copies the profile and contact fields onto it;
	 * the commit writes the changes through dirty checking, without an explicit update call.
	 */
	public boolean EditUser(User user) throws ServiceException
	{
		Session session=HibernateSessionFactory.currentSession();
      	Transaction tx = null;
      	boolean falg=false;
      	try
      	{
      		tx = session.beginTransaction();
      		// When no row exists, tempUser is null and the next line throws; the only handler here
      		// is catch(Exception), so the result is false rather than a thrown exception.
      		User tempUser= (User) session.get(User.class, user.getLoginName());

     		// Password, accountId and login counters are not copied, so this edit leaves them
     		// unchanged.
     		tempUser.setLoginName(user.getLoginName());
     		tempUser.setRealName(user.getRealName());
      		tempUser.setIdentificationType(user.getIdentificationType());
      		tempUser.setIdentificationNum(user.getIdentificationNum());
      		tempUser.setUserSex(user.getUserSex());
      		tempUser.setUserBirthday(user.getUserBirthday());
      		tempUser.setEducLevel(user.getEducLevel());
      		tempUser.setCountry(user.getCountry());
      		tempUser.setProvince(user.getProvince());
      		tempUser.setCity(user.getCity());
      		tempUser.setAddress(user.getAddress());
      		tempUser.setPostCode(user.getPostCode());
      		tempUser.setEmail(user.getEmail());
      		tempUser.setFax(user.getFax());
      		tempUser.setTelephone(user.getTelephone());
      		tempUser.setCellphone(user.getCellphone());
      		tx.commit();
      		falg=true;
      	}
      	catch(Exception ex)
      	{
             ex.printStackTrace();
             HibernateSessionFactory.rollbackTransaction(tx);
      	}
      	finally
      	{
      		HibernateSessionFactory.closeSession();
      	}
      	return falg;
	}
	/**
	 * Changes only the password on the stored User; success gives true, and a missing row makes
	 * the lookup null, which ends in false.
	 */
	public boolean EditUserInfo(User user) throws ServiceException
	{
		Session session=HibernateSessionFactory.currentSession();
      	Transaction tx = null;
      	boolean falg=false;
      	try
      	{
      		tx = session.beginTransaction();
      		User tempUser= (User) session.get(User.class, user.getLoginName());

      		// The value is stored as passed, without the EncryptUtil step used by AddUser and
      		// UserRegister, so the caller supplies the final stored form.
      		tempUser.setLoginPasswd(user.getLoginPasswd());

      		tx.commit();
      		falg=true;
      	}
      	catch(Exception ex)
      	{
             ex.printStackTrace();
             HibernateSessionFactory.rollbackTransaction(tx);
      	}
      	finally
      	{
      		HibernateSessionFactory.closeSession();
      	}
      	return falg;



	}
	/*
	 * 修改用户账号登陆的次数和最后登陆时间
	 */
	public void EditUserLoginTime(User user) throws ServiceException
	{

		// Increments the login count and stamps the current time on the stored User; all failures
		// are printed and swallowed, so the caller cannot tell whether the update happened.
		Session session=HibernateSessionFactory.currentSession();
      	Transaction tx = null;
      	boolean falg=false;
      	try
      	{
      		tx = session.beginTransaction();
      		User tempUser= (User) session.get(User.class, user.getLoginName());

      		/*
      		 *修改登陆次数
      		 */
      		int num=user.getLoginTime().intValue();
      		// The count comes from the argument's loginTime, not the loaded row: a passed value of
      		// 4 is stored as 5 whatever the database held. A null loginTime throws here and
      		// nothing is saved.
      		num++;
      		int totalnum=num;

      		// The timestamp uses the JVM clock, not the database's.
      		Date trialTime=new Date(System.currentTimeMillis());


          tempUser.setLoginTime(new Long(totalnum));
      	  tempUser.setLastLoginTime(trialTime);

      	  tx.commit();
      	}
      	catch(Exception ex)
      	{
             ex.printStackTrace();
             HibernateSessionFactory.rollbackTransaction(tx);
      	}
      	finally
      	{
      		HibernateSessionFactory.closeSession();
      	}

	}
	/**
	 * Deletes the row matching the passed object's identifier; the object does not have to be
	 * loaded in this session first.
	 */
	public boolean DeleteUser(User user) throws ServiceException
	{
		Session session=HibernateSessionFactory.currentSession();
      	Transaction tx = null;
      	boolean falg=false;
      	try
      	{
      		tx = session.beginTransaction();
            session.delete(user);
      		tx.commit();
      		falg=true;
      	}
      	catch (RuntimeException re)
      	{
      		HibernateSessionFactory.rollbackTransaction(tx);
      		throw new PermissionException(this.getClass().getName() + "DeleteUser()", re);
      	}
      	catch(Exception ex)
      	{

             ex.printStackTrace();
             HibernateSessionFactory.rollbackTransaction(tx);
      	}
      	finally
      	{
      		HibernateSessionFactory.closeSession();
      	}
      	return falg;
	}

	/*
	 * 统计该账户下的用户数
	 */
	public int existedUserNum(String accountId) throws ServiceException
	{
		// Counts the users attached to an account, giving 0 for none or when a non-runtime
		// exception is swallowed.
		Session session=HibernateSessionFactory.currentSession();
      	Transaction tx = null;
      	int num=0;
      	try
      	{
      		tx = session.beginTransaction();

  		Query query = session.createQuery("from User u where 1 = 1 and  u.accountId=:accountId");
  		query.setString("accountId", accountId);

  		// Counts by loading the full list, so the cost grows with the number of users under the
  		// account.
  		num = query.list().size();

  			tx.commit();
      	}
      	catch (RuntimeException re)
      	{
      		HibernateSessionFactory.rollbackTransaction(tx);
      		throw new PermissionException(this.getClass().getName() + "existedUserNum()", re);
      	}
      	catch(Exception ex)
      	{
             ex.printStackTrace();
             HibernateSessionFactory.rollbackTransaction(tx);
      	}
      	finally
      	{
      		HibernateSessionFactory.closeSession();
      	}
      	return num;
	}

	/**
	 * Returns the account's users, oldest registerDate first; a swallowed failure yields null, not
	 * an empty list.
	 */
	public List getUserList(String accountId) throws ServiceException
	{

		Session session=HibernateSessionFactory.currentSession();
      	Transaction tx = null;
      	List list=null;
      	try
      	{
      		tx = session.beginTransaction();

              Query query = session.createQuery("from User u where 1 = 1 and  u.accountId=:accountId Order  By   u.registerDate Asc  ");
              query.setString("accountId", accountId);



              list= query.list();
  			tx.commit();
      	}
      	catch(Exception ex)
      	{
             ex.printStackTrace();
             HibernateSessionFactory.rollbackTransaction(tx);
      	}
      	finally
      	{
      		HibernateSessionFactory.closeSession();
      	}
      	return list;
	}

	/**
	 * Unlike most methods here, every exception is rolled back and rethrown wrapped, so a null
	 * return means only that no row has this confKey.
	 */
	public TNvConfiguration getTNvConfigurationByconfKey(String confKey) throws ServiceException
	{
		Session session=HibernateSessionFactory.currentSession();
      	Transaction tx = null;
      	TNvConfiguration tNvConfiguration = null;
      	try
      	{
      		tx = session.beginTransaction();
      		Query query=session.createQuery("from TNvConfiguration t where t.confKey=:confKey");
      		query.setString("confKey", confKey);
      		 tNvConfiguration = (TNvConfiguration)query.uniqueResult();
      		tx.commit();
      	}

      	catch(Exception ex)
      	{
             ex.printStackTrace();
             HibernateSessionFactory.rollbackTransaction(tx);
             throw new PermissionException(this.getClass().getName() + "getTNvConfigurationByconfKey()", ex);
      	}
      	finally
      	{
      		HibernateSessionFactory.closeSession();
      	}
      	return tNvConfiguration;
	}

	/**
	 * Inserts the account and reports success as a boolean; all failures, runtime ones included,
	 * become false.
	 */
	public boolean addAccount(TNvAccount tNvAccount) throws ServiceException
	{
		Session session=HibernateSessionFactory.currentSession();
      	Transaction tx = null;
      	boolean falg=false;
      	try
      	{
      		tx = session.beginTransaction();
            session.save(tNvAccount);
      		tx.commit();
      		falg=true;
      	}
      	catch(Exception ex)
      	{
             ex.printStackTrace();
             HibernateSessionFactory.rollbackTransaction(tx);
      	}
      	finally
      	{
      		HibernateSessionFactory.closeSession();
      	}
      	return falg;
	}

	/**
	 * session.update reattaches the passed, possibly detached, account and writes all of its
	 * mapped columns at commit, so fields left null on the object are written as null.
	 */
	public boolean EditAccount(TNvAccount tNvAccount) throws ServiceException
	{
		Session session=HibernateSessionFactory.currentSession();
      	Transaction tx = null;
      	boolean falg=false;
      	try
      	{
      		tx = session.beginTransaction();
      		session.update(tNvAccount);
      		tx.commit();
      		falg=true;
      	}
      	catch (RuntimeException re)
      	{
      		HibernateSessionFactory.rollbackTransaction(tx);
      		throw new PermissionException(this.getClass().getName() + "EditAccount()", re);
      	}
      	catch(Exception ex)
      	{
             ex.printStackTrace();
             HibernateSessionFactory.rollbackTransaction(tx);

      	}
      	finally
      	{
      		HibernateSessionFactory.closeSession();
      	}


      	return falg;
	}
	/**
	 * 通过accountId获取账户信息
	 */
	public TNvAccount getAccountByaccountId(String accountId) throws ServiceException
	{
		// uniqueResult gives null when no account has this accountId and fails when several do.
		Session session=HibernateSessionFactory.currentSession();
      	Transaction tx = null;

      	TNvAccount tNvAccount = null;
      	try
      	{
      		tx = session.beginTransaction();
      		Query query=session.createQuery("from TNvAccount t where t.accountId=:accountId");
      		query.setString("accountId", accountId);

      		tNvAccount=(TNvAccount)query.uniqueResult();
      		tx.commit();

      	}
      	catch (RuntimeException re)
      	{
      		HibernateSessionFactory.rollbackTransaction(tx);
      		throw new PermissionException(this.getClass().getName() + "getAccountByaccountId()", re);
      	}
      	catch(Exception ex)
      	{
             ex.printStackTrace();
             HibernateSessionFactory.rollbackTransaction(tx);
      	}
      	finally
      	{
      		HibernateSessionFactory.closeSession();
      	}

      	return tNvAccount;
	}

	/**
	 * 通过ukeyId获取账户信息
	 */
	public TNvAccount getAccountByUkeyId(String ukeyId) throws ServiceException
	{
		// Finds the account that owns a ukeyId; returns null when none does, and fails through the
		// RuntimeException path when several share it.
		Session session=HibernateSessionFactory.currentSession();
      	Transaction tx = null;

      	TNvAccount tNvAccount = null;
      	try
      	{
      		tx = session.beginTransaction();
      		Query query=session.createQuery("from TNvAccount t where t.ukeyId=:ukeyId");
      		query.setString("ukeyId", ukeyId);

      		tNvAccount=(TNvAccount)query.uniqueResult();
      	}
      	catch (RuntimeException re)
      	{
      		HibernateSessionFactory.rollbackTransaction(tx);
      		throw new PermissionException(this.getClass().getName() + "getAccountByUkeyId()", re);
      	}
      	catch(Exception ex)
      	{
             ex.printStackTrace();
             HibernateSessionFactory.rollbackTransaction(tx);
      	}


      	return tNvAccount;
	}

	/**
	 * 通过ukeyId获取UKEY信息
	 */
	public TNvUserKey getUserKeyByUkeyId(String ukeyId) throws ServiceException
	{
		// Reads the TNvUserKey row for a ukeyId; null means the key is not registered.
		Session session=HibernateSessionFactory.currentSession();
      	Transaction tx = null;

      	TNvUserKey tNvUserKey = null;
      	try
      	{
      		tx = session.beginTransaction();
      		Query query=session.createQuery("from TNvUserKey t where t.ukeyId=:ukeyId");
      		query.setString("ukeyId", ukeyId);

      		tNvUserKey=(TNvUserKey)query.uniqueResult();
      	}
      	catch (RuntimeException re)
      	{
      		HibernateSessionFactory.rollbackTransaction(tx);
      		throw new PermissionException(this.getClass().getName() + "getUserKeyByUkeyId()", re);
      	}
      	catch(Exception ex)
      	{
             ex.printStackTrace();
             HibernateSessionFactory.rollbackTransaction(tx);
      	}


      	return tNvUserKey;
	}




	/**
	 * Adjusts an account balance inside the caller's session; the change is written only when the
	 * caller flushes or commits that session. "-" debits num when balance plus overdraft covers
	 * it, and any other status credits num unconditionally.
	 */
	public boolean Deletemoney(String stauts,Session session1,double num,String accountId) throws ServiceException
	{
		boolean falg=false;
		try
		{
		Query query=session1.createQuery("from TNvAccount t where t.accountId=:accountId");
		query.setString("accountId", accountId);
   		// No matching account leaves tNvAccount null, so the next line throws and the failure is
   		// wrapped in PermissionException.
   		TNvAccount tNvAccount=(TNvAccount)query.uniqueResult();
   		double blance=tNvAccount.getAccountBlance();
   		double overdraft=tNvAccount.getOverdraft();

   		// Each new balance is formatted to two decimals and parsed back, so results are rounded to
   		// cents.
   		DecimalFormat df = new DecimalFormat("0.00");

   		if(stauts.equals("-"))
   		{
   			// Example: balance 10.00, overdraft 5.00 and num 12.50 give temp 15.00 ≥ 12.50, so the
   			// balance becomes -2.50 and the result is true; num 20.00 leaves the balance unchanged
   			// and returns false.
   			double temp=blance+overdraft;
   			if(temp>=num)
   			{
   				tNvAccount.setAccountBlance(new Double(df.format(blance-num)));
   				falg=true;
   			}
   			else
   				falg=false;
	}
   		else
   		{
   			// A credit of 3.456 on a balance of 1.00 is stored as 4.46 after rounding.
   			tNvAccount.setAccountBlance(new Double(df.format(blance+num)));
   			falg=true;
   		}


		}
		catch (RuntimeException re)
      	{
      		throw new PermissionException(this.getClass().getName() + "Deletemoney()", re);
      	}
      	catch(Exception ex)
      	{
      		 // Only the non-runtime path closes the session; the RuntimeException path leaves it
      		 // to the caller.
      		 HibernateSessionFactory.closeSession();
             ex.printStackTrace();
             throw new PermissionException(this.getClass().getName() + "Deletemoney()()", ex);


      	}
		return falg;

	}

	/**
	 * Inserts a new organization; runtime failures are wrapped, while other failures return false.
	 */
	public boolean addTNvOrganization(TNvOrganization tNvOrganization) throws ServiceException
	{
	   	Session session=HibernateSessionFactory.currentSession();
        Transaction tx = null;
	    boolean falg=false;
	    try
	    {
		   	tx = session.beginTransaction();
		    session.save(tNvOrganization);
		    tx.commit();
		    falg=true;
	    }
	    catch (RuntimeException re)
		{
	    	HibernateSessionFactory.rollbackTransaction(tx);
			throw new PermissionException(this.getClass().getName() + "addTNvOrganization()", re);
		}
	    catch(Exception ex)
       {
           ex.printStackTrace();
           HibernateSessionFactory.rollbackTransaction(tx);
       }
	    finally
	    {
	    	HibernateSessionFactory.closeSession();
	    }
	   	return falg;

	}

	/**
	 * Loads the organization by orgId and copies every editable field onto it; the commit writes
	 * them. A missing orgId makes temp null, and the resulting exception is swallowed into false.
	 */
	public boolean EditTNvOrganization(TNvOrganization tn) throws ServiceException
	{
		Session session=HibernateSessionFactory.currentSession();
      	Transaction tx = null;
      	boolean falg=false;
      	try
      	{
      		tx = session.beginTransaction();

      		TNvOrganization temp= (TNvOrganization) session.get(TNvOrganization.class, tn.getOrgId());

      		temp.setOrgId(tn.getOrgId());
      		temp.setAccountId(tn.getAccountId());
      		temp.setOrgName(tn.getOrgName());
      		temp.setAddress(tn.getAddress());
      		temp.setCity(tn.getCity());
      		temp.setCountry(tn.getCountry());
      		temp.setOperType(tn.getOperType());
      		temp.setOrgCorporate(tn.getOrgCorporate());
      		temp.setOrgEmail(tn.getOrgEmail());
      		temp.setOrgFax(tn.getOrgFax());
      		temp.setOrgRealm(tn.getOrgRealm());
      		temp.setOrgScope(tn.getOrgScope());
      		temp.setPostCode(tn.getPostCode());
      		temp.setProvince(tn.getProvince());
      		temp.setTelephone(tn.getTelephone());

      		tx.commit();
      		falg=true;
      	}

      	catch(Exception ex)
      	{
             ex.printStackTrace();
             HibernateSessionFactory.rollbackTransaction(tx);
      	}
      	finally
      	{
      		HibernateSessionFactory.closeSession();
      	}

		return falg;
	}

	/**
	 * 获取用户的机构信息
	 */
	 public TNvOrganization getTNvOrganization(String accountId) throws ServiceException
	 {
	   // Looks up the single organization for an account; the Operator builders call this and rely
	   // on it returning null when none exists.
	   Session session=HibernateSessionFactory.currentSession();
	   Transaction tx = null;

	   TNvOrganization tNvOrganization = null;
	   try
	   {
		 tx = session.beginTransaction();
		 Query query=session.createQuery("from TNvOrganization o where 1 = 1 and o.accountId =:accountId");
		 query.setString("accountId", accountId);
		 // More than one organization for the same accountId makes uniqueResult throw, which
		 // becomes a PermissionException.
		 tNvOrganization=(TNvOrganization)query.uniqueResult();
		 tx.commit();

	   	}
	    catch (RuntimeException re)
		{
		  HibernateSessionFactory.rollbackTransaction(tx);
		  throw new PermissionException(this.getClass().getName() + "getTNvOrganization()", re);
		 }
	    catch(Exception ex)
	     {
           ex.printStackTrace();
           HibernateSessionFactory.rollbackTransaction(tx);
         }
	    finally
	    {
	    	HibernateSessionFactory.closeSession();
	    }


	   return tNvOrganization;
	 }

	 /**
	  * 获取代理关系列表
	  */

     public List getTNvAgentRelaList(String accountId) throws ServiceException
     {
    	 // Returns the agent relations for an account, or null when a non-runtime exception is
    	 // swallowed.
    	 Session session=HibernateSessionFactory.currentSession();
		 Transaction tx = null;
		 List AgentRelaList=null;
		 try {
			tx = session.beginTransaction();
			// ar.id.accountId reaches into the composite identifier of TNvAgentRela, so the filter
			// matches on part of the key.
			Query query=session.createQuery("from TNvAgentRela ar where 1 = 1 and ar.id.accountId =:accountId");
			query.setString("accountId", accountId);

			AgentRelaList=query.list();
			tx.commit();

		} catch (RuntimeException re)
		{
			HibernateSessionFactory.rollbackTransaction(tx);
			throw new PermissionException(this.getClass().getName() + "getTNvOrganization()", re);
		}
		 catch(Exception ex)
	      	{
	             ex.printStackTrace();
	             HibernateSessionFactory.rollbackTransaction(tx);
	      	}
	    finally
		    {
		    	HibernateSessionFactory.closeSession();
		    }

		return AgentRelaList;
     }

	public TNvAccountRole getTNvAccountRole(String roleCode) throws ServiceException {
   	 // Loads a role by its roleCode primary key; get returns null for an unknown code.
   	 Session session=HibernateSessionFactory.currentSession();
		 Transaction tx = null;
		 TNvAccountRole tNvAccountRole=null;
		 try {
			tx = session.beginTransaction();
			tNvAccountRole=(TNvAccountRole)session.get(TNvAccountRole.class, roleCode);
			
			tx.commit();
		} catch (RuntimeException re)
		{
			HibernateSessionFactory.rollbackTransaction(tx);
			throw new PermissionException(this.getClass().getName() + "getTNvOrganization()", re);
		}
		 catch(Exception ex)
	      	{
	             ex.printStackTrace();
	             HibernateSessionFactory.rollbackTransaction(tx);
	      	}
	    finally
		    {
		    	HibernateSessionFactory.closeSession();
		    }

		return tNvAccountRole;
	}
	public List getTNvRoleRelaList(String roleCode) throws ServiceException
	{
   	 // Returns the TNvRoleRela rows whose composite identifier contains roleCode.
   	 Session session=HibernateSessionFactory.currentSession();
		 Transaction tx = null;
		 List tNvRoleRelaList=null;
		 try {
			tx = session.beginTransaction();
			// The 1 = 1 term has no effect; only ar.id.roleCode filters.
			Query query=session.createQuery("from TNvRoleRela ar where 1 = 1 and ar.id.roleCode =:roleCode");
			query.setString("roleCode", roleCode);

			tNvRoleRelaList=query.list();
			tx.commit();
		} catch (RuntimeException re)
		{
			HibernateSessionFactory.rollbackTransaction(tx);
			throw new PermissionException(this.getClass().getName() + "getTNvOrganization()", re);
		}
		 catch(Exception ex)
	      	{
	             ex.printStackTrace();
	             HibernateSessionFactory.rollbackTransaction(tx);
	      	}
	    finally
		    {
		    	HibernateSessionFactory.closeSession();
		    }

		return tNvRoleRelaList;
	}
	public static void main(String[] args) throws Exception {

		HashMap   testmap   =   new   HashMap();

		 Random x = new Random();

		  int number = x.nextInt(10);

	}
/**
 * 注册新用户，账户、用户和机构在同一事务中保存
 * 
 */
public boolean UserRegister(TNvAccount account,User user,TNvOrganization tNvOrganization) throws Exception
{

  	boolean  flag  =  false;

     Session  session  =  null;

     Transaction  tx  =  null;

     try  {

              session  =  HibernateSessionFactory.currentSession  ();

              tx  =  session.beginTransaction  ();

              // Uniqueness is checked against TNvAccount.loginName using the user's login name,
              // not against the User table; a match returns false without saving anything.
              Query  query  =  session.createQuery("from TNvAccount u where 1 = 1 and  u.loginName=:loginName");
              query.setString("loginName", user.getLoginName());
              if(  query.list().size()==0)
  	        {

                  // Saving the account first means its accountId, when the mapping assigns it on
                  // save, is available to copy into the user and the organization.
                  session.save(account);
                  user.setAccountId(account.getAccountId());   
                  tNvOrganization.setAccountId(account.getAccountId());
                  
                  user.setLoginName(user.getLoginName());

                  // Encrypts the password as AddUser does, so registered and added users store the
                  // same form.
                  user.setLoginPasswd  (EncryptUtil.Encrypt(user.getLoginPasswd().getBytes()));

                  session.save(user);
                  session.save(tNvOrganization);

                  // Account, user and organization are committed together; any exception rolls
                  // back all three, and the method returns false.
                  tx.commit  ();

                  flag  =  true  ;
               } else  {

                  flag  =  false  ;

              }



          }  catch  (Exception ex)  {

             ex.printStackTrace();

             HibernateSessionFactory.rollbackTransaction(tx);

         }  finally  {

             HibernateSessionFactory.closeSession  ();
         }

         return  flag  ;


}

	public boolean saveUser(User user) throws ServiceException
	{
		// Stores the user through saveOrUpdate, which inserts or updates depending on the
		// identifier; the password is written as given, with no encryption.
		Session session=HibernateSessionFactory.currentSession();
      	Transaction tx = null;
      	boolean falg=false;
      	try
      	{
      		tx = session.beginTransaction();
      		// Works for both new and detached User objects, unlike AddUser, which only inserts.
      		session.saveOrUpdate(user);
      		tx.commit();
      		falg=true;
      	}
      	catch(Exception ex)
	  	{
	         ex.printStackTrace();
	         HibernateSessionFactory.rollbackTransaction(tx);
	  	}
	  	finally
	  	{
	  		HibernateSessionFactory.closeSession();
	  	}
	  	return falg;
	}
}
