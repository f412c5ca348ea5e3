/*
 * Wraps AccountQuery so callers get account data either as a raw ResultSet or as filled Account
 * and PersonalUser objects. Each find method passes its filters and paging values to the matching
 * AccountQuery call, stores the result in the shared rs field and returns it. authenticate reads
 * one login's row by column position into an Account and marks it authenticated when the encrypted
 * given password matches the stored text. getPersonalUserByAccountId copies columns onto a
 * PersonalUser the same way. Failures are traced rather than thrown, except the XException paths
 * in authenticate, and each call replaces what rs holds for this instance.
 */
package com.cyvario.cnis.cssn.common;

import com.cyvario.xbean.RecordNotFoundException;
import com.cyvario.xbean.XException;
import com.cyvario.xbean.XLogger;
import com.cyvario.xbean.util.ejb.ServiceLocator;

import java.sql.ResultSet;

/**
 * <p>Description:
 * 调用AccountQuery类的方法
 * 实现ESTAR_USER数据表的查询操作
 * </p>
 * 
 */
public class AccountHelp {
	/**
	 * 定义存放查询返回的结果集
	 */
	protected ResultSet rs = null;

	/**
	 * 定义类AccountQuery对象实例
	 */
	protected AccountQuery aAQuery = null;

	/**
	 * 定义类ServiceLocator对象实例
	 */
	private ServiceLocator sl = null;
	
	
	/**
	 * <p>Description:
	 * 构造函数，首先获得AccountQuery类实例
	 * 
	 * </p>
	 */
	public AccountHelp() {
		// A single AccountQuery serves every method of this instance, so all queries also write
		// into the same rs field.
		aAQuery = new AccountQuery();
		
		XLogger.getLog().enter(this.getClass().getName(), "AccountHelp(,,,)");
	}
	

    /**
     * 根据查询条件从 ESTAR_USER表取回全部的数据记录
     * @param iPageIndex 页数
     * @param iPageSize 每页大小
     * 
     * @return rs Estar_user数据表中所有数据记录
     */
    public ResultSet findAllAccount(int iPageIndex, int iPageSize) {

        // On an exception the error is only traced and null is returned. In the find methods
        // below, rs instead keeps whatever an earlier call on this instance left in it (null on
        // the first call), and that value is then returned.
        try { 
            rs = aAQuery.getAllAccount(iPageIndex, iPageSize);
        } catch (Exception e) {

            XLogger.getLog().trace(this.getClass().getName(), "findAllAccount fucntion DepartmentHelp(,,,)", e.toString());
            rs = null;
        }

        // This success trace is written even when the query above failed and the exception was
        // caught.
        XLogger.getLog().trace(this.getClass().getName(), "findAllAccount(,,,)", "The function is findAllAccount has perform sucess!");
        return rs;
    }
    
    /**
     * 根据domain取回Estar_user数据表中的全部数据记录
     * @param domain domain值
     * @param iPageIndex 页数
     * @param iPageSize 每页大小
     * 
     * @return rs Estar_user数据表中所有数据记录
     */
    public ResultSet findAccountByDomain(String domain, int iPageIndex, int iPageSize) {

        try { 
            // Domain and paging values reach AccountQuery unchanged; nothing here checks for a
            // null domain or a negative page.
            rs = aAQuery.getAccountByDomain(domain, iPageIndex, iPageSize);
        } catch (Exception e) {

            XLogger.getLog().trace(this.getClass().getName(), "findAccountByDomain fucntion DepartmentHelp(,,,)", e.toString());
        }

        XLogger.getLog().trace(this.getClass().getName(), "findAllAccount(,,,)", "The function is findAllAccount has perform sucess!");
        return rs;
    }    
    
	/**
	 * <p>Description:
	 * 根据查询条件从ESTAR_USER表取回全部的数据记录
	 * 
	 * @param loginName 登陆名
	 * 
	 * @return ResultSet Estar_user表中所有相关数据记录
	 * </p>
	 * 
	 */
	public ResultSet findAccountByLoginName(String loginName) {

		try {

			// authenticate runs this same query, so both read the same row layout for a login
			// name.
			rs = aAQuery.getAccountBylogin(loginName);
		}
		catch (Exception e) {

			XLogger.getLog().trace(this.getClass().getName(), "findAccount(,,,)", e.toString());
		}

		XLogger.getLog().trace(this.getClass().getName(), "findAccount(,,,)", "The function is findAccount has perform sucess!");
		return rs;
	}

