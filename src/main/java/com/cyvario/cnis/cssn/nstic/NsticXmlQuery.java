/*
 * Offers three ways to fetch standards records. queryByTrs runs a TRS search through
 * SyncSearchEngineIplm. queryBySimpleSearch and queryByAdvancedSearch build native SQL against
 * V_ONLINE_DATA restricted to A104 = 'IX-ITU' and page it through Hibernate. The SQL methods add a
 * clause for each non-blank argument and then bind the matching named parameter under the same
 * test, so the clauses and the bindings must be changed together. Both SQL methods take a Session
 * from HibernateSessionFactory and close it in finally.
 */
package com.cyvario.cnis.cssn.nstic;

import com.cyvario.cnis.cssn.common.util.HibernateSessionFactory;
import com.cyvario.cnis.cssn.search.search.SearchCommand;
import com.cyvario.cnis.cssn.search.search.SearchCommandFactory;
import com.cyvario.cnis.cssn.search.search.SyncSearchEngineIplm;
import com.cyvario.cnis.cssn.search.webtier.PaginationWrap;
import com.cyvario.cnis.cssn.search.webtier.TRSResultSetDecorator;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * 根据检索条件，在TRS全文检索或者关系数据库中，检索标准数据。
 */
public class NsticXmlQuery{
	/**
	 * 根据检索条件，在TRS全文检索数据库中，检索标准数据。
	 * @param sort 是分类
	 * @param keyword 是关键字
	 * @param pageIndex 是页码
	 * @param pageSize 是页面大小
	 * @return 当前总是返回null
	 * @throws Exception
	 */
	public TRSResultSetDecorator queryByTrs(String sort, String keyword, int pageIndex, int pageSize) throws Exception{
		SyncSearchEngineIplm sei = null;
		PaginationWrap pw = null;
		try {
			String TRSsql = "";
			String TRSsql_sort = "";		//TRS分类的条件
			String TRSsql_keyword = "";		//TRS关键字的条件
			
			String[] arr_sort = null;		//分类(一维数组)，例如：t|e。
			String[] arr_keyword = null;	//关键字(一维数组)，例如：中国|人民。
			
			if(sort != null && !"".equals(sort.trim())){
				// Unlike NsticXmlHelp, the parameters are split as given, with no ISO-8859-1 to
				// GBK re-decoding.
				arr_sort = sort.split("\\|");		//将分类拆分成数组
			}
			
			if(keyword != null && !"".equals(keyword.trim())){
				arr_keyword = keyword.split("\\|");	//将关键字拆分成数组
			}
			
			SearchCommand sc = null;
			sc = SearchCommandFactory.createSearchCommand("T_N_INTERFACE_STANDARD");	//创建检索语句对象
			
			// Category values are matched against the category field here, while NsticXmlHelp
			// matches categoryCode.
			if(arr_sort != null){
				//获取TRS分类检索条件
				TRSsql_sort = sc.getModeStrByLike(new String[]{"category"}, arr_sort);
			}
			
			if(arr_keyword != null){
				//获取TRS关键字检索条件
				TRSsql_keyword = sc.getModeStrByLike(new String[]{"resourceName", "description", "resourceSubject"}, arr_keyword);
			}
			
			//拼接检索语句
			if(!"".equals(TRSsql_sort) && !"".equals(TRSsql_keyword)){
				// Both conditions give "(sort) * (keyword)"; with only one it is just wrapped in
				// parentheses; with neither, TRSsql stays empty and an empty where string is set.
				TRSsql = "(" + TRSsql_sort + ")" + " * " + "(" + TRSsql_keyword + ")";
			}else if(!"".equals(TRSsql_sort)){
				TRSsql = "(" + TRSsql_sort + ")";
			}else if(!"".equals(TRSsql_keyword)){
				TRSsql = "(" + TRSsql_keyword + ")";
			}
			
			sc.setRelation(false);	//不使用相关性检索
			sc.setStrSortsAsce("T_N_INTERFACE_STANDARD.a847");	//设置升序排列字段
			sc.setWhereString(TRSsql);	//添加检索条件
			
			sei = new SyncSearchEngineIplm();
			pw = sei.executeQuery(sc, pageIndex, pageSize);
			pw.getPageContent();	//获取当前页的所有记录，后台获取
			pw.getRecordCount();	//获取总记录数
			return null;
		}catch(Exception e){
			e.printStackTrace();
			// The message joins the class name with "query()", and the caught exception is kept as
			// the cause.
			throw new Exception(this.getClass().getName() + "query()", e);
		}
	}
	
