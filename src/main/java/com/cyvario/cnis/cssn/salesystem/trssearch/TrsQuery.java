/*
 * Fetches single records and runs hand-built searches against a TRS full-text store, using
 * TRSConnectionFactory for connections and SearchCommandFactory for named search commands. Five
 * detail methods look up one record by record_id and copy its columns into a CommonInfoWrap,
 * translating each attribute key to a result-set column through the shared KeyWordDic. The other
 * methods build a where-expression from caller values, doubling single quotes, and run it on the
 * T_N_RVL_CONTENT_SEARCH command. Six of them turn the hits into a Hashtable through
 * TrsSearchGroup and then close everything; three return the open TRSResultSet to the caller.
 * Connection and result set sit in instance fields that each query overwrites, and closing always
 * goes result set first, then connection.
 */
package com.cyvario.cnis.cssn.salesystem.trssearch;

import com.eprobiti.trs.TRSConnection;
import com.eprobiti.trs.TRSResultSet;
import com.cyvario.cnis.cssn.search.error.DataAccessException;
import com.cyvario.cnis.cssn.search.search.SearchCommand;
import com.cyvario.cnis.cssn.search.search.SearchCommandFactory;
import com.cyvario.cnis.cssn.search.search.TrsSearchGroup;
import com.cyvario.cnis.cssn.search.util.KeyWordDic;
import com.cyvario.cnis.cssn.search.util.KeyWordDicFactory;
import com.cyvario.cnis.cssn.search.util.TRSConnectionFactory;
import com.cyvario.cnis.cssn.search.webtier.CommonInfoWrap;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Holds at most one connection and one result set at a time in its fields, plus a dictionary that
 * the detail lookups use and then drop; calls on one instance therefore share and replace the same
 * state.
 */
public class TrsQuery {

	/**
	 * Connection opened by the most recent query. The detail methods' finally blocks and
	 * closeResources close and clear it, while the methods that return a TRSResultSet leave it
	 * open in this field.
	 */
	private TRSConnection trsConnection = null;
	/**
	 * Result set of the most recent query. The methods returning TRSResultSet return this field
	 * itself, so a later call replaces the field's reference but not the object already handed to
	 * a caller.
	 */
	private TRSResultSet resultSet = null;
	/**
	 * Translates attribute keys such as SS_T_D_TRS_STANDARD.price into the column names passed to
	 * getString. It has package visibility and is set to null in each detail lookup's finally
	 * block, so it is present only after construction or after a lookup reloads it.
	 */
	KeyWordDic keyWordDic = null;

	/**
	 * 构造函数
	 * 
	 * @throws DataAccessException
	 */
	public TrsQuery() throws DataAccessException {
		try {
			// Loads the dictionary eagerly, so construction itself fails with DataAccessException
			// when the factory cannot supply one; the catch rethrows the very same exception
			// object.
			keyWordDic = KeyWordDicFactory.getKeyWordDic();
		} catch (DataAccessException e) {
			throw e;
		}
	}

