/*
 * Reads customer orders, their detail records and download history through Hibernate, for order
 * listing and detail screens and for two calls that return web-service transfer objects. Each
 * method takes the current session from HibernateSessionFactory and closes it in a finally block.
 * Most methods wrap their query in a transaction, roll back on a HibernateException and rethrow it
 * as MyOrderServiceExcption carrying only the message. The three order searches read pageno and
 * pagesize from the instance and write rectotal, pagetotal and the clamped pageno back, so a
 * caller sets the page before searching and reads the totals after. findorderlistInfo and
 * getUserDownList run native SQL, copy the positional row columns into OrderInfo/OrderItem or
 * DownInfo objects with nulls turned into empty strings, and print failures instead of throwing
 * them.
 */
package com.cyvario.cnis.cssn.customersystem.myordermanage.service.dao.hibernate;

import cn.gov.valtelio.cssn.wssort.DownInfo;
import cn.gov.valtelio.cssn.wssort.OrderInfo;
import cn.gov.valtelio.cssn.wssort.OrderItem;
import cn.gov.valtelio.cssn.wssort.Pagination;

import com.cyvario.bizware.services.ServiceException;
import com.cyvario.cnis.cssn.common.exception.PermissionException;
import com.cyvario.cnis.cssn.common.util.HibernateSessionFactory;
import com.cyvario.cnis.cssn.customersystem.myordermanage.bo.OrderList;
import com.cyvario.cnis.cssn.customersystem.myordermanage.bo.TNvElectronicBinding;
import com.cyvario.cnis.cssn.customersystem.myordermanage.exception.MyOrderServiceExcption;
import com.cyvario.cnis.cssn.customersystem.myordermanage.service.dao.IOrderDAO;
import com.cyvario.cnis.cssn.customersystem.user.service.User;
import com.cyvario.cnis.cssn.salesystem.entity.service.TNvElectronicEntity;
import com.cyvario.cnis.cssn.salesystem.entity.service.TNvOeditionEntity;
import com.cyvario.cnis.cssn.salesystem.entity.service.TNvSaleMode;
import com.cyvario.cnis.cssn.salesystem.entity.service.TNvSaleModePrice;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvDeliverinfo;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrder;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderAvailVerify;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderAvailVerifyFile;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderDelegateGet;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderDelegateGetFile;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderDelegateInquire;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderDelegateTransFile;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderDelegateTranslate;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderEnduserinfo;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderInquireNew;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderIsoIec;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderItem;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderPush;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderServFee;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderSpecialSubFile;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderSpecialSubject;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvServiceProduct;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;

public class OrderHibernateDAO implements IOrderDAO {

    static final Log log = LogFactory.getLog(OrderHibernateDAO.class);
    /**
     * Rows per page for the three order searches. It must be positive, because pagetotal divides
     * by it; zero would throw an ArithmeticException, which the HibernateException handlers do not
     * catch.
     */
    protected int pagesize = 10;
    /**
     * Requested page, counted from 1. A search clamps it into 1..pagetotal and stores the clamped
     * value, so a later search on the same instance starts from the adjusted page unless setPageno
     * is called again.
     */
    protected int pageno = 1;
    /**
     * Count of every matching order from the most recent search, taken before paging is applied.
     */
    protected int rectotal = 0;
    /**
     * Page count from the most recent search. It is at least 1 even when nothing matches, because
     * of the ceiling formula used to compute it.
     */
    protected int pagetotal = 0;

    /**
     * Does no setup. Sessions come from HibernateSessionFactory on each call, so an instance only
     * carries the four paging fields between calls.
     */
    public OrderHibernateDAO() throws ServiceException, PermissionException {
    }

    /**
     * Returns one page of an account's orders that remain with the customer, newest first,
     * optionally limited to one master status. Paging uses pageno and pagesize, and the OrderList
     * also carries the page number, page size and totals.
     */
    public OrderList searchOrderByAccountId(long _accountId, String ORDER_MSTATUS) throws MyOrderServiceExcption {
        Session session = HibernateSessionFactory.currentSession();
        Transaction tx = null;
        OrderList result = null;
        try {
            tx = session.beginTransaction();

            StringBuffer sb = new StringBuffer(100);
            sb.append("from TNvOrder _order ");
            sb.append("where _order.accountId = :accountId ");
            // The status clause is added only for a non-empty status, and the binding below uses
            // the same test. The query text and its parameters must stay in step, because
            // Hibernate rejects a named parameter that does not appear in the query.
            if ((ORDER_MSTATUS != null) && (!"".equals(ORDER_MSTATUS))) {
                sb.append(" and _order.orderMstatus = :orderMstatus ");
            }
            // Only orders whose remainWith is RW_CUSTOMER are listed, whatever their status.
            sb.append(" and _order.remainWith = 'RW_CUSTOMER' ");
            sb.append("order by _order.createDate desc");
            Query q = session.createQuery(sb.toString());

            q.setLong("accountId", _accountId);
            if ((ORDER_MSTATUS != null) && (!"".equals(ORDER_MSTATUS))) {
                q.setString("orderMstatus", ORDER_MSTATUS);
            }

            //分页信息
            rectotal = q.list().size();
            // rectotal above is found by running the query with no limits and counting the loaded
            // rows. pagetotal is then a ceiling division: with pagesize 10, 25 rows give 24/10+1 =
            // 3 pages, and 0 rows give (-1)/10+1 = 1, because Java integer division truncates
            // toward zero.
            pagetotal = (rectotal - 1) / pagesize + 1;
            // A page number of 0 or below is lifted to the first page.
            if (pageno - 1 < 0) {
                pageno = 1;
            }
            // A page past the end drops back to the last page. With 25 rows and pageno 5, pageno
            // becomes 3, and the window below starts at (3-1)*10 = 20 and returns rows 20 to 24.
            if (pageno > pagetotal) {
                pageno = pagetotal;
            }
            // The same Query object is reused. Setting first-result and max-results after the
            // count makes the second list() call fetch only the requested page.
            q.setFirstResult((pageno - 1) * pagesize);
            q.setMaxResults(pagesize);

            result = new OrderList();

            result.setList(q.list());
            result.setPageNo(pageno);
            result.setPageSize(pagesize);
            result.setPageTotal(pagetotal);
            result.setRecTotal(rectotal);
            result.setAccountId(_accountId);
            // Committing after both list() calls keeps the count and the page read in one
            // transaction.
            tx.commit();

            return result;
        } catch (HibernateException he) {
            // Rolls back whatever transaction was begun. Only the message of the Hibernate failure
            // is passed on in the service exception.
            HibernateSessionFactory.rollbackTransaction(tx);
            throw new MyOrderServiceExcption(he.getMessage());
        } finally {
            // Runs on success and on failure alike, so the entities in the returned OrderList were
            // loaded by a session that is already closed when the caller gets them.
            HibernateSessionFactory.closeSession();
        }
    }

