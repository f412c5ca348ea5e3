/*
 * Looks up product and statute identifiers and names, keyword suggestions, and related terms in a
 * vocabulary hierarchy, all through native SQL run on the Hibernate session. Each public method
 * takes the current session from HibernateSessionFactory and binds named parameters. It runs one
 * or two queries and closes the session in finally, so no session state carries from one call to
 * the next. Eleven methods wrap any failure in an Exception whose message is the class name
 * followed by the method name. find_asse_by_cname, find_list_father_by_cname and
 * find_list_sub_by_cname only print the error and return whatever they held. find_tab1_left and
 * find_tab2_left turn a comma-separated id string into an IN list through parse_ids.
 */
package com.cyvario.cnis.cssn.keyword;

import com.cyvario.cnis.cssn.common.util.HibernateSessionFactory;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Session;

/**
 * Has no fields, so an instance carries nothing between calls and a new one can be made wherever
 * it is needed.
 */
public class KeywordQuery {

	/**
	 * 根据a100和a104查询出a001
	 * @param a100  车型代码
	 * @param a104  年型代码
	 * @return a001 a001标识号
	 * @throws Exception  查询出错
	 */
	public String find_a001(String a100,String a104)throws Exception{
		// Stays null when no row matches. With several matches only the first row returned is
		// used, and the query has no ORDER BY to fix which row that is.
		String a001 = null;
		try {

			Session session = HibernateSessionFactory.currentSession();
			// Though named hql, this is native SQL passed to createSQLQuery, so it uses the
			// database's own table and column names.
			String hql = "select A001 from T_PRODUCT_STANDARD where A100 = :a100 and A104 = :a104";

			List ls = session.createSQLQuery(hql).setString("a100",a100).setString("a104",a104).list();
			if(ls != null && !ls.isEmpty()){
				a001 =  ls.get(0).toString();
			}
		}catch (Exception e) {
			e.printStackTrace();
			// The message joins the class name and the method name with no separator between them.
			throw new Exception(this.getClass().getName() + "find_a001()",e);
		}finally{
			// Closing in finally releases the session on success and on failure alike; later calls
			// then start from a fresh current session.
			HibernateSessionFactory.closeSession();
		}
		return a001;
	}

	/**
	 * 获取显示关键字
	 * @param 	cn_name  关键字
	 * @param 	max_result  返回关键字的个数
	 * @return String  处理好的关键字串
	 * @throws Exception
	 */
	public String find_keyword(String cn_name,int max_result) throws Exception{
		// The result is the matched terms joined by '$', or an empty string when nothing matches.
		StringBuffer temp_str = new StringBuffer();  //返回的字符串
		try {

			Session session = HibernateSessionFactory.currentSession();
			
			temp_str.append("");  //起始字符串
			
			// n counts rows seen across both queries, so the second query only fills the slots the
			// first one left.
			int n = 0;		//计数器
			int i;
			// Only approved keywords are returned, with the highest SORTNO first.
			String hql_0 = "SELECT KEYWORD FROM T_KEYWORD WHERE APPROVAL=1 AND KEYWORD like :cn_name ORDER BY SORTNO DESC";
			// This is a prefix match: cn_name "abc" becomes the pattern "abc%". setMaxResults
			// already caps the rows at max_result, so the n check in this loop does not stop it
			// early.
			List ls_0 = session.createSQLQuery(hql_0).setFirstResult(0).setMaxResults(max_result).setString("cn_name", cn_name + "%").list();
			if(ls_0 != null && !ls_0.isEmpty()){
				for(i=0;i<ls_0.size();i++){
					if(++n <= max_result){
						// The separator goes only before the second and later terms, so the string
						// starts with the first term.
						if(i != 0)
							temp_str.append("$");
						temp_str.append(ls_0.get(i).toString());
					}
					else
						break;
				}
			}
			
			//如果返回关键字个数小于max_result,则进一步查询
			if(n < max_result){
				// The second pass matches cn_name right after a semicolon inside KEYWORD. Example:
				// with max_result 5 and 3 hits from the first query, n is 3; this loop raises n to
				// 4 and 5, then breaks on the sixth row, so at most 2 terms are added.
				List ls_1 = session.createSQLQuery(hql_0).setFirstResult(0).setMaxResults(max_result).setString("cn_name", "%;" + cn_name + "%").list();
				if(ls_1 != null && !ls_1.isEmpty()){
					Object obj = null;
					for(i=0;i<ls_1.size();i++){
						// n is increased before the blank check, so a blank row still uses up one
						// of the remaining slots.
						if(++n <= max_result){
							obj = ls_1.get(i);
							if(obj != null && !"".equals(obj.toString().trim())){
								// Every term from this pass is preceded by '$', so when the first
								// query found nothing the result begins with '$'.
								temp_str.append("$");
								temp_str.append(obj.toString());
							}
						}
						else
							break;
					}
				}
			}
			
		}catch (Exception e) {
			e.printStackTrace();
			throw new Exception(this.getClass().getName() + "find_keyword()",e);
		}finally{
			HibernateSessionFactory.closeSession();
		}
		return temp_str.toString();
	}