	/**
	 * 获取标准详细信息
	 * 
	 * @param id 记录ID
	 * @return CommonInfoWrap
	 */
	public CommonInfoWrap getStandardByID(String id) throws DataAccessException {
		// Stays null unless the query yields a record, so an unknown id gives the caller null
		// rather than an empty wrapper.
		CommonInfoWrap info = null;
		try {
			// The reload is needed because the finally block below clears keyWordDic; a second
			// lookup on the same instance would otherwise read columns through a null dictionary
			// and end in the wrapped exception.
			if (keyWordDic == null) {
				keyWordDic = KeyWordDicFactory.getKeyWordDic();
			}
			// Each lookup takes a fresh connection and keeps it in the field so the finally block
			// can close it whatever happens.
			trsConnection = TRSConnectionFactory.getTRSConnection();
			// The named command supplies source, sorts, default columns and options; this method
			// only sets the where part.
			SearchCommand searchCommand = SearchCommandFactory
					.createSearchCommand("T_N_TRS_STANDARD_WEB");
			// Limits the command to records whose record_id equals id; how the value is quoted
			// inside the condition is left to SearchCommand.
			searchCommand.setStrWhere("SS_T_D_TRS_STANDARD.record_id", id);
			// Every argument comes from the command object, so changing the search means changing
			// the command, not this call.
			resultSet = trsConnection.executeSelect(searchCommand.getStrSource(), searchCommand.getStrWhere(), searchCommand.getStrSorts(),
					searchCommand.getStat(), searchCommand.getStrDefaultCols(), searchCommand.getIOption(), searchCommand.getIHitPointType(), searchCommand.isIsContinue());

			// Only the first hit is read; any further record with the same record_id is ignored.
			// With no hit, info stays null and is returned as null.
			if (resultSet.moveNext()) {
				info = new CommonInfoWrap();
				// Each pair copies one column: the dictionary maps the attribute key to the column
				// name given to getString, and the text is stored back under the same key.
				// Example: SS_T_D_TRS_STANDARD.price is looked up, that column is read, and its
				// value is stored under SS_T_D_TRS_STANDARD.price. This method copies 56
				// attributes this way.
				info.setStringAttr("SS_T_D_TRS_STANDARD.literature_id",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD.literature_id")));
				info.setStringAttr("SS_T_D_TRS_STANDARD.cn_superscription",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD.cn_superscription")));
				info.setStringAttr("SS_T_D_TRS_STANDARD.en_superscription",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD.en_superscription")));
				info.setStringAttr("SS_T_D_TRS_STANDARD.publ_date",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD.publ_date")));
				info.setStringAttr("SS_T_D_TRS_STANDARD.publ_unit",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD.publ_unit")));
				info.setStringAttr("SS_T_D_TRS_STANDARD.in_stan_typenum",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD.in_stan_typenum")));
				info.setStringAttr("SS_T_D_TRS_STANDARD.chn_standard_typenum",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD.chn_standard_typenum")));
				info.setStringAttr("SS_T_D_TRS_STANDARD.thematic_title",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD.thematic_title")));
				info.setStringAttr("SS_T_D_TRS_STANDARD.get_num",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD.get_num")));
				info.setStringAttr("SS_T_D_TRS_STANDARD.column_state",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD.column_state")));
				info.setStringAttr("SS_T_D_TRS_STANDARD.column_date",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD.column_date")));
				info.setStringAttr("SS_T_D_TRS_STANDARD.ISBN_book_id",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD.ISBN_book_id")));
				info.setStringAttr("SS_T_D_TRS_STANDARD.ISSN_magazine",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD.ISSN_magazine")));
				info.setStringAttr("SS_T_D_TRS_STANDARD.version",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD.version")));
				info.setStringAttr("SS_T_D_TRS_STANDARD.literature_state",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD.literature_state")));
				info.setStringAttr("SS_T_D_TRS_STANDARD.apply_range",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD.apply_range")));
				info.setStringAttr("SS_T_D_TRS_STANDARD.apply_date",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD.apply_date")));
				info.setStringAttr("SS_T_D_TRS_STANDARD.abolish_date",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD.abolish_date")));
				info.setStringAttr("SS_T_D_TRS_STANDARD.affirm_date",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD.affirm_date")));
				info.setStringAttr("SS_T_D_TRS_STANDARD.formerly_typenum",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD.formerly_typenum")));
				info.setStringAttr("SS_T_D_TRS_STANDARD.tech_liability",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD.tech_liability")));
				info.setStringAttr("SS_T_D_TRS_STANDARD.colse_date",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD.colse_date")));
				info.setStringAttr("SS_T_D_TRS_STANDARD.literature_language",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD.literature_language")));
				info.setStringAttr("SS_T_D_TRS_STANDARD.formerly_superscription",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD.formerly_superscription")));
				info.setStringAttr("SS_T_D_TRS_STANDARD.carrier_conformation",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD.carrier_conformation")));
				info.setStringAttr("SS_T_D_TRS_STANDARD.translation",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD.translation")));
				info.setStringAttr("SS_T_D_TRS_STANDARD.price",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD.price")));
				info.setStringAttr("SS_T_D_TRS_STANDARD.literature_carrier",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD.literature_carrier")));
				info.setStringAttr("SS_T_D_TRS_STANDARD.tabloid",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD.tabloid")));
				info.setStringAttr("SS_T_D_TRS_STANDARD.ten_typenum",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD.ten_typenum")));
				info.setStringAttr("SS_T_D_TRS_STANDARD.annotations",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD.annotations")));
				info.setStringAttr("SS_T_D_TRS_STANDARD.literature_from",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD.literature_from")));
				info.setStringAttr("SS_T_D_TRS_STANDARD.literature_replace",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD.literature_replace")));
				info.setStringAttr("SS_T_D_TRS_STANDARD.by_replace_literature",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD.by_replace_literature")));
				info.setStringAttr("SS_T_D_TRS_STANDARD.citation_literature",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD.citation_literature")));
				info.setStringAttr("SS_T_D_TRS_STANDARD.correlation_law",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD.correlation_law")));
				info.setStringAttr("SS_T_D_TRS_STANDARD.relation",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD.relation")));
				info.setStringAttr("SS_T_D_TRS_STANDARD.no2_literature_id",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD.no2_literature_id")));
				info.setStringAttr("SS_T_D_TRS_STANDARD.amend",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD.amend")));
				info.setStringAttr("SS_T_D_TRS_STANDARD.byamend",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD.byamend")));
				info.setStringAttr("SS_T_D_TRS_STANDARD.reinforce",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD.reinforce")));
				info.setStringAttr("SS_T_D_TRS_STANDARD.by_reinforce",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD.by_reinforce")));
				info.setStringAttr("SS_T_D_TRS_STANDARD.cn_thematic",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD.cn_thematic")));
				info.setStringAttr("SS_T_D_TRS_STANDARD.en_thematic",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD.en_thematic")));
				info.setStringAttr("SS_T_D_TRS_STANDARD.formerly_thematic",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD.formerly_thematic")));
				info.setStringAttr("SS_T_D_TRS_STANDARD.stor_sign",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD.stor_sign")));
				info.setStringAttr("SS_T_D_TRS_STANDARD.stan_type",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD.stan_type")));
				info.setStringAttr("SS_T_D_TRS_STANDARD.stan_level",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD.stan_level")));
				info.setStringAttr("SS_T_D_TRS_STANDARD.literature_type",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD.literature_type")));
				info.setStringAttr("SS_T_D_TRS_STANDARD.book_issue",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD.book_issue")));
				info.setStringAttr("SS_T_D_TRS_STANDARD.literature_codename",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD.literature_codename")));
				info.setStringAttr("SS_T_D_TRS_STANDARD.publ_periods",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD.publ_periods")));
				info.setStringAttr("SS_T_D_TRS_STANDARD.country",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD.country")));
				info.setStringAttr("SS_T_D_TRS_STANDARD.record_id",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD.record_id")));
                // hasElec and sort_number close the list; a further attribute needs another such
                // pair with its full prefixed key.
                info.setStringAttr("SS_T_D_TRS_STANDARD.hasElec",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD.hasElec")));
                info.setStringAttr("SS_T_D_TRS_STANDARD.sort_number",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD.sort_number")));
				
			}

		} catch (Exception e) {
			// Any failure in the try block, whether loading the dictionary, connecting, querying
			// or reading a column, becomes a DataAccessException carrying only this fixed message;
			// the original exception is not attached.
			throw new DataAccessException("获取标准详细信息时发生异常!");
		} finally {
			// Clearing the dictionary here is what makes the next detail call on this instance
			// reload it through KeyWordDicFactory at its start.
			if (keyWordDic != null) {
				keyWordDic = null;
			}
			if (resultSet != null) {
				// The result set is closed before the connection that produced it, and both fields
				// are reset to null so a later finally block or closeResources finds nothing left
				// to close.
				resultSet.close();
				resultSet = null;
			}
			if (trsConnection != null) {
				trsConnection.close();
				trsConnection = null;
			}
		}
		// Returned after the finally block has closed the store objects, so the wrapper holds only
		// the strings copied out of the record.
		return info;
	}

	/**
	 * 获取热保标准详细信息
	 * 
	 * @param id 记录ID
	 * @return CommonInfoWrap
	 */
	public CommonInfoWrap getHotStandardByID(String id) throws DataAccessException {
		// Same flow as getStandardByID, but on the T_N_TRS_STANDARD_HOT command and matching on
		// SS_T_D_TRS_STANDARD_HOT.record_id.
		CommonInfoWrap info = null;
		try {
			if (keyWordDic == null) {
				// Reloaded because any earlier detail lookup on this instance left keyWordDic
				// null.
				keyWordDic = KeyWordDicFactory.getKeyWordDic();
			}
			trsConnection = TRSConnectionFactory.getTRSConnection();
			SearchCommand searchCommand = SearchCommandFactory
					.createSearchCommand("T_N_TRS_STANDARD_HOT");
			searchCommand.setStrWhere("SS_T_D_TRS_STANDARD_HOT.record_id", id);
			resultSet = trsConnection.executeSelect(searchCommand.getStrSource(), searchCommand.getStrWhere(), searchCommand.getStrSorts(),
					searchCommand.getStat(), searchCommand.getStrDefaultCols(), searchCommand.getIOption(), searchCommand.getIHitPointType(), searchCommand.isIsContinue());

			// Again only the first match is copied, and an unmatched id yields null.
			if (resultSet.moveNext()) {
				info = new CommonInfoWrap();
				// Every key here carries the SS_T_D_TRS_STANDARD_HOT prefix, so readers of the
				// returned wrapper must ask for that prefix, not SS_T_D_TRS_STANDARD. The same 56
				// attributes as getStandardByID are copied.
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.literature_id",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.literature_id")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.cn_superscription",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.cn_superscription")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.en_superscription",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.en_superscription")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.publ_date",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.publ_date")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.publ_unit",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.publ_unit")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.in_stan_typenum",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.in_stan_typenum")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.chn_standard_typenum",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.chn_standard_typenum")));
				// thematic_title is one of four attributes this method copies that
				// getStandardHotByID leaves out for the same source.
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.thematic_title",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.thematic_title")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.get_num",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.get_num")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.column_state",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.column_state")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.column_date",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.column_date")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.ISBN_book_id",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.ISBN_book_id")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.ISSN_magazine",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.ISSN_magazine")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.version",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.version")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.literature_state",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.literature_state")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.apply_range",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.apply_range")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.apply_date",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.apply_date")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.abolish_date",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.abolish_date")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.affirm_date",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.affirm_date")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.formerly_typenum",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.formerly_typenum")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.tech_liability",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.tech_liability")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.colse_date",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.colse_date")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.literature_language",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.literature_language")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.formerly_superscription",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.formerly_superscription")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.carrier_conformation",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.carrier_conformation")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.translation",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.translation")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.price",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.price")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.literature_carrier",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.literature_carrier")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.tabloid",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.tabloid")));
				// ten_typenum is also copied here but skipped by getStandardHotByID and
				// getStatuteByID.
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.ten_typenum",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.ten_typenum")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.annotations",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.annotations")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.literature_from",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.literature_from")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.literature_replace",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.literature_replace")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.by_replace_literature",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.by_replace_literature")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.citation_literature",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.citation_literature")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.correlation_law",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.correlation_law")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.relation",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.relation")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.no2_literature_id",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.no2_literature_id")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.amend",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.amend")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.byamend",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.byamend")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.reinforce",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.reinforce")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.by_reinforce",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.by_reinforce")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.cn_thematic",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.cn_thematic")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.en_thematic",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.en_thematic")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.formerly_thematic",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.formerly_thematic")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.stor_sign",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.stor_sign")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.stan_type",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.stan_type")));
				// stan_level is likewise copied here but skipped by getStandardHotByID and
				// getStatuteByID.
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.stan_level",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.stan_level")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.literature_type",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.literature_type")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.book_issue",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.book_issue")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.literature_codename",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.literature_codename")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.publ_periods",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.publ_periods")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.country",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.country")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.record_id",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.record_id")));
                // hasElec is the fourth attribute present here and never set by
                // getStandardHotByID.
                info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.hasElec",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.hasElec")));
                info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.sort_number",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.sort_number")));
			}

		} catch (Exception e) {
			// Unlike getStatuteByID and getStandardHotByID, this method neither prints the cause
			// nor attaches it.
			throw new DataAccessException("获取标准详细信息时发生异常!");
		} finally {
			// Cleanup mirrors getStandardByID: dictionary dropped, result set closed before
			// connection, both fields cleared.
			if (keyWordDic != null) {
				keyWordDic = null;
			}
			if (resultSet != null) {
				resultSet.close();
				resultSet = null;
			}
			if (trsConnection != null) {
				trsConnection.close();
				trsConnection = null;
			}
		}
		return info;
	}
	/**
	 * 获取法规详细信息
	 * 
	 * @param id 记录ID
	 * @return CommonInfoWrap
	 */
	public CommonInfoWrap getStatuteByID(String id) throws DataAccessException {
		// Same single-record pattern on the T_N_STATUTE_WEB command, matching on
		// SS_STATUTES.record_id and returning null when nothing matches.
		CommonInfoWrap info = null;
		try {
			if (keyWordDic == null) {
				keyWordDic = KeyWordDicFactory.getKeyWordDic();
			}
			trsConnection = TRSConnectionFactory.getTRSConnection();
			SearchCommand searchCommand = SearchCommandFactory
					.createSearchCommand("T_N_STATUTE_WEB");
			// The condition key uses the SS_STATUTES prefix, the same prefix used for every
			// attribute copied below.
			searchCommand.setStrWhere("SS_STATUTES.record_id", id);
			resultSet = trsConnection.executeSelect(searchCommand.getStrSource(), searchCommand.getStrWhere(), searchCommand.getStrSorts(),
					searchCommand.getStat(), searchCommand.getStrDefaultCols(), searchCommand.getIOption(), searchCommand.getIHitPointType(), searchCommand.isIsContinue());

			if (resultSet.moveNext()) {
				info = new CommonInfoWrap();
				// Copies 54 attributes: the standard list without ten_typenum and stan_level, so
				// tabloid is followed directly by annotations and stan_type by literature_type.
				info.setStringAttr("SS_STATUTES.literature_id",
						resultSet.getString(keyWordDic.getChineseKey("SS_STATUTES.literature_id")));
				info.setStringAttr("SS_STATUTES.cn_superscription",
						resultSet.getString(keyWordDic.getChineseKey("SS_STATUTES.cn_superscription")));
				info.setStringAttr("SS_STATUTES.en_superscription",
						resultSet.getString(keyWordDic.getChineseKey("SS_STATUTES.en_superscription")));
				info.setStringAttr("SS_STATUTES.publ_date",
						resultSet.getString(keyWordDic.getChineseKey("SS_STATUTES.publ_date")));
				info.setStringAttr("SS_STATUTES.publ_unit",
						resultSet.getString(keyWordDic.getChineseKey("SS_STATUTES.publ_unit")));
				info.setStringAttr("SS_STATUTES.in_stan_typenum",
						resultSet.getString(keyWordDic.getChineseKey("SS_STATUTES.in_stan_typenum")));
				info.setStringAttr("SS_STATUTES.chn_standard_typenum",
						resultSet.getString(keyWordDic.getChineseKey("SS_STATUTES.chn_standard_typenum")));
				info.setStringAttr("SS_STATUTES.thematic_title",
						resultSet.getString(keyWordDic.getChineseKey("SS_STATUTES.thematic_title")));
				info.setStringAttr("SS_STATUTES.get_num",
						resultSet.getString(keyWordDic.getChineseKey("SS_STATUTES.get_num")));
				info.setStringAttr("SS_STATUTES.column_state",
						resultSet.getString(keyWordDic.getChineseKey("SS_STATUTES.column_state")));
				info.setStringAttr("SS_STATUTES.column_date",
						resultSet.getString(keyWordDic.getChineseKey("SS_STATUTES.column_date")));
				info.setStringAttr("SS_STATUTES.ISBN_book_id",
						resultSet.getString(keyWordDic.getChineseKey("SS_STATUTES.ISBN_book_id")));
				info.setStringAttr("SS_STATUTES.ISSN_magazine",
						resultSet.getString(keyWordDic.getChineseKey("SS_STATUTES.ISSN_magazine")));
				info.setStringAttr("SS_STATUTES.version",
						resultSet.getString(keyWordDic.getChineseKey("SS_STATUTES.version")));
				info.setStringAttr("SS_STATUTES.literature_state",
						resultSet.getString(keyWordDic.getChineseKey("SS_STATUTES.literature_state")));
				info.setStringAttr("SS_STATUTES.apply_range",
						resultSet.getString(keyWordDic.getChineseKey("SS_STATUTES.apply_range")));
				info.setStringAttr("SS_STATUTES.apply_date",
						resultSet.getString(keyWordDic.getChineseKey("SS_STATUTES.apply_date")));
				info.setStringAttr("SS_STATUTES.abolish_date",
						resultSet.getString(keyWordDic.getChineseKey("SS_STATUTES.abolish_date")));
				info.setStringAttr("SS_STATUTES.affirm_date",
						resultSet.getString(keyWordDic.getChineseKey("SS_STATUTES.affirm_date")));
				info.setStringAttr("SS_STATUTES.formerly_typenum",
						resultSet.getString(keyWordDic.getChineseKey("SS_STATUTES.formerly_typenum")));
				info.setStringAttr("SS_STATUTES.tech_liability",
						resultSet.getString(keyWordDic.getChineseKey("SS_STATUTES.tech_liability")));
				info.setStringAttr("SS_STATUTES.colse_date",
						resultSet.getString(keyWordDic.getChineseKey("SS_STATUTES.colse_date")));
				info.setStringAttr("SS_STATUTES.literature_language",
						resultSet.getString(keyWordDic.getChineseKey("SS_STATUTES.literature_language")));
				info.setStringAttr("SS_STATUTES.formerly_superscription",
						resultSet.getString(keyWordDic.getChineseKey("SS_STATUTES.formerly_superscription")));
				info.setStringAttr("SS_STATUTES.carrier_conformation",
						resultSet.getString(keyWordDic.getChineseKey("SS_STATUTES.carrier_conformation")));
				info.setStringAttr("SS_STATUTES.translation",
						resultSet.getString(keyWordDic.getChineseKey("SS_STATUTES.translation")));
				info.setStringAttr("SS_STATUTES.price",
						resultSet.getString(keyWordDic.getChineseKey("SS_STATUTES.price")));
				info.setStringAttr("SS_STATUTES.literature_carrier",
						resultSet.getString(keyWordDic.getChineseKey("SS_STATUTES.literature_carrier")));
				info.setStringAttr("SS_STATUTES.tabloid",
						resultSet.getString(keyWordDic.getChineseKey("SS_STATUTES.tabloid")));
				info.setStringAttr("SS_STATUTES.annotations",
						resultSet.getString(keyWordDic.getChineseKey("SS_STATUTES.annotations")));
				info.setStringAttr("SS_STATUTES.literature_from",
						resultSet.getString(keyWordDic.getChineseKey("SS_STATUTES.literature_from")));
				info.setStringAttr("SS_STATUTES.literature_replace",
						resultSet.getString(keyWordDic.getChineseKey("SS_STATUTES.literature_replace")));
				info.setStringAttr("SS_STATUTES.by_replace_literature",
						resultSet.getString(keyWordDic.getChineseKey("SS_STATUTES.by_replace_literature")));
				info.setStringAttr("SS_STATUTES.citation_literature",
						resultSet.getString(keyWordDic.getChineseKey("SS_STATUTES.citation_literature")));
				info.setStringAttr("SS_STATUTES.correlation_law",
						resultSet.getString(keyWordDic.getChineseKey("SS_STATUTES.correlation_law")));
				info.setStringAttr("SS_STATUTES.relation",
						resultSet.getString(keyWordDic.getChineseKey("SS_STATUTES.relation")));
				info.setStringAttr("SS_STATUTES.no2_literature_id",
						resultSet.getString(keyWordDic.getChineseKey("SS_STATUTES.no2_literature_id")));
				info.setStringAttr("SS_STATUTES.amend",
						resultSet.getString(keyWordDic.getChineseKey("SS_STATUTES.amend")));
				info.setStringAttr("SS_STATUTES.byamend",
						resultSet.getString(keyWordDic.getChineseKey("SS_STATUTES.byamend")));
				info.setStringAttr("SS_STATUTES.reinforce",
						resultSet.getString(keyWordDic.getChineseKey("SS_STATUTES.reinforce")));
				info.setStringAttr("SS_STATUTES.by_reinforce",
						resultSet.getString(keyWordDic.getChineseKey("SS_STATUTES.by_reinforce")));
				info.setStringAttr("SS_STATUTES.cn_thematic",
						resultSet.getString(keyWordDic.getChineseKey("SS_STATUTES.cn_thematic")));
				info.setStringAttr("SS_STATUTES.en_thematic",
						resultSet.getString(keyWordDic.getChineseKey("SS_STATUTES.en_thematic")));
				info.setStringAttr("SS_STATUTES.formerly_thematic",
						resultSet.getString(keyWordDic.getChineseKey("SS_STATUTES.formerly_thematic")));
				info.setStringAttr("SS_STATUTES.stor_sign",
						resultSet.getString(keyWordDic.getChineseKey("SS_STATUTES.stor_sign")));
				info.setStringAttr("SS_STATUTES.stan_type",
						resultSet.getString(keyWordDic.getChineseKey("SS_STATUTES.stan_type")));
				info.setStringAttr("SS_STATUTES.literature_type",
						resultSet.getString(keyWordDic.getChineseKey("SS_STATUTES.literature_type")));
				info.setStringAttr("SS_STATUTES.book_issue",
						resultSet.getString(keyWordDic.getChineseKey("SS_STATUTES.book_issue")));
				info.setStringAttr("SS_STATUTES.literature_codename",
						resultSet.getString(keyWordDic.getChineseKey("SS_STATUTES.literature_codename")));
				info.setStringAttr("SS_STATUTES.publ_periods",
						resultSet.getString(keyWordDic.getChineseKey("SS_STATUTES.publ_periods")));
				info.setStringAttr("SS_STATUTES.country",
						resultSet.getString(keyWordDic.getChineseKey("SS_STATUTES.country")));
				info.setStringAttr("SS_STATUTES.record_id",
						resultSet.getString(keyWordDic.getChineseKey("SS_STATUTES.record_id")));
                // hasElec is kept here even though two other standard attributes are left out.
                info.setStringAttr("SS_STATUTES.hasElec",
						resultSet.getString(keyWordDic.getChineseKey("SS_STATUTES.hasElec")));
                info.setStringAttr("SS_STATUTES.sort_number",
						resultSet.getString(keyWordDic.getChineseKey("SS_STATUTES.sort_number")));
				
			}

		} catch (Exception e) {
			// The stack trace goes to standard error before wrapping, so the cause is visible in
			// the log even though the thrown exception keeps only the fixed message.
			e.printStackTrace();
			// The message is the same one the standard lookups use, so the text alone does not
			// tell which lookup failed.
			throw new DataAccessException("获取标准详细信息时发生异常!");
		} finally {
			if (keyWordDic != null) {
				keyWordDic = null;
			}
			if (resultSet != null) {
				// Same closing order and clearing as in the other detail lookups.
				resultSet.close();
				resultSet = null;
			}
			if (trsConnection != null) {
				trsConnection.close();
				trsConnection = null;
			}
		}
		return info;
	}
	/**
	 * 获取热保标准详细信息（字段少于 getHotStandardByID）
	 * 
	 * @param id 记录ID
	 * @return CommonInfoWrap
	 */
	public CommonInfoWrap getStandardHotByID(String id) throws DataAccessException {
		// Runs the same command and condition as getHotStandardByID; only the set of copied
		// attributes differs.
		CommonInfoWrap info = null;
		try {
			if (keyWordDic == null) {
				keyWordDic = KeyWordDicFactory.getKeyWordDic();
			}
			trsConnection = TRSConnectionFactory.getTRSConnection();
			SearchCommand searchCommand = SearchCommandFactory
					.createSearchCommand("T_N_TRS_STANDARD_HOT");
			// Matching is on the hot-table record_id, exactly as in getHotStandardByID.
			searchCommand.setStrWhere("SS_T_D_TRS_STANDARD_HOT.record_id", id);
			resultSet = trsConnection.executeSelect(searchCommand.getStrSource(), searchCommand.getStrWhere(), searchCommand.getStrSorts(),
					searchCommand.getStat(), searchCommand.getStrDefaultCols(), searchCommand.getIOption(), searchCommand.getIHitPointType(), searchCommand.isIsContinue());

			if (resultSet.moveNext()) {
				info = new CommonInfoWrap();
				// Copies 52 attributes: thematic_title, ten_typenum, stan_level and hasElec are
				// never set here, while getHotStandardByID fills all four.
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.literature_id",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.literature_id")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.cn_superscription",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.cn_superscription")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.en_superscription",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.en_superscription")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.publ_date",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.publ_date")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.publ_unit",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.publ_unit")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.in_stan_typenum",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.in_stan_typenum")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.chn_standard_typenum",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.chn_standard_typenum")));
				// get_num follows chn_standard_typenum directly here because thematic_title is
				// omitted.
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.get_num",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.get_num")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.column_state",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.column_state")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.column_date",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.column_date")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.ISBN_book_id",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.ISBN_book_id")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.ISSN_magazine",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.ISSN_magazine")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.version",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.version")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.literature_state",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.literature_state")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.apply_range",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.apply_range")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.apply_date",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.apply_date")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.abolish_date",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.abolish_date")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.affirm_date",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.affirm_date")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.formerly_typenum",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.formerly_typenum")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.tech_liability",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.tech_liability")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.colse_date",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.colse_date")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.literature_language",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.literature_language")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.formerly_superscription",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.formerly_superscription")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.carrier_conformation",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.carrier_conformation")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.translation",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.translation")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.price",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.price")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.literature_carrier",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.literature_carrier")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.tabloid",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.tabloid")));
				// annotations comes straight after tabloid since ten_typenum is not copied.
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.annotations",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.annotations")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.literature_from",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.literature_from")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.literature_replace",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.literature_replace")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.by_replace_literature",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.by_replace_literature")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.citation_literature",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.citation_literature")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.correlation_law",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.correlation_law")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.relation",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.relation")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.no2_literature_id",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.no2_literature_id")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.amend",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.amend")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.byamend",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.byamend")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.reinforce",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.reinforce")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.by_reinforce",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.by_reinforce")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.cn_thematic",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.cn_thematic")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.en_thematic",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.en_thematic")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.formerly_thematic",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.formerly_thematic")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.stor_sign",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.stor_sign")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.stan_type",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.stan_type")));
				// literature_type follows stan_type directly since stan_level is not copied.
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.literature_type",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.literature_type")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.book_issue",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.book_issue")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.literature_codename",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.literature_codename")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.publ_periods",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.publ_periods")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.country",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.country")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.record_id",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.record_id")));
                // sort_number follows record_id with no hasElec in between.
                info.setStringAttr("SS_T_D_TRS_STANDARD_HOT.sort_number",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_HOT.sort_number")));
			}

		} catch (Exception e) {
			// Prints the cause before wrapping it, as getStatuteByID does.
			e.printStackTrace();
			throw new DataAccessException("获取标准详细信息时发生异常!");
		} finally {
			if (keyWordDic != null) {
				keyWordDic = null;
			}
			if (resultSet != null) {
				resultSet.close();
				resultSet = null;
			}
			if (trsConnection != null) {
				trsConnection.close();
				trsConnection = null;
			}
		}
		return info;
	}

	/**
	 * 获取 KZJZ 库中的标准详细信息
	 * 
	 * @param id 记录ID
	 * @return CommonInfoWrap
	 */
	public CommonInfoWrap getStandardByID_KZJZ(String id) throws DataAccessException {
		// Same pattern again on the T_D_TRS_STANDARD_KZJZ command; its name starts with T_D_ where
		// the other detail commands start with T_N_.
		CommonInfoWrap info = null;
		try {
			if (keyWordDic == null) {
				keyWordDic = KeyWordDicFactory.getKeyWordDic();
			}
			trsConnection = TRSConnectionFactory.getTRSConnection();
			SearchCommand searchCommand = SearchCommandFactory
					.createSearchCommand("T_D_TRS_STANDARD_KZJZ");
			// Matching is on SS_T_D_TRS_STANDARD_KZJZ.record_id, and callers receive keys with
			// that same prefix.
			searchCommand.setStrWhere("SS_T_D_TRS_STANDARD_KZJZ.record_id", id);
			resultSet = trsConnection.executeSelect(searchCommand.getStrSource(), searchCommand.getStrWhere(), searchCommand.getStrSorts(),
					searchCommand.getStat(), searchCommand.getStrDefaultCols(), searchCommand.getIOption(), searchCommand.getIHitPointType(), searchCommand.isIsContinue());

			if (resultSet.moveNext()) {
				info = new CommonInfoWrap();
				// Copies the full 56-attribute list, in the same order as getStandardByID, keyed
				// with the SS_T_D_TRS_STANDARD_KZJZ prefix.
				info.setStringAttr("SS_T_D_TRS_STANDARD_KZJZ.literature_id",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_KZJZ.literature_id")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_KZJZ.cn_superscription",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_KZJZ.cn_superscription")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_KZJZ.en_superscription",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_KZJZ.en_superscription")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_KZJZ.publ_date",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_KZJZ.publ_date")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_KZJZ.publ_unit",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_KZJZ.publ_unit")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_KZJZ.in_stan_typenum",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_KZJZ.in_stan_typenum")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_KZJZ.chn_standard_typenum",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_KZJZ.chn_standard_typenum")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_KZJZ.thematic_title",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_KZJZ.thematic_title")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_KZJZ.get_num",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_KZJZ.get_num")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_KZJZ.column_state",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_KZJZ.column_state")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_KZJZ.column_date",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_KZJZ.column_date")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_KZJZ.ISBN_book_id",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_KZJZ.ISBN_book_id")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_KZJZ.ISSN_magazine",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_KZJZ.ISSN_magazine")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_KZJZ.version",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_KZJZ.version")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_KZJZ.literature_state",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_KZJZ.literature_state")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_KZJZ.apply_range",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_KZJZ.apply_range")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_KZJZ.apply_date",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_KZJZ.apply_date")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_KZJZ.abolish_date",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_KZJZ.abolish_date")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_KZJZ.affirm_date",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_KZJZ.affirm_date")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_KZJZ.formerly_typenum",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_KZJZ.formerly_typenum")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_KZJZ.tech_liability",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_KZJZ.tech_liability")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_KZJZ.colse_date",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_KZJZ.colse_date")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_KZJZ.literature_language",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_KZJZ.literature_language")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_KZJZ.formerly_superscription",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_KZJZ.formerly_superscription")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_KZJZ.carrier_conformation",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_KZJZ.carrier_conformation")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_KZJZ.translation",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_KZJZ.translation")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_KZJZ.price",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_KZJZ.price")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_KZJZ.literature_carrier",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_KZJZ.literature_carrier")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_KZJZ.tabloid",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_KZJZ.tabloid")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_KZJZ.ten_typenum",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_KZJZ.ten_typenum")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_KZJZ.annotations",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_KZJZ.annotations")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_KZJZ.literature_from",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_KZJZ.literature_from")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_KZJZ.literature_replace",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_KZJZ.literature_replace")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_KZJZ.by_replace_literature",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_KZJZ.by_replace_literature")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_KZJZ.citation_literature",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_KZJZ.citation_literature")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_KZJZ.correlation_law",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_KZJZ.correlation_law")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_KZJZ.relation",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_KZJZ.relation")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_KZJZ.no2_literature_id",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_KZJZ.no2_literature_id")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_KZJZ.amend",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_KZJZ.amend")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_KZJZ.byamend",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_KZJZ.byamend")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_KZJZ.reinforce",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_KZJZ.reinforce")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_KZJZ.by_reinforce",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_KZJZ.by_reinforce")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_KZJZ.cn_thematic",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_KZJZ.cn_thematic")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_KZJZ.en_thematic",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_KZJZ.en_thematic")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_KZJZ.formerly_thematic",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_KZJZ.formerly_thematic")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_KZJZ.stor_sign",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_KZJZ.stor_sign")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_KZJZ.stan_type",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_KZJZ.stan_type")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_KZJZ.stan_level",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_KZJZ.stan_level")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_KZJZ.literature_type",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_KZJZ.literature_type")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_KZJZ.book_issue",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_KZJZ.book_issue")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_KZJZ.literature_codename",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_KZJZ.literature_codename")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_KZJZ.publ_periods",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_KZJZ.publ_periods")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_KZJZ.country",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_KZJZ.country")));
				info.setStringAttr("SS_T_D_TRS_STANDARD_KZJZ.record_id",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_KZJZ.record_id")));
                info.setStringAttr("SS_T_D_TRS_STANDARD_KZJZ.hasElec",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_KZJZ.hasElec")));
                info.setStringAttr("SS_T_D_TRS_STANDARD_KZJZ.sort_number",
						resultSet.getString(keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD_KZJZ.sort_number")));
			}

		} catch (Exception e) {
			// Wrapped without printing, as in getStandardByID.
			throw new DataAccessException("获取标准详细信息时发生异常!");
		} finally {
			// Dropping the dictionary here again forces a reload in the next detail call.
			if (keyWordDic != null) {
				keyWordDic = null;
			}
			if (resultSet != null) {
				resultSet.close();
				resultSet = null;
			}
			if (trsConnection != null) {
				trsConnection.close();
				trsConnection = null;
			}
		}
		return info;
	}

	/**
	 * 通过揭示词取得体例结构信息 - TRSQL
	 * 
	 * @param strValue
	 *            揭示词
	 * @return Hashtable 按 SF_ID 整理的检索结果
	 */
	public Hashtable getVRvl_FrameNameAndSfId(String strValue) throws DataAccessException {
		// Stays null when strValue is null or empty, when the query finds no record, or when the
		// grouping helper itself returns null.
		Hashtable hashtable = null;
		try {
			// A null or empty value skips the query and opens no connection, but closeResources
			// still runs in finally and closes whatever the fields held from an earlier call.
			if (strValue != null && !"".equals(strValue)) {
				// Created before the query and used only afterwards, to group the hits.
				TrsSearchGroup trsSearchGroup = new TrsSearchGroup();
				trsConnection = TRSConnectionFactory.getTRSConnection();
				// Every content-search method in this class uses this command with an empty second
				// argument and then replaces its where part with a hand-built expression.
				SearchCommand searchCommand = SearchCommandFactory
						.createSearchCommand("T_N_RVL_CONTENT_SEARCH", "");
				// Each single quote is doubled, the usual way of writing a quote inside a quoted
				// literal. Example: strValue O'Neil gives TARGET1_EQUAL_COL='O''Neil'.
				String sql = "TARGET1_EQUAL_COL='" + strValue.replace("'", "''") + "'";
				searchCommand.setWhereString(sql);
				resultSet = trsConnection.executeSelect(searchCommand.getStrSource(), searchCommand.getStrWhere(), searchCommand.getStrSorts(),
						searchCommand.getStat(), searchCommand.getStrDefaultCols(), searchCommand.getIOption(), searchCommand.getIHitPointType(), searchCommand.isIsContinue());

				// Prints to standard output the where string the command actually holds after
				// setWhereString.
				System.out.println("==01==" + searchCommand.getStrWhere());

				// The null check covers executeSelect returning null; the helper is called only
				// after moveNext has reported a first record, so an empty result leaves hashtable
				// null.
				if (resultSet != null && resultSet.moveNext()) {
					// Groups the hits by the SF_ID column. The result set must still be open here,
					// which is why closing waits for the finally block.
					hashtable = trsSearchGroup.getXMLStrFromResultSet(resultSet, "SF_ID");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// The cause is printed, then replaced by a DataAccessException with a fixed message.
			throw new DataAccessException("获取通过揭示词得到体例结构信息时发生异常!");
		} finally {
			// Closes result set and connection in every outcome, because the Hashtable has already
			// been built from the records.
			closeResources();
		}
		return hashtable;
	}

	/**
	 * 通过揭示词列表及组配词列表取得体例结构信息 - TRSQL
	 * 
	 * @param listValue
	 *            揭示词列表
	 * @param zpList
	 *            组配词列表
	 * @return Hashtable 按 SF_ID 整理的检索结果
	 */
	public Hashtable getVRvl_FrameNameAndSfId(ArrayList listValue, ArrayList zpList) throws DataAccessException {
		Hashtable hashtable = null;
		// Always assigned for the first element whenever the list is non-empty, so the later
		// appends never start from null.
		String sql = null;
		try {
			// A null listValue throws here and is reported as DataAccessException; an empty list
			// skips the query and returns null without opening a connection.
			if (listValue.size() > 0) {
				// The first element opens TARGET1_EQUAL_COL=( and each later one is appended after
				// a comma. Example: [a, b] gives TARGET1_EQUAL_COL=('a','b').
				for (int i = 0; i < listValue.size(); i++) {
					if (i == 0) {
						// toString on a null element throws, and that too ends in the wrapped
						// exception.
						sql = "TARGET1_EQUAL_COL=('" + listValue.get(i).toString().replace("'", "''") + "'";
					} else {
						sql += ",'" + listValue.get(i).toString().replace("'", "''") + "'";
					}
				}
				// Closes the value list that the first element opened.
				sql += ")";
				// Each entry in zpList adds its own equality on the same column, chained with and,
				// after the list condition is put in parentheses. Example: listValue [a, b] and
				// zpList [c] give (TARGET1_EQUAL_COL=('a','b')) and TARGET1_EQUAL_COL='c'.
				if (zpList != null && zpList.size() > 0) {
					sql = "(" + sql + ")";
					String zsql = null;
					for (int i = 0; i < zpList.size(); i++) {
						if (i == 0) {
							zsql = "TARGET1_EQUAL_COL='" + zpList.get(i).toString().replace("'", "''") + "'";
						} else {
							// Later extra terms are joined with and, so each one adds another
							// equality to the chain.
							zsql += " and TARGET1_EQUAL_COL='" + zpList.get(i).toString().replace("'", "''") + "'";
						}
					}
					sql += " and " + zsql;
				}
				// The connection is opened only once the expression is complete.
				TrsSearchGroup trsSearchGroup = new TrsSearchGroup();
				trsConnection = TRSConnectionFactory.getTRSConnection();
				SearchCommand searchCommand = SearchCommandFactory
						.createSearchCommand("T_N_RVL_CONTENT_SEARCH", "");
				// Prints the finished expression between two marker lines before it is handed to
				// the command.
				System.out.println("trs where ::::::::::::::::::::::::::::::::::::::::::::::::::::::::::");
				System.out.println(sql);
				System.out.println("trs where end !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
				searchCommand.setWhereString(sql);
				resultSet = trsConnection.executeSelect(searchCommand.getStrSource(), searchCommand.getStrWhere(), searchCommand.getStrSorts(),
						searchCommand.getStat(), searchCommand.getStrDefaultCols(), searchCommand.getIOption(), searchCommand.getIHitPointType(), searchCommand.isIsContinue());

				System.out.println("==01==" + searchCommand.getStrWhere());

				// As in the single-value form, grouping happens only when at least one record came
				// back.
				if (resultSet != null && resultSet.moveNext()) {
					// Hits are grouped by SF_ID, matching the single-value overload.
					hashtable = trsSearchGroup.getXMLStrFromResultSet(resultSet, "SF_ID");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new DataAccessException("获取通过揭示词得到体例结构信息时发生异常!");
		} finally {
			// Closing in finally happens whether or not the list produced a query.
			closeResources();
		}
		return hashtable;
	}

	/**
	 * 通过体例结构取得体例元数据信息TRSQL
	 * 
	 * @param strValue
	 *            体例结构ID（SF_ID）
	 * @param strTerms
	 *            揭示词列表
	 * @return TRSResultSet 检索结果，揭示词列表为空时返回 null
	 */
	public TRSResultSet getVRvl_SmCaptionAndSmId(String strValue, ArrayList strTerms) throws DataAccessException {
		// There is no finally block: the connection and result set stay open in the fields,
		// because the result set is returned for the caller to read.
		try {
			// With a null or empty strValue nothing runs, and the method returns whatever the
			// resultSet field already holds: null after any method that cleared it, or the set
			// from an earlier returning call.
			if (strValue != null && !"".equals(strValue)) {
				// The connection is opened before the term list is checked.
				trsConnection = TRSConnectionFactory.getTRSConnection();
				SearchCommand searchCommand = SearchCommandFactory
						.createSearchCommand("T_N_RVL_CONTENT_SEARCH", "");
				// When the term list is empty the method returns null, with the connection opened
				// above still stored in trsConnection. A null list throws here and is wrapped.
				if (strTerms.size() <= 0) {
					return null;
				}
				String sql = "";
				// Example: strValue 12 and terms [a, b] give SF_ID='12' and
				// TARGET1_EQUAL_COL=('a','b'). String.valueOf turns a null element into the text
				// null instead of throwing.
				for (int i = 0; i < strTerms.size(); i++) {
					if (i == 0) {
						sql = "SF_ID='" + strValue.replace("'", "''") + "' and TARGET1_EQUAL_COL=('" + String.valueOf(strTerms.get(i)).replace("'", "''") + "'";
					} else {
						sql += ",'" + String.valueOf(strTerms.get(i)).replace("'", "''") + "'";
					}
				}
				// Closes the list of values opened with the first term.
				sql += ")";
				searchCommand.setWhereString(sql);
				resultSet = trsConnection.executeSelect(searchCommand.getStrSource(), searchCommand.getStrWhere(), searchCommand.getStrSorts(),
						searchCommand.getStat(), searchCommand.getStrDefaultCols(), searchCommand.getIOption(), searchCommand.getIHitPointType(), searchCommand.isIsContinue());

				// Prints the where string to standard output, as the other content searches do.
				System.out.println("==02==" + searchCommand.getStrWhere());
			}
		} catch (Exception e) {
			// Only the fixed message survives; the cause is neither printed nor attached.
			throw new DataAccessException("获取通过体例结构得到体例元数据信息时发生异常!");
		}
		// Returns the open result set; reading and closing it is left to the caller.
		return resultSet;
	}

	/**
	 * 通过体例结构取得体例元数据信息TRSQL
	 * 
	 * @param strValue
	 *            体例结构ID（SF_ID）
	 * @param strTerms
	 *            揭示词
	 * @return TRSResultSet 检索结果
	 */
	public TRSResultSet getVRvl_SmCaptionAndSmId(String strValue, String strTerms) throws DataAccessException {
		try {
			// A null or empty strValue again skips the query and returns the resultSet field as it
			// stands.
			if (strValue != null && !"".equals(strValue)) {
				trsConnection = TRSConnectionFactory.getTRSConnection();
				SearchCommand searchCommand = SearchCommandFactory
						.createSearchCommand("T_N_RVL_CONTENT_SEARCH", "");
				String sql = "";
				// Single-term form of the list overload. Example: strValue 12 and strTerms a give
				// SF_ID='12' and TARGET1_EQUAL_COL='a'. A null strTerms becomes the text null
				// through String.valueOf rather than dropping the term.
				sql = "SF_ID='" + strValue.replace("'", "''") + "' and TARGET1_EQUAL_COL='" + String.valueOf(strTerms).replace("'", "''") + "'";
				searchCommand.setWhereString(sql);
				resultSet = trsConnection.executeSelect(searchCommand.getStrSource(), searchCommand.getStrWhere(), searchCommand.getStrSorts(),
						searchCommand.getStat(), searchCommand.getStrDefaultCols(), searchCommand.getIOption(), searchCommand.getIHitPointType(), searchCommand.isIsContinue());

				System.out.println("==02==" + searchCommand.getStrWhere());
			}
		} catch (Exception e) {
			// The cause is dropped here as well.
			throw new DataAccessException("获取通过体例结构得到体例元数据信息时发生异常!");
		}
		// As in the list overload, the open result set is returned and its connection stays in the
		// field.
		return resultSet;
	}

	/**
	 * 通过名称取得体例元数据信息TRSQL
	 * 
	 * @param listValue
	 *            名称列表
	 * @param zpList
	 *            组配名称列表
	 * @return Hashtable 按 SM_ID 整理的检索结果
	 */
	public Hashtable getVRvl_SmAttributeAndSmId(ArrayList listValue, ArrayList zpList) throws DataAccessException {
		Hashtable hashtable = null;
		String sql = "";
		// sqla, sqlb and sqlc hold the same value list written against three different fields.
		String sqla = "";
		String sqlb = "";
		String sqlc = "";
		String tmpStr = "";
		try {
			// A null or empty list skips the query, but closeResources still runs in finally.
			if (listValue != null && listValue.size() > 0) {
				// Each value is escaped once into tmpStr and added to three parallel lists, one
				// each for TERMS, TARGET1 and TARGET_SYN1.
				for (int i = 0; i < listValue.size(); i++) {
					tmpStr = listValue.get(i).toString().replace("'", "''");
					if (i == 0) {
						sqla = "TERMS=('" + tmpStr + "'";
						sqlb = "TARGET1=('" + tmpStr + "'";
						sqlc = "TARGET_SYN1=('" + tmpStr + "'";
					} else {
						sqla += ",'" + tmpStr + "'";
						sqlb += ",'" + tmpStr + "'";
						sqlc += ",'" + tmpStr + "'";
					}
				}
				sqla += ")";
				sqlb += ")";
				sqlc += ")";
				// This leaves one parenthesis open on purpose; the suffix added after the optional
				// extra terms closes it, so those terms fall inside the same outer group.
				sql = "((" + sqla + ") + (" + sqlb + ") + (" + sqlc + ")";
				// The open group is wrapped once more before the extra terms are chained on with
				// and.
				if (zpList != null && zpList.size() > 0) {
					sql = "(" + sql + ")";
					String zsql = null;
					for (int i = 0; i < zpList.size(); i++) {
						String str = zpList.get(i).toString().replace("'", "''");
						if (i == 0) {
							// Each extra term gives a group of three equalities joined by +, one
							// per field. Example: zpList [c] adds and ( TERMS='c' + TARGET1='c' +
							// TARGET_SYN1='c').
							zsql = "( TERMS='" + str + "' + TARGET1='" + str + "' + TARGET_SYN1='" + str + "')";
						} else {
							zsql += " and ( TERMS='" + str + "' + TARGET1='" + str + "' + TARGET_SYN1='" + str + "')";
						}
					}
					sql += " and " + zsql;
				}
				// Closes the parenthesis left open earlier and adds the SM_ATTRIBUTE <>data()
				// condition behind *. Example with listValue [x] and no zpList: ((TERMS=('x')) +
				// (TARGET1=('x')) + (TARGET_SYN1=('x'))) * SM_ATTRIBUTE <>data() .
				sql += ") * SM_ATTRIBUTE <>data() ";
				TrsSearchGroup trsSearchGroup = new TrsSearchGroup();
				// The connection is opened only after the whole expression has been built.
				trsConnection = TRSConnectionFactory.getTRSConnection();
				SearchCommand searchCommand = SearchCommandFactory
						.createSearchCommand("T_N_RVL_CONTENT_SEARCH", "");
				searchCommand.setWhereString(sql);

				resultSet = trsConnection.executeSelect(searchCommand.getStrSource(), searchCommand.getStrWhere(), searchCommand.getStrSorts(),
						searchCommand.getStat(), searchCommand.getStrDefaultCols(), searchCommand.getIOption(), searchCommand.getIHitPointType(), searchCommand.isIsContinue());

				System.out.println("==03==" + searchCommand.getStrWhere());

				if (resultSet != null && resultSet.moveNext()) {
					// Hits are grouped by SM_ID instead of SF_ID.
					hashtable = trsSearchGroup.getXMLStrFromResultSet(resultSet, "SM_ID");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new DataAccessException("获取通过体例结构得到体例元数据信息时发生异常!");
		} finally {
			// Both the Hashtable path and the skipped-query path end by closing whatever the
			// fields hold.
			closeResources();
		}
		return hashtable;
	}

	/**
	 * 通过名称取得体例元数据信息TRSQL
	 * 
	 * @param strValue
	 *            名称
	 * @return Hashtable 按 SM_ID 整理的检索结果
	 */
	public Hashtable getVRvl_SmAttributeAndSmId(String strValue) throws DataAccessException {
		Hashtable hashtable = null;
		try {
			// A null or empty value skips the query and returns null, with closeResources still
			// run in finally.
			if (strValue != null && !"".equals(strValue)) {
				TrsSearchGroup trsSearchGroup = new TrsSearchGroup();
				trsConnection = TRSConnectionFactory.getTRSConnection();
				SearchCommand searchCommand = SearchCommandFactory
						.createSearchCommand("T_N_RVL_CONTENT_SEARCH", "");
				// Single-value form of the list overload: the value, escaped for each use, is
				// compared with TERMS, TARGET1 and TARGET_SYN1 and the group is combined with
				// SM_ATTRIBUTE <>data(). Example: x gives ( TERMS='x' + TARGET1='x' +
				// TARGET_SYN1='x') * SM_ATTRIBUTE <>data() .
				String sql = "( TERMS='" + strValue.replace("'", "''") + "' + TARGET1='" + strValue.replace("'", "''") + "' + TARGET_SYN1='" + strValue.replace("'", "''")
						+ "') * SM_ATTRIBUTE <>data() ";
				searchCommand.setWhereString(sql);
				resultSet = trsConnection.executeSelect(searchCommand.getStrSource(), searchCommand.getStrWhere(), searchCommand.getStrSorts(),
						searchCommand.getStat(), searchCommand.getStrDefaultCols(), searchCommand.getIOption(), searchCommand.getIHitPointType(), searchCommand.isIsContinue());

				System.out.println("==03==" + searchCommand.getStrWhere());

				if (resultSet != null && resultSet.moveNext()) {
					// Grouped by SM_ID, like the list overload.
					hashtable = trsSearchGroup.getXMLStrFromResultSet(resultSet, "SM_ID");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new DataAccessException("获取通过体例结构得到体例元数据信息时发生异常!");
		} finally {
			closeResources();
		}
		return hashtable;
	}

	/**
	 * 通过体例元数据取得二级揭示指标TRSQL
	 * 
	 * @param strSmCaption
	 *            体例元数据名称
	 * @param strTerm
	 *            揭示词列表
	 * @param strSort
	 *            排序条件
	 * @return Hashtable 按 TARGET2 整理的检索结果
	 */
	public Hashtable getVRvl_Target2(String strSmCaption, ArrayList strTerm, String strSort)
			throws DataAccessException {
		Hashtable hashtable = null;
		try {
			// Both a non-empty caption and a non-empty term list are required; otherwise no query
			// runs, null is returned and closeResources still runs.
			if (strSmCaption != null && !"".equals(strSmCaption)) {
				if (strTerm != null && strTerm.size() > 0) {
					TrsSearchGroup trsSearchGroup = new TrsSearchGroup();
					trsConnection = TRSConnectionFactory.getTRSConnection();
					SearchCommand searchCommand = SearchCommandFactory
							.createSearchCommand("T_N_RVL_CONTENT_SEARCH", "");
					String sql = "";
					// Example: caption s with terms [a, b] gives (SM_CAPTION='s' * (
					// TARGET1_EQUAL_COL=('a','b'))) * TARGET2 <>data(); the first term opens three
					// parentheses, which the closing suffix balances.
					for (int i = 0; i < strTerm.size(); i++) {
						if (i == 0) {
							sql = "(SM_CAPTION='" + strSmCaption.replace("'", "''") + "' * ( TARGET1_EQUAL_COL=('" + String.valueOf(strTerm.get(i)).replace("'", "''") + "'";
						} else {
							sql += ",'" + String.valueOf(strTerm.get(i)).replace("'", "''") + "'";
						}
					}
					sql += "))) * TARGET2 <>data()";
					searchCommand.setWhereString(sql);
					// strSort is stored on the command before getStrSorts is read for
					// executeSelect, so it governs the order of this query.
					searchCommand.setStrSorts(strSort);
					resultSet = trsConnection.executeSelect(searchCommand.getStrSource(), searchCommand.getStrWhere(), searchCommand.getStrSorts(),
							searchCommand.getStat(), searchCommand.getStrDefaultCols(), searchCommand.getIOption(), searchCommand.getIHitPointType(), searchCommand.isIsContinue());

					System.out.println("==04==" + searchCommand.getStrWhere());

					if (resultSet != null && resultSet.moveNext()) {
						// Hits are grouped by the TARGET2 column.
						hashtable = trsSearchGroup.getXMLStrFromResultSet(resultSet, "TARGET2");
					}
				}
			}
		} catch (Exception e) {
			// The failure is wrapped without printing the stack trace.
			throw new DataAccessException("获取通过体例元数据得到二级揭示指标信息时发生异常!");
		} finally {
			closeResources();
		}
		return hashtable;
	}

	/**
	 * 通过体例元数据取得二级揭示指标TRSQL
	 * 
	 * @param strSmCaption
	 *            体例元数据名称
	 * @param strTerm
	 *            揭示词
	 * @param strSort
	 *            排序条件
	 * @return Hashtable 按 TARGET2 整理的检索结果
	 */
	public Hashtable getVRvl_Target2(String strSmCaption, String strTerm, String strSort) throws DataAccessException {
		Hashtable hashtable = null;
		try {
			if (strSmCaption != null && !"".equals(strSmCaption)) {
				// A null or empty term skips the query in the same way as a missing caption.
				if (strTerm != null && !"".equals(strTerm)) {
					TrsSearchGroup trsSearchGroup = new TrsSearchGroup();
					trsConnection = TRSConnectionFactory.getTRSConnection();
					SearchCommand searchCommand = SearchCommandFactory
							.createSearchCommand("T_N_RVL_CONTENT_SEARCH", "");
					// Example: caption s and term a give SM_CAPTION='s' * ( TARGET1_EQUAL_COL='a')
					// * TARGET2 <>data() ; unlike the list form, the caption and term are not
					// wrapped in a parenthesis of their own.
					String sql = " SM_CAPTION='" + strSmCaption.replace("'", "''") + "' * ( TARGET1_EQUAL_COL='" + strTerm.replace("'", "''")
							+ "') * TARGET2 <>data() ";
					searchCommand.setWhereString(sql);
					// The caller's sort string applies here too, just as in the list overload.
					searchCommand.setStrSorts(strSort);
					resultSet = trsConnection.executeSelect(searchCommand.getStrSource(), searchCommand.getStrWhere(), searchCommand.getStrSorts(),
							searchCommand.getStat(), searchCommand.getStrDefaultCols(), searchCommand.getIOption(), searchCommand.getIHitPointType(), searchCommand.isIsContinue());

					System.out.println("==04==" + searchCommand.getStrWhere());

					if (resultSet != null && resultSet.moveNext()) {
						// Grouped by TARGET2, like the list overload.
						hashtable = trsSearchGroup.getXMLStrFromResultSet(resultSet, "TARGET2");
					}
				}
			}
		} catch (Exception e) {
			throw new DataAccessException("获取通过体例元数据得到二级揭示指标信息时发生异常!");
		} finally {
			closeResources();
		}
		return hashtable;
	}

	/**
	 * 根据检索条件，取得相应的信息TRSQL；非空的条件之间以 * 连接，都为空时不检索
	 * 
	 * @param orderby
	 *            未使用
	 * @return TRSResultSet 检索结果
	 */
	public TRSResultSet getVRvl_ContentSearch(String SM_ID, String TARGET1_EQUAL_COL, String TARGET2_EQUAL_COL,
			String VOCATION_CODE, String A825, String A826, String RS_CODE, String WHOLE_TXT, String orderby)
			throws DataAccessException {
		try {
			String sql = "";
			// status records whether any condition has already been written, so the first one
			// carries no leading * and each later one is joined with a leading *.
			boolean status = false;
			// Example: SM_ID 5 and A825 x, with every other argument empty, give SM_ID='5' *
			// A825='x'.
			if (SM_ID != null && !"".equals(SM_ID)) {
				status = true;
				sql = "SM_ID='" + SM_ID.replace("'", "''") + "'";
			}
			if (TARGET1_EQUAL_COL != null && !"".equals(TARGET1_EQUAL_COL)) {
				if (status) {
					sql += " * TARGET1_EQUAL_COL='" + TARGET1_EQUAL_COL.replace("'", "''") + "'";
				} else {
					status = true;
					sql += "TARGET1_EQUAL_COL='" + TARGET1_EQUAL_COL.replace("'", "''") + "'";
				}
			}
			// Each optional field follows the same rule: skipped when null or empty, otherwise
			// added as an escaped equality on a field of the same name.
			if (TARGET2_EQUAL_COL != null && !"".equals(TARGET2_EQUAL_COL)) {
				if (status) {
					sql += " * TARGET2_EQUAL_COL='" + TARGET2_EQUAL_COL.replace("'", "''") + "'";
				} else {
					status = true;
					sql += "TARGET2_EQUAL_COL='" + TARGET2_EQUAL_COL.replace("'", "''") + "'";
				}
			}
			if (VOCATION_CODE != null && !"".equals(VOCATION_CODE)) {
				if (status) {
					sql += " * VOCATION_CODE='" + VOCATION_CODE.replace("'", "''") + "'";
				} else {
					status = true;
					sql += "VOCATION_CODE='" + VOCATION_CODE.replace("'", "''") + "'";
				}
			}
			if (A825 != null && !"".equals(A825)) {
				if (status) {
					sql += " * A825='" + A825.replace("'", "''") + "'";
				} else {
					status = true;
					sql += "A825='" + A825.replace("'", "''") + "'";
				}
			}
			if (A826 != null && !"".equals(A826)) {
				if (status) {
					sql += " * A826='" + A826.replace("'", "''") + "'";
				} else {
					status = true;
					sql += "A826='" + A826.replace("'", "''") + "'";
				}
			}
			// RS_CODE is the last plain equality; only the free-text group comes after it.
			if (RS_CODE != null && !"".equals(RS_CODE)) {
				if (status) {
					sql += " * RS_CODE='" + RS_CODE.replace("'", "''") + "'";
				} else {
					status = true;
					sql += "RS_CODE='" + RS_CODE.replace("'", "''") + "'";
				}
			}
			if (WHOLE_TXT != null && !"".equals(WHOLE_TXT)) {
				// Reassigning the parameter affects only this call; the caller's string is
				// unchanged.
				WHOLE_TXT = WHOLE_TXT.replace("'", "''");
				// The escaped text is placed between % signs in seven comparisons joined by +.
				// Example: ab alone gives ( SIMPLE_LIKE_COL='%ab%' + SMAIN_CAPTION='%ab%' +
				// standard_style='%ab%' + rvl_content='%ab%' + CONTENTS_NOTE='%ab%' +
				// target='%ab%' + WHOLE_TXT='%ab%'); after another condition the same group
				// follows a *.
				if (status) {
					sql += " * ( SIMPLE_LIKE_COL='%" + WHOLE_TXT + "%' + "
							+ "SMAIN_CAPTION='%" + WHOLE_TXT + "%' + " + "standard_style='%" + WHOLE_TXT + "%' + "
							+ "rvl_content='%" + WHOLE_TXT + "%' + " + "CONTENTS_NOTE='%" + WHOLE_TXT + "%' + "
							+ "target='%" + WHOLE_TXT + "%' + " + "WHOLE_TXT='%" + WHOLE_TXT + "%')";
				} else {
					status = true;
					sql += "( SIMPLE_LIKE_COL='%" + WHOLE_TXT + "%' + " + "SMAIN_CAPTION='%" + WHOLE_TXT + "%' + "
							+ "standard_style='%" + WHOLE_TXT + "%' + " + "rvl_content='%" + WHOLE_TXT + "%' + "
							+ "CONTENTS_NOTE='%" + WHOLE_TXT + "%' + " + "target='%" + WHOLE_TXT + "%' + "
							+ "WHOLE_TXT='%" + WHOLE_TXT + "%')";
				}
			}
			// A connection is opened only when at least one condition was written.
			if (status) {
				trsConnection = TRSConnectionFactory.getTRSConnection();
				SearchCommand searchCommand = SearchCommandFactory
						.createSearchCommand("T_N_RVL_CONTENT_SEARCH", "");
				// setStrSorts is not called here, so the command's own sorts apply.
				searchCommand.setWhereString(sql);
				resultSet = trsConnection.executeSelect(searchCommand.getStrSource(), searchCommand.getStrWhere(), searchCommand.getStrSorts(),
						searchCommand.getStat(), searchCommand.getStrDefaultCols(), searchCommand.getIOption(), searchCommand.getIHitPointType(), searchCommand.isIsContinue());

				System.out.println("==05==" + searchCommand.getStrWhere());
			} else {
				// With no conditions the field is cleared and null is returned without touching
				// trsConnection.
				resultSet = null;
			}
		} catch (Exception e) {
			// This reuses the message of the getVRvl_Target2 methods, and the cause is dropped.
			throw new DataAccessException("获取通过体例元数据得到二级揭示指标信息时发生异常!");
		}
		// The open result set is returned, and its connection stays in trsConnection.
		return resultSet;
	}

	/**
	 * Closes whatever the two fields hold, result set first, and clears them, so a second call
	 * does nothing. Because it acts on the fields, a calling method that skips its own query also
	 * closes a result set and connection left there by an earlier getVRvl_SmCaptionAndSmId or
	 * getVRvl_ContentSearch call on this instance.
	 */
	private void closeResources() {
		if (resultSet != null) {
			resultSet.close();
			resultSet = null;
		}
		if (trsConnection != null) {
			trsConnection.close();
			trsConnection = null;
		}
	}
}
