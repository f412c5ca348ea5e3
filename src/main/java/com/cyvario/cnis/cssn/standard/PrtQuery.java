/*
 * Runs read-only classification and catalogue lookups through a QueryBroker obtained once in the
 * constructor. getICSprt and both getCLSprt overloads browse hierarchical PRT codes one level at a
 * time: they filter on a domain value, narrow by code prefix, code length or substring depending
 * on how many parent codes are given, and sort by code. getMonograph searches TProdcutMonograph by
 * a keyword with optional ordering, the RvlScope methods list scopes by sortCode, and two
 * dictionary lookups return whole tables. Every method stores its result in the shared rs field
 * before returning it, and wraps any failure in XException.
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

public class PrtQuery {
    private QueryBroker queryBroker = null;

    /**
     * Overwritten by every query method; all of them return this same field, so one instance holds
     * only the latest result.
     */
    protected ResultSet rs = null;

    /**
      * 构造器
      */
    public PrtQuery() {
        queryBroker = QBFactory.newInstance().createQueryBroker();
    }

    /**
     * 获得ICS分类信息
     * @param ISC1 ics1
     * @param ICS2 ics2
     * @param ICS3 ics3
     * @param iPageIndex 起始页
     * @param iPageSize 每页条数
     * @return java.sql.ResultSet
     */
    public ResultSet getICSprt(
        String ISC1, String ICS2, String ICS3,
        int iPageIndex, int iPageSize)
        throws XException {
        try {
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("PRT", crit, false);
            //定义ICS
            query.getCriteria().addColumnEqualTo("PRT.domain", "icsprt");

            // A level counts as given only when it is non-null, not the text "null", and not
            // empty. The deepest given level selects which of the branches below runs.
            if (ISC1 != null && !ISC1.equals("null") && !ISC1.equals("")) {
                if (ICS2 != null && !ICS2.equals("null") && !ICS2.equals("")) {
                    if (ICS3 != null && !ICS3.equals("null") &&
                        !ICS3.equals("")) {
                        // When all three levels are given, the method returns null without running
                        // a query, so callers must check for null.
                        return null;
                    } else {
                        // icsCode
                        query.getCriteria().addLike("PRT.code",
                            ISC1 + "." + ICS2 + "%");
                        query.getCriteria().addColumnEqualTo(
                            "length(PRT.code)", "9");
                    }
                } else {
                    // Example: ISC1 "01" gives LIKE "01%" with length 6, so only second-level
                    // codes under that prefix remain.
                    query.getCriteria().addLike("PRT.code", ISC1 + "%");
                    query.getCriteria().addColumnEqualTo("length(PRT.code)",
                        "6");
                }
            } else {
                // With no parent given, only 2-character top-level codes are listed.
                query.getCriteria().addColumnEqualTo("length(PRT.code)", "2");
            }
            //按编号排序
            query.getCriteria().addOrderBy("PRT.code", true);

            query.addColumnSelected("PRT.id");
            query.addColumnSelected("PRT.code");
            query.addColumnSelected("PRT.name");

            // Per the Javadoc, iPageIndex is the start page and iPageSize is the number of rows
            // per page.
            query.setStartAtIndex(iPageIndex);

            query.fullSize(iPageSize);

            rs = queryBroker.query(query);

        } catch (Exception e) {
            throw new XException("StandardOrgQuery", "getStandardOrgTypes()",
                "sql = ", e);
        }

        return rs;
    }

    /**
     * 获得CL分类信息
     * @param CL1 cl1
     * @param CL2 cl2
     * @param iPageIndex 起始页
     * @param iPageSize 每页条数
     * @return java.sql.ResultSet
     */
    public ResultSet getCLSprt(
        String CL1,
        String CL2,
        int iPageIndex,
        int iPageSize) throws XException {
        try {
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("PRT", crit, false);
            //定义CL
            query.getCriteria().addColumnEqualTo("PRT.domain", "clprt");
            if (CL1 != null && !CL1.equals("null") && !CL1.equals("")) {

                if (CL2 != null && !CL2.equals("null") && !CL2.equals("")) {
                    // When CL2 is given, the method returns null without running a query.
                    return null;
                } else {
                    // Example: CL1 "T" matches every code that starts with "T" except "T" itself,
                    // so the parent row is excluded from its own children.
                    query.getCriteria().addLike("PRT.code", CL1 + "%");
                    query.getCriteria().addNotEqualTo("PRT.code", CL1);
                }
            } else {
                // With no CL1, only 1-character top-level codes are returned.
                query.getCriteria().addColumnEqualTo("length(PRT.code)", "1");
            }
            //按编号排序
            query.getCriteria().addOrderBy("PRT.code", true);
            query.addColumnSelected("PRT.id");
            query.addColumnSelected("PRT.code");
            query.addColumnSelected("PRT.name");
            query.setStartAtIndex(iPageIndex);
            query.fullSize(iPageSize);
            rs = queryBroker.query(query);
        } catch (Exception e) {
            throw new XException("StandardOrgQuery", "getStandardOrgTypes()",
                "sql = ", e);
        }
        return rs;
    }

    /**
     * 获得CL分类信息
     * @param iPageIndex 起始页
     * @param iPageSize 每页条数
     * @param CL1 cl1
     * @param CL2 cl2，形如"起/止"的范围
     * @param CL3 cl3
     * @return java.sql.ResultSet
     */
    public ResultSet getCLSprt(
    						    int    iPageIndex,
    		    				int    iPageSize, 
        						String CL1,
	        					String CL2,
    	    					String CL3) throws XException 
    {
        // This overload treats CL2 as a "start/end" range inside the CL1 class. With CL1 alone it
        // lists codes under CL1 that contain a slash, and with nothing given it lists the top
        // level. When CL3 is also given it returns null.
        try 
        {
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("PRT", crit, false);
            //定义CL
            query.getCriteria().addColumnEqualTo("PRT.domain", "clprt");
            if (CL1 != null && !CL1.equals("null") && !CL1.equals("")) {

                if (CL2 != null && !CL2.equals("null") && !CL2.equals("")) 
                {
                	if (CL3 != null && !CL3.equals("null") && !CL3.equals("")) 
                	{
                		return null;
                	} else 
                	{
                		// Splits CL2 at its first '/'. If CL2 has no slash, indexOf returns -1,
                		// substring throws, and the error reaches the caller as XException.
                		int iIndex = CL2.indexOf("/");
                		String temp1 = CL2.substring(0, iIndex);
                		String temp2 = CL2.substring(iIndex+1, CL2.length());
          			    // Example: CL1 "A" and CL2 "10/20" keep codes whose first character is "A"
          			    // and whose remainder, from position 2 onward, lies between "10" and "20".
          			    // The bounds are passed as Strings.
          			    query.getCriteria().addEqualTo("substr(code, 1, 1)", CL1);
          			    query.getCriteria().addGreaterOrEqualThan("substr(code,2)", temp1);
          			    query.getCriteria().addLessOrEqualThan("substr(code, 2)", temp2);
                		// Drops the row whose code equals CL1 followed by CL2 (for example
                		// "A10/20"), so the range's own entry is not listed among its members.
                		query.getCriteria().addNotEqualTo("PRT.code", CL1+CL2);
                	}
                } else {
          			query.getCriteria().addEqualTo("substr(code, 1, 1)", CL1);
        			// instr returns the 1-based position of '/', or 0 when there is none, so this
        			// keeps only range-style codes under CL1.
        			query.getCriteria().addGreaterThan("instr(code, '/')", new Long(0));
                }
            } else {
                // Top level: only 1-character codes are returned.
                query.getCriteria().addColumnEqualTo("length(PRT.code)", "1");
            }
            //按编号排序
            query.getCriteria().addOrderBy("PRT.code", true);
            query.addColumnSelected("PRT.id");
            query.addColumnSelected("PRT.code");
            query.addColumnSelected("PRT.name");
            query.setStartAtIndex(iPageIndex);
            query.fullSize(iPageSize);
            rs = queryBroker.query(query);
        } catch (Exception e) 
        {
            throw new XException("PrtQuery", "getCLSprt()",
                "sql = ", e);
        }
        return rs;
    }
    
    public ResultSet getMonograph(
    				String bookName,
    				String a209,
    				String a304,
    				String a101,
    				int    iPageIndex,
    				int    iPageSize,
    				String orderbyN,
    				String paixu
    				) throws XException {
    	System.out.println("111111111111111111");
        try {
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("TProdcutMonograph", crit, false);
            Criteria cri = new Criteria();
            // cri and cc each match "%bookName%" in either of two columns, so bookName can appear
            // anywhere in the column text. With no usable bookName, neither group is added.
            Criteria cc  = new Criteria();
            //参数检查
            if (bookName != null && !bookName.equals("null") && !bookName.equals("")) {
            	
            	//A100、A209 模糊匹配，以"or"连接
            	cri.addLike("TProdcutMonograph.A100", "%"+bookName+"%");  
            	Criteria cri2 = new Criteria();
            	cri2.addLike("TProdcutMonograph.A209", "%"+bookName+"%");
            	cri.addOrCriteria(cri2);

                query.getCriteria().addOrCriteria(cri);

                //A304、A101 模糊匹配，以"or"连接
                cc.addLike("TProdcutMonograph.A304","%"+bookName+"%");
                Criteria cc2 = new Criteria();
                cc2.addLike("TProdcutMonograph.A101","%"+bookName+"%");
                cc.addOrCriteria(cc2);
                query.getCriteria().addOrCriteria(cc);

            }
            // Sort direction is true only when paixu is exactly "true"; main passes "DESC", which
            // yields false. A null paixu throws here, and the error is wrapped in XException.
            boolean paxu = false;
            //**** 排序方式
            if(paixu.equals("true")){
            	paxu = true;
            }
            //**** 按着对应的字段排序方式
            if(orderbyN != null && !orderbyN.equals("null") && !orderbyN.equals("")
                    && orderbyN.matches("[A-Za-z0-9_]+")){
                 // The regex allows only letters, digits and underscore before orderbyN is
                 // appended to the column path. Any other value adds no ORDER BY. main passes
                 // "A100".
                 query.getCriteria().addOrderBy("TProdcutMonograph."+orderbyN, paxu);
            }

            //****获得查询结果
            query.addColumnSelected("TProdcutMonograph.id");
            // Column positions in the ResultSet follow this selection order, so getObject(1) is id
            // and getObject(2) is a001; 25 columns are selected in all.
            query.addColumnSelected("TProdcutMonograph.a001");
            query.addColumnSelected("TProdcutMonograph.a000");
            query.addColumnSelected("TProdcutMonograph.a003");
            query.addColumnSelected("TProdcutMonograph.a010");
            query.addColumnSelected("TProdcutMonograph.a011");

            query.addColumnSelected("TProdcutMonograph.a100");
            query.addColumnSelected("TProdcutMonograph.a101");
            query.addColumnSelected("TProdcutMonograph.a102");
            query.addColumnSelected("TProdcutMonograph.a104");
            query.addColumnSelected("TProdcutMonograph.a103");
            query.addColumnSelected("TProdcutMonograph.a209");
            
            query.addColumnSelected("TProdcutMonograph.a300");
            query.addColumnSelected("TProdcutMonograph.a298");
            query.addColumnSelected("TProdcutMonograph.a302");
            query.addColumnSelected("TProdcutMonograph.a304");
            query.addColumnSelected("TProdcutMonograph.a330");
            
            
            query.addColumnSelected("TProdcutMonograph.a840");
            query.addColumnSelected("TProdcutMonograph.a846");
            query.addColumnSelected("TProdcutMonograph.a850");
            query.addColumnSelected("TProdcutMonograph.a865");
            query.addColumnSelected("TProdcutMonograph.a885");
            query.addColumnSelected("TProdcutMonograph.a890");
            
            query.addColumnSelected("TProdcutMonograph.haselec");
            query.addColumnSelected("TProdcutMonograph.series_id");
            
            // Paging uses the same iPageIndex/iPageSize pair as the other lookups; main asks for
            // page 1 with 1000 rows.
            query.setStartAtIndex(iPageIndex);
            query.fullSize(iPageSize);
            rs = queryBroker.query(query);
        } catch (Exception e) {
        	e.printStackTrace();
            throw new XException("StandardOrgQuery", "getStandardOrgTypes()",
                "sql = ", e);
        }
        return rs;    	
    }

    /**
     * 获得RVL范围
     * @param level 等级（0、1、2）
     * @param code 上级范围code
     * @return java.sql.ResultSet
     **/
    public ResultSet getScope_level(int level,String code) throws XException {
    	try {
            // Maps level to a code length: 0 gives 2, 1 gives 5, 2 gives 8. Any level above 2
            // leaves lv at 0, producing LENGTH = 0. A negative level skips the length filter
            // entirely.
            int lv = 0;
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("RvlScope", crit, false);

            //查询等级
            if(level > -1){
            if(level == 0){
            	lv = 2;
            }else if(level == 1){
            	lv = 5;
            }else if(level == 2){
            	lv = 8;
            }
            //LENGTH(RvlScope.code) = ?
            query.getCriteria().addColumnEqualTo(
            		"LENGTH(RvlScope.code)", new Long(lv));
            }

            //上级code
            if(code != null && !"".equalsIgnoreCase(code)&&
            		!"null".equalsIgnoreCase(code)){
            query.getCriteria().addLike("RvlScope.code", code+"%");
            }

            query.addColumnSelected("RvlScope.code");
            query.addColumnSelected("RvlScope.cnName");
            query.addColumnSelected("RvlScope.enName");
            query.addColumnSelected("RvlScope.ccs");
            query.addColumnSelected("RvlScope.sortCode");
            // Results are ordered by sortCode rather than by code.
            query.getCriteria().addOrderBy("RvlScope.sortCode", true);
            rs = queryBroker.query(query);
        } catch (Exception e) {
            throw new XException("PrtQuery", "getScope_level()",
                "sql = ", e);
        }
        return rs;
	}


    /** 获得Scope的所有信息
     * @return java.sql.ResultSet
     */
    public ResultSet getScope() throws XException {
        try {
            Criteria crit = new Criteria();
            // Same columns and sortCode ordering as getScope_level, but with no filter, so every
            // scope row is returned.
            Query query = QueryFactory.newQuery("RvlScope", crit, false);

            query.addColumnSelected("RvlScope.code");
            query.addColumnSelected("RvlScope.cnName");
            query.addColumnSelected("RvlScope.enName");
            query.addColumnSelected("RvlScope.ccs");
            query.addColumnSelected("RvlScope.sortCode");
            query.getCriteria().addOrderBy("RvlScope.sortCode", true);
            rs = queryBroker.query(query);
        } catch (Exception e) {
            throw new XException("PrtQuery", "getScope()",
                "sql = ", e);
        }
        return rs;
    }

    /** 获得类别的所有信息
     * @return java.sql.ResultSet
     */
    public ResultSet getDictionaryArchitecture() throws XException {
        try {
            Criteria crit = new Criteria();
            // Returns all DictionaryArchitecture rows, with no filter and no ordering.
            Query query = QueryFactory.newQuery("DictionaryArchitecture",
                crit, false);

            query.addColumnSelected("DictionaryArchitecture.architectureCode");
            query.addColumnSelected("DictionaryArchitecture.itemName");
            query.addColumnSelected("DictionaryArchitecture.itemContent");
            rs = queryBroker.query(query);
        } catch (Exception e) {
            throw new XException("PrtQuery", "getDictionaryArchitecture()",
                "sql = ", e);
        }
        return rs;
    }

    /** 获得产品的所有信息
     * @return java.sql.ResultSet
     */
    public ResultSet getDictionaryProduct() throws XException {
        try {
            Criteria crit = new Criteria();
            // Returns all DictionaryProduct codes and names, with no filter and no ordering.
            Query query = QueryFactory.newQuery("DictionaryProduct", crit,
                false);

            query.addColumnSelected("DictionaryProduct.productCode");
            query.addColumnSelected("DictionaryProduct.productName");
            rs = queryBroker.query(query);
        } catch (Exception e) {
            throw new XException("PrtQuery", "getDictionaryProduct()",
                "sql = ", e);
        }
        return rs;
    }

    /**
     * 初始化过程
     */
    private void init() {
        try {

            // Builds a broker from the default JDBC descriptor and loads a query description file.
            // On failure, the stack trace is printed and whatever broker was assigned stays in the
            // field.
            JdbcConnectionDescriptor jdbc = JdbcConnectionDescriptor.getDefault();
            queryBroker = new QueryBroker(jdbc);
            queryBroker.loadClassDescription(
                "D:\\WorkSpace5.5\\cssn_v4.1\\WebRoot\\WEB-INF\\xsql\\query-prt.xml");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void main(String[] args) {
        PrtQuery prtQuery = new PrtQuery();

        try {
        	 // Searches for "2" in the four text columns, sorted by A100, and prints the first two
        	 // selected columns of each row.
        	 ResultSet rs = prtQuery.getMonograph("2",null,null,null,1,1000,"A100","DESC");
        	 while (rs.next()) {
        	     System.out.print("id = " + rs.getObject(1));
        	     System.out.println(" projectname = " + rs.getObject(2));
        	 }
        	 rs.close();
        	 rs = null;
        	 return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
