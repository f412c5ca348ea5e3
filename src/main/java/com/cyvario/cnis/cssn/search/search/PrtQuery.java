/*
 * Builds and runs code-ordered lookups against the PRT, Bccs and Bics tables through one
 * QueryBroker created in the constructor. Most methods take up to three level arguments and treat
 * null, the text "null" and "" all as absent. The first absent argument picks the level, which
 * becomes a length check or prefix match on the code column. When every level is given, each of
 * these methods except findBccsByDomainAndSubType returns null without querying. Each query method
 * stores its ResultSet in the shared rs field and returns it, and nothing here closes it. Failures
 * are rethrown, either wrapped in XException or as the original exception.
 */
package com.cyvario.cnis.cssn.search.search;

import com.cyvario.xbean.XException;
import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.metadata.JdbcConnectionDescriptor;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.ResultSet;

public class PrtQuery {

	/**
	 * Created in the constructor and reused by every query method; init holds a separate setup
	 * that builds it from the default JDBC descriptor instead.
	 */
	private QueryBroker queryBroker = null;
	/**
	 * Holds the most recent query result; each query method overwrites it, so callers should keep
	 * the returned reference rather than read this field after another call.
	 */
	protected ResultSet rs =null;

	public PrtQuery(){
		queryBroker = QBFactory.newInstance().createQueryBroker();
	}

	/**
	 * Returns ICS codes in domain icsprt by level. With ISC1 absent it returns two-character
	 * codes; with only ISC1 it returns six-character codes starting with it; with ISC1 and ICS2 it
	 * returns nine-character codes starting with ISC1.ICS2; with all three it returns null. For
	 * example, ISC1 "01" and ICS2 "040" give the pattern "01.040%" with length 9.
	 */
	public ResultSet getICSprt(String ISC1,String ICS2,String ICS3,int iPageIndex,int iPageSize)  throws XException{
		try{
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("PRT", crit, false);
			query.getCriteria().addColumnEqualTo("PRT.domain","icsprt");
			// Presence is tested in order, so a given ICS2 is ignored while ISC1 is absent.
			if (ISC1==null || ISC1.equals("null") || ISC1.equals("")){
				//第一级
				query.getCriteria().addColumnEqualTo("length(PRT.code)","2");
			}
			else if (ICS2==null || ICS2.equals("null") || ICS2.equals("")){
				//如果只有一个级别,即第二级
				query.getCriteria().addLike("PRT.code",ISC1+"%");
				query.getCriteria().addColumnEqualTo("length(PRT.code)","6");

			}else if (ICS3==null || ICS3.equals("null") || ICS3.equals("")){
				//第三级
				query.getCriteria().addLike("PRT.code",ISC1+"."+ICS2+"%");
				query.getCriteria().addColumnEqualTo("length(PRT.code)","9");
			}else{
				return null;
			}

			//设置排序
			query.getCriteria().addOrderBy("PRT.code",true);

			query.addColumnSelected("PRT.id");
			query.addColumnSelected("PRT.code");
			query.addColumnSelected("PRT.name");
			//rs存储ResultSet类型的查询结果
			query.setStartAtIndex(iPageIndex);
			// Paging window: the start index is iPageIndex and iPageSize is passed to fullSize.
			query.fullSize(iPageSize);
			rs = queryBroker.query(query);
		}catch (Exception e) {
			//讲该异常抛出错误原因
			throw new XException("StandardOrgQuery", "getStandardOrgTypes()",
					"sql = ",e);
		}
		return rs;
	}

