/*
 * Saves one download record inside a transaction on the DAO's session and returns the id the
 * record holds after commit.
 */
package com.cyvario.cnis.cssn.encrypt.dao;

import org.hibernate.Transaction;

public class TrsRestorAgent
{
	private TDSystemUserDownProcInfoDAO idao = null;

	/**
	 * A DAO construction failure is only printed here; idao stays null, and the save method
	 * retries the construction and rethrows if it fails.
	 */
	public TrsRestorAgent()
	{
		try {
			this.idao = new TDSystemUserDownProcInfoDAO();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public Long createSystemUserDownloadInfo(TDSystemUserDownProcInfo data) throws Exception
	{
		Transaction tx = null;
		Long id = null;
		if (this.idao == null) {
			try {
				this.idao = new TDSystemUserDownProcInfoDAO();
			} catch (Exception e) {
				throw e;
			}
		}
		try
		{
			tx = null;
			tx = this.idao.getSession().beginTransaction();
			this.idao.save(data);
			tx.commit();
			id = data.getId();

			return id; } catch (Exception e) {
			// Rolls back only a transaction that began and is still active, then rethrows the
			// original exception.
			if (tx != null && tx.isActive()) {
				tx.rollback();
			}
			System.out.println("error:" + e.getMessage());
			throw e;
		}
	}
}
