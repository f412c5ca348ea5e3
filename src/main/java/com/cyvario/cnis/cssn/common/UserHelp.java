/*
 * Serves user lookups and login checks for the admin side by delegating to UserQuery,
 * UserRoleQuery and RolePurviewQuery, which the constructor creates once per instance. The finders
 * pass paging and id arguments straight to UserQuery and hand back its ResultSet, logging any
 * failure instead of throwing it. findPrivilegeByUserId chains the two role queries: first the
 * roles of a user, then the purviews of each role, flattened into Privilege objects. authenticate
 * reads the user row by column position and compares the encrypted form of the given bytes with
 * the stored password. Results pass through the shared rs, rst and rstP fields, so each call
 * overwrites what the previous call left there.
 */
package com.cyvario.cnis.cssn.common;

import com.cyvario.xbean.RecordNotFoundException;
import com.cyvario.xbean.XException;
import com.cyvario.xbean.XLogger;
import com.cyvario.xbean.common.Privilege;
import com.cyvario.xbean.util.ejb.ServiceLocator;

import java.sql.ResultSet;
import java.util.Vector;

public class UserHelp{

    protected ResultSet rs = null;
    protected ResultSet rst=null;
    protected ResultSet rstP=null;
    protected UserQuery aUQuery = null;
    protected UserRoleQuery aURQuery = null;
    protected RolePurviewQuery aRPQuery = null;

      private ServiceLocator sl = null;

    public UserHelp()
    {
        aUQuery = new UserQuery();
        aURQuery = new UserRoleQuery();
        aRPQuery = new RolePurviewQuery();
        XLogger.getLog().enter(getClass().getName(), "UserHelp(,,,)");
    }


    /**
     * Clears rs before the query so that a failed query returns null rather than a result left by
     * an earlier call; paging only applies when both arguments are above zero.
     */
    public ResultSet findAllUser(int iPageIndex, int iPageSize)
    {
	try{
       	    rs = null;
       	    rs = aUQuery.getAllUser(iPageIndex, iPageSize);
        }
	catch(Exception e)
        {
            XLogger.getLog().trace(getClass().getName(), "findAllDepartment fucntion DepartmentHelp(,,,)", e.toString());
        }
       XLogger.getLog().trace(getClass().getName(), "findAllDepartment(,,,)", "The function is findAllDepartment has perform sucess!");
       return rs;
    }

    /**
     * Unlike findAllUser, rs is not cleared first, so on failure the caller receives whatever rs
     * last held, or null on a fresh instance.
     */
    public ResultSet  findUserByUserid(String userid)
    {
	try{
       	    rs = aUQuery.getUserByUserid(userid);
        }
	catch(Exception e)
        {
            XLogger.getLog().trace(getClass().getName(), "findDepartment(,,,)", e.toString());
        }
       XLogger.getLog().trace(getClass().getName(), "findDepartment(,,,)", "The function is findDepartment has perform sucess!");
       return rs;
    }

    /**
     * Reports false when the query returns null or the cursor already reports isLast, and also
     * when any exception occurs, since the catch only logs and falls through to the final return.
     */
    public boolean isExist(String userid) throws XException{

	try{
								    	rs = aUQuery.getUserByUserid(userid);
       	    if((rs==null)||(rs.isLast())){
		return false;
	    }
            else {
		return true;
		}
        }
	catch(Exception e)
        {
            XLogger.getLog().trace(getClass().getName(), "isExists()", e.toString());
        }
								    XLogger.getLog().trace(getClass().getName(), "isExists()", "The function is isExists has perform sucess!");
       									return false;
    }

    /**
     * UserQuery matches the userid as a trimmed substring; a null or empty userid lists all users.
     */
    public ResultSet  findUserLikeUserid(String userid, int iPageIndex, int iPageSize)
    {
	try{
       	    rs = aUQuery.getUserLikeUserid(userid, iPageIndex, iPageSize);
        }
	catch(Exception e)
        {
            XLogger.getLog().trace(getClass().getName(), "findDepartment(,,,)", e.toString());
        }
       XLogger.getLog().trace(getClass().getName(), "findDepartment(,,,)", "The function is findDepartment has perform sucess!");
       return rs;
    }

