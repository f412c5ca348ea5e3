/*
 * Builds and runs queries on the "StandardProject" entity through a QueryBroker made once in the
 * constructor. Each method starts from an empty Criteria and adds filters, ordering, selected
 * columns and paging. It then runs the query and returns the ResultSet, also storing it in rs.
 * getStandardProject and getStandardProjectId wrap failures in StandardProjectException, and the
 * other three in a plain XException.
 */
package com.cyvario.cnis.cssn.standard;

import com.cyvario.xbean.XException;
import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.ResultSet;

public class StandardProjectQuery {

    private QueryBroker queryBroker = null;
    /**
     * Holds the last ResultSet produced; each query method overwrites it.
     */
    protected ResultSet rs = null;

    public  StandardProjectQuery() {
	queryBroker = QBFactory.newInstance().createQueryBroker();
    }

    public ResultSet getStandardProject(int iPageIndex,int iPageSize,String year,String orderby) throws StandardProjectException {
        try {
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("StandardProject",crit,false);
            // The year filter is skipped for null, for an empty string, and for the literal text
            // "null", so a form that posts "null" lists all years.
            if (year!=null&&!year.equals("null")&&!year.equals("")) {
          query.getCriteria().addEqualTo("StandardProject.year",year);
            }
            
			// Only PROJECT_TYPE, COMPLETE_YEAR and DRAFT_UNIT map to a sort column, and any other
			// non-empty value adds no ordering. The year-then-id default applies only when orderby
			// is null, empty or "null".
			if(orderby!=null&&!orderby.equals("null")&&!orderby.equals("")){
				if("PROJECT_TYPE".equals(orderby)){
					query.getCriteria().addOrderBy("StandardProject.projectType",true); 
				}else if("COMPLETE_YEAR".equals(orderby)){
					query.getCriteria().addOrderBy("StandardProject.completeYear",true); 
				}else if("DRAFT_UNIT".equals(orderby)){
					query.getCriteria().addOrderBy("StandardProject.draftUnit",true); 
				}
			}else{
				query.getCriteria().addOrderBy("StandardProject.year",false); 
				query.getCriteria().addOrderBy("StandardProject.id",false); 
			}
			
              // Paging applies only when both values are positive; e.g. index 0 or size 0 returns
              // every matching row.
              if (iPageIndex > 0&&iPageSize > 0) {   //是否进行分页
               
                     query.setStartAtIndex(iPageIndex);
                     query.fullSize(iPageSize);
                }

            rs = queryBroker.query(query);
        } catch (Exception e) {
                throw new StandardProjectException("StandardProject", "getStandardProject", "sql = ", e);
        }

        return rs;
    }
    /**
     * Any failure is wrapped in a StandardProjectException that carries the cause.
     */
    public ResultSet getStandardProjectId(Long id)throws StandardProjectException {
        try{
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("StandardProject",crit,false);
            // No columns are selected explicitly here, unlike getProjectDetailById, which lists
            // nine fields.
            query.getCriteria().addColumnEqualTo("StandardProject.id",id);

            rs = queryBroker.query(query);
           }catch(Exception e){
                   throw new StandardProjectException("StandardProject", "getStandardProjectId", "sql = ", e);
           }
        return rs;
   }
	public ResultSet getAllStandardProject(int iPageIndex, int iPageSize) throws XException {
		try {
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("StandardProject", crit, false);
			// Orders by id, then year, then project type, all with the false flag; the later keys
			// only break ties between equal ids.
			query.getCriteria().addOrderBy("StandardProject.id", false);
			query.getCriteria().addOrderBy("StandardProject.year", false);
			query.getCriteria().addOrderBy("StandardProject.projectType", false);
			// The nine selected columns match the fields the action copies into
			// TStandardProjectData.
			query.addColumnSelected("StandardProject.id");
			query.addColumnSelected("StandardProject.projectCode");
			query.addColumnSelected("StandardProject.projectName");
			query.addColumnSelected("StandardProject.projectType");
			query.addColumnSelected("StandardProject.year");
			query.addColumnSelected("StandardProject.completeYear");
			query.addColumnSelected("StandardProject.techUnit");
			query.addColumnSelected("StandardProject.draftUnit");
			query.addColumnSelected("StandardProject.remark");
			// Paging is applied here with no positive-value check, unlike getStandardProject, so
			// callers must pass a usable index and size.
			query.setStartAtIndex(iPageIndex);
			query.fullSize(iPageSize);
			rs = queryBroker.query(query);
		} catch (Exception e) {
			throw new XException("StandardPlacardQuery", "getStandardPlacardByRegion()", "sql = ", e);
		}
		return rs;
	}
	public ResultSet getStandardProjectByTypeAndYear(String type, String year, int start, int count) throws XException {
		try {
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("StandardProject", crit, false);
			// type and year go to addLike unchanged, so any wildcard pattern has to come from the
			// caller.
			query.getCriteria().addLike("StandardProject.projectType", type);
			query.getCriteria().addLike("StandardProject.year", year);
			query.getCriteria().addOrderBy("StandardProject.id", false);
			query.addColumnSelected("StandardProject.id");
			query.addColumnSelected("StandardProject.projectCode");
			query.addColumnSelected("StandardProject.projectName");
			query.addColumnSelected("StandardProject.projectType");
			query.addColumnSelected("StandardProject.year");
			query.addColumnSelected("StandardProject.completeYear");
			query.addColumnSelected("StandardProject.techUnit");
			query.addColumnSelected("StandardProject.draftUnit");
			query.addColumnSelected("StandardProject.remark");
			// start and count go straight to the paging calls, with no check.
			query.setStartAtIndex(start);
			query.fullSize(count);
			rs = queryBroker.query(query);
		} catch (Exception e) {
			throw new XException("StandardPlacardQuery", "getStandardPlacardByRegion()", "sql = ", e);
		}
		return rs;
	}
	
	public ResultSet getProjectDetailById(Long id)throws XException {
		try {
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("StandardProject", crit, false);
			// Filters on id equality and selects the same nine columns as the list queries.
			query.getCriteria().addEqualTo("StandardProject.id", id);
			query.addColumnSelected("StandardProject.id");
			query.addColumnSelected("StandardProject.projectCode");
			query.addColumnSelected("StandardProject.projectName");
			query.addColumnSelected("StandardProject.projectType");
			query.addColumnSelected("StandardProject.year");
			query.addColumnSelected("StandardProject.completeYear");
			query.addColumnSelected("StandardProject.techUnit");
			query.addColumnSelected("StandardProject.draftUnit");
			query.addColumnSelected("StandardProject.remark");
			rs = queryBroker.query(query);
		} catch (Exception e) {
			throw new XException("StandardPlacardQuery", "getPlacardDetailById()", "sql = ", e);
		}
		return rs;
	}

}