    /**
     * Does the same paging as searchOrderByAccountId but filters on loginName. _accountId takes no
     * part in the query; it is only copied into the result, together with the login name.
     */
    public OrderList searchOrderByLoginName(long _accountId, String loginName, String ORDER_MSTATUS) throws MyOrderServiceExcption {
        Session session = HibernateSessionFactory.currentSession();
        Transaction tx = null;
        OrderList result = null;

        try {
            tx = session.beginTransaction();

            StringBuffer sb = new StringBuffer(100);
            sb.append("from TNvOrder _order ");
            sb.append("where _order.loginName = :loginName ");
            if ((ORDER_MSTATUS != null) && (!"".equals(ORDER_MSTATUS))) {
                sb.append(" and _order.orderMstatus = :orderMstatus ");
            }
            sb.append(" and _order.remainWith = 'RW_CUSTOMER' ");
            sb.append("order by _order.createDate desc");
            Query q = session.createQuery(sb.toString());

            q.setString("loginName", loginName);
            if ((ORDER_MSTATUS != null) && (!"".equals(ORDER_MSTATUS))) {
                q.setString("orderMstatus", ORDER_MSTATUS);
            }

            //分页信息
            rectotal = q.list().size();
            // Uses the same ceiling formula and clamping as the account search, and writes to the
            // same instance fields, so the totals reflect whichever search ran last.
            pagetotal = (rectotal - 1) / pagesize + 1;
            if (pageno - 1 < 0) {
                pageno = 1;
            }
            if (pageno > pagetotal) {
                pageno = pagetotal;
            }
            q.setFirstResult((pageno - 1) * pagesize);
            q.setMaxResults(pagesize);

            result = new OrderList();
            result.setList(q.list());
            result.setPageNo(pageno);
            result.setPageSize(pagesize);
            result.setPageTotal(pagetotal);
            result.setRecTotal(rectotal);
            // The account id is echoed from the argument rather than read from the orders, so
            // nothing guarantees it matches the orders returned.
            result.setAccountId(_accountId);
            result.setLoginName(loginName);

            tx.commit();

            return result;
        } catch (HibernateException he) {
            HibernateSessionFactory.rollbackTransaction(tx);
            throw new MyOrderServiceExcption(he.getMessage());
        } finally {
            HibernateSessionFactory.closeSession();
        }
    }

    /**
     * Pages through an account's orders of one type in ascending orderId order. Unlike the two
     * searches above, it applies no remainWith or status filter.
     */
    public OrderList searchEachOrderByAccountId(String _orderType, long _accountId) throws MyOrderServiceExcption {
        Session session = HibernateSessionFactory.currentSession();
        Transaction tx = null;
        OrderList result = null;

        try {
            tx = session.beginTransaction();

            StringBuffer sb = new StringBuffer(100);
            sb.append("from TNvOrder _order ");
            sb.append("where _order.orderType = :orderType and _order.accountId = :accountId ");
            sb.append("order by _order.orderId");
            Query q = session.createQuery(sb.toString());

            q.setLong("accountId", _accountId);
            q.setString("orderType", _orderType);

            //分页信息
            rectotal = q.list().size();
            // Paging matches the other searches. For example, pageno 2 with pagesize 10 fetches
            // rows 10 to 19 of the orderId-sorted result.
            pagetotal = (rectotal - 1) / pagesize + 1;
            if (pageno - 1 < 0) {
                pageno = 1;
            }
            if (pageno > pagetotal) {
                pageno = pagetotal;
            }
            q.setFirstResult((pageno - 1) * pagesize);
            q.setMaxResults(pagesize);

            result = new OrderList();
            result.setList(q.list());
            result.setPageNo(pageno);
            result.setPageSize(pagesize);
            result.setPageTotal(pagetotal);
            result.setRecTotal(rectotal);
            result.setAccountId(_accountId);

            tx.commit();

            return result;
        } catch (HibernateException he) {
            HibernateSessionFactory.rollbackTransaction(tx);
            throw new MyOrderServiceExcption(he.getMessage());
        } finally {
            HibernateSessionFactory.closeSession();
        }
    }

    /**
     * Loads the order and then its items with a second query, attaching the items before the
     * session is closed so the caller receives them already loaded. When no order matches,
     * uniqueResult gives null and null is returned.
     */
    public TNvOrder getOrderItemByOrderId(String _orderId) throws MyOrderServiceExcption {
        Session session = HibernateSessionFactory.currentSession();
        Transaction tx = null;
        TNvOrder _order = null;
        try {
            tx = session.beginTransaction();

            StringBuffer sb = new StringBuffer(100);
            sb.append("from TNvOrder _order ");
            sb.append("where _order.orderId = :orderid");
            Query q = session.createQuery(sb.toString());
            q.setParameter("orderid", _orderId);
            // uniqueResult gives null when no order has this id. If several rows share the id it
            // throws a HibernateException, which the catch below turns into a
            // MyOrderServiceExcption.
            _order = ((TNvOrder) q.uniqueResult());

            // The items query is built in every case, but it is only executed inside the null
            // check below, so a missing order causes no item read.
            StringBuffer sbitems = new StringBuffer(100);
            sbitems.append("from TNvOrderItem _orderItems ");
            sbitems.append("where _orderItems.orderId = :orderid");
            Query qitems = session.createQuery(sbitems.toString());
            qitems.setParameter("orderid", _orderId);

            if (_order != null) {
                // Replaces whatever item collection the order held with the plain list from the
                // query, in the table's natural order, since no ordering is given.
                _order.set_orderItems(qitems.list());
            }
            tx.commit();

            return _order;
        } catch (HibernateException he) {
            HibernateSessionFactory.rollbackTransaction(tx);
            throw new MyOrderServiceExcption(he.getMessage());
        } finally {
            HibernateSessionFactory.closeSession();
        }
    }

