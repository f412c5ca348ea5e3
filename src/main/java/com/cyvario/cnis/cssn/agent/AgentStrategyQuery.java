/*
 * Reads agent strategy rows through an xbean QueryBroker and reads standard details from a TRS
 * full-text index. The constructor creates one broker per instance through QBFactory. Both agent
 * lookups build a Query on the AgentStrategy class, filter agentCode by equality and select
 * orgEnName, rebate and agentCode. findAllByAgentCode gathers the ORG_EN_NAME column into a list
 * and closes the result set, while findAllByUserId returns the open result set and also keeps it
 * in the rs field. getASTMStandardsByID opens a TRS connection, runs a search built from a named
 * search command and copies the first hit's fields into a CommonInfoWrap, using KeyWordDic to turn
 * each field key into a column name.
 */
package com.cyvario.cnis.cssn.agent;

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
import com.cyvario.xbean.sql.query.metadata.JdbcConnectionDescriptor;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.ResultSet;
import java.util.ArrayList;

public class AgentStrategyQuery
{
    /**
     * Built in the constructor; both agent lookups send their queries through it.
     */
    private QueryBroker queryBroker = null;
    /**
     * Used by both agent lookups. findAllByAgentCode closes and clears it, while findAllByUserId
     * leaves the set open in it.
     */
    protected ResultSet rs = null;

    public AgentStrategyQuery()
    {
        queryBroker = QBFactory.newInstance().createQueryBroker();
    }

    public ArrayList findAllByAgentCode(String agentCode) throws Exception
    {
        ArrayList list = null;
        try 
        {   
            // A new empty Criteria is attached to the query and then fetched back through
            // getCriteria, so the filter added next is part of the query.
            Query query = QueryFactory.newQuery( "AgentStrategy", new Criteria(), false );
            Criteria filter = query.getCriteria();
            // The filter names the mapped class attribute, not the database column; the loop below
            // reads the column by its own name, ORG_EN_NAME.
            filter.addEqualTo("AgentStrategy.agentCode", agentCode);
            // Three attributes are selected, but only the organisation name is copied into the
            // list.
            query.addColumnSelected("AgentStrategy.orgEnName");
            query.addColumnSelected("AgentStrategy.rebate");
            query.addColumnSelected("AgentStrategy.agentCode");
            // The result set is kept in the field rs and closed before the method returns.
            rs = this.queryBroker.query( query );
            // If the broker returns null the list stays null; an empty result set gives an empty
            // list.
            if(rs != null)
            {
                list = new ArrayList();
                while(rs.next())
                {
                    //在此不是取的机构中文名
                    list.add(rs.getString("ORG_EN_NAME"));
                }
            }
        } 
        catch (Exception e) 
        {
           e.printStackTrace();        
           // Printed and then rethrown unchanged; the finally block still closes the result set.
           throw e;
        }
        finally
        {
            if(rs != null)
            {
                // The list holds plain strings, so the result set can be closed before returning,
                // and clearing the field leaves no closed set behind.
                rs.close();
                rs = null;
            }
        }
        return list;
    }

    
    /**
     * Runs the same query as findAllByAgentCode, with userId compared against agentCode. The
     * result set is returned open, so the caller must read and close it, as main does.
     */
    public ResultSet findAllByUserId(String userId) throws Exception
    {
        try 
        {   
            Query query = QueryFactory.newQuery( "AgentStrategy", new Criteria(), false );
            Criteria filter = query.getCriteria();
            filter.addEqualTo("AgentStrategy.agentCode", userId);
            query.addColumnSelected("AgentStrategy.orgEnName");
            query.addColumnSelected("AgentStrategy.rebate");
            query.addColumnSelected("AgentStrategy.agentCode");
            // Also stored in the field; a later lookup on the same instance replaces that
            // reference but not the caller's copy.
            rs = this.queryBroker.query( query );
        } 
        catch (Exception e) 
        {
           e.printStackTrace();        
           throw e;
        }
        return rs;
    } 
	
