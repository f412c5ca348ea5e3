/*
 * Builds criteria queries over Aviso, AvisoItem, AvisoItemWithdraw and ProductStandard, runs them
 * on a single QueryBroker, and returns the ResultSet. The list methods pick their tables and
 * filters from avisotype and orgrange, and the detail method picks from avisonumber and orgrange.
 * Every query selects a fixed eight columns and is paged only when both page arguments are
 * positive. Each call overwrites the shared rs field. Any exception is printed and rethrown
 * wrapped in XException.
 */
package com.cyvario.cnis.cssn.aviso;

import com.cyvario.xbean.XException;
import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.ResultSet;
import java.util.Calendar;

public class AvisoQuery {
	/**
	 * Made once in the constructor and shared by all three query methods.
	 */
	private QueryBroker queryBroker = null;
	protected ResultSet rs = null;
	
	public AvisoQuery() {
		queryBroker = QBFactory.newInstance().createQueryBroker();
	}
	
	public ResultSet getAvisoList(String avisotype, String orgrange,int iPageIndex,int iPageSize) throws XException {
		
		try {
			
			Criteria crit = new Criteria();
			Query query = null;
			// WITHDRAW reads the flat AvisoItemWithdraw table with no join. Every other type
			// starts from Aviso inner-joined to AvisoItem.
			if(!"WITHDRAW".equals(avisotype)){
				Calendar calendar = Calendar.getInstance();
				// The year stays 0 unless the type is IMPLEMENT, and only IMPLEMENT reads
				// currentDate, so the date it compares against always carries the real year.
				int year = 0;
				// Calendar.MONTH counts from 0, hence the +1.
				int month = calendar.get(Calendar.MONTH)+1; //set indeed month at here
				int day = calendar.get(Calendar.DAY_OF_MONTH);
				String currentDate = null;
				if("IMPLEMENT".equals(avisotype)){
					year = calendar.get(Calendar.YEAR);
				}
				// Pads month and day to two digits so the string keeps a fixed year-MM-dd shape.
				// For example, month 3 and day 5 give year+"-03-05", and month 11 and day 7 give
				// year+"-11-07".
				if(month < 10 && day < 10){
					currentDate = year+"-0"+month+"-0"+day;
				}else if(month < 10){
					currentDate = year+"-0"+month+"-"+day;
				}else if(day < 10){
					currentDate = year+"-"+month+"-0"+day;
				}else{
					currentDate = year+"-"+month+"-"+day;
				}
				query = QueryFactory.newQuery("Aviso", crit, false);
				query.addInnerJoin("Aviso.id", "AvisoItem.avisoId");
				query.getCriteria().addEqualTo("Aviso.isaviso","AVISO");
				// DOMESTIC matches its own rows plus an OR group of DOMESTIC_INDUSTRY rows whose
				// a100 starts with GB. INDUSTRY below takes the DOMESTIC_INDUSTRY rows that do not
				// start with GB, so that value is split between the two by that prefix.
				if ("DOMESTIC".equals(orgrange) && !"XINDAO".equals(avisotype)){
					query.getCriteria().addEqualTo("Aviso.orgrange", orgrange);
					Criteria crit0 = new Criteria();
					crit0.addEqualTo("Aviso.orgrange", "DOMESTIC_INDUSTRY");
					crit0.addLike("AvisoItem.a100","GB%");
					query.getCriteria().addOrCriteria(crit0);
				}else if ("INDUSTRY".equals(orgrange) && !"XINDAO".equals(avisotype)){
					query.getCriteria().addEqualTo("Aviso.orgrange", orgrange);
					Criteria crit0 = new Criteria();
					crit0.addEqualTo("Aviso.orgrange", "DOMESTIC_INDUSTRY");
					crit0.addNotLike("AvisoItem.a100","GB%");
					query.getCriteria().addOrCriteria(crit0);
				}else if(!"XINDAO".equals(avisotype)){
					query.getCriteria().addEqualTo("Aviso.orgrange", orgrange);
				}
				// NEW keeps NEW_PUBLISH notices, sorted on a101 and then on id to break ties.
				if("NEW".equals(avisotype) && !"XINDAO".equals(avisotype)){
					query.getCriteria().addEqualTo("Aviso.avisotype", "NEW_PUBLISH");
					query.getCriteria().addOrderBy("AvisoItem.a101", false);
					query.getCriteria().addOrderBy("AvisoItem.id", false);
				}
				if("IMPLEMENT".equals(avisotype) && !"XINDAO".equals(avisotype)){
					query.getCriteria().addEqualTo("Aviso.isaviso","AVISO");
					query.getCriteria().addEqualTo("Aviso.avisotype", "NEW_PUBLISH");
					// IMPLEMENT keeps only items whose a205 is on or after today's date string.
					query.getCriteria().addGreaterOrEqualThan("AvisoItem.a205", currentDate);
					query.getCriteria().addOrderBy("AvisoItem.a205", false);
					query.getCriteria().addOrderBy("AvisoItem.id", false);
				}
				// Replaces the query built above, so the isaviso filter is dropped. It adds a join
				// to ProductStandard on a001 and keeps only rows whose a846 is "*".
				if("XINDAO".equals(avisotype)){
					query = QueryFactory.newQuery("Aviso", crit, false);
					query.addInnerJoin("Aviso.id", "AvisoItem.avisoId");
					query.addInnerJoin("AvisoItem.a001", "ProductStandard.a001");
					query.getCriteria().addEqualTo("ProductStandard.a846", "*");
					query.getCriteria().addEqualTo("Aviso.orgrange", orgrange);
					query.getCriteria().addOrderBy("AvisoItem.a101", false);
				}
				// The same eight AvisoItem columns are selected in every non-WITHDRAW case, so
				// callers can read rows by one column layout.
				query.addColumnSelected("AvisoItem.a001");
				query.addColumnSelected("AvisoItem.a100");
				query.addColumnSelected("AvisoItem.a298");
				query.addColumnSelected("AvisoItem.a462");
				query.addColumnSelected("AvisoItem.a101");
				query.addColumnSelected("AvisoItem.a205");
				query.addColumnSelected("AvisoItem.a206");
				query.addColumnSelected("AvisoItem.a102");
				// A zero or negative page index or size leaves paging off and returns every
				// matching row.
				if(iPageIndex >0 && iPageSize >0){
					query.setStartAtIndex(iPageIndex);
					query.fullSize(iPageSize);
				}
			}else{
				query = QueryFactory.newQuery("AvisoItemWithdraw", crit, false);
				if ("DOMESTIC".equals(orgrange)){
					query.getCriteria().addEqualTo("AvisoItemWithdraw.orgrange", orgrange);
					Criteria crit0 = new Criteria();
					crit0.addEqualTo("AvisoItemWithdraw.orgrange", "DOMESTIC_INDUSTRY");
					crit0.addLike("AvisoItemWithdraw.a100","GB%");
					// Only the DOMESTIC withdraw branch sets an order. INDUSTRY and other ranges
					// come back unsorted.
					query.getCriteria().addOrderBy("AvisoItemWithdraw.a206", false);
					query.getCriteria().addOrCriteria(crit0);
				}else if ("INDUSTRY".equals(orgrange)){
					query.getCriteria().addEqualTo("AvisoItemWithdraw.orgrange", orgrange);
					Criteria crit0 = new Criteria();
					crit0.addEqualTo("AvisoItemWithdraw.orgrange", "DOMESTIC_INDUSTRY");
					crit0.addNotLike("AvisoItemWithdraw.a100","GB%");
					query.getCriteria().addOrCriteria(crit0);
				}else{
					query.getCriteria().addEqualTo("AvisoItemWithdraw.orgrange", orgrange);
				}
				query.addColumnSelected("AvisoItemWithdraw.a001");
				query.addColumnSelected("AvisoItemWithdraw.a100");
				query.addColumnSelected("AvisoItemWithdraw.a298");
				query.addColumnSelected("AvisoItemWithdraw.a462");
				query.addColumnSelected("AvisoItemWithdraw.a101");
				query.addColumnSelected("AvisoItemWithdraw.a205");
				query.addColumnSelected("AvisoItemWithdraw.a206");
				query.addColumnSelected("AvisoItemWithdraw.a102");
				if(iPageIndex >0 && iPageSize >0){
					query.setStartAtIndex(iPageIndex);
					query.fullSize(iPageSize);
				}
			}
			
			// The result is kept in the rs field as well as returned, and the next call on this
			// object replaces it.
			rs = (queryBroker.query(query));
		} catch (Exception e) {
			e.printStackTrace();
			throw new XException("AvisoQuery", "getAvisoList()", "sql = ", e);
		}
		return rs;
	}
	