    /**
     * Loads a single order item by its itemId and returns null when none exists.
     */
    public TNvOrderItem getOrderItemInfoByItemId(int _itemId) throws MyOrderServiceExcption {
        Session session = HibernateSessionFactory.currentSession();
        Transaction tx = null;
        TNvOrderItem _orderItem = null;
        try {
            tx = session.beginTransaction();

            StringBuffer sb = new StringBuffer(100);
            sb.append("from TNvOrderItem _orderItems ");
            sb.append("where _orderItems.itemId = :itemid");
            Query q = session.createQuery(sb.toString());
            // The id is boxed as an Integer because setParameter takes an object.
            q.setParameter("itemid", new Integer(_itemId));
            _orderItem = ((TNvOrderItem) q.uniqueResult());

            tx.commit();

            return _orderItem;
        } catch (HibernateException he) {
            HibernateSessionFactory.rollbackTransaction(tx);
            throw new MyOrderServiceExcption(he.getMessage());
        } finally {
            HibernateSessionFactory.closeSession();
        }
    }

    /**
     * Looks up a User by exact loginName. It returns null when there is no match and fails through
     * the catch when the login name matches more than one row.
     */
    public User getUserByLoginName(String _loginName) throws MyOrderServiceExcption {
        Session session = HibernateSessionFactory.currentSession();
        Transaction tx = null;
        User _user = null;
        try {
            tx = session.beginTransaction();

            StringBuffer sb = new StringBuffer(100);
            sb.append("from User _user ");
            sb.append("where _user.loginName = :loginName");
            Query q = session.createQuery(sb.toString());
            q.setParameter("loginName", _loginName);
            _user = ((User) q.uniqueResult());
            tx.commit();

            return _user;
        } catch (HibernateException he) {
            HibernateSessionFactory.rollbackTransaction(tx);
            throw new MyOrderServiceExcption(he.getMessage());
        } finally {
            HibernateSessionFactory.closeSession();
        }
    }

    /**
     * The argument is matched against elecentityId of the electronic entity; the query involves no
     * order table.
     */
    public TNvElectronicEntity getElectronicByOrderId(long _entityId) throws MyOrderServiceExcption {
        Session session = HibernateSessionFactory.currentSession();
        Transaction tx = null;
        TNvElectronicEntity _electronicEntity = null;
        try {
            tx = session.beginTransaction();

            StringBuffer sb = new StringBuffer(100);
            sb.append("from TNvElectronicEntity _EEntity ");
            sb.append("where _EEntity.elecentityId = :entityid");
            Query q = session.createQuery(sb.toString());
            q.setParameter("entityid", new Long(_entityId));
            _electronicEntity = ((TNvElectronicEntity) q.uniqueResult());
            tx.commit();

            return _electronicEntity;
        } catch (HibernateException he) {
            HibernateSessionFactory.rollbackTransaction(tx);
            throw new MyOrderServiceExcption(he.getMessage());
        } finally {
            HibernateSessionFactory.closeSession();
        }
    }

    /**
     * The argument is matched against bookId of TNvOeditionEntity, and the result is null when no
     * book row has that id.
     */
    public TNvOeditionEntity getOeditionByOrderId(long _entityId) throws MyOrderServiceExcption {
        Session session = HibernateSessionFactory.currentSession();
        Transaction tx = null;
        TNvOeditionEntity _oeditionEntity = null;
        try {
            tx = session.beginTransaction();

            StringBuffer sb = new StringBuffer(100);
            sb.append("from TNvOeditionEntity _OEntity ");
            sb.append("where _OEntity.bookId = :entityid");
            Query q = session.createQuery(sb.toString());
            q.setParameter("entityid", new Long(_entityId));
            _oeditionEntity = ((TNvOeditionEntity) q.uniqueResult());
            tx.commit();

            return _oeditionEntity;
        } catch (HibernateException he) {
            HibernateSessionFactory.rollbackTransaction(tx);
            throw new MyOrderServiceExcption(he.getMessage());
        } finally {
            HibernateSessionFactory.closeSession();
        }
    }

    /**
     * The argument is matched against serviceProdId of TNvServiceProduct. Boxing it as a Long lets
     * setParameter take it as an object.
     */
    public TNvServiceProduct getServiceByOrderId(long _entityId) throws MyOrderServiceExcption {
        Session session = HibernateSessionFactory.currentSession();
        Transaction tx = null;
        TNvServiceProduct _serviceEntity = null;
        try {
            tx = session.beginTransaction();

            StringBuffer sb = new StringBuffer(100);
            sb.append("from TNvServiceProduct _SEntity ");
            sb.append("where _SEntity.serviceProdId = :entityid");
            Query q = session.createQuery(sb.toString());
            q.setParameter("entityid", new Long(_entityId));
            _serviceEntity = ((TNvServiceProduct) q.uniqueResult());
            tx.commit();

            return _serviceEntity;
        } catch (HibernateException he) {
            HibernateSessionFactory.rollbackTransaction(tx);
            throw new MyOrderServiceExcption(he.getMessage());
        } finally {
            HibernateSessionFactory.closeSession();
        }
    }

    /**
     * Returns the single service-fee row of an order. Several fee rows for one orderId would make
     * uniqueResult throw, which surfaces as MyOrderServiceExcption.
     */
    public TNvOrderServFee getServFeeByOrderId(String _orderId) throws MyOrderServiceExcption {
        Session session = HibernateSessionFactory.currentSession();
        Transaction tx = null;
        TNvOrderServFee _orderServFee = null;
        try {
            tx = session.beginTransaction();

            StringBuffer sb = new StringBuffer(100);
            sb.append("from TNvOrderServFee _ServFee ");
            sb.append("where _ServFee.orderId = :orderid");
            Query q = session.createQuery(sb.toString());
            q.setParameter("orderid", _orderId);
            _orderServFee = ((TNvOrderServFee) q.uniqueResult());
            tx.commit();

            return _orderServFee;
        } catch (HibernateException he) {
            HibernateSessionFactory.rollbackTransaction(tx);
            throw new MyOrderServiceExcption(he.getMessage());
        } finally {
            HibernateSessionFactory.closeSession();
        }
    }

    /**
     * Returns the delivery record whose orderId equals the argument, or null when the order has
     * none.
     */
    public TNvDeliverinfo getDeliverinfoByOrderId(String _orderId) throws MyOrderServiceExcption {
        Session session = HibernateSessionFactory.currentSession();
        Transaction tx = null;
        TNvDeliverinfo _deliverInfo = null;
        try {
            tx = session.beginTransaction();

            StringBuffer sb = new StringBuffer(100);
            sb.append("from TNvDeliverinfo _DeliverInfo ");
            sb.append("where _DeliverInfo.orderId = :orderid");
            Query q = session.createQuery(sb.toString());
            q.setParameter("orderid", _orderId);
            _deliverInfo = ((TNvDeliverinfo) q.uniqueResult());
            tx.commit();

            return _deliverInfo;
        } catch (HibernateException he) {
            HibernateSessionFactory.rollbackTransaction(tx);
            throw new MyOrderServiceExcption(he.getMessage());
        } finally {
            HibernateSessionFactory.closeSession();
        }
    }