	/**
	 * 通过连接得到相应标准的详细信息
	 * @param id 相应标准检索结果中的唯一标示，不是TRS索引系统中的UID
	 * @return 标准详细信息，未找到时为null
	 * @throws DataAccessException
	 */
	public CommonInfoWrap getASTMStandardsByID(String id) throws DataAccessException {
		// All handles are declared before the try blocks so the finally block can close whichever
		// ones were opened.
		TRSConnection tc = null;
		TRSResultSet trs = null;
		SearchCommand sc = null;
		KeyWordDic kd = null;
		CommonInfoWrap result = null;
		// Loading the dictionary in its own try lets its DataAccessException pass through
		// unchanged instead of being wrapped in the generic message below; no TRS connection is
		// open yet at this point.
		try {
			kd = KeyWordDicFactory.getKeyWordDic();
		} catch (DataAccessException dae) {
			throw dae;
		}
		try {
			// This connection is closed in the finally block, after the result set.
			tc = TRSConnectionFactory.getTRSConnection();
			// The named command supplies the source, sorts, statistics flag, default columns,
			// option, hit-point type and continue flag passed to executeSelect.
			sc = SearchCommandFactory
					.createSearchCommand("T_N_TRS_STANDARD_WEB");
			// Only the where clause is set here; as the javadoc says, id is the search-result id,
			// not the TRS UID.
			sc.setStrWhere("SS_T_D_TRS_STANDARD.id", id);
			trs = tc.executeSelect(sc.getStrSource(), sc.getStrWhere(), sc
					.getStrSorts(), sc.getStat(), sc.getStrDefaultCols(), sc
					.getIOption(), sc.getIHitPointType(), sc.isIsContinue());
			// Only the first hit is read. With no hit, result stays null, which is the documented
			// not-found value.
			if (trs.moveNext()) {
				// Each field below is stored under its English key, such as
				// "SS_T_D_TRS_STANDARD.sort_number", while its value is read from the TRS row
				// under the column name that kd.getChineseKey returns for that same key.
				result = new CommonInfoWrap();
				//标准信息
				result.setStringAttr("SS_T_D_TRS_STANDARD.sort_number", trs
						.getString(kd
								.getChineseKey("SS_T_D_TRS_STANDARD.sort_number")));
				result.setStringAttr("SS_T_D_TRS_STANDARD.id", trs
								.getString(kd.getChineseKey("SS_T_D_TRS_STANDARD.id")));
				// 最基本的册次信息,期卷发行信息，发行日期
				result.setStringAttr("SS_T_D_TRS_STANDARD.column_state", trs
						.getString(kd
								.getChineseKey("SS_T_D_TRS_STANDARD.column_state")));
				// Dates are copied as the raw strings that TRS returns; nothing here parses or
				// formats them.
				result.setStringAttr("SS_T_D_TRS_STANDARD.column_date", trs
						.getString(kd
								.getChineseKey("SS_T_D_TRS_STANDARD.column_date")));
				result.setStringAttr("SS_T_D_TRS_STANDARD.ISBN_book_id", trs
						.getString(kd
								.getChineseKey("SS_T_D_TRS_STANDARD.ISBN_book_id")));
				result.setStringAttr("SS_T_D_TRS_STANDARD.ISSN_magazine", trs
						.getString(kd
								.getChineseKey("SS_T_D_TRS_STANDARD.ISSN_magazine")));
				result.setStringAttr("SS_T_D_TRS_STANDARD.literature_id", trs
						.getString(kd
								.getChineseKey("SS_T_D_TRS_STANDARD.literature_id")));
				result.setStringAttr("SS_T_D_TRS_STANDARD.publ_date", trs
						.getString(kd
								.getChineseKey("SS_T_D_TRS_STANDARD.publ_date")));
				result.setStringAttr("SS_T_D_TRS_STANDARD.publ_unit", trs
						.getString(kd
								.getChineseKey("SS_T_D_TRS_STANDARD.publ_unit")));
				//标准信息
				result.setStringAttr("SS_T_D_TRS_STANDARD.version", trs
								.getString(kd
										.getChineseKey("SS_T_D_TRS_STANDARD.version")));
				result.setStringAttr("SS_T_D_TRS_STANDARD.literature_state", trs
										.getString(kd
												.getChineseKey("SS_T_D_TRS_STANDARD.literature_state")));
				result.setStringAttr("SS_T_D_TRS_STANDARD.apply_range", trs
										.getString(kd
												.getChineseKey("SS_T_D_TRS_STANDARD.apply_range")));
				result.setStringAttr("SS_T_D_TRS_STANDARD.apply_date", trs
										.getString(kd
												.getChineseKey("SS_T_D_TRS_STANDARD.apply_date")));
				result.setStringAttr("SS_T_D_TRS_STANDARD.abolish_date", trs
										.getString(kd
												.getChineseKey("SS_T_D_TRS_STANDARD.abolish_date")));
				result.setStringAttr("SS_T_D_TRS_STANDARD.affirm_date", trs
										.getString(kd
												.getChineseKey("SS_T_D_TRS_STANDARD.affirm_date")));
				//标准信息 
				result.setStringAttr("SS_T_D_TRS_STANDARD.formerly_typenum", trs
								.getString(kd
										.getChineseKey("SS_T_D_TRS_STANDARD.formerly_typenum")));
				result.setStringAttr("SS_T_D_TRS_STANDARD.tech_liability", trs
										.getString(kd
												.getChineseKey("SS_T_D_TRS_STANDARD.tech_liability")));
				result.setStringAttr("SS_T_D_TRS_STANDARD.colse_date", trs
										.getString(kd
												.getChineseKey("SS_T_D_TRS_STANDARD.colse_date")));
				// 标准信息
				result.setStringAttr("SS_T_D_TRS_STANDARD.cn_superscription", trs
								.getString(kd
										.getChineseKey("SS_T_D_TRS_STANDARD.cn_superscription")));
				result.setStringAttr("SS_T_D_TRS_STANDARD.literature_language", trs
										.getString(kd
												.getChineseKey("SS_T_D_TRS_STANDARD.literature_language")));
				result.setStringAttr("SS_T_D_TRS_STANDARD.formerly_superscription", trs
										.getString(kd
												.getChineseKey("SS_T_D_TRS_STANDARD.formerly_superscription")));
				result.setStringAttr("SS_T_D_TRS_STANDARD.en_superscription", trs
										.getString(kd
												.getChineseKey("SS_T_D_TRS_STANDARD.en_superscription")));
				// 标准信息
				result.setStringAttr("SS_T_D_TRS_STANDARD.carrier_conformation", trs
								.getString(kd
										.getChineseKey("SS_T_D_TRS_STANDARD.carrier_conformation")));
				result.setStringAttr("SS_T_D_TRS_STANDARD.translation", trs
										.getString(kd
												.getChineseKey("SS_T_D_TRS_STANDARD.translation")));
				// Price is stored as a string like every other field; nothing here converts it to
				// a number.
				result.setStringAttr("SS_T_D_TRS_STANDARD.price", trs
										.getString(kd
												.getChineseKey("SS_T_D_TRS_STANDARD.price")));
				// 标准信息
				result.setStringAttr("SS_T_D_TRS_STANDARD.literature_carrier", trs
								.getString(kd
										.getChineseKey("SS_T_D_TRS_STANDARD.literature_carrier")));
				result.setStringAttr("SS_T_D_TRS_STANDARD.tabloid", trs
										.getString(kd
												.getChineseKey("SS_T_D_TRS_STANDARD.tabloid")));
				result.setStringAttr("SS_T_D_TRS_STANDARD.ten_typenum", trs
										.getString(kd
												.getChineseKey("SS_T_D_TRS_STANDARD.ten_typenum")));
				result.setStringAttr("SS_T_D_TRS_STANDARD.annotations", trs
										.getString(kd
												.getChineseKey("SS_T_D_TRS_STANDARD.annotations")));
				// 标准信息
				result.setStringAttr("SS_T_D_TRS_STANDARD.literature_from", trs
								.getString(kd
										.getChineseKey("SS_T_D_TRS_STANDARD.literature_from")));
					//关系
				result.setStringAttr("SS_T_D_TRS_STANDARD.literature_replace", trs
										.getString(kd
												.getChineseKey("SS_T_D_TRS_STANDARD.literature_replace")));
				// The relation fields in this group are copied as text in the same way as the
				// descriptive fields above.
				result.setStringAttr("SS_T_D_TRS_STANDARD.by_replace_literature", trs
										.getString(kd
												.getChineseKey("SS_T_D_TRS_STANDARD.by_replace_literature")));
				result.setStringAttr("SS_T_D_TRS_STANDARD.citation_literature", trs
										.getString(kd
												.getChineseKey("SS_T_D_TRS_STANDARD.citation_literature")));
				result.setStringAttr("SS_T_D_TRS_STANDARD.correlation_law", trs
										.getString(kd
												.getChineseKey("SS_T_D_TRS_STANDARD.correlation_law")));
				result.setStringAttr("SS_T_D_TRS_STANDARD.relation", trs
										.getString(kd
												.getChineseKey("SS_T_D_TRS_STANDARD.relation")));		
				result.setStringAttr("SS_T_D_TRS_STANDARD.no2_literature_id", trs
										.getString(kd
												.getChineseKey("SS_T_D_TRS_STANDARD.no2_literature_id")));	
				result.setStringAttr("SS_T_D_TRS_STANDARD.amend", trs
										.getString(kd
												.getChineseKey("SS_T_D_TRS_STANDARD.amend")));	
				result.setStringAttr("SS_T_D_TRS_STANDARD.byamend", trs
										.getString(kd
												.getChineseKey("SS_T_D_TRS_STANDARD.byamend")));	
				result.setStringAttr("SS_T_D_TRS_STANDARD.reinforce", trs
										.getString(kd
												.getChineseKey("SS_T_D_TRS_STANDARD.reinforce")));	
				result.setStringAttr("SS_T_D_TRS_STANDARD.by_reinforce", trs
										.getString(kd
												.getChineseKey("SS_T_D_TRS_STANDARD.by_reinforce")));	
				
				
				
				// 标准信息
				result.setStringAttr("SS_T_D_TRS_STANDARD.chn_standard_typenum", trs
								.getString(kd
										.getChineseKey("SS_T_D_TRS_STANDARD.chn_standard_typenum")));
				result.setStringAttr("SS_T_D_TRS_STANDARD.formerly_superscription", trs
										.getString(kd
												.getChineseKey("SS_T_D_TRS_STANDARD.formerly_superscription")));
				result.setStringAttr("SS_T_D_TRS_STANDARD.cn_thematic", trs
										.getString(kd
												.getChineseKey("SS_T_D_TRS_STANDARD.cn_thematic")));
				result.setStringAttr("SS_T_D_TRS_STANDARD.en_thematic", trs
										.getString(kd
												.getChineseKey("SS_T_D_TRS_STANDARD.en_thematic")));
				// 标准信息
				result.setStringAttr("SS_T_D_TRS_STANDARD.formerly_thematic", trs
								.getString(kd
										.getChineseKey("SS_T_D_TRS_STANDARD.formerly_thematic")));
				result.setStringAttr("SS_T_D_TRS_STANDARD.thematic_title", trs
										.getString(kd
												.getChineseKey("SS_T_D_TRS_STANDARD.thematic_title")));
				result.setStringAttr("SS_T_D_TRS_STANDARD.get_num", trs
										.getString(kd
												.getChineseKey("SS_T_D_TRS_STANDARD.get_num")));
				result.setStringAttr("SS_T_D_TRS_STANDARD.stor_sign", trs
										.getString(kd
												.getChineseKey("SS_T_D_TRS_STANDARD.stor_sign")));
				result.setStringAttr("SS_T_D_TRS_STANDARD.stan_type", trs
										.getString(kd
												.getChineseKey("SS_T_D_TRS_STANDARD.stan_type")));
				result.setStringAttr("SS_T_D_TRS_STANDARD.stan_level", trs
										.getString(kd
												.getChineseKey("SS_T_D_TRS_STANDARD.stan_level")));
				result.setStringAttr("SS_T_D_TRS_STANDARD.literature_type", trs
										.getString(kd
												.getChineseKey("SS_T_D_TRS_STANDARD.literature_type")));
				result.setStringAttr("SS_T_D_TRS_STANDARD.book_issue", trs
										.getString(kd
												.getChineseKey("SS_T_D_TRS_STANDARD.book_issue")));
				result.setStringAttr("SS_T_D_TRS_STANDARD.literature_codename", trs
										.getString(kd
												.getChineseKey("SS_T_D_TRS_STANDARD.literature_codename")));
				result.setStringAttr("SS_T_D_TRS_STANDARD.publ_periods", trs
										.getString(kd
												.getChineseKey("SS_T_D_TRS_STANDARD.publ_periods")));
				result.setStringAttr("SS_T_D_TRS_STANDARD.in_stan_typenum", trs
										.getString(kd
												.getChineseKey("SS_T_D_TRS_STANDARD.in_stan_typenum")));
				result.setStringAttr("SS_T_D_TRS_STANDARD.country", trs
										.getString(kd
												.getChineseKey("SS_T_D_TRS_STANDARD.country")));
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure during the connection, search or field copy is wrapped in this single
			// message; the cause is printed to standard error but not attached.
			throw new DataAccessException("获取标准详细信息时发生异常!");
		} finally {
			if (kd != null) {
				// This only drops the local reference; the dictionary object itself is left as it
				// is.
				kd = null;
			}
			if (trs != null) {
				// The result set is closed before the connection it came from.
				trs.close();
				trs = null;
			}
			if (tc != null) {
				tc.close();
				tc = null;
			}

		}
		// Null when the search had no hit; otherwise a wrap holding every copied field.
		return result;
	}

    /**
     * Builds a broker from the default JDBC descriptor and a class description file. Errors are
     * only printed; if construction throws, the earlier broker stays in place.
     */
    private void init()
    {
        try 
        {
            // Uses the default JDBC descriptor, unlike the constructor, which asks QBFactory for
            // its broker.
            JdbcConnectionDescriptor ds = JdbcConnectionDescriptor.getDefault();
            queryBroker = new QueryBroker( ds );
            queryBroker.loadClassDescription("C:\\cssn3\\project\\cnis\\cssn_v3\\jsp\\web\\WEB-INF\\xsql\\query-agent.xml");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }        
    }
    /**
     * @param args 命令行参数
     */
    public static void main(String[] args)
    {       
        // Manual check that runs the agent strategy query against the broker from the factory.
        AgentStrategyQuery sQuery = new AgentStrategyQuery();
        ResultSet rs = null;
        try 
        {
            Long topicId = new Long(85L);
            // findAllByUserId returns the result set open, so this method reads it and closes it
            // below.
            rs = sQuery.findAllByUserId("agent01");
            if(rs == null)
            {
                System.out.println("null");
            }
            else
            {
                while(rs.next())
                {
                    System.out.println("Article.id = " + rs.getObject(1));
                    System.out.println("Article.title = " + rs.getObject(2));
                    System.out.println("Topic.title = " + rs.getObject(3));
                }
                // Closed here because findAllByUserId leaves closing to its caller.
                rs.close();
                rs = null;
            }
        } catch (Exception e) 
        {
            // Any failure from the query or from reading rows is only printed.
            e.printStackTrace();
        }
    }
}
