/*
 * Runs read-only lookups against named views and tables through one QueryBroker and returns the
 * JDBC ResultSet of each. Each lookup method follows the same path. It creates an empty Criteria
 * and wraps it in a Query for one entity name. It then adds the equality, like or range conditions
 * the arguments call for and lists the columns to select. Finally it passes the query to the
 * broker, stores the result in the shared rs field and returns that same reference. The
 * constructor takes the broker from the factory, and init replaces it with one built from system
 * properties and a mapping file, so init must run before the lookups for them to use that broker.
 * No method here closes a returned set; main closes its own, and otherwise that is left to
 * callers.
 */
package com.cyvario.cnis.cssn.salesystem;

import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.metadata.JdbcConnectionDescriptor;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.ResultSet;

public class NvElecEntityQuery {
    
    /**
     * Executes every query built in this class. The constructor assigns it, and init may assign it
     * again, so the lookups always use whichever broker was assigned last.
     */
    private QueryBroker queryBroker=null;
    
    /**
     * Holds the result of the most recent successful lookup on this instance. Each method assigns
     * it and returns the same reference, so a later call on the same instance repoints this field.
     * A caller's own variable still refers to the earlier set. Being protected, it is also visible
     * to subclasses and the package.
     */
    protected ResultSet rs=null;
    
    public NvElecEntityQuery(){
        // Takes a broker from the factory's default instance with no connection details given
        // here. A later init call swaps it for the explicitly configured broker.
        queryBroker=QBFactory.newInstance().createQueryBroker();
    }
    
   /**
    * NvElecSaleModeView 
    * @param A001 
    * @throws Exception
    * @return ResultSet
    */
    public ResultSet getNvElecSaleModeView(String A001) throws Exception
    {
        // Selects 24 columns from NvElecSaleModeView for rows whose stanId equals A001, covering
        // ids, type codes with their names, page and file details, audit status, price, mode and
        // the print, copy, expiry and machine-binding fields. newQuery gets true as its third
        // argument here, as in the other Nv and ProductStandard lookups. The TproductStandardElec,
        // TproductStatuteElec, TproductRStatuteStandard and Tbissuer lookups pass false.
        try{
            Criteria crit=new Criteria();
            Query query=QueryFactory.newQuery("NvElecSaleModeView",crit,true);
            //设置的Where条件
            query.getCriteria().addEqualTo("NvElecSaleModeView.stanId",A001);
            
//          设置需要查询的栏位
             query.addColumnSelected("NvElecSaleModeView.elecentityId");
             query.addColumnSelected("NvElecSaleModeView.stanId");
             query.addColumnSelected("NvElecSaleModeView.functype");
             query.addColumnSelected("NvElecSaleModeView.functypeName");
             query.addColumnSelected("NvElecSaleModeView.transtype");
             query.addColumnSelected("NvElecSaleModeView.transtypeName");
             query.addColumnSelected("NvElecSaleModeView.language");
             query.addColumnSelected("NvElecSaleModeView.languageName");
             query.addColumnSelected("NvElecSaleModeView.pageFormat");
             query.addColumnSelected("NvElecSaleModeView.pageNumber");
             query.addColumnSelected("NvElecSaleModeView.filename");
             query.addColumnSelected("NvElecSaleModeView.filesize");
             query.addColumnSelected("NvElecSaleModeView.auditingStatus");
             query.addColumnSelected("NvElecSaleModeView.quarry");
             query.addColumnSelected("NvElecSaleModeView.inlibElecentityId");
             query.addColumnSelected("NvElecSaleModeView.elecentityType");
             query.addColumnSelected("NvElecSaleModeView.modeId");
             query.addColumnSelected("NvElecSaleModeView.listPrice");
             query.addColumnSelected("NvElecSaleModeView.orgId");
             query.addColumnSelected("NvElecSaleModeView.modeName");
             query.addColumnSelected("NvElecSaleModeView.allowPrint");
             query.addColumnSelected("NvElecSaleModeView.allowCopy");
             query.addColumnSelected("NvElecSaleModeView.expireDate");
             query.addColumnSelected("NvElecSaleModeView.isMachineBinding");
             
             
//           查询语句
             rs=queryBroker.query(query);            
        }catch(Exception e){
            // Prints the stack trace and rethrows the same exception, so the caller still receives
            // the original failure. Because the assignment to rs did not complete, the field keeps
            // whatever the previous call left in it. The same catch pattern closes every lookup
            // below.
            e.printStackTrace();
            throw e;
        }        
        return rs;
    }
    
