/*
 * Declares the subscription operations for an account keyed by login name. They cover adding and
 * removing ics, a104 and item subscriptions, changing the push email and push status, counting
 * items and deleting push history.
 */
package com.cyvario.cnis.cssn.customersystem.infopush.service;

import com.cyvario.cnis.cssn.common.exception.ServiceException;

public interface IPushService {
	
	/**
	 * The array parameters let several entries go in at once, and every operation can fail with
	 * ServiceException.
	 */
	public String add_ics(String loginName,String[] ics)throws ServiceException;
	public String add_a104(String loginName,String[] a104)throws ServiceException;
	public boolean del_ics(String loginName,String ics)throws ServiceException;
	public boolean del_a104(String loginName,String a104)throws ServiceException;
	public boolean update_push_email(String loginName,String email)throws ServiceException;	
	public String add_push_item(String loginName,String[] item,String source)throws ServiceException;
	public boolean del_push_item(String loginName,String[] a001)throws ServiceException;
	public int find_item_count_by_login_name(String loginName)throws ServiceException;
	public boolean update_push_status(String[] iheadIds,String status,String  description)throws ServiceException;
	public boolean delete_push_his(String loginName,String batch_id)throws ServiceException;
}