	/**
	 * 根据中文名称查询关联词
	 * @param 	cname  中文名称
	 * @return List  关联词列表
	 */
	@SuppressWarnings("unchecked")
	public List find_asse_by_cname(String cname){
		// Stays null when the query returns no rows. Otherwise it holds the distinct terms,
		// compared case-insensitively, other than cname itself.
		List ls = null;
		String asse = null;
		String[] asses = null;
		boolean not_add = false;
		
		try {
			Session session = HibernateSessionFactory.currentSession();
			StringBuffer hql = new StringBuffer();
			
			// Each row is target1 and target_comb1 joined by a comma, and the loop below splits
			// them apart again. A comma inside either column therefore also splits terms, and
			// DISTINCT only drops repeated whole strings.
			hql.append("select DISTINCT t.target1||','||t.target_comb1 as ASSE ");
			hql.append("from  t_rvl_theme_contents t ");
			hql.append("where t.target_comb1 is not null and ");
			hql.append("(t.target1=:cname or ");
			hql.append("t.target_comb1 like :cnameLike or ");
			hql.append("t.target_syn1 like :cnameLike)");
			List rst = session.createSQLQuery(hql.toString()).setString("cname", cname)
																.setString("cnameLike", "%" + cname + "%")
																.list();

			if(rst.size()>0){
				ls = new ArrayList();
				for(int i=0; i<rst.size(); i++){
					asse = (String)rst.get(i);
					asses = new String[asse.split(",").length];
					asses = asse.split(",");
					for(int j=0; j<asses.length; j++){
						// Example: for cname "abs" and row "ABS,brake", only "brake" is added.
						if(!asses[j].equalsIgnoreCase(cname)){
							// Once the list holds a term, each term is checked against it for
							// case-insensitive duplicates.
							if(ls.size() > 0){
								// The flag is reset before each scan; without the reset, one
								// duplicate would keep every later term out of the list.
								not_add = false;
								for(int z=0; z<ls.size(); z++){
									if(ls.get(z).toString().equalsIgnoreCase(asses[j])){
										not_add = true;
									}
								}
								if(not_add == false){
									ls.add(asses[j]);
								}
							}else{
								ls.add(asses[j]);
							}
						}
					}
				}
				// Returning inside try still runs the finally block, so the session is closed.
				return ls;
			}
			
		}catch (Exception e) {
			// The error is not rethrown; the method returns ls, which is then null or only partly
			// filled.
			e.printStackTrace();
		}finally{
			HibernateSessionFactory.closeSession();
		}
		return ls;
	}
	
