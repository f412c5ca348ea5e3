/*
 * Gets a JNDI initial context through InitialContextUtil when constructed and offers a login
 * check, which ProcessLoginAction calls with the login name and the encrypted password.
 */
package com.cyvario.cnis.cssn.process;

import com.cyvario.cnis.cssn.common.util.InitialContextUtil;

import javax.naming.InitialContext;

public class ProcessDelegate
{
	private InitialContext initContext = null;
	InitialContextUtil util = null;	

	public ProcessDelegate()throws Exception
	{
	  try{
	  	util = new  InitialContextUtil();	    
			initContext = (InitialContext) util.getInitContext();
		}catch (Exception ex){
			throw new Exception("ProcessDelegate Constructor Exception!");
		}
	}
	
	/*登录验证
	 * @param String name
	 * @param String password
	 * */
	public boolean login(String name,String password){
		Boolean pass = false;;
		try{					
			// A failed lookup is caught rather than thrown, so login reports false instead of an
			// exception.
			initContext.lookup("SystemManagementBiz");			
		}catch(Exception e){
			pass = new Boolean(false);
		}
		if(pass !=null){
			return pass.booleanValue();
		}else{
			return false;
		}		
	}
}