    /**
     * Selects 16 columns from NvOeditionEntityView for rows whose stanId equals A001, including
     * bookId, the two price fields, barcode, publisher, publishDate and isbn. Unlike most lookups
     * it rewinds the cursor before returning.
     */
    public ResultSet getNvOeditionEntityView(String A001) throws Exception
    {
        try{
            Criteria crit=new Criteria();
            Query query=QueryFactory.newQuery("NvOeditionEntityView",crit,true);
            //设置的Where条件
            query.getCriteria().addEqualTo("NvOeditionEntityView.stanId",A001);
            
//          设置需要查询的栏位
             query.addColumnSelected("NvOeditionEntityView.bookId");
             query.addColumnSelected("NvOeditionEntityView.stanId");
             query.addColumnSelected("NvOeditionEntityView.functype");
             query.addColumnSelected("NvOeditionEntityView.functypeName");
             query.addColumnSelected("NvOeditionEntityView.transtype");
             query.addColumnSelected("NvOeditionEntityView.transtypeName");
             query.addColumnSelected("NvOeditionEntityView.language");
             query.addColumnSelected("NvOeditionEntityView.languageName");
             query.addColumnSelected("NvOeditionEntityView.pageFormat");
             query.addColumnSelected("NvOeditionEntityView.pageNumber");
             query.addColumnSelected("NvOeditionEntityView.originalPrice");
             query.addColumnSelected("NvOeditionEntityView.listPrice");
             query.addColumnSelected("NvOeditionEntityView.barcode");
             query.addColumnSelected("NvOeditionEntityView.publisher");
             query.addColumnSelected("NvOeditionEntityView.publishDate");
             query.addColumnSelected("NvOeditionEntityView.isbn");
             
             
//           查询语句
             rs=queryBroker.query(query);            
             // In JDBC, beforeFirst moves the cursor ahead of the first row, so the caller's first
             // next() reads row one. JDBC allows this only on a scrollable result set and throws
             // SQLException on a forward-only one. Such an exception is printed and rethrown by
             // the catch below like any query failure.
             rs.beforeFirst();
        }catch(Exception e){
            e.printStackTrace();
            throw e;
        }        
        return rs;
    }
    
    
//  根据A001查询电子文档标准
    public ResultSet getTproductStandardElec(String A001) throws Exception
    {
        // Selects 21 columns of TproductStandardElec for rows whose a001 equals A001, ending with
        // the row's id. The same column list is used by getElecPriceByFileName, and the two
        // InfoType variants share all but its last column. main runs this method as its sample.
        try{
            Criteria crit=new Criteria();
            Query query=QueryFactory.newQuery("TproductStandardElec",crit,false);
            //设置的Where条件
            query.getCriteria().addEqualTo("TproductStandardElec.a001",A001);
            
//          设置需要查询的栏位
             query.addColumnSelected("TproductStandardElec.batchno");
             query.addColumnSelected("TproductStandardElec.filename");
             query.addColumnSelected("TproductStandardElec.filesize");
             query.addColumnSelected("TproductStandardElec.pageformat");
             query.addColumnSelected("TproductStandardElec.pagenumber");
             query.addColumnSelected("TproductStandardElec.functype");
             query.addColumnSelected("TproductStandardElec.transtype");
             query.addColumnSelected("TproductStandardElec.language");
             query.addColumnSelected("TproductStandardElec.elecentitytype");
             query.addColumnSelected("TproductStandardElec.remark");
             query.addColumnSelected("TproductStandardElec.auditingstatus");
             query.addColumnSelected("TproductStandardElec.inlibElecentityId");
             query.addColumnSelected("TproductStandardElec.basicprice");
             query.addColumnSelected("TproductStandardElec.price");
             query.addColumnSelected("TproductStandardElec.uploadunit");
             query.addColumnSelected("TproductStandardElec.uploaddate");
             query.addColumnSelected("TproductStandardElec.checkedperson");
             query.addColumnSelected("TproductStandardElec.checkeddate");
             query.addColumnSelected("TproductStandardElec.sericeunit");
             query.addColumnSelected("TproductStandardElec.filepath");
             query.addColumnSelected("TproductStandardElec.id");
             
//           查询语句
             rs=queryBroker.query(query);            
        }catch(Exception e){
            // Writes a fixed marker line to standard output ahead of the stack trace, then
            // rethrows. The other TproductStandardElec lookups do the same.
            System.out.println("query Error");
            e.printStackTrace();
            throw e;
        }        
        return rs;
    }
    
