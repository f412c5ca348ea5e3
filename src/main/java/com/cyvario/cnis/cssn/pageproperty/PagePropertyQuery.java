/*
 * Builds queries on the Page_Property table through the xbean query framework and returns the
 * QueryBroker's ResultSet directly. Every finder selects the name and value columns in that order.
 * The two findAll variants also order by name and apply paging only when both the index and the
 * size are positive. Name and value filters are skipped for null, empty or the literal text
 * "null", and any failure is wrapped in an XException.
 */
package com.cyvario.cnis.cssn.pageproperty;

import com.cyvario.xbean.XException;
import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.ResultSet;

/**
 * <p>Description: PagePropertyQuery 类</p>
 * 页面参数查询
 */
public class PagePropertyQuery {

     /**
      * Created once in the constructor and reused by all three finders.
      */
     private QueryBroker queryBroker;
          protected ResultSet rs = null;

     public PagePropertyQuery() {
      queryBroker = QBFactory.newInstance().createQueryBroker();
    }

     /**
      * 返回排序后的页面参数列表
      * @throws XException
      */
    public ResultSet findAll(int iPageIndex,int iPageSize) throws XException {
    try {
		Criteria crit = new Criteria();

		Query query = QueryFactory.newQuery("Page_Property", crit,false);
		// order by name
		query.getCriteria().addOrderBy("Page_Property.name",false);

		// select name,value
		query.addColumnSelected("Page_Property.name");
		query.addColumnSelected("Page_Property.value");


		// Paging is all or nothing: with iPageIndex 2 and iPageSize 0 neither setting is applied
		// and every row is returned.
		if(iPageIndex>0 && iPageSize>0){
			// startAtIndex
			query.setStartAtIndex(iPageIndex);

			// fullSize
			query.fullSize(iPageSize);
		 }

		 rs = queryBroker.query(query);
     }
     catch (Exception e) {
         throw new XException("PagePropertyQuery", "findAll()", "sql = ", e);

     }
	 return rs;
    }

    /**
     * 返回符合条件的配置参数
     * @throws XException
     */
    public ResultSet findAll(int iPageIndex,int iPageSize,String sname,String svalue) throws XException {
    try {
		Criteria crit = new Criteria();

		Query query = QueryFactory.newQuery("Page_Property", crit,false);
		//add equality Criteria
		if((sname != null) && !sname.equals("") && !sname.equals("null")){
			query.getCriteria().addEqualTo("Page_Property.name",sname);
		}
		if((svalue != null) && !svalue.equals("") && !svalue.equals("null")){
			query.getCriteria().addEqualTo("Page_Property.value",svalue);
		}

		// order by name
		query.getCriteria().addOrderBy("Page_Property.name",false);

		// select name,value
		query.addColumnSelected("Page_Property.name");
		query.addColumnSelected("Page_Property.value");


		if(iPageIndex>0 && iPageSize>0){
			// startAtIndex
			query.setStartAtIndex(iPageIndex);

			// fullSize
			query.fullSize(iPageSize);
		 }

		 rs = queryBroker.query(query);
     }
     catch (Exception e) {
         throw new XException("PagePropertyQuery", "findAll()", "sql = ", e);

     }
	 return rs;
}


	/**
	 * 返回指定名称的配置参数
	 * @param sname 配置参数名称
	 * @return 配置参数名称对象
	 * @throws XException 抛出异常信息
	 */
	public ResultSet findProByName(String sname) throws XException {
	try {
	   Criteria crit = new Criteria();

	   Query query = QueryFactory.newQuery( "Page_Property", crit,false);

		 //add sname Criteria
			 if((sname != null) && !sname.equals("") && !sname.equals("null")){
				  query.getCriteria().addEqualTo("Page_Property.name",sname);
			 }

			 // select name,value
			 query.addColumnSelected("Page_Property.name");
			 query.addColumnSelected("Page_Property.value");

			 rs = queryBroker.query(query);
	  }
	   catch (Exception e) {
			  throw new XException("PagePropertyQuery", "findAll()", "sql = ", e);

	   }
	   return rs;
	  }

}
