/*
 * Builds and runs product queries on the DbProduct entity through one QueryBroker created per
 * instance in the constructor. The three list methods differ only in their filters: a prefix match
 * on hLevel1, an exact match on hType, or a search form with substring, date-range and price-range
 * filters. All three then order by hId, select the same 37 columns and apply paging only when both
 * paging values are positive. getDbProductId reads the ProductPubBook entity instead, and
 * getSummary reads a blob through CssnUtil. Every optional text filter treats null, the empty
 * string and the literal string "null" as absent.
 */
package com.cyvario.cnis.cssn.shopping;

import com.cyvario.cnis.cssn.util.CssnUtil;
import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.Date;
import java.sql.ResultSet;

public class DbProductQuery 
{
	/**
	 * Shared by every method, including getSummary, which hands it to CssnUtil.
	 */
	private QueryBroker		queryBroker = null;
	/**
	 * Each successful query overwrites this field, and the same ResultSet is also returned to the
	 * caller.
	 */
	protected ResultSet		rs = null;
	public DbProductQuery()
	{
		queryBroker = QBFactory.newInstance().createQueryBroker();
	}
	/**
	 * Lists products, optionally limited to an hLevel1 prefix. Any failure is rethrown as
	 * DbProductException carrying the cause.
	 */
	public ResultSet getDbProduct(String type,int iPageIndex,int iPageSize) throws DbProductException
	{
	    try
        {
	        Criteria crit = new Criteria();
	        Query query = QueryFactory.newQuery("DbProduct",crit,false);
	        // With type "A1" the filter becomes hLevel1 LIKE "A1%", which matches codes that start
	        // with A1. Without a type, every product is listed.
	        if(type != null && !type. equals("null") && !type.equals(""))
	        {
	        	query.getCriteria().addLike("DbProduct.hLevel1",type+"%");
	        }
	        query.getCriteria().addOrderBy("DbProduct.hId",false);//排序
	        // The same 37 columns are listed in getDbProductType and getFindDbProduct. A column
	        // added to only one list reaches only the callers of that method.
	        query.addColumnSelected("DbProduct.id");
	        query.addColumnSelected("DbProduct.hId");
	        query.addColumnSelected("DbProduct.hType");
	        query.addColumnSelected("DbProduct.hLevel3");
	        query.addColumnSelected("DbProduct.hLevel2");
	        query.addColumnSelected("DbProduct.hLevel1");
	        query.addColumnSelected("DbProduct.hName");
	        query.addColumnSelected("DbProduct.hUnit");
	        query.addColumnSelected("DbProduct.hMem");
	        query.addColumnSelected("DbProduct.hExist");
	        query.addColumnSelected("DbProduct.hIsbn");
	        query.addColumnSelected("DbProduct.hOutputPrice");
	        query.addColumnSelected("DbProduct.pubId");
	        query.addColumnSelected("DbProduct.hWriter");
	        query.addColumnSelected("DbProduct.hTranslator");
	        query.addColumnSelected("DbProduct.kbName");
	        query.addColumnSelected("DbProduct.hBanci");
	        query.addColumnSelected("DbProduct.hPublishDate");
	        query.addColumnSelected("DbProduct.hPageNumber");
	        query.addColumnSelected("DbProduct.hWordNumber");
	        query.addColumnSelected("DbProduct.hSerialBook");
	        query.addColumnSelected("DbProduct.isbnName");
	        query.addColumnSelected("DbProduct.yzId");
	        query.addColumnSelected("DbProduct.hMediaName");
	        query.addColumnSelected("DbProduct.hReader");
	        query.addColumnSelected("DbProduct.flagSalesClass");
	        query.addColumnSelected("DbProduct.riseFlag");
	        query.addColumnSelected("DbProduct.copyrightId");
	        query.addColumnSelected("DbProduct.insideId");
	        query.addColumnSelected("DbProduct.salesType");
	        query.addColumnSelected("DbProduct.imageFile");
	        query.addColumnSelected("DbProduct.oldName");
	        query.addColumnSelected("DbProduct.oldPublisher");
	        query.addColumnSelected("DbProduct.bookReview");
	        query.addColumnSelected("DbProduct.catalogFile");
	        query.addColumnSelected("DbProduct.foreword");
	        query.addColumnSelected("DbProduct.pagecount");
	        
	        // Paging is set only when both values are positive. A call with (0, 20) puts no start
	        // index or size on the query.
	        if(iPageIndex > 0 && iPageSize > 0)
			{
	        	query.setStartAtIndex(iPageIndex);
	        	query.fullSize(iPageSize);
			}
	        rs = queryBroker.query(query);
        }
	    catch(Exception e)
        {
	        throw new DbProductException("DbProduct","getDbProduct","sql = ", e);
        }
        return rs;
	}
	
