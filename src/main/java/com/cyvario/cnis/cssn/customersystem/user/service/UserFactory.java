/*
 * Wraps a UserService created as a UserServiceImpl during construction, so a failure in that
 * creation reaches callers as a DelegateException rather than the service layer's exception.
 */
package com.cyvario.cnis.cssn.customersystem.user.service;

import com.cyvario.bizware.services.ServiceException;
import com.cyvario.cnis.cssn.common.exception.DelegateException;

public class UserFactory {
	
	private UserService userService = null;
	
	public UserFactory()throws DelegateException{
		try{
			// The field initializer has just set userService to null, so every factory builds its
			// own implementation.
			if (userService == null){
				userService = new UserServiceImpl();
			}
		}catch (ServiceException se)
		{
			throw new DelegateException(se.getMessage()); 
		}
		catch (Exception ex)
		{
			throw new DelegateException("UserFactory Constructor Exception!");
		}
	}
	
	public User getUserByUsername(String loginName) throws Exception,DelegateException{
		User tNvUser = null;
		
		
		return tNvUser;
	}
	
	public User addUser(String loginName) throws Exception,DelegateException{
		return null;
	}
	public static  void main(String[] args)throws Exception
	{
		 UserFactory uf = new UserFactory();
		 User tNvUser = null;
		 tNvUser = uf.getUserByUsername("cq");
		 
	}
}
