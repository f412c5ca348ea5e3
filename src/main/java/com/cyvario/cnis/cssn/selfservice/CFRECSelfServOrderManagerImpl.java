/*
 * Implements the self-service order operations by delegating to a remote order bean; printing also
 * uses a second remote bean to turn an order item's electronic ID into a file on disk. Every
 * method relies on the two bean references the constructor creates, and a failed constructor
 * throws, so no instance exists without them. createSelfServiceOrder folds cart items into an
 * order DTO and item DTOs. printOrderItem loads the item, resolves its file and then calls the
 * bean's printOrderItem, while reprint and payment confirmation pass straight through. Every
 * failure is printed and rethrown as SelfServException.
 */
package com.cyvario.cnis.cssn.selfservice;

import com.cyvario.cnis.cssn.common.util.InitialContextUtil;
import com.cyvario.cnis.cssn.ejb.selfservice.CompositeSelfServOrderDto;
import com.cyvario.cnis.cssn.ejb.selfservice.ISelfServOrderManagerBiz;
import com.cyvario.cnis.cssn.ejb.selfservice.ISelfServOrderManagerBizHome;
import com.cyvario.cnis.cssn.ejb.selfservice.SelfServException;
import com.cyvario.cnis.cssn.ejb.selfservice.SelfServOrderDto;
import com.cyvario.cnis.cssn.ejb.selfservice.SelfServOrderItemDto;
import com.cyvario.cnis.eis.ejb.agent.TAProcessRelationBiz;
import com.cyvario.cnis.eis.ejb.agent.TAProcessRelationBizHome;
import com.cyvario.cnis.eis.ejb.agent.TBProcessElectronInfoAll;
import com.cyvario.xbean.util.ejb.ServiceLocator;

import java.io.File;

import javax.naming.Context;
import javax.rmi.PortableRemoteObject;

public class CFRECSelfServOrderManagerImpl implements ISelfServOrderManager {
	
	private ISelfServOrderManagerBiz mBiz = null;
	private ISelfServOrderManagerBizHome mBizHome = null;
	
	private TAProcessRelationBiz mAprBiz = null;
	private TAProcessRelationBizHome mAprBizHome = null;
	
	
	/**
	 * Gets the order bean home through ServiceLocator but the relation bean home through a plain
	 * JNDI lookup narrowed with PortableRemoteObject, then creates one bean from each; on failure
	 * only the message survives in the SelfServException.
	 */
	public CFRECSelfServOrderManagerImpl() throws SelfServException {
		try {
			mBizHome = (ISelfServOrderManagerBizHome) ServiceLocator.getInstance().getHome(
					"ISelfServOrderManagerBiz",
					ISelfServOrderManagerBizHome.class);
			mBiz = mBizHome.create();
			
			Context ic = new InitialContextUtil().getInitContext(); 
			Object o = ic.lookup("TAProcessRelationBiz");
			mAprBizHome = (TAProcessRelationBizHome) PortableRemoteObject.narrow(o,TAProcessRelationBizHome.class); 
			mAprBiz = mAprBizHome.create();
			
		} catch (Exception e) {
			e.printStackTrace();
			// 转换为对应的应用异常
			throw new SelfServException(e.getMessage());
		}
		
	}