    /**
     * 根据查询条件从 ESTAR_USER表取回全部的数据记录
     * @param loginName 登陆名
     * 
     * @return rs Estar_user表中所有相关数据记录
     */
    public ResultSet findAccountLikeLoginName(String loginName, int iPageIndex, int iPageSize) {

        try {

            rs = aAQuery.getAccountLikeLoginName(loginName, iPageIndex, iPageSize);
        }
        catch (Exception e) {

            XLogger.getLog().trace(this.getClass().getName(), "findAccount(,,,)", e.toString());
        }

        XLogger.getLog().trace(this.getClass().getName(), "findAccount(,,,)", "The function is findAccount has perform sucess!");
        return rs;
    }
    
    /**
     * 根据查询条件从 ESTAR_USER表取回全部的数据记录
     * @param loginName 登陆名
     * @param domain 域名
     * 
     * @return rs Estar_user表中所有相关数据记录
     */
    public ResultSet findAccountLikeLoginNameAndDomain(String loginName, String domain, int iPageIndex, int iPageSize) {

        try {

            // Both filters and the paging values are passed through as given.
            rs = aAQuery.getAccountLikeLoginNameAndDomain(loginName, domain, iPageIndex, iPageSize);
        }
        catch (Exception e) {

            XLogger.getLog().trace(this.getClass().getName(), "findAccount(,,,)", e.toString());
        }

        XLogger.getLog().trace(this.getClass().getName(), "findAccount(,,,)", "The function is findAccountLikeLoginNameAndDomain has perform sucess!");
        return rs;
    }    
    
    /**
     * 根据查询条件从 ESTAR_USER表取回全部的数据记录
     * @param  id ID
     * @return rs Estar_user表中所有相关数据记录
     */
    public ResultSet findAccountDetailById(String id) {
        try {
            // The id is passed as a String here, while getPersonalUserByAccountId takes a long.
            rs = aAQuery.getAccountDetailById(id);
        }catch (Exception e) {
            XLogger.getLog().trace(this.getClass().getName(), "findAccountDetailById(,,,)", e.toString());
        }
        XLogger.getLog().trace(this.getClass().getName(), "findAccountDetailById(,,,)", "The function is findAccountDetailById has perform sucess!");
        return rs;
    }    

	
	/**
	 * <p>Description: 
	 * 根据状态查询条件从 ESTAR_USER表查询用户信息
	 * 
	 * @param status 状态
	 * 
	 * @return rs 数据表中所有相关数据记录
	 * </p>
	 * 
	 */
	public ResultSet findAccountByStatus(String status, int iPageIndex, int iPageSize) {
		try {
			rs = aAQuery.getAccountByStatus(status, iPageIndex, iPageSize);
		}
		catch (Exception e) {

			XLogger.getLog().trace(this.getClass().getName(), "findAccountByStatus(,,,)", e.toString());
		}
		XLogger.getLog().trace(this.getClass().getName(), "findAccountByStatus(,,,)", "The function is findAccountByStatus has perform sucess!");
		return rs;
	}

    /**
     * <p>Description: 
     * 根据状态、域查询条件从 ESTAR_USER表查询用户信息
     * 
     * @param status 状态
     * @param domain 域
     * 
     * @return rs 数据表中所有相关数据记录
     * </p>
     * 
     */
    public ResultSet findAccountByStatusAndDomain(String status, String domain, int iPageIndex, int iPageSize) {
        try {
            // Status and domain are both passed through untrimmed, even though Account.setStatus
            // trims stored status values.
            rs = aAQuery.getAccountByStatusAndDomain(status, domain, iPageIndex, iPageSize);
        }
        catch (Exception e) {

            XLogger.getLog().trace(this.getClass().getName(), "findAccountByStatus(,,,)", e.toString());
        }
        XLogger.getLog().trace(this.getClass().getName(), "findAccountByStatus(,,,)", "The function is findAccountByStatus has perform sucess!");
        return rs;
    }   
	