	//返回列表到首页
	public ResultSet getAvisoListToIndex(String avisotype, String orgrange,int iPageIndex,int iPageSize) throws XException {
		
		try {
			
			Criteria crit = new Criteria();
			Query query = null;
			// Every type starts from Aviso joined to AvisoItem with isaviso AVISO. Unlike
			// getAvisoList, orgrange never filters here; it only selects the XINDAO case.
			query = QueryFactory.newQuery("Aviso", crit, false);
			query.addInnerJoin("Aviso.id", "AvisoItem.avisoId");
			query.getCriteria().addEqualTo("Aviso.isaviso","AVISO");
			if(!"WITHDRAW".equals(avisotype)){
				Calendar calendar = Calendar.getInstance();
				int year = 0;
				int month = calendar.get(Calendar.MONTH)+1; //set indeed month at here
				int day = calendar.get(Calendar.DAY_OF_MONTH);
				String currentDate = null;
				if("IMPLEMENT".equals(avisotype)){
					year = calendar.get(Calendar.YEAR);
				}
				if(month < 10 && day < 10){
					currentDate = year+"-0"+month+"-0"+day;
				}else if(month < 10){
					currentDate = year+"-0"+month+"-"+day;
				}else if(day < 10){
					currentDate = year+"-"+month+"-0"+day;
				}else{
					currentDate = year+"-"+month+"-"+day;
				}
				if("NEW".equals(avisotype)){
					query.getCriteria().addEqualTo("Aviso.isaviso","AVISO");
					query.getCriteria().addEqualTo("Aviso.avisotype", "NEW_PUBLISH");
					query.getCriteria().addOrderBy("AvisoItem.a101", false);
					query.getCriteria().addOrderBy("AvisoItem.id", false);
				}
				// Same on-or-after-today filter on a205 as in getAvisoList, and the date is also
				// printed to standard output.
				if("IMPLEMENT".equals(avisotype)){
					query.getCriteria().addEqualTo("Aviso.isaviso","AVISO");
					query.getCriteria().addEqualTo("Aviso.avisotype", "NEW_PUBLISH");
					query.getCriteria().addGreaterOrEqualThan("AvisoItem.a205", currentDate);
					System.out.println(currentDate);
					query.getCriteria().addOrderBy("AvisoItem.a205", false);
					query.getCriteria().addOrderBy("AvisoItem.id", false);
				}
				// Only XINDAO with DOMESTIC rebuilds the query, rooted at ProductStandard and
				// joined to AvisoItem, so the Aviso join and isaviso filter are dropped. XINDAO
				// with any other orgrange keeps the base query unsorted.
				if("XINDAO".equals(avisotype) && "DOMESTIC".equals(orgrange)){
					Criteria crit0 = new Criteria();
					query = QueryFactory.newQuery("ProductStandard", crit0, false);
					query.addInnerJoin("ProductStandard.a001", "AvisoItem.a001");
					query.getCriteria().addEqualTo("ProductStandard.a846", "*");
					query.getCriteria().addOrderBy("AvisoItem.a101", false);
					query.getCriteria().addOrderBy("AvisoItem.id", false);
				}
				query.addColumnSelected("AvisoItem.a001");
				query.addColumnSelected("AvisoItem.a100");
				query.addColumnSelected("AvisoItem.a298");
				query.addColumnSelected("AvisoItem.a462");
				query.addColumnSelected("AvisoItem.a101");
				query.addColumnSelected("AvisoItem.a205");
				query.addColumnSelected("AvisoItem.a206");
				query.addColumnSelected("AvisoItem.a102");
				if(iPageIndex >0 && iPageSize >0){
					query.setStartAtIndex(iPageIndex);
					query.fullSize(iPageSize);
				}
			}else{
				// The withdraw list here comes from Aviso rows of type NEW_WITHDRAW that have an
				// a206 value, sorted on a206. It does not use AvisoItemWithdraw the way
				// getAvisoList does.
				query.getCriteria().addEqualTo("Aviso.avisotype", "NEW_WITHDRAW");
				query.getCriteria().addOrderBy("AvisoItem.a206", false);
				query.getCriteria().addNotNull("AvisoItem.a206");
				query.addColumnSelected("AvisoItem.a001");
				query.addColumnSelected("AvisoItem.a100");
				query.addColumnSelected("AvisoItem.a298");
				query.addColumnSelected("AvisoItem.a462");
				query.addColumnSelected("AvisoItem.a101");
				query.addColumnSelected("AvisoItem.a205");
				query.addColumnSelected("AvisoItem.a206");
				query.addColumnSelected("AvisoItem.a102");
				if(iPageIndex >0 && iPageSize >0){
					query.setStartAtIndex(iPageIndex);
					query.fullSize(iPageSize);
				}
			}
			
			rs = (queryBroker.query(query));
		} catch (Exception e) {
			e.printStackTrace();
			throw new XException("AvisoQuery", "getAvisoList()", "sql = ", e);
		}
		return rs;
	}
	
