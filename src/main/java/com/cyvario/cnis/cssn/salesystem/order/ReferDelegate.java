/*
 * Forwards each kind of order request to one ReferServiceImpl that the constructor creates. Every
 * add method passes its order header, a kind-specific detail record, a file record for some kinds,
 * and delivery info straight to the matching service method. It then returns that method's ID
 * string as is. All of them map errors alike: a ServiceException becomes a DelegateException
 * carrying its message, and anything else prints its stack trace and is replaced by an Exception
 * with fixed text.
 */
package com.cyvario.cnis.cssn.salesystem.order;

import com.cyvario.cnis.cssn.common.exception.DelegateException;
import com.cyvario.cnis.cssn.common.exception.ServiceException;
import com.cyvario.cnis.cssn.salesystem.order.service.IReferService;
import com.cyvario.cnis.cssn.salesystem.order.service.ReferServiceImpl;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvDeliverinfo;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrder;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderAvailVerify;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderAvailVerifyFile;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderDelegateGet;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderDelegateGetFile;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderDelegateInquire;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderDelegateTransFile;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderDelegateTranslate;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderInquireNew;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderIsoIec;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderPush;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderReplacebuy;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderSpecialSubFile;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderSpecialSubject;

public class ReferDelegate {
	
	/**
	 * Created once by the constructor and shared by every add method of this instance.
	 */
	private IReferService IService = null;
	
	/**
	 * A ServiceException while building the service keeps its message. Any other failure is
	 * reported with the fixed constructor text only.
	 */
	public ReferDelegate() throws DelegateException {
        try {
        	if (IService == null) {
        		IService = new ReferServiceImpl(); 
        	}
        } catch (ServiceException se) {
            throw new DelegateException(se.getMessage());
        } catch(Exception ex) {
        	throw new DelegateException("ReferDelegate Constructor Exception!");
        }
    }
	
	/**
	 * Equivalent to the constructor; each call yields a delegate with its own service instance.
	 */
	public static ReferDelegate newInstance() throws DelegateException {
		return new ReferDelegate();
	}
  
	/**
	 * Four-argument form: header, verification detail, attached file record and delivery info go
	 * to the service in one call. Although ServiceException is declared, one raised by the service
	 * reaches the caller wrapped as DelegateException.
	 */
	public String addTNvOrderAvailVerify(TNvOrder morder, TNvOrderAvailVerify mdata, TNvOrderAvailVerifyFile mFile, TNvDeliverinfo mdeliver) throws ServiceException,Exception {
		String id = null; //返回订购ID
		try {
			id = IService.addTNvOrderAvailVerify(morder, mdata, mFile, mdeliver);
			return id;
		}catch(ServiceException se) {
			throw new DelegateException(se.getMessage());
		}catch(Exception ex) {
			ex.printStackTrace();
			throw new Exception("ReferDelegate addTNvOrderAvailVerify() Exception!");
		}
	}
	
	/**
	 * Three-argument form with no file record; the push detail travels with the header and
	 * delivery info.
	 */
	public String addTNvOrderPushCount(TNvOrder morder, TNvOrderPush push, TNvDeliverinfo mdeliver) throws ServiceException,Exception {
		String id = null; //返回订购ID
		try {
			id = IService.addTNvOrderPushCount(morder, push, mdeliver);
			return id;
		}catch(ServiceException se) {
			throw new DelegateException(se.getMessage());
		}catch(Exception ex) {
			ex.printStackTrace();
			throw new Exception("ReferDelegate addTNvOrderPushCount() Exception!");
		}
	}
  
	/**
	 * Same four-argument pattern as addTNvOrderAvailVerify, with special-subject detail and its
	 * file record.
	 */
	public String addTNvOrderSpecialSubject(TNvOrder morder, TNvOrderSpecialSubject mdata, TNvOrderSpecialSubFile mFile, TNvDeliverinfo mdeliver) throws ServiceException,Exception {
		String id = null; //返回订购ID
		try {
			id = IService.addTNvOrderSpecialSubject(morder, mdata, mFile, mdeliver);
			return id;
		}catch(ServiceException se) {
			throw new DelegateException(se.getMessage());
		}catch(Exception ex) {
			ex.printStackTrace();
			throw new Exception("ReferDelegate addTNvOrderSpecialSubject() Exception!");
		}
	}
	
