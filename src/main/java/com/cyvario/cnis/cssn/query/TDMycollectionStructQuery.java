/*
 * Runs query-broker lookups on the DTrsMycollectionStruct entity, which pairs a login name with a
 * structure code. The methods return a user's rows as wrappers, only the structure codes, the
 * joined Oracle structure names, or whether any row exists. Each broker query stores its result
 * set in the shared rs field, and its finally block closes the set and resets the field to null.
 * getOracleStructBook instead runs native SQL through Hibernate, and isChoose searches a code list
 * such as getStruct returns.
 */
package com.cyvario.cnis.cssn.query;

import com.cyvario.cnis.cssn.common.util.HibernateSessionFactory;
import com.cyvario.cnis.cssn.customersystem.restore.TDBooksMycollectionDAO;
import com.cyvario.cnis.cssn.search.webtier.CommonInfoWrap;
import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.hibernate.Session;
import org.hibernate.Transaction;

/**
 * 查询资源数据的方法
 */
public class TDMycollectionStructQuery {
	/**
	 * Created once in the constructor and reused by every broker query of this instance.
	 */
	private QueryBroker queryBroker = null;
	protected ResultSet rs =null;//查询结果集
	TDBooksMycollectionDAO td = new TDBooksMycollectionDAO();
	public TDMycollectionStructQuery() {
		queryBroker = QBFactory.newInstance().createQueryBroker();
	}
	
