/*
 * Runs a paged TRS search described by a SearchCommand and returns one page of records, each a
 * CommonInfoWrap, inside a PaginationWrap. The keyword dictionary loaded in the constructor
 * supplies the field list to read and the column behind each logical key. The connection and
 * result set are kept in fields only while executeQuery runs and are closed in its finally block,
 * so one instance should not run two queries at once.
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
 * 用于检索服务详细子类库中信息的检索类的搜索引擎的实现类
 *
 */
public class LibSearchEngineIplm implements SearchEngine {

	TRSConnection trsconn;

	TRSResultSet trsrs;

	PaginationWrap pw;

	ArrayList content = null;

	KeyWordDic kwd = null;

	public LibSearchEngineIplm() throws  DataAccessException
	{
		// Dictionary errors are rethrown as they are; other exceptions are wrapped in
		// DataAccessException.
		try{
			kwd=KeyWordDicFactory.getKeyWordDic();
		}catch (DataAccessException e){
			e.printStackTrace();
			throw e;
		}catch (Exception e){
			e.printStackTrace();
			throw new DataAccessException(e);
		}
	}

	/**
	 * 根据搜索命令得到搜索得到的信息集合
	 * 
	 * @param sc
	 *            搜索命令
	 * @param pageNum
	 *            页编号,表明第多少页
	 * @param numPerPage
	 *            每页记录数
	 */
	public PaginationWrap executeQuery(SearchCommand sc, int pageNum,
			int numPerPage) throws  Exception
	{

		try{
			long recordCount = 0;
			int pageCount = 0;
			trsconn=TRSConnectionFactory.getTRSConnection();
			// The command's sort string gets " RELEVANCE" appended.
			trsrs = trsconn.executeSelect(sc.getStrSource(),
					sc.getStrWhere(), sc.getStrSorts() + " RELEVANCE", sc
					.getStat(), sc.getStrDefaultCols(), sc.getIOption(),
					sc.getIHitPointType(), sc.isIsContinue());

			// Restricts reading to the dictionary's key string for this source, using ';' as the
			// separator.
			trsrs.setReadOptions(115,kwd.getKeysStr(sc.getStrSource()),";");
			recordCount = trsrs.getRecordCount();
			// Rounds the page count up, e.g. 45 records at 20 per page gives 45/20+1 = 3. A
			// numPerPage of zero throws ArithmeticException.
			if (recordCount > 0&&(int)recordCount%numPerPage!=0)
			{
				pageCount = (int)recordCount / numPerPage+1;
			}
			else
			{
				pageCount = (int)recordCount / numPerPage;
			}
			// Clamps the page number into 1..pageCount, so page 5 of 3 becomes 3, and zero records
			// give page 1.
			if (pageNum <= 0) {
				pageNum = 1;
			}
			else if (pageNum > pageCount) {
				pageNum = Math.max(pageCount, 1);
			}
			// Index just before the page's first record: page 3 at 20 per page gives 39, so the
			// loop stops at endNum 59. Page 1 gives -1, and the moveTo call is skipped.
			int startNum = (pageNum - 1) * numPerPage - 1;
			if(startNum>recordCount){
				startNum=(int)recordCount%numPerPage==0?(int)recordCount/numPerPage:(int)recordCount/numPerPage+1;
			}
			int endNum = startNum + numPerPage;
			if (startNum != -1)
				trsrs.moveTo(0, startNum);
			content = new ArrayList();
			// Stops at endNum or at the last record, whichever comes first.
			while (trsrs.getPosition() < endNum && trsrs.moveNext())
			{
				CommonInfoWrap ciw;
				Collection getKeys = kwd.getKeys(sc.getStrSource());
				ciw = new CommonInfoWrap();
				if(getKeys!=null)
				{
					Iterator keyIt = getKeys.iterator();
					while (keyIt.hasNext())
					{
						String key = (String) keyIt.next();
						// Every dictionary key for the source becomes an attribute, read from its
						// mapped column.
						ciw.setObjectAttr(key, trsrs.getString(kwd.getChineseKey(key)));
					}
				}
				content.add(ciw);
			}
			// Wraps the start index, page size, total hit count and the page's records for the
			// pagination wrapper.
			TRSResultSetDecorator tsd = new TRSResultSetDecorator(startNum,
					numPerPage, trsrs.getRecordCount(), content);
			pw = new PaginationWrap(pageNum, numPerPage, tsd);
		}catch (DataAccessException dae){
			dae.printStackTrace();
			throw dae;
		}catch (Exception e){
			e.printStackTrace();
			throw e;
		}finally{
			if (trsrs != null)
			{
				trsrs.close();
				trsrs= null;
			}
			if (trsconn != null)
			{
				trsconn.close();
				trsconn=null;
			}
		}
		return pw;
	}
}