	/**
	 * 根据中文名称查询父名称
	 * @param 	cname  中文名称
	 * @return List  父名称列表
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public List find_list_father_by_cname(String cname) throws Exception{
		List ls = null;
		try {
			Session session = HibernateSessionFactory.currentSession();
			StringBuffer hql = new StringBuffer();
			hql.append("select DISTINCT CN_NAME ");
			hql.append("from t_rvl_vocabulary ");
			hql.append("start with CN_NAME=:cname ");
			// An Oracle hierarchical query: it starts at the rows named cname and walks upward,
			// each next row's ID as text matching the prior row's SUPER_TERM. The result is the
			// term, its parent, grandparent and so on, including cname itself.
			hql.append("connect by to_char(ID)= prior SUPER_TERM");
			ls = session.createSQLQuery(hql.toString()).setString("cname", cname).list();
		}catch (Exception e) {
			e.printStackTrace();
		}finally{
			HibernateSessionFactory.closeSession();
		}
		return ls;
	}
	
	/**
	 * 根据中文名称查询子名称
	 * @param 	cname  中文名称
	 * @return List  子名称列表
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public List find_list_sub_by_cname(String cname) throws Exception{
		List ls = null;
		try {
			Session session = HibernateSessionFactory.currentSession();
			StringBuffer hql = new StringBuffer();
			hql.append("select DISTINCT CN_NAME ");
			hql.append("from t_rvl_vocabulary ");
			hql.append("start with CN_NAME=:cname ");
			// The reverse walk: rows whose SUPER_TERM equals the prior row's ID, which yields the
			// term and all its descendants.
			hql.append("connect by prior to_char(ID)=SUPER_TERM");
			ls = session.createSQLQuery(hql.toString()).setString("cname", cname).list();
		}catch (Exception e) {
			e.printStackTrace();
		}finally{
			HibernateSessionFactory.closeSession();
		}
		return ls;
	}

	/**
	 * 根据中文名称查询关联词树
	 * @param 	cname  中文名称
	 * @return List  关联树列表
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public List find_tree_by_cname(String cname) throws Exception{
		List ls = null;
		try {
			Session session = HibernateSessionFactory.currentSession();
			StringBuffer hql = new StringBuffer();
			hql.append("select DISTINCT CN_NAME ");
			hql.append("from t_rvl_vocabulary ");
			// The four LIKE patterns match cname as a semicolon-separated synonym in CN_SYNONYMS.
			// For "A;B;C", "A" matches "A;%", "B" matches "%;B;%" and "C" matches "%;C"; cname_1
			// with no wildcard covers a list holding only that one synonym.
			hql.append("where CN_NAME = :cname or CN_SYNONYMS like :cname_1 or CN_SYNONYMS like :cname_2 or CN_SYNONYMS like :cname_3 or CN_SYNONYMS like :cname_4");
			
			List ls_0 = session.createSQLQuery(hql.toString()).setString("cname", cname)
																.setString("cname_1", cname)
																.setString("cname_2", cname + ";%")
																.setString("cname_3", "%;" + cname)
																.setString("cname_4", "%;" + cname + ";%")
																.list();
			
			if(ls_0 != null && !ls_0.isEmpty()){
				String obj = null;
				String temp_cn_name = null;
				
				String flag = null;
				// An exact CN_NAME match wins over a synonym match. Otherwise the first row
				// returned is used, and that order is not fixed by the query.
				for(int i=0;i<ls_0.size();i++){
					obj = (String)ls_0.get(i);
					if(obj != null && obj.equals(cname)){
						flag = "CN_NAME";
						break;
					}
				}
				
				if(flag != null && flag.equals("CN_NAME"))
					temp_cn_name = cname;
				else
					temp_cn_name = (String)ls_0.get(0);
				
				if(temp_cn_name != null && !"".equals(temp_cn_name.trim())){
					hql = new StringBuffer();
					// UNION of three levels tagged by LEVEL_NUM: '1' is the term's parent, found
					// through its SUPER_TERM; '2' is the term itself; '3' is its children, whose
					// SUPER_TERM equals the term's ID as text. UNION also drops duplicate rows.
					hql.append("select CN_NAME, '1' as LEVEL_NUM, IS_CONTENT, RELATED_TERM_ATTRIBUTE, OUTSIDE_RELATED_TERM_ATTRIBUTE ");
					hql.append("from t_rvl_vocabulary where ID in (");
					hql.append("select SUPER_TERM ");
					hql.append("from t_rvl_vocabulary ");
					hql.append("where CN_NAME = :temp_cn_name");
					hql.append(")");
					
					hql.append(" union ");
					
					hql.append("select CN_NAME, '2' as LEVEL_NUM, IS_CONTENT, RELATED_TERM_ATTRIBUTE, OUTSIDE_RELATED_TERM_ATTRIBUTE ");
					hql.append("from t_rvl_vocabulary ");
					hql.append("where CN_NAME = :temp_cn_name ");
					
					hql.append(" union ");
					
					hql.append("select CN_NAME, '3' as LEVEL_NUM, IS_CONTENT, RELATED_TERM_ATTRIBUTE, OUTSIDE_RELATED_TERM_ATTRIBUTE ");
					hql.append("from t_rvl_vocabulary where SUPER_TERM in (");
					hql.append("select to_char(ID) ");
					hql.append("from t_rvl_vocabulary ");
					hql.append("where CN_NAME = :temp_cn_name");
					hql.append(")");
					
					// The one parameter is bound once and serves all three subqueries. ls stays
					// null when the first lookup found no vocabulary row.
					ls = session.createSQLQuery(hql.toString()).setString("temp_cn_name", temp_cn_name).list();
				}
				
			}
			
		}catch (Exception e) {
			e.printStackTrace();
			throw new Exception(this.getClass().getName() + "find_tree_by_cname()",e);
		}finally{
			HibernateSessionFactory.closeSession();
		}
		return ls;
	}
	
	/**
	 * 查询第一张索引页面，左边显示框
	 * @param 	ids  框的标识集合
	 * @return List  框列表
	 * @throws Exception
	 */	
	@SuppressWarnings({ "deprecation", "unchecked" })
	public List find_tab1_left(String ids) throws Exception{
		List ls = null;
		try {
			Session session = HibernateSessionFactory.currentSession();
			
			StringBuffer hql = new StringBuffer();
			hql.append("SELECT ID,FRAME_NAME ");
			hql.append("FROM T_RVL_STYLE_FRAME ");
			hql.append("WHERE ID in(:ids) ORDER BY FRAME_CODE");

			// parse_ids turns "3,7" into the list [3, 7] for the IN clause. With two selected
			// columns, each row comes back as an Object array of ID and FRAME_NAME.
			ls = session.createSQLQuery(hql.toString()).setParameterList("ids", parse_ids(ids)).list();
			
		}catch (Exception e) {
			e.printStackTrace();
			throw new Exception(this.getClass().getName() + "find_tab1_left()",e);
		}finally{
			HibernateSessionFactory.closeSession();
		}
		return ls;
		
	}
	