	/**
	 * Returns clprt codes over two levels. With CL1 absent it returns one-character codes; with
	 * CL1 "A" it returns every code starting with "A" except "A" itself, whatever its length; with
	 * CL2 given it returns null.
	 */
	public ResultSet getCLSprt(String CL1,String CL2,int iPageIndex,int iPageSize)  throws XException{
		try{
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("PRT", crit, false);
			query.getCriteria().addColumnEqualTo("PRT.domain","clprt");
			if (CL1==null || CL1.equals("null") || CL1.equals("")){
				//第一级
				query.getCriteria().addColumnEqualTo("length(PRT.code)","1");
			}else if (CL2==null || CL2.equals("null") || CL2.equals("")){
				//如果只有一个级别,即第二级
				query.getCriteria().addLike("PRT.code", CL1+"%");
				// The LIKE prefix also matches the parent code, so this line drops it from the
				// result.
				query.getCriteria().addNotEqualTo("PRT.code", CL1);

			}else{
				return null;
			}

			//设置排序
			query.getCriteria().addOrderBy("PRT.code",true);

			query.addColumnSelected("PRT.id");
			query.addColumnSelected("PRT.code");
			query.addColumnSelected("PRT.name");
			//rs存储ResultSet类型的查询结果
			query.setStartAtIndex(iPageIndex);
			query.fullSize(iPageSize);
			rs = queryBroker.query(query);
		}catch (Exception e) {
			throw new XException("StandardOrgQuery", "getStandardOrgTypes()", "sql = ",e);
		}

		return rs;
	}


	/**
	 * Three-level form of getCLSprt, with the paging arguments first. Level two keeps codes whose
	 * first character is CL1 and that contain '/'. Level three reads CL2 as "from/to": CL1 "A" and
	 * CL2 "00/09" keep codes starting with "A" whose text from the second character lies, as a
	 * string, between "00" and "09" inclusive, except "A00/09" itself. A given CL3 returns null.
	 */
	public ResultSet getCLSprt(int iPageIndex,int iPageSize,String CL1,String CL2,String CL3)  throws XException{
		try{
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("PRT", crit, false);
			query.getCriteria().addColumnEqualTo("PRT.domain","clprt");
			if (CL1==null || CL1.equals("null") || CL1.equals("")){
				//第一级
				query.getCriteria().addColumnEqualTo("length(PRT.code)","1");
			} else if (CL2==null || CL2.equals("null") || CL2.equals("")){
				//如果只有一个级别,即第二级
				query.getCriteria().addEqualTo("substr(code, 1, 1)",CL1);
				// instr gives the position of '/', or 0 when it is absent, so only range codes
				// such as "A00/09" pass this test.
				query.getCriteria().addGreaterThan("instr(code, '/')",new Long(0));
			}else if (CL3==null || CL3.equals("null") || CL3.equals("")){
				//三个级别,包括“/”
				int iIndex=CL2.indexOf("/");
				// If CL2 has no '/', indexOf gives -1, substring(0, -1) throws, and the caller
				// receives an XException.
				String temp1 = CL2.substring(0,iIndex);
				String temp2 = CL2.substring(iIndex+1,CL2.length());
				query.getCriteria().addEqualTo("substr(code, 1, 1)",CL1);
				query.getCriteria().addGreaterOrEqualThan("substr(code,2)",temp1);
				query.getCriteria().addLessOrEqualThan("substr(code, 2)",temp2);
				query.getCriteria().addNotEqualTo("PRT.code", CL1+CL2);
			}else{
				return null;
			}

			//设置排序
			query.getCriteria().addOrderBy("PRT.code",true);

			query.addColumnSelected("PRT.id");
			query.addColumnSelected("PRT.code");
			query.addColumnSelected("PRT.name");
			//rs存储ResultSet类型的查询结果
			query.setStartAtIndex(iPageIndex);
			query.fullSize(iPageSize);
			rs = queryBroker.query(query);
		}catch (Exception e) {
			e.printStackTrace();
			throw new XException(this.getClass().getName(), "getCLSprt", "sql = ",e);
		}
		return rs;
	}