	public ResultSet getAvisoDetail(String avisonumber, String orgrange,int iPageIndex,int iPageSize) throws XException {
		
		try {
			
			Criteria crit = new Criteria();
			
			// Lists the items of one notice, matched by avisonumber and orgrange within isaviso
			// AVISO notices and sorted on item id.
			Query query = QueryFactory.newQuery("AvisoItem", crit,false);
			query.addInnerJoin("AvisoItem.avisoId", "Aviso.id");
			query.getCriteria().addEqualTo("Aviso.isaviso","AVISO");
			query.getCriteria().addEqualTo("Aviso.orgrange", orgrange);
			query.getCriteria().addEqualTo("Aviso.avisonumber", avisonumber);
			query.addColumnSelected("AvisoItem.a001");
			query.addColumnSelected("AvisoItem.a100");
			query.addColumnSelected("AvisoItem.a298");
			query.addColumnSelected("AvisoItem.a462");
			query.addColumnSelected("AvisoItem.a101");
			// Positions six and seven hold the parent notice's title and description instead of
			// a205 and a206, so detail rows differ from list rows in those two columns.
			query.addColumnSelected("Aviso.title");
			query.addColumnSelected("Aviso.description");
			query.addColumnSelected("AvisoItem.a102");
			query.getCriteria().addOrderBy("AvisoItem.id", false);
			
			// Paging follows the same rule as the list queries: it applies only when both values
			// are positive.
			if(iPageIndex >0 && iPageSize >0){
				query.setStartAtIndex(iPageIndex);
				query.fullSize(iPageSize);
			}
			rs = (queryBroker.query(query));
		} catch (Exception e) {
			e.printStackTrace();
			throw new XException("AvisoQuery", "getAvisoDetail()", "sql = ", e);
		}
		return rs;
	}
}