	/**
	 * 根据检索条件，在数据库中，检索标准数据，将检索到的结果集合返回。
	 * @param cate 是分类
	 * @param keyword 是关键字
	 * @param pageIndex 是页码
	 * @param pageSize 是页面大小
	 * @return
	 * @throws Exception
	 */
	public List queryBySimpleSearch(String cate, String keyword, int pageIndex, int pageSize) throws Exception{
		List ls = null;
		Session session = null;
		try {
			// currentSession here pairs with closeSession in finally, so the session is released
			// even when the query fails.
			session = HibernateSessionFactory.currentSession();	//获取Session。
			StringBuffer hql = new StringBuffer();
			hql.append("select RESOURCEID, RESOURCENAME, PUBDATE, DESCRIPTION, OWNER, RESOURCESUBJECT, USECONSTS, CLASS, CATEGORY, URL");
			hql.append(" from V_ONLINE_DATA where A104 = 'IX-ITU' ");
			
			//根据不同条件组装语句，以免空字符串影响。
			if(cate != null && !"".equals(cate.trim())){
				hql.append(" and CATEGORY like :cate");
			}
			if(keyword != null && !"".equals(keyword.trim())){
				hql.append(" and (RESOURCENAME like :keyword or DESCRIPTION like :keyword or RESOURCESUBJECT like :keyword)");
			}
			hql.append(" order by RESOURCEID");
			
			//创建Query对象
			Query query = session.createSQLQuery(hql.toString());
			if(cate != null && !"".equals(cate.trim())){
				// The trailing % makes the like a prefix match: cate "A01" matches CATEGORY values
				// starting with A01; the single keyword binding fills all three :keyword places.
				query.setString("cate", cate + "%");
			}
			if(keyword != null && !"".equals(keyword.trim())){
				query.setString("keyword", keyword + "%");
			}
			
			// Rows are skipped by (pageIndex - 1) * pageSize: page 3 with size 10 starts at row 20
			// and returns at most 10 rows.
			query.setFirstResult((pageIndex-1) *pageSize);	//设置从第n条数据开始，序列从0开始。
			query.setMaxResults(pageSize);					//设置查询多少条数据。
			
			//执行查询
			ls = query.list();
			
		}catch(Exception e){
			e.printStackTrace();
			throw new Exception(this.getClass().getName() + "queryOnlineByCate()", e);
		}finally{
			//关闭Session。
			HibernateSessionFactory.closeSession();
		}

		return ls;
	}
	
	/**
	 * 根据检索条件，在数据库中，检索标准数据，将检索到的结果集合返回。
	 * @param rName 是标准名称
	 * @param pubDate 是发布日期
	 * @param desc 是摘要
	 * @param rSubject 是主题词
	 * @param cate 是分类
	 * @param pageIndex 是页码
	 * @param pageSize 是页面大小
	 * @return
	 * @throws Exception
	 */
	public List queryByAdvancedSearch(String rName, String pubDate, String desc, String rSubject, String cate, int pageIndex, int pageSize) throws Exception{
		List ls = null;
		Session session = null;
		try {
			session = HibernateSessionFactory.currentSession();
			StringBuffer hql = new StringBuffer();
			hql.append("select RESOURCEID, RESOURCENAME, PUBDATE, DESCRIPTION, OWNER, RESOURCESUBJECT, USECONSTS, CLASS, CATEGORY, URL");
			hql.append(" from V_ONLINE_DATA where A104 = 'IX-ITU'  ");
			
			//根据不同条件组装语句
			if(rName != null && !"".equals(rName.trim())){
				// Name, publish date, description and subject must match exactly; only the
				// category uses a prefix like match.
				hql.append(" and RESOURCENAME = :rName");
			}
			if(pubDate != null && !"".equals(pubDate.trim())){
				hql.append(" and PUBDATE = :pubDate");
			}
			if(desc != null && !"".equals(desc.trim())){
				hql.append(" and DESCRIPTION = :desc");
			}
			if(rSubject != null && !"".equals(rSubject.trim())){
				hql.append(" and RESOURCESUBJECT = :rSubject");
			}
			if(cate != null && !"".equals(cate.trim())){
				hql.append(" and CATEGORY like :cate");
			}

			hql.append(" order by RESOURCEID");
			
			//创建Query对象
			Query query = session.createSQLQuery(hql.toString());
			
			if(rName != null && !"".equals(rName.trim())){
				query.setString("rName", rName);
			}
			if(pubDate != null && !"".equals(pubDate.trim())){
				query.setString("pubDate", pubDate);
			}
			if(desc != null && !"".equals(desc.trim())){
				query.setString("desc", desc);
			}
			if(rSubject != null && !"".equals(rSubject.trim())){
				query.setString("rSubject", rSubject);
			}
			if(cate != null && !"".equals(cate.trim())){
				query.setString("cate", cate + "%");
			}

			query.setFirstResult((pageIndex-1) *pageSize);
			query.setMaxResults(pageSize);
			
			ls = query.list();
			
		}catch(Exception e){
			e.printStackTrace();
			// The same pattern as the simple search: print, then rethrow with the class name and a
			// fixed label, keeping the cause.
			throw new Exception(this.getClass().getName() + "queryOnline()", e);
		}finally{
			HibernateSessionFactory.closeSession();
		}

		return ls;
	}
}
