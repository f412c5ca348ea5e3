/*
 * Checked exception with a fixed default message or one the caller supplies.
 */
package com.cyvario.cnis.cssn.kzjz.error;

public class ServiceProcessException extends Exception {

    public ServiceProcessException() {
        super("处理订单过程失败!");
    }

     public ServiceProcessException(String s) {
        super(s);
    }

}
