/*
 * Holds two standalone routines. run encrypts the fixed password with EncryptUtil in a loop,
 * counting attempts until the output no longer equals mpwd, then prints the count. main walks
 * table DIST_HLJ in sequance order over a direct JDBC connection and rewrites every back_unit
 * value of "0000" with the value carried from the row before it.
 */
package com.cyvario.cnis.cssn.common;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

public class UserReg implements java.lang.Runnable {
				   
    String password =new String("111111");
	String mpwd = "DNFNPCD7IHE6DJBC";
	String retpwd="";

    public void run()
    {
	try
	{
		System.out.println("mpwd="+mpwd);
				long i=0;
			    // encrypt repeatedly until the result differs from mpwd
			    while(true){
		i++;		
	retpwd = EncryptUtil.Encrypt(password.getBytes());
			    	if(!retpwd.equals(mpwd)){				    	
				    	break;
	    		    }
		}
			    	System.out.println("pwd<>mpwd "+i);
	}catch(Exception e){
		e.printStackTrace();
		
	}
    }
    public static void main(String[] args) throws Exception
    {
	
	Class.forName("com.microsoft.jdbc.sqlserver.SQLServerDriver");
	    //链接URL
	Connection conn = DriverManager.getConnection("jdbc:microsoft:sqlserver://192.168.16.201:1433;DatabaseName=cssn;","sa", "PASSWORD");
	Statement stmt = conn.createStatement(); 
	String fldName = "back_unit";
	PreparedStatement stmt1 = conn.prepareStatement("update DIST_HLJ set "+fldName+"=? where sequance=?");
	ResultSet rset = stmt.executeQuery("SELECT sequance,"+fldName+" FROM DIST_HLJ order by sequance");
	float id = 0;
	String fld2_pre = null;
	String fld2 = null;
	// The first row only seeds fld2_pre and is never updated.
	if(rset.next()){
		fld2_pre = rset.getString(2);
	}
	   // replace "0000" values with the value of the preceding row
	   while(rset.next())
	    {
	    	id = rset.getFloat(1);
	    	fld2 = rset.getString(2);
	    	if(fld2!=null&&fld2.equals("0000")){
	    		System.out.println(id+"----"+fld2+"---"+fld2_pre);
	    		fld2 = fld2_pre;
	    		stmt1.setString(1, fld2);
	    		stmt1.setFloat(2, id);
	    		stmt1.executeUpdate();
	    	}
	    		// Because the replaced value is carried forward, a run of "0000" rows all take the
	    		// last value that was not "0000": A, 0000, 0000 becomes A, A, A.
	    		fld2_pre = fld2;
	  }

}
  }