    /**
     * Returns the end-user record for the order, or null. An order with two end-user rows cannot
     * be read through this method, because uniqueResult fails on it.
     */
    public TNvOrderEnduserinfo getEnduserinfoByOrderId(String _orderId) throws MyOrderServiceExcption {
        Session session = HibernateSessionFactory.currentSession();
        Transaction tx = null;
        TNvOrderEnduserinfo _endUserInfo = null;
        try {
            tx = session.beginTransaction();

            StringBuffer sb = new StringBuffer(100);
            sb.append("from TNvOrderEnduserinfo _EndUserInfo ");
            sb.append("where _EndUserInfo.orderId = :orderid");
            Query q = session.createQuery(sb.toString());
            q.setParameter("orderid", _orderId);
            _endUserInfo = ((TNvOrderEnduserinfo) q.uniqueResult());
            tx.commit();

            return _endUserInfo;
        } catch (HibernateException he) {
            HibernateSessionFactory.rollbackTransaction(tx);
            throw new MyOrderServiceExcption(he.getMessage());
        } finally {
            HibernateSessionFactory.closeSession();
        }
    }

    /**
     * Fetches the order's TNvOrderIsoIec row by orderId. It follows the same begin, query, commit
     * and close sequence as the other single-row lookups.
     */
    public TNvOrderIsoIec getIsoIecByOrderId(String _orderId) throws MyOrderServiceExcption {
        Session session = HibernateSessionFactory.currentSession();
        Transaction tx = null;
        TNvOrderIsoIec _isoIec = null;
        try {
            tx = session.beginTransaction();

            StringBuffer sb = new StringBuffer(100);
            sb.append("from TNvOrderIsoIec _IsoIec ");
            sb.append("where _IsoIec.orderId = :orderid");
            Query q = session.createQuery(sb.toString());
            q.setParameter("orderid", _orderId);
            _isoIec = ((TNvOrderIsoIec) q.uniqueResult());
            tx.commit();

            return _isoIec;
        } catch (HibernateException he) {
            HibernateSessionFactory.rollbackTransaction(tx);
            throw new MyOrderServiceExcption(he.getMessage());
        } finally {
            HibernateSessionFactory.closeSession();
        }
    }

    /**
     * Fetches the TNvOrderDelegateInquire row for the order, or null when none was stored.
     */
    public TNvOrderDelegateInquire getDelegateInquireByOrderId(String _orderId) throws MyOrderServiceExcption {
        Session session = HibernateSessionFactory.currentSession();
        Transaction tx = null;
        TNvOrderDelegateInquire _delegateInquire = null;
        try {
            tx = session.beginTransaction();

            StringBuffer sb = new StringBuffer(100);
            sb.append("from TNvOrderDelegateInquire _DelegateInquire ");
            sb.append("where _DelegateInquire.orderId = :orderid");
            Query q = session.createQuery(sb.toString());
            q.setParameter("orderid", _orderId);
            _delegateInquire = ((TNvOrderDelegateInquire) q.uniqueResult());
            tx.commit();

            return _delegateInquire;
        } catch (HibernateException he) {
            HibernateSessionFactory.rollbackTransaction(tx);
            throw new MyOrderServiceExcption(he.getMessage());
        } finally {
            HibernateSessionFactory.closeSession();
        }
    }

    /**
     * Fetches the TNvOrderInquireNew row for the order; at most one row per orderId can be
     * returned without error.
     */
    public TNvOrderInquireNew getInquireNewByOrderId(String _orderId) throws MyOrderServiceExcption {
        Session session = HibernateSessionFactory.currentSession();
        Transaction tx = null;
        TNvOrderInquireNew _inquireNew = null;
        try {
            tx = session.beginTransaction();

            StringBuffer sb = new StringBuffer(100);
            sb.append("from TNvOrderInquireNew _InquireNew ");
            sb.append("where _InquireNew.orderId = :orderid");
            Query q = session.createQuery(sb.toString());
            q.setParameter("orderid", _orderId);
            _inquireNew = ((TNvOrderInquireNew) q.uniqueResult());
            tx.commit();

            return _inquireNew;
        } catch (HibernateException he) {
            HibernateSessionFactory.rollbackTransaction(tx);
            throw new MyOrderServiceExcption(he.getMessage());
        } finally {
            HibernateSessionFactory.closeSession();
        }
    }

    /**
     * Fetches the TNvOrderAvailVerify row for the order.
     */
    public TNvOrderAvailVerify getAvailVerifyByOrderId(String _orderId) throws MyOrderServiceExcption {
        Session session = HibernateSessionFactory.currentSession();
        Transaction tx = null;
        TNvOrderAvailVerify _availVerify = null;
        try {
            tx = session.beginTransaction();

            StringBuffer sb = new StringBuffer(100);
            sb.append("from TNvOrderAvailVerify _AvailVerify ");
            sb.append("where _AvailVerify.orderId = :orderid");
            Query q = session.createQuery(sb.toString());
            q.setParameter("orderid", _orderId);
            _availVerify = ((TNvOrderAvailVerify) q.uniqueResult());
            tx.commit();

            return _availVerify;
        } catch (HibernateException he) {
            HibernateSessionFactory.rollbackTransaction(tx);
            throw new MyOrderServiceExcption(he.getMessage());
        } finally {
            HibernateSessionFactory.closeSession();
        }
    }

    /**
     * Fetches one TNvOrderAvailVerifyFile row for the order. It expects at most one file row per
     * order, because uniqueResult throws when it finds more.
     */
    public TNvOrderAvailVerifyFile getAvailVerifyFileByOrderId(String _orderId) throws MyOrderServiceExcption {
        Session session = HibernateSessionFactory.currentSession();
        Transaction tx = null;
        TNvOrderAvailVerifyFile _availVerifyFile = null;
        try {
            tx = session.beginTransaction();

            StringBuffer sb = new StringBuffer(100);
            sb.append("from TNvOrderAvailVerifyFile _AvailVerifyFile ");
            sb.append("where _AvailVerifyFile.orderId = :orderid");
            Query q = session.createQuery(sb.toString());
            q.setParameter("orderid", _orderId);
            _availVerifyFile = ((TNvOrderAvailVerifyFile) q.uniqueResult());
            tx.commit();

            return _availVerifyFile;
        } catch (HibernateException he) {
            HibernateSessionFactory.rollbackTransaction(tx);
            throw new MyOrderServiceExcption(he.getMessage());
        } finally {
            HibernateSessionFactory.closeSession();
        }
    }

