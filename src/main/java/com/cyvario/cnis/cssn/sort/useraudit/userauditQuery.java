/*
 * Runs the user-audit lookups through a query broker created in the constructor. useraudit reads
 * one audit row by id and login name, flattens its related type and id into a single string, and
 * closes the result set and its statement before returning. getUserAuditItem instead returns an
 * open result set chosen by the audit type and does not close it. Both methods reuse the instance
 * field rs.
 */
package com.cyvario.cnis.cssn.sort.useraudit;

import com.cyvario.xbean.XException;
import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.ResultSet;
import java.sql.Statement;

public class userauditQuery {

    private QueryBroker queryBroker = null;

    protected ResultSet rs = null;

    public userauditQuery()
    {
        queryBroker = QBFactory.newInstance().createQueryBroker();
    }
    
    public String useraudit(String auditId,String loginname) throws XException{

		Criteria crit =new Criteria();
	    Query query = null ;
	    String gettype ="";
			try {
				query = QueryFactory.newQuery("useraudit",crit, false);
				// Both conditions must match, so an audit id recorded under another login name
				// yields no row and the method returns an empty string.
				query.getCriteria().addEqualTo("useraudit.id",auditId);
				query.getCriteria().addEqualTo("useraudit.loginname",loginname);
				query.addColumnSelected("useraudit.relatedtype");
				query.addColumnSelected("useraudit.relatedid");
				rs = queryBroker.query(query);
				// Only the first row is read, and a null column becomes an empty part. Example:
				// RELATEDTYPE "A" and relatedid 5 give "A_5", two nulls give "_", and no row
				// leaves "".
				if(rs!=null && rs.next()){
								String type =rs.getObject("RELATEDTYPE") == null ? "":rs.getObject("RELATEDTYPE").toString();
								String id =rs.getObject("relatedid") == null ? "":rs.getObject("relatedid").toString();
								gettype =type+"_"+id;
								System.out.println("gettype is " + gettype);
				}
			} catch (Exception e) {
				// Errors are only printed, so a failed query returns "" just as a missing row
				// does.
				e.printStackTrace();
			} finally {
				if(rs!=null){
					try {
						Statement st = rs.getStatement();
						rs.close();
						if(st!=null) st.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
					rs = null;
				}
			}

		return gettype;
    }
    
    /**
     * audittype picks the query. "Standard", "Down" and "CHARGE" filter by auditId (the order,
     * download or charge id). Any other value leaves query null for the broker.
     */
    public ResultSet getUserAuditItem(String auditId,String audittype) throws XException{
    	Criteria crit =new Criteria();
    	Query query = null ;
    	String gettype ="";
    	rs = null;
    	try {
    		if("Standard".equals(audittype)){
    			query = QueryFactory.newQuery("NvOrder",crit, false);
    			// Joins the order to its items by orderId, and each item to TproductStandardElec
    			// through entityId. These are inner joins, so an item with no matching product row
    			// does not appear.
    			query.addInnerJoin("NvOrder.orderId","NvOrderItem.orderId");
    			query.addInnerJoin("NvOrderItem.entityId","TproductStandardElec.id");
    			query.getCriteria().addEqualTo("NvOrder.orderId",auditId);
    			query.addColumnSelected("NvOrderItem.a001");
				query.addColumnSelected("NvOrderItem.a100");
				query.addColumnSelected("NvOrderItem.chiTitle");
				query.addColumnSelected("NvOrderItem.unitPrice");
				query.addColumnSelected("NvOrderItem.quantity");
				query.addColumnSelected("NvOrder.createDate");
				query.addColumnSelected("TproductStandardElec.id");
				query.addColumnSelected("TproductStandardElec.functype");
				query.addColumnSelected("TproductStandardElec.transtype");
				query.addColumnSelected("TproductStandardElec.language");
    		}
    		if("Down".equals(audittype)){
    			query = QueryFactory.newQuery("tnvcompanydowninfo",crit, false);
    			// Joins the download record to TproductStandardElec by elecid, then to
    			// ProductStandard by a001, so the standard's a001 and a100 appear beside the file
    			// name, price and download date.
    			query.addInnerJoin("tnvcompanydowninfo.elecid","TproductStandardElec.id");
    			query.addInnerJoin("ProductStandard.a001","TproductStandardElec.a001");
    			query.getCriteria().addEqualTo("tnvcompanydowninfo.id",auditId);
    			query.addColumnSelected("ProductStandard.a001");
    			query.addColumnSelected("ProductStandard.a100");
    			query.addColumnSelected("tnvcompanydowninfo.filename");
    			query.addColumnSelected("tnvcompanydowninfo.price");
				query.addColumnSelected("tnvcompanydowninfo.downdate");
				query.addColumnSelected("TproductStandardElec.id");
				query.addColumnSelected("TproductStandardElec.functype");
				query.addColumnSelected("TproductStandardElec.transtype");
				query.addColumnSelected("TproductStandardElec.language");
    		}
  
    		if("CHARGE".equals(audittype)){
    			query = QueryFactory.newQuery("NvAccountCharge",crit, false);
    			// Needs no join: selects only the date and amount of the charge whose chargeId
    			// equals auditId.
    			query.getCriteria().addEqualTo("NvAccountCharge.chargeId",auditId);
    			query.addColumnSelected("NvAccountCharge.chargeDate");
				query.addColumnSelected("NvAccountCharge.chargeAmount");
    		}
    		rs = queryBroker.query(query);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// On failure this returns null.
		return rs;
    }
}
