/*
 * Runs a SearchCommand over a TRS connection and returns one page of results in a PaginationWrap.
 * executeQuery passes the command's source, where string, sort, options and flags to executeSelect
 * and reads the fields the KeyWordDic lists for that source. It then works out the page count,
 * clamps the page number and copies that page's rows into CommonInfoWrap objects. The connection,
 * result set and dictionary are kept in instance fields and cleared in finally, so the dictionary
 * is fetched again on each call.
 */
package com.cyvario.cnis.cssn.kzjz.search;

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

public class SyncSearchEngineIplm implements SearchEngine {
	TRSConnection trsconn;

	TRSResultSet trsrs;

	PaginationWrap pw;

	ArrayList content = null;

	KeyWordDic kwd = null;

	public SyncSearchEngineIplm() throws DataAccessException{
		try {
			kwd = KeyWordDicFactory.getKeyWordDic();
		}catch (DataAccessException e) {
			e.printStackTrace();
			throw e;
		}catch (Exception e) {
			e.printStackTrace();
			throw new DataAccessException(e);
		}
	}

	/**
	 * 执行单一检索条件
	 */
	public PaginationWrap executeQuery(SearchCommand sc, int pageNum,
			int numPerPage) throws Exception {
		try {
			long recordCount = 0;
			int pageCount = 0;
			if (kwd == null) {
				kwd = KeyWordDicFactory.getKeyWordDic();
			}
			// 获得连接实例
			trsconn = TRSConnectionFactory.getTRSConnection();
			// " RELEVANCE" is appended after the command's own sort string.
			trsrs = trsconn.executeSelect(sc.getStrSource(), sc.getStrWhere(),
					sc.getStrSorts() + " RELEVANCE", sc.getStat(), sc
							.getStrDefaultCols(), sc.getIOption(), sc
							.getIHitPointType(), sc.isIsContinue());

			// 读取字段为;分隔的关键字串
			trsrs.setReadOptions(115, kwd.getKeysStr(sc.getStrSource()), ";");
			// The fields to read are given as the dictionary's ;-separated key string for this
			// source.
			recordCount = trsrs.getRecordCount();
		
			// This is ceiling division: 25 records at 10 per page give 3 pages, 20 give 2 and 0
			// give 0. numPerPage must be non-zero.
			if (recordCount > 0 && (int) recordCount % numPerPage != 0) {
				pageCount = (int) recordCount / numPerPage + 1;
			} else {
				pageCount = (int) recordCount / numPerPage;
			}
			// The page number is clamped to 1..max(pageCount, 1), so with no records page 1 is
			// used.
			if (pageNum <= 0)
				pageNum = 1;
			else if (pageNum > pageCount)
				pageNum = Math.max(pageCount, 1);

			// Page 1 gives -1, which skips moveTo; page 3 at 10 per page gives 19 and endNum 29.
			int startNum = (pageNum - 1) * numPerPage - 1;
			if (startNum > recordCount) {
				startNum = (int) recordCount % numPerPage == 0 ? (int) recordCount
						/ numPerPage
						: (int) recordCount / numPerPage + 1;
			}
			int endNum = startNum + numPerPage;
			if (startNum != -1) {
				trsrs.moveTo(0, startNum);
			}
			content = new ArrayList();
			// Rows are read until the position reaches endNum or moveNext fails, so a short last
			// page ends early.
			while (trsrs.getPosition() < endNum) {
				if (trsrs.moveNext()) {
					Collection getKeys = kwd.getKeys(sc.getStrSource());
					CommonInfoWrap ciw = new CommonInfoWrap();

					if (getKeys != null) {
						String key;
						for (Iterator keyIt = getKeys.iterator(); keyIt
								.hasNext();) {
							key = (String) keyIt.next();
							// Each dictionary key is stored on the wrapper under its own name,
							// with the value read from the column named by getChineseKey.
							ciw.setObjectAttr(key, trsrs.getString(kwd
									.getChineseKey(key)));
						}
					}
					content.add(ciw);
				} else {
					break;
				}

			}
			TRSResultSetDecorator tsd = new TRSResultSetDecorator(startNum,
					numPerPage, trsrs.getRecordCount(), content);
			pw = new PaginationWrap(pageNum, numPerPage, tsd);
		} catch (DataAccessException dae) {
			dae.printStackTrace();
			throw dae;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			// kwd is reset here, which is why the method fetches it again when it is null.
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
