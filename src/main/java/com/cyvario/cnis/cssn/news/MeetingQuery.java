/*
 * Builds read-only queries on the MeetingInfo class through a query broker created in the
 * constructor, and returns the broker's ResultSet. findMeeting selects one meeting by id. The two
 * findAll overloads list meetings ordered by id, optionally filtered by status and, in the longer
 * overload, by substring matches on topic and main unit. Every finder selects the same twelve
 * columns and pages only when both page index and page size are positive. getContent reads the
 * SUMMARY blob of T_MEETING_INFO for an id as a String.
 */
package com.cyvario.cnis.cssn.news;

import com.cyvario.cnis.cssn.util.CssnUtil;
import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.metadata.JdbcConnectionDescriptor;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.ResultSet;

public class MeetingQuery {
    private QueryBroker queryBroker = null;
    /**
     * Holds the ResultSet from the most recent finder call; each call overwrites it, and the
     * caller closes the returned set.
     */
    protected ResultSet rs = null; 
    
    
    /**
     * Each instance gets its own broker from the factory, and every finder and getContent use that
     * broker.
     */
    public MeetingQuery() {
     queryBroker = QBFactory.newInstance().createQueryBroker();
    }
    
    /**
     * Matches MeetingInfo.id equal to id. Any exception while building or running the query is
     * rethrown as NewsException carrying only the exception's toString text.
     */
    public ResultSet findMeeting(Long id, int iPageIndex,int iPageSize) throws NewsException {
    try{	
     Criteria crit = new Criteria();
     Query query = QueryFactory.newQuery("MeetingInfo", crit, false);
     query.getCriteria().addColumnEqualTo("MeetingInfo.id",id);
     
     query.addColumnSelected("MeetingInfo.id");
     query.addColumnSelected("MeetingInfo.meetingDate");
     query.addColumnSelected("MeetingInfo.address");
     query.addColumnSelected("MeetingInfo.topic");
     query.addColumnSelected("MeetingInfo.unitMain");
     query.addColumnSelected("MeetingInfo.unitAux");
     query.addColumnSelected("MeetingInfo.contact");
     query.addColumnSelected("MeetingInfo.register");
     query.addColumnSelected("MeetingInfo.regDate");
     query.addColumnSelected("MeetingInfo.checker");
     query.addColumnSelected("MeetingInfo.checkedDate");
     query.addColumnSelected("MeetingInfo.status");
    
    
    
     // Paging applies only when both values are positive. For example, (1, 5) sets start index 1
     // and size 5, while (0, 5) or (1, 0) returns every match.
     if ( iPageIndex > 0 && iPageSize > 0) {
      query.setStartAtIndex(iPageIndex);
      query.fullSize(iPageSize);
     }
     		
     rs = queryBroker.query(query);
    }catch (Exception e){
      throw new NewsException(getClass().getName(),"findMeeting(,,)",e.toString());
    } 		
    
    return rs;
    }
   
    public ResultSet findAll(int iPageIndex,int iPageSize,String status) throws NewsException {	
     try {	
      Criteria crit = new Criteria();
      Query query = QueryFactory.newQuery("MeetingInfo", crit, false);
    
      // Null, empty and the literal text "null" all skip the status filter, so every meeting is
      // listed.
      if(status!=null && !status.equals("") && !status.equals("null"))
       query.getCriteria().addEqualTo("MeetingInfo.status",status);

      // The false flag is passed as addOrderBy's second argument; the same ordering is used in
      // both findAll overloads.
      query.getCriteria().addOrderBy("MeetingInfo.id",false);
      
      
      query.addColumnSelected("MeetingInfo.id");
      query.addColumnSelected("MeetingInfo.meetingDate");
      query.addColumnSelected("MeetingInfo.address");
      query.addColumnSelected("MeetingInfo.topic");
      query.addColumnSelected("MeetingInfo.unitMain");
      query.addColumnSelected("MeetingInfo.unitAux");
      query.addColumnSelected("MeetingInfo.contact");
      query.addColumnSelected("MeetingInfo.register");
      query.addColumnSelected("MeetingInfo.regDate");
      query.addColumnSelected("MeetingInfo.checker");
      query.addColumnSelected("MeetingInfo.checkedDate");
      query.addColumnSelected("MeetingInfo.status");


      if ( iPageIndex > 0 && iPageSize > 0) {
       query.setStartAtIndex(iPageIndex);
       query.fullSize(iPageSize);
      }
     		
      rs = queryBroker.query(query);
     }catch (Exception e){
       throw new NewsException(getClass().getName(),"findAll(,,)",e.toString());
     }
     return rs;
    }

