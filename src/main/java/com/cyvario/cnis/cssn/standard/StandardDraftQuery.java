/*
 * Builds queries against the StandardDraft class description and returns the broker's raw result
 * sets. Each public method starts from an empty Criteria and adds filters, orderings, selected
 * columns and paging. It then runs the query and stores the result in the shared rs field.
 * Failures are wrapped in XException or StandardDraftException, so callers deal with a single
 * checked type per method. The main method runs one detail lookup and prints each column of the
 * returned rows.
 */
package com.cyvario.cnis.cssn.standard;

import com.cyvario.xbean.XException;
import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.metadata.JdbcConnectionDescriptor;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.ResultSet;

public class StandardDraftQuery
{
	/**
	 * Created once per instance in the constructor and reused by every query method.
	 */
	private QueryBroker queryBroker = null;
	protected ResultSet rs = null;

	public StandardDraftQuery(){
		queryBroker = QBFactory.newInstance().createQueryBroker();
	}

	/**
	 * Returns every draft without a filter, sorted by id and then by draftType, with the eleven
	 * listed columns. Paging is set unconditionally here, unlike in getStandardDraft, so the index
	 * and size are passed on even when they are zero or negative.
	 */
	public ResultSet getAllStandardDraft(int iPageIndex, int iPageSize) throws XException
	{
		try {
			Criteria crit = new Criteria();

			Query query = QueryFactory.newQuery("StandardDraft", crit, false);
			query.getCriteria().addOrderBy("StandardDraft.id", false);
			query.getCriteria().addOrderBy("StandardDraft.draftType", false);
			query.addColumnSelected("StandardDraft.id");
			query.addColumnSelected("StandardDraft.standardId");
			query.addColumnSelected("StandardDraft.draftCode");
			query.addColumnSelected("StandardDraft.draftType");
			query.addColumnSelected("StandardDraft.draftNameCn");
			query.addColumnSelected("StandardDraft.draftNameEn");
			query.addColumnSelected("StandardDraft.tecCommittee");
			query.addColumnSelected("StandardDraft.branchCommittee");
			query.addColumnSelected("StandardDraft.workGroup");
			query.addColumnSelected("StandardDraft.phase1");
			query.addColumnSelected("StandardDraft.phase2");

			query.setStartAtIndex(iPageIndex);
			query.fullSize(iPageSize);
			rs = queryBroker.query(query);
		} catch (Exception e) {
			throw new XException("StandardDraftQuery", "getAllStandardDraft()", "sql = ", e);
		}
		return rs;
	}

	/**
	 * Selects the same columns as getAllStandardDraft but keeps only rows whose draftType equals
	 * type, ordered by id alone. Unlike getStandardDraft, it does no null or empty check, so type
	 * is handed to addEqualTo exactly as received.
	 */
	public ResultSet getStandardDraftByType(String type, int iPageIndex, int iPageSize) throws XException
	{
		try {
			Criteria crit = new Criteria();

			Query query = QueryFactory.newQuery("StandardDraft", crit, false);
			query.getCriteria().addEqualTo("StandardDraft.draftType", type);
			query.getCriteria().addOrderBy("StandardDraft.id",false);
			query.addColumnSelected("StandardDraft.id");
			query.addColumnSelected("StandardDraft.standardId");
			query.addColumnSelected("StandardDraft.draftCode");
			query.addColumnSelected("StandardDraft.draftType");
			query.addColumnSelected("StandardDraft.draftNameCn");
			query.addColumnSelected("StandardDraft.draftNameEn");
			query.addColumnSelected("StandardDraft.tecCommittee");
			query.addColumnSelected("StandardDraft.branchCommittee");
			query.addColumnSelected("StandardDraft.workGroup");
			query.addColumnSelected("StandardDraft.phase1");
			query.addColumnSelected("StandardDraft.phase2");

			query.setStartAtIndex(iPageIndex);
			query.fullSize(iPageSize);
			rs = queryBroker.query(query);
		} catch (Exception e) {
			throw new XException("StandardDraftQuery", "getStandardDraftByType()", "sql = ", e);
		}
		return rs;
	}

