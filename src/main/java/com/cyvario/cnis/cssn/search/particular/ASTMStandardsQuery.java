/*
 * Looks up standard records and their electronic-file entries from two stores: relational views
 * reached through a QueryBroker, and a TRS search connection. The view queries build a Query on
 * VProductStandardelecAll, either alone or joined from an order-item entity, and put the result in
 * the shared field rs. Three of them return that open ResultSet, while the two IDAndType methods
 * copy rows into a CommonInfoWrap and then close it through closeResultSet. getASTMStandardsByID
 * instead opens a TRS connection per call, maps fields through the keyword dictionary, and
 * releases the connection, result set and dictionary before returning. The constructor must
 * succeed first, since it creates the broker and the dictionary.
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
import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class ASTMStandardsQuery {

	/**
	 * Set and released only inside getASTMStandardsByID, so it is null between calls.
	 */
	private TRSConnection tc = null;

	/**
	 * Result of the current TRS select. Like tc, it lives only for the length of one
	 * getASTMStandardsByID call.
	 */
	private TRSResultSet trsrs = null;
	
	/**
	 * Every view query stores its result here and returns this same object. When a query throws,
	 * the exception is printed and rethrown unchecked, so no earlier value is returned for it.
	 */
	protected ResultSet rs = null;
	
	/**
	 * Created once in the constructor, used by every relational query, and never replaced.
	 */
	private QueryBroker queryBroker = null;

	/**
	 * Loaded in the constructor but read only by getASTMStandardsByID, which reloads it whenever
	 * it is null.
	 */
	KeyWordDic kwd = null;

	/**
	 * constructor
	 */
	public ASTMStandardsQuery() throws DataAccessException {
		// A DataAccessException from either the dictionary factory or the broker factory is
		// rethrown unchanged and ends construction.
		try {
			kwd = KeyWordDicFactory.getKeyWordDic();
			queryBroker = (QBFactory.newInstance()).createQueryBroker();
		} catch (DataAccessException e) {
			throw e;
		}
	}

	

	
	/**
	 * 获得代理订单项对应的标准电子文件信息
	 * @param itemId
	 * @return
	 */
	public ResultSet getAGENTASTMViewData(final Long itemId) {
	
		// Returns the open ResultSet of order items outer-joined to their view rows on entityId =
		// elecId. The caller must read and close it, because nothing in this class closes a result
		// returned here. With a null itemId no id filter is added, so the query spans every
		// AgentOrderitem row.
		Criteria crit = new Criteria();
		try {
			Query query = QueryFactory.newQuery("AgentOrderitem", crit, false);
			query.addOuterJoin("AgentOrderitem.entityId", "VProductStandardelecAll.elecId");
			if(itemId!=null){
				query.getCriteria().addEqualTo("AgentOrderitem.id", itemId);
			}
        	// Thirteen columns are selected: the two order-item keys and eleven view columns.
        	query.addColumnSelected("AgentOrderitem.id");
        	query.addColumnSelected("AgentOrderitem.entityId");
        	query.addColumnSelected("VProductStandardelecAll.a001");
        	query.addColumnSelected("VProductStandardelecAll.a104");
        	query.addColumnSelected("VProductStandardelecAll.filename");
        	query.addColumnSelected("VProductStandardelecAll.filesize");
        	query.addColumnSelected("VProductStandardelecAll.pageformat");
        	query.addColumnSelected("VProductStandardelecAll.pagenumber");
        	query.addColumnSelected("VProductStandardelecAll.cnName");
        	query.addColumnSelected("VProductStandardelecAll.enName");
        	query.addColumnSelected("VProductStandardelecAll.functype");
        	query.addColumnSelected("VProductStandardelecAll.transtype");
        	query.addColumnSelected("VProductStandardelecAll.language");
			rs = queryBroker.query(query);
		} catch (Exception e) {
			e.printStackTrace();
			// The failure is printed and rethrown unchecked, so callers need not declare it. rs
			// keeps whatever an earlier call left in it.
			throw new RuntimeException(e);
		}
		return rs;
	}

	
	
	public ResultSet getASTMViewData(final Long itemId) {
	
		// Same shape as getAGENTASTMViewData, but it starts from NvOrderItem and filters on its
		// itemId. A null itemId again leaves the query unfiltered.
		Criteria crit = new Criteria();
		try {
			Query query = QueryFactory.newQuery("NvOrderItem", crit, false);
			query.addOuterJoin("NvOrderItem.entityId", "VProductStandardelecAll.elecId");
			if(itemId!=null){
				query.getCriteria().addEqualTo("NvOrderItem.itemId", itemId);
			}
        	query.addColumnSelected("NvOrderItem.itemId");
        	query.addColumnSelected("NvOrderItem.entityId");
        	query.addColumnSelected("VProductStandardelecAll.a001");
        	query.addColumnSelected("VProductStandardelecAll.a104");
        	query.addColumnSelected("VProductStandardelecAll.filename");
        	query.addColumnSelected("VProductStandardelecAll.filesize");
        	query.addColumnSelected("VProductStandardelecAll.pageformat");
        	query.addColumnSelected("VProductStandardelecAll.pagenumber");
        	query.addColumnSelected("VProductStandardelecAll.cnName");
        	query.addColumnSelected("VProductStandardelecAll.enName");
        	query.addColumnSelected("VProductStandardelecAll.functype");
        	query.addColumnSelected("VProductStandardelecAll.transtype");
        	query.addColumnSelected("VProductStandardelecAll.language");
			rs = queryBroker.query(query);
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		return rs;
	}
	
	
	/**
	 * 获得标准详细信息
	 * @param a001
	 * @return
	 */
	public ResultSet getAstmByA001(final Long a001) {
	
		// Unlike the order-item queries, the a001 filter is added unconditionally, and the select
		// list is wider: 26 view columns, including price.
		Criteria crit = new Criteria();
		try {
			Query query = QueryFactory.newQuery("VProductStandardelecAll", crit, false);
			query.getCriteria().addEqualTo("VProductStandardelecAll.a001", a001);
        	query.addColumnSelected("VProductStandardelecAll.a001");
        	query.addColumnSelected("VProductStandardelecAll.a100");
        	query.addColumnSelected("VProductStandardelecAll.a101");
        	query.addColumnSelected("VProductStandardelecAll.a104");
        	query.addColumnSelected("VProductStandardelecAll.filename");
        	query.addColumnSelected("VProductStandardelecAll.filesize");
        	query.addColumnSelected("VProductStandardelecAll.pageformat");
        	query.addColumnSelected("VProductStandardelecAll.pagenumber");
        	query.addColumnSelected("VProductStandardelecAll.cnName");
        	query.addColumnSelected("VProductStandardelecAll.enName");
        	query.addColumnSelected("VProductStandardelecAll.functype");
        	query.addColumnSelected("VProductStandardelecAll.transtype");
        	query.addColumnSelected("VProductStandardelecAll.language");
        	query.addColumnSelected("VProductStandardelecAll.a330");
        	query.addColumnSelected("VProductStandardelecAll.a000");
        	query.addColumnSelected("VProductStandardelecAll.a207");
        	query.addColumnSelected("VProductStandardelecAll.a298");
        	query.addColumnSelected("VProductStandardelecAll.a302");
        	query.addColumnSelected("VProductStandardelecAll.a462");
        	query.addColumnSelected("VProductStandardelecAll.a825");
        	query.addColumnSelected("VProductStandardelecAll.a826");
        	query.addColumnSelected("VProductStandardelecAll.a845");
        	query.addColumnSelected("VProductStandardelecAll.a800");
        	query.addColumnSelected("VProductStandardelecAll.a835");
        	query.addColumnSelected("VProductStandardelecAll.a390");
        	query.addColumnSelected("VProductStandardelecAll.price");
			rs = queryBroker.query(query);
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		return rs;
	}
	
	/**
	 * Builds one CommonInfoWrap for the view row matching aId and elecType, optionally narrowed by
	 * mid1 and mid2. No columns are selected explicitly here. It returns null when the query fails
	 * (the message is printed) or when no row matches.
	 */
	public CommonInfoWrap  getASTMStandardsRsByIDAndType(String aId,String mid1,String mid2,String elecType){
		CommonInfoWrap ciw = null;
		
		Criteria crit = new Criteria();
		try {
			Query query = QueryFactory.newQuery("VProductStandardelecAll", crit, false);
			query.getCriteria().addEqualTo("VProductStandardelecAll.a001", aId);
			query.getCriteria().addEqualTo("VProductStandardelecAll.elecentityType", elecType);
			// A mid value counts as absent when it is null, empty, or the text "null" in any
			// letter case. For example, "NULL" adds no mid1 filter.
			if (mid1 != null && !mid1.equalsIgnoreCase("") && !mid1.equalsIgnoreCase("null")){
				query.getCriteria().addEqualTo("VProductStandardelecAll.mid1", mid1);
			}
			if (mid2 != null && !mid2.equalsIgnoreCase("") && !mid2.equalsIgnoreCase("null")){
				query.getCriteria().addEqualTo("VProductStandardelecAll.mid2", mid2);
			}
			rs = queryBroker.query(query);
		} catch (Exception e) {
			System.out.println(e.getMessage());
			return ciw;
		}
		try {
			// The first next() only tests for an empty result. beforeFirst then rewinds so the
			// loop starts at row one, which needs a scrollable ResultSet. With no rows, ciw stays
			// null.
			if (rs.next()) {
				rs.beforeFirst();
				while(rs.next()){
					// A new wrap is made for each row, so when several rows match, the returned
					// wrap holds only the last row.
					ciw = new CommonInfoWrap();
					// Each column read becomes a string attribute, and a null column is stored as
					// an empty string.
					ciw.setStringAttr("ASTM_STANDARD.stan_ID", (rs.getObject("A100")==null)?"":rs.getObject("A100").toString());
					ciw.setStringAttr("ASTM_STANDARD.chin_title", (rs.getObject("A298")==null)?"":rs.getObject("A298").toString());
					ciw.setStringAttr("ASTM_STANDARD.engl_title", (rs.getObject("A302")==null)?"":rs.getObject("A302").toString());
					ciw.setStringAttr("ASTM_STANDARD.publ_date", (rs.getObject("A101")==null)?"":rs.getObject("A101").toString());
					ciw.setStringAttr("ASTM_STANDARD.confirm_date", (rs.getObject("A207")==null)?"":rs.getObject("A207").toString());
					ciw.setStringAttr("ASTM_STANDARD.page_num",(rs.getObject("PAGENUMBER")==null)?"":rs.getObject("PAGENUMBER").toString());
					ciw.setStringAttr("ASTM_STANDARD.stan_inst", (rs.getObject("A462")==null)?"":rs.getObject("A462").toString());
					ciw.setStringAttr("ASTM_STANDARD.relation", (rs.getObject("A800")==null)?"":rs.getObject("A800").toString());
					ciw.setStringAttr("ASTM_STANDARD.chin_typenum",(rs.getObject("A825")==null)?"":rs.getObject("A825").toString());
					ciw.setStringAttr("ASTM_STANDARD.inter_typenum",(rs.getObject("A826")==null)?"":rs.getObject("A826").toString());
					ciw.setStringAttr("ASTM_STANDARD.chin_thematic",(rs.getObject("A835")==null)?"":rs.getObject("A835").toString());
					ciw.setStringAttr("ASTM_STANDARD.engl_thematic",(rs.getObject("A390")==null)?"":rs.getObject("A390").toString());
					ciw.setStringAttr("ASTM_STANDARD.get_num",(rs.getObject("A845")==null)?"":rs.getObject("A845").toString());
					ciw.setStringAttr("ASTM_STANDARD.a847",(rs.getObject("A847")==null)?"":rs.getObject("A847").toString());
					ciw.setStringAttr("ASTM_STANDARD.a104",(rs.getObject("A104")==null)?"":rs.getObject("A104").toString());
					ciw.setStringAttr("ASTM_STANDARD.record_status", (rs.getObject("A000")==null)?"":rs.getObject("A000").toString());
					ciw.setStringAttr("ASTM_STANDARD.record_identity",(rs.getObject("A001")==null)?"":rs.getObject("A001").toString());
					ciw.setStringAttr("ASTM_STANDARD.elecId",(rs.getObject("ELEC_ID")==null)?"":rs.getObject("ELEC_ID").toString());
					ciw.setStringAttr("ASTM_STANDARD.elecentityType", (rs.getObject("ELECENTITY_TYPE")==null)?"":rs.getObject("ELECENTITY_TYPE").toString());
					//价格来源: mid1 取 P1, 否则 mid2 取 P2
					if (mid1 != null && !mid1.equalsIgnoreCase("") && !mid1.equalsIgnoreCase("null")){
						// When neither mid value is present, no price attribute is set at all.
						ciw.setStringAttr("ASTM_STANDARD.price",(rs.getObject("P1")==null)?"":rs.getObject("P1").toString());
					}else if (mid2 != null && !mid2.equalsIgnoreCase("") && !mid2.equalsIgnoreCase("null")){
						ciw.setStringAttr("ASTM_STANDARD.price",(rs.getObject("P2")==null)?"":rs.getObject("P2").toString());
					}
				}
			}
		} catch (SQLException e) {
			// A read error is only printed. The method then returns whatever ciw holds, which may
			// be a partly filled wrap.
			System.out.println(e.getMessage());
		} finally {
			// Closes rs and its Statement whether reading succeeded or not.
			closeResultSet();
		}
		return ciw;
	}
	
	/**
	 * 获得标准详细信息
	 * @param aId
	 * @param mid1
	 * @param mid2
	 * @param elecId
	 * @return
	 */
	public CommonInfoWrap  getASTMStandardsByIDAndType(String aId,String mid1,String mid2,String elecId){
		// Works like getASTMStandardsRsByIDAndType, but filters on elecId instead of the entity
		// type. It chooses the price by ELECENTITY_TYPE rather than by which mid value was given.
		CommonInfoWrap ciw = null;
		
		Criteria crit = new Criteria();
		try {
			Query query = QueryFactory.newQuery("VProductStandardelecAll", crit, false);
			query.getCriteria().addEqualTo("VProductStandardelecAll.a001", aId);
			query.getCriteria().addEqualTo("VProductStandardelecAll.elecId", elecId);
			// mid1 and mid2 follow the same absent rule as above: null, empty, or "null" in any
			// case adds no filter.
			if (mid1 != null && !mid1.equalsIgnoreCase("") && !mid1.equalsIgnoreCase("null")){
				query.getCriteria().addEqualTo("VProductStandardelecAll.mid1", mid1);
			}
			if (mid2 != null && !mid2.equalsIgnoreCase("") && !mid2.equalsIgnoreCase("null")){
				query.getCriteria().addEqualTo("VProductStandardelecAll.mid2", mid2);
			}
			rs = queryBroker.query(query);
		} catch (Exception e) {
			System.out.println(e.getMessage());
			return ciw;
		}
		try {
			// Same empty check and rewind as above. With no rows, the method returns null after rs
			// is closed.
			if (rs.next()) {
				rs.beforeFirst();
				while(rs.next()){
					ciw = new CommonInfoWrap();
					ciw.setStringAttr("ASTM_STANDARD.stan_ID", (rs.getObject("A100")==null)?"":rs.getObject("A100").toString());
					ciw.setStringAttr("ASTM_STANDARD.chin_title", (rs.getObject("A298")==null)?"":rs.getObject("A298").toString());
					ciw.setStringAttr("ASTM_STANDARD.engl_title", (rs.getObject("A302")==null)?"":rs.getObject("A302").toString());
					ciw.setStringAttr("ASTM_STANDARD.publ_date", (rs.getObject("A101")==null)?"":rs.getObject("A101").toString());
					ciw.setStringAttr("ASTM_STANDARD.confirm_date", (rs.getObject("A207")==null)?"":rs.getObject("A207").toString());
					// Here a missing page number becomes "0" rather than the empty string.
					ciw.setStringAttr("ASTM_STANDARD.page_num",(rs.getObject("PAGENUMBER")==null)?"0":rs.getObject("PAGENUMBER").toString());
					ciw.setStringAttr("ASTM_STANDARD.stan_inst", (rs.getObject("A462")==null)?"":rs.getObject("A462").toString());
					ciw.setStringAttr("ASTM_STANDARD.relation", (rs.getObject("A800")==null)?"":rs.getObject("A800").toString());
					ciw.setStringAttr("ASTM_STANDARD.chin_typenum",(rs.getObject("A825")==null)?"":rs.getObject("A825").toString());
					ciw.setStringAttr("ASTM_STANDARD.inter_typenum",(rs.getObject("A826")==null)?"":rs.getObject("A826").toString());
					ciw.setStringAttr("ASTM_STANDARD.chin_thematic",(rs.getObject("A835")==null)?"":rs.getObject("A835").toString());
					ciw.setStringAttr("ASTM_STANDARD.engl_thematic",(rs.getObject("A390")==null)?"":rs.getObject("A390").toString());
					ciw.setStringAttr("ASTM_STANDARD.get_num",(rs.getObject("A845")==null)?"":rs.getObject("A845").toString());
					ciw.setStringAttr("ASTM_STANDARD.record_status", (rs.getObject("A000")==null)?"":rs.getObject("A000").toString());
					ciw.setStringAttr("ASTM_STANDARD.record_identity",(rs.getObject("A001")==null)?"":rs.getObject("A001").toString());
					ciw.setStringAttr("ASTM_STANDARD.elecId",(rs.getObject("ELEC_ID")==null)?"":rs.getObject("ELEC_ID").toString());
					ciw.setStringAttr("ASTM_STANDARD.elecentityType", (rs.getObject("ELECENTITY_TYPE")==null)?"":rs.getObject("ELECENTITY_TYPE").toString());
					ciw.setStringAttr("ASTM_STANDARD.a847",(rs.getObject("A847")==null)?"":rs.getObject("A847").toString());
					ciw.setStringAttr("ASTM_STANDARD.a104",(rs.getObject("A104")==null)?"":rs.getObject("A104").toString());
					//价格来源
					//判断价格类型
					if (rs.getObject("ELECENTITY_TYPE")!=null&&rs.getObject("ELECENTITY_TYPE").toString().equalsIgnoreCase("EET_NORMAL")){
						ciw.setStringAttr("ASTM_STANDARD.price",(rs.getObject("PRICE")==null)?"0":rs.getObject("PRICE").toString());
					}else if (rs.getObject("ELECENTITY_TYPE")!=null&&rs.getObject("ELECENTITY_TYPE").toString().equalsIgnoreCase("EET_REDLINE")){
						ciw.setStringAttr("ASTM_STANDARD.price",(rs.getObject("RED_PRICE")==null)?"0":rs.getObject("RED_PRICE").toString());
						ciw.setStringAttr("ASTM_STANDARD.sPrice",(rs.getObject("PRICE")==null)?"0":rs.getObject("PRICE").toString());
					}
				}
			}
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		} finally {
			closeResultSet();
		}
		return ciw;
	}

	/**
	 * 获得标准详细信息
	 * @param astmId
	 * @return
	 * @throws DataAccessException
	 */
	public CommonInfoWrap  getASTMStandardsByID(String astmId) throws DataAccessException {

		// Fetches one standard by its stan_ID through TRS, using the keyword dictionary to turn
		// each ASTM_STANDARD field name into the column name passed to getString. It returns null
		// when the search finds nothing.
		CommonInfoWrap ciw = null;

		try {
			// kwd is cleared after every call, so it must be loaded again before the mapping
			// below.
			if (kwd == null) {
				kwd = KeyWordDicFactory.getKeyWordDic();
			}
			// A fresh connection is opened on each call and closed in finally.
			tc = TRSConnectionFactory.getTRSConnection();

			// The search command supplies every executeSelect argument; only its where clause is
			// set, from astmId.
			SearchCommand sc = SearchCommandFactory.createSearchCommand("ASTM_STANDARD");
			sc.setStrWhere("ASTM_STANDARD.stan_ID",astmId);
			trsrs = tc.executeSelect(sc.getStrSource(), sc.getStrWhere(), sc.getStrSorts(), sc.getStat(), sc.getStrDefaultCols(),
					sc.getIOption(), sc.getIHitPointType(), sc.isIsContinue());

            // Only the first hit is read, and any further matches are ignored.
            if (trsrs.moveNext()){
            	ciw = new CommonInfoWrap();
				ciw.setStringAttr("ASTM_STANDARD.stan_ID",
						trsrs.getString(kwd.getChineseKey("ASTM_STANDARD.stan_ID")));
				ciw.setStringAttr("ASTM_STANDARD.chin_title",
						trsrs.getString(kwd.getChineseKey("ASTM_STANDARD.chin_title")));
				ciw.setStringAttr("ASTM_STANDARD.engl_title",
						trsrs.getString(kwd.getChineseKey("ASTM_STANDARD.engl_title")));
				ciw.setStringAttr("ASTM_STANDARD.publ_date",
						trsrs.getString(kwd.getChineseKey("ASTM_STANDARD.publ_date")));
				ciw.setStringAttr("ASTM_STANDARD.confirm_date",
						trsrs.getString(kwd.getChineseKey("ASTM_STANDARD.confirm_date")));
				ciw.setStringAttr("ASTM_STANDARD.page_num",
						trsrs.getString(kwd.getChineseKey("ASTM_STANDARD.page_num")));
				ciw.setStringAttr("ASTM_STANDARD.stan_inst",
						trsrs.getString(kwd.getChineseKey("ASTM_STANDARD.stan_inst")));
				ciw.setStringAttr("ASTM_STANDARD.relation",
						trsrs.getString(kwd.getChineseKey("ASTM_STANDARD.relation")));
				ciw.setStringAttr("ASTM_STANDARD.chin_typenum",
						trsrs.getString(kwd.getChineseKey("ASTM_STANDARD.chin_typenum")));
				ciw.setStringAttr("ASTM_STANDARD.inter_typenum",
						trsrs.getString(kwd.getChineseKey("ASTM_STANDARD.inter_typenum")));
				ciw.setStringAttr("ASTM_STANDARD.chin_thematic",
						trsrs.getString(kwd.getChineseKey("ASTM_STANDARD.chin_thematic")));
				ciw.setStringAttr("ASTM_STANDARD.engl_thematic",
						trsrs.getString(kwd.getChineseKey("ASTM_STANDARD.engl_thematic")));
				ciw.setStringAttr("ASTM_STANDARD.get_num",
						trsrs.getString(kwd.getChineseKey("ASTM_STANDARD.get_num")));
				ciw.setStringAttr("ASTM_STANDARD.record_status",
						trsrs.getString(kwd.getChineseKey("ASTM_STANDARD.record_status")));
				ciw.setStringAttr("ASTM_STANDARD.record_identity",
						trsrs.getString(kwd.getChineseKey("ASTM_STANDARD.record_identity")));
				// price and tabloid are read from TRS here. No electronic-file fields such as
				// elecId are filled, unlike in the view-based methods.
				ciw.setStringAttr("ASTM_STANDARD.price", trsrs.getString(kwd.getChineseKey("ASTM_STANDARD.price")));
				ciw.setStringAttr("ASTM_STANDARD.tabloid", trsrs.getString(kwd.getChineseKey("ASTM_STANDARD.tabloid")));
			}
		}
		catch (Exception e) {
			// Any failure, including a dictionary or connection error, becomes a
			// DataAccessException with a fixed message and no cause. The finally block still
			// releases whatever was opened.
			throw new DataAccessException("获取标准详细信息时发生异常!");
		}finally {
			// kwd is cleared here and loaded again at the start of the next call.
			if (kwd != null) {
				kwd = null;
			}
			// The result set is closed before the connection it came from. Both fields are then
			// nulled so the next call starts from null.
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
	 * Releases the shared rs together with the Statement that produced it, and clears the field
	 * even when closing fails.
	 */
	private void closeResultSet() {
		if (rs == null) {
			return;
		}
		try {
			// The Statement is taken before rs.close(), since JDBC allows getStatement to throw on
			// a closed ResultSet.
			Statement st = rs.getStatement();
			rs.close();
			if (st != null) {
				st.close();
			}
		} catch (SQLException e) {
			System.out.println(e.getMessage());
		}
		rs = null;
	}

	/**
	 * Only constructs an instance, which runs the dictionary and broker setup. Any exception from
	 * that is ignored.
	 */
	public static void main(String[] args){
		try {
			new ASTMStandardsQuery();
		}catch(Exception e) {
			
		}
		
		
	}

	

}
