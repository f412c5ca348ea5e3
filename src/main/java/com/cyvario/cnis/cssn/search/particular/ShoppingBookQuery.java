/*
 * Looks up one book's details in a TRS full-text store and lists the books linked to a book
 * through a relational query broker. getShoppingBookByID builds a search command for the book
 * table, filters on book_code and runs it over the TRS connection. It copies the first hit into a
 * CommonInfoWrap, using the keyword dictionary to turn each English field key into the store's
 * column name. getInterestedBook builds a Criteria query on BookInterested and returns its result
 * set. The constructor acquires the connection, dictionary and broker in that order.
 */
package com.cyvario.cnis.cssn.search.particular;

import com.eprobiti.trs.TRSConnection;
import com.eprobiti.trs.TRSResultSet;
import com.cyvario.cnis.cssn.search.error.DataAccessException;
import com.cyvario.cnis.cssn.search.search.SearchCommand;
import com.cyvario.cnis.cssn.search.search.SearchCommandFactory;
import com.cyvario.cnis.cssn.search.util.KeyWordDic;
import com.cyvario.cnis.cssn.search.util.KeyWordDicFactory;
import com.cyvario.cnis.cssn.search.util.TRSConnectionFactory;
import com.cyvario.cnis.cssn.search.webtier.CommonInfoWrap;
import com.cyvario.xbean.XException;
import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.ResultSet;

/**
 * Each instance opens its own TRS connection in the constructor and serves one book lookup:
 * getShoppingBookByID closes that connection and clears the keyword dictionary in its finally
 * block, and getInterestedBook closes the connection if it is still open.
 */
public class ShoppingBookQuery {
	private TRSConnection tc = null;
	/**
	 * Kept as a field so the finally block can close it whether or not reading the hit succeeded.
	 */
	TRSResultSet trsrs = null;
	KeyWordDic kwd = null;
	private QueryBroker queryBroker = null;
	/**
	 * Returned to the caller still open; getInterestedBook closes nothing of it.
	 */
	protected ResultSet rs = null;

	public ShoppingBookQuery()
	throws DataAccessException {
		// If the dictionary or broker step throws DataAccessException, the connection opened first
		// is closed before the exception is rethrown.
		try {
            tc = TRSConnectionFactory.getTRSConnection();
            kwd = KeyWordDicFactory.getKeyWordDic();
            queryBroker = QBFactory.newInstance().createQueryBroker();
		} catch (DataAccessException e) {
			if (tc != null) {
				tc.close();
				tc = null;
			}
			throw e;
		}
	}

