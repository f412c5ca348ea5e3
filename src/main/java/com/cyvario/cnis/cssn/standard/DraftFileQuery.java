/*
 * Queries the DraftFile entity through a query broker built in the constructor: by draftId, all
 * records ordered by projectId, by draftId with paging arguments, and by numeric id. Each method
 * builds a Criteria-based query, runs it, stores the open result set in the shared rs field and
 * returns it; the caller reads and closes it. getDraftFileId wraps a failure in DraftFileException
 * with the original error as its cause, and the other methods wrap failures in XException. main is
 * a manual check that prints rows for one draftId.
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

/**
 *  DraftFile表的查询类，提供DraftFile表的查询方法
 */
public class DraftFileQuery {
    
    /**
     * Created once in the constructor and shared by every query this object runs.
     */
    private QueryBroker queryBroker = null;

    protected ResultSet rs = null;

    /**
     *  此类构造函数，提供DraftFile的查询
     *
     */
    public DraftFileQuery()
    {
        queryBroker = QBFactory.newInstance().createQueryBroker();
    }
    
    /**
     * 依据查询条件id对DraftFile表查询
     * @param id - 查询条件
     * @return rs - 查询到的结果集合
     * @throws DraftFileException
     */
    public ResultSet getDraftFileId(String id) throws DraftFileException
    {
        try
        {
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("DraftFile",crit, false);
            // No columns are selected here, unlike the other lookups, which pick id, draftId,
            // contentFile, type and fileSize.
            query.getCriteria().addEqualTo("DraftFile.draftId", id);
            rs = queryBroker.query(query);
        }
        catch (Exception e)
        {
            // The exception carries no message of its own, so the underlying error reaches callers
            // only as its cause.
            DraftFileException ex = new DraftFileException();
            ex.initCause(e);
            throw ex;
        }
        return rs;
    }
    
    /**
     * 显示全部的标准草案目录
     * @return rs - 查询的结果集合
     * @throws XException
     */
    public ResultSet getAllDraftFile(int iPageIndex,int iPageSize) throws XException
    {
        try
        {
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("DraftFile", crit, false);	
            // Rows come back ordered by projectId; the boolean passed to addOrderBy sets the
            // direction.
            query.getCriteria().addOrderBy("DraftFile.projectId",true);
			query.addColumnSelected("DraftFile.id");
			query.addColumnSelected("DraftFile.draftId");
			query.addColumnSelected("DraftFile.contentFile");
			query.addColumnSelected("DraftFile.type");
			query.addColumnSelected("DraftFile.fileSize");
			// iPageIndex and iPageSize go to setStartAtIndex and fullSize unchanged, so their
			// meaning is whatever the query library gives those calls.
			query.setStartAtIndex(iPageIndex);
			query.fullSize(iPageSize);
			rs = queryBroker.query(query);
        }catch(Exception e)
        {
        	throw new XException("ProjectAdoptionQuery","getAllProjectAdoption()","sql = ",e);
		}
		return rs;	
    }
    
    /**
     * 求得与 DId 相同的标准草案目录值，以便显示出来
     * @param DId - 查询的条件
     * return rs - DraftFile目录查询的结果集合
     * @throws XException
     */
    public ResultSet getDraftFileByDId(String DId,int iPageIndex,int iPageSize) throws XException
    {
        try
        {
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("DraftFile", crit, false);
            query.getCriteria().addEqualTo("DraftFile.draftId", DId);
			query.addColumnSelected("DraftFile.id");
			query.addColumnSelected("DraftFile.draftId");
			query.addColumnSelected("DraftFile.contentFile");
			query.addColumnSelected("DraftFile.type");
			query.addColumnSelected("DraftFile.fileSize");
			// The paging arguments are handled as in getAllDraftFile, but rows are limited to one
			// draftId and no order is set.
			query.setStartAtIndex(iPageIndex);
			query.fullSize(iPageSize);
			rs = queryBroker.query(query);
        }catch(Exception e)
        {
        	throw new XException("DraftFileQuery","getDraftFileByDId()","sql = ",e);
        }
        return rs;
    }
    
    /**
     * 求得DraftFileId为id的具体信息
     * @param id - 查询条件
     * return rs - DraftFile目录查询的结果集合
     * @throws XException
     */
    public ResultSet getDraftFileDetailById(Long id) throws XException
    {
    	try
        {
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("DraftFile", crit, false);
            // Compared against a Long, so callers convert the id first, as DraftFileHelp does with
            // Long.valueOf.
            query.getCriteria().addEqualTo("DraftFile.id", id);
			query.addColumnSelected("DraftFile.id");
			query.addColumnSelected("DraftFile.draftId");
			query.addColumnSelected("DraftFile.contentFile");
			query.addColumnSelected("DraftFile.type");
			query.addColumnSelected("DraftFile.fileSize");
			rs = queryBroker.query(query);
        }catch(Exception e)
        {
       	 	throw new XException("ProjectAdoptionQuery","getAdoptionDetailById()","sql = ",e);
		}
		return rs;
    }
    
    private void init()
    {
        try
        {
            JdbcConnectionDescriptor jdbc = JdbcConnectionDescriptor.getDefault();
            queryBroker = new QueryBroker(jdbc);
            queryBroker.loadClassDescription("D:\\cssn_v2\\jsp\\admin\\WEB-INF\\xsql\\query-draft.xml");	
        } catch (Exception e)
        {
        	
        }
    }

    /**
     * 主函数，DraftFile表查询的测试函数
     * @param args - 默认输入参数
     */
    public static void main(String[] args)
    {
        DraftFileQuery query = new DraftFileQuery();
        ResultSet rs = null;
        try
        {
        	Long id = new Long(73);
        	// Fetches draftId "73" with 1 and 15 as the paging arguments, then prints the first
        	// three columns of each row with a blank line after each row.
        	rs =   query.getDraftFileByDId ("73",1,15);
        	while(rs.next()){
				System.out.println(rs.getObject(1));
				System.out.println(rs.getObject(2));
				System.out.println(rs.getObject(3));
				System.out.println(); 
			}	
			rs.close();
        }
        catch (Exception e)
        {
        }
    }
}