	/**
	 * Four-argument form: translation detail plus its file record.
	 */
	public String addTNvOrderDelegateTranslate(TNvOrder morder, TNvOrderDelegateTranslate mdata, TNvOrderDelegateTransFile mFile, TNvDeliverinfo mdeliver) throws ServiceException,Exception {
		String id = null; //返回订购ID
		try {
			id = IService.addTNvOrderDelegateTranslate(morder, mdata, mFile, mdeliver);
			return id;
		}catch(ServiceException se) {
			throw new DelegateException(se.getMessage());
		}catch(Exception ex) {
			ex.printStackTrace();
			throw new Exception("ReferDelegate addTNvOrderDelegateTranslate() Exception!");
		}
	}
	
	/**
	 * Three-argument form; no file record is taken for this kind.
	 */
	public String addTNvOrderInquireNew(TNvOrder morder, TNvOrderInquireNew mdata, TNvDeliverinfo mdeliver) throws ServiceException,Exception {
		String id = null; //返回订购ID
		try {
			id = IService.addTNvOrderInquireNew(morder, mdata, mdeliver);
			return id;
		}catch(ServiceException se) {
			throw new DelegateException(se.getMessage());
		}catch(Exception ex) {
			ex.printStackTrace();
			throw new Exception("ReferDelegate addTNvOrderInquireNew() Exception!");
		}
	}
	
	/**
	 * Three-argument form with ISO/IEC detail and no file record.
	 */
	public String addTNvOrderIsoIec(TNvOrder morder, TNvOrderIsoIec mdata, TNvDeliverinfo mdeliver) throws ServiceException,Exception {
		String id = null; //返回订购ID
		try {
			id = IService.addTNvOrderIsoIec(morder, mdata, mdeliver);
			return id;
		}catch(ServiceException se) {
			throw new DelegateException(se.getMessage());
		}catch(Exception ex) {
			ex.printStackTrace();
			throw new Exception("ReferDelegate addTNvOrderIsoIec() Exception!");
		}
	}
	
	/**
	 * Three-argument form with inquiry detail and no file record.
	 */
	public String addTNvOrderDelegateInquire(TNvOrder morder, TNvOrderDelegateInquire mdata, TNvDeliverinfo mdeliver) throws ServiceException,Exception {
		String id = null; //返回订购ID
		try {
			id = IService.addTNvOrderDelegateInquire(morder, mdata, mdeliver);
			return id;
		}catch(ServiceException se) {
			throw new DelegateException(se.getMessage());
		}catch(Exception ex) {
			ex.printStackTrace();
			throw new Exception("ReferDelegate addTNvOrderDelegateInquire() Exception!");
		}
	}
	
	/**
	 * Four-argument form: get detail plus its file record. Errors other than ServiceException
	 * surface with the fixed text shown below.
	 */
	public String addTNvOrderDelegateGet(TNvOrder morder, TNvOrderDelegateGet mdata, TNvOrderDelegateGetFile mFile, TNvDeliverinfo mdeliver) throws ServiceException,Exception {
		String id = null; //返回订购ID
		try {
			id = IService.addTNvOrderDelegateGet(morder, mdata, mFile, mdeliver);
			return id;
		}catch(ServiceException se) {
			throw new DelegateException(se.getMessage());
		}catch(Exception ex) {
			ex.printStackTrace();
			throw new Exception("ReferDelegate addTNvOrderDelegateTranslate() Exception!");
		}
	}
	
	/**
	 * Three-argument form with replacement-purchase detail and no file record. Errors are mapped
	 * exactly as in the other add methods.
	 */
	public String addTNvOrderReplacebuySet(TNvOrder morder, TNvOrderReplacebuy mdata, TNvDeliverinfo mdeliver) throws ServiceException,Exception {
		String id = null; //返回订购ID
		try {
			id = IService.addTNvOrderReplacebuySet(morder, mdata, mdeliver);
			return id;
		}catch(ServiceException se) {
			throw new DelegateException(se.getMessage());
		}catch(Exception ex) {
			ex.printStackTrace();
			throw new Exception("ReferDelegate addTNvOrderDelegateTranslate() Exception!");
		}
	}
}
