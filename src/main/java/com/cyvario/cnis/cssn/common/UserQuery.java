/*
 * Builds read queries against the User entity through a QueryBroker obtained from QBFactory in the
 * constructor, and returns the broker's ResultSet. Every finder selects the same five columns in a
 * fixed order (id, userid, password, name, description), and UserHelp.authenticate relies on that
 * order when it reads by position. Optional filters are added only for non-empty arguments, and
 * paging only when both page index and size are positive. Any failure is rethrown as XException
 * with the cause attached. The last result is also kept in the rs field.
 */
package com.cyvario.cnis.cssn.common;

import com.cyvario.xbean.XException;
import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.metadata.JdbcConnectionDescriptor;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.ResultSet;

public class UserQuery {

    private static boolean hasInit = false;
    private QueryBroker queryBroker = null;
    protected ResultSet rs = null;

    public UserQuery() {
		    queryBroker= QBFactory.newInstance().createQueryBroker();
    }

    public ResultSet getAllUser(int iPageIndex, int iPageSize) throws XException{
        try{
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("User", crit,false);
            // Orders by id with the flag set to false, the opposite setting from the other
            // finders.
            query.getCriteria().addOrderBy("User.id", false);
            query.addColumnSelected("User.id");
            query.addColumnSelected("User.userid");
            query.addColumnSelected("User.password");
            query.addColumnSelected("User.name");
            query.addColumnSelected("User.description");
            // A page index or size of zero or below skips paging, so all rows come back.
            if(iPageIndex>0 && iPageSize >0)
            {
                query.setStartAtIndex(iPageIndex);
                query.fullSize(iPageSize);
            }
            rs = queryBroker.query(query);
        }
        catch (Exception ex){
	    	throw new XException("UserQuery","getAllUser","sql = " ,ex);
        }
        return rs;
    }

    public ResultSet getUserLikeUserid(String userid, int iPageIndex, int iPageSize) throws XException{
		try{
		    Criteria crit = new Criteria();
		    Query query = QueryFactory.newQuery("User", crit,false);

		    if(( userid!=null) && (!userid.equals("")))
		    {
			// Wrapping the trimmed value in % makes this a contains-match; for "adm" the pattern
			// is "%adm%".
			query.getCriteria().addLike("User.userid","%"+userid.trim()+"%");
		    }
		    query.getCriteria().addOrderBy("User.id", true);
		    query.addColumnSelected("User.id");
		    query.addColumnSelected("User.userid");
		    query.addColumnSelected("User.password");
		    query.addColumnSelected("User.name");
		    query.addColumnSelected("User.description");
		    if(iPageIndex>0 && iPageSize >0)
		    {
			query.setStartAtIndex(iPageIndex);
			query.fullSize(iPageSize);
		    }
		    rs = queryBroker.query(query);
		}
		catch (Exception ex){
			throw new XException("UserQuery", "findUserByName","sql = " ,ex);
		}
		return rs;
    }

	public ResultSet getUserByUserid(String userid) throws XException{
		try
		{
		    Criteria crit = new Criteria();
		    Query query = QueryFactory.newQuery("User", crit,false);
		    // A null or empty userid adds no filter, so the query returns every user rather than
		    // none.
		    if((userid!=null) &&(!userid.equals("")))
		    {
			query.getCriteria().addEqualTo("User.userid",userid.trim());
		    }
		    query.getCriteria().addOrderBy("User.id",true);
		    query.addColumnSelected("User.id");
		    query.addColumnSelected("User.userid");
		    query.addColumnSelected("User.password");
		    query.addColumnSelected("User.name");
		    query.addColumnSelected("User.description");
		    rs = queryBroker.query(query);
		} 
		catch (Exception ex){
			throw new XException("UserQuery", "findUserByName","sql = " ,ex);
		}
		return rs;
    }

    public ResultSet getUserDetailById(String id)throws XException
    {
        try{
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("User", crit,false);
            // The id is passed as given, untrimmed and without a null check.
            query.getCriteria().addEqualTo("User.id", id);
	    query.addColumnSelected("User.id");
    	        query.addColumnSelected("User.userid");
		query.addColumnSelected("User.password");
		query.addColumnSelected("User.name");
    	        query.addColumnSelected("User.description");
    	        rs = queryBroker.query(query);

        } catch (Exception ex) {
            throw new XException("UserQuery", "getUserDetailById","sql = ",ex);
        }
        return rs;
    }
    private void init(){
	try{
	    JdbcConnectionDescriptor jdbc = JdbcConnectionDescriptor.getDefault();
	    queryBroker = new QueryBroker(jdbc);
	queryBroker.loadClassDescription("D:\\cssn_v2\\jsp\\admin\\WEB-INF\\xsql\\query-admin.xml");
	}catch(Exception e){
	}

    }


/**
 * Runs getUserDetailById for one fixed id, prints the five columns of each row, then closes the
 * result.
 */
public static void main(String[] args) {
			    	UserQuery query = new UserQuery();
			    	ResultSet rs =null;
	try {
		Long longc = new Long(48);
		rs = query.getUserDetailById("307");
		
		while(rs.next()){
			    	System.out.println(rs.getObject(1));
			    	System.out.println(rs.getObject(2));
			    	System.out.println(rs.getObject(3));
			    	System.out.println(rs.getObject(4));
			    	System.out.println(rs.getObject(5));
			    	System.out.println();
			    	
			    }
			    rs.close();
			    	
	} catch (Exception e) {
			    	e.printStackTrace();
	}
}
   
}
