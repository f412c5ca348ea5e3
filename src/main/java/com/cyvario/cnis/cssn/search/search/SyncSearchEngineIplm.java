/*
 * Runs a TRS search and returns one page of results. It opens a connection, executes the select
 * and limits reading to the KeyWordDic field list for the database. It then computes the page
 * bounds, copies each record on the page into a CommonInfoWrap, and wraps the rows in a
 * TRSResultSetDecorator inside a PaginationWrap. The connection, result set and dictionary live in
 * instance fields during a query and are closed or cleared in its finally block. executeQuery
 * takes all parameters from a SearchCommand; executeQuery2 queries T_N_TRS_STANDARD_WEB with a raw
 * where string.
 */
package com.cyvario.cnis.cssn.search.search;

import com.eprobiti.trs.TRSConnection;
import com.eprobiti.trs.TRSResultSet;
import com.cyvario.cnis.cssn.search.error.DataAccessException;
import com.cyvario.cnis.cssn.search.util.KeyWordDic;
import com.cyvario.cnis.cssn.search.util.KeyWordDicFactory;
import com.cyvario.cnis.cssn.search.util.TRSConnectionFactory;
import com.cyvario.cnis.cssn.search.webtier.CommonInfoWrap;
import com.cyvario.cnis.cssn.search.webtier.PaginationWrap;
import com.cyvario.cnis.cssn.search.webtier.TRSResultSetDecorator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * <p/>
 * Description:<code>SearchEngine</code>接口的同步实现方式。
 * 同步实现方式将等到<code>TRSResultSet</code>结果集形成并关闭相应的连接，
 * 将<code>TRSResultSet</code>结果集转换成<code>ArrayList</code>的内容集
 * 打包之后返回环境中的一个<code>PaginationWrap</code>对象。
 * </p>
 *
 * @see com.cyvario.cnis.cssn.search.search.SearchEngine
 * @see com.cyvario.cnis.cssn.search.search.SearchCommand
 * @see com.cyvario.cnis.cssn.search.webtier.PaginationWrap
 */
public class SyncSearchEngineIplm implements SearchEngine {
    /**
     * Opened at the start of each query, then closed and set to null in that query's finally
     * block.
     */
    TRSConnection trsconn;
    TRSResultSet trsrs;
    PaginationWrap pw;
    /**
     * Rebuilt on every call; holds the CommonInfoWrap rows of the current page.
     */
    ArrayList content = null;
    KeyWordDic kwd = null;


    public SyncSearchEngineIplm() throws DataAccessException {
        try {
            kwd = KeyWordDicFactory.getKeyWordDic();
        } catch (DataAccessException e) {
            e.printStackTrace();
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            throw new DataAccessException(e);
        }
    }

