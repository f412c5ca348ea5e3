/*
 * Builds lookup maps that turn order status, bill status and payment mode codes into Chinese
 * display labels. The constructor fills the three maps, and each getter returns a fresh TreeMap
 * copy, so callers can sort or edit their copy without touching the instance's maps.
 */
package com.cyvario.cnis.cssn.agent.util;

import java.util.Map;
import java.util.TreeMap;

public class ConstantInfo {

	public static final int ORDER_STATUS_SUBSCRIBE = 0;

	public static final int ORDER_STATUS_PRINTING = 1;

	public static final int ORDER_STATUS_PRINTED = 2;
	
	public static final String BILL_STATUS_UNCHECK = "0";
	
	public static final String BILL_STATUS_CHECKED = "1";
	
	public static final String PAY_MODE_CASH = "1";
	
	public static final String PAY_MODE_CHECK = "2";
	
	public static final String PAY_MODE_REMIT = "3";
	
	public static final String ORDER_ITEM_STATUS_PRINTED = "1";
	public static final String ORDER_ITEM_STATUS_UNPRINTED = "0";
	
	
	/**
	 * Keys are the code strings, such as "0", "1" and "2". TreeMap therefore orders them as
	 * strings, so a key "10" would sort before "2".
	 */
	public Map ORDER_STATUS = new TreeMap();
	public Map BILL_STATUS = new TreeMap();
	public Map PAY_MODE = new TreeMap();


	public ConstantInfo() {
		setOrderStatus();
		setBillStatus();
		setPayMode();
	}
	private void setOrderStatus(){
		// The integer status codes are turned into strings here so that they share one key type
		// with the other maps.
		ORDER_STATUS.put(new Integer(ORDER_STATUS_SUBSCRIBE).toString(), "预定");
		ORDER_STATUS.put(new Integer(ORDER_STATUS_PRINTING).toString(),
				"付款确认");
		ORDER_STATUS.put(new Integer(ORDER_STATUS_PRINTED).toString(), "打印完成");
		
	}
	
	private void setBillStatus(){
		BILL_STATUS.put(BILL_STATUS_UNCHECK,"未结帐");
		BILL_STATUS.put(BILL_STATUS_CHECKED,"已结帐");
	}
	
	private void setPayMode(){
		PAY_MODE.put(PAY_MODE_CASH,"现金");
		PAY_MODE.put(PAY_MODE_CHECK,"支票");
		PAY_MODE.put(PAY_MODE_REMIT,"汇款");
	}

	/**
	 * Changes to the returned copy do not affect ORDER_STATUS. The public field itself, however,
	 * can still be changed directly.
	 */
	public TreeMap getOrderStatus(){
		return new TreeMap(ORDER_STATUS);
	}
	
	public TreeMap getPayMode(){
		return new TreeMap(PAY_MODE);
	}
	
	public TreeMap getBillStatus(){
		return new TreeMap(BILL_STATUS);
	}
	/**
	 * This only builds an instance and fetches the payment-mode copy, which is then discarded; it
	 * prints nothing.
	 */
	public static void main(String[] Args) throws Exception {
		ConstantInfo cInfo = new ConstantInfo();
		cInfo.getPayMode();
	}
}