  //  根据A001查询电子文档标准
    public ResultSet getTproductStandardElec_InfoType(String A001) throws Exception
    {
        // Runs the same condition and document columns as getTproductStandardElec, plus info_name,
        // description and code from the Infotype row whose code matches the document's language.
        // Because the join is an inner join, a document whose language matches no Infotype code is
        // left out. For the same A001 this method can therefore return fewer rows than
        // getTproductStandardElec, and a language value matching several codes would repeat the
        // document.
        try{
            Criteria crit=new Criteria();
            Query query=QueryFactory.newQuery("TproductStandardElec",crit,false);
            //设置的Where条件
            query.getCriteria().addEqualTo("TproductStandardElec.a001",A001);
            query.addInnerJoin("TproductStandardElec.language","Infotype.code");
            
            query.addColumnSelected("Infotype.info_name");
            query.addColumnSelected("Infotype.description");
            query.addColumnSelected("Infotype.code");
            
//          设置需要查询的栏位
             query.addColumnSelected("TproductStandardElec.batchno");
             query.addColumnSelected("TproductStandardElec.filename");
             query.addColumnSelected("TproductStandardElec.filesize");
             query.addColumnSelected("TproductStandardElec.pageformat");
             query.addColumnSelected("TproductStandardElec.pagenumber");
             query.addColumnSelected("TproductStandardElec.functype");
             query.addColumnSelected("TproductStandardElec.transtype");
             query.addColumnSelected("TproductStandardElec.language");
             query.addColumnSelected("TproductStandardElec.elecentitytype");
             query.addColumnSelected("TproductStandardElec.remark");
             query.addColumnSelected("TproductStandardElec.auditingstatus");
             query.addColumnSelected("TproductStandardElec.inlibElecentityId");
             query.addColumnSelected("TproductStandardElec.basicprice");
             query.addColumnSelected("TproductStandardElec.price");
             query.addColumnSelected("TproductStandardElec.uploadunit");
             query.addColumnSelected("TproductStandardElec.uploaddate");
             query.addColumnSelected("TproductStandardElec.checkedperson");
             query.addColumnSelected("TproductStandardElec.checkeddate");
             query.addColumnSelected("TproductStandardElec.sericeunit");
             query.addColumnSelected("TproductStandardElec.filepath");
             query.addColumnSelected("TproductStandardElec.id");
             
//           查询语句
             rs=queryBroker.query(query);            
        }catch(Exception e){
            System.out.println("query Error");
            e.printStackTrace();
            throw e;
        }        
        return rs;
    }
    
 //  根据id查询电子文档标准
    public ResultSet getTproductStandardElecById_InfoType(String id) throws Exception
    {
        // Uses the same join and Infotype columns as the A001 variant but keys on the row id. It
        // selects a001 in place of id, since id is the value already supplied. An id with no row,
        // or one whose language has no Infotype match, gives an empty result.
        try{
            Criteria crit=new Criteria();
            Query query=QueryFactory.newQuery("TproductStandardElec",crit,false);
            //设置的Where条件
            query.getCriteria().addEqualTo("TproductStandardElec.id",id);
            query.addInnerJoin("TproductStandardElec.language","Infotype.code");
            
            query.addColumnSelected("Infotype.info_name");
            query.addColumnSelected("Infotype.description");
            query.addColumnSelected("Infotype.code");
            
//          设置需要查询的栏位
             query.addColumnSelected("TproductStandardElec.batchno");
             query.addColumnSelected("TproductStandardElec.filename");
             query.addColumnSelected("TproductStandardElec.filesize");
             query.addColumnSelected("TproductStandardElec.pageformat");
             query.addColumnSelected("TproductStandardElec.pagenumber");
             query.addColumnSelected("TproductStandardElec.functype");
             query.addColumnSelected("TproductStandardElec.transtype");
             query.addColumnSelected("TproductStandardElec.language");
             query.addColumnSelected("TproductStandardElec.elecentitytype");
             query.addColumnSelected("TproductStandardElec.remark");
             query.addColumnSelected("TproductStandardElec.auditingstatus");
             query.addColumnSelected("TproductStandardElec.inlibElecentityId");
             query.addColumnSelected("TproductStandardElec.basicprice");
             query.addColumnSelected("TproductStandardElec.price");
             query.addColumnSelected("TproductStandardElec.uploadunit");
             query.addColumnSelected("TproductStandardElec.uploaddate");
             query.addColumnSelected("TproductStandardElec.checkedperson");
             query.addColumnSelected("TproductStandardElec.checkeddate");
             query.addColumnSelected("TproductStandardElec.sericeunit");
             query.addColumnSelected("TproductStandardElec.filepath");
             query.addColumnSelected("TproductStandardElec.a001");
             
//           查询语句
             rs=queryBroker.query(query);            
        }catch(Exception e){
            System.out.println("query Error");
            e.printStackTrace();
            throw e;
        }        
        return rs;
    }
    
