/*
 * Builds and runs read-only queries through one query broker and returns the raw ResultSet for
 * recommended and new books. The factory creates the broker once in the constructor, and every
 * method reuses it. Each method builds a fresh Criteria and Query, adds ordering, filters, joins
 * or selected columns, runs the query, and stores the result in the shared rs field before
 * returning it. Each call therefore replaces the previous value of rs. Failures are wrapped in
 * BookNewCommendException for the BookNewCommend and recommendation queries and in XException for
 * the BookNew queries.
 */
package com.cyvario.cnis.cssn.shopping;

import com.cyvario.xbean.XException;
import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.metadata.JdbcConnectionDescriptor;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.ResultSet;

public class BookNewCommendQuery{
    /**
     * Set by the constructor from the factory; init can replace it with a broker built from the
     * default JDBC descriptor.
     */
    private QueryBroker      queryBroker = null;
    /**
     * Holds the result of the most recent query from any method, and it is the same object that
     * method returns.
     */
    protected ResultSet    rs = null;
    public BookNewCommendQuery(){
        queryBroker =  QBFactory.newInstance().createQueryBroker();
    }
    /***
     * 得到BookNewCommend信息
     * @return ResultSet.
     * @throws BookNewCommendException
     */
    public ResultSet getBookNewCommend(int iPageIndex,int iPageSize) throws BookNewCommendException {
        try {
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("BookNewCommend",crit,false);
            // Sorts by id with the flag false, whereas the recommendation queries pass true for
            // sortcode.
            query.getCriteria().addOrderBy("BookNewCommend.id",false);
            // Paging applies only when both arguments are positive. The call (1, 6) in main sets
            // start index 1 and size 6, while (0, 6) or (1, 0) runs the query unpaged and returns
            // every row. The index goes to setStartAtIndex unchanged.
            if( iPageIndex>0 && iPageSize>0 ){
                query.setStartAtIndex(iPageIndex);
                query.fullSize(iPageSize);
            }
            rs = queryBroker.query(query);
        }//try
        catch (Exception e) {
            // Any failure in building or running the query is wrapped with entity and method
            // labels, so callers see a single exception type.
            throw new BookNewCommendException("BookNewCommend", "getBookNewCommend","sql = ",e);
        }
        return rs;
    }
    /**
     * 推荐图书
     * @param iPageIndex
     * @param iPageSize
     * @return
     * @throws BookNewCommendException
     */
    public ResultSet getPubBookReCommend(int iPageIndex,int iPageSize) throws BookNewCommendException {
        try {
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("TproductPubBookRecommend",crit,false);
            // The inner join keeps only recommendations whose pubbookcode matches a book's
            // bookcode, so recommendations with no matching book are left out.
            query.addInnerJoin("TproductPubBookRecommend.pubbookcode","TproductPubBook.bookcode");
            // Excludes books whose type is OTHER; getPubBookReCommendByType fetches exactly those
            // when passed OTHER.
            query.getCriteria().addNotEqualTo("TproductPubBook.booktype","OTHER");
            query.getCriteria().addOrderBy("TproductPubBookRecommend.sortcode",true);
            if( iPageIndex>0 && iPageSize>0 ){
                query.setStartAtIndex(iPageIndex);
                query.fullSize(iPageSize);
            }
            // Only the listed columns come back, in this order: commendLevel from the
            // recommendation row, then the book fields. Any caller that reads columns by position
            // depends on this order.
            query.addColumnSelected("TproductPubBookRecommend.commendLevel");
            query.addColumnSelected("TproductPubBook.id");
            query.addColumnSelected("TproductPubBook.bookcode");
            query.addColumnSelected("TproductPubBook.standardcode");
            query.addColumnSelected("TproductPubBook.class");
            query.addColumnSelected("TproductPubBook.bookname");
            query.addColumnSelected("TproductPubBook.isbncode");
            query.addColumnSelected("TproductPubBook.price");
            query.addColumnSelected("TproductPubBook.pubname");
            query.addColumnSelected("TproductPubBook.author");
            query.addColumnSelected("TproductPubBook.editor");
            query.addColumnSelected("TproductPubBook.editoroffice");
            query.addColumnSelected("TproductPubBook.format");
            query.addColumnSelected("TproductPubBook.publishdate");
            query.addColumnSelected("TproductPubBook.pagenum");
            query.addColumnSelected("TproductPubBook.remark");
            query.addColumnSelected("TproductPubBook.nameabbreviation");
            query.addColumnSelected("TproductPubBook.words");
            query.addColumnSelected("TproductPubBook.storenum");
            query.addColumnSelected("TproductPubBook.imagefile");
            query.addColumnSelected("TproductPubBook.booktype");
            rs = queryBroker.query(query);
        }//try
        catch (Exception e) {
            throw new BookNewCommendException("BookNewCommend", "getBookNewCommend","sql = ",e);
        }
        return rs;
    }
    /**
     * 按类型查询推荐图书
     * @param type
     * @param iPageIndex
     * @param iPageSize
     * @return
     * @throws BookNewCommendException
     */
    public ResultSet getPubBookReCommendByType(String type,int iPageIndex,int iPageSize) throws BookNewCommendException {
        try {
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("TproductPubBookRecommend",crit,false);
            query.addInnerJoin("TproductPubBookRecommend.pubbookcode","TproductPubBook.bookcode");
            query.getCriteria().addOrderBy("TproductPubBookRecommend.sortcode",true);
            // Filters on an exact type match instead of excluding OTHER, so this method and
            // getPubBookReCommend can return different rows for the same page arguments.
            query.getCriteria().addEqualTo("TproductPubBook.booktype",type);
            if( iPageIndex>0 && iPageSize>0 ){
                query.setStartAtIndex(iPageIndex);
                query.fullSize(iPageSize);
            }
            // Same column list and order as getPubBookReCommend, so rows from both methods can be
            // read the same way.
            query.addColumnSelected("TproductPubBookRecommend.commendLevel");
            query.addColumnSelected("TproductPubBook.id");
            query.addColumnSelected("TproductPubBook.bookcode");
            query.addColumnSelected("TproductPubBook.standardcode");
            query.addColumnSelected("TproductPubBook.class");
            query.addColumnSelected("TproductPubBook.bookname");
            query.addColumnSelected("TproductPubBook.isbncode");
            query.addColumnSelected("TproductPubBook.price");
            query.addColumnSelected("TproductPubBook.pubname");
            query.addColumnSelected("TproductPubBook.author");
            query.addColumnSelected("TproductPubBook.editor");
            query.addColumnSelected("TproductPubBook.editoroffice");
            query.addColumnSelected("TproductPubBook.format");
            query.addColumnSelected("TproductPubBook.publishdate");
            query.addColumnSelected("TproductPubBook.pagenum");
            query.addColumnSelected("TproductPubBook.remark");
            query.addColumnSelected("TproductPubBook.nameabbreviation");
            query.addColumnSelected("TproductPubBook.words");
            query.addColumnSelected("TproductPubBook.storenum");
            query.addColumnSelected("TproductPubBook.imagefile");
            query.addColumnSelected("TproductPubBook.booktype");
            rs = queryBroker.query(query);
        }//try
        catch (Exception e) {
            throw new BookNewCommendException("BookNewCommend", "getBookNewCommend","sql = ",e);
        }
        return rs;
    }
    /***
     * 按id得到BookNewCommend信息
     * @return ResultSet.
     * @throws BookNewCommendException
     */
    public ResultSet getBookNewCommendId(Long id) throws BookNewCommendException {
        try {
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("BookNewCommend",crit,false);
            // Looks up by id with no ordering or paging, so the result holds only the rows
            // matching that id, if any.
            query.getCriteria().addColumnEqualTo("BookNewCommend.id",id);
            rs = queryBroker.query(query);
        }//try
        catch (Exception e) {
            // Unlike the paged query, a failure here produces an exception built with no
            // arguments.
            throw new BookNewCommendException();
        }
        return rs;
    }
    /***
     * 得到BookNew信息
     * @return ResultSet.
     * @throws XException
     */
    public ResultSet getBookNew(int iPageIndex,int iPageSize) throws XException {
        try {
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("BookNew",crit,false);
            // Same ordering and paging rules as getBookNewCommend, applied to the BookNew entity.
            query.getCriteria().addOrderBy("BookNew.id",false);
            if( iPageIndex>0 && iPageSize>0 ){
                query.setStartAtIndex(iPageIndex);
                query.fullSize(iPageSize);
            }
            rs = queryBroker.query(query);
        }//try
        catch (Exception e) {
            throw new XException("BookNew", "getBookNew","sql = ",e);
        }
        return rs;
    }
    /***
     * 按id得到BookNew信息
     * @return ResultSet.
     * @throws XException
     */
    public ResultSet getBookNewId(Long id) throws XException {
        try {
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("BookNew",crit,false);
            query.getCriteria().addColumnEqualTo("BookNew.id",id);
            rs = queryBroker.query(query);
        }//try
        catch (Exception e) {
            // A failure here produces an XException built with no arguments.
            throw new XException();
        }
        return rs;
    }

    /**
     * Builds a broker from the default JDBC descriptor and class description file instead of the
     * factory. Any exception leaves the broker unchanged.
     */
    private void init(){
        try{
            JdbcConnectionDescriptor jdbc = JdbcConnectionDescriptor.getDefault();
            queryBroker = new QueryBroker(jdbc);
            queryBroker.loadClassDescription("D:\\CVS\\project\\cnis\\cssn_v5\\jsp\\web\\WEB-INF\\xsql\\web-shopping.xml");
        }
        catch(Exception e){
        }
    }
    /*
     * 供测试用的主函数
     */
    public static void main(String args[]){

        BookNewCommendQuery bookNewCommendQuery = new BookNewCommendQuery();
        try{
            // Fetches the first page of six recommendations through the factory-built broker and
            // steps through the rows without reading them; any exception is printed.
            ResultSet  rs = bookNewCommendQuery.getPubBookReCommend(1,6);
            while(rs.next()){

            }
        }
        catch(Exception e){
            System.out.print(e.toString());
        }
    }
}
