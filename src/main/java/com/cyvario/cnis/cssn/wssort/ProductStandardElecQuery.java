/*
 * Loads the electronic files of a standard identified by a001, either as a raw ResultSet through
 * the QueryBroker or as StandardElecInfo objects through native SQL on the Hibernate session from
 * BaseHibernateDAO. The second form also marks whether a given login name has an order for each
 * file.
 */
package com.cyvario.cnis.cssn.wssort;

import com.cyvario.cnis.cssn.agent.order.service.BaseHibernateDAO;
import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

public class ProductStandardElecQuery extends BaseHibernateDAO {

	public ProductStandardElecQuery() {
		
		queryBroker = QBFactory.newInstance().createQueryBroker();
		
	}

	private QueryBroker queryBroker = null;

	/**
	 * Holds the last queryByA001 result; each call overwrites it.
	 */
	protected ResultSet rs = null;

	

	/**
	 * Joins the elec rows to ProductStandard on a001 and returns only the listed columns. On error
	 * it returns null.
	 */
	public ResultSet queryByA001(String a001){

		try {

			Criteria crit = new Criteria();

			Query query = QueryFactory.newQuery("TproductStandardElec", crit, false);

			// The inner join drops elec rows that have no ProductStandard row with the same a001.
			query.addInnerJoin("TproductStandardElec.a001", "ProductStandard.a001");
			
			query.getCriteria().addEqualTo("TproductStandardElec.a001",a001);
		  
		  // The result holds just these fifteen columns, five from ProductStandard and ten from
		  // the elec table.
		  query.addColumnSelected("ProductStandard.a001");
		  
		  query.addColumnSelected("ProductStandard.a100");
		  
		  query.addColumnSelected("ProductStandard.a104");
		  
		  query.addColumnSelected("ProductStandard.a298");
		  
		  query.addColumnSelected("ProductStandard.a302");
		  
		  query.addColumnSelected("TproductStandardElec.id");
		  
		  query.addColumnSelected("TproductStandardElec.elecentitytype");

		  query.addColumnSelected("TproductStandardElec.filename");
		  
		  query.addColumnSelected("TproductStandardElec.filesize");
		 
		  query.addColumnSelected("TproductStandardElec.functype");
		  
		  query.addColumnSelected("TproductStandardElec.language");
		  
		  query.addColumnSelected("TproductStandardElec.pageformat");
		  
		  query.addColumnSelected("TproductStandardElec.pagenumber");
		  
		  query.addColumnSelected("TproductStandardElec.price");
		  
		  query.addColumnSelected("TproductStandardElec.transtype");
		  
	      rs = queryBroker.query(query);
    			
		} catch (Exception e) {

			rs = null;

			e.printStackTrace();

		}

		return rs;

	}
	
	/**
	 * Returns a raw List of StandardElecInfo; on an exception it returns the items built so far,
	 * which may be none.
	 */
	public List getOrderByA001(String a001,String loginname){
		
		List list = new ArrayList();
		 List<StandardElecInfo> getlist=new ArrayList<StandardElecInfo>();
		try {
			// The left join keeps every elec row for a001, with login_name and entity_id filled
			// only where v_elec_to_order has a row for this login; a file ordered twice by the
			// same user appears twice.
			String StrSql=
		 "  select    elecs.id,elecs.a001,elecs.a100,elecs.a104 "+
	",elecs.a298,elecs.a302,elecs.functype,elecs.transtype,elecs.language,elecs.pageformat,"+
		"elecs.pagenumber,elecs.elecentity_type,elecs.filename,elecs.filesize,elecs.price,orderss.login_name,orderss.entity_id  "+    
	      " from v_product_standard_elec elecs left join (select orders.entity_id, orders.login_name from   v_elec_to_order orders  where "+
	         " orders.login_name=:loginname)  orderss  on elecs.id=orderss.entity_id  where elecs.a001=:a001" ;
		      // The named parameters :loginname and :a001 are bound below instead of being joined
		      // into the SQL text.
		      org.hibernate.Query hql = getSession().createSQLQuery(StrSql);
		      hql.setString("loginname", loginname);
		      hql.setString("a001", a001);
		      list = hql.list();
		      // Each row is an Object[] of 17 columns in SELECT order: 0 to 14 map onto the info
		      // fields, 15 is login_name and 16 is entity_id.
		      for(int i=0;i<list.size();i++){
		    	  Object[] obj=(Object[]) list.get(i);
		    	  
		    	  StandardElecInfo info=new StandardElecInfo();
		    	  
		 		// String.valueOf turns a SQL NULL into the text "null" rather than a null field.
		 		info.setElecId(String.valueOf(obj[0]));
		 		
				info.setA001(String.valueOf(obj[1]));
				
				info.setA100(String.valueOf(obj[2]));
				
				info.setA104(String.valueOf(obj[3]));
				
				info.setA298(String.valueOf(obj[4]));
				
				info.setA302(String.valueOf(obj[5]));
				
				info.setFuncType(String.valueOf(obj[6]));
				
				info.setTransType(String.valueOf(obj[7]));
				
				info.setLanguage(String.valueOf(obj[8]));
				
				info.setPageFormat(String.valueOf(obj[9]));
				
				info.setPageNum(String.valueOf(obj[10]));
				
				info.setElecType(String.valueOf(obj[11]));
				
				info.setFileName(String.valueOf(obj[12]));
				
				info.setFileSize(String.valueOf(obj[13]));
				
				
				info.setPrice(String.valueOf(obj[14]));
			
				System.out.println(obj[15]);
				// A row with no matching order has a null login_name, giving isBuy FALSE; a
				// matching login gives TRUE; any other non-empty value leaves isBuy unset.
				if(obj[15]==null||"".equals(obj[15].toString())){
				
					info.setIsBuy("FALSE");
				}
				else if(obj[15]!=null&&loginname.equals(obj[15].toString())){
					
					info.setIsBuy("TRUE");
				}
				
		    	 getlist.add(info);  
		    	  
		    	  
		    	  System.out.println(obj[0]);
		    	  System.out.println(obj[1]);
		    	  System.out.println(obj[2]);
		    	  System.out.println(obj[3]);
		    	  System.out.println(obj[4]);
		    	  System.out.println(obj[5]);
		    	  System.out.println(obj[6]);
		    	  System.out.println(obj[7]);
		    	  System.out.println(obj[8]);
		    	  System.out.println(obj[9]);
		    	  System.out.println(obj[10]);
		    	  System.out.println(obj[11]);
		    	  System.out.println(obj[12]);
		    	  System.out.println(obj[13]);
		    	  System.out.println(obj[14]);
		    	  System.out.println(obj[15]);
		    	  System.out.println(obj[16]);
		    	  System.out.println("============================");
		      }
		    	 System.out.println(list.size());
			return getlist;
		} catch (Exception e) {
			e.printStackTrace();

		}
		
		return getlist;
		
	}
	
	
	
}