    /**
     * Selects 22 columns of TproductStatuteElec for rows whose a001 equals A001, id first. The
     * condition is added with addColumnEqualTo, whereas the TproductStandardElec lookups use
     * addEqualTo. getTproductStatuteElecById also uses addColumnEqualTo, with the identical column
     * list.
     */
    public ResultSet getTproductStatuteElec(String A001) throws Exception
    {
        try{
            Criteria crit=new Criteria();
            Query query=QueryFactory.newQuery("TproductStatuteElec",crit,false);
            //设置的Where条件
            query.getCriteria().addColumnEqualTo("TproductStatuteElec.a001",A001);
            
//          设置需要查询的栏位
             query.addColumnSelected("TproductStatuteElec.id");
             query.addColumnSelected("TproductStatuteElec.batchno");
             query.addColumnSelected("TproductStatuteElec.filename");
             query.addColumnSelected("TproductStatuteElec.filesize");
             query.addColumnSelected("TproductStatuteElec.pageformat");
             query.addColumnSelected("TproductStatuteElec.pagenumber");
             query.addColumnSelected("TproductStatuteElec.functype");
             query.addColumnSelected("TproductStatuteElec.transtype");
             query.addColumnSelected("TproductStatuteElec.language");
             query.addColumnSelected("TproductStatuteElec.elecentitytype");
             query.addColumnSelected("TproductStatuteElec.remark");
             query.addColumnSelected("TproductStatuteElec.auditingstatus");
             query.addColumnSelected("TproductStatuteElec.auarry");
             query.addColumnSelected("TproductStatuteElec.inlibElecentityId");
             query.addColumnSelected("TproductStatuteElec.basicprice");
             query.addColumnSelected("TproductStatuteElec.price");
             query.addColumnSelected("TproductStatuteElec.uploadunit");
             query.addColumnSelected("TproductStatuteElec.uploaddate");
             query.addColumnSelected("TproductStatuteElec.checkedperson");
             query.addColumnSelected("TproductStatuteElec.checkeddate");
             query.addColumnSelected("TproductStatuteElec.sericeunit");
             query.addColumnSelected("TproductStatuteElec.filepath");
             
//           查询语句
             rs=queryBroker.query(query);            
        }catch(Exception e){
            e.printStackTrace();
            throw e;
        }        
        return rs;
    }
    
    //tproductRStatuteStandard 
    public ResultSet getTproductRStatuteStandard(String A001) throws Exception
    {
        // Returns standard_a001 and standard_a100 of every TproductRStatuteStandard row whose
        // statute_a001 equals A001. The matching is again done through addColumnEqualTo. A value
        // linked to several rows yields one result row per link.
        try{
            Criteria crit=new Criteria();
            Query query=QueryFactory.newQuery("TproductRStatuteStandard",crit,false);
            //设置的Where条件
            query.getCriteria().addColumnEqualTo("TproductRStatuteStandard.statute_a001",A001);
            
//          设置需要查询的栏位
             query.addColumnSelected("TproductRStatuteStandard.standard_a001");
             query.addColumnSelected("TproductRStatuteStandard.standard_a100");
             
             
//           查询语句
             rs=queryBroker.query(query);            
        }catch(Exception e){
            e.printStackTrace();
            throw e;
        }        
        return rs;
    }
    
