/*
 * Loads one monograph record from a TRS database by its id and copies its fields into a
 * CommonInfoWrap keyed by SS_T_N_MONOGRAPH attribute names. The constructor obtains the connection
 * and the keyword dictionary, and getMonographsByID runs the select, reads the first hit and
 * resolves each key's column through the dictionary. Its finally block closes the connection, so
 * each instance serves one lookup.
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

public class MonographsQuery {

	/**
	 * Opened by the constructor and closed at the end of getMonographsByID; it is null once
	 * closed.
	 */
	private TRSConnection tc = null;

	/**
	 * Result set of the last select, held in a field so the finally block can close it.
	 */
	TRSResultSet trsrs = null;

	/**
	 * Maps each attribute key to the column name used to read that value from the result set.
	 */
	KeyWordDic kwd = null;

	public MonographsQuery() throws DataAccessException {
		try {
            tc = TRSConnectionFactory.getTRSConnection();
			kwd = KeyWordDicFactory.getKeyWordDic();
		} catch (DataAccessException e) {
			// If the dictionary lookup fails after the connection was obtained, the connection is
			// closed before rethrowing so it is not left open.
			if (tc != null) {
				tc.close();
				tc = null;
			}
			throw e;
		}
	}

	/**
	 * 根据记录ID获取专著的详细信息.
	 * 
	 * @param magId
	 *            String 主键编号
	 * @return CommonInfoWrap 返回组装的专著详细数据集
	 */
	public CommonInfoWrap getMonographsByID(String magId)
			throws DataAccessException {

		CommonInfoWrap ciw = null;
		try {
			SearchCommand sc = SearchCommandFactory
					.createSearchCommand("T_N_MONOGRAPH");
			// Restricts the search to records whose id field equals magId.
			sc.setStrWhere("SS_T_N_MONOGRAPH.id", magId);

			// Every select argument comes from the search command built for T_N_MONOGRAPH, so
			// source, sorts and options are set there, not here.
			trsrs = tc.executeSelect(sc.getStrSource(), sc.getStrWhere(), sc
					.getStrSorts(), sc.getStat(), sc.getStrDefaultCols(), sc
					.getIOption(), sc.getIHitPointType(), sc.isIsContinue());

			// Only the first hit is read; with no hit ciw stays null and null is returned.
			if (trsrs.moveNext()) {

				ciw = new CommonInfoWrap();
				// Each attribute follows one pattern: the key is passed to the dictionary, the
				// returned column name is read from the current record, and the value is stored
				// under the original key; for example, SS_T_N_MONOGRAPH.price is read from its
				// mapped column and stored as SS_T_N_MONOGRAPH.price.
				ciw.setStringAttr(
						"SS_T_N_MONOGRAPH.id",
						trsrs.getString(kwd
								.getChineseKey("SS_T_N_MONOGRAPH.id")));
				ciw.setStringAttr(
						"SS_T_N_MONOGRAPH.column_state",
						trsrs
								.getString(kwd
										.getChineseKey("SS_T_N_MONOGRAPH.column_state")));
				ciw.setStringAttr(
						"SS_T_N_MONOGRAPH.record_id",
						trsrs.getString(kwd
								.getChineseKey("SS_T_N_MONOGRAPH.record_id")));
				ciw.setStringAttr(
						"SS_T_N_MONOGRAPH.column_date",
						trsrs.getString(kwd
								.getChineseKey("SS_T_N_MONOGRAPH.column_date")));
				ciw.setStringAttr(
						"SS_T_N_MONOGRAPH.ISBN_book_id",
						trsrs.getString(kwd
								.getChineseKey("SS_T_N_MONOGRAPH.ISBN_book_id")));
				ciw.setStringAttr(
						"SS_T_N_MONOGRAPH.ISSN_magazine",
						trsrs.getString(kwd
								.getChineseKey("SS_T_N_MONOGRAPH.ISSN_magazine")));
				ciw.setStringAttr(
						"SS_T_N_MONOGRAPH.literature_id",
						trsrs.getString(kwd
								.getChineseKey("SS_T_N_MONOGRAPH.literature_id")));
				ciw.setStringAttr(
						"SS_T_N_MONOGRAPH.publ_date",
						trsrs.getString(kwd
								.getChineseKey("SS_T_N_MONOGRAPH.publ_date")));
				ciw.setStringAttr(
						"SS_T_N_MONOGRAPH.publ_unit",
						trsrs.getString(kwd
								.getChineseKey("SS_T_N_MONOGRAPH.publ_unit")));
				ciw.setStringAttr(
						"SS_T_N_MONOGRAPH.version",
						trsrs.getString(kwd
								.getChineseKey("SS_T_N_MONOGRAPH.version")));
				ciw.setStringAttr(
						"SS_T_N_MONOGRAPH.tech_liability",
						trsrs.getString(kwd
								.getChineseKey("SS_T_N_MONOGRAPH.tech_liability")));
				ciw.setStringAttr(
						"SS_T_N_MONOGRAPH.cn_superscription",
						trsrs.getString(kwd
								.getChineseKey("SS_T_N_MONOGRAPH.cn_superscription")));
				ciw.setStringAttr(
						"SS_T_N_MONOGRAPH.literature_language",
						trsrs
								.getString(kwd
										.getChineseKey("SS_T_N_MONOGRAPH.literature_language")));
				ciw.setStringAttr(
						"SS_T_N_MONOGRAPH.en_superscription",
						trsrs.getString(kwd
								.getChineseKey("SS_T_N_MONOGRAPH.en_superscription")));
				ciw.setStringAttr(
						"SS_T_N_MONOGRAPH.carrier_conformation",
						trsrs
								.getString(kwd
										.getChineseKey("SS_T_N_MONOGRAPH.carrier_conformation")));
				ciw.setStringAttr(
						"SS_T_N_MONOGRAPH.a304",
						trsrs.getString(kwd
								.getChineseKey("SS_T_N_MONOGRAPH.a304")));
				ciw.setStringAttr(
						"SS_T_N_MONOGRAPH.price",
						trsrs.getString(kwd
								.getChineseKey("SS_T_N_MONOGRAPH.price")));
				ciw.setStringAttr(
						"SS_T_N_MONOGRAPH.literature_carrier",
						trsrs
								.getString(kwd
										.getChineseKey("SS_T_N_MONOGRAPH.literature_carrier")));
				ciw.setStringAttr(
						"SS_T_N_MONOGRAPH.tabloid",
						trsrs.getString(kwd
								.getChineseKey("SS_T_N_MONOGRAPH.tabloid")));
				ciw.setStringAttr(
						"SS_T_N_MONOGRAPH.annotations",
						trsrs.getString(kwd
								.getChineseKey("SS_T_N_MONOGRAPH.annotations")));
				ciw.setStringAttr(
						"SS_T_N_MONOGRAPH.a840",
						trsrs.getString(kwd
								.getChineseKey("SS_T_N_MONOGRAPH.a840")));
				ciw.setStringAttr(
						"SS_T_N_MONOGRAPH.stor_sign",
						trsrs.getString(kwd
								.getChineseKey("SS_T_N_MONOGRAPH.stor_sign")));
				ciw.setStringAttr(
						"SS_T_N_MONOGRAPH.sort_number",
						trsrs.getString(kwd
								.getChineseKey("SS_T_N_MONOGRAPH.sort_number")));
				ciw.setStringAttr(
						"SS_T_N_MONOGRAPH.stan_type",
						trsrs.getString(kwd
								.getChineseKey("SS_T_N_MONOGRAPH.stan_type")));
				ciw.setStringAttr(
						"SS_T_N_MONOGRAPH.a865",
						trsrs.getString(kwd
								.getChineseKey("SS_T_N_MONOGRAPH.a865")));
				ciw.setStringAttr(
						"SS_T_N_MONOGRAPH.country",
						trsrs.getString(kwd
								.getChineseKey("SS_T_N_MONOGRAPH.country")));
				ciw.setStringAttr(
						"SS_T_N_MONOGRAPH.hasElec",
						trsrs.getString(kwd
								.getChineseKey("SS_T_N_MONOGRAPH.hasElec")));
				ciw.setStringAttr(
						"SS_T_N_MONOGRAPH.a890",
						trsrs.getString(kwd
								.getChineseKey("SS_T_N_MONOGRAPH.a890")));
				ciw.setStringAttr(
						"SS_T_N_MONOGRAPH.series_id",
						trsrs.getString(kwd
								.getChineseKey("SS_T_N_MONOGRAPH.series_id")));

			}

		} catch (Exception e) {

			// Any failure in the search or the field copy, including one from the dictionary,
			// surfaces as this DataAccessException with a fixed message.
			throw new DataAccessException("获取专著详细信息时发生异常!");
		} finally {

			if (kwd != null) {
				kwd = null;
			}
			if (trsrs != null) {
				trsrs.close();
				trsrs = null;
			}
			// Closing and nulling the connection here means a later call on this instance has no
			// connection to query.
			if (tc != null) {
				tc.close();
				tc = null;
			}
		}
		return ciw;
	}

	/**
	 * Runs a single lookup for record id 4 and discards both the result and any exception.
	 */
	public static void main(String[] args) {
		try {
			MonographsQuery monographsQuery = new MonographsQuery();
			monographsQuery.getMonographsByID("4");
		} catch (Exception ex) {

		}
	}
}
