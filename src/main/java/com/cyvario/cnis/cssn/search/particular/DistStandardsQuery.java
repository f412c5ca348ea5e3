/*
 * Looks up a single DIST_STANDARD record by its stan_ID over a TRS connection and copies its
 * fields into a CommonInfoWrap keyed by table-qualified names. It then uses that record's area
 * value to fetch a matching CONTACT record on a second connection and adds the contact fields to
 * the same wrapper. Column names in each TRS result are found by translating every qualified name
 * through the KeyWordDic loaded in the constructor. Connections and the result set are shared
 * instance fields closed in the finally block, so one instance should not serve overlapping calls.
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

public class DistStandardsQuery {

	/**
	 * Connections and the result set live in fields so the finally block of getStandardsByID can
	 * close whichever ones were opened, even after an exception.
	 */
	private TRSConnection tc = null;

	private TRSConnection tc2 = null;

	private TRSResultSet trsrs = null;

	KeyWordDic kwd = null;

	/**
	 * Loads the keyword dictionary up front; a DataAccessException from the factory propagates
	 * unchanged.
	 */
	public DistStandardsQuery() throws DataAccessException {
		try {
			kwd = KeyWordDicFactory.getKeyWordDic();
		} catch (DataAccessException e) {
			throw e;
		}
	}

	/**
	 * Returns null when no record matches stanSequ; otherwise returns the standard's fields and,
	 * when a CONTACT record matches its area, the contact fields too. Only the first hit of each
	 * query is read.
	 */
	public CommonInfoWrap getStandardsByID(String stanSequ)
			throws DataAccessException {
		CommonInfoWrap ciw = null;
		try {
			// Stays null unless a standard was found, so it gates the contact lookup and
			// guarantees ciw exists when that lookup runs.
			String serviceUnit = null;
			tc = TRSConnectionFactory.getTRSConnection();
			SearchCommand sc = SearchCommandFactory
					.createSearchCommand("DIST_STANDARD");
			// Restricts the search to the given stan_ID; the command also supplies the source,
			// sorts and options passed to executeSelect.
			sc.setStrWhere("DIST_STANDARD.stan_ID", stanSequ);
			trsrs = tc.executeSelect(sc.getStrSource(), sc.getStrWhere(), sc
					.getStrSorts(), sc.getStat(), sc.getStrDefaultCols(), sc
					.getIOption(), sc.getIHitPointType(), sc.isIsContinue());
			if (trsrs.moveNext()) {
				ciw = new CommonInfoWrap();
				// Each attribute is stored under its qualified name, while its value comes from
				// the result column whose name the dictionary maps that qualified name to.
				ciw.setStringAttr("DIST_STANDARD.stan_ID", trsrs.getString(kwd
						.getChineseKey("DIST_STANDARD.stan_ID")));
				ciw.setStringAttr("DIST_STANDARD.chin_title", trsrs
						.getString(kwd
								.getChineseKey("DIST_STANDARD.chin_title")));
				ciw.setStringAttr("DIST_STANDARD.engl_title", trsrs
						.getString(kwd
								.getChineseKey("DIST_STANDARD.engl_title")));
				ciw.setStringAttr("DIST_STANDARD.record_status", trsrs
						.getString(kwd
								.getChineseKey("DIST_STANDARD.record_status")));
				ciw.setStringAttr("DIST_STANDARD.publ_date", trsrs
						.getString(kwd
								.getChineseKey("DIST_STANDARD.publ_date")));
				ciw.setStringAttr("DIST_STANDARD.depl_date", trsrs
						.getString(kwd
								.getChineseKey("DIST_STANDARD.depl_date")));
				ciw.setStringAttr("DIST_STANDARD.stan_inst", trsrs
						.getString(kwd
								.getChineseKey("DIST_STANDARD.stan_inst")));
				ciw
						.setStringAttr(
								"DIST_STANDARD.inst_insteaded",
								trsrs
										.getString(kwd
												.getChineseKey("DIST_STANDARD.inst_insteaded")));
				ciw.setStringAttr("DIST_STANDARD.relation", trsrs
						.getString(kwd
								.getChineseKey("DIST_STANDARD.relation")));
				ciw.setStringAttr("DIST_STANDARD.chin_thematic", trsrs
						.getString(kwd
								.getChineseKey("DIST_STANDARD.chin_thematic")));
				ciw.setStringAttr("DIST_STANDARD.chin_typenum", trsrs
						.getString(kwd
								.getChineseKey("DIST_STANDARD.chin_typenum")));
				ciw.setStringAttr("DIST_STANDARD.inter_typenum", trsrs
						.getString(kwd
								.getChineseKey("DIST_STANDARD.inter_typenum")));
				ciw.setStringAttr("DIST_STANDARD.stop_date", trsrs
						.getString(kwd
								.getChineseKey("DIST_STANDARD.stop_date")));
				ciw.setStringAttr("DIST_STANDARD.stan_type", trsrs
						.getString(kwd
								.getChineseKey("DIST_STANDARD.stan_type")));
				ciw.setStringAttr("DIST_STANDARD.page_num", trsrs
						.getString(kwd
								.getChineseKey("DIST_STANDARD.page_num")));
				ciw.setStringAttr("DIST_STANDARD.area", trsrs.getString(kwd
						.getChineseKey("DIST_STANDARD.area")));
				// The area value is read again to serve as the key for the contact search.
				serviceUnit = trsrs.getString(kwd
						.getChineseKey("DIST_STANDARD.area"));
				// Closed here because the trsrs field is reused for the contact query below;
				// nulling it keeps the finally block from closing it a second time.
				trsrs.close();
				trsrs = null;
			}
			if (serviceUnit != null) {
				SearchCommand contactCmd = SearchCommandFactory
						.createSearchCommand("CONTACT");
				contactCmd.setStrWhere("CONTACT.area", serviceUnit);
				// The contact query gets its own connection; tc stays open until the finally
				// block.
				tc2 = TRSConnectionFactory.getTRSConnection();
				trsrs = tc2.executeSelect(contactCmd.getStrSource(), contactCmd
						.getStrWhere(), contactCmd.getStrSorts(), sc.getStat(),
						contactCmd.getStrDefaultCols(),
						contactCmd.getIOption(),
						contactCmd.getIHitPointType(), contactCmd
								.isIsContinue());
				// If no contact matches the area, the wrapper keeps only the standard's fields.
				if (trsrs.moveNext()) {
					ciw.setStringAttr("CONTACT.area",
							trsrs.getString(kwd.getChineseKey("CONTACT.area")));
					ciw.setStringAttr("CONTACT.address", trsrs
							.getString(kwd.getChineseKey("CONTACT.address")));
					ciw.setStringAttr("CONTACT.contactor", trsrs
							.getString(kwd.getChineseKey("CONTACT.contactor")));
					ciw
							.setStringAttr(
									"CONTACT.serv_unit",
									trsrs
											.getString(kwd
													.getChineseKey("CONTACT.serv_unit")));
					ciw
							.setStringAttr(
									"CONTACT.serv_tel",
									trsrs
											.getString(kwd
													.getChineseKey("CONTACT.serv_tel")));
					ciw
							.setStringAttr(
									"CONTACT.serv_email",
									trsrs
											.getString(kwd
													.getChineseKey("CONTACT.serv_email")));
					ciw
							.setStringAttr(
									"CONTACT.serv_intro",
									trsrs
											.getString(kwd
													.getChineseKey("CONTACT.serv_intro")));
				}
			}
		} catch (Exception e) {
			// Any failure in either lookup is reported as this one DataAccessException, so callers
			// cannot tell which query failed.
			throw new DataAccessException("获取地方标准详细信息时发生异常!");
		} finally {
			if (kwd != null) {
				kwd = null;
			}
			// The result set is closed before the connections it came from.
			if (trsrs != null) {
				trsrs.close();
				trsrs = null;
			}
			if (tc != null) {
				tc.close();
				tc = null;
			}
			if (tc2 != null) {
				tc2.close();
				tc2 = null;
			}
		}
		return ciw;
	}


	/**
	 * Only constructs an instance, which exercises the dictionary load; any exception is
	 * discarded.
	 */
	public static void main(String[] args) {
		try {
			DistStandardsQuery dsq = new DistStandardsQuery();
		} catch (Exception e) {
		}
	}
}