	/**
	 * 查询第一张索引页面，右边显示框
	 * @param 	sf_id  框的标识值
	 * @return List  框属性列表
	 * @throws Exception
	 */	
	@SuppressWarnings({ "deprecation", "unchecked" })
	public List find_tab1_right(String sf_id) throws Exception{
		List ls = null;
		try {
			Session session = HibernateSessionFactory.currentSession();
			
			StringBuffer hql = new StringBuffer();
			hql.append("SELECT ID,CAPTION ");
			hql.append("FROM T_RVL_STYLE_METADATA ");
			hql.append("WHERE FRAME_ID = :sf_id ORDER BY CODE");

			// sf_id must parse as a long; a null or non-numeric value fails here and is wrapped
			// like a query failure.
			ls = session.createSQLQuery(hql.toString()).setLong("sf_id",Long.parseLong(sf_id)).list();
		
		}catch (Exception e) {
			e.printStackTrace();
			throw new Exception(this.getClass().getName() + "find_tab1_right()",e);
		}finally{
			HibernateSessionFactory.closeSession();
		}
		return ls;
	}
	
	/**
	 * 查询第二张索引页面，左边显示框
	 * @param 	ids  框属性的标识集合
	 * @return List  框属性列表
	 * @throws Exception
	 */
	@SuppressWarnings({ "deprecation", "unchecked" })
	public List find_tab2_left(String ids) throws Exception{
		List ls = null;
		try {
			Session session = HibernateSessionFactory.currentSession();
			
			StringBuffer hql = new StringBuffer();
			hql.append("SELECT DISTINCT ATTRIBUTE ");
			hql.append("FROM T_RVL_STYLE_METADATA ");
			// Returns the distinct ATTRIBUTE values for the given metadata ids, in no fixed order.
			hql.append("WHERE ID in(:ids)");
			
			ls = session.createSQLQuery(hql.toString()).setParameterList("ids", parse_ids(ids)).list();
			
		}catch (Exception e) {
			e.printStackTrace();
			throw new Exception(this.getClass().getName() + "find_tab2_left()",e);
		}finally{
			HibernateSessionFactory.closeSession();
		}
		return ls;
		
	}