	public ResultSet getDbProductType(String typeId,int iPageIndex,int iPageSize) throws DbProductException
	{
	    try
        {
	        Criteria crit = new Criteria();
	        Query query = QueryFactory.newQuery("DbProduct",crit,false);
	        // Unlike getDbProduct, this is an exact match on hType rather than a prefix match on
	        // hLevel1.
	        if(typeId!=null && !typeId.equals("null") && !typeId.equals(""))
	        {
	        	query.getCriteria().addEqualTo("DbProduct.hType",typeId);
	        }
	        query.getCriteria().addOrderBy("DbProduct.hId",false);//排序
	        query.addColumnSelected("DbProduct.id");
	        query.addColumnSelected("DbProduct.hId");
	        query.addColumnSelected("DbProduct.hType");
	        query.addColumnSelected("DbProduct.hLevel3");
	        query.addColumnSelected("DbProduct.hLevel2");
	        query.addColumnSelected("DbProduct.hLevel1");
	        query.addColumnSelected("DbProduct.hName");
	        query.addColumnSelected("DbProduct.hUnit");
	        query.addColumnSelected("DbProduct.hMem");
	        query.addColumnSelected("DbProduct.hExist");
	        query.addColumnSelected("DbProduct.hIsbn");
	        query.addColumnSelected("DbProduct.hOutputPrice");
	        query.addColumnSelected("DbProduct.pubId");
	        query.addColumnSelected("DbProduct.hWriter");
	        query.addColumnSelected("DbProduct.hTranslator");
	        query.addColumnSelected("DbProduct.kbName");
	        query.addColumnSelected("DbProduct.hBanci");
	        query.addColumnSelected("DbProduct.hPublishDate");
	        query.addColumnSelected("DbProduct.hPageNumber");
	        query.addColumnSelected("DbProduct.hWordNumber");
	        query.addColumnSelected("DbProduct.hSerialBook");
	        query.addColumnSelected("DbProduct.isbnName");
	        query.addColumnSelected("DbProduct.yzId");
	        query.addColumnSelected("DbProduct.hMediaName");
	        query.addColumnSelected("DbProduct.hReader");
	        query.addColumnSelected("DbProduct.flagSalesClass");
	        query.addColumnSelected("DbProduct.riseFlag");
	        query.addColumnSelected("DbProduct.copyrightId");
	        query.addColumnSelected("DbProduct.insideId");
	        query.addColumnSelected("DbProduct.salesType");
	        query.addColumnSelected("DbProduct.imageFile");
	        query.addColumnSelected("DbProduct.oldName");
	        query.addColumnSelected("DbProduct.oldPublisher");
	        query.addColumnSelected("DbProduct.bookReview");
	        query.addColumnSelected("DbProduct.catalogFile");
	        query.addColumnSelected("DbProduct.foreword");
	        query.addColumnSelected("DbProduct.pagecount");
	        
	        if(iPageIndex > 0 && iPageSize > 0)
			{
	        	query.setStartAtIndex(iPageIndex);
	        	query.fullSize(iPageSize);
			}
	        rs = queryBroker.query(query);
        }
	    catch(Exception e)
        {
	        throw new DbProductException("DbProduct","getDbProductType","sql = ", e);
        }
        return rs;
	}
	