    /**
     * Matches Tbissuer rows with a like condition on id and returns id, description and orgcode,
     * with an order-by on orgcode. This code adds no wildcard characters to a104, so any pattern
     * must already be in the argument. Without one, the like match behaves as an equality test in
     * standard SQL.
     */
    public ResultSet findA104ByBIssuer(String a104) throws Exception{
    	 try{
             Criteria crit=new Criteria();
             Query query=QueryFactory.newQuery("Tbissuer",crit,false);
             //设置的Where条件
             query.getCriteria().addLike("Tbissuer.id",a104);
             query.getCriteria().addOrderBy("Tbissuer.orgcode",true);
//           设置需要查询的栏位
              query.addColumnSelected("Tbissuer.id");
              query.addColumnSelected("Tbissuer.description");
              query.addColumnSelected("Tbissuer.orgcode");
//            查询语句
              rs=queryBroker.query(query);            
         }catch(Exception e){
             e.printStackTrace();
             throw e;
         }        
         return rs;
    }
    
    
    /********* NvAstmHistory history change*********/
    
//  根据A001查询历史记录
    public ResultSet getNvASTMHistoryByA001(String A001) throws Exception
    {
        // Selects id, stanId and 56 coded columns from NvAstmHistory for rows whose stanId equals
        // A001. It then rewinds the cursor exactly as getNvOeditionEntityView does, with the same
        // need for a scrollable result.
        try{
            Criteria crit=new Criteria();
            Query query=QueryFactory.newQuery("NvAstmHistory",crit,true);
            //设置的Where条件
            query.getCriteria().addEqualTo("NvAstmHistory.stanId",A001);
            
//          设置需要查询的栏位
             query.addColumnSelected("NvAstmHistory.id");
             query.addColumnSelected("NvAstmHistory.stanId");
             query.addColumnSelected("NvAstmHistory.a000");
             query.addColumnSelected("NvAstmHistory.a003");
             query.addColumnSelected("NvAstmHistory.a010");
             query.addColumnSelected("NvAstmHistory.a011");
             query.addColumnSelected("NvAstmHistory.a100");
             query.addColumnSelected("NvAstmHistory.a101");
             query.addColumnSelected("NvAstmHistory.a102");
             query.addColumnSelected("NvAstmHistory.a103");
             query.addColumnSelected("NvAstmHistory.a200");
             query.addColumnSelected("NvAstmHistory.a203");
             query.addColumnSelected("NvAstmHistory.a205");
             query.addColumnSelected("NvAstmHistory.a206");
             query.addColumnSelected("NvAstmHistory.a207");
             query.addColumnSelected("NvAstmHistory.a208");
             query.addColumnSelected("NvAstmHistory.a209");
             query.addColumnSelected("NvAstmHistory.a210");
             query.addColumnSelected("NvAstmHistory.a298");
             query.addColumnSelected("NvAstmHistory.a300");
             query.addColumnSelected("NvAstmHistory.a301");
             query.addColumnSelected("NvAstmHistory.a302");
             query.addColumnSelected("NvAstmHistory.a305");
             query.addColumnSelected("NvAstmHistory.a309");
             query.addColumnSelected("NvAstmHistory.a310");
             query.addColumnSelected("NvAstmHistory.a311");
             query.addColumnSelected("NvAstmHistory.a330");
             query.addColumnSelected("NvAstmHistory.a404");
             query.addColumnSelected("NvAstmHistory.a409");
             query.addColumnSelected("NvAstmHistory.a448");
             query.addColumnSelected("NvAstmHistory.a461");
             query.addColumnSelected("NvAstmHistory.a462");
             query.addColumnSelected("NvAstmHistory.a502");
             query.addColumnSelected("NvAstmHistory.a505");
             query.addColumnSelected("NvAstmHistory.a800");
             query.addColumnSelected("NvAstmHistory.a805");
             query.addColumnSelected("NvAstmHistory.a820");
             query.addColumnSelected("NvAstmHistory.a821");
             query.addColumnSelected("NvAstmHistory.a823");
             query.addColumnSelected("NvAstmHistory.a824");
             query.addColumnSelected("NvAstmHistory.a825");
             query.addColumnSelected("NvAstmHistory.a836");
             query.addColumnSelected("NvAstmHistory.a837");
             query.addColumnSelected("NvAstmHistory.a838");
             query.addColumnSelected("NvAstmHistory.a842");
             query.addColumnSelected("NvAstmHistory.a845");
             query.addColumnSelected("NvAstmHistory.a846");
             query.addColumnSelected("NvAstmHistory.a847");
             query.addColumnSelected("NvAstmHistory.a850");
             query.addColumnSelected("NvAstmHistory.a855");
             query.addColumnSelected("NvAstmHistory.a860");
             query.addColumnSelected("NvAstmHistory.a861");
             query.addColumnSelected("NvAstmHistory.a863");
             query.addColumnSelected("NvAstmHistory.a864");
             query.addColumnSelected("NvAstmHistory.a865");
             query.addColumnSelected("NvAstmHistory.a826");
             query.addColumnSelected("NvAstmHistory.a885");
             query.addColumnSelected("NvAstmHistory.a866");
             
            
             rs=queryBroker.query(query);
             // Leaves the cursor before the first row so iteration with next() starts at row one.
             // A forward-only result makes this call throw, which the catch prints and rethrows.
             rs.beforeFirst();
        }catch(Exception e){
            e.printStackTrace();
            throw e;
        }
        return rs;
    }
    
