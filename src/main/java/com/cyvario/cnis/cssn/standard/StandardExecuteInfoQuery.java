/*
 * Builds queries against the StandardExecuteInfo class description and returns the broker's result
 * sets. Each public method starts from an empty Criteria and adds optional filters, skipping any
 * that are null, empty or the text "null". It then adds an ordering and optional paging, runs the
 * query and keeps the result in rs. The listing query always restricts rows to a checked flag of
 * CHECKED, while the findAll variants leave that choice to their checkflag argument.
 */
package com.cyvario.cnis.cssn.standard;

import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.metadata.JdbcConnectionDescriptor;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.ResultSet;

public class StandardExecuteInfoQuery 
{
	private QueryBroker queryBroker = null;
	protected ResultSet rs = null;

	public StandardExecuteInfoQuery(){
		queryBroker = QBFactory.newInstance().createQueryBroker();
	}

	/**
	 * type filters on region. orderby chooses one of three columns; an unrecognised non-empty
	 * value such as "REGION" adds no ordering, whereas an absent value orders by id. Paging
	 * applies only for a positive index and size, so (1, 10), as used in main, pages, while (0, 0)
	 * returns every checked row.
	 */
	public ResultSet getStandardExecuteInfo(int iPageIndex, int iPageSize, String type, String orderby) throws StandardExecuteInfoException
	{
		try {
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("StandardExecuteInfo", crit, false);
			if(type != null && !type.equals("null") && !type.equals("")) {
				query.getCriteria().addEqualTo("StandardExecuteInfo.region", type);
			}
			query.getCriteria().addEqualTo("StandardExecuteInfo.checkedFlag","CHECKED");//增加标准已经审核checkedFlag =：CHECKED；
			if(orderby != null && !orderby.equals("null") && !orderby.equals("")) {
				if("STANDARD_TYPE".equals(orderby)) {
					query.getCriteria().addOrderBy("StandardExecuteInfo.standardType", true);
				} else if("STANDARD_ID".equals(orderby)) {
					query.getCriteria().addOrderBy("StandardExecuteInfo.standardId", true);
				} else if("STANDARD_NAME_CN".equals(orderby)) {
					query.getCriteria().addOrderBy("StandardExecuteInfo.standardNameCn", true);
				}
			} else {
				query.getCriteria().addOrderBy("StandardExecuteInfo.id", true);
			}

			if(iPageIndex > 0 && iPageSize > 0) {
				query.setStartAtIndex(iPageIndex);
				query.fullSize(iPageSize);
			}
			rs = queryBroker.query(query);
		} catch (Exception e) {
			throw new StandardExecuteInfoException("StandardExecuteInfo", "getStandardExecuteInfo", "sql = ", e);
		}
		return rs;
	}

	/**
	 * Looks up by id through addColumnEqualTo with no checked-flag filter, so a record is returned
	 * whatever its check state.
	 */
	public ResultSet getStandardExecuteInfoId(Long id) throws StandardExecuteInfoException
	{
		try {
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("StandardExecuteInfo", crit, false);
			query.getCriteria().addColumnEqualTo("StandardExecuteInfo.id", id);
			rs = queryBroker.query(query);
		} catch (Exception e) {
			throw new StandardExecuteInfoException("StandardExecuteInfo", "getStandardExecuteInfoId", "sql = ", e);
		}
		return rs;
	}

	/**
	 * The ordering is added after the paging settings, and both go onto the same query before it
	 * runs. On failure the exception is built with no class, method, message or cause, so the
	 * helper's trace shows none of the underlying error's detail.
	 */
	public ResultSet findAll(int iPageIndex, int iPageSize, String checkflag) throws StandardExecuteInfoException{
		try {
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery( "StandardExecuteInfo", crit, false);
			if(checkflag!=null && !checkflag.equals("") && !checkflag.equals("null")){
				query.getCriteria().addEqualTo("StandardExecuteInfo.checkedFlag", checkflag);
			}
			if(iPageIndex > 0 && iPageSize > 0) {
				query.setStartAtIndex(iPageIndex);
				query.fullSize(iPageSize);
			}
			query.getCriteria().addOrderBy("StandardExecuteInfo.id", false);

			rs = queryBroker.query(query);
		} catch (Exception e) {
			throw new StandardExecuteInfoException();
		}
		return rs;
	}

	public ResultSet findAll(int iPageIndex, int iPageSize, String checkflag, String namecn, String nameen) throws StandardExecuteInfoException{
		try {
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery( "StandardExecuteInfo", crit, false);
			if(checkflag!=null && !checkflag.equals("") && !checkflag.equals("null")){
				query.getCriteria().addEqualTo("StandardExecuteInfo.checkedFlag", checkflag);
			}

			if(namecn!=null && !namecn.equals("") && !namecn.equals("null")){
				// Wraps the input in % wildcards, so namecn "steel" becomes "%steel%" and matches
				// any Chinese name containing that text.
				query.getCriteria().addLike("StandardExecuteInfo.standardNameCn", "%"+namecn+"%");
			}
			if(nameen!=null && !nameen.equals("") && !nameen.equals("null")){
				query.getCriteria().addLike("StandardExecuteInfo.standardNameEn", "%"+nameen+"%");
			}
			
			if(iPageIndex > 0 && iPageSize > 0) {
				query.setStartAtIndex(iPageIndex);
				query.fullSize(iPageSize);
			}
			query.getCriteria().addOrderBy("StandardExecuteInfo.id", false);

			rs = queryBroker.query(query);
		} catch (Exception e) {
			throw new StandardExecuteInfoException();
		}
		return rs;
	}

	private void init()
	{
		try {
			JdbcConnectionDescriptor jdbc = JdbcConnectionDescriptor.getDefault();
			queryBroker = new QueryBroker(jdbc);
			queryBroker.loadClassDescription("D:\\cinsV5\\project\\cnis\\cssn_v5\\jsp\\web\\WEB-INF\\xsql\\standard-dongt.xml");
		} catch (Exception e) {}
	}

	/**
	 * Lists the first page of ten checked records in the GB region, with no ordering argument, and
	 * prints the ID column of each row.
	 */
	public static void main(String args[]) {
		StandardExecuteInfoQuery query = new StandardExecuteInfoQuery();
		try {
			ResultSet rs = query.getStandardExecuteInfo(1,10, "GB", null);
			while(rs.next()) {
				System.out.print("id = "+rs.getObject("ID"));
			}
		} catch (Exception e) {
			System.out.print(e.toString());
		}
	}
}
