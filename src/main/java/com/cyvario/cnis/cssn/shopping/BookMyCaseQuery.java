/*
 * Builds queries against the BookMyCase mapping through the xbean query broker and returns the
 * broker's result set. Each finder adds equality criteria only for arguments that are present and
 * selects a fixed column list. Any failure is wrapped in DbLsItemException.
 */
package com.cyvario.cnis.cssn.shopping;

import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.metadata.JdbcConnectionDescriptor;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.ResultSet;

public class BookMyCaseQuery {
	private QueryBroker queryBroker = null;

	protected ResultSet rs = null;
	
	public BookMyCaseQuery(){
		queryBroker = QBFactory.newInstance().createQueryBroker();
	}
	
	public ResultSet findByUserIdAndBookId(String userid,String bookid) throws DbLsItemException{
		
		try {
				Criteria crit =new Criteria();
				Query query=QueryFactory.newQuery("BookMyCase",crit,false);
				// A null, empty or literal "null" value adds no criterion, so with neither
				// argument given every BookMyCase row is returned.
				if(userid!=null&&!userid.equals("null")&&!userid.equals(""))
				{
					query.getCriteria().addEqualTo("BookMyCase.userid",userid);
				}
				if(bookid!=null&&!bookid.equals("null")&&!bookid.equals(""))
				{
					query.getCriteria().addEqualTo("BookMyCase.bookid",bookid);
				}
				// Only these four columns are selected; the action's ownership check reads ID from
				// them.
				query.addColumnSelected("BookMyCase.id");
				query.addColumnSelected("BookMyCase.userid");
				query.addColumnSelected("BookMyCase.bookid");
				query.addColumnSelected("BookMyCase.casedate");
				
				rs = queryBroker.query(query);
				
		   	} catch (Exception e) {
		   		e.printStackTrace();
			    throw new DbLsItemException(this.getClass().getName(),"findByUserIdAndBookId","sql = ",e);
		    }
			return rs;
	}
	
	/**
	 * Returns a user's entries joined to their product, discount and publisher rows. The joins are
	 * inner, so an entry missing any of those rows is left out, and a blank user id returns every
	 * user's entries.
	 */
	public ResultSet findAllByUserid(String userid) throws DbLsItemException{
		
		try {
				Criteria crit =new Criteria();
				Query query=QueryFactory.newQuery("BookMyCase",crit,false);
				// The first two joins both start from bookid, matching it to the product and the
				// discount hId.
				query.addInnerJoin("BookMyCase.bookid","DbProduct.hId");
				query.addInnerJoin("BookMyCase.bookid","DbProductDiscount.hId");
				query.addInnerJoin("DbProduct.pubId","DbPublish.pubId");
				
				if(userid!=null&&!userid.equals("null")&&!userid.equals(""))
				{
					query.getCriteria().addEqualTo("BookMyCase.userid",userid);
				}
				query.addColumnSelected("BookMyCase.id");
				query.addColumnSelected("BookMyCase.userid");
				query.addColumnSelected("BookMyCase.bookid");
				query.addColumnSelected("BookMyCase.casedate");
				
				// One discount column, then publisher names and product details for display.
				query.addColumnSelected("DbProductDiscount.hOutputDiscountNetwork");

				query.addColumnSelected("DbPublish.pubName");
				query.addColumnSelected("DbPublish.pubFullname");
				query.addColumnSelected("DbProduct.hName");
				query.addColumnSelected("DbProduct.pubId");
				query.addColumnSelected("DbProduct.hPublishDate");
				query.addColumnSelected("DbProduct.hOutputPrice");
				query.addColumnSelected("DbProduct.imageFile");
				
				rs = queryBroker.query(query);
				
		   	} catch (Exception e) {
		   		e.printStackTrace();
			    throw new DbLsItemException(this.getClass().getName(),"findByUserIdAndBookId","sql = ",e);
		    }
			return rs;
	}
	
	private void init(){
		try {
			JdbcConnectionDescriptor jdbc = JdbcConnectionDescriptor.getDefault();
			queryBroker = new QueryBroker(jdbc);
			String xmlFileLocation = "C:/cssn2/project/cnis/cssn_v2/jsp/web/WEB-INF/xsql/web-shopping.xml";
			queryBroker.loadClassDescription(xmlFileLocation);
		}
		
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Prints a few columns of one user's joined entries, reading them by database column names
	 * such as H_NAME.
	 */
	public static void main(String[] args) {
		BookMyCaseQuery bookMyCaseQuery =  new BookMyCaseQuery();
		try {
			ResultSet rs = bookMyCaseQuery.findAllByUserid("aaaaa");
			while(rs.next()){
				
				System.out.println("id = "+rs.getObject("id"));
				System.out.println("bookid = "+rs.getObject("Bookid"));
				System.out.println("userid = "+rs.getObject("userid"));
				System.out.println("name = "+rs.getObject("H_NAME"));
				System.out.println("pub = "+rs.getObject("PUB_NAME"));
				System.out.println("discount = "+rs.getObject("H_OUTPUT_DISCOUNT_NETWORK"));
			}
			
			if(rs != null)
			rs.close();
			rs = null;
		}
		catch (Exception e) {
		 System.out.print(e.toString());
		}


	}
	
}
