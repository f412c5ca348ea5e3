/*
 * Writes CSV files through CSVGenerator from three kinds of row source: one page of TRS search
 * results, a JDBC result set with chosen columns, and a result set of purchase records. Each
 * public generateCSVFileR overload builds a Vector whose first element is a row count as a Long,
 * followed by one data object per row, hands it to writeCSVFile, and closes its row source in
 * finally. getTRSTableStruct separately returns the keys a KeyWordDic holds for a table name.
 * Failures are rethrown as a plain Exception whose message names the class, the method and the
 * cause.
 */
package com.cyvario.cnis.cssn.query;

import com.cyvario.cnis.cssn.search.error.DataAccessException;
import com.cyvario.cnis.cssn.search.util.CSVGenerator;
import com.cyvario.cnis.cssn.search.util.KeyWordDic;
import com.cyvario.cnis.cssn.search.webtier.PaginationWrap;
import com.cyvario.cnis.cssn.search.webtier.TRSResultSetDecorator;
import com.cyvario.xbean.sql.CachedRowSet;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Vector;

public class StructQuery {

	/**
	 * A new KeyWordDic is built on every call; any exception is turned into a DataAccessException
	 * with no message.
	 */
	public Collection getTRSTableStruct(String tablename) throws DataAccessException {
		Collection col=null;
		try {
			KeyWordDic kwd = new KeyWordDic();
			col = kwd.getKeys(tablename);
		} catch (Exception e) {
			e.printStackTrace();
			throw new DataAccessException();
		}

		return col;
	}
		
	public void generateCSVFileR(String sFileName,PaginationWrap pw,ArrayList al) throws Exception{
		  CSVGenerator generator=null;
		  Vector vector=null;
		  TRSResultSetDecorator trs=null;
		  try {
			  // Only the current page of pw is exported, and its decorator is closed in finally
			  // even if writing fails.
			  trs=pw.getPageContent();
			  generator=new CSVGenerator(sFileName);
			 vector=makeVector(al,trs);
			 generator.writeCSVFile(vector);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(this.getClass().getName()+" generateCSVFileR() "+e);
		}finally{
			if (trs!=null){trs.close();}trs=null;
		}
	}	
	/**
	 * Each row becomes a TrsStandardData whose list holds the column-name list al itself as
	 * element 0, then one value per name in al order; with al = ["a","b"] a row gives [al, value
	 * of a, value of b].
	 */
	private Vector makeVector(ArrayList al,TRSResultSetDecorator trs) throws Exception{
		Vector vector=null;
		ArrayList arraylist=null;
		TrsStandardData mdata=null;
		 try {
			  vector=new Vector();
			  vector.add(new Long(trs.getRecordCount()));
			  while(trs.moveNext()){
				mdata=new TrsStandardData();
				arraylist=new ArrayList();
				arraylist.add(al);
				for (int i = 0; i < al.size(); i++) {
						String colname=(String)al.get(i);
						//取每个字段对应给指定result的值
						String colvalue=trs.getByString(colname);
						arraylist.add(colvalue);
				}
				mdata.setArraylist(arraylist);
				vector.add(mdata);
			}
			 return vector; 
		} catch (Exception e) {
			throw new Exception(this.getClass().getName()+" makeVector() "+e);	
		}
	}
	
