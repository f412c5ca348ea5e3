/*
 * Stores one download record per call. UserDownSaveInDB fills a TNvAccountDownProcInfo from its
 * arguments and the current time, looks the account up by login name to copy its accountId, then
 * saves the record in one transaction on the thread's Hibernate session. The session is closed on
 * every path, and the result reports whether the commit succeeded.
 */
package com.cyvario.cnis.cssn.customersystem;

import com.cyvario.cnis.cssn.common.util.HibernateSessionFactory;
import com.cyvario.cnis.cssn.customersystem.account.TNvAccount;
import com.cyvario.cnis.cssn.customersystem.account.dao.TNvAccountDao;
import com.cyvario.cnis.cssn.customersystem.restore.TNvAccountDownProcInfo;

import java.util.Date;

import org.hibernate.Session;
import org.hibernate.Transaction;

/**
 * Records a member's download of an electronic file (TNvAccountDownProcInfo).
 */
public class UserDownInProc {

    /**
     * Saves one download record; true when it was stored.
     */
    public Boolean UserDownSaveInDB(String elecId, String loginName, String a102, String fileName,
        String literType, String ip) {
        TNvAccountDownProcInfo info = new TNvAccountDownProcInfo();
        info.setLoginName(loginName);
        // Long.valueOf throws NumberFormatException for a null or non-numeric elecId; this runs
        // before the try block, so the caller gets the exception rather than FALSE.
        info.setElecId(Long.valueOf(elecId));
        info.setLitertureNo(a102);
        info.setLitertureType(literType);
        info.setFileName(fileName);
        info.setIP(ip);
        info.setDownloadDate(new Date());
        // When no account matches, accountId stays unset and the record is still saved.
        TNvAccount account = new TNvAccountDao().findByLoginname(loginName);
        if (account != null) {
            info.setAccountId(account.getAccountId());
        }
        Transaction tx = null;
        try {
            Session session = HibernateSessionFactory.currentSession();
            tx = session.beginTransaction();
            session.save(info);
            tx.commit();
            return Boolean.TRUE;
        } catch (RuntimeException re) {
            re.printStackTrace();
            HibernateSessionFactory.rollbackTransaction(tx);
            return Boolean.FALSE;
        } finally {
            // Closing here, whatever the outcome, means the next call on this thread opens a fresh
            // session.
            HibernateSessionFactory.closeSession();
        }
    }
}
