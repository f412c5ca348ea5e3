/*
 * Declares saving a TNvInitUkey, listing ukeys by name and remarkd, listing grants by user id and
 * type, and fetching one DrmOrgCode.
 */
package com.cyvario.cnis.cssn.salesystem.order.service;

import java.util.List;

public interface IUkeyService {

	public void saveUkey(TNvInitUkey initUkey) throws Exception;
	public List getUkeyList(String name,String remarkd) throws Exception;
	public List	getUkeyGrantList(String userId,String userType)throws Exception;
	public DrmOrgCode	getUkeyGrantInfo(String orgCode,String productId)throws Exception;

}
