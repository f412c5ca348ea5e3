/*
 * Builds xbean Query objects on the WtoNew mapping and runs them through a QueryBroker that
 * QBFactory creates in the constructor. The list and search methods order by WtoNew.id and apply
 * paging only when both the page index and the page size are positive. The search adds a LIKE test
 * on title and equality tests on region and vocation. Any argument that is null, empty or the text
 * "null" is skipped. Failures are rethrown as WtoNewsException, and results are kept in the shared
 * rs field before being returned.
 */
package com.cyvario.cnis.cssn.wto;

import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.metadata.JdbcConnectionDescriptor;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.ResultSet;

public class WtoNewsQuery {

	private QueryBroker queryBroker=null;
	
	//used by getWtoNews(), getWtoNewsId() & findAll()
	protected ResultSet rs=null;



	
	  public WtoNewsQuery()
	   {
		 queryBroker = QBFactory.newInstance().createQueryBroker();
	   }
	 
	/**
	 * 用途：根据PAGEINDEX和PAGESIZE得到新闻列表，并放在ResultSet中
	 * 
	 * @param   iPageIndex  当前页数
	 * @param   iPageSize  页面显示数
	 * @return  ResultSet   结果集
	 */
	public ResultSet getWtoNews(int iPageIndex, int iPageSize)
	throws WtoNewsException {
		try {
			Criteria crit = new Criteria();
			Query query=null;
			query=QueryFactory.newQuery("WtoNew",crit, false);
			query.getCriteria().addOrderBy("WtoNew.id",false);
			// Both values must be positive. For example, (0,10) or (1,0) skips paging, and every
			// row comes back.
			if(iPageIndex>0&&iPageSize>0)
			{
				query.setStartAtIndex(iPageIndex);
				query.fullSize(iPageSize);
			}
			rs=queryBroker.query(query);
			} 
			catch (Exception e) {
				throw new WtoNewsException("WtoNew", "getWtoNews",
						"sql = " , e);
			}
			return rs;
	

	}
	
	/**
	 * 用途：根据新闻ID编号，得到新闻的信息并放入ResultSet
	 * 
	 * @param   id 新闻编号
	 * @return  ResultSet   结果集
	 */
	
		public ResultSet getWtoNewsId(Long id) throws WtoNewsException{
			
		try {
			Criteria crit = new Criteria();
			Query query=null;
			query=QueryFactory.newQuery("WtoNew",crit, false);
			// The id is compared for equality, so at most the rows with that exact id match.
			query.getCriteria().addColumnEqualTo("WtoNew.id", id);
			rs=queryBroker.query(query);
			} 
		catch (Exception e)
		{
			 // Thrown with no category, code or cause, so callers see only the exception type.
			 throw new WtoNewsException();
		
		}
		return rs;
	
	}
	/**
	 * 用途：根据标题新闻来源和行业进行模糊查询
	 * 
	 * @param   iPageIndex  当前页数
	 * @param   iPageSize  页面显示条目数
	 * @param 	title	标题
	 * @param	region	新闻来源
	 * @param	vocation	行业
	 * @return  ResultSet   结果集
	 */
	public ResultSet findAll(int iPageIndex, int iPageSize, String title, String region, String vocation)
	throws WtoNewsException {
		try {
			
			Criteria crit = new Criteria();
			Query query=null;
			query=QueryFactory.newQuery("WtoNew",crit, false);
			// The text "null" is treated like a missing value, so it adds no filter.
			if((!(title==null))&&(!title.equals(""))&&(!title.equals("null")))
			{
				// The % on both sides matches the title anywhere. For example, "abc" becomes
				// "%abc%".
				query.getCriteria().addLike("WtoNew.title", "%"+title+"%");
				
			}
			if((!(region==null))&&(!region.equals(""))&&(!region.equals("null")))
			{
				query.getCriteria().addEqualTo("WtoNew.region", region);
				
			}
			if((!(vocation==null))&&(!vocation.equals(""))&&(!vocation.equals("null")))
			{
				query.getCriteria().addEqualTo("WtoNew.vocation", vocation);
				
			}
			// The ordering is added after the filters, so a search and the plain list sort the
			// same way.
			query.getCriteria().addOrderBy("WtoNew.id",false);
			if(iPageIndex>0&&iPageSize>0)
			{
				query.setStartAtIndex(iPageIndex);
				query.fullSize(iPageSize);
			}
			rs=queryBroker.query(query);

			} 
			catch (Exception e) {
				throw new WtoNewsException("WtoNew", "getWtoNews",
						"sql = " , e);
			}
			return rs;
	}
	/**
	 * 用途：QUERYBROKER的初始化
	 */
	private void init() {
		try {
			JdbcConnectionDescriptor jdbc = JdbcConnectionDescriptor.getDefault();
			queryBroker=new QueryBroker(jdbc);
			queryBroker.loadClassDescription("E:\\project\\cssn2\\jsp\\admin\\WEB-INF\\xsql\\Admin_Wto.xml");

		} catch (Exception e) {
		}
	}
	/**
	 * Runs a sample search for page 1 with 10 rows, an empty title, a region value and no
	 * vocation, then walks the rows without reading them.
	 */
	public static void main(String[] args) {
		
		WtoNewsQuery wtoNewsQuery=new WtoNewsQuery();	
		Long i=new Long("1");
		try
		{
			ResultSet rs=wtoNewsQuery.findAll(1,10,"","华北",null);
			while(rs.next())
			{
			}
		}
		catch(Exception e)
		{
			System.out.print(e.toString());
		}
	}







	
}
