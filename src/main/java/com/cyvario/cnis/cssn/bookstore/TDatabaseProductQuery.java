/*
 * Builds and runs read queries on the DatabaseProduct entity through a QueryBroker that QBFactory
 * creates in the constructor. Both public methods select the same seven columns ordered by id and
 * apply the given page start index and size; the id lookup also adds an equality criterion on id.
 * Any failure is wrapped in an XException, and the ResultSet is both returned and kept in the rs
 * field.
 */
package com.cyvario.cnis.cssn.bookstore;

import com.cyvario.xbean.XException;
import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.metadata.JdbcConnectionDescriptor;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.ResultSet;

public class TDatabaseProductQuery{

	private QueryBroker queryBroker = null;
	protected ResultSet rs = null;

	public TDatabaseProductQuery() {
    	// Get queryBroker instance
        queryBroker = QBFactory.newInstance().createQueryBroker();

	}

	// 所有数据库产品列表
    public ResultSet getAllTDatabaseProduct(int iPageIndex,int iPageSize) throws XException {
    	try{
    		Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("DatabaseProduct",crit, false);
    		query.getCriteria().addOrderBy("DatabaseProduct.id", false);
    		query.addColumnSelected("DatabaseProduct.id");
    		query.addColumnSelected("DatabaseProduct.name");
    		query.addColumnSelected("DatabaseProduct.shortName");
    		query.addColumnSelected("DatabaseProduct.priceAll");
    		query.addColumnSelected("DatabaseProduct.priceUpdate");
    		query.addColumnSelected("DatabaseProduct.format");
    		query.addColumnSelected("DatabaseProduct.descript");
            //快速分页显示
            query.setStartAtIndex(iPageIndex);
            query.fullSize(iPageSize);
    		rs = queryBroker.query(query);
    	}catch(Exception e){
    	    throw new XException("TDbProductForeshowQuery","getAllTDbProductForeshow()","sql = ",e);
        }
        return rs;
    }

    // 点击ID查询数据库产品
    public ResultSet getAllTDatabaseProductById(Long id,int iPageIndex,int iPageSize) throws XException {
    	try{
    		Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("DatabaseProduct",crit, false);
            //添加ID查询条件
    		query.getCriteria().addEqualTo("DatabaseProduct.id", id);

    		    		query.getCriteria().addOrderBy("DatabaseProduct.id", false);
    		    		query.addColumnSelected("DatabaseProduct.id");
    		    		query.addColumnSelected("DatabaseProduct.name");
    		    		query.addColumnSelected("DatabaseProduct.shortName");
    		    		query.addColumnSelected("DatabaseProduct.priceAll");
    		    		query.addColumnSelected("DatabaseProduct.priceUpdate");
    		    		query.addColumnSelected("DatabaseProduct.format");
    		    		query.addColumnSelected("DatabaseProduct.descript");
    		            //快速分页显示
    		            query.setStartAtIndex(iPageIndex);
    		            query.fullSize(iPageSize);
    		    		rs = queryBroker.query(query);
    		    	}catch(Exception e){
    		    	    throw new XException("TDbProductForeshowQuery","getAllTDbProductForeshow()","sql = ",e);
    		        }
    		        return rs;

    }
/**
     * DESCRIPTION: 初始化
     */
    private void init() {
        try {
            JdbcConnectionDescriptor jdbc = JdbcConnectionDescriptor.getDefault();

            queryBroker = new QueryBroker(jdbc);
            queryBroker.loadClassDescription("C:\\cssn2\\project\\cnis\\cssn_v2\\jsp\\admin\\WEB-INF\\xsql\\query-bookstore.xml");

        } catch (Exception ex) {

        }


    }

    public static void main(String[] args) {
        new TDatabaseProductQuery();
        ResultSet rs = null;
        try {
            rs.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