	/**
	 * 根据登陆名读取账户信息，并验证密码
	 * 
	 * @param  userid 登陆名
	 * @param  password 密码
	 * @return  Account 账户信息，密码正确时已标记为已验证
	 * @exception XException
	 */
	public Account authenticate(String userid, byte[] password) throws XException {
		
		// Account's constructor starts the status at STATUS_TEMP and sets the id and dates to its
		// null markers; values that are never read from the row keep those defaults.
		Account iAccount= new Account();
		String mUserId = null;
		String mPassword = null;
		String mName = null;
		String mDomain = null;
		String mStatus = null;
		String mId = null;
		String mConfirmDate = null;
		String mConfirmCode = null;
		//mConfirmDate有可能为空，需要得到数值后转换并转换后从这里得到
		long confirmDate = -1;

		//最后访问时间及访问次数
		String mIastVisitTime = null;
		String mVisitTimes = null;
		//mIastVisitTime有可能为空，需要得到数值后转换并转换后从这里得到
		long iastVisitTime = -1;

		try {
			rs = aAQuery.getAccountBylogin(userid);

			// The not-found exception thrown here is traced by this method's own catch and then
			// rethrown to the caller.
			if ((rs == null) || (rs.isLast())) {
				// rs.isLast() is asked before any next() call, while the cursor still sits before
				// the first row.
				throw new RecordNotFoundException("AccountManager", "authenticate(id, password)", "data not exist in db");
			}
			//循环输出，按列序号读取查询出来的属性列
			
			while (rs.next()) {

				if (rs.getObject(3) != null) {
					mUserId = rs.getObject(3).toString();
				}
				
				if (rs.getObject(5) != null) {
					mPassword = rs.getObject(5).toString();
				}
				
				if (rs.getObject(2) != null) {								
					mDomain = rs.getObject(2).toString();				
				}
				
				if (rs.getObject(4) != null) {								
					mName = rs.getObject(4).toString();
				}
				
				if (rs.getObject(8) != null) {								
					mStatus = rs.getObject(8).toString();				
				}
				
				if (rs.getObject(10) != null) {
					mConfirmCode = rs.getObject(10).toString();
				}				

				if (rs.getObject(7) != null) {
					//取前10位日期部分转换为毫秒值
					
					mConfirmDate = rs.getObject(7).toString();
					
					// Only the first ten characters, the yyyy-mm-dd part, are parsed, so any time
					// of day is dropped and the result is midnight in the JVM's default time zone.
					// A shorter value throws StringIndexOutOfBoundsException, and the catch below
					// only traces it. A null column 7 leaves confirmDate at -1, which
					// Account.isNew requires.
					confirmDate = java.sql.Date.valueOf(mConfirmDate.substring(0,10)).getTime(); 
					
				}
				
				if (rs.getObject(1) != null) {
					mId = rs.getObject(1).toString();
					// The id text is parsed as a decimal long; a non-numeric value throws
					// NumberFormatException, which the catch below traces.
					iAccount.setId((new Long(mId)).longValue());
				}


				if (rs.getObject(12) != null) {
					
					mIastVisitTime = rs.getObject(12).toString();
					// The last visit time uses the same ten-character date conversion as the
					// confirm date and keeps -1 when column 12 is null.
					iastVisitTime = java.sql.Date.valueOf(mIastVisitTime.substring(0,10)).getTime();
				}
				
				
				
				
				if (rs.getObject(13) != null) {
					mVisitTimes = rs.getObject(13).toString();
					// The visit count goes straight onto the Account inside the loop, unlike the
					// confirm date and last visit time, which are set after it.
					iAccount.setVisitTimes((new Long(mVisitTimes)).longValue());	
				}

			}
			
			EncryptUtil iEncryptUtil=new EncryptUtil();
			
			iAccount.setConfirmDate(confirmDate);
			iAccount.setLoginName(mUserId);
			// The caller's password bytes are stored, not the column 5 text read above.
			iAccount.setPassword(password);
				
			
			iAccount.setNickname(mName);
			iAccount.setDomain(mDomain);
			// setStatus trims its argument, so a null status column throws NullPointerException
			// here. The catch only traces it, and the Account is returned unauthenticated with the
			// confirm code and last visit time still unset.
			iAccount.setStatus(mStatus);
			iAccount.setConfirmCode(mConfirmCode);

			iAccount.setIastVisitTime(iastVisitTime);



			//加密后的密码与数据库中保存的值比较
			if (EncryptUtil.Encrypt(password).equals(mPassword)) {
				iAccount.setIsAuthenticated(true);
			}
			else {
				iAccount.setIsAuthenticated(false);
			}

		}
		catch (Exception e) {

			// An XException, including no matching row, is traced and rethrown. Any other failure
			// is only traced; the returned Account then has isAuthenticated false and only the
			// fields set before the failure.
			XLogger.getLog().trace(this.getClass().getName(), "isExists()", e.toString());
			if (e instanceof XException) {
				throw (XException) e;
			}
		}
		
		// This trace also runs after a non-XException failure that was swallowed above.
		XLogger.getLog().trace(this.getClass().getName(), "isExists()", "The function is isExists has perform sucess!");
		
		return iAccount;

	}
	
