package com.cyvario.cnis.cssn.customersystem;

import com.cyvario.cnis.cssn.customersystem.infopush.entity.TNvAccountSubscriptConf;

import java.util.List;

/**
 * Reads and stores a member's push subscription settings (TNvAccountSubscriptConf); the caller
 * runs the transaction on getSession().
 */
public class TNvAccountSubscriptConfDAO extends BaseHibernateDAO {

    public List findByLoginname(String loginname) {
        return getSession().createQuery("from TNvAccountSubscriptConf t where t.loginname = :loginname")
            .setString("loginname", loginname).list();
    }

    public void save(TNvAccountSubscriptConf conf) {
        getSession().saveOrUpdate(conf);
    }
}