	/**
	 * Filters on id alone and sets no paging or ordering. The column order here fixes the
	 * positions main reads: 1 is id, 4 is draftType and 11 is phase2.
	 */
	public ResultSet getDraftDetailById(Long id) throws XException
	{
		try {
			Criteria crit = new Criteria();

			Query query = QueryFactory.newQuery("StandardDraft", crit, false);
			query.getCriteria().addEqualTo("StandardDraft.id", id);
			query.addColumnSelected("StandardDraft.id");
			query.addColumnSelected("StandardDraft.standardId");
			query.addColumnSelected("StandardDraft.draftCode");
			query.addColumnSelected("StandardDraft.draftType");
			query.addColumnSelected("StandardDraft.draftNameCn");
			query.addColumnSelected("StandardDraft.draftNameEn");
			query.addColumnSelected("StandardDraft.tecCommittee");
			query.addColumnSelected("StandardDraft.branchCommittee");
			query.addColumnSelected("StandardDraft.workGroup");
			query.addColumnSelected("StandardDraft.phase1");
			query.addColumnSelected("StandardDraft.phase2");
			rs = queryBroker.query(query);
		} catch (Exception e) {
			throw new XException("StandardDraftQuery", "getDraftDetailById()", "sql = ", e);
		}
		return rs;
	}

	/**
	 * type and orderby each count as absent when they are null, empty or the literal text "null".
	 * A present type filters on draftType. A present orderby picks one of three columns; any other
	 * value, such as "DRAFT_CODE", matches no branch, so the query runs with no ordering at all.
	 * An absent orderby falls back to ordering by id. Paging is set only when both numbers are
	 * positive: (2, 10) pages, while (0, 10) returns every matching row. Unlike the other listing
	 * methods, no columns are selected explicitly.
	 */
	public ResultSet getStandardDraft(int iPageIndex, int iPageSize, String type, String orderby) throws StandardDraftException
	{
		try {
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("StandardDraft", crit, false);
			if(type != null && !type.equals("null") && !type.equals("")) {
				query.getCriteria().addEqualTo("StandardDraft.draftType", type);
			}
			if(orderby != null && !orderby.equals("null") && !orderby.equals("")) {
				if("STANDARD_ID".equals(orderby)) {
					query.getCriteria().addOrderBy("StandardDraft.standardId", true);
				} else if("DRAFT_NAME_CN".equals(orderby)) {
					query.getCriteria().addOrderBy("StandardDraft.draftNameCn", true);
				} else if("DRAFT_NAME_EN".equals(orderby)) {
					query.getCriteria().addOrderBy("StandardDraft.draftNameEn", true);
				}
			} else {
				query.getCriteria().addOrderBy("StandardDraft.id", false);
			}
			if(iPageIndex > 0 && iPageSize > 0) {
				query.setStartAtIndex(iPageIndex);
				query.fullSize(iPageSize);
			}
			rs = queryBroker.query(query);
		} catch (Exception e) {
			throw new StandardDraftException("StandardDraft", "getStandardDraft", "sql = ", e);
		}
		return rs;
	}

	/**
	 * Matches id through addColumnEqualTo and adds no column selection, ordering or paging.
	 */
	public ResultSet getStandardDraftId(Long id) throws StandardDraftException
	{
		try {
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("StandardDraft", crit, false);
			query.getCriteria().addColumnEqualTo("StandardDraft.id", id);
			rs = queryBroker.query(query);
		} catch (Exception e) {
			throw new StandardDraftException("StandardDraft", "getStandardDraftId", "sql = ", e);
		}
		return rs;
	} 

	private void init()
	{
		try {
			JdbcConnectionDescriptor jdbc = JdbcConnectionDescriptor.getDefault();
			queryBroker = new QueryBroker(jdbc);
			queryBroker.loadClassDescription("D:\\cssn_v2\\jsp\\admin\\WEB-INF\\xsql\\query-draft.xml");
		} catch (Exception e) {}
	}

	/**
	 * Fetches draft 48 through getDraftDetailById, prints the eleven selected columns of each row
	 * by position and then closes the result set. Any exception is printed rather than thrown.
	 */
	public static void main(String args[]) {
		StandardDraftQuery query = new StandardDraftQuery();
		ResultSet rs = null;
		try {
			Long id = new Long(48);
			rs = query.getDraftDetailById(id);
			while( rs.next() ) {
				System.out.println(rs.getObject(1));
				System.out.println(rs.getObject(2));
				System.out.println(rs.getObject(3));
				System.out.println(rs.getObject(4));
				System.out.println(rs.getObject(5));
				System.out.println(rs.getObject(6));
				System.out.println(rs.getObject(7));
				System.out.println(rs.getObject(8));
				System.out.println(rs.getObject(9));
				System.out.println(rs.getObject(10));
				System.out.println(rs.getObject(11));
				System.out.println();
			}
			rs.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
