/*
 * Collects search conditions for one source table and turns them into a where string for the
 * search engine. Each setter maps the field name through the KeyWordDic and stores a formatted
 * value per key in strWhere. The set methods replace an earlier value; the add methods extend it.
 * getStrWhere1 joins those pairs with " * " or " + " according to relation. getStrWhere wraps that
 * result with limitStr, or, once child commands were added with add, combines the children's
 * conditions instead. The sort, option and column getters feed the rest of the query call.
 */
package com.cyvario.cnis.cssn.kzjz.search;

import com.cyvario.cnis.cssn.search.error.DataAccessException;
import com.cyvario.cnis.cssn.search.util.KeyWordDic;
import com.cyvario.cnis.cssn.search.util.KeyWordDicFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * 此类封装输入查询条件的信息，包括中文字段名
 * 
 */
public class SearchCommand {
	String strSource;			//表名称

	/**
	 * Keys are those returned by kwd.getChineseKey; values are formatted strings or Integer, and
	 * both are read back with toString in getStrWhere1.
	 */
	HashMap strWhere;			//where条件的值对

	String strSorts;			//排序字段

	String stat;				//统计字段

	String strDefaultCols;		//缺省显示列

	/**
	 * This and iOption are handed unchanged to executeSelect by SyncSearchEngineIplm; the
	 * constructor sets 0 here and 115 for iOption.
	 */
	int iHitPointType;			//表示返回记录内的关键字命中点数获取方式

	int iOption;				//表示返回方式

	boolean isContinue;			//表示缺省关联词,true为and,false为or

	String readCols;

	ArrayList getKeys;			//保存从页面传来的请求字段数组,

	/**
	 * Obtained in the constructor; every setter that takes a key name translates it through this
	 * dictionary.
	 */
	KeyWordDic kwd = null;

	/**
	 * and参数
	 */
	public static final String RELATION_AND = " * ";
	
	/**
	 * or参数
	 */
	public static final String RELATION_OR = " + ";
	
	/**
	 * 各条件之间的关系，true为and，false为or
	 */
	private boolean relation;

	/**
	 * 多条件查询时使用，将一条件按一定格式组织到一个对象,
	 * 再把对象放到一代表多条件的集合中，解析时调用对象的取where语句的方法
	 */
	ArrayList al = null;
	/**
	 * 保存多条件查询时的查询限制条件，其格式是a=b
	 */
	String limitStr=null;
	/**
	 * 多条件查询时的where语句的保存位置，保存的是一个充分整合的WHERE语句
	 */
	private String whereString;

	/**
	 * @param sType
	 * @throws DataAccessException
	 */
	public SearchCommand(String sType) throws DataAccessException {
		strSource = sType;
		strWhere = new HashMap();
		stat = "";
		strDefaultCols = "";
		iHitPointType = 0;
		iOption = 115;
		isContinue = true;
		relation=true;
		// A failure from the factory is rethrown unchanged, so no command exists without a
		// dictionary.
		try {
			kwd = KeyWordDicFactory.getKeyWordDic();
		} catch (DataAccessException e) {
			throw e;
		}

	}

	/**
	 * 设置SQL中的某一字段的等于值，值要加引号,值匹配的模式为完全相同；
	 * 以~开头的值去掉~后原样使用。
	 * 
	 * @param keyName
	 *            设置where条件的相关信息
	 * @param strValue
	 */
	public void setStrWhere(String keyName, String strValue) {
		// A blank or null key or value is ignored, leaving any earlier condition for that key in
		// place. "abc" is stored as 'abc', while "~abc" is stored as abc, so expressions can pass
		// through unquoted; put replaces any earlier value for the key.
		if (keyName == null || keyName.trim().equals("") || strValue == null
				|| strValue.trim().equals(""))
			return;
		if (!strValue.startsWith("~")) {
			strValue = "'" + strValue + "'";
		} else {
			strValue = strValue.substring(1);
		}
		strWhere.put(kwd.getChineseKey(keyName), strValue);
	}

	/**
	 * @param keyName
	 * @param strValue
	 */
	public void setSameStrWhere(String keyName, String strValue) {
		if (keyName == null || keyName.trim().equals("") || strValue == null
				|| strValue.trim().equals(""))
			return;
		// Values starting with | keep the marker so makeUnequals later emits <> instead of =;
		// others go through parseStr, so "steel" becomes ('%steel%').
		if (!strValue.startsWith("|")) {
			strValue = parseStr(strValue);
		}
		strWhere.put(kwd.getChineseKey(keyName), strValue);
	}