	/**
	 * 重载方法
	 * @param sFileName
	 * @param rs
	 * @param al
	 * @param oral
	 * @throws Exception
	 */
	public void generateCSVFileR(String sFileName,ResultSet rs,ArrayList al,ArrayList oral) throws Exception{
			  CSVGenerator generator=null;
			  Vector vector=null;
			  try {
				  generator=new CSVGenerator(sFileName);
				 vector=makeVector(al,oral,rs);
				 generator.writeCSVFile(vector);
			} catch (Exception e) {
				e.printStackTrace();
				throw new Exception(this.getClass().getName()+" generateCSVFileR() "+e);
			}finally{
				if (rs!=null){rs.close();}rs=null;
			}
		}
	/**
	 * Values are read for the names in oral, while al is what is stored as element 0 of every row
	 * list.
	 */
	private Vector makeVector(ArrayList al,ArrayList oral,ResultSet rs) throws Exception{
			Vector vector=null;
			ArrayList arraylist=null;
			TrsStandardData mdata=null;
			TDMycollectionA330 delegate=null;
			 try {
				  delegate=new TDMycollectionA330();
				  vector=new Vector();
				  // The cast requires rs to be a CachedRowSet; any other ResultSet fails here and
				  // is rethrown as an Exception.
				  vector.add(new Long(((CachedRowSet)rs).size()));
				  while(rs.next()){
					mdata=new TrsStandardData();
					arraylist=new ArrayList();
					arraylist.add(al);
					for (int i = 0; i < oral.size(); i++) {
							String colname=(String)oral.get(i);
							//取每个字段对应给指定result的值
							System.out.println("colname:"+colname);
							String colvalue=null;
							// A330 is matched ignoring case and is not read from rs; the same
							// row's A001 value is passed to getA330ByA001 instead.
							if (colname!= null && colname.equalsIgnoreCase("A330")) {
								//A330 列按 A001 另行查询
								String a001=rs.getString("A001");	
								colvalue=delegate.getA330ByA001(a001);
								
							}else{
								// A null column name still adds a null value, so values stay
								// aligned with the positions in oral.
								if (colname!= null){
									colvalue=rs.getString(colname);
								}
							}
							arraylist.add(colvalue);
					}
					mdata.setArraylist(arraylist);
					vector.add(mdata);
				}
				 return vector; 
			} catch (Exception e) {
				throw new Exception(this.getClass().getName()+" makeVector() "+e);	
			}
		}	
	
	/**
	 * 重载方法
	 * @param sFileName
	 * @param rs
	 * @throws Exception
	 */
	public void generateCSVFileR(String sFileName,ResultSet rs) throws Exception{
			  CSVGenerator generator=null;
			  Vector vector=null;
			  try {
				  generator=new CSVGenerator(sFileName);
				 vector=makeVector_statistic_by_buy(rs);
				 generator.writeCSVFile(vector);
			} catch (Exception e) {
				e.printStackTrace();
				throw new Exception(this.getClass().getName()+" generateCSVFileR() "+e);
			}finally{
				// The caller's result set is closed here, so it cannot be read again after this
				// call.
				if (rs!=null){rs.close();}rs=null;
			}
		}
	/**
	 * Each row becomes one UserBuyStandardData, after the leading row count taken from the
	 * CachedRowSet size.
	 */
	private Vector makeVector_statistic_by_buy(ResultSet rs) throws Exception{
			Vector vector=null;
			UserBuyStandardData mdata=null;
			 try {
				  vector=new Vector();
				  vector.add(new Long(((CachedRowSet)rs).size()));
				  String orderId=null;
				  String cnTitle=null;
				  String enTitle=null;
				  String recordName=null;
				  int anum=0;
				  String adate=null;
				  while(rs.next()){
					  mdata=new UserBuyStandardData();
					  // Null columns are replaced by an empty string, or by 0 for ITEM_ID, so the
					  // setters never receive null.
					  orderId=rs.getObject("ORDER_ID")==null?"":rs.getString("ORDER_ID");
					  cnTitle=rs.getObject("CHI_TITLE")==null?"":rs.getString("CHI_TITLE");
					  enTitle=rs.getObject("ENG_TITLE")==null?"":rs.getString("ENG_TITLE");
					  
					  recordName=rs.getObject("A100")==null?"":rs.getString("A100");
					  anum=rs.getString("ITEM_ID")==null?0:rs.getInt("ITEM_ID");
					  // Only the first ten characters of CREATE_DATE are kept; a non-null value
					  // shorter than ten characters throws, and the whole export fails with the
					  // rethrown Exception.
					  adate=rs.getObject("CREATE_DATE")==null?"":rs.getString("CREATE_DATE").substring(0,10);
					  
					  mdata.setA100(recordName);
					  mdata.setOrderId(orderId);
					  mdata.setCnTitle(cnTitle);
					  mdata.setEnTitle(enTitle);
					  mdata.setAnum(anum);
					  mdata.setAdate(adate);
					  vector.add(mdata);
				}
				 return vector; 
			} catch (Exception e) {
				throw new Exception(this.getClass().getName()+" makeVector() "+e);	
			}
	}
}
