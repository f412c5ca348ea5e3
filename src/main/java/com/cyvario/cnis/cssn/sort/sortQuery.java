/*
 * Builds queries against entities mapped in the query broker and runs them. getSrotList reads a
 * configuration row by login code for the access type it is given, and the three find methods read
 * records by an id value. Every method stores its result in the shared rs field and returns that
 * same object. getSrotList prints errors and yields null, while the find methods print and rethrow
 * so the caller handles the failure.
 */
package com.cyvario.cnis.cssn.sort;

import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.ResultSet;

public class sortQuery {

    /**
     * Created once in the constructor from a new QBFactory instance and reused by every query this
     * object runs.
     */
    private QueryBroker queryBroker = null;

    /**
     * Overwritten by each method before it returns, so it holds only the most recent result.
     */
    protected ResultSet rs = null;

    public sortQuery()
    {
        queryBroker = QBFactory.newInstance().createQueryBroker();
    }
    
    public ResultSet getSrotList(String loginname,String accesstype){
    	Criteria crit = new Criteria();
        Query query = null;
		try {
			// Each access type picks its own entity and one type-specific column (a826, a825 or
			// a102) beside id, code and type. Because accesstype can equal only one of the
			// strings, at most one block builds the query. Example: accesstype "CCS" with
			// loginname "x" selects id, code, a825 and type from the ccsconf row whose code is
			// "x".
			if("ICS".equals(accesstype)){
		        query = QueryFactory.newQuery("icscof",crit, false);
		        query.getCriteria().addEqualTo("icscof.code",loginname);
		        query.addColumnSelected("icscof.id");
		        query.addColumnSelected("icscof.code");
		        query.addColumnSelected("icscof.a826");
		        query.addColumnSelected("icscof.type");
			}
			if("CCS".equals(accesstype)){
				query = QueryFactory.newQuery("ccsconf",crit, false);
		        query.getCriteria().addEqualTo("ccsconf.code",loginname);
		        query.addColumnSelected("ccsconf.id");
		        query.addColumnSelected("ccsconf.code");
		        query.addColumnSelected("ccsconf.a825");
		        query.addColumnSelected("ccsconf.type");
			}
			if("A102".equals(accesstype)){
				query = QueryFactory.newQuery("a102conf",crit, false);
		        query.getCriteria().addEqualTo("a102conf.code",loginname);
		        query.addColumnSelected("a102conf.id");
		        query.addColumnSelected("a102conf.code");
		        query.addColumnSelected("a102conf.a102");
		        query.addColumnSelected("a102conf.type");
			}
			
			 // The result goes into the shared rs field. After a failure the field is reset,
			 // so this method returns null.
			 rs = queryBroker.query(query);
		} catch (Exception e) {
			e.printStackTrace();
			rs = null;
		}
		return rs;
    }
    /*
     * 查询已登录类型为B的用户的相关信息
     */
    public ResultSet findBIssuerById(String id) throws Exception {
        try
        {
            Criteria crit = new Criteria();
            // Reads id, description, domain, sub_type and orgcode from the BIssuer record whose id
            // equals the argument.
            Query query = QueryFactory.newQuery("BIssuer",crit, false);
            query.getCriteria().addEqualTo("BIssuer.id",id);
            query.addColumnSelected("BIssuer.id");
            query.addColumnSelected("BIssuer.description");
            query.addColumnSelected("BIssuer.domain");
            query.addColumnSelected("BIssuer.sub_type");
            query.addColumnSelected("BIssuer.orgcode");
            query.addColumnSelected("BIssuer.orgcode");
            rs = queryBroker.query(query);
        }catch(Exception e)
        {
        	e.printStackTrace();
            // Rethrown after printing; sortHelp catches it and returns null instead.
            throw e;
        }
        return rs;
    }
    /*
     * 查询已登录类型为C的用户的相关信息
     */
    public ResultSet findCCSById(String id) throws Exception {
        try
        {
            Criteria crit = new Criteria();
            // No column is selected explicitly here, and the match is on Bccs.cn rather than on an
            // id field.
            Query query = QueryFactory.newQuery("Bccs",crit, false);
            query.getCriteria().addEqualTo("Bccs.cn",id);
            rs = queryBroker.query(query);
        }catch(Exception e)
        {
        	e.printStackTrace();
            throw e;
        }
        return rs;
    }
    /*
     * 查询已登录类型为I的用户的相关信息
     */
    public ResultSet findICSrById(String id) throws Exception {
        try
        {
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("Bics",crit, false);
            // Same pattern as findCCSById, but on the Bics entity and matched by its id field.
            query.getCriteria().addEqualTo("Bics.id",id);
            rs = queryBroker.query(query);
        }catch(Exception e)
        {
        	e.printStackTrace();
            throw e;
        }
        return rs;
    }


}