	//得到资源数据
	public Vector findAllByLoginname(String  loginname) throws Exception {
		Vector vector = null;
		try {
			Criteria crit = new Criteria();
				Query query = QueryFactory.newQuery("DTrsMycollectionStruct", crit, false);
				
				// The literal string "null" counts as a missing value. Without a real login name
				// no filter is added, and rows for all users are read.
				if (loginname != null && !loginname.equals("") && !loginname.equals("null"))
					query.getCriteria().addEqualTo("DTrsMycollectionStruct.loginname", loginname);
				query.addColumnSelected("DTrsMycollectionStruct.loginname");
				query.addColumnSelected("DTrsMycollectionStruct.trsstruct");

				query.getCriteria().addOrderBy("DTrsMycollectionStruct.rowid", true);

				rs = queryBroker.query(query); // 查询

			// When the broker gives no result set the method falls through and returns null.
			// Otherwise it returns a Vector, empty if nothing matched. The return inside try still
			// runs finally, which closes rs.
			if (rs != null) {
				vector = new Vector();
				CommonInfoWrap wrap = null;
				while (rs.next()) {
					wrap = new CommonInfoWrap();
					wrap.setStringAttr("loginname", rs.getString("LOGINNAME"));
					// The trsstruct attribute is read back under the database column name
					// TRS_STRUCT.
					wrap.setStringAttr("trsstruct", rs.getString("TRS_STRUCT"));
					vector.add(wrap);
				}
				return vector;
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			if (rs != null) {
				rs.close();
			}
			rs = null;
		}
		return vector;
	}
	
	/**
	 * Returns only the TRS_STRUCT codes for the user, ordered by rowid, or null when the broker
	 * gives no result set. isChoose can then test a code against this list.
	 */
	public ArrayList getStruct(String  loginname) throws Exception{
		ArrayList al =null;
		try {			
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("DTrsMycollectionStruct", crit, false);
			
			if (loginname != null && !loginname.equals("") && !loginname.equals("null"))
				query.getCriteria().addEqualTo("DTrsMycollectionStruct.loginname", loginname);
			
			
			query.getCriteria().addOrderBy("DTrsMycollectionStruct.rowid",true);
			query.addColumnSelected("DTrsMycollectionStruct.loginname");
			query.addColumnSelected("DTrsMycollectionStruct.trsstruct");
			
			rs = queryBroker.query(query); // 查询

			if (rs != null) {
				al = new ArrayList();
				while (rs.next()) {
					al.add(rs.getString("TRS_STRUCT"));
				}
				return al;
			}

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			if (rs != null) {
				rs.close();
			}
			rs = null;
		}

		return al;
	}
	
	/**
	 * Asks the Oracle data dictionary which of the three ENTITY_* columns exist in the
	 * V_NV_USER_MYCOLLECTION view of the current schema, and returns their names.
	 */
	public ArrayList getOracleStructBook(String loginname) throws Exception {

		Session session = HibernateSessionFactory.currentSession();
		ArrayList al =null;
		Transaction tx = null;

	try {
		String sql = "select column_name from user_tab_columns where table_name='V_NV_USER_MYCOLLECTION' and column_name in('ENTITY_NAME', 'ENTITY_PUBLIC','ENTITY_PUBLICDATE')";
										
	// Each row of this one-column native query is a single value, here a column name as a String.
	// Each name is also printed to standard output.
	List <String>list = session.createSQLQuery(sql).list();

	if(list!= null){
		al = new ArrayList();
		for(String str: list){
			System.out.println(str);
			al.add(str);
		}
		
		return al;
	}

	} catch (Exception e) {
		e.printStackTrace();
		throw e;
	} finally {
					// Closes the thread's Hibernate session whether the query succeeded or threw.
					HibernateSessionFactory.closeSession();
	
	   }
	
	return al;
	}
	
	/**
	 * Joins each structure code to DMycollectionStructInfo on trsStruct and returns the matched
	 * ORACLE_STRUCT values. Codes with no match are dropped by the inner join.
	 */
	public ArrayList getOracleStruct(String loginname) throws Exception{
		ArrayList al =null;
		try {			
			Criteria crit = new Criteria();
			// 关联查询
			Query query = QueryFactory.newQuery("DTrsMycollectionStruct", crit, false);
			query.addInnerJoin("DTrsMycollectionStruct.trsstruct", "DMycollectionStructInfo.trsStruct");

			if (loginname != null && !loginname.equals("") && !loginname.equals("null"))
				query.getCriteria().addEqualTo("DTrsMycollectionStruct.loginname", loginname);
			query.getCriteria().addOrderBy("DTrsMycollectionStruct.rowid",true);
			query.addColumnSelected("DTrsMycollectionStruct.loginname");
			query.addColumnSelected("DTrsMycollectionStruct.trsstruct");
			query.addColumnSelected("DMycollectionStructInfo.oracleStruct");
			
			rs = queryBroker.query(query); // 查询

			if (rs != null) {
				al = new ArrayList();
				while (rs.next()) {
					al.add(rs.getString("ORACLE_STRUCT"));
				}
				return al;
			}

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			if (rs != null) {
				rs.close();
			}
			rs = null;
		}
		
		return al;
		
	}

	/**
	 * Reports whether at least one structure row exists for the user, fetching only the first row.
	 * With no usable login name it is true if the table has any row at all.
	 */
	public boolean isHaveStruct(String loginname) throws Exception {
		boolean ishave = false;
		try {
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("DTrsMycollectionStruct", crit, false);
			
			if (loginname != null && !loginname.equals("") && !loginname.equals("null"))
				query.getCriteria().addEqualTo("DTrsMycollectionStruct.loginname", loginname);
			
			
			query.addColumnSelected("DTrsMycollectionStruct.loginname");
			query.addColumnSelected("DTrsMycollectionStruct.trsstruct");
			
			rs = queryBroker.query(query); // 查询

			if (rs != null) {
				if (rs.next()) {
					ishave = true;
				}
				return ishave;
			}

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			if (rs != null) {
				rs.close();
			}
			rs = null;
		}

		return ishave;
	}
	
	/**
	 * Linear search using trscode.equals, so al must be non-null and hold Strings. For example,
	 * "B" in ["A","B","C"] matches at index 1 and returns true. Any exception is printed and
	 * rethrown.
	 */
	public boolean isChoose(String trscode,ArrayList al) throws Exception
	{
		boolean ischoose = false;
		String wrap=null;
		try {
			for(int i=0;i<al.size();i++)
			{
				wrap = (String) al.get(i);
				if(trscode.equals(wrap)){
					ischoose = true; 
					break;
					}
			}

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return ischoose;
		
	}
}