    /**
     * @param sc       查询命令
     * @param pageNum
     * @param numPerPage
     * @return PaginationWrap
     */
    public PaginationWrap executeQuery(SearchCommand sc, int pageNum, int numPerPage) throws Exception {
        try {
            long recordCount = 0;
            int pageCount = 0;
            trsconn = TRSConnectionFactory.getTRSConnection();
            // The finally block of every query sets kwd to null, so after the first call the
            // dictionary is fetched again here.
            if (kwd == null) {
                kwd = KeyWordDicFactory.getKeyWordDic();
            }
            String temp_Sor = "";
            temp_Sor = sc.getStrSorts();
            // Treats null, "", "null", "+null" and "-null" as no sort; the last two are what a
            // null name appended after + or - produces. The fallback is relevance order.
            if (temp_Sor == null || "".equals(temp_Sor) || temp_Sor.equals("null") || temp_Sor.equals("+null") || temp_Sor.equals("-null")) {
                temp_Sor = " RELEVANCE";
            }
            trsrs = trsconn.executeSelect(sc.getStrSource(), sc.getStrWhere(), temp_Sor, sc.getStat(), sc.getStrDefaultCols(), sc.getIOption(), sc.getIHitPointType(), sc.isIsContinue());
            // Limits the fields read to this database's key list from the dictionary, separated by
            // ;.
            trsrs.setReadOptions(115, kwd.getKeysStr(sc.getStrSource()), ";");
            recordCount = trsrs.getRecordCount();
            
            // A page size of 0 puts all records on one page. The count goes through String and
            // parseInt, which throws NumberFormatException if it exceeds the int range.
            if(numPerPage == 0){
            	String temp = "" ;
            	temp = String.valueOf(recordCount) ;
            	numPerPage = Integer.parseInt(temp) ;
            	pageCount = 1;
            }else{
	            // The page count is the record count divided by the page size, rounded up: 25
	            // records at 10 per page gives 3 pages, 20 gives 2, and 0 gives 0.
	            if ( recordCount > 0 && ((int)recordCount) % numPerPage != 0) {
	                pageCount = ((int)recordCount) / numPerPage + 1;
	            } else {
	                pageCount = ((int)recordCount) / numPerPage;
	            }
            }

            // Clamps the page number: 0 or less becomes 1, and a number past the last page becomes
            // the last page, or 1 when there are no records.
            if(pageNum <= 0){
                pageNum = 1 ;
            } else if(pageNum > pageCount){
                pageNum = Math.max(pageCount, 1) ;
            }

            // Page 1 gives -1, so no move is made. Page 3 at 10 per page gives 19, with endNum 29.
            int startNum = (pageNum - 1) * numPerPage - 1 ;
            if(startNum > recordCount) {
                // Replaces a start past the record count with the page count,
                // recordCount/numPerPage rounded up.
                startNum = (int)recordCount % numPerPage == 0 ? (int)recordCount/numPerPage : (int)recordCount/numPerPage + 1 ;
            }
            int endNum = startNum + numPerPage;
            if (startNum != -1)
                trsrs.moveTo(0, startNum);
            content = new ArrayList();

            // Reads forward with moveNext until getPosition reaches endNum or moveNext returns
            // false, so a short last page or an empty result just ends the loop.
            while(!(trsrs.getPosition() >= (endNum))){
                if(!trsrs.moveNext()) {
                    break ;
                }
                Collection getKeys = kwd.getKeys(sc.getStrSource());
                String key;
                String value;
                CommonInfoWrap ciw = new CommonInfoWrap();
                if (getKeys != null) {
                    Iterator keyIt = getKeys.iterator();
                    while (keyIt.hasNext()) {
                        key = (String) keyIt.next();
                        //对原文发布的特殊处理
                        if(key.equals("SS_T_N_RVL_CONTENT_SEARCH.pub_name")) {
                            if(trsrs.getBinaryStream(kwd.getChineseKey(key), 0)!=null) {
                                ciw.setObjectAttr(key,"1");
                            }
                            continue;
                        }
                        // Reads the column by its getChineseKey name but stores the value under
                        // the dictionary key.
                        value = trsrs.getString(kwd.getChineseKey(key),"red");
                        ciw.setObjectAttr(key,value);
                        value = null;
                    }
                }
                content.add(ciw);
            }

                // Gets the start index, page size, total count and rows; PaginationWrap adds the
                // clamped page number.
                TRSResultSetDecorator tsd = new TRSResultSetDecorator (startNum,
                                                                       numPerPage,
                                                                       trsrs.getRecordCount(),
                                                                       content);
                pw = new PaginationWrap(pageNum, numPerPage, tsd );
        } catch (DataAccessException dae) {
            dae.printStackTrace();
            throw dae;
        }catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        finally {
            // Runs on success and on failure. The dictionary is dropped, and the result set is
            // closed before the connection; each field is then set to null.
            if (kwd != null) {
                kwd = null;
            }

            if (trsrs != null) {
                trsrs.close();
                trsrs = null;
            }

            if (trsconn != null) {
                trsconn.close();
                trsconn = null;
            }
        }
        return pw;
    }

