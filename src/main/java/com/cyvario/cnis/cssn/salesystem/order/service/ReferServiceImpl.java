/*
 * Stores a new order together with its dependent records in one Hibernate transaction per call,
 * with one method per kind of request. Every method saves the TNvOrder first, reads its order id,
 * copies that id into each detail, file and delivery record before saving it, commits, and returns
 * the id. Runtime failures are rolled back and rethrown as PermissionException, and checked ones
 * as ServiceException. The session from HibernateSessionFactory is closed in every case. Six
 * methods skip null arguments; addTNvOrderInquireNew, addTNvOrderIsoIec and
 * addTNvOrderDelegateInquire require all three.
 */
package com.cyvario.cnis.cssn.salesystem.order.service;

import com.cyvario.cnis.cssn.common.exception.PermissionException;
import com.cyvario.cnis.cssn.common.exception.ServiceException;
import com.cyvario.cnis.cssn.common.util.HibernateSessionFactory;

import org.hibernate.Session;
import org.hibernate.Transaction;

public class ReferServiceImpl implements IReferService {
	public ReferServiceImpl() throws ServiceException, PermissionException {
	}
	
	/**
	 * Saves the order, then its verify record, file record and delivery info, each stamped with
	 * the order id, all in one transaction. Any argument may be null and is then skipped. If
	 * morder is null, id stays null, the other records are saved with a null order id, and null is
	 * returned.
	 */
	public String addTNvOrderAvailVerify(TNvOrder morder,TNvOrderAvailVerify mdata,TNvOrderAvailVerifyFile mFile,TNvDeliverinfo mdeliver)throws ServiceException{
		Transaction tx = null;
		String id = null;
		try {
			// The session is obtained inside try, so a failure to get it is also wrapped and still
			// reaches closeSession.
			Session session = HibernateSessionFactory
					.currentSession();
			tx = session.beginTransaction();
			if(morder!=null){
				session.save(morder);
				// Read only after save, so an identifier assigned while saving is the one copied
				// into the child records.
				id = morder.getOrderId();
			}
			// Children are stamped and saved only after the order save, so they receive the
			// order's id.
			if(mdata!=null){
				mdata.setOrderId(id);
				session.save(mdata);
			}
			if(mFile!=null){
				mFile.setOrderId(id);
				session.save(mFile);
			}
			if(mdeliver!=null){
				mdeliver.setOrderId(id);
				session.save(mdeliver);
			}

			// Committing once at the end keeps the call all-or-nothing: a failure on any save
			// rolls back the order and every record saved before it.
			tx.commit();
		} catch (RuntimeException re) {
			// Unchecked failures, including Hibernate errors, are printed, rolled back and wrapped
			// as PermissionException, with the class name followed by a method name as the
			// message.
			re.printStackTrace();
			HibernateSessionFactory.rollbackTransaction(tx);
			throw new PermissionException(getClass().getName()
					+ "addTNvOrderAvailVerify()", re);
		} catch (Exception ex) {
			// Checked exceptions get the same rollback but are wrapped as ServiceException.
			HibernateSessionFactory.rollbackTransaction(tx);
			throw new ServiceException(getClass().getName()
					+ "addTNvOrderAvailVerify()", ex);
		} finally {
			// Runs after commit or rollback, so the session is released on both paths; the id is
			// returned only after this.
			HibernateSessionFactory.closeSession();
		}
		
		return id;
	}
	/**
	 * Same pattern without a file record: saves the order, the push record and the delivery info,
	 * skipping nulls, and returns the order id, or null when morder is null.
	 */
	public String addTNvOrderPushCount(TNvOrder morder,TNvOrderPush push,TNvDeliverinfo mdeliver)throws ServiceException{
		Transaction tx = null;
		String id = null;
		try {
			Session session = HibernateSessionFactory
					.currentSession();
			tx = session.beginTransaction();
			if(morder!=null){
				session.save(morder);
				id = morder.getOrderId();
			}
			if(push!=null){
				push.setOrderId(id);
				session.save(push);
			}
			if(mdeliver!=null){
				mdeliver.setOrderId(id);
				session.save(mdeliver);
			}

			tx.commit();
		} catch (RuntimeException re) {
			re.printStackTrace();
			HibernateSessionFactory.rollbackTransaction(tx);
			throw new PermissionException(getClass().getName()
					+ "addTNvOrderSpecialSubject()", re);
		} catch (Exception ex) {
			HibernateSessionFactory.rollbackTransaction(tx);
			throw new ServiceException(getClass().getName()
					+ "addTNvOrderSpecialSubject()", ex);
		} finally {
			HibernateSessionFactory.closeSession();
		}
		
		return id;
	}
	/**
	 * Same null-skipping pattern as addTNvOrderAvailVerify, for a special-subject record and its
	 * file record.
	 */
	public String addTNvOrderSpecialSubject(TNvOrder morder,TNvOrderSpecialSubject mdata,TNvOrderSpecialSubFile mFile,TNvDeliverinfo mdeliver)throws ServiceException{
		Transaction tx = null;
		String id = null;
		try {
			Session session = HibernateSessionFactory
					.currentSession();
			tx = session.beginTransaction();
			if(morder!=null){
				session.save(morder);
				id = morder.getOrderId();
			}
			if(mdata!=null){
				mdata.setOrderId(id);
				session.save(mdata);
			}
			if(mFile!=null){
				mFile.setOrderId(id);
				session.save(mFile);
			}
			if(mdeliver!=null){
				mdeliver.setOrderId(id);
				session.save(mdeliver);
			}

			tx.commit();
		} catch (RuntimeException re) {
			re.printStackTrace();
			HibernateSessionFactory.rollbackTransaction(tx);
			throw new PermissionException(getClass().getName()
					+ "addTNvOrderSpecialSubject()", re);
		} catch (Exception ex) {
			HibernateSessionFactory.rollbackTransaction(tx);
			throw new ServiceException(getClass().getName()
					+ "addTNvOrderSpecialSubject()", ex);
		} finally {
			HibernateSessionFactory.closeSession();
		}
		
		return id;
	}
	/**
	 * Same null-skipping pattern for a delegate-translate record and its file record; a null
	 * morder leaves every child with a null order id.
	 */
	public String addTNvOrderDelegateTranslate(TNvOrder morder,TNvOrderDelegateTranslate mdata,TNvOrderDelegateTransFile mFile,TNvDeliverinfo mdeliver)throws ServiceException{
		Transaction tx = null;
		String id = null;
		try {
			Session session = HibernateSessionFactory
					.currentSession();
			tx = session.beginTransaction();
			if(morder!=null){
				session.save(morder);
				id = morder.getOrderId();
			}
			if(mdata!=null){
				mdata.setOrderId(id);
				session.save(mdata);
			}
			if(mFile!=null){
				mFile.setOrderId(id);
				session.save(mFile);
			}
			if(mdeliver!=null){
				mdeliver.setOrderId(id);
				session.save(mdeliver);
			}

			tx.commit();
		} catch (RuntimeException re) {
			re.printStackTrace();
			HibernateSessionFactory.rollbackTransaction(tx);
			throw new PermissionException(getClass().getName()
					+ "addTNvOrderDelegateTranslate()", re);
		} catch (Exception ex) {
			HibernateSessionFactory.rollbackTransaction(tx);
			throw new ServiceException(getClass().getName()
					+ "addTNvOrderDelegateTranslate()", ex);
		} finally {
			HibernateSessionFactory.closeSession();
		}
		
		return id;
	}
	/**
	 * Saves the order, the inquiry record and the delivery info with no null checks, so all three
	 * are required. A null argument raises a runtime exception, which is rolled back and rethrown
	 * as PermissionException.
	 */
	public String addTNvOrderInquireNew(TNvOrder morder,TNvOrderInquireNew mdata,TNvDeliverinfo mdeliver) throws ServiceException{
		Transaction tx = null;
		String id = null;
		try {
			Session session = HibernateSessionFactory
					.currentSession();
			tx = session.beginTransaction();
			session.save(morder);
			id = morder.getOrderId();
			mdata.setOrderId(id);
			session.save(mdata);
			// Example: if mdeliver is null, the order and the inquiry record are already saved in
			// the session, but the exception at setOrderId triggers rollback, so neither is
			// committed.
			mdeliver.setOrderId(id);
			session.save(mdeliver);

			tx.commit();
		} catch (RuntimeException re) {
			re.printStackTrace();
			HibernateSessionFactory.rollbackTransaction(tx);
			throw new PermissionException(getClass().getName()
					+ "addTNvOrderInquireNew()", re);
		} catch (Exception ex) {
			HibernateSessionFactory.rollbackTransaction(tx);
			throw new ServiceException(getClass().getName()
					+ "addTNvOrderInquireNew()", ex);
		} finally {
			HibernateSessionFactory.closeSession();
		}
		
		return id;
	}
	/**
	 * Strict variant like addTNvOrderInquireNew, for a TNvOrderIsoIec record: morder, mdata and
	 * mdeliver must all be non-null.
	 */
	public String addTNvOrderIsoIec(TNvOrder morder,TNvOrderIsoIec mdata,TNvDeliverinfo mdeliver) throws ServiceException{
		Transaction tx = null;
		String id = null;
		try {
			Session session = HibernateSessionFactory
					.currentSession();
			tx = session.beginTransaction();
			session.save(morder);
			id = morder.getOrderId();
			mdata.setOrderId(id);
			session.save(mdata);
			mdeliver.setOrderId(id);
			session.save(mdeliver);

			tx.commit();
		} catch (RuntimeException re) {
			re.printStackTrace();
			HibernateSessionFactory.rollbackTransaction(tx);
			throw new PermissionException(getClass().getName()
					+ "addTNvOrderIsoIec()", re);
		} catch (Exception ex) {
			HibernateSessionFactory.rollbackTransaction(tx);
			throw new ServiceException(getClass().getName()
					+ "addTNvOrderIsoIec()", ex);
		} finally {
			HibernateSessionFactory.closeSession();
		}
		
		return id;
	}
	/**
	 * Strict variant for a TNvOrderDelegateInquire record; unlike addTNvOrderDelegateGet, it has
	 * no file record and skips no nulls.
	 */
	public String addTNvOrderDelegateInquire(TNvOrder morder,TNvOrderDelegateInquire mdata,TNvDeliverinfo mdeliver)throws ServiceException{
		Transaction tx = null;
		String id = null;
		try {
			Session session = HibernateSessionFactory
					.currentSession();
			tx = session.beginTransaction();
			session.save(morder);
			id = morder.getOrderId();
			mdata.setOrderId(id);
			session.save(mdata);
			mdeliver.setOrderId(id);
			session.save(mdeliver);

			tx.commit();
		} catch (RuntimeException re) {
			re.printStackTrace();
			HibernateSessionFactory.rollbackTransaction(tx);
			throw new PermissionException(getClass().getName()
					+ "addTNvOrderDelegateInquire()", re);
		} catch (Exception ex) {
			HibernateSessionFactory.rollbackTransaction(tx);
			throw new ServiceException(getClass().getName()
					+ "addTNvOrderDelegateInquire()", ex);
		} finally {
			HibernateSessionFactory.closeSession();
		}
		
		return id;
	}
	/**
	 * Null-skipping variant with a file record; returns the saved order id, or null when morder is
	 * null.
	 */
	public String addTNvOrderDelegateGet(TNvOrder morder,TNvOrderDelegateGet mdata,TNvOrderDelegateGetFile mFile,TNvDeliverinfo mdeliver)throws ServiceException{
		Transaction tx = null;
		String id = null;
		try {
			Session session = HibernateSessionFactory
					.currentSession();
			tx = session.beginTransaction();
			if(morder!=null){
				session.save(morder);
				id = morder.getOrderId();
			}
			if(mdata!=null){
				mdata.setOrderId(id);
				session.save(mdata);
			}
			if(mFile!=null){
				mFile.setOrderId(id);
				session.save(mFile);
			}
			if(mdeliver!=null){
				mdeliver.setOrderId(id);
				session.save(mdeliver);
			}

			tx.commit();
		} catch (RuntimeException re) {
			re.printStackTrace();
			HibernateSessionFactory.rollbackTransaction(tx);
			throw new PermissionException(getClass().getName()
					+ "addTNvOrderDelegateGet()", re);
		} catch (Exception ex) {
			HibernateSessionFactory.rollbackTransaction(tx);
			throw new ServiceException(getClass().getName()
					+ "addTNvOrderDelegateGet()", ex);
		} finally {
			HibernateSessionFactory.closeSession();
		}
		
		return id;
	}
	/**
	 * Null-skipping variant with a TNvOrderReplacebuy record and delivery info but no file record;
	 * if mdata is null, only the order and the delivery info are saved.
	 */
	public String addTNvOrderReplacebuySet(TNvOrder morder,TNvOrderReplacebuy mdata,TNvDeliverinfo mdeliver)throws ServiceException{
		Transaction tx = null;
		String id = null;
		try {
			Session session = HibernateSessionFactory
					.currentSession();
			tx = session.beginTransaction();
			if(morder!=null){
				session.save(morder);
				id = morder.getOrderId();
			}
			if(mdata!=null){
				mdata.setOrderId(id);
				session.save(mdata);
			}
			if(mdeliver!=null){
				mdeliver.setOrderId(id);
				session.save(mdeliver);
			}

			tx.commit();
		} catch (RuntimeException re) {
			re.printStackTrace();
			HibernateSessionFactory.rollbackTransaction(tx);
			throw new PermissionException(getClass().getName()
					+ "addTNvOrderSpecialSubject()", re);
		} catch (Exception ex) {
			HibernateSessionFactory.rollbackTransaction(tx);
			throw new ServiceException(getClass().getName()
					+ "addTNvOrderSpecialSubject()", ex);
		} finally {
			HibernateSessionFactory.closeSession();
		}
		
		return id;
	}
}
