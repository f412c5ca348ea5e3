/*
 * Builds and runs queries over the Article entity with the xbean query API. findArticle, both
 * findAll overloads and getArticle each select the same nineteen columns in the same order. Each
 * of them applies paging only when both the page index and the page size are positive. Failures in
 * these four are rethrown as NewsException or ArticleException with the cause text. getContent
 * reads the content BLOB of T_ARTICLE through CssnUtil, because that column is not part of the
 * selected list.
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

public class ArticleQuery {

	/**
	 * Created in the constructor and used by every query here and by getContent.
	 */
	private QueryBroker queryBroker = null;
	protected ResultSet rs = null;

	public ArticleQuery() {
		queryBroker = QBFactory.newInstance().createQueryBroker();
	}

  	public ResultSet findArticle(Long id , int iPageIndex , int iPageSize )
  	throws NewsException
    {

  		try
  		{
  			Criteria crit = new Criteria();
  			Query query = QueryFactory.newQuery("Article",crit,false);

  			//查询条件
  			query.getCriteria().addColumnEqualTo("Article.id", id);

  			//显示的列
  			query.addColumnSelected("Article.id");
  			query.addColumnSelected("Article.title");
  			query.addColumnSelected("Article.expertId");
  			query.addColumnSelected("Article.author");
  			query.addColumnSelected("Article.authorInfo");
  			query.addColumnSelected("Article.contentLink");

  			query.addColumnSelected("Article.publishDate");
  			query.addColumnSelected("Article.sourceName");
  			query.addColumnSelected("Article.sourceLink");
  			query.addColumnSelected("Article.keywords");

  			query.addColumnSelected("Article.register");
  			query.addColumnSelected("Article.regDate");
  			query.addColumnSelected("Article.checker");
  			query.addColumnSelected("Article.checkedDate");

  			query.addColumnSelected("Article.status");
  			query.addColumnSelected("Article.locale");
  			query.addColumnSelected("Article.hasImage");
  			query.addColumnSelected("Article.hasFile");
  			query.addColumnSelected("Article.topicId");

 			// If either value is 0 or negative, no paging is set and every matching row is
 			// returned. Both values are handed to the broker unchanged.
 			if( iPageIndex > 0 && iPageSize > 0 )
 			{
 			  query.setStartAtIndex(iPageIndex);
 			  query.fullSize(iPageSize);
 			}

  			rs = queryBroker.query(query);
  		}
  		catch( Exception e )
  		{
  			 throw new NewsException( this.getClass().getName() , "findArticle()" , e.toString() );
  		}
  		return rs;
    }

    public ResultSet findAll(int iPageIndex , int iPageSize , String status)
    throws NewsException
    {
  		try
  		{
  			Criteria crit = new Criteria();
  			Query query = QueryFactory.newQuery("Article",crit,false);

  			//查询条件
  			if( status != null && !status.equals("") && !status.equals("null"))
  			{
  			  query.getCriteria().addEqualTo("Article.status", status);
  			}
        query.getCriteria().addOrderBy("Article.id", false);

  			//显示的列
  			query.addColumnSelected("Article.id");
  			// The same column list as in findArticle, order included; keep all four lists in step.
  			query.addColumnSelected("Article.title");
  			query.addColumnSelected("Article.expertId");
  			query.addColumnSelected("Article.author");
  			query.addColumnSelected("Article.authorInfo");
  			query.addColumnSelected("Article.contentLink");

  			query.addColumnSelected("Article.publishDate");
  			query.addColumnSelected("Article.sourceName");
  			query.addColumnSelected("Article.sourceLink");
  			query.addColumnSelected("Article.keywords");

  			query.addColumnSelected("Article.register");
  			query.addColumnSelected("Article.regDate");
  			query.addColumnSelected("Article.checker");
  			query.addColumnSelected("Article.checkedDate");

  			query.addColumnSelected("Article.status");
  			query.addColumnSelected("Article.locale");
  			query.addColumnSelected("Article.hasImage");
  			query.addColumnSelected("Article.hasFile");
  			query.addColumnSelected("Article.topicId");

 			// The same paging rule as in findArticle: it applies only when both values are
 			// positive.
 			if( iPageIndex > 0 && iPageSize > 0 )
 			{
 			  query.setStartAtIndex(iPageIndex);
 			  query.fullSize(iPageSize);
 			}

  			rs = queryBroker.query(query);
  		}
  		catch( Exception e )
  		{
  			 throw new NewsException( this.getClass().getName() , "findAll(,,)" ,e.toString() );
  		}
  		return rs;
    }

  public ResultSet findAll(int iPageIndex, int iPageSize,String status,String title,String author,String keywords,String topicId)
  throws NewsException
  {
            try
            {
                // For example, keywords "tax" gives crit the condition Article.keywords LIKE
                // '%tax%' and gives crit1 the condition Article.title LIKE '%tax%'. The two are
                // then joined as OR branches.
                Criteria crit1 = new Criteria();
                if( keywords != null && !keywords.equals("null") && !keywords.equals(""))
                {
                crit1.addLike("Article.title","%"+keywords+"%");
                }
                Criteria crit = new Criteria();
                if(keywords != null && !keywords.equals("") && !keywords.equals("null"))
                {
                crit.addLike("Article.keywords","%"+keywords+"%");
                }
                // The filters below are added to both crit and crit1 before crit1 is attached as
                // the OR branch, so they apply to either keyword match.
                Query query = QueryFactory.newQuery("Article", crit, false);

                //查询条件
                if (status != null && !status.equals("") &&
                    !status.equals("null")) {
                    query.getCriteria().addEqualTo("Article.status", status);
                    // The status also goes into crit1, so the OR branch is filtered by status too.
                    crit1.addEqualTo("Article.status", status);
                }
                if (title != null && !title.equals("") && !title.equals("null")) {
                    query.getCriteria().addLike("Article.title",
                                                "%" + title + "%");
                    // The title filter is added to both branches, as status is.
                    crit1.addLike("Article.title", "%" + title + "%");
                }
                if (author != null && !author.equals("") &&
                    !author.equals("null")) {
                    query.getCriteria().addLike("Article.author",
                                                "%" + author + "%");
                    crit1.addLike("Article.author", "%" + author + "%");
                }
                // A topicId of "0" counts as no topic filter, like null, the empty string and
                // "null".
                if (topicId != null && !topicId.equals("null") &&
                    !topicId.equals("") && !topicId.equals("0")) {
                    query.getCriteria().addEqualTo("Article.topicId", topicId);
                    crit1.addEqualTo("Article.topicId", topicId);
                }
                query.getCriteria().addOrCriteria(crit1);
                query.getCriteria().addOrderBy("Article.id", false);

                //显示的列
                query.addColumnSelected("Article.id");
                query.addColumnSelected("Article.title");
                query.addColumnSelected("Article.expertId");
                query.addColumnSelected("Article.author");
                query.addColumnSelected("Article.authorInfo");
                query.addColumnSelected("Article.contentLink");

                query.addColumnSelected("Article.publishDate");
                query.addColumnSelected("Article.sourceName");
                query.addColumnSelected("Article.sourceLink");
                query.addColumnSelected("Article.keywords");

                query.addColumnSelected("Article.register");
                query.addColumnSelected("Article.regDate");
                query.addColumnSelected("Article.checker");
                query.addColumnSelected("Article.checkedDate");

                query.addColumnSelected("Article.status");
                query.addColumnSelected("Article.locale");
                query.addColumnSelected("Article.hasImage");
                query.addColumnSelected("Article.hasFile");
                query.addColumnSelected("Article.topicId");

 			// Paging is set the same way as in the other find methods, but only after both
 			// branches and the ordering are in place.
 			if( iPageIndex > 0 && iPageSize > 0 )
                {
                  query.setStartAtIndex(iPageIndex);
                  query.fullSize(iPageSize);
                }
                rs = queryBroker.query(query);
            }
            catch (Exception e)
            {
                throw new NewsException( this.getClass().getName() , "findAll(,,,,,,)",  e.toString() );
            }
            return rs;
  }
  	/**
  	 *  get checked articles, newest first
  	 * @param iPageIndex int
  	 * @param iPageSize int
  	 * @throws ArticleException
  	 * @return ResultSet
  	 */

    public ResultSet getArticle(int iPageIndex , int iPageSize)
	throws ArticleException
	{

		try
		{
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("Article",crit,false);

			//查询条件
			query.getCriteria().addEqualTo("Article.status", "CHECKED");
            query.getCriteria().addOrderBy("Article.id", false);

			//显示的列
			query.addColumnSelected("Article.id");
			query.addColumnSelected("Article.title");
			query.addColumnSelected("Article.expertId");
			query.addColumnSelected("Article.author");
			query.addColumnSelected("Article.authorInfo");
			query.addColumnSelected("Article.contentLink");

			query.addColumnSelected("Article.publishDate");
			query.addColumnSelected("Article.sourceName");
			query.addColumnSelected("Article.sourceLink");
			query.addColumnSelected("Article.keywords");

			query.addColumnSelected("Article.register");
			query.addColumnSelected("Article.regDate");
			query.addColumnSelected("Article.checker");
			query.addColumnSelected("Article.checkedDate");

			query.addColumnSelected("Article.status");
			query.addColumnSelected("Article.locale");
			query.addColumnSelected("Article.hasImage");
			query.addColumnSelected("Article.hasFile");
			query.addColumnSelected("Article.topicId");

 			if( iPageIndex > 0 && iPageSize > 0 )
 			{
 			  query.setStartAtIndex(iPageIndex);
 			  query.fullSize(iPageSize);
 			}

			rs = queryBroker.query(query);

		}
		catch (Exception ex)
		{
			// The exception carries the fixed name "Article" instead of this class name.
			throw new ArticleException("Article", "getArticle", "sql = ", ex);
		}
		return rs;
	}

	/**
	 *  rely on article ID to get article content , because the column is BLOB
	 * @param id Long
	 * @throws ArticleException
	 * @throws Exception
	 * @return String
	 */
	public String getContent(Long id) throws ArticleException , Exception
	{
		String content = null;
		// A null id throws at longValue(), and any failure in CssnUtil is passed on to the caller
		// unchanged.
		content = CssnUtil.getBlobContentById(queryBroker,"T_ARTICLE","content",id.longValue());
		return content;
	}

	/**
	 * Builds a broker from the default JDBC descriptor and loads its class description from a
	 * fixed Windows path. Any exception here is ignored.
	 */
	private void init()
	{
		try
		{
			JdbcConnectionDescriptor jdbc = JdbcConnectionDescriptor.getDefault();
			queryBroker = new QueryBroker(jdbc);
			queryBroker.loadClassDescription("C:\\cssn2\\project\\cnis\\cssn_v2\\jsp\\admin\\WEB-INF\\xsql\\Admin_News.xml");
		}
		catch (Exception e)
		{
		}
	}

  	/**
  	 * for test
  	 * @param argv String[]
  	 */
  	public static void main(String argv[])
  	{
  		// Looks up article 85 with page index 1 and page size 1, steps through the rows without
  		// using them, then closes the result set.
  		ArticleQuery tq = new ArticleQuery();
  		try
  		{
  			ResultSet rs1 = null;
  			Long id = new Long(85);
			rs1 = tq.findArticle(id,1,1);
			if(rs1 != null )
			{
				while(rs1.next())
				{
				}
				rs1.close();
			}

  		}
  		catch( Exception e )
  		{
  		}
  }
}
