/*
 * Wraps MemberPrivilegeQuery so that privilege lookups return a ResultSet instead of throwing.
 * Each finder stores the query's result in the shared rs field and returns that field. When a
 * query fails, the exception is only logged at trace level, and rs keeps whatever an earlier call
 * left there, which is null on the first call.
 */
package com.cyvario.cnis.cssn.common;

import com.cyvario.xbean.XLogger;
import com.cyvario.xbean.util.ejb.ServiceLocator;

import java.sql.ResultSet;

public class MemberPrivilegeHelp {

	/**
	 * Shared by all finders, so a failed call returns the previous call's result set rather than
	 * null.
	 */
	protected ResultSet rs = null;
	protected MemberPrivilegeQuery aPQuery = null;
	private ServiceLocator sl = null;
	public MemberPrivilegeHelp() {
		aPQuery = new MemberPrivilegeQuery();
		XLogger.getLog().enter(this.getClass().getName(), "MemberPrivilegeHelp(,,,)");
		}

	public ResultSet findAllPrivilege(int iPageIndex, int iPageSize) {
		try {
			// Both page arguments are passed through unchanged; the query applies paging only when
			// both are positive.
			rs = aPQuery.getAllPrivilege(iPageIndex, iPageSize);
			} catch (Exception e) {
				XLogger.getLog().trace(this.getClass().getName(), "findAllPrivilege fucntion RoleHelp(,,,)", e.toString());
				}
		XLogger.getLog().trace(this.getClass().getName(), "findAllPrivilege(,,,)", "The function is findAllPrivilege has perform sucess!");
		return rs;
	}

	public ResultSet findAllPrivilege() {
		try {
			rs = aPQuery.getAllPrivilege();
			} catch (Exception e) {
				XLogger.getLog().trace(this.getClass().getName(), "findAllPrivilege fucntion MemberPrivilegeHelp(,,,)", e.toString());
				}
		XLogger.getLog().trace(this.getClass().getName(), "findAllPrivilege(,,,)", "The function is findAllPrivilege has perform sucess!");
		return rs;
	}

	public ResultSet findPrivilegeByCode(String code) {
		try {
			rs = aPQuery.getPrivilegeByCode(code);
			} catch (Exception e) {
				XLogger.getLog().trace(this.getClass().getName(), "findPrivilegeByCode(,,,)", e.toString());
				}
		XLogger.getLog().trace(this.getClass().getName(), "findPrivilegeByCode(,,,)", "The function is findPrivilegeByCode has perform sucess!");
		return rs;
	}

	public ResultSet findPrivilegeDetailById(String id) {
		try {
			rs = aPQuery.getPrivilegeDetailById(id);
			} catch (Exception e) {
				XLogger.getLog().trace(this.getClass().getName(), "findPrivilegeDetailById(,,,)", e.toString());
				}
		XLogger.getLog().trace(this.getClass().getName(), "findPrivilegeDetailById(,,,)", "The function is findPrivilegeDetailById has perform sucess!");
		return rs;
	}

}