    /**
     * Fetches the TNvOrderDelegateTranslate row for the order, or null.
     */
    public TNvOrderDelegateTranslate getDelegateTranslateByOrderId(String _orderId) throws MyOrderServiceExcption {
        Session session = HibernateSessionFactory.currentSession();
        Transaction tx = null;
        TNvOrderDelegateTranslate _delegateTranslate = null;
        try {
            tx = session.beginTransaction();

            StringBuffer sb = new StringBuffer(100);
            sb.append("from TNvOrderDelegateTranslate _DelegateTranslate ");
            sb.append("where _DelegateTranslate.orderId = :orderid");
            Query q = session.createQuery(sb.toString());
            q.setParameter("orderid", _orderId);
            _delegateTranslate = ((TNvOrderDelegateTranslate) q.uniqueResult());
            tx.commit();

            return _delegateTranslate;
        } catch (HibernateException he) {
            HibernateSessionFactory.rollbackTransaction(tx);
            throw new MyOrderServiceExcption(he.getMessage());
        } finally {
            HibernateSessionFactory.closeSession();
        }
    }

    /**
     * Fetches the TNvOrderDelegateTransFile row for the order. As with the other file lookups, a
     * second file row for the same order makes the call fail.
     */
    public TNvOrderDelegateTransFile getDelegateTransFileByOrderId(String _orderId) throws MyOrderServiceExcption {
        Session session = HibernateSessionFactory.currentSession();
        Transaction tx = null;
        TNvOrderDelegateTransFile _delegateTransFile = null;
        try {
            tx = session.beginTransaction();

            StringBuffer sb = new StringBuffer(100);
            sb.append("from TNvOrderDelegateTransFile _DelegateTransFile ");
            sb.append("where _DelegateTransFile.orderId = :orderid");
            Query q = session.createQuery(sb.toString());
            q.setParameter("orderid", _orderId);
            _delegateTransFile = ((TNvOrderDelegateTransFile) q.uniqueResult());
            tx.commit();

            return _delegateTransFile;
        } catch (HibernateException he) {
            HibernateSessionFactory.rollbackTransaction(tx);
            throw new MyOrderServiceExcption(he.getMessage());
        } finally {
            HibernateSessionFactory.closeSession();
        }
    }

    /**
     * Fetches the TNvOrderSpecialSubject row for the order.
     */
    public TNvOrderSpecialSubject getSpecialSubjectByOrderId(String _orderId) throws MyOrderServiceExcption {
        Session session = HibernateSessionFactory.currentSession();
        Transaction tx = null;
        TNvOrderSpecialSubject _specialSubject = null;
        try {
            tx = session.beginTransaction();

            StringBuffer sb = new StringBuffer(100);
            sb.append("from TNvOrderSpecialSubject _SpecialSubject ");
            sb.append("where _SpecialSubject.orderId = :orderid");
            Query q = session.createQuery(sb.toString());
            q.setParameter("orderid", _orderId);
            _specialSubject = ((TNvOrderSpecialSubject) q.uniqueResult());
            tx.commit();

            return _specialSubject;
        } catch (HibernateException he) {
            HibernateSessionFactory.rollbackTransaction(tx);
            throw new MyOrderServiceExcption(he.getMessage());
        } finally {
            HibernateSessionFactory.closeSession();
        }
    }

    /**
     * Fetches the single TNvOrderSpecialSubFile row for the order, or null when none exists.
     */
    public TNvOrderSpecialSubFile getSpecialSubFileByOrderId(String _orderId) throws MyOrderServiceExcption {
        Session session = HibernateSessionFactory.currentSession();
        Transaction tx = null;
        TNvOrderSpecialSubFile _specialSubjectFile = null;
        try {
            tx = session.beginTransaction();

            StringBuffer sb = new StringBuffer(100);
            sb.append("from TNvOrderSpecialSubFile _SpecialSubFile ");
            sb.append("where _SpecialSubFile.orderId = :orderid");
            Query q = session.createQuery(sb.toString());
            q.setParameter("orderid", _orderId);
            _specialSubjectFile = ((TNvOrderSpecialSubFile) q.uniqueResult());
            tx.commit();

            return _specialSubjectFile;
        } catch (HibernateException he) {
            HibernateSessionFactory.rollbackTransaction(tx);
            throw new MyOrderServiceExcption(he.getMessage());
        } finally {
            HibernateSessionFactory.closeSession();
        }
    }

    /**
     * Fetches the TNvOrderDelegateGet row for the order.
     */
    public TNvOrderDelegateGet getDelegateGetByOrderId(String _orderId) throws MyOrderServiceExcption {
        Session session = HibernateSessionFactory.currentSession();
        Transaction tx = null;
        TNvOrderDelegateGet _delegateGet = null;
        try {
            tx = session.beginTransaction();

            StringBuffer sb = new StringBuffer(100);
            sb.append("from TNvOrderDelegateGet _DelegateGet ");
            sb.append("where _DelegateGet.orderId = :orderid");
            Query q = session.createQuery(sb.toString());
            q.setParameter("orderid", _orderId);
            _delegateGet = ((TNvOrderDelegateGet) q.uniqueResult());
            tx.commit();

            return _delegateGet;
        } catch (HibernateException he) {
            HibernateSessionFactory.rollbackTransaction(tx);
            throw new MyOrderServiceExcption(he.getMessage());
        } finally {
            HibernateSessionFactory.closeSession();
        }
    }

    /**
     * Fetches the TNvOrderDelegateGetFile row for the order. It reuses the _DelegateGet alias,
     * which is local to this query and does not clash with the method above.
     */
    public TNvOrderDelegateGetFile getDelegateGetFileByOrderId(String _orderId) throws MyOrderServiceExcption {
        Session session = HibernateSessionFactory.currentSession();
        Transaction tx = null;
        TNvOrderDelegateGetFile _delegateGetFile = null;
        try {
            tx = session.beginTransaction();

            StringBuffer sb = new StringBuffer(100);
            sb.append("from TNvOrderDelegateGetFile _DelegateGet ");
            sb.append("where _DelegateGet.orderId = :orderid");
            Query q = session.createQuery(sb.toString());
            q.setParameter("orderid", _orderId);
            _delegateGetFile = ((TNvOrderDelegateGetFile) q.uniqueResult());
            tx.commit();

            return _delegateGetFile;
        } catch (HibernateException he) {
            HibernateSessionFactory.rollbackTransaction(tx);
            throw new MyOrderServiceExcption(he.getMessage());
        } finally {
            HibernateSessionFactory.closeSession();
        }
    }