	/**
	 * Applies the same level rules as the three-level getCLSprt to Bccs.cn, with no domain filter
	 * and more columns selected. When all three arguments are given, no filter is added and the
	 * whole table comes back in cn order.
	 */
	public ResultSet findBccsByDomainAndSubType(int iPageIndex,int iPageSize,String CL1,String CL2,String CL3)throws Exception{
		try {
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("Bccs", crit, false);

			if (CL1==null || CL1.equals("null") || CL1.equals("")){
				//第一级
				query.getCriteria().addColumnEqualTo("length(Bccs.cn)","1");
			} else if (CL2==null || CL2.equals("null") || CL2.equals("")){
				//如果只有一个级别,即第二级
				query.getCriteria().addEqualTo("substr(cn, 1, 1)",CL1);
				query.getCriteria().addGreaterThan("instr(cn, '/')",new Long(0));
			}else if (CL3==null || CL3.equals("null") || CL3.equals("")){
				//三个级别,包括“/”
				int iIndex=CL2.indexOf("/");
				// A missing '/' (-1) or a leading '/' (0) returns null instead of building a range
				// with an empty or failing bound.
				if(iIndex<=0){
					return null;
				}else{
					String temp1 = CL2.substring(0,iIndex);
					String temp2 = CL2.substring(iIndex+1,CL2.length());

					query.getCriteria().addGreaterOrEqualThan("substr(cn,2)",temp1);
					query.getCriteria().addLessOrEqualThan("substr(cn, 2)",temp2);
					query.getCriteria().addEqualTo("substr(cn, 1, 1)",CL1);
					query.getCriteria().addNotEqualTo("Bccs.cn", CL1+CL2);
				}
			}

			// 设置排序
			query.getCriteria().addOrderBy("Bccs.cn", true);
			query.addColumnSelected("Bccs.id");
			query.addColumnSelected("Bccs.cn");
			query.addColumnSelected("Bccs.cc");
			query.addColumnSelected("Bccs.ct");
			query.addColumnSelected("Bccs.cn1");
			query.addColumnSelected("Bccs.prt");
			query.addColumnSelected("Bccs.ccsorder");
			query.addColumnSelected("Bccs.ics");

			rs = queryBroker.query(query);


		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

		return rs;
	}


	/**
	 * Applies the same level rules as getICSprt to Bics.icsn, with no domain filter and the full
	 * set of descriptive columns.
	 */
	public ResultSet getICSByBICS(String ICS1,String ICS2,String ICS3,int iPageIndex,int iPageSize)  throws XException{
		try{
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("Bics", crit, false);
			if (ICS1==null || ICS1.equals("null") || ICS1.equals("")){
				//第一级
				query.getCriteria().addColumnEqualTo("length(Bics.icsn)","2");
			}
			else if (ICS2==null || ICS2.equals("null") || ICS2.equals("")){
				//如果只有一个级别,即第二级
				query.getCriteria().addLike("Bics.icsn",ICS1+"%");
				query.getCriteria().addColumnEqualTo("length(Bics.icsn)","6");

			}else if (ICS3==null || ICS3.equals("null") || ICS3.equals("")){
				//第三级
				query.getCriteria().addLike("Bics.icsn",ICS1+"."+ICS2+"%");
				query.getCriteria().addColumnEqualTo("length(Bics.icsn)","9");
			}else{
				return null;
			}
			//设置排序
			query.getCriteria().addOrderBy("Bics.icsn",true);

			query.addColumnSelected("Bics.id");
			query.addColumnSelected("Bics.icsn");
			query.addColumnSelected("Bics.ename");
			query.addColumnSelected("Bics.cname");
			query.addColumnSelected("Bics.enote");
			query.addColumnSelected("Bics.cnote");
			query.addColumnSelected("Bics.ref");
			query.addColumnSelected("Bics.icsnn");
			query.addColumnSelected("Bics.tt");
			query.addColumnSelected("Bics.prt");
			query.addColumnSelected("Bics.ccs");
			//rs存储ResultSet类型的查询结果
			query.setStartAtIndex(iPageIndex);
			query.fullSize(iPageSize);
			rs = queryBroker.query(query);
		}catch (Exception e) {
			//讲该异常抛出错误原因
			throw new XException(this.getClass().getName(), "getICSByBICS()", "sql = ",e);
		}
		return rs;
	}

	/**
	 * Adds no filter, so this returns one page of the whole Bics table in icsn order.
	 */
	public ResultSet getICSByBICSToArray(String ICS1,String ICS2,String ICS3,int iPageIndex,int iPageSize)  throws XException{
		try{
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("Bics", crit, false);
			//设置排序
			query.getCriteria().addOrderBy("Bics.icsn",true);

			query.addColumnSelected("Bics.id");
			query.addColumnSelected("Bics.icsn");
			query.addColumnSelected("Bics.cname");
			query.addColumnSelected("Bics.enote");
			query.addColumnSelected("Bics.cnote");
			query.addColumnSelected("Bics.icsnn");
			query.addColumnSelected("Bics.tt");
			query.addColumnSelected("Bics.prt");
			query.addColumnSelected("Bics.ccs");
			//rs存储ResultSet类型的查询结果
			query.setStartAtIndex(iPageIndex);
			query.fullSize(iPageSize);
			rs = queryBroker.query(query);
		}catch (Exception e) {
			//讲该异常抛出错误原因
			throw new XException(this.getClass().getName(), "getICSByBICS()", "sql = ",e);
		}
		return rs;
	}

	/**
	 * Uses the same level filter as getICSByBICS, sets no start index or size, and rethrows the
	 * original exception after printing its stack trace.
	 */
	public ResultSet findBicsDomainAndSubType(String ISC1, String ICS2,
			String ICS3,int iPageIndex,int iPageSize)throws Exception{

		try{
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("Bics", crit, false);
			query.addColumnSelected("Bics.id");
			if (ISC1==null || ISC1.equals("null") || ISC1.equals("")){
				//第一级
				query.getCriteria().addColumnEqualTo("length(Bics.icsn)","2");
			}
			else if (ICS2==null || ICS2.equals("null") || ICS2.equals("")){
				//如果只有一个级别,即第二级
				query.getCriteria().addLike("Bics.icsn",ISC1+"%");
				query.getCriteria().addColumnEqualTo("length(Bics.icsn)","6");

			}else if (ICS3==null || ICS3.equals("null") || ICS3.equals("")){
				//第三级
				query.getCriteria().addLike("Bics.icsn",ISC1+"."+ICS2+"%");
				query.getCriteria().addColumnEqualTo("length(Bics.icsn)","9");
			}else{
				return null;
			}
			query.addColumnSelected("Bics.ename");
			query.addColumnSelected("Bics.cname");
			query.addColumnSelected("Bics.enote");
			query.addColumnSelected("Bics.cnote");
			query.addColumnSelected("Bics.ref");
			query.addColumnSelected("Bics.icsnn");
			query.addColumnSelected("Bics.tt");
			query.addColumnSelected("Bics.prt");
			query.addColumnSelected("Bics.ccs");

			query.getCriteria().addOrderBy("Bics.icsn",true);
			rs = queryBroker.query(query);
		}catch (Exception e){
			e.printStackTrace();
			throw e;
		}

		return rs;
	}
	/**
	 * Prefix search that returns id, icsn and cname for every Bics row whose icsn starts with
	 * A102, with no ordering or paging set.
	 */
	public ResultSet getICSByA102(String A102)  throws XException{
		try{
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("Bics", crit, false);
			query.getCriteria().addLike("Bics.icsn",A102+"%");
			query.addColumnSelected("Bics.id");
			query.addColumnSelected("Bics.icsn");
			query.addColumnSelected("Bics.cname");
			rs = queryBroker.query(query);
		}catch (Exception e) {
			throw new XException(this.getClass().getName(), "getICSByBICS()", "sql = ",e);
		}
		return rs;
	}

	public ResultSet getCCSByA102(String A102)  throws XException{
		try{
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("Bccs", crit, false);
			// No wildcard is appended, so A102 is the whole LIKE pattern; without '%' or '_' it
			// matches only equal values.
			query.getCriteria().addLike("Bccs.cn",A102);
			query.addColumnSelected("Bccs.id");
			query.addColumnSelected("Bccs.cn");
			query.addColumnSelected("Bccs.cc");//CC
			rs = queryBroker.query(query);
		}catch (Exception e) {
			throw new XException(this.getClass().getName(), "getCCSByA102()", "sql = ",e);
		}
		return rs;
	}
	/**
	 * Returns the CNAME of the last row read: "" when that column is null, and null when no row
	 * comes back. When ICSN is absent no filter is added, so the name comes from the last row of
	 * the page over the whole table.
	 */
	public String getICSByICSN(String ICSN,int iPageIndex, int iPageSize)  throws XException{
		String strName = null;
		try{
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("Bics", crit, false);

			 if(ICSN != null && !"null".equals(ICSN) && !"".equals(ICSN)){
				 query.getCriteria().addColumnEqualTo("Bics.icsn",ICSN);
		      }
			//设置排序
			query.getCriteria().addOrderBy("Bics.icsn",true);

			query.addColumnSelected("Bics.id");
			query.addColumnSelected("Bics.icsn");
			query.addColumnSelected("Bics.ename");
			query.addColumnSelected("Bics.cname");
			query.addColumnSelected("Bics.enote");
			query.addColumnSelected("Bics.cnote");
			query.addColumnSelected("Bics.ref");
			query.addColumnSelected("Bics.icsnn");
			query.addColumnSelected("Bics.tt");
			query.addColumnSelected("Bics.prt");
			query.addColumnSelected("Bics.ccs");
			//rs存储ResultSet类型的查询结果
			query.setStartAtIndex(iPageIndex);
			query.fullSize(iPageSize);
			rs = queryBroker.query(query);
			// Each row overwrites strName, so only the last row counts.
			if(rs!=null){
				while(rs.next()){
					strName = rs.getString("CNAME")==null?"":rs.getString("CNAME");
				}
			}
		}catch (Exception e) {
			//讲该异常抛出错误原因
			throw new XException(this.getClass().getName(), "getICSByICSN()", "sql = ",e);
		}
		return strName;
	}
	/**
	 * Follows the same pattern as getICSByICSN on Bccs, returning CC of the last row whose cn
	 * equals CN; no paging or column selection is set here.
	 */
	public String getCNyCN(String CN)  throws XException{
		String strName = null;
		try{
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("Bccs", crit, false);

			 if(CN != null && !"null".equals(CN) && !"".equals(CN)){
				 query.getCriteria().addColumnEqualTo("Bccs.cn",CN);
		      }
			//设置排序
			query.getCriteria().addOrderBy("Bccs.cn",true);

			//rs存储ResultSet类型的查询结果
			rs = queryBroker.query(query);
			if(rs!=null){
				while(rs.next()){
					strName = rs.getString("CC")==null?"":rs.getString("CC");
				}
			}
		}catch (Exception e) {
			//讲该异常抛出错误原因
			throw new XException(this.getClass().getName(), "getCNyCN()", "sql = ",e);
		}
		return strName;
	}
	/**
	 * Builds a QueryBroker from the default JDBC descriptor and loads a class description file
	 * from a fixed path; any exception is caught and ignored.
	 */
	private void init(){
		try{
			JdbcConnectionDescriptor jdbc = JdbcConnectionDescriptor.getDefault();//ojbc构建一个jdbc连接类
			queryBroker = new QueryBroker(jdbc);//连接数据库
			queryBroker.loadClassDescription("D:\\lkscn_svn\\WebRoot\\WEB-INF\\xsql\\query-prt.xml");//导入数据仓库的描述信息
		}
		catch (Exception e){
		}
	}

	/**
	 * Runs the three-level getCLSprt for "A" with range "00/09", start index 1 and size 1000, then
	 * prints columns 1 and 2, which are id and code in selection order.
	 */
	public static void main(String args[]){
		PrtQuery prt = new PrtQuery();
		try{
            //rs存储ResultSet类型的查询结果
			ResultSet rs = prt.getCLSprt(1,1000,"A","00/09",null);
			while (rs.next()){
				System.out.print("id = "+rs.getObject(1));//打印id
				System.out.println("   projectname = "+rs.getObject(2));
			}
		} catch (Exception e)
		{
		}
	}
}