	/**
	 * 值加上括号后作为条件
	 * 
	 * @param keyName
	 * @param strValue
	 */
	public void setA102StrWhere(String keyName, String strValue) {
		if (keyName == null || keyName.trim().equals("") || strValue == null
				|| strValue.trim().equals(""))
			return;
		// The value is wrapped in parentheses but not quoted: "a+b" becomes (a+b).
		strValue = "(" + strValue + ")";
		strWhere.put(kwd.getChineseKey(keyName), strValue);
	}

	/**
	 * 增加条件
	 * 
	 * @param keyName
	 *            设置where条件的相关信息
	 * @param strValue
	 */
	public void addStrWhere(String keyName, String strValue) {
		if (keyName == null || keyName.trim().equals("") || strValue == null
				|| strValue.trim().equals(""))
			return;
		Object tempWhere = strWhere.get(kwd.getChineseKey(keyName));
		if (!strValue.startsWith("~")) {
			strValue = "'" + strValue + "'";
		} else {
			strValue = strValue.substring(1);
		}
		// Quoting follows setStrWhere; a second value is appended with " * ", so adding "a" then
		// "b" yields 'a' * 'b' under one key.
		if (tempWhere == null || tempWhere.toString().equals("")) {
			strWhere.put(kwd.getChineseKey(keyName), strValue);
		} else {
			strWhere.put(kwd.getChineseKey(keyName), ((String) tempWhere)
					.concat(RELATION_AND + strValue));
		}
	}

	/**
	 * 增加条件,此处等值=号和其后面的值要相同
	 * 
	 * @param keyName
	 *            设置where条件的相关信息
	 * @param strValue
	 */
	public void addSameStrWhere(String keyName, String strValue) {
		if (keyName == null || keyName.trim().equals("") || strValue == null
				|| strValue.trim().equals(""))
			return;
		Object tempWhere = strWhere.get(kwd.getChineseKey(keyName));
		strValue = parseStr(strValue);
		// The first value is stored bare because getStrWhere1 puts key= in front; later values
		// carry their own key=, so adding "a" then "b" for key K ends as K=('%a%') * K=('%b%').
		if (tempWhere == null || tempWhere.toString().equals("")) {
			strWhere.put(kwd.getChineseKey(keyName), strValue);
		} else {
			strWhere.put(kwd.getChineseKey(keyName), ((String) tempWhere)
					.concat(RELATION_AND + kwd.getChineseKey(keyName) + "="
							+ strValue));
		}
	}

	/**
	 * where条件的相关信息
	 * 
	 * @param keyName
	 * @param intValue
	 */
	public void setStrWhere(String keyName, int intValue) {
		// Only a null key is skipped; the Integer becomes text through toString when the where
		// string is built.
		if (keyName != null)
			strWhere.put(kwd.getChineseKey(keyName), new Integer(intValue));
	}

