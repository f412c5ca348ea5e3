/*
 * Checked exception built from a fixed default message, a caller's message, or another exception
 * kept as its cause.
 */
package com.cyvario.cnis.cssn.kzjz.error;

public class DataAccessException extends Exception{
	
   public DataAccessException(){
      	super("系统访问数据记录时发现异常!");
     }

     public DataAccessException(String msg) {
    	 super(msg);
     }
     
     public DataAccessException(Exception exp) {
    	 super(exp);
     }


}
