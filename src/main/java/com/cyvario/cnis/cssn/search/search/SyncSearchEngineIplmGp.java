/*
 * Runs one paged TRS search and returns a PaginationWrap. It opens a connection, selects with the
 * command's source, filter and sort, and works out the page bounds from the record count. It then
 * copies each record on the page into a CommonInfoWrap keyed by the dictionary keys for that
 * source. The page list goes into a TRSResultSetDecorator, and per-value record counts for one
 * grouping field are attached to the result. The connection and result set are closed in the
 * finally block whether the call succeeds or throws.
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
import java.util.Hashtable;
import java.util.Iterator;

/**
 * The connection, result set, page content and last PaginationWrap are instance fields, so two
 * calls running at once on one instance would share them; the keyword dictionary is loaded once,
 * in the constructor.
 */
public class SyncSearchEngineIplmGp implements SearchEngine {
	TRSConnection trsconn;

	TRSResultSet trsrs;
	PaginationWrap pw;

	ArrayList content = null;

	KeyWordDic kwd = null;

	/**
	 * A DataAccessException from the dictionary factory is rethrown unchanged; any other exception
	 * is wrapped in a DataAccessException.
	 */
	public SyncSearchEngineIplmGp() throws DataAccessException {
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
	 * 
	 * 1 构造TRSConnection对象 根据SearchCommand对象以及分页信息生成TRSResultSet对象
	 */
	public PaginationWrap executeQuery(SearchCommand sc, int pageNum,
			int numPerPage) throws Exception {

		try {

			long recordCount = 0;
			int pageCount = 0;

			trsconn = TRSConnectionFactory.getTRSConnection();

			String temp_Sor = "";
			temp_Sor = sc.getStrSorts();

			// A null or empty sort, or the text null with or without a plus or minus sign, falls
			// back to relevance order, written with its leading space.
			if ((temp_Sor == null) || ("".equals(temp_Sor))
					|| (temp_Sor.equals("null"))
					|| (temp_Sor.equals("+null"))
					|| (temp_Sor.equals("-null"))) {
				temp_Sor = " RELEVANCE";
			}

			trsrs = trsconn.executeSelect(sc.getStrSource(), sc.getStrWhere(),
					temp_Sor, sc.getStat(), sc.getStrDefaultCols(), sc
							.getIOption(), sc.getIHitPointType(), sc
							.isIsContinue());

			// The dictionary's key string for this source is handed to the result set as read
			// options, with a semicolon as separator.
			trsrs.setReadOptions(115, this.kwd.getKeysStr(sc.getStrSource()),
					";");

			recordCount = trsrs.getRecordCount();

			// A numPerPage of 0 means one page holding every record, so numPerPage becomes the
			// record count, and parseInt throws if that count exceeds the int range. Otherwise
			// pageCount rounds up: 25 records at 10 per page gives 25 % 10 = 5, so 25 / 10 + 1 = 3
			// pages, while 0 records gives 0 pages.
			if (numPerPage == 0) {
				String temp = "";
				temp = String.valueOf(recordCount);
				numPerPage = Integer.parseInt(temp);
				pageCount = 1;
			} else if ((recordCount <= 0) || ((int) recordCount % numPerPage == 0))
				pageCount = (int) recordCount / numPerPage;
			else {
				pageCount = (int) recordCount / numPerPage + 1;
			}
			// pageNum is kept between 1 and pageCount. With no records, pageCount is 0, so a
			// pageNum above 0 becomes 1.
			if (pageNum <= 0)
				pageNum = 1;
			else if (pageNum > pageCount) {
				pageNum = Math.max(pageCount, 1);
			}
			// Page 3 at 10 per page gives startNum 2 * 10 - 1 = 19 and endNum 29. Page 1 gives -1,
			// so moveTo is skipped and reading starts from the result set's initial position.
			int startNum = (pageNum - 1) * numPerPage - 1;
			if (startNum > recordCount) {
				startNum = ((int) recordCount % numPerPage == 0) ? (int) recordCount
						/ numPerPage : (int) recordCount / numPerPage + 1;
			}
			int endNum = startNum + numPerPage;
			if (startNum != -1) {
				trsrs.moveTo(0, startNum);
			}

			this.content = new ArrayList();

			// Reading stops when the position reaches endNum or moveNext finds no more rows, so a
			// short last page simply ends early.
			while ((trsrs.getPosition() < endNum) && (trsrs.moveNext())) {
				Collection getKeys = this.kwd.getKeys(sc.getStrSource());

				CommonInfoWrap ciw = new CommonInfoWrap();

				if (getKeys != null) {
					Iterator keyIt = getKeys.iterator();

					while (keyIt.hasNext()) {
						String key = (String) keyIt.next();
						// The publication-name key is not copied as text: it is set to 1 only when
						// that field has a binary stream and is left unset otherwise. Every other
						// key gets the field's string, read with the red option.
						if (!key
								.equals("SS_T_N_RVL_CONTENT_SEARCH.pub_name")) {
							ciw.setObjectAttr(key, trsrs.getString(this.kwd
									.getChineseKey(key), "red"));
						} else if (trsrs.getBinaryStream(this.kwd
								.getChineseKey(key), 0) != null) {
							ciw.setObjectAttr(key, "1");
						}

					}

				}

				this.content.add(ciw);
			}

			TRSResultSetDecorator tsd = new TRSResultSetDecorator(startNum,
					numPerPage, trsrs.getRecordCount(), this.content);

			// Grouping calls moveFirst on the result set, so it has to run after the page loop has
			// finished reading records.
			Hashtable hash = TrsSearchGroup.getXMLStrFromResultSet(trsrs,"发布或出版单位");

			this.pw = new PaginationWrap(pageNum, numPerPage, tsd);

			this.pw.setHash(hash);

		} catch (DataAccessException dae) {
			dae.printStackTrace();
			throw dae;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			// Closing and nulling here means each call opens its own connection and leaves none
			// open, even when a step above throws.
			if (this.trsrs != null) {
				this.trsrs.close();
				this.trsrs = null;
			}
			if (this.trsconn != null) {
				this.trsconn.close();
				this.trsconn = null;
			}
		}
		return this.pw;
	}
}