    /**
     * The argument is matched against serviceProdId of TNvSaleModePrice. If several price rows
     * share that id, uniqueResult throws and the caller gets MyOrderServiceExcption.
     */
    public TNvSaleModePrice getSaleModePriceByOrderId(long _elecentityId) throws MyOrderServiceExcption {
        Session session = HibernateSessionFactory.currentSession();
        Transaction tx = null;
        TNvSaleModePrice _SaleModePrice = null;
        try {
            tx = session.beginTransaction();

            StringBuffer sb = new StringBuffer(100);
            sb.append("from TNvSaleModePrice _SMPrice ");
            sb.append("where _SMPrice.serviceProdId = :entityid");
            Query q = session.createQuery(sb.toString());
            q.setParameter("entityid", new Long(_elecentityId));
            _SaleModePrice = ((TNvSaleModePrice) q.uniqueResult());
            tx.commit();

            return _SaleModePrice;
        } catch (HibernateException he) {
            HibernateSessionFactory.rollbackTransaction(tx);
            throw new MyOrderServiceExcption(he.getMessage());
        } finally {
            HibernateSessionFactory.closeSession();
        }
    }

    /**
     * Loads the sale mode whose modeId equals the argument, or null.
     */
    public TNvSaleMode getSaleModeByModeId(long _modeId) throws MyOrderServiceExcption {
        Session session = HibernateSessionFactory.currentSession();
        Transaction tx = null;
        TNvSaleMode _SaleMode = null;
        try {
            tx = session.beginTransaction();

            StringBuffer sb = new StringBuffer(100);
            sb.append("from TNvSaleMode _SM ");
            sb.append("where _SM.modeId = :elecmode");
            Query q = session.createQuery(sb.toString());
            q.setParameter("elecmode", new Long(_modeId));
            _SaleMode = ((TNvSaleMode) q.uniqueResult());
            tx.commit();

            return _SaleMode;
        } catch (HibernateException he) {
            HibernateSessionFactory.rollbackTransaction(tx);
            throw new MyOrderServiceExcption(he.getMessage());
        } finally {
            HibernateSessionFactory.closeSession();
        }
    }

    /**
     * Follows the binding rows from one electronic entity to the entities bound to it. It returns
     * those entities in binding order, or an empty list when there are no bindings.
     */
    public List getRedLineElecByBinding(long _elecentityId) throws MyOrderServiceExcption {
        Session session = HibernateSessionFactory.currentSession();
        Transaction tx = null;
        TNvElectronicEntity _electronicEntity = new TNvElectronicEntity();
        List _electronicEntityList = new ArrayList();
        try {
            tx = session.beginTransaction();

            StringBuffer sbitems = new StringBuffer(100);
            sbitems.append("from TNvElectronicBinding _elecBinding ");
            // The given id is matched against the source side, SElecentityId, of the binding's
            // composite id.
            sbitems.append("where _elecBinding.id.SElecentityId = :elecentityid");
            Query qitems = session.createQuery(sbitems.toString());
            qitems.setParameter("elecentityid", new Long(_elecentityId));
            Iterator _redLineElec = qitems.list().iterator();
            while (_redLineElec.hasNext()) {
                TNvElectronicBinding _elecBinding = (TNvElectronicBinding) _redLineElec.next();
                StringBuffer sb = new StringBuffer(100);
                sb.append("from TNvElectronicEntity _EEntity ");
                sb.append("where _EEntity.elecentityId = :elecentityid");
                Query q = session.createQuery(sb.toString());
                // Each target entity is looked up by the binding's TElecentityId, one query per
                // binding, all inside the same transaction.
                q.setParameter("elecentityid", _elecBinding.getId().getTElecentityId());
                _electronicEntity = ((TNvElectronicEntity) q.uniqueResult());
                // A binding whose target entity no longer exists adds null, so the list always has
                // one entry per binding.
                _electronicEntityList.add(_electronicEntity);
            }
            tx.commit();

            return _electronicEntityList;
        } catch (HibernateException he) {
            HibernateSessionFactory.rollbackTransaction(tx);
            throw new MyOrderServiceExcption(he.getMessage());
        } finally {
            HibernateSessionFactory.closeSession();
        }
    }

    public int getPagesize() {
        return pagesize;
    }

    /**
     * A value set here takes effect at the next search.
     */
    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public int getPageno() {
        return pageno;
    }

    /**
     * Sets the page for the next search. The search may clamp and overwrite it, so read it back
     * with getPageno to learn the page actually served.
     */
    public void setPageno(int pageno) {
        this.pageno = pageno;
    }

    public int getRectotal() {
        return rectotal;
    }

    /**
     * The next search overwrites any value set here.
     */
    public void setRectotal(int rectotal) {
        this.rectotal = rectotal;
    }

    public int getPagetotal() {
        return pagetotal;
    }

    /**
     * The next search overwrites any value set here too.
     */
    public void setPagetotal(int pagetotal) {
        this.pagetotal = pagetotal;
    }

