/*
 * Concrete form of the download record that adds no fields; its constructors only delegate to
 * AbstractTDSystemUserDownProcInfo, so id stays unset until it is assigned elsewhere.
 */
package com.cyvario.cnis.cssn.encrypt.dao;

import java.io.Serializable;
import java.util.Date;

public class TDSystemUserDownProcInfo extends AbstractTDSystemUserDownProcInfo
	implements Serializable
{
	public TDSystemUserDownProcInfo()
	{
	}

	public TDSystemUserDownProcInfo(String loginName, Date downloadDate, String fileName, String savePath, String litertureNo, String litertureType, Long elecId, Long pageNumber,
			Long a001, String a104) {
		super(loginName, downloadDate, fileName, savePath, litertureNo, litertureType, elecId, pageNumber, a001, a104);
	}
}
