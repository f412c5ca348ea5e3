/*
 * Builds order ids from the current local time to the second followed by a four-digit random
 * number.
 */
package com.cyvario.cnis.cssn.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class OrderUtil {	
	public OrderUtil(){		
	}
	
	/**
	 * 动态生成orderid：14位提交时间(yyyyMMddHHmmss)+四位随机数(1000-9999)
	 * @return
	 * @throws Exception
	 */
	public static String getOrderId() throws Exception { 		
		StringBuffer orderIdStrBuf = new StringBuffer(); 
		DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");//14位时间格式
		String dfdate = df.format(new Date()); //按照设置格式化当前动态时间   
		orderIdStrBuf.append(dfdate); 
		Integer value = new Integer(1); 
		// Math.random()*10000 gives 0 to 9999, and draws below 1000 are retried: 0.0734 gives 734
		// and is redrawn, while 0.5821 gives 5821 and is kept.
		do { 
			value = new Integer(new Double(Math.random() * 10000).intValue()); 
		} while (value.intValue() < 1000 || value.intValue() >= 10000); 
		orderIdStrBuf.append(value);   	  
		return orderIdStrBuf.toString(); 
	}   
}