    /**
     * Returns NvProductPubBook rows, always limited to storeNum greater than 0 and optionally to a
     * given a001 and id. The remaining rows are grouped so each distinct combination of the eight
     * plain columns appears once, carrying the highest price.
     */
    public ResultSet getNvBook(String A001,String id) throws Exception
    {
        try{
            Criteria crit=new Criteria();
            Query query=QueryFactory.newQuery("NvProductPubBook",crit,true);
            // An argument counts only if it is non-null and still non-empty after trimming. Null
            // fails the first test, "" the second and "   " the trim test, and each of them means
            // no filter on that column. With both arguments blank, only the storeNum condition is
            // left.
            if(A001!=null&&!"".equals(A001) && !"".equals(A001.trim())){
            	query.getCriteria().addEqualTo("NvProductPubBook.a001",A001);
            }
            if(id!=null&&!"".equals(id)&& !"".equals(id.trim())){
            	query.getCriteria().addEqualTo("NvProductPubBook.id",id);
            }
            // The threshold is passed as the string "0". Under SQL the where conditions apply
            // before grouping, so rows with storeNum 0 or below never contribute to the maximum
            // price.
            query.getCriteria().addGreaterThan("NvProductPubBook.storeNum", "0");
            //设置的Where条件            
            
//          设置需要查询的栏位
            query.addColumnSelected("max(NvProductPubBook.price) As price");
            query.addColumnSelected("NvProductPubBook.a001");
            query.addColumnSelected("NvProductPubBook.standardCode");
            query.addColumnSelected("NvProductPubBook.a847");
            query.addColumnSelected("NvProductPubBook.id");
            query.addColumnSelected("NvProductPubBook.a298");
            query.addColumnSelected("NvProductPubBook.a302");
            query.addColumnSelected("NvProductPubBook.a104");
            query.addColumnSelected("NvProductPubBook.bookName");
            // For example, two in-stock rows that agree on a001, standardCode, a847, id, a298,
            // a302, a104 and bookName and are priced 10 and 12 come back as a single row with
            // price 12.
            query.getCriteria().addGroupBy("NvProductPubBook.a001");
            query.getCriteria().addGroupBy("NvProductPubBook.standardCode");
            query.getCriteria().addGroupBy("NvProductPubBook.a847");
            query.getCriteria().addGroupBy("NvProductPubBook.id");
            query.getCriteria().addGroupBy("NvProductPubBook.a298");
            query.getCriteria().addGroupBy("NvProductPubBook.a302");
            query.getCriteria().addGroupBy("NvProductPubBook.a104");
            query.getCriteria().addGroupBy("NvProductPubBook.bookName");
             
//           查询语句
             rs=queryBroker.query(query);            
        }catch(Exception e){
            e.printStackTrace();
            throw e;
        }        
        return rs;
    }
    
    /**
     * Returns a001, a100, a104, a298, a302 and a847 of the ProductStandard rows whose a001 equals
     * A001. An unmatched A001 gives an empty result rather than an exception.
     */
    public ResultSet getStandard(String A001) throws Exception
    {
        try{
            Criteria crit=new Criteria();
            Query query=QueryFactory.newQuery("ProductStandard",crit,true);
            //设置的Where条件            
            query.getCriteria().addEqualTo("ProductStandard.a001",A001);
            
//          设置需要查询的栏位
             query.addColumnSelected("ProductStandard.a001");
             query.addColumnSelected("ProductStandard.a100");
             query.addColumnSelected("ProductStandard.a104");
             query.addColumnSelected("ProductStandard.a298");
             query.addColumnSelected("ProductStandard.a302");
             query.addColumnSelected("ProductStandard.a847");
             
//           查询语句
             rs=queryBroker.query(query);            
        }catch(Exception e){
            e.printStackTrace();
            throw e;
        }        
        return rs;
    }
    