	/**
	 * 查询第二张索引页面，右边显示框
	 * @param 	sm_caption  框属性标题值
	 * @param 	terms  概念名称
	 * @return List  框属性值
	 * @throws Exception
	 */
	@SuppressWarnings({ "deprecation", "unchecked" })
	public List find_tab2_right(String sm_caption,String terms) throws Exception{
		List ls = null;
		try {
			Session session = HibernateSessionFactory.currentSession();
			
			StringBuffer hql = new StringBuffer();
			hql.append("SELECT DISTINCT TARGET2 ");
			hql.append("FROM T_RVL_THEME_CONTENTS th ");
			hql.append("INNER JOIN T_RVL_STYLE_METADATA sm ON sm.ID = th.STYLE_METADATA_ID ");
			hql.append("INNER JOIN T_RVL_THEME_OBJECT RTO ON RTO.ID = th.THEME_OBJECT_ID ");
			hql.append("WHERE sm.CAPTION = :sm_caption ");
			hql.append("AND (th.TARGET1 = :terms OR ");
			// A row qualifies when its metadata caption equals sm_caption and either TARGET1
			// equals terms exactly or the theme object's TERMS starts with terms.
			hql.append("RTO.TERMS LIKE :termsLike ) AND TARGET2 IS NOT NULL");

			ls = session.createSQLQuery(hql.toString()).setString("sm_caption",sm_caption).setString("terms",terms).setString("termsLike",terms + "%").list();
		
		}catch (Exception e) {
			e.printStackTrace();
			throw new Exception(this.getClass().getName() + "find_tab2_right()",e);
		}finally{
			HibernateSessionFactory.closeSession();
		}
		return ls;
	}
	
	/**
	 * 根据terms查询cn_name
	 * @param 	terms  中文名称
	 * @return String  系统使用的中文名称
	 * @throws Exception
	 */
	@SuppressWarnings({ "deprecation", "unchecked" })
	public String find_cn_name_by_terms(String terms) throws Exception{
		String cn_name = null;
		try {
			Session session = HibernateSessionFactory.currentSession();
			StringBuffer hql = new StringBuffer();
			hql.append("select DISTINCT CN_NAME ");
			hql.append("from t_rvl_vocabulary ");
			// This is the same match as the first step of find_tree_by_cname, with CN_NAME first,
			// then the four synonym positions.
			hql.append("where CN_NAME = :terms or CN_SYNONYMS like :terms_1 or CN_SYNONYMS like :terms_2 or CN_SYNONYMS like :terms_3 or CN_SYNONYMS like :terms_4");
			
			List ls_0 = session.createSQLQuery(hql.toString()).setString("terms", terms)
																.setString("terms_1", terms)
																.setString("terms_2", terms + ";%")
																.setString("terms_3", "%;" + terms)
																.setString("terms_4", "%;" + terms + ";%")
																.list();
			
			if(ls_0 != null && !ls_0.isEmpty()){
				String obj = null;

				String flag = null;
				for(int i=0;i<ls_0.size();i++){
					obj = (String)ls_0.get(i);
					if(obj != null && obj.equals(terms)){
						flag = "CN_NAME";
						break;
					}
				}
				
				// The result is terms itself when it is a CN_NAME, otherwise the first matched
				// name, or null when nothing matched.
				if(flag != null && flag.equals("CN_NAME"))
					cn_name = terms;
				else
					cn_name = (String)ls_0.get(0);
			}
			
		}catch (Exception e) {
			e.printStackTrace();
			throw new Exception(this.getClass().getName() + "find_cn_name_by_terms()",e);
		}finally{
			HibernateSessionFactory.closeSession();
		}
		return cn_name;
	}
	
