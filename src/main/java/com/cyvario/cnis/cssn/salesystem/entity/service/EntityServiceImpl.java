/*
 * Loads single entities by primary key through a Hibernate session obtained from
 * HibernateSessionFactory, closing that session after each lookup. Both methods return null when
 * no row matches and wrap any failure in a ServiceException named after the class and method.
 */
package com.cyvario.cnis.cssn.salesystem.entity.service;

import com.cyvario.cnis.cssn.common.exception.PermissionException;
import com.cyvario.cnis.cssn.common.exception.ServiceException;
import com.cyvario.cnis.cssn.common.util.HibernateSessionFactory;

import org.hibernate.Session;

public class EntityServiceImpl implements IEntityService {

	public EntityServiceImpl() throws ServiceException, PermissionException {
	}
	
	public TNvSaleModePrice getElecByPrimaryKey(TNvSaleModePriceKey id) throws ServiceException {
		Session session = HibernateSessionFactory.currentSession();
		TNvSaleModePrice mdata = null;
		try {
			// Hibernate's session.get returns null rather than throwing when the key has no row.
			mdata = (TNvSaleModePrice) session.get(TNvSaleModePrice.class,  					id);
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new ServiceException(getClass().getName() + " getElecByPrimaryKey()", ex);
		} finally {
			// Runs on both the success and the failure path, after the object has already been
			// loaded.
			HibernateSessionFactory.closeSession();
		}

		return mdata;
	}
	
	public TNvOeditionEntity getBookByPrimaryKey(Long id)throws ServiceException {
		Session session = HibernateSessionFactory.currentSession();
		TNvOeditionEntity mdata = null;
		try {
			mdata = (TNvOeditionEntity) session.get(TNvOeditionEntity.class,id); 					
		} catch (Exception ex) {
			throw new ServiceException(getClass().getName() + " getBookByPrimaryKey()", ex);
		} finally {
			HibernateSessionFactory.closeSession();
		}

		return mdata;
	}
	
}