    /**
     * Builds the privileges in two levels: each role row with a non-null ROLE_CODE triggers a
     * purview query, and each non-null PURVIEW_CODE becomes a Privilege in the ADMIN_USER domain.
     * Duplicates are kept, so two roles with three purviews each give an array of six even if they
     * share codes.
     */
    public Privilege[]  findPrivilegeByUserId(String userid)
    {
	String roleCode=null;
	String privilege=null;
	Privilege PrivilegeX =null;
	
	Vector priV = new Vector();
	Privilege[] pArray=null;
	int vLength=0;
	try{
	    	    	rst = aURQuery.getRoleByUserid(userid);
		
       	    while(rst.next()){
       	        if(rst.getObject("ROLE_CODE")!=null){
       	        	roleCode=rst.getObject("ROLE_CODE").toString();
                        rstP=aRPQuery.getPurviewByRole(roleCode);
                        
                        while(rstP.next()){
                        	if(rstP.getObject("PURVIEW_CODE")!=null){
                        		privilege=rstP.getObject("PURVIEW_CODE").toString();
                        		PrivilegeX = new Privilege();
                        		PrivilegeX.setCode(privilege);
                        		PrivilegeX.setDomain("ADMIN_USER");
                        		priV.addElement(PrivilegeX);
                        	}
                        }
                        
       	        }
       	    	}
       	    	
       	    	// priV is never null here, so the copy always runs; if an exception occurs before
       	    	// this point, pArray stays null and the caller gets null, not a partial array.
       	    	if (priV!=null){
       	    		 vLength=priV.size();
       	    		 pArray = new Privilege[vLength];
       	    		 for(int i=0;i<priV.size();i++){
		    			  pArray[i] =(Privilege)priV.get(i);
       	    		 }
       	    		 
       	    		 }
        }
	catch(Exception e)
        {
            XLogger.getLog().trace(getClass().getName(), "findDepartment(,,,)", e.toString());
        }
       XLogger.getLog().trace(getClass().getName(), "findDepartment(,,,)", "The function is findDepartment has perform sucess!");
       return pArray;
    }

    public ResultSet  findUserDetailById(String id)
    {
	try{
       	    rs = aUQuery.getUserDetailById(id);
        }
	catch(Exception e)
	{
            XLogger.getLog().trace(getClass().getName(), "findUserDetailById(,,,)", e.toString());
        }
       XLogger.getLog().trace(getClass().getName(), "findUserDetailById(,,,)", "The function is findUserDetailById has perform sucess!");
       return rs;
    }


    /**
     * Throws RecordNotFoundException when the lookup yields null or isLast, and wraps any other
     * non-XException failure in the same type, for example a null id column making Long.parseLong
     * fail.
     */
    public User authenticate(String userid,byte[] password) throws XException{
					    
						    User iUser = new User();
						    String mUserId = null;
						    String mPassword = null;
						    String mName = null;
						    String idStr = null;
						    
	try{

	    rs = aUQuery.getUserByUserid(userid);
	    if((rs==null)||(rs.isLast())){						    
						        throw new RecordNotFoundException("AccountManager","authenticate(id, password)","data not exist in db");
	    }
	    else {
	    	// Columns are read by position in the order UserQuery selects them (id, userid,
	    	// password, name); with several matching rows the last row's values win, as happens
	    	// when userid is null or empty and no filter is applied.
	    	while(rs.next()){
	    		if(rs.getObject(1)!=null){
	    			idStr=rs.getObject(1).toString();
	    		}
               	if(rs.getObject(2)!=null){
                    mUserId=rs.getObject(2).toString();
                }
                if(rs.getObject(3)!=null){
                    mPassword=rs.getObject(3).toString();
                }	    		
                if(rs.getObject(4)!=null){
                    mName=rs.getObject(4).toString();
                }	    		
            }

            EncryptUtil aEncryptUtil = new EncryptUtil();
						    
						    iUser.setId(Long.parseLong(idStr));
						    iUser.setUserid(mUserId);
						    // The returned User carries the encrypted form of the supplied
						    // password, not the raw bytes.
						    iUser.setPassword(EncryptUtil.Encrypt(password));
						    iUser.setName(mName);

                // the stored password is kept in encrypted form
                if(EncryptUtil.Encrypt(password).equals(mPassword)){
		    iUser.setIsAuthenticated(true);
						    }
            else{
                    iUser.setIsAuthenticated(false);
            }
		    }    
        }
	catch(Exception e)
        {
            XLogger.getLog().trace(getClass().getName(), "isExists()", e.toString());
            // XExceptions, including the RecordNotFoundException thrown above, pass through
            // unchanged so the caller sees the original reason.
            if(e instanceof XException) throw (XException)e;
            throw new RecordNotFoundException("AccountManager","authenticate(id, password)",e.toString());
        }
       XLogger.getLog().trace(getClass().getName(), "isExists()", "The function is isExists has perform sucess!");
       return iUser;
					    
    }
}