    /**
     * Runs the same condition and first six columns as getStandard and adds drm_a001 as a seventh.
     * Code reading the shared six columns can treat both results alike.
     */
    public ResultSet getOrigExist(String A001) throws Exception
    {
        try{
            Criteria crit=new Criteria();
            Query query=QueryFactory.newQuery("ProductStandard",crit,true);
            //设置的Where条件            
            query.getCriteria().addEqualTo("ProductStandard.a001",A001);
            
//          设置需要查询的栏位
             query.addColumnSelected("ProductStandard.a001");
             query.addColumnSelected("ProductStandard.a100");
             query.addColumnSelected("ProductStandard.a104");
             query.addColumnSelected("ProductStandard.a298");
             query.addColumnSelected("ProductStandard.a302");
             query.addColumnSelected("ProductStandard.a847");
             query.addColumnSelected("ProductStandard.drm_a001");
             
//           查询语句
             rs=queryBroker.query(query);            
        }catch(Exception e){
            e.printStackTrace();
            throw e;
        }        
        return rs;
    }
    
    /**
     * Fetches TproductStatuteElec rows by id through addColumnEqualTo. It returns the same 22
     * columns in the same order as getTproductStatuteElec, so the two results can be read with the
     * same code.
     */
    public ResultSet getTproductStatuteElecById(String id) throws Exception
    {
        try{
            Criteria crit=new Criteria();
            Query query=QueryFactory.newQuery("TproductStatuteElec",crit,false);
            //设置的Where条件
            query.getCriteria().addColumnEqualTo("TproductStatuteElec.id",id);
            
//          设置需要查询的栏位
            query.addColumnSelected("TproductStatuteElec.id");
            query.addColumnSelected("TproductStatuteElec.batchno");
            query.addColumnSelected("TproductStatuteElec.filename");
            query.addColumnSelected("TproductStatuteElec.filesize");
            query.addColumnSelected("TproductStatuteElec.pageformat");
            query.addColumnSelected("TproductStatuteElec.pagenumber");
            query.addColumnSelected("TproductStatuteElec.functype");
            query.addColumnSelected("TproductStatuteElec.transtype");
            query.addColumnSelected("TproductStatuteElec.language");
            query.addColumnSelected("TproductStatuteElec.elecentitytype");
            query.addColumnSelected("TproductStatuteElec.remark");
            query.addColumnSelected("TproductStatuteElec.auditingstatus");
            query.addColumnSelected("TproductStatuteElec.auarry");
            query.addColumnSelected("TproductStatuteElec.inlibElecentityId");
            query.addColumnSelected("TproductStatuteElec.basicprice");
            query.addColumnSelected("TproductStatuteElec.price");
            query.addColumnSelected("TproductStatuteElec.uploadunit");
            query.addColumnSelected("TproductStatuteElec.uploaddate");
            query.addColumnSelected("TproductStatuteElec.checkedperson");
            query.addColumnSelected("TproductStatuteElec.checkeddate");
            query.addColumnSelected("TproductStatuteElec.sericeunit");
            query.addColumnSelected("TproductStatuteElec.filepath");
             
//           查询语句
            rs=queryBroker.query(query);            
        }catch(Exception e){
            e.printStackTrace();
            throw e;
        }        
        return rs;
    }
    

    
    
    
    /**
     * Finds TproductStandardElec rows whose filename equals the argument and returns the same 21
     * columns as getTproductStandardElec, including basicprice and price. A filename stored on
     * several rows yields several rows, and callers choose among them.
     */
    public ResultSet getElecPriceByFileName(String filename) throws Exception
    {
        try{
            Criteria crit=new Criteria();
            Query query=QueryFactory.newQuery("TproductStandardElec",crit,false);
            //设置的Where条件
            query.getCriteria().addEqualTo("TproductStandardElec.filename",filename);
            
//          设置需要查询的栏位
             query.addColumnSelected("TproductStandardElec.batchno");
             query.addColumnSelected("TproductStandardElec.filename");
             query.addColumnSelected("TproductStandardElec.filesize");
             query.addColumnSelected("TproductStandardElec.pageformat");
             query.addColumnSelected("TproductStandardElec.pagenumber");
             query.addColumnSelected("TproductStandardElec.functype");
             query.addColumnSelected("TproductStandardElec.transtype");
             query.addColumnSelected("TproductStandardElec.language");
             query.addColumnSelected("TproductStandardElec.elecentitytype");
             query.addColumnSelected("TproductStandardElec.remark");
             query.addColumnSelected("TproductStandardElec.auditingstatus");
             query.addColumnSelected("TproductStandardElec.inlibElecentityId");
             query.addColumnSelected("TproductStandardElec.basicprice");
             query.addColumnSelected("TproductStandardElec.price");
             query.addColumnSelected("TproductStandardElec.uploadunit");
             query.addColumnSelected("TproductStandardElec.uploaddate");
             query.addColumnSelected("TproductStandardElec.checkedperson");
             query.addColumnSelected("TproductStandardElec.checkeddate");
             query.addColumnSelected("TproductStandardElec.sericeunit");
             query.addColumnSelected("TproductStandardElec.filepath");
             query.addColumnSelected("TproductStandardElec.id");
             
//           查询语句
             rs=queryBroker.query(query);            
        }catch(Exception e){
            System.out.println("query Error");
            e.printStackTrace();
            throw e;
        }        
        return rs;
    }
    
