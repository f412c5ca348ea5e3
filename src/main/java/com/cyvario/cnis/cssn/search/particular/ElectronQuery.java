/*
 * Fetches the STDIHS record whose SS_STDIHS.stan_sequence equals the given id over a TRS
 * connection and copies seven of its fields into a CommonInfoWrap under their qualified names. The
 * KeyWordDic loaded in the constructor maps each qualified name to the column read from the
 * result. The connection and result set are instance fields closed in the finally block.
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

import java.sql.ResultSet;

public class ElectronQuery {

	private QueryBroker queryBroker = null;

	protected ResultSet rs = null;

	private TRSConnection tc = null;

	private TRSResultSet trsrs = null;

	KeyWordDic kwd = null;

	/**
	 * Creates a QueryBroker from a new QBFactory before loading the keyword dictionary; a
	 * dictionary failure propagates unchanged.
	 */
	public ElectronQuery() throws DataAccessException {
		QBFactory factory = QBFactory.newInstance();
		queryBroker = factory.createQueryBroker();
		try {
			kwd = KeyWordDicFactory.getKeyWordDic();
		} catch (DataAccessException e) {
			throw e;
		}
	}

	/**
	 * Returns null when nothing matches elecId; only the first hit is copied.
	 */
	public CommonInfoWrap getElectronByID(String elecId)
			throws DataAccessException {
		CommonInfoWrap ciw = null;
		try {
			tc = TRSConnectionFactory.getTRSConnection();
			SearchCommand sc = SearchCommandFactory
					.createSearchCommand("STDIHS");
			// elecId is matched against the stan_sequence field, not a separate id column.
			sc.setStrWhere("SS_STDIHS.stan_sequence", elecId);
			trsrs = tc.executeSelect(sc.getStrSource(), sc.getStrWhere(), sc
					.getStrSorts(), sc.getStat(), sc.getStrDefaultCols(), sc
					.getIOption(), sc.getIHitPointType(), sc.isIsContinue());
			if (trsrs.moveNext()) {
				ciw = new CommonInfoWrap();
				ciw
						.setStringAttr("SS_STDIHS.stan_sequence", trsrs
								.getString(kwd
										.getChineseKey("SS_STDIHS.stan_sequence")));
				ciw.setStringAttr("SS_STDIHS.engl_title", trsrs
						.getString(kwd
								.getChineseKey("SS_STDIHS.engl_title")));
				ciw.setStringAttr("SS_STDIHS.engl_key", trsrs.getString(kwd
						.getChineseKey("SS_STDIHS.engl_key")));
				ciw.setStringAttr("SS_STDIHS.publ_date", trsrs.getString(kwd
						.getChineseKey("SS_STDIHS.publ_date")));
				ciw.setStringAttr("SS_STDIHS.publ_unit", trsrs.getString(kwd
						.getChineseKey("SS_STDIHS.publ_unit")));
				ciw.setStringAttr("SS_STDIHS.page_num", trsrs.getString(kwd
						.getChineseKey("SS_STDIHS.page_num")));
				ciw.setStringAttr("SS_STDIHS.get_number", trsrs.getString(kwd
						.getChineseKey("SS_STDIHS.get_number")));
			}
		} catch (Exception e) {
			// Every exception from the connection, the query or the field reads is replaced by
			// this one DataAccessException.
			throw new DataAccessException("获取标准详细信息时发生异常!");
		} finally {
			if (kwd != null) {
				kwd = null;
			}
			// The result set is closed before its connection, and both fields are nulled so they
			// hold no closed resources.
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
}
