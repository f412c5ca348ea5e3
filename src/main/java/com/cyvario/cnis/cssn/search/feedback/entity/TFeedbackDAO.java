/*
 * Reads and writes TFeedback rows through the Hibernate session from HibernateSessionFactory. save
 * and delete each begin and commit their own transaction and roll it back on a RuntimeException.
 * The find, merge and attach methods use the session without a transaction of their own. Each try
 * block logs a RuntimeException and rethrows it unchanged, and each findByX helper delegates to
 * findByProperty with a fixed property name.
 */
package com.cyvario.cnis.cssn.search.feedback.entity;

import com.cyvario.cnis.cssn.common.util.HibernateSessionFactory;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.LockMode;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Example;

/**
 * 数据库表feedback操作类
 *
 */
public class TFeedbackDAO extends BaseHibernateDAO {
    
	private static final Log log = LogFactory.getLog(TFeedbackDAO.class);

	// 自定义常量
	public static final String WRITER = "writer";
	/**
	 * These property names are passed to findByProperty by the findByX helpers. Each one must name
	 * a mapped TFeedback property, or the query fails.
	 */
	public static final String EMAIL = "email";
	public static final String TEL = "tel";
	public static final String REQUEST = "request";
	public static final String REQUEST_AMD = "requestAmd";
	public static final String RESPONSE = "response";
	public static final String DEGREE = "degree";
	public static final String PROBLEMTYPE = "problemtype";
	public static final String ANSWER_TYPE = "answerType";

	// 保存Entity
	public void save(TFeedback transientInstance) {
		log.debug("saving TFeedback instance");
        Transaction tx = null;
		try {
            Session s = HibernateSessionFactory.currentSession();  
            // If currentSession or beginTransaction throws, tx stays null and the catch rethrows
            // without a rollback. Failures after this point are rolled back.
            tx = s.beginTransaction();
            // saveOrUpdate inserts an instance that Hibernate sees as unsaved, such as a freshly
            // built TFeedback with no identifier, and updates one that already has an identifier.
            s.saveOrUpdate(transientInstance);	
            tx.commit();
            log.debug("save successful");
		} catch (RuntimeException re) {
			log.error("save failed", re);
			if (tx != null) tx.rollback();
			throw re;
		}
	}
    
	// 删除Entity
	public void delete(TFeedback persistentInstance) {
		log.debug("deleting TFeedback instance");
        Transaction tx = null;
		try {
            Session s = HibernateSessionFactory.currentSession();  
            tx = s.beginTransaction();
			s.delete(persistentInstance);
			tx.commit();
            log.debug("save successful");
		} catch (RuntimeException re) {
			log.error("save failed", re);
			if (tx != null) tx.rollback();
			throw re;
		}
	}

	// 查找Entity
	public TFeedback findById(java.lang.Long id) {
		log.debug("getting TFeedback instance with id: " + id);
		try {
			// Session.get returns null when no row has this id, instead of throwing.
			return (TFeedback) getSession().get(
					"com.cyvario.cnis.cssn.search.feedback.entity.TFeedback", id);
		} catch (RuntimeException re) {
			log.error("get failed", re);
			throw re;
		}
	}

	// 查找Entity
	public List findByExample(TFeedback instance) {
		log.debug("finding TFeedback instance by example");
		try {
			List results = getSession()
					.createCriteria(
							"com.cyvario.cnis.cssn.search.feedback.entity.TFeedback")
					.add(Example.create(instance)).list();
			log.debug("find by example successful, result size: "
					+ results.size());
			return results;
		} catch (RuntimeException re) {
			log.error("find by example failed", re);
			throw re;
		}
	}

	// 查找Entity
	public List findByProperty(String propertyName, Object value) {
		log.debug("finding TFeedback instance with property: " + propertyName
				+ ", value: " + value);
		try {
			// 属性名直接拼入HQL，只允许合法的标识符
			if (propertyName == null
					|| !propertyName.matches("[A-Za-z_][A-Za-z0-9_]*")) {
				throw new IllegalArgumentException("invalid property name: "
						+ propertyName);
			}
			String queryString = "from TFeedback as model where model."
					+ propertyName + "= ?";
			Query queryObject = getSession().createQuery(queryString);
			// The value is bound as positional parameter 0 rather than concatenated into the
			// query.
			queryObject.setParameter(0, value);
			return queryObject.list();
		} catch (RuntimeException re) {
			log.error("find by property name failed", re);
			throw re;
		}
	}

	// 查找对应的属性的Entity对象
	public List findByWriter(Object writer) {
		return findByProperty(WRITER, writer);
	}

	public List findByEmail(Object email) {
		return findByProperty(EMAIL, email);
	}

	public List findByTel(Object tel) {
		return findByProperty(TEL, tel);
	}

	public List findByRequest(Object request) {
		return findByProperty(REQUEST, request);
	}

	public List findByRequestAmd(Object requestAmd) {
		return findByProperty(REQUEST_AMD, requestAmd);
	}

	public List findByResponse(Object response) {
		return findByProperty(RESPONSE, response);
	}

	public List findByDegree(Object degree) {
		return findByProperty(DEGREE, degree);
	}

	public List findByProblemtype(Object problemtype) {
		return findByProperty(PROBLEMTYPE, problemtype);
	}

	// merge the Entity
	public TFeedback merge(TFeedback detachedInstance) {
		log.debug("merging TFeedback instance");
		try {
			// merge copies the state onto a persistent instance and returns that instance. The
			// argument stays detached, so callers should keep using the result.
			TFeedback result = (TFeedback) getSession().merge(detachedInstance);
			log.debug("merge successful");
			return result;
		} catch (RuntimeException re) {
			log.error("merge failed", re);
			throw re;
		}
	}

	// attach dirty
	public void attachDirty(TFeedback instance) {
		log.debug("attaching dirty TFeedback instance");
		try {
			// No transaction is opened or committed here, so the change is only written when the
			// session is flushed or its transaction commits elsewhere.
			getSession().saveOrUpdate(instance);
			log.debug("attach successful");
		} catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}

	// reattach without locking
	public void attachClean(TFeedback instance) {
		log.debug("attaching clean TFeedback instance");
		try {
			// LockMode.NONE reattaches the detached instance to the session without a database
			// lock or version check.
			getSession().lock(instance, LockMode.NONE);
			log.debug("attach successful");
		} catch (RuntimeException re) {
			log.error("attach failed", re);
			throw re;
		}
	}

}
