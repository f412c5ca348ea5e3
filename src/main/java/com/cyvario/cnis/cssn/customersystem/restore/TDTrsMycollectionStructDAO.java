/*
 * Replaces a member's column choices in one transaction: the old rows are deleted and the new ones
 * saved, so a failure rolls back to the previous set.
 */
package com.cyvario.cnis.cssn.customersystem.restore;

import com.cyvario.cnis.cssn.common.util.HibernateSessionFactory;

import java.util.List;

import org.hibernate.Session;
import org.hibernate.Transaction;

/**
 * Stores the columns a member shows in his collection list (T_D_TRS_MYCOLLECTION_STRUCT).
 */
public class TDTrsMycollectionStructDAO extends BaseHibernateDAO {

    /** Replaces the member's chosen columns by the given TDTrsMycollectionStruct rows. */
    public void save(List structs) {
        // An empty list returns before any delete, so it cannot be used to clear a member's
        // choices.
        if (structs.isEmpty()) {
            return;
        }
        // The login name comes from the first row only; every row in the list must belong to that
        // same member.
        String loginname = ((TDTrsMycollectionStruct) structs.get(0)).getId().getLoginname();
        Session session = getSession();
        Transaction tx = session.beginTransaction();
        try {
            session.createQuery("delete from TDTrsMycollectionStruct t where t.id.loginname = :loginname")
                .setString("loginname", loginname).executeUpdate();
            for (int i = 0; i < structs.size(); i++) {
                session.save(structs.get(i));
            }
            tx.commit();
        } catch (RuntimeException re) {
            HibernateSessionFactory.rollbackTransaction(tx);
            throw re;
        } finally {
            HibernateSessionFactory.closeSession();
        }
    }
}
