/*
 * Reads product rows from T_DB_PRODUCT through the query library, mapped under the class
 * description DbProduct. Each query method builds a new Criteria-based Query, adds an optional
 * filter, selects the same columns and applies the caller's paging values. It then runs the query
 * on the shared queryBroker and both stores and returns the ResultSet. The broker is created once
 * in the constructor and reused by every query and by getContent, which reads one blob column
 * directly by table and column name. The field rs is overwritten by each successful query, so it
 * refers to the latest result.
 */
package com.cyvario.cnis.cssn.bookstore;

import com.cyvario.cnis.cssn.util.CssnUtil;
import com.cyvario.xbean.XException;
import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.metadata.JdbcConnectionDescriptor;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.ResultSet;

/**
 * 数据表T_DB_PRODUCT查询服务类
 */

public class TDbProductQuery  {

    //查询对象
    private  QueryBroker queryBroker = null;
    /**
     * Holds the ResultSet from the most recent successful query of this instance; a call that
     * throws leaves the previous value in place, and this same object is what each query method
     * returns.
     */
    protected ResultSet rs = null;
    
    /**
     * Creates the broker through the factory so an instance can run queries straight after
     * construction; every query method and getContent depend on this field being set.
     */
    public TDbProductQuery() {
        //初始化
        queryBroker = QBFactory.newInstance().createQueryBroker();
    }

    /**
     * 分页查询全部表T_DB_PRODUCT记录
     *
     * @return java.sql.ResultSet
     */
    
    public ResultSet getAllTDbProduct(int iPageIndex,int iPageSize) throws XException {

        Query query1;

        try {
            //定义查询对象模板
        	Criteria crit = new Criteria();
            // Starts from an empty Criteria, so without further conditions the query covers every
            // DbProduct row; the order-by and column calls below all work on this query's own
            // criteria.
            query1 = QueryFactory.newQuery("DbProduct",crit,false);

            //排序
            query1.getCriteria().addOrderBy("DbProduct.hId",false);

            //字段
            query1.addColumnSelected("DbProduct.id"    )  ; 
            // The selected list begins with id above and ends with pagecount, 37 columns in all;
            // the other two query methods select the same columns in the same order, so a caller
            // can read rows from any of them the same way.
            query1.addColumnSelected("DbProduct.hId"    )  ; 
            query1.addColumnSelected("DbProduct.hType"    )  ; 
            query1.addColumnSelected("DbProduct.hLevel3"    )  ; 
            query1.addColumnSelected("DbProduct.hLevel2"    )  ; 
            query1.addColumnSelected("DbProduct.hLevel1"    )  ; 
            query1.addColumnSelected("DbProduct.hName"    )  ; 
            query1.addColumnSelected("DbProduct.hUnit"    )  ; 
            query1.addColumnSelected("DbProduct.hMem"    )  ; 
            query1.addColumnSelected("DbProduct.hExist"    )  ; 
            query1.addColumnSelected("DbProduct.hIsbn"    )  ; 
            query1.addColumnSelected("DbProduct.hOutputPrice"    )  ; 
            query1.addColumnSelected("DbProduct.pubId"    )  ; 
            query1.addColumnSelected("DbProduct.hWriter"    )  ; 
            query1.addColumnSelected("DbProduct.hTranslator"    )  ; 
            query1.addColumnSelected("DbProduct.kbName"    )  ; 
            query1.addColumnSelected("DbProduct.hBanci"    )  ; 
            query1.addColumnSelected("DbProduct.hPublishDate"    )  ; 
            query1.addColumnSelected("DbProduct.hPageNumber"    )  ; 
            query1.addColumnSelected("DbProduct.hWordNumber"    )  ; 
            query1.addColumnSelected("DbProduct.hSerialBook"    )  ; 
            query1.addColumnSelected("DbProduct.isbnName"    )  ; 
            query1.addColumnSelected("DbProduct.yzId"    )  ; 
            query1.addColumnSelected("DbProduct.hMediaName"    )  ; 
            query1.addColumnSelected("DbProduct.hReader"    )  ; 
            query1.addColumnSelected("DbProduct.flagSalesClass"    )  ; 
            query1.addColumnSelected("DbProduct.riseFlag"    )  ; 
            query1.addColumnSelected("DbProduct.copyrightId"    )  ; 
            query1.addColumnSelected("DbProduct.insideId"    )  ; 
            query1.addColumnSelected("DbProduct.salesType"    )  ; 
            query1.addColumnSelected("DbProduct.imageFile"    )  ; 
            query1.addColumnSelected("DbProduct.oldName"    )  ; 
            query1.addColumnSelected("DbProduct.oldPublisher"    )  ; 
            query1.addColumnSelected("DbProduct.bookReview"    )  ; 
            query1.addColumnSelected("DbProduct.catalogFile"    )  ; 
            query1.addColumnSelected("DbProduct.foreword"    )  ; 
            query1.addColumnSelected("DbProduct.pagecount"    )  ; 

            // Paging values pass through unchanged: iPageIndex goes to setStartAtIndex and
            // iPageSize to fullSize, and nothing here checks for zero or negative values, so any
            // range rule rests with the query library.
            query1.setStartAtIndex(iPageIndex);
            query1.fullSize(iPageSize);

            //执行查询
            rs = queryBroker.query(query1);

        } catch(Exception e) {
            // Any exception from building or running the query, runtime ones included, is wrapped
            // in XException with the class name, a method label and the cause, so callers only
            // need to handle XException.
            throw new XException("TDbProductQuery", "getAllTDbProduct()", "sql = ", e);
        }

        // Returns the reference just stored in rs; the caller receives the open ResultSet, and
        // nothing in this class closes it.
        return rs;

    }
    
   
    /**
     * 按书名模糊分页查询表T_DB_PRODUCT记录
     *
     * @return java.sql.ResultSet
     */
    
