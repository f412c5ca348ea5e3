/*
 * Fetches every leave-word message for an order through OrderLeavewordsQuery and returns the open
 * ResultSet; the caller reads and closes it.
 */
package com.cyvario.cnis.cssn.order;

import com.cyvario.xbean.XLogger;

import java.sql.ResultSet;

/**
 * 根据订单ID从数据库中获取订单留言
 */
public class OrderLeavewordsHelp {

	protected ResultSet rs = null;
	protected OrderLeavewordsQuery aQuery = null;

	/**
	 * 根据订单ID查询该订单的所有留言
	 * 
	 * @param orderid 订单ID
	 * @return 查询结果；出错时抛出 RuntimeException
	 */
	public ResultSet findAllByOrderId(Long orderid) {

		try {
			aQuery = new OrderLeavewordsQuery();

			rs = aQuery.findAllByOrderId(orderid);

			if (rs != null)
				XLogger.getLog()
						.trace(
								getClass().getName(),
								"findAllByOrderId()",
								new StringBuilder(
										"The function is findAllByOrderId has perform sucess!")
										.toString());
		} catch (Exception e) {
			e.printStackTrace();
			XLogger.getLog()
					.trace(
							getClass().getName(),
							"findAllByOrderId() fucntion ",
							e.toString());
			// Failures are logged and rethrown unchecked, so callers never receive null because of
			// an error.
			throw new RuntimeException(e);
		}

		aQuery = null;

		return rs;
	}
}
