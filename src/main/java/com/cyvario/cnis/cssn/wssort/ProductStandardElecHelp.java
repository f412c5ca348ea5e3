/*
 * Thin wrapper that creates a new ProductStandardElecQuery on each call and passes its result
 * back.
 */
package com.cyvario.cnis.cssn.wssort;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

public class ProductStandardElecHelp {
	/**
	 * Public and kept between calls; if creating the query object fails, queryByA001 returns the
	 * previous value.
	 */
	public ResultSet rst = null;
	
	public ResultSet queryByA001(String a001) {
		
		try {
			ProductStandardElecQuery querys = new ProductStandardElecQuery();
			rst = querys.queryByA001(a001);
                  
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rst;	
	}
	
	public List<StandardElecInfo> getOrderByA001(String a001,String loginname) {

		List<StandardElecInfo> list = new ArrayList<StandardElecInfo>();

		try {
			ProductStandardElecQuery querys = new ProductStandardElecQuery();
			list = querys.getOrderByA001(a001,loginname);

		} catch (Exception e) {

			e.printStackTrace();

		}

		// An empty list comes back if the query object cannot be created.
		return list;
	}
}