    public ResultSet getAllTDbProductbyBookName(String bookname,int iPageIndex,int iPageSize) throws XException {

        Query query1;

        try {
            //定义查询对象模板
        	Criteria crit = new Criteria();
            query1 = QueryFactory.newQuery("DbProduct",crit,false);
            
            // A null or empty bookname adds no condition, so the method then returns the same
            // paged rows as getAllTDbProduct.
            if(bookname != null && bookname.length() > 0){
            	// Wraps the term in % on both sides so hName matches when it contains the term
            	// anywhere; for example "java" becomes "%java%". Any % or _ inside bookname is
            	// passed on as-is and acts as a LIKE wildcard.
            	query1.getCriteria().addLike("DbProduct.hName", "%"+bookname+"%");
            }

            //排序
            query1.getCriteria().addOrderBy("DbProduct.hId",false);

            //字段
            query1.addColumnSelected("DbProduct.id"    )  ; 
            query1.addColumnSelected("DbProduct.hId"    )  ; 
            query1.addColumnSelected("DbProduct.hType"    )  ; 
            query1.addColumnSelected("DbProduct.hLevel3"    )  ; 
            query1.addColumnSelected("DbProduct.hLevel2"    )  ; 
            query1.addColumnSelected("DbProduct.hLevel1"    )  ; 
            query1.addColumnSelected("DbProduct.hName"    )  ; 
            query1.addColumnSelected("DbProduct.hUnit"    )  ; 
            query1.addColumnSelected("DbProduct.hMem"    )  ; 
            query1.addColumnSelected("DbProduct.hExist"    )  ; 
            query1.addColumnSelected("DbProduct.hIsbn"    )  ; 
            query1.addColumnSelected("DbProduct.hOutputPrice"    )  ; 
            query1.addColumnSelected("DbProduct.pubId"    )  ; 
            query1.addColumnSelected("DbProduct.hWriter"    )  ; 
            query1.addColumnSelected("DbProduct.hTranslator"    )  ; 
            query1.addColumnSelected("DbProduct.kbName"    )  ; 
            query1.addColumnSelected("DbProduct.hBanci"    )  ; 
            query1.addColumnSelected("DbProduct.hPublishDate"    )  ; 
            query1.addColumnSelected("DbProduct.hPageNumber"    )  ; 
            query1.addColumnSelected("DbProduct.hWordNumber"    )  ; 
            query1.addColumnSelected("DbProduct.hSerialBook"    )  ; 
            query1.addColumnSelected("DbProduct.isbnName"    )  ; 
            query1.addColumnSelected("DbProduct.yzId"    )  ; 
            query1.addColumnSelected("DbProduct.hMediaName"    )  ; 
            query1.addColumnSelected("DbProduct.hReader"    )  ; 
            query1.addColumnSelected("DbProduct.flagSalesClass"    )  ; 
            query1.addColumnSelected("DbProduct.riseFlag"    )  ; 
            query1.addColumnSelected("DbProduct.copyrightId"    )  ; 
            query1.addColumnSelected("DbProduct.insideId"    )  ; 
            query1.addColumnSelected("DbProduct.salesType"    )  ; 
            query1.addColumnSelected("DbProduct.imageFile"    )  ; 
            query1.addColumnSelected("DbProduct.oldName"    )  ; 
            query1.addColumnSelected("DbProduct.oldPublisher"    )  ; 
            query1.addColumnSelected("DbProduct.bookReview"    )  ; 
            query1.addColumnSelected("DbProduct.catalogFile"    )  ; 
            query1.addColumnSelected("DbProduct.foreword"    )  ; 
            query1.addColumnSelected("DbProduct.pagecount"    )  ; 

            // Paging sits on the same query as the name filter, so the page window is taken over
            // matching rows only.
            query1.setStartAtIndex(iPageIndex);
            query1.fullSize(iPageSize);

            //执行查询
            rs = queryBroker.query(query1);

        } catch(Exception e) {
            throw new XException("TDbProductQuery", "getAllTDbProduct()", "sql = ", e);
        }

        return rs;

    }