    public java.lang.String createSelfServiceOrder(java.lang.Long iCustomerID, java.lang.String iOrderRemark, java.util.List iOrderItems,java.lang.String paymentType,java.lang.String dealType,java.lang.String customerType)
    throws SelfServException {

    	java.lang.String orderId = null; 
    	
    	try {
		
    		java.util.List ssoid = new java.util.ArrayList();
    		// Running total of item prices, where a null price adds nothing: prices 10.0, null and
    		// 5.5 give 15.5.
    		double price = 0d;
    		for(java.util.Iterator oiIt = iOrderItems.iterator();oiIt.hasNext();) {
    			ISelfServShoppingCarItem isssci = (ISelfServShoppingCarItem)oiIt.next();
    			// Null entries are left out of both the total and the item list, yet the order's
    			// item count still includes them because it uses iOrderItems.size().
    			if (isssci != null) {
                    if (isssci.getShoppingCarItemPrice() != null) {
                        price += isssci.getShoppingCarItemPrice().doubleValue();
                    }
    				//New an Item out
    				SelfServOrderItemDto iData = new SelfServOrderItemDto(
    						isssci.getShoppingCarItemNo(),
    						isssci.getShoppingCarItemCnTitle(),
    						isssci.getShoppingCarItemEnTitle(),
    						isssci.getShoppingCarPageCount(),
    						isssci.getShoppingCarItemPrice() == null ? new java.lang.Double(0) : isssci.getShoppingCarItemPrice(),
                            isssci.getShoppingCarItemType(),
                            isssci.getLiteratureType(),isssci.getElecID(),isssci.getElecName()
    				);
    				
    				if (iData != null) {
    					ssoid.add(iData);
    				}
    				
    			}
    			
    		}
    		
    		SelfServOrderDto oData = new SelfServOrderDto(iCustomerID,null,new java.lang.Integer(iOrderItems.size()),new java.lang.Double(price),dealType);
    		
    		oData.setOrderRemark(iOrderRemark);
    		
    		CompositeSelfServOrderDto cData = new CompositeSelfServOrderDto();
    		
    		cData.setOrderInfo(oData);
    		cData.setOrderItems(ssoid);
    		
    		// dealType travels inside the order DTO, while paymentType and customerType go to the
    		// bean call as separate arguments; the returned order ID is the method's result.
    		orderId = mBiz.createSelfServOrder(cData,paymentType,customerType);
    	
    	} catch (Exception e) {
    		e.printStackTrace();
    		// The original exception and its message are only printed, not carried in the thrown
    		// SelfServException.
    		throw new SelfServException("CFRECSelfServOrderManagerImpl createSelfServiceOrder() Exception!");
    	}
        return orderId;
    }
    
    public java.io.File printOrderItem(java.lang.Long iOrderItemId, java.lang.Long loginid)throws SelfServException {
    	File file = null;   
    	Long elecEntityId=null;
    	String filePath=null;
    	SelfServOrderItemDto iData = null;
    	
    	try {
			ISelfServPrintObjectManager isspom = new CFRECSelfServPrintObjectManagerImpl();
			ISelfServFileManager issfm = new CFRECSelfServFileManagerImpl();
			iData = mBiz.getOrderItemInfoByID(iOrderItemId,loginid);
            // When the lookup returns no item, the method returns null without resolving a file or
            // calling the bean's printOrderItem.
            if (iData != null) {
                
                // A null electronic ID throws at toString below and ends as SelfServException.
                elecEntityId=iData.getElecID(); 
                TBProcessElectronInfoAll tbpeia = mAprBiz.findElectronByElectronId(elecEntityId.toString());
                
                // The path and the file name are joined with no separator, so the saved path must
                // end with one: "/data/pdf/" plus "a.pdf" gives "/data/pdf/a.pdf".
                filePath=tbpeia.getSavepath()+tbpeia.getFilename();
                file = issfm.locateFile(filePath);
                // This runs only after the file path resolved, so a failed electron lookup skips
                // this call and surfaces as SelfServException.
                mBiz.printOrderItem(iOrderItemId);
            }
			
		} catch (Exception e) {
			e.printStackTrace();
			throw new SelfServException("CFRECSelfServOrderManagerImpl printOrderItem() Exception!");
		}
    	
        return file;
    }
    
    public Boolean reprintOrderItem(java.lang.String iOrderID,java.util.List iOrderItemIDs,java.lang.String iReprinterID) throws SelfServException{
    	Boolean result = null;
    	try {
			// Passes the bean's Boolean result back unchanged.
			result = mBiz.reprintOrderItem(iOrderID, iOrderItemIDs, iReprinterID);
			
		} catch (Exception e) {
			e.printStackTrace();
			throw new SelfServException("CFRECSelfServOrderManagerImpl reprintOrderItem() Exception!");
		}
		return result;
    }
    
    public java.lang.Boolean paymentConfirm(java.lang.String iOrderID,java.lang.String iConfirmerID) throws SelfServException{
    	Boolean result = null; 
    	
    	try {
			result = mBiz.paymentConfirm(iOrderID, iConfirmerID);
			
		} catch (Exception e) {
			e.printStackTrace();
			throw new SelfServException("CFRECSelfServOrderManagerImpl paymentConfirm() Exception!");
		}
		return result;
    	
    }
}