    /**
     * Loads an order as getOrderItemByOrderId does, but takes its items from VNvOrderitemsInfo,
     * and any failure while loading the items is printed and ignored rather than rolled back.
     */
    public TNvOrder getOrderItemInfoByOrderId(String orderId) throws MyOrderServiceExcption {
        Session session = HibernateSessionFactory.currentSession();
        Transaction tx = null;
        TNvOrder _order = null;
        try {
            tx = session.beginTransaction();

            StringBuffer sb = new StringBuffer(100);
            sb.append("from TNvOrder _order ");
            sb.append("where _order.orderId = :orderid");
            Query q = session.createQuery(sb.toString());
            q.setParameter("orderid", orderId);
            // null when no order has this id; the inner block below then fails on the null order
            // and is absorbed.
            _order = ((TNvOrder) q.uniqueResult());

            StringBuffer sbitems = new StringBuffer(100);
            sbitems.append("from VNvOrderitemsInfo _orderItems ");
            sbitems.append("where _orderItems.orderId = :orderid");
            Query qitems = session.createQuery(sbitems.toString());
            qitems.setParameter("orderid", orderId);

            // This inner catch takes any Exception from the item step. That includes a
            // NullPointerException when no order matched and a HibernateException from the items
            // query. It prints the trace and carries on, so the method still commits and returns
            // the order without items, or null, instead of throwing.
            try {
                List list = qitems.list();
                if (list != null) {
                    // The items attached come from a second execution of the items query, not from
                    // the list checked on the line above.
                    _order.set_orderItems(qitems.list());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            tx.commit();

            return _order;
        } catch (HibernateException he) {
            HibernateSessionFactory.rollbackTransaction(tx);
            throw new MyOrderServiceExcption(he.getMessage());
        } finally {
            HibernateSessionFactory.closeSession();
        }
    }

    /**
     * Fetches the TNvOrderPush row for the order, or null when none exists.
     */
    public TNvOrderPush getDelegatePushByOrderId(String _orderId) throws MyOrderServiceExcption {
        Session session = HibernateSessionFactory.currentSession();
        Transaction tx = null;
        TNvOrderPush _delegatePush = null;
        try {
            tx = session.beginTransaction();

            StringBuffer sb = new StringBuffer(100);
            sb.append("from TNvOrderPush _DelegatePush ");
            sb.append("where _DelegatePush.orderId = :orderid");
            Query q = session.createQuery(sb.toString());
            q.setParameter("orderid", _orderId);
            _delegatePush = ((TNvOrderPush) q.uniqueResult());
            tx.commit();

            return _delegatePush;
        } catch (HibernateException he) {
            HibernateSessionFactory.rollbackTransaction(tx);
            throw new MyOrderServiceExcption(he.getMessage());
        } finally {
            HibernateSessionFactory.closeSession();
        }
    }

    /**
     * Builds web-service OrderInfo objects, each with its line items, for several login names. It
     * applies the same optional filters and page window to each login name and never throws,
     * printing any error instead.
     */
    @Override
    public List findorderlistInfo(List loginnames, String orderId, String orderStauts, String beginDate, String endDate, Pagination pag) {
        Session session = HibernateSessionFactory.currentSession();
        Transaction tx = null;
        // Collects the OrderInfo objects of every login name, in the order of the loginnames list.
        List list3 = new ArrayList();
        int recTotal = 0;
        // Both date bounds must be in yyyy-MM-dd form. A ParseException jumps to the catch at the
        // end, leaving only the results gathered before it.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        try {
            // Runs one query per login name. An empty list returns an empty result, and a null
            // list fails at size(), which the catch absorbs, also giving an empty result.
            for (int n = 0; n < loginnames.size(); n++) {
                String loginname = loginnames.get(n).toString();
                // The 1=1 lets every optional filter be appended uniformly with " and".
                String SqlStr = "from TNvOrder where 1=1 and loginName=:loginname";
                if ((orderId != null) && (!"".equalsIgnoreCase(orderId))) {
                    SqlStr = SqlStr + " and orderId=:orderId ";
                }

                if ((orderStauts != null) && (!"".equalsIgnoreCase(orderStauts))) {
                    SqlStr = SqlStr + " and orderStatus=:orderstatus";
                }
                // Both date bounds are inclusive. setDate binds the parsed value as a date without
                // a time of day.
                if ((beginDate != null) && (!"".equalsIgnoreCase(beginDate))) {
                    SqlStr = SqlStr + " and createDate>=:beginDate ";
                }
                if ((endDate != null) && (!"".equalsIgnoreCase(endDate))) {
                    SqlStr = SqlStr + " and createDate<=:endDate ";
                }

                SqlStr = SqlStr + " order by create_date desc";
                Query query = session.createQuery(SqlStr);
                query.setString("loginname", loginname);
                if ((orderId != null) && (!"".equalsIgnoreCase(orderId))) {
                    query.setString("orderId", orderId);
                }

                if ((orderStauts != null) && (!"".equalsIgnoreCase(orderStauts))) {
                    query.setString("orderstatus", orderStauts);
                }

                if ((beginDate != null) && (!"".equalsIgnoreCase(beginDate))) {
                    query.setDate("beginDate", sdf.parse(beginDate));
                }

                if ((endDate != null) && (!"".equalsIgnoreCase(endDate))) {
                    query.setDate("endDate", sdf.parse(endDate));
                }

                // recTotal adds up across login names, and pag is updated on every pass, so after
                // the loop it holds the sum. For example, login names with 7 and 15 matching
                // orders give 22.
                recTotal += query.list().size();
                pag.setRecTotal(recTotal);
                // The page window applies to each login name separately. With pageNo 2 and
                // pageSize 10, the example above contributes no orders from the first name and
                // rows 10 to 14 from the second, and in general the result can hold up to pageSize
                // times the number of login names.
                query.setFirstResult((pag.getPageNo() - 1) * pag.getPageSize());
                query.setMaxResults(pag.getPageSize());
                List list2 = query.list();

                for (int j = 0; j < list2.size(); j++) {
                    cn.gov.valtelio.cssn.wssort.OrderInfo info = new OrderInfo();
                    TNvOrder order = (TNvOrder) list2.get(j);
                    info.setActualPrice(order.getActualPrice() + "");
                    // A date becomes its toString form, and a missing date becomes an empty
                    // string.
                    info.setConfirmDate(order.getConfirmDate() == null ? "" : order.getConfirmDate() + "");
                    info.setCreateDate(order.getCreateDate() == null ? "" : order.getCreateDate() + "");
                    info.setFinishDate(order.getFinishDate() == null ? "" : order.getFinishDate() + "");
                    info.setLoginName(order.getLoginName() == null ? "" : order.getLoginName());
                    info.setOrderId(order.getOrderId() == null ? "" : order.getOrderId());
                    info.setOrderStatus(order.getOrderStatus() == null ? "" : order.getOrderStatus());
                    info.setOrderType(order.getOrderType() == null ? "" : order.getOrderType());
                    info.setTotalPrice(order.getTotalPrice() + "");
                    // Every OrderInfo shares the one Pagination object, so all of them report the
                    // final total, not the total at the time they were built.
                    info.setPagination(pag);

                    //查询订单详细信息、、、
                    SqlStr = " Select items.A001,items.A100,items.A104,items.chi_title,items.eng_title,items.pages,elec.price,elec.id ,items.quantity, elec.functype,elec.transtype,elec.language ,elec.filename,items.item_type  from t_nv_order_item  items inner join  t_product_standard_elec elec  on elec.id=items.entity_id  where  items.order_id=:orderid   ";
                    // Native SQL against the item and product tables. Its fourteen columns are
                    // read by position below, so a change to the select list must be matched by a
                    // change to the indices.
                    query = session.createSQLQuery(SqlStr);

                    query.setString("orderid", order.getOrderId());
                    List list = query.list();
                    // The array is sized to the rows found, so an order with no matching product
                    // rows gets an empty array rather than null.
                    OrderItem[] items = new OrderItem[list.size()];

                    for (int i = 0; i < list.size(); i++) {

                        Object[] obj = (Object[]) list.get(i);
                        OrderItem item = new OrderItem();
                        item.setA001(obj[0] == null ? "" : obj[0].toString());
                        item.setA100(obj[1] == null ? "" : obj[1].toString());
                        item.setA104(obj[2] == null ? "" : obj[2].toString());
                        // The Chinese and English titles are joined by a newline. If only the
                        // English title exists, the value becomes "\n" followed by that title.
                        item.setA298_A302((obj[3] == null ? "" : obj[3].toString()) + "\n" + (obj[4] == null ? "" : obj[4].toString()));
                        item.setPageNum(obj[5] == null ? "" : obj[5].toString());
                        item.setPrice(obj[6] == null ? "" : obj[6].toString());
                        item.setElecId(obj[7] == null ? "" : obj[7].toString());
                        item.setQuantity(obj[8] == null ? "" : obj[8].toString());
                        item.setFuncType(obj[9] == null ? "" : obj[9].toString());
                        item.setTransType(obj[10] == null ? "" : obj[10].toString());
                        item.setLanguage(obj[11] == null ? "" : obj[11].toString());
                        item.setFileName(obj[12] == null ? "" : obj[12].toString());
                        item.setStandardType(obj[13] == null ? "" : obj[13].toString());
                        items[i] = item;
                    }

                    info.setOrderDownItem(items);
                    list3.add(info);

                }
            }

        } catch (Exception e) {
            // Any failure is printed and the orders built so far are returned, so callers cannot
            // tell a partial result from a complete one.
            e.printStackTrace();
        } finally {
            // This method begins no transaction, so the session is closed with nothing to commit
            // or roll back.
            HibernateSessionFactory.closeSession();
        }
        return list3;
    }

    @Override
    public List getUserDownList(String loginname, String apploginname, String status, String beginDate, String endDate) {
        Session session = HibernateSessionFactory.currentSession();
        Transaction tx = null;
        DownInfo info = new DownInfo();
        List list = new ArrayList();
        List list2 = new ArrayList();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        try {
            // Joins the download records to their electronic file and standard rows. Three scalar
            // subqueries turn the language, function type and translation type codes into names
            // from t_infotype. The column order fixes the indices read below.
            String StrSQL = "select  down.login_name, elec.a001,down.literture_no,down.a104, down.literture_type,   (select info_name from t_infotype where domain='Language'  and code =elec.Language) Languge,  (select info_name from t_infotype where domain='FUNTYPE'  and code =elec.Functype) functyp ,(select info_name from t_infotype where domain='TRANSTYPE'  and code =elec.transtype) transtype  ,down.pagenumber,down.elec_id,down.file_name,down.download_date,down.price,stand.a298,stand.a302 from t_nv_company_downinfo down  inner join t_product_standard_elec  elec on down.elec_id= elec.id  inner  join  t_product_standard stand on elec.a001=stand.a001 where down.login_name=:loginname";
            if (status != null) {
            }
            // The begin date is inclusive and the end date is exclusive. Downloads on the end day
            // itself, from its midnight on, are left out, whereas findorderlistInfo keeps its end
            // day.
            if ((beginDate != null) && (!"".equals(beginDate))) {
                StrSQL += " and down.download_date>=:begindate";
            }
            if ((endDate != null) && (!"".equals(endDate))) {
                StrSQL += " and down.download_date<:enddate";
            }
            // When present, the sub-account login narrows the list to downloads made by that
            // sub-account under the main login.
            if ((apploginname != null) && (!"".equals(apploginname))) {
                StrSQL += " and down.sub_login_name=:apploginname";
            }

            Query query = session.createSQLQuery(StrSQL);
            query.setString("loginname", loginname);
            if (status != null) {
            }
            if ((beginDate != null) && (!"".equals(beginDate))) {
                // The date is parsed as yyyy-MM-dd. A malformed value throws before the query
                // runs, so the method returns an empty list.
                query.setDate("begindate", sdf.parse(beginDate));
            }

            if ((endDate != null) && (!"".equals(endDate))) {
                query.setDate("enddate", sdf.parse(endDate));
            }
            if ((apploginname != null) && (!"".equals(apploginname))) {
                query.setString("apploginname", apploginname);
            }
            list = query.list();
            System.out.println(list.size());
            for (int i = 0; i < list.size(); i++) {
                info = new DownInfo();
                Object[] obj = (Object[]) list.get(i);
                info.setLoginName(obj[0] == null ? "" : obj[0].toString());
                info.setA001(obj[1] == null ? "" : obj[1] + "");
                // The download's literture_no fills the A100 field of DownInfo.
                info.setA100(obj[2] == null ? "" : obj[2] + "");
                info.setA104(obj[3] == null ? "" : obj[3] + "");
                // Indices 5 to 7 hold the looked-up names, not the raw codes. They are empty when
                // t_infotype has no entry for a code.
                info.setLanguage(obj[5] == null ? "" : obj[5] + "");
                info.setFuncType(obj[6] == null ? "" : obj[6] + "");
                info.setTransType(obj[7] == null ? "" : obj[7] + "");
                info.setPageNum(obj[8] == null ? "" : obj[8] + "");
                info.setElecId(obj[9] == null ? "" : obj[9] + "");
                info.setFileName(obj[10] == null ? "" : obj[10] + "");
                info.setDownDate(obj[11] == null ? "" : obj[11] + "");
                info.setPrice(obj[12] == null ? "" : obj[12] + "");
                // The A298 and A302 values are joined directly with no separator, unlike the
                // newline-joined titles in findorderlistInfo.
                info.setA298_A302((obj[13] == null ? "" : obj[13] + "") + (obj[14] == null ? "" : obj[14] + ""));
                list2.add(info);
            }

        } catch (Exception e) {
            // A failure while mapping rows leaves the DownInfo objects already added, so the
            // returned list may be partial.
            e.printStackTrace();
        } finally {
            HibernateSessionFactory.closeSession();
        }

        // Never null: an empty list is returned when nothing matched or the query failed.
        return list2;
    }
}