    /**
     * 按hId分页查询表T_DB_PRODUCT记录
     *
     * @return java.sql.ResultSet
     */
    
    public ResultSet getTDbProductById(String hId,int iPageIndex,int iPageSize) throws XException {

        Query query1;

        try {
            //定义查询对象模板
        	Criteria crit = new Criteria();
            // Unlike the other two query methods, this one adds no order-by, so rows come back in
            // whatever order the database returns them.
            query1 = QueryFactory.newQuery("DbProduct",crit,false);
           
            //查询条件
            query1.getCriteria().addEqualTo("DbProduct.hId",hId);

            //字段
            query1.addColumnSelected("DbProduct.id"    )  ; 
            query1.addColumnSelected("DbProduct.hId"    )  ; 
            query1.addColumnSelected("DbProduct.hType"    )  ; 
            query1.addColumnSelected("DbProduct.hLevel3"    )  ; 
            query1.addColumnSelected("DbProduct.hLevel2"    )  ; 
            query1.addColumnSelected("DbProduct.hLevel1"    )  ; 
            query1.addColumnSelected("DbProduct.hName"    )  ; 
            query1.addColumnSelected("DbProduct.hUnit"    )  ; 
            query1.addColumnSelected("DbProduct.hMem"    )  ; 
            query1.addColumnSelected("DbProduct.hExist"    )  ; 
            query1.addColumnSelected("DbProduct.hIsbn"    )  ; 
            query1.addColumnSelected("DbProduct.hOutputPrice"    )  ; 
            query1.addColumnSelected("DbProduct.pubId"    )  ; 
            query1.addColumnSelected("DbProduct.hWriter"    )  ; 
            query1.addColumnSelected("DbProduct.hTranslator"    )  ; 
            query1.addColumnSelected("DbProduct.kbName"    )  ; 
            query1.addColumnSelected("DbProduct.hBanci"    )  ; 
            query1.addColumnSelected("DbProduct.hPublishDate"    )  ; 
            query1.addColumnSelected("DbProduct.hPageNumber"    )  ; 
            query1.addColumnSelected("DbProduct.hWordNumber"    )  ; 
            query1.addColumnSelected("DbProduct.hSerialBook"    )  ; 
            query1.addColumnSelected("DbProduct.isbnName"    )  ; 
            query1.addColumnSelected("DbProduct.yzId"    )  ; 
            query1.addColumnSelected("DbProduct.hMediaName"    )  ; 
            query1.addColumnSelected("DbProduct.hReader"    )  ; 
            query1.addColumnSelected("DbProduct.flagSalesClass"    )  ; 
            query1.addColumnSelected("DbProduct.riseFlag"    )  ; 
            query1.addColumnSelected("DbProduct.copyrightId"    )  ; 
            query1.addColumnSelected("DbProduct.insideId"    )  ; 
            query1.addColumnSelected("DbProduct.salesType"    )  ; 
            query1.addColumnSelected("DbProduct.imageFile"    )  ; 
            query1.addColumnSelected("DbProduct.oldName"    )  ; 
            query1.addColumnSelected("DbProduct.oldPublisher"    )  ; 
            query1.addColumnSelected("DbProduct.bookReview"    )  ; 
            query1.addColumnSelected("DbProduct.catalogFile"    )  ; 
            query1.addColumnSelected("DbProduct.foreword"    )  ; 
            query1.addColumnSelected("DbProduct.pagecount"    )  ; 

            // Paging is still applied to the hId match; if several rows share one hId, a small
            // iPageSize splits them across pages.
            query1.setStartAtIndex(iPageIndex);
            query1.fullSize(iPageSize);

            //执行查询
            rs = queryBroker.query(query1);

        } catch(Exception e) {
            throw new XException("TDbProductQuery", "getAllTDbProduct()", "sql = ", e);
        }

        return rs;

    }
    