	/**
	 * 验证确认码是否与账户的确认码一致
	 * 
	 * @param  Account iAccount- account
	 * @param  String confirmCode
	 * @return  boolean
	 * @exception XException
	 */
	public boolean isConfirmed(Account iAccount, String confirmCode) throws XException {
		
		String mConfirmCode = null;
		boolean isConfirmed = false;
		
		try {

			// A null Account or a null stored confirm code makes this line throw. The exception is
			// traced and false is returned; a null confirmCode argument against a non-null stored
			// code also gives false.
			mConfirmCode = iAccount.getConfirmCode();
			
			if(mConfirmCode.equals(confirmCode)){
			
				isConfirmed = true;
			}
			else{
				isConfirmed = false;
			}

		}
		catch (Exception e) {

			XLogger.getLog().trace(this.getClass().getName(), "isConfirmed()", e.toString());
		}
		XLogger.getLog().trace(this.getClass().getName(), "isExists()", "The function is isExists has perform sucess!");
		return isConfirmed;
	}
	
	/**
	 * 
	 * 由accountId得到对应的personalUser的信息函数
	 * 
	 * @param  long accountid
	 * @return  PersonalUser
	 * @exception XException
	 */
	public PersonalUser getPersonalUserByAccountId(long accountid) throws XException {

		// This PersonalUser is returned even when no row matches or the query fails; its fields
		// then keep PersonalUser's defaults.
		PersonalUser pUser = new PersonalUser();
		
		
		String mId = null;
		String mFirstName = null;
		String mStreet1 = null;
		String mEmail = null;
		String mFax = null;
		String mPhone = null;
		String mPostcode = null;
		String mCellPhone = null;
		String mIdentificationType = null;
		String mIdentification = null;
		String mGender = null;
		String mBirthday = null;
		String mEducationDegree = null;
		String mProfession = null;
		String mCity = null;
		String mProvince = null;

		try {
			// This overwrites the shared rs, so a later find call that fails on this instance
			// returns this result set. If rs comes back null, rs.next() throws, and the exception
			// is traced.
			rs = aAQuery.getPersonalUserByAccountId(accountid);

			//循环输出，按列序号读取查询出来的属性列
			
			while (rs.next()) {
				
				// Column 2 is never read. Columns 3 to 17 fill personal details and 18 to 25 fill
				// organisation details. With several rows, the last non-null value of each column
				// is kept.
				if (rs.getObject(1) != null) {	
					mId = rs.getObject(1).toString();
					// Long.parseLong rejects non-numeric text; the NumberFormatException skips
					// every later column and the partly filled user is returned.
					pUser.setId(Long.parseLong(mId));
				}

				
				if (rs.getObject(3) != null) {								
					mFirstName = rs.getObject(3).toString();
					pUser.setFirstName(mFirstName);
				}
				
				if (rs.getObject(4) != null) {								
					mStreet1 = rs.getObject(4).toString();
					pUser.setStreet1(mStreet1);
				}
				
				if (rs.getObject(5) != null) {								
					mEmail = rs.getObject(5).toString();
					pUser.setEmail(mEmail);
				}

				if (rs.getObject(6) != null) {								
					mFax = rs.getObject(6).toString();
					pUser.setFax(mFax);
				}

				if (rs.getObject(7) != null) {								
					mPhone = rs.getObject(7).toString();
					pUser.setPhone(mPhone);
				}

				if (rs.getObject(8) != null) {								
					mPostcode = rs.getObject(8).toString();
					pUser.setPostcode(mPostcode);
				}

				if (rs.getObject(9) != null) {								
					mCellPhone = rs.getObject(9).toString();
					pUser.setCellPhone(mCellPhone);
				}

				if (rs.getObject(10) != null) {								
					mIdentificationType = rs.getObject(10).toString();
					pUser.setIdentificationType(mIdentificationType);
				}

				if (rs.getObject(11) != null) {								
					mIdentification = rs.getObject(11).toString();
					pUser.setIdentification(mIdentification);
				}

				if (rs.getObject(12) != null) {								
					mGender = rs.getObject(12).toString();
					pUser.setGender(mGender);
				}

				if (rs.getObject(13) != null) {								
					mBirthday = rs.getObject(13).toString();
					// The birthday uses the same ten-character date conversion as authenticate,
					// giving midnight in the default time zone as a millisecond value.
					pUser.setBirthday(java.sql.Date.valueOf(mBirthday.substring(0,10)).getTime());
				}

				if (rs.getObject(14) != null) {								
					mEducationDegree = rs.getObject(14).toString();
					pUser.setEducationDegree(mEducationDegree);
				}

				if (rs.getObject(15) != null) {								
					mProfession = rs.getObject(15).toString();
					pUser.setProfession(mProfession);
				}

				if (rs.getObject(16) != null) {								
					mCity = rs.getObject(16).toString();
					pUser.setCity(mCity);
				}

				if (rs.getObject(17) != null) {								
					mProvince = rs.getObject(17).toString();
					pUser.setProvince(mProvince);
				}

		//组织机构类型用户信息

				if (rs.getObject(18) != null) {								
					// The organisation columns are read for every user; they are only set when
					// non-null, so a personal-type row leaves them at their defaults.
					String mOrgName = rs.getObject(18).toString();
					pUser.setOrgName(mOrgName);					
				}

				if (rs.getObject(19) != null) {								
					String mOrgType = rs.getObject(19).toString();
					pUser.setOrgType(mOrgType);		
				}

				if (rs.getObject(20) != null) {								
					String mStaffsize = rs.getObject(20).toString();
					pUser.setStaffsize(mStaffsize);
				}

				if (rs.getObject(21) != null) {								
					String mRegisterFund = rs.getObject(21).toString();
					pUser.setRegisterFund(mRegisterFund);
				}

				if (rs.getObject(22) != null) {								
					String mHomepageUrl = rs.getObject(22).toString();
					pUser.setHomepageUrl(mHomepageUrl);
				}

				if (rs.getObject(23) != null) {								
					String mLegalPersonName = rs.getObject(23).toString();
					pUser.setLegalPersonName(mLegalPersonName);
				}

				if (rs.getObject(24) != null) {								
					String mBusinessScope = rs.getObject(24).toString();
					pUser.setBusinessScope(mBusinessScope);
				}

				if (rs.getObject(25) != null) {								
					String mUserType = rs.getObject(25).toString();
					pUser.setUserType(mUserType);
				}			

			}

		}
		
		catch (Exception e) {

			// No exception reaches the caller here despite the throws XException clause; the
			// failure is only traced.
			XLogger.getLog().trace(this.getClass().getName(), "isExists()", e.toString());
		}
		
		XLogger.getLog().trace(this.getClass().getName(), "isExists()", "The function is isExists has perform sucess!");
		
		return pUser;
	}
	
}