    public ResultSet findAll(int iPageIndex,int iPageSize,String status, String topic, String unitMain) throws NewsException {	
     try{	
      Criteria crit = new Criteria();
      Query query = QueryFactory.newQuery("MeetingInfo", crit, false);
    
      if(status!=null && !status.equals("") && !status.equals("null"))
       query.getCriteria().addEqualTo("MeetingInfo.status",status);
      // Topic and main unit are wrapped in % for a substring LIKE; for example, topic "port"
      // becomes "%port%". Null, empty or "null" values skip that filter.
      if(topic!=null && !topic.equals("") && !topic.equals("null"))
       query.getCriteria().addLike("MeetingInfo.topic","%"+topic+"%");
      if(unitMain!=null && !unitMain.equals("") && !unitMain.equals("null"))
       query.getCriteria().addLike("MeetingInfo.unitMain","%"+unitMain+"%");

      query.getCriteria().addOrderBy("MeetingInfo.id",false);

      query.addColumnSelected("MeetingInfo.id");
      query.addColumnSelected("MeetingInfo.meetingDate");
      query.addColumnSelected("MeetingInfo.address");
      query.addColumnSelected("MeetingInfo.topic");
      query.addColumnSelected("MeetingInfo.unitMain");
      query.addColumnSelected("MeetingInfo.unitAux");
      query.addColumnSelected("MeetingInfo.contact");
      query.addColumnSelected("MeetingInfo.register");
      query.addColumnSelected("MeetingInfo.regDate");
      query.addColumnSelected("MeetingInfo.checker");
      query.addColumnSelected("MeetingInfo.checkedDate");
      query.addColumnSelected("MeetingInfo.status");

	
      if ( iPageIndex > 0 && iPageSize > 0) {
       query.setStartAtIndex(iPageIndex);
       query.fullSize(iPageSize);
      }
      		
      rs = queryBroker.query(query);
     }catch (Exception e){
       // The method tag "findAll(,,,,)" tells this five-argument overload apart from the
       // three-argument one in the NewsException.
       throw new NewsException(getClass().getName(),"findAll(,,,,)",e.toString());
     } 
     return rs;
    }
    
    
    /**
     * Reads the SUMMARY blob column of T_MEETING_INFO for the given id through the same broker; a
     * null id throws NullPointerException at longValue.
     */
    public String getContent(final Long id) throws ArticleException, Exception {
     String content = null;
     content = CssnUtil.getBlobContentById(
         queryBroker, 
         "T_MEETING_INFO", 
         "SUMMARY", 
		 id.longValue());

     return content;
    }		
    
    private void init(){
     try{
      String xsqlPath = "E:\\project\\cssn2\\jsp\\admin\\WEB-INF\\xsql\\Admin_Meeting.xml";

      JdbcConnectionDescriptor descriptor = JdbcConnectionDescriptor.getDefault();
      queryBroker = new QueryBroker(descriptor);
      queryBroker.loadClassDescription(xsqlPath);
     }catch (Exception e){
      ;
     }
    }
    
    public static void main(String[] args) {
      MeetingQuery tq = new MeetingQuery();
      try{
		ResultSet rsTmp = null;
		rsTmp = null; 
		Long id = new Long(1);
    
		rsTmp = tq.findAll(1,5,NewsContents.UNCHECKED,"\u8bae\u5b9a\u8239",null);
		if(rsTmp!=null){
		 while(rsTmp.next()){
		
		 }
		 rsTmp.close();
		}
      }catch(Exception e){
        return;
      }
    }
	
}
