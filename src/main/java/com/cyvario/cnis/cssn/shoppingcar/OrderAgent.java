/*
 * Contract for handling an OrderWrap; either method may throw any Exception.
 */
package com.cyvario.cnis.cssn.shoppingcar;

public interface OrderAgent {
	
	public void process(OrderWrap ow) throws Exception;
	
	public String process1(OrderWrap ow)throws Exception;
}
