/*
 * Registers ukeys for organizations and checks who holds a ukey. Before saving, addUkey consults
 * validationUkey, so a ukey is saved only when no organization has it yet. The two validation
 * methods return numeric status codes and swallow errors, answering 0 after printing stack traces.
 * getGrnatUkeyDrmInfo fetches grant details and answers null on failure.
 */
package com.cyvario.cnis.cssn.salesystem.order;

import com.cyvario.cnis.cssn.common.exception.DelegateException;
import com.cyvario.cnis.cssn.common.exception.ServiceException;
import com.cyvario.cnis.cssn.salesystem.order.service.DrmOrgCode;
import com.cyvario.cnis.cssn.salesystem.order.service.IUkeyService;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvGrantUkey;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvInitUkey;
import com.cyvario.cnis.cssn.salesystem.order.service.UkeyService;

import java.util.ArrayList;
import java.util.List;

public class UkeyDelegate {
	
	/**
	 * Built once per delegate and used by every method.
	 */
	private IUkeyService ukeyService = null;
	
	public UkeyDelegate() throws DelegateException {
        try {
        	if (ukeyService == null) {
        		ukeyService = new UkeyService(); 
        	}
        } catch(Exception ex) {
        	throw new DelegateException("OrderDelegate Constructor Exception!");
        }
    }
  
	/**
	 * Saves only when validation returns 1. For codes 2 or 3, or 0 after a validation error,
	 * nothing is stored and that code is returned. A ServiceException from the save becomes a
	 * DelegateException.
	 */
	public int addUkey(TNvInitUkey ob) throws Exception,DelegateException {
		int flag = 1;
		try {
			flag = this.validationUkey(ob.getUkeyId(),ob.getOrgCode());
			if(flag == 1)
				ukeyService.saveUkey(ob);
			
		}catch(ServiceException se) {
			throw new DelegateException(se.getMessage());
		}catch(Exception ex) {
			ex.printStackTrace();
			throw new Exception("UkeyDelegate addUkey() Exception!" + ex);
		}
		return flag;
	}
	
	/**
	 *  验证ukeyid是否存在，flag state 1:通过验证  2：已经存在有机构 3:其他机构已经占有 
	 * @param ukeyId
	 * @param orgCode
	 */
	public int validationUkey(String ukeyId, String orgCode) {
		// Makes two lookups. First, by ukey ID alone: none found gives 1. Otherwise, by ukey ID
		// plus orgCode: a match gives 2, no match gives 3. Example: a ukey held by org A checked
		// with org B finds records, then none for B, so it returns 3.
		int flag = 1;
		try {
			List list = new ArrayList();
			List list2 = new ArrayList();
			
			list = ukeyService.getUkeyList(ukeyId,null);
			if (list.isEmpty() ) {  //ukeyid不存在
				flag = 1;
			} else {
				list2 = ukeyService.getUkeyList(ukeyId,orgCode);
				if(list2.isEmpty()) { //ukeyid存在，但不是此机构占有
					flag = 3;
				} else {  //ukeyid存在，但是此机构占有
					flag = 2;
				}
			}
		
			} catch(Exception ex) {
			    flag = 0;
			    ex.printStackTrace();
			try {
				throw new Exception("UkeyDelegate validationUkey() Exception!");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return flag;
	}
	
	/**
	 *  查询ukeyid 授权信息表是否有关联，flag state 1: 表示未使用过 2：表示已经使用过
	 * @param ukeyId
	 * @param orgCode
	 * @return 1:通过验证  2：已经使用过 3:使用过当前机构占空
	 */
	public int validaGrnatUkey(String ukeyId, String orgCode) {
		// Looks in the grant records for the ukey. None gives 1. Otherwise only the first record's
		// orgCode is compared: a different orgCode gives 3, and the same gives 2.
		int flag = 0;
		try {
			List list = new ArrayList();
			
			list = ukeyService.getUkeyGrantList(ukeyId,null);
			if (!list.isEmpty() ) {  //ukeyid 在授权信息表有记录
				TNvGrantUkey tNvGrantUkey = (TNvGrantUkey) list.get(0);
				// If the first record has a null orgCode, equals throws, the catch below applies,
				// and 0 is returned.
				if (tNvGrantUkey != null && !tNvGrantUkey.getOrgCode().equals(orgCode)) {
					flag = 3;
				} else {
					flag = 2;
				}
			} else {
				flag = 1;
			}
			
		} catch(Exception ex) {
		    flag = 0;
		    ex.printStackTrace();
			try {
				throw new Exception("UkeyDelegate validationUkey() Exception!");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return flag;
	}
	
	/**
	 *  查询ukeyid 授权信息表是否有关联，flag 授权的drm机构信息
	 * @param ukeyId
	 * @param orgCode
	 */
	public DrmOrgCode getGrnatUkeyDrmInfo(String ukeyId, String orgCode) {
		// Returns the service's grant information for the ukey and orgCode pair, or null if the
		// lookup throws.
		int flag = 0;
		DrmOrgCode orgCodeinfo = null;
		try {
			orgCodeinfo = ukeyService.getUkeyGrantInfo(ukeyId,orgCode);
		} catch(Exception ex) {
		    ex.printStackTrace();
			try {
				throw new Exception("UkeyDelegate validationUkey() Exception!");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return orgCodeinfo;
	}
}