    /**
     * Returns bookCode, standardCode, bookName, id and bookType of the NvProductPubBook rows with
     * the given id. The condition and columns are added only for a non-null, non-empty id. Unlike
     * getNvBook, a whitespace-only id passes this test and is used as the key. A null or "" id
     * leaves the query with no condition and no selected columns, and it is still run.
     */
    public ResultSet getbookvalue(String id) throws Exception
    {
        try{
            Criteria crit=new Criteria();
            Query query=QueryFactory.newQuery("NvProductPubBook",crit,true);
            //设置的Where条件
            if(id!=null && !"".equals(id)){
            	query.getCriteria().addEqualTo("NvProductPubBook.id",id);
            	//          设置需要查询的栏位
                query.addColumnSelected("NvProductPubBook.bookCode");
                query.addColumnSelected("NvProductPubBook.standardCode");
                query.addColumnSelected("NvProductPubBook.bookName");
                query.addColumnSelected("NvProductPubBook.id");
                query.addColumnSelected("NvProductPubBook.bookType");
            }
            
             
//           查询语句
            rs=queryBroker.query(query);            
        }catch(Exception e){
            e.printStackTrace();
            throw e;
        }        
        return rs;
    }
    
    /**
     * Replaces the broker with one using the Oracle JDBC driver class. The URL, user and password
     * come from the system properties nvcssn.db.url, nvcssn.db.user and nvcssn.db.password. It
     * then loads the query class descriptions from a fixed mapping-file path. System.getProperty
     * returns null for an unset property, and that null is passed on unchanged to the descriptor.
     */
    public void init(){
        try{
        	String driver="oracle.jdbc.driver.OracleDriver";
        	String url=System.getProperty("nvcssn.db.url");
        	String user=System.getProperty("nvcssn.db.user");
        	String password=System.getProperty("nvcssn.db.password");
            
            JdbcConnectionDescriptor jdbc=new JdbcConnectionDescriptor(driver,url,user,password);
            queryBroker=new QueryBroker(jdbc);
            queryBroker.loadClassDescription("E:\\weork\\ncssn_n5\\WebRoot\\web\\WEB-INF\\xsql\\query-nvcssn.xml");
        }catch(Exception e){
            // Failures here are only printed, never rethrown, so callers cannot tell whether init
            // worked. If building the descriptor or broker throws, the factory broker from the
            // constructor stays in place. If loading the mapping file throws, the new broker is
            // kept without its class descriptions.
            e.printStackTrace();
        }
    }
    

    
    
    /**
     * Runs a command-line sample that calls getTproductStandardElec for a fixed A001 value using
     * the constructor's factory broker, because init is not called. It prints the first two
     * columns of each returned row under a separator line.
     */
    public static void main(String[] args){
        
        NvElecEntityQuery nvElecEntityQuery=new NvElecEntityQuery();     
           
        ResultSet rs=null;
        try{
            rs=nvElecEntityQuery.getTproductStandardElec("5700001");
            while(rs.next()){
                System.out.println(" ================= ");
                // Columns are read by position, so what is printed depends on the order in which
                // the query listed its selected columns.
                System.out.println(rs.getObject(1));
                System.out.println(rs.getObject(2));
            }
            // Closes the set once all rows are printed and drops the local reference. The
            // instance's rs field still refers to the same, now closed, set.
            if(rs!=null){
                rs.close();
            }
            rs=null;
            
        }catch(Exception e){
            e.printStackTrace();
        }
        
    }
}