	/**
	 * 设置多条件查询的位置时的条件查询式
	 * @param limit  格式为keyName=strValue
	 */
	public void setSearchLimitStr(String limit) {
		// getStrWhere puts this limit in front of the conditions, joined by " * ".
		this.limitStr = limit;
	}
	/**
	 * <pre>
	 * 返回where查询的限制条件，如果是多条件，则调用重载版所保存的值
	 * </pre>
	 * @return
	 */
	public String getStrWhere() {
		StringBuffer whereString=new StringBuffer();
		// 如果封装的集合为null则使用旧的方式,可以向下兼容
		if (al == null || al.size() == 0) {
			//如果是多条件的位置查询
			if(limitStr!=null&&!limitStr.trim().equals(""))
			{
				if(getStrWhere1()!=null&&!getStrWhere1().equals("")&&!getStrWhere1().equals("null"))
				{
					whereString.append(limitStr);
					whereString.append(RELATION_AND);
					whereString.append("(");
					whereString.append(getStrWhere1());
					whereString.append(")");
				}else
				{
					whereString.append(limitStr);
				}
			}else
			{
				return getStrWhere1();
			}
		} else {
			// With child commands, this command's own strWhere and limitStr are not used. Each
			// child contributes its limit followed by " * ", then its conditions in parentheses,
			// and " * " separates children.
			for (int i = 0; i < al.size(); i++) {
				SearchCommand sc = (SearchCommand) al.get(i);
				if(sc.limitStr!=null&&!sc.limitStr.trim().equals(""))
				{
					whereString.append(sc.limitStr);
					whereString.append(RELATION_AND);
				}
				if(sc.getStrWhere1()!=null&&!sc.getStrWhere1().trim().equals("")&&!sc.getStrWhere1().trim().equals("null"))
				{
					whereString.append("("+sc.getStrWhere1()+")");
				}
				// The separator is skipped when one is already trailing, as after a limit whose
				// child had no conditions.
				if(i<=al.size()-2&&!whereString.toString().endsWith(RELATION_AND))
					//添上条件和
					whereString.append(RELATION_AND);
			}
		}
		
		if(whereString.toString().endsWith("()"))
		{
			whereString=new StringBuffer(whereString.toString().substring(0,whereString.toString().length()-2));
		}
		
		// A child with limit a=b and condition x='1', followed by an empty child, builds a=b *
		// (x='1') * and this step removes the trailing " * ".
		if(whereString.toString().endsWith(RELATION_AND))
		{
			whereString=new StringBuffer(whereString.toString().substring(0,whereString.toString().length()-3));
		}
		if(whereString.toString().endsWith(" *"))
		{
			whereString=new StringBuffer(whereString.toString().substring(0,whereString.toString().length()-2));
		}
		if(whereString.toString().endsWith("*"))
		{
			whereString=new StringBuffer(whereString.toString().substring(0,whereString.toString().length()-1));
		}
		if(whereString.toString().startsWith(RELATION_AND))
		{
			whereString=new StringBuffer(whereString.toString().substring(3,whereString.toString().length()));
		}
		return whereString.toString();
	}
	/**
	 * 取综合检索的where条件限制
	 * 
	 * @return
	 */
	public String getStrWhere1() {
		// Pairs come out in HashMap iteration order, so their order is not fixed. Values A='1' and
		// B=|'2' with relation false give A='1' + B<>'2' in some order; an empty map gives an
		// empty string.
		StringBuffer whereString = new StringBuffer();
		if (strWhere != null && strWhere.size() != 0) {
			Set keySet = strWhere.keySet();
			Iterator keyIt = keySet.iterator();
			String tempKey = null;
			String tempValue = null;
			String relaStr = RELATION_AND;
			if (isRelation()) {
				relaStr = RELATION_AND;
			} else {
				relaStr = RELATION_OR;
			}
			
			int i = 0;
			while (keyIt.hasNext()) {
				tempKey = (String) keyIt.next();
				tempValue = strWhere.get(tempKey).toString();
				if(i!=0)
				{
					whereString.append(relaStr);
				}
				
				whereString.append(tempKey+makeUnequals(tempValue));
				i++;
			}
		}
		
		return whereString.toString();
	}

	/**
	 * @param strValue
	 * @return
	 */
	private String parseStr(String strValue) {
		// Empty input gives an empty string. Values without +, * or ' are treated as plain text
		// and quoted, with % added on both sides unless one is present: "steel" gives ('%steel%'),
		// "st%" gives ('st%') and "a*b" gives (a*b).
		if (strValue == null || strValue.equals("")) {
			return "";
		}
		String value = strValue.toLowerCase();
		if ((value.indexOf("+") <= -1)
				&& (value.indexOf("*") <= -1)
				&& (value.indexOf("'") <= -1)) {
			if (strValue.indexOf("%") > -1)
				strValue = "'" + strValue + "'";
			else
				strValue = "'%" + strValue + "%'";
		}
		strValue = "(" + strValue + ")";

		return strValue;
	}

	/**
	 * 对字符串前的占位符|做处理
	 * 
	 * @param stat
	 * @return
	 */
	private String makeUnequals(String stat) {
		String rela = "=";
		String cond = stat;
		if (stat.startsWith("|")) {
			rela = "<>";
			cond = stat.substring(1);
		}
		return rela + cond;
	}

	/**
	 * @return 返回 strSource。
	 */
	public String getStrSource() {
		return strSource;
	}

	/**
	 * @return 返回 strSorts。
	 */
	public String getStrSorts() {
		return strSorts;
	}

	/**
	 * @param strSorts
	 *            要设置的 strSorts。
	 */
	public void setStrSortsAsce(String strSorts) {
		// Ascending stores + before the translated key and descending stores -; the engine appends
		// " RELEVANCE" after this value.
		this.strSorts = "+" + kwd.getChineseKey(strSorts);
	}

	public void setStrSortsDesc(String strSorts) {
		this.strSorts = "-" + kwd.getChineseKey(strSorts);
	}

	/**
	 * @return 返回 isContinue。
	 */
	public boolean isIsContinue() {
		return isContinue;
	}

	/**
	 * @return 返回 iOption。
	 */
	public int getIOption() {
		return iOption;
	}