	/**
	 * 在 T_N_TRS_STANDARD_WEB 库中查询
     * @param strWhere query string
     * @param pageNum
     * @param numPerPage
     * @return PaginationWrap
     */
    public PaginationWrap executeQuery2(String strWhere, int pageNum, int numPerPage) throws Exception {
        try {
            long recordCount = 0;
            int pageCount = 0;
            trsconn = TRSConnectionFactory.getTRSConnection();
            if (kwd == null) {
                kwd = KeyWordDicFactory.getKeyWordDic();
            }
            // Same paging and row copying as executeQuery, but uses the three-argument
            // executeSelect with no sort or option values, and reads the key list of
            // T_N_TRS_STANDARD_WEB.
            trsrs = trsconn.executeSelect("T_N_TRS_STANDARD_WEB", strWhere, true);
            trsrs.setReadOptions(115, kwd.getKeysStr("T_N_TRS_STANDARD_WEB"), ";");
            recordCount = trsrs.getRecordCount();

            // A page size of 0 again means one page holding every record.
            if(numPerPage == 0){
            	String temp = "" ;
            	temp = String.valueOf(recordCount) ;
            	numPerPage = Integer.parseInt(temp) ;
            	pageCount = 1;
            }else{
	            if ( recordCount > 0 && ((int)recordCount) % numPerPage != 0) {
	                pageCount = ((int)recordCount) / numPerPage + 1;
	            } else {
	                pageCount = ((int)recordCount) / numPerPage;
	            }
            }

            if(pageNum <= 0){
                pageNum = 1 ;
            } else if(pageNum > pageCount){
                pageNum = Math.max(pageCount, 1) ;
            }

            int startNum = (pageNum - 1) * numPerPage - 1 ;
            if(startNum > recordCount) {
                startNum = (int)recordCount % numPerPage == 0 ? (int)recordCount/numPerPage : (int)recordCount/numPerPage + 1 ;
            }
            int endNum = startNum + numPerPage;
            if (startNum != -1)
                trsrs.moveTo(0, startNum);
            content = new ArrayList();

            while(!(trsrs.getPosition() >= (endNum))){
                if(!trsrs.moveNext()) {
                    break ;
                }
                Collection getKeys = kwd.getKeys("T_N_TRS_STANDARD_WEB");
                String key;
                String value;
                CommonInfoWrap ciw = new CommonInfoWrap();
                if (getKeys != null) {
                    Iterator keyIt = getKeys.iterator();
                    while (keyIt.hasNext()) {
                        key = (String) keyIt.next();
                        //对原文发布的特殊处理
                        if(key.equals("SS_T_N_RVL_CONTENT_SEARCH.pub_name")) {
                            if(trsrs.getBinaryStream(kwd.getChineseKey(key), 0)!=null) {
                                ciw.setObjectAttr(key,"1");
                            }
                            continue;
                        }
                        value = trsrs.getString(kwd.getChineseKey(key),"red");
                        ciw.setObjectAttr(key,value);
                        value = null;
                    }
                }
                content.add(ciw);
            }
                TRSResultSetDecorator tsd = new TRSResultSetDecorator (startNum,
                                                                       numPerPage,
                                                                       trsrs.getRecordCount(),
                                                                       content);
                pw = new PaginationWrap(pageNum, numPerPage, tsd );
        } catch (DataAccessException dae) {
            dae.printStackTrace();
            throw dae;
        }catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        finally {
            // Releases resources in the same order as executeQuery, whether or not the query
            // failed.
            if (kwd != null) {
                kwd = null;
            }

            if (trsrs != null) {
                trsrs.close();
                trsrs = null;
            }

            if (trsconn != null) {
                trsconn.close();
                trsconn = null;
            }
        }
        return pw;
    }
}