    /**
     * Reads the SUMMARY blob of the T_DB_PRODUCT row whose H_id equals id, passing the shared
     * broker to the CssnUtil helper; it names the physical table and columns rather than the
     * DbProduct description, and lets any exception from the helper reach the caller.
     */
    public String getContent(String id) throws Exception {
        String content = null;
        content = CssnUtil.getBlobContentById(queryBroker,"T_DB_PRODUCT","SUMMARY","H_id",id); 
        return content;
    }
    

    /**
     * 初始化方法
     */
    private void init() {
        // Builds a broker from the default JDBC descriptor instead of the factory, then loads the
        // class description file into it. If building the descriptor or broker fails, the broker
        // from the constructor stays in place.
        try {


             //装载类描述文件

             //附载class定义文件,这是系统决定存放路径的所以随机
             ///////////////////////////////////////////////////////////////////////////////////////////////
             //**********以下是class定义文件的存放路径和文件名 其中C:\cssn2是你的工程所在的硬盘和路径**********//
             String path = "C:\\cssn2\\project\\cnis\\cssn_v2\\jsp\\admin\\WEB-INF\\xsql\\query-bookstore.xml";//
             //*******************************over********************************************//
             ///////////////////////////////////////////////////////////////////////////////////////////////

             //连接池和数据库连接创建
             JdbcConnectionDescriptor jdbc = JdbcConnectionDescriptor.getDefault();
             queryBroker = new QueryBroker(jdbc);

             //装载class定义文件
             queryBroker.loadClassDescription(path);

         } catch (Exception e) {

         }

    }

    public static void main(String[] args) {
        // Construction alone creates a broker through the factory; no query method is called here.
        TDbProductQuery test = new TDbProductQuery();
        java.sql.ResultSet rs = null;
       

        try{
            rs.close();
        }catch (Exception e) {
        	e.printStackTrace();
        }

    }
}
