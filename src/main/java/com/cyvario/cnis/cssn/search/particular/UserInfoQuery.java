/*
 * Resolves a login name to a PersonalUser by finding the account row and loading the user by that
 * row's ID parsed as a long; returns null when no row matches or the ID is null.
 */
package com.cyvario.cnis.cssn.search.particular;

import com.cyvario.cnis.cssn.common.AccountHelp;
import com.cyvario.cnis.cssn.common.PersonalUser;

import java.sql.ResultSet;

public class UserInfoQuery {
	
	AccountHelp ah = null;	
	
	public UserInfoQuery()
	{
		ah = new AccountHelp();
	}
	
	public PersonalUser getUserInfoByAccountId(String accountId) throws Exception
	{
		PersonalUser pu=null;
		try {
			ResultSet ars=ah.findAccountByLoginName(accountId);
			if(ars.next())
			{
				String idStr=ars.getString("ID");
				if(idStr!=null)
				{
					pu=ah.getPersonalUserByAccountId(Long.parseLong(idStr));
				}
			}
		} catch (Exception e) {
			// Any failure, including an ID that is not a number, becomes this generic Exception
			// without its cause.
			throw new Exception("获取用户帐号信息异常！！！");
		}
		
		return pu;
	}	
	
	public static void main(String argv[])
	{
		UserInfoQuery uiq = new UserInfoQuery();
		try {
			uiq.getUserInfoByAccountId("demo_user");
		} catch (Exception e) {
			
		}
	}

}
