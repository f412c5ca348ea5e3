/*
 * Builds and runs NvSysConfig lookups through a QueryBroker and saves new config rows through a
 * Hibernate session. The two find methods share the rs field, select NvSysConfig columns filtered
 * by confName and ordered by id, and return the broker's ResultSet for the helper class to read.
 * addUkVersion builds a TNvSysConfig from string arguments, saves it in its own transaction and
 * returns the value it stored. Every failure is printed and rethrown to the caller.
 */
package com.cyvario.cnis.cssn.salesystem.trssearch;

import com.cyvario.cnis.cssn.common.util.HibernateSessionFactory;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvSysConfig;
import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.ResultSet;

import org.hibernate.Session;
import org.hibernate.Transaction;

/**
 * description:和配置表相关的查询访问对象
 */
public class TNvSysConfigQuery {
    /**
     * Created once per instance by QBFactory in the constructor and used by both find methods.
     */
    private QueryBroker queryBroker = null;
    /**
     * Shared by both find methods. A find that skips the query returns whatever this already
     * holds, which is null on a new instance.
     */
    protected ResultSet rs = null;

    public TNvSysConfigQuery() {
        queryBroker = QBFactory.newInstance().createQueryBroker();
    }

    /**
     * 文献配置信息查询方法
     *
     * @param confName
     * @return
     * @throws Exception
     */
    public ResultSet findUkVersion(String confName) throws Exception {
        try {
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("NvSysConfig", crit, false);
            // With a null or empty name no query is run, and rs is returned unchanged.
            if (confName != null && !"".equals(confName)) {
                query.getCriteria().addEqualTo("NvSysConfig.confName", confName);
                // The false flag on the id ordering decides which row comes first, and the
                // helper's findUkVersion reads only that first row.
                query.getCriteria().addOrderBy("NvSysConfig.id", false);
                query.addColumnSelected("NvSysConfig.id");
                query.addColumnSelected("NvSysConfig.confName");
                query.addColumnSelected("NvSysConfig.confValue");
                rs = queryBroker.query(query);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        return rs;
    }
    /**
     * 文献配置信息查询方法
     *
     * @param confName
     * @return
     * @throws Exception
     */
    public ResultSet findUkVersionall(String confName) throws Exception {
        try {
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("NvSysConfig", crit, false);
            if (confName != null && !"".equals(confName)) {
                query.getCriteria().addEqualTo("NvSysConfig.confName", confName);
                query.getCriteria().addOrderBy("NvSysConfig.id", false);
                query.addColumnSelected("NvSysConfig.id");
                query.addColumnSelected("NvSysConfig.confName");
                query.addColumnSelected("NvSysConfig.confValue");
                query.addColumnSelected("NvSysConfig.confDes");
                query.addColumnSelected("NvSysConfig.confCtr1");
                query.addColumnSelected("NvSysConfig.confCtr2");
                query.addColumnSelected("NvSysConfig.confCtr3");
                query.addColumnSelected("NvSysConfig.resetflag");
                rs = queryBroker.query(query);
            }else{
                query.getCriteria().addOrderBy("NvSysConfig.id", false);
                query.addColumnSelected("NvSysConfig.id");
                query.addColumnSelected("NvSysConfig.confName");
                query.addColumnSelected("NvSysConfig.confValue");
                query.addColumnSelected("NvSysConfig.confDes");
                query.addColumnSelected("NvSysConfig.confCtr1");
                query.addColumnSelected("NvSysConfig.confCtr2");
                query.addColumnSelected("NvSysConfig.confCtr3");
                query.addColumnSelected("NvSysConfig.resetflag");
                rs = queryBroker.query(query);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        return rs;
    }


    public String addUkVersion(String confName,String confValue,String confDes,String confCtr1,String confCtr2,String confCtr3,String resetflag) throws Exception {
        String versionnum = null;
                try {
                    TNvSysConfig sysconfig = new TNvSysConfig();
                    sysconfig.setConfName(confName);
                    sysconfig.setConfValue(confValue);
                    sysconfig.setConfCtr1(confCtr1);
                    sysconfig.setConfCtr2(confCtr2);
                    sysconfig.setConfCtr3(confCtr3);
                    sysconfig.setConfDes(confDes);
                    // Null and empty both map to "0". The null test works because "".equals(null)
                    // is false, after which resetflag==null holds. "3" gives 3L, while a
                    // non-numeric string makes Long.valueOf throw NumberFormatException, which the
                    // outer catch rethrows.
                    long rflag = Long.valueOf("".equals(resetflag)||resetflag==null?"0":resetflag);
                    sysconfig.setResetflag(rflag);

                    Transaction tx = null;

                    Session session = HibernateSessionFactory.currentSession() ;
                    tx = session.beginTransaction();

                    // A failed save or commit is rolled back before the exception is rethrown, so
                    // the flush and the return below run only after a successful commit.
                    try {
                        session.save(sysconfig);
                        tx.commit();
                    } catch (Exception ex) {
                        tx.rollback();
                        throw ex;
                    }

                    session.flush();
                    // The returned value is the confValue argument as set on the entity, so
                    // passing "2.1" returns "2.1".
                    versionnum = sysconfig.getConfValue();
                } catch (Exception e) {
                    versionnum = "100";
                    e.printStackTrace();
                    throw e;
                }
        return versionnum;
    }
}