	/**
	 * @return 返回 iHitPointType。
	 */
	public int getIHitPointType() {
		return iHitPointType;
	}

	/**
	 * @return 返回 stat。
	 */
	public String getStat() {
		return stat;
	}

	/**
	 * @return 返回 strDefaultCols。
	 */
	public String getStrDefaultCols() {
		return strDefaultCols;
	}

	/**
	 * @return the readCols
	 */
	public String getReadCols() {
		return readCols;
	}

	/**
	 * 条件之间是否为and关系
	 * 
	 * @return the relation
	 */
	public boolean isRelation() {
		return relation;
	}

	/**
	 * 设置条件之间的逻辑关系
	 * 
	 * @param relation the relation to set
	 */
	public void setRelation(boolean relation) {
		this.relation = relation;
	}

	/**
	 * 返回请求关键字的数组
	 * 
	 * @return the getKeys
	 */
	public ArrayList getGetKeys() {
		return getKeys;
	}

	/**
	 * 设置需要从数据库中取值的关键字
	 * 
	 * @param getKeys
	 *            the getKeys to set
	 */
	public void setGetKeys(ArrayList getKeys) {
		this.getKeys = getKeys;
	}

	/**
	 * 对WHERE字句专做设置使用
	 * 
	 * @param whereString
	 */
	public void setWhereString(String whereString) {
		this.whereString = whereString;
	}

	/**
	 * 添加多条件内容
	 * 
	 * @param sw
	 *            存放条件的 ArrayList 的对象
	 */
	public void add(SearchCommand sw) {
		// The list is created on first add; once it is non-empty, getStrWhere builds only from the
		// children.
		if (al == null) {
			al = new ArrayList();
		}
		al.add(sw);
	}

	/**
	 * A100的like查询的关键字变化
	 * 
	 * @param value
	 * @return
	 */
	public String getA100Mode(String value) {
		// Ensures % at both ends and turns each space into %, so "a b" becomes %a%b%.
		if (!value.startsWith("%")) {
			value = "%" + value;
		}
		if (!value.endsWith("%")) {
			value += "%";
		}
		value = value.replaceAll(" ", "%");
		return value;
	}

	/**
	 * A298的like查询的关键字变化
	 * 
	 * @param value
	 * @return
	 */
	public String getA298Mode(String value) {
		String[] temp = null;
		// Repeated spaces give empty pieces, which are skipped; split drops trailing empties, so
		// the last piece is non-empty and "a  b" gives 'a' and 'b'.
		temp = value.split(" ");
		String tt = "";
		for (int i = 0; i < temp.length; i++) {
			if (!temp[i].trim().equals("")) {
				tt += "'";
				tt += temp[i];
				tt += "'";
				if (i < temp.length - 1) {
					tt += " and ";
				}
			}
		}
		return tt;
	}

	/**
	 * A605的like查询的关键字变化
	 * 
	 * @param value
	 * @return
	 */
	public String getA605Mode(String value) {
		String[] temp = null;
		// Same splitting as getA298Mode, but joined with or: "a b" gives 'a' or 'b'.
		temp = value.split(" ");
		String tt = "";
		for (int i = 0; i < temp.length; i++) {
			if (!temp[i].trim().equals("")) {
				tt += "'";
				tt += temp[i];
				tt += "'";
				if (i < temp.length - 1) {
					tt += " or ";
				}
			}
		}
		return tt;
	}
	
	/**
	 * A302的like查询的关键字变化
	 * 
	 * @param value
	 * @return
	 */
	public String getA302Mode(String value) {
		String[] temp = null;
		// Each piece becomes '%piece%' and pieces are joined with and: "a b" gives '%a%' and
		// '%b%'.
		temp = value.split(" ");
		String tt = "";
		for (int i = 0; i < temp.length; i++) {
			if (!temp[i].trim().equals("")) {
				tt += "'%";
				tt += temp[i];
				tt += "%'";
				if (i < temp.length - 1) {
					tt += " and ";
				}
			}
		}
		return tt;
	}
	
	/**
	 * A825的like查询的关键字变化
	 * 
	 * @param value
	 * @return
	 */
	public String getA825Mode(String value) {
		String[] temp = null;
		// As getA302Mode, but joined with or.
		temp = value.split(" ");
		String tt = "";
		for (int i = 0; i < temp.length; i++) {
			if (!temp[i].trim().equals("")) {
				tt += "'%";
				tt += temp[i];
				tt += "%'";
				if (i < temp.length - 1) {
					tt += " or ";
				}
			}
		}
		return tt;
	}
}
