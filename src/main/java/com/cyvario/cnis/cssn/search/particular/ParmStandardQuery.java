/*
 * Loads one FARM_PRODUCE standard record from a TRS database by its serial number and copies its
 * fields into a CommonInfoWrap keyed by SS_FARM_PRODUCE attribute names. The constructor only
 * fetches the keyword dictionary. getById opens its own TRS connection, builds a search command
 * for FARM_PRODUCE, runs the select and reads the first hit, looking up through the dictionary the
 * column name for each attribute key. Its finally block closes the result set and connection and
 * drops the dictionary reference, so each instance serves one lookup.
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
import com.cyvario.xbean.sql.query.QueryBroker;

import java.sql.ResultSet;

public class ParmStandardQuery {
	
	private QueryBroker queryBroker = null;

	protected ResultSet rs = null;
	
	/**
	 * Opened at the start of getById rather than in the constructor, and closed in its finally
	 * block.
	 */
	private TRSConnection tc = null;
	
	/**
	 * Kept in a field so the finally block can close it whether or not the copy succeeded.
	 */
	private TRSResultSet trsrs = null;
	
	/**
	 * Maps each SS_FARM_PRODUCE attribute key to the column name read from the result set.
	 */
	KeyWordDic kwd = null;

	public ParmStandardQuery() throws DataAccessException {
		try {
			// Failure to load the dictionary aborts construction with the same
			// DataAccessException; no connection exists yet to release.
			kwd = KeyWordDicFactory.getKeyWordDic();
		} catch (DataAccessException e) {
			throw e;
		}
	}

	/**
	 * 根据记录ID获取标准的详细信息.
	 * 
	 * @param stanSequ
	 *            String 主键编号(流水号)
	 * @return CommonInfoWrap 返回组装的标准详细数据集
	 */
	public CommonInfoWrap getById(String stanSequ)
			throws DataAccessException {

		CommonInfoWrap ciw = null;
        try {
			// The connection is obtained inside the try, so a later failure still reaches the
			// finally block that closes it.
			tc = TRSConnectionFactory.getTRSConnection();
			SearchCommand sc = SearchCommandFactory.createSearchCommand("FARM_PRODUCE");
			// Matches on serial_num, so stanSequ is a serial number, not the standard_id field.
			sc.setStrWhere("SS_FARM_PRODUCE.serial_num", stanSequ);

			trsrs = tc.executeSelect(sc.getStrSource(), sc.getStrWhere(), sc
					.getStrSorts(), sc.getStat(), sc.getStrDefaultCols(), sc
					.getIOption(), sc.getIHitPointType(), sc.isIsContinue());

			// Only the first hit is used; when nothing matches, ciw stays null and the method
			// returns null.
			if (trsrs.moveNext()) {

				ciw = new CommonInfoWrap();
				// Each attribute is read under the dictionary's column name for its key and stored
				// under the key itself, so callers look values up by keys such as
				// SS_FARM_PRODUCE.title_cn.
				ciw.setStringAttr(
						"SS_FARM_PRODUCE.standard_id",
						trsrs.getString(kwd
								.getChineseKey("SS_FARM_PRODUCE.standard_id")));
				ciw.setStringAttr(
						"SS_FARM_PRODUCE.standard_code",
						trsrs.getString(kwd
								.getChineseKey("SS_FARM_PRODUCE.standard_code")));
				ciw.setStringAttr(
						"SS_FARM_PRODUCE.serial_num",
						trsrs.getString(kwd
								.getChineseKey("SS_FARM_PRODUCE.serial_num")));
				ciw.setStringAttr(
						"SS_FARM_PRODUCE.year_num",
						trsrs.getString(kwd
								.getChineseKey("SS_FARM_PRODUCE.year_num")));
				ciw.setStringAttr(
						"SS_FARM_PRODUCE.title_cn",
						trsrs.getString(kwd
								.getChineseKey("SS_FARM_PRODUCE.title_cn")));
				ciw.setStringAttr(
						"SS_FARM_PRODUCE.title_en",
						trsrs.getString(kwd
								.getChineseKey("SS_FARM_PRODUCE.title_en")));
				ciw.setStringAttr(
						"SS_FARM_PRODUCE.topic_word_cn",
						trsrs
								.getString(kwd
										.getChineseKey("SS_FARM_PRODUCE.topic_word_cn")));
				ciw.setStringAttr(
						"SS_FARM_PRODUCE.topic_word_en",
						trsrs
								.getString(kwd
										.getChineseKey("SS_FARM_PRODUCE.topic_word_en")));
				ciw.setStringAttr(
						"SS_FARM_PRODUCE.alteration",
						trsrs.getString(kwd
								.getChineseKey("SS_FARM_PRODUCE.alteration")));
				ciw.setStringAttr(
						"SS_FARM_PRODUCE.old_standard",
						trsrs
								.getString(kwd
										.getChineseKey("SS_FARM_PRODUCE.old_standard")));
				ciw.setStringAttr(
						"SS_FARM_PRODUCE.new_standard",
						trsrs
								.getString(kwd
										.getChineseKey("SS_FARM_PRODUCE.new_standard")));
				ciw.setStringAttr(
						"SS_FARM_PRODUCE.adoption",
						trsrs.getString(kwd
								.getChineseKey("SS_FARM_PRODUCE.adoption")));
				ciw.setStringAttr(
						"SS_FARM_PRODUCE.ch_standard_classid",
						trsrs
								.getString(kwd
										.getChineseKey("SS_FARM_PRODUCE.ch_standard_classid")));
				ciw.setStringAttr(
						"SS_FARM_PRODUCE.inte_standard_classid",
						trsrs
								.getString(kwd
										.getChineseKey("SS_FARM_PRODUCE.inte_standard_classid")));
				ciw.setStringAttr(
						"SS_FARM_PRODUCE.public_date",
						trsrs.getString(kwd
								.getChineseKey("SS_FARM_PRODUCE.public_date")));
				ciw.setStringAttr(
						"SS_FARM_PRODUCE.apply_time",
						trsrs.getString(kwd
								.getChineseKey("SS_FARM_PRODUCE.apply_time")));
				ciw.setStringAttr(
						"SS_FARM_PRODUCE.public_department",
						trsrs
								.getString(kwd
										.getChineseKey("SS_FARM_PRODUCE.public_department")));
				ciw.setStringAttr(
						"SS_FARM_PRODUCE.expound_department",
						trsrs
								.getString(kwd
										.getChineseKey("SS_FARM_PRODUCE.expound_department")));
				ciw.setStringAttr(
						"SS_FARM_PRODUCE.comeunder_department",
						trsrs
								.getString(kwd
										.getChineseKey("SS_FARM_PRODUCE.comeunder_department")));
				ciw.setStringAttr(
						"SS_FARM_PRODUCE.trade_id",
						trsrs.getString(kwd
								.getChineseKey("SS_FARM_PRODUCE.trade_id")));
				ciw.setStringAttr(
						"SS_FARM_PRODUCE.manu_class_id",
						trsrs.getString(kwd
								.getChineseKey("SS_FARM_PRODUCE.manu_class_id")));
				ciw.setStringAttr(
						"SS_FARM_PRODUCE.manu_elements",
						trsrs
								.getString(kwd
										.getChineseKey("SS_FARM_PRODUCE.manu_elements")));
				ciw.setStringAttr(
						"SS_FARM_PRODUCE.standard_level_id",
						trsrs
								.getString(kwd
										.getChineseKey("SS_FARM_PRODUCE.standard_level_id")));
				ciw.setStringAttr(
						"SS_FARM_PRODUCE.estate_class_id",
						trsrs
								.getString(kwd
										.getChineseKey("SS_FARM_PRODUCE.estate_class_id")));
				ciw.setStringAttr(
						"SS_FARM_PRODUCE.standard_type_id",
						trsrs
								.getString(kwd
										.getChineseKey("SS_FARM_PRODUCE.standard_type_id")));
				ciw.setStringAttr(
						"SS_FARM_PRODUCE.privs",
						trsrs.getString(kwd
								.getChineseKey("SS_FARM_PRODUCE.privs")));
				ciw.setStringAttr(
						"SS_FARM_PRODUCE.editor",
						trsrs.getString(kwd
								.getChineseKey("SS_FARM_PRODUCE.editor")));
				ciw.setStringAttr(
						"SS_FARM_PRODUCE.inputtime",
						trsrs.getString(kwd
								.getChineseKey("SS_FARM_PRODUCE.inputtime")));
				ciw.setStringAttr(
						"SS_FARM_PRODUCE.draft_unit",
						trsrs.getString(kwd
								.getChineseKey("SS_FARM_PRODUCE.draft_unit")));
				ciw.setStringAttr(
						"SS_FARM_PRODUCE.scope",
						trsrs.getString(kwd
								.getChineseKey("SS_FARM_PRODUCE.scope")));
				// A field of the record is exposed to callers only when it has a matching
				// setStringAttr call in this block.
				ciw.setStringAttr(
						"SS_FARM_PRODUCE.quote_standard",
						trsrs
								.getString(kwd
										.getChineseKey("SS_FARM_PRODUCE.quote_standard")));

			}

		} catch (Exception e) {
			// The stack trace is printed before wrapping because the DataAccessException below is
			// built from a fixed message alone.
			e.printStackTrace();
			throw new DataAccessException("获取标准详细信息时发生异常!");
		} finally {
			
			// Dropping the dictionary reference here means a later getById on this instance cannot
			// resolve column names.
			if (kwd != null) {
				kwd = null;
			}
			if (trsrs != null) {
				trsrs.close();
				trsrs = null;
			}
			// Closed after the result set, since the result set was obtained from this connection.
			if (tc != null) {
				tc.close();
				tc = null;
			}
		}

		// Null when the search found no record.
		return ciw;

	}

}