	/**
	 * 根据A001确定汽车产品标准名称
	 * @param 	a001  a001标识号
	 * @return String  汽车产品标准名称
	 * @throws Exception
	 */
	@SuppressWarnings({ "deprecation", "unchecked" })
	public String find_standard_name(String a001) throws Exception{
		String standard_name = null;
		try {
			Session session = HibernateSessionFactory.currentSession();
			StringBuffer hql = new StringBuffer();
			// nvl takes a298 and falls back to a302 when a298 is null; the result is null when
			// both are null or no row matches.
			hql.append("select nvl(a298,a302) as sname from T_PRODUCT_STANDARD where a001 = :a001");
			
			// a001 is parsed with Long.parseLong, so a null or non-numeric value ends in the
			// wrapped exception.
			List ls = session.createSQLQuery(hql.toString()).setLong("a001",Long.parseLong(a001)).list();
				
			if(ls != null && !ls.isEmpty()){
				standard_name =  (ls.get(0) == null ? null : ls.get(0).toString());
			}
		
		}catch (Exception e) {
			e.printStackTrace();
			throw new Exception(this.getClass().getName() + "find_standard_name()",e);
		}finally{
			HibernateSessionFactory.closeSession();
		}
		return standard_name;
	}
	
	/**
	 * 根据A001确定法规产品标准名称
	 * @param 	a001  a001标识号
	 * @return String  法规产品标准名称
	 * @throws Exception
	 */
	@SuppressWarnings({ "deprecation", "unchecked" })
	public String find_law_name(String a001) throws Exception{
		String law_name = null;
		try {
			Session session = HibernateSessionFactory.currentSession();
			StringBuffer hql = new StringBuffer();
			// The same lookup as find_standard_name, run against T_PRODUCT_STATUTE instead.
			hql.append("select nvl(a298,a302) as sname from T_PRODUCT_STATUTE where a001 = :a001");
			
			List ls = session.createSQLQuery(hql.toString()).setLong("a001",Long.parseLong(a001)).list();
				
			if(ls != null && !ls.isEmpty()){
				law_name =  (ls.get(0) == null ? null : ls.get(0).toString());
			}
		
		}catch (Exception e) {
			e.printStackTrace();
			throw new Exception(this.getClass().getName() + "find_law_name()",e);
		}finally{
			HibernateSessionFactory.closeSession();
		}
		return law_name;
	}
	
	/**
	 * 根据a100和a104查询出法规的a001
	 * @param a100  车型代码
	 * @param a104  年型代码
	 * @return a001 a001标识号
	 * @throws Exception  查询出错
	 */
	public String find_law_a001(String a100,String a104)throws Exception{
		String a001 = null;
		try {

			Session session = HibernateSessionFactory.currentSession();
			// The statute counterpart of find_a001, with the same rule of using the first row
			// returned.
			String hql = "select A001 from T_PRODUCT_STATUTE where A100 = :a100 and A104 = :a104";

			List ls = session.createSQLQuery(hql).setString("a100",a100).setString("a104",a104).list();
			if(ls != null && !ls.isEmpty()){
				a001 =  ls.get(0).toString();
			}
		}catch (Exception e) {
			e.printStackTrace();
			throw new Exception(this.getClass().getName() + "find_law_a001()",e);
		}finally{
			HibernateSessionFactory.closeSession();
		}
		return a001;
	}
	
	/**
	 * 将逗号分隔的标识集合转换为标识列表
	 * @param 	ids  标识集合
	 * @return List  标识列表
	 */
	private List<Long> parse_ids(String ids){
		// Example: "3, 7,,12" gives [3, 7, 12], since pieces are trimmed and blank ones skipped. A
		// non-numeric piece throws NumberFormatException and a null ids throws
		// NullPointerException; both reach the caller's catch, because the call sits inside its
		// try.
		List<Long> list = new ArrayList<Long>();
		for(String s : ids.split(",")){
			s = s.trim();
			if(s.length() > 0)
				list.add(Long.valueOf(s));
		}
		return list;
	}
	
}