	/**
	 * Each supplied search field adds one condition to the same Criteria. Ordering, the column
	 * list and paging then follow exactly as in the other list methods.
	 */
	public ResultSet getFindDbProduct(String hid,String bookname,String author,String translator,String pubid,String serialbook,
			String oldname,String oldpublish,String booktype,String datebegin,String dateend,
			int pricebegin,int priceend,
			int iPageIndex,int iPageSize) throws DbProductException
	{
	    try
        {
	        Criteria crit = new Criteria();
	        Query query = QueryFactory.newQuery("DbProduct",crit,false);
	        // Text filters use %value% substring matching. With hid "12" the pattern is "%12%",
	        // which matches hId values that contain 12 anywhere.
	        if(hid != null && !hid.equals("null") && !hid.equals(""))
	        {
	        	query.getCriteria().addLike("DbProduct.hId","%"+hid+"%");
	        }
	        if(bookname != null && !bookname.equals("null") && !bookname.equals(""))
	        {
	        	query.getCriteria().addLike("DbProduct.hName","%"+bookname+"%");
	        }
	        if(author != null && !author.equals("null") && !author.equals(""))
	        {
	        	query.getCriteria().addLike("DbProduct.hWriter","%"+author+"%");
	        }
	        if(translator != null && !translator.equals("null") && !translator.equals(""))
	        {
	        	query.getCriteria().addLike("DbProduct.hTranslator","%"+translator+"%");
	        }
	        if(pubid != null && !pubid.equals("null") && !pubid.equals(""))
	        {
	        	query.getCriteria().addLike("DbProduct.pubId","%"+pubid+"%");
	        }
	        if(serialbook != null && !serialbook.equals("null") && !serialbook.equals(""))
	        {
	        	query.getCriteria().addLike("DbProduct.hSerialBook","%"+serialbook+"%");
	        }
	        if(oldname != null && !oldname.equals("null") && !oldname.equals(""))
	        {
	        	query.getCriteria().addLike("DbProduct.oldName","%"+oldname+"%");
	        }
	        if(oldpublish != null && !oldpublish.equals("null") && !oldpublish.equals(""))
	        {
	        	query.getCriteria().addLike("DbProduct.oldPublisher","%"+oldpublish+"%");
	        }
	        if(booktype != null && !booktype.equals("null") && !booktype.equals(""))
	        {
	        	// Here booktype matches anywhere in hLevel1, whereas getDbProduct matches only a
	        	// prefix of it.
	        	query.getCriteria().addLike("DbProduct.hLevel1","%"+booktype+"%");
	        }
	        // The outer test admits the block when either date is present, and exactly one of the
	        // three inner branches then applies.
	        if((datebegin != null && !datebegin.equals("null") && !datebegin.equals("")) || (dateend != null && !dateend.equals("null") && !dateend.equals("")))
	        {
	        	// When both dates are given, a between range is set on hPublishDate. Date.valueOf
	        	// needs the yyyy-[m]m-[d]d form; any other text throws IllegalArgumentException,
	        	// which the catch below rethrows as DbProductException.
	        	if(datebegin != null && !datebegin.equals("null") && !datebegin.equals("") && dateend != null && !dateend.equals("null") && !dateend.equals(""))
	        	{
	        		query.getCriteria().addBetween("DbProduct.hPublishDate",java.sql.Date.valueOf(datebegin),java.sql.Date.valueOf(dateend));
	        	}
	        	// When only a begin date is given, the range runs from that day onward, inclusive.
	        	if(datebegin != null && !datebegin.equals("null") && !datebegin.equals("") && (dateend == null || dateend.equals("null") || dateend.equals("")))
	        	{
	        		query.getCriteria().addGreaterOrEqualThan("DbProduct.hPublishDate",java.sql.Date.valueOf(datebegin));
	        	}
	        	// When only an end date is given, the range covers every publish date up to and
	        	// including it.
	        	if((datebegin == null || datebegin.equals("null") || datebegin.equals("")) && dateend != null && !dateend.equals("null") && !dateend.equals(""))
	        	{
	        		query.getCriteria().addLessOrEqualThan("DbProduct.hPublishDate",java.sql.Date.valueOf(dateend));
	        	}
	        }
	        // Zero in both prices means no price filter. A zero priceend means no upper bound.
	        // Otherwise both values go into the range as given, so pricebegin 0 with priceend 50
	        // gives 0 to 50.
	        if(pricebegin != 0 || priceend != 0)
	        {
	        	if(priceend == 0)
	        	{
	        		query.getCriteria().addGreaterOrEqualThan("DbProduct.hOutputPrice",new Integer(pricebegin));
	        	}
	        	else
	        	{
	        		query.getCriteria().addBetween("DbProduct.hOutputPrice",new Integer(pricebegin),new Integer(priceend));
	        	}
	        }
	        query.getCriteria().addOrderBy("DbProduct.hId",false);//排序
	        query.addColumnSelected("DbProduct.id");
	        query.addColumnSelected("DbProduct.hId");
	        query.addColumnSelected("DbProduct.hType");
	        query.addColumnSelected("DbProduct.hLevel3");
	        query.addColumnSelected("DbProduct.hLevel2");
	        query.addColumnSelected("DbProduct.hLevel1");
	        query.addColumnSelected("DbProduct.hName");
	        query.addColumnSelected("DbProduct.hUnit");
	        query.addColumnSelected("DbProduct.hMem");
	        query.addColumnSelected("DbProduct.hExist");
	        query.addColumnSelected("DbProduct.hIsbn");
	        query.addColumnSelected("DbProduct.hOutputPrice");
	        query.addColumnSelected("DbProduct.pubId");
	        query.addColumnSelected("DbProduct.hWriter");
	        query.addColumnSelected("DbProduct.hTranslator");
	        query.addColumnSelected("DbProduct.kbName");
	        query.addColumnSelected("DbProduct.hBanci");
	        query.addColumnSelected("DbProduct.hPublishDate");
	        query.addColumnSelected("DbProduct.hPageNumber");
	        query.addColumnSelected("DbProduct.hWordNumber");
	        query.addColumnSelected("DbProduct.hSerialBook");
	        query.addColumnSelected("DbProduct.isbnName");
	        query.addColumnSelected("DbProduct.yzId");
	        query.addColumnSelected("DbProduct.hMediaName");
	        query.addColumnSelected("DbProduct.hReader");
	        query.addColumnSelected("DbProduct.flagSalesClass");
	        query.addColumnSelected("DbProduct.riseFlag");
	        query.addColumnSelected("DbProduct.copyrightId");
	        query.addColumnSelected("DbProduct.insideId");
	        query.addColumnSelected("DbProduct.salesType");
	        query.addColumnSelected("DbProduct.imageFile");
	        query.addColumnSelected("DbProduct.oldName");
	        query.addColumnSelected("DbProduct.oldPublisher");
	        query.addColumnSelected("DbProduct.bookReview");
	        query.addColumnSelected("DbProduct.catalogFile");
	        query.addColumnSelected("DbProduct.foreword");
	        query.addColumnSelected("DbProduct.pagecount");
	        if(iPageIndex > 0 && iPageSize > 0)
			{
	        	query.setStartAtIndex(iPageIndex);
	        	query.fullSize(iPageSize);
			}
	        rs = queryBroker.query(query);
        }
		catch(Exception e)
        {
	        // Any failure while building or running the query, including a malformed date string,
	        // arrives here and is rethrown with its cause.
	        throw new DbProductException("DbProduct","getFindDbProduct()","sql = ", e);
        }
        return rs;
	}
	
	public ResultSet getDbProductId(String id) throws DbProductException
    {
    	try
        {
	        Criteria crit = new Criteria();
	        // This reads the ProductPubBook entity, not DbProduct, and unlike the list methods it
	        // adds no selected columns.
	        Query query = QueryFactory.newQuery("ProductPubBook",crit,false);
	        query.getCriteria().addEqualTo("ProductPubBook.id",id);
	        rs = queryBroker.query(query);
        }
    	catch (Exception e)
        {
    		// The printed stack trace is the only record of the cause, because the
    		// DbProductException thrown next carries neither the cause nor a message.
    		e.printStackTrace();
        	throw new DbProductException();
        }
        return rs;
    }
   
   public String getSummary(String id) throws DbProductException,Exception
    {
    	String summary = null;
   		// This reads the summary blob from table T_DB_PRODUCT keyed by the h_id column, not id,
   		// using this instance's broker. No exception is caught, so any failure reaches the caller.
   		summary = CssnUtil.getBlobContentById(queryBroker,"T_DB_PRODUCT","summary","h_id",id);
    	return summary;
    }
}
