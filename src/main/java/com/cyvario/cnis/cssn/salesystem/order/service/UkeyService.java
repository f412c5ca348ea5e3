/*
 * Implements IUkeyService by creating its own UkeyDAO in the constructor and passing each call
 * straight through to it, so transaction handling, optional orgCode filtering and exceptions are
 * exactly those of the DAO.
 */
package com.cyvario.cnis.cssn.salesystem.order.service;

import java.util.List;

public class UkeyService implements IUkeyService {
    private  UkeyDAO ukeyDao; 
    public UkeyService(){
    	ukeyDao = new UkeyDAO();
    }

	
	public void saveUkey(TNvInitUkey tNvInitUkey) throws Exception {
		ukeyDao.save(tNvInitUkey);
	}

	
	public List getUkeyList(String ukeyId, String orgCode) throws Exception {
		return ukeyDao.getUkeyList(ukeyId,orgCode);
	}

	
	public List getUkeyGrantList(String ukeyId, String orgCode)
			throws Exception {
		return ukeyDao.getUkeyGrantList(ukeyId,orgCode);
	}

	@Override
	public DrmOrgCode getUkeyGrantInfo(String ukeyId, String orgCode) throws Exception {
		return ukeyDao.getUkeyGrantInfo(ukeyId, orgCode);
	}

}