	/**
	 * The argument is matched against book_code, not the id column. Returns null when the search
	 * finds no hit.
	 */
	public CommonInfoWrap getShoppingBookByID ( String magId )
		throws DataAccessException {
		CommonInfoWrap ciw = null;
		try {
			SearchCommand sc
					= SearchCommandFactory.createSearchCommand("T_N_PUB_BOOK");
	        sc.setStrWhere("SS_T_N_PUB_BOOK.book_code", magId);
	
	        // Every search parameter (source, where, sorts, columns and options) comes from the
	        // command built for the book table.
	        trsrs = tc.executeSelect(sc.getStrSource(), sc.getStrWhere(), sc.getStrSorts(),
	            sc.getStat(), sc.getStrDefaultCols(),
	            sc.getIOption(), sc.getIHitPointType(), sc.isIsContinue());
	        // Only the first hit is read; any further hits are ignored.
	        if (trsrs.moveNext()) {
                ciw = new CommonInfoWrap();
	            // Each attribute is stored under its English field key, while the value is read
	            // from the store column that the dictionary maps that key to.
	            ciw.setStringAttr("SS_T_N_PUB_BOOK.id",trsrs.getString(kwd.getChineseKey("SS_T_N_PUB_BOOK.id")));
	            ciw.setStringAttr("SS_T_N_PUB_BOOK.book_code",trsrs.getString(kwd.getChineseKey("SS_T_N_PUB_BOOK.book_code")));
	            ciw.setStringAttr("SS_T_N_PUB_BOOK.standard_code",trsrs.getString(kwd.getChineseKey("SS_T_N_PUB_BOOK.standard_code")));
	            ciw.setStringAttr("SS_T_N_PUB_BOOK.class",trsrs.getString(kwd.getChineseKey("SS_T_N_PUB_BOOK.class")));
	            ciw.setStringAttr("SS_T_N_PUB_BOOK.book_name",trsrs.getString(kwd.getChineseKey("SS_T_N_PUB_BOOK.book_name")));
	            ciw.setStringAttr("SS_T_N_PUB_BOOK.isbn",trsrs.getString(kwd.getChineseKey("SS_T_N_PUB_BOOK.isbn")));
	            ciw.setStringAttr("SS_T_N_PUB_BOOK.price",trsrs.getString(kwd.getChineseKey("SS_T_N_PUB_BOOK.price")));
	            ciw.setStringAttr("SS_T_N_PUB_BOOK.pub_name",trsrs.getString(kwd.getChineseKey("SS_T_N_PUB_BOOK.pub_name")));
	            ciw.setStringAttr("SS_T_N_PUB_BOOK.author",trsrs.getString(kwd.getChineseKey("SS_T_N_PUB_BOOK.author")));
	            ciw.setStringAttr("SS_T_N_PUB_BOOK.editor",trsrs.getString(kwd.getChineseKey("SS_T_N_PUB_BOOK.editor")));
				ciw.setStringAttr("SS_T_N_PUB_BOOK.format",trsrs.getString(kwd.getChineseKey("SS_T_N_PUB_BOOK.format")));
	            ciw.setStringAttr("SS_T_N_PUB_BOOK.publish_date",trsrs.getString(kwd.getChineseKey("SS_T_N_PUB_BOOK.publish_date")));
	            ciw.setStringAttr("SS_T_N_PUB_BOOK.page_num",trsrs.getString(kwd.getChineseKey("SS_T_N_PUB_BOOK.page_num")));
	            ciw.setStringAttr("SS_T_N_PUB_BOOK.name_abbreviatton",trsrs.getString(kwd.getChineseKey("SS_T_N_PUB_BOOK.name_abbreviatton")));
	            ciw.setStringAttr("SS_T_N_PUB_BOOK.series_flag",trsrs.getString(kwd.getChineseKey("SS_T_N_PUB_BOOK.series_flag")));
	            ciw.setStringAttr("SS_T_N_PUB_BOOK.store_num",trsrs.getString(kwd.getChineseKey("SS_T_N_PUB_BOOK.store_num")));
	            ciw.setStringAttr("SS_T_N_PUB_BOOK.remark",trsrs.getString(kwd.getChineseKey("SS_T_N_PUB_BOOK.remark")));
	            ciw.setStringAttr("SS_T_N_PUB_BOOK.editor_office",trsrs.getString(kwd.getChineseKey("SS_T_N_PUB_BOOK.editor_office")));
	            ciw.setStringAttr("SS_T_N_PUB_BOOK.image_file",trsrs.getString(kwd.getChineseKey("SS_T_N_PUB_BOOK.image_file")));
	            ciw.setStringAttr("SS_T_N_PUB_BOOK.book_type",trsrs.getString(kwd.getChineseKey("SS_T_N_PUB_BOOK.book_type")));
	        }
		} catch (Exception e) {
			// Any failure, including a missing column, is printed and reported as one
			// DataAccessException.
			e.printStackTrace();
			throw new DataAccessException("获取图书详细信息时发生异常!");
		} finally {
			// Runs on success and on failure, so the result set and connection are released either
			// way.
			if (kwd != null)
				kwd = null;

			if (trsrs != null) {
				trsrs.close();
				trsrs = null;
			}
			if (tc != null) {
				tc.close();
				tc = null;
			}
		}
		return ciw;
	}


	/**
	 * Uses the query broker, not the TRS connection, so it still works after getShoppingBookByID
	 * has closed tc. It closes tc itself, so an instance used only for it leaves no connection
	 * open.
	 */
	public ResultSet getInterestedBook ( String bookId,int iPageIndex,int iPageSize )
		throws XException {
		try {
	            Criteria crit = new Criteria();
	            Query query = QueryFactory.newQuery("BookInterested", crit,
	                                                false);
	            query.getCriteria().addEqualTo("BookInterested.bookId",bookId);
	            // Linked books come back ordered by their rSort field.
	            query.getCriteria().addOrderBy("BookInterested.rSort", true);
	            query.addColumnSelected("BookInterested.bookId");
	            query.addColumnSelected("BookInterested.bookname");
	            query.addColumnSelected("BookInterested.rMediatype");
	            query.addColumnSelected("BookInterested.rPrice");
	            query.addColumnSelected("BookInterested.rImagefile");
	            query.addColumnSelected("BookInterested.rbookcode");
	            // Paging applies only when both values are positive. Index 2 with size 10 passes 2
	            // and 10 to the query; 0 for either returns all rows.
	            if(iPageIndex>0 && iPageSize>0){
	            	query.setStartAtIndex(iPageIndex);
	            	query.fullSize(iPageSize);
	            }
	            rs = queryBroker.query(query);
	        } catch (Exception e) {
	        	e.printStackTrace();
	            throw new XException("ShoppingBookQuery", "getInterestedBook()", "sql = ",
	                                 e);
	        } finally {
				if (tc != null) {
					tc.close();
					tc = null;
				}
	        }
			return rs;		
	}
	/**
	 * Manual check that looks up book code "1" and prints its name, or a notice when nothing
	 * matches.
	 */
	public static void main(String[] args) {
	try{	
	    ShoppingBookQuery s1 = new ShoppingBookQuery();
		CommonInfoWrap ciw = s1.getShoppingBookByID("1");
		if (ciw != null)
			System.out.println(ciw.getStringAttr("SS_T_N_PUB_BOOK.book_name"));
		else
			System.out.println("No book found.");
	}catch(Exception e){
		e.printStackTrace();
	}
	}
}
