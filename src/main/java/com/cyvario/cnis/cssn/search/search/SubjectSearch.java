/*
 * Builds the condition expression for a search on one database. Conditions are stored in a map
 * keyed by field names translated through the KeyWordDic. The set and add methods quote, wrap or
 * merge each value before storing it. getStrWhere1 joins the stored entries with " * " (relation
 * true, AND) or " + " (OR). getStrWhere adds the limit string and combines child searches
 * registered with add().
 */
package com.cyvario.cnis.cssn.search.search;

import com.cyvario.cnis.cssn.search.error.DataAccessException;
import com.cyvario.cnis.cssn.search.util.KeyWordDic;
import com.cyvario.cnis.cssn.search.util.KeyWordDicFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class SubjectSearch {

	public static final String RELATION_AND = " * ";
	public static final String RELATION_OR = " + ";

	/**
	 * getStrWhere puts this string in front of the rendered conditions, joined with " * "; a null
	 * or blank string means no limit.
	 */
	String limitStr=null;//增加限制条件的字符串

	String strSource;// 数据库

	/**
	 * Keyed by the translated field name, so setting the same field again replaces its value
	 * unless an add method merges the two.
	 */
	HashMap strWhere; // 查询条件

	String strSorts, // 排序列
			stat,// 检查列信息
			strDefaultCols; // 默认字段

	int iHitPointType,// 命中点类型
			iOption;// 默认参数

	boolean isContinue;// 是否同义词扩展

	private String whereString;

	String readCols;// 读取字段

	ArrayList getKeys;// 读取字段
	
	KeyWordDic kwd = null;
	
	/**
	 * AND/OR连接
	 */
	private boolean relation;
	
	/**
	 * 被连接的子SubjectSearch
	 */
	ArrayList al = null;

	public SubjectSearch(String sType) throws DataAccessException {
		strSource = sType;
		strWhere = new HashMap();
		stat = "";
		strDefaultCols = "";
		iHitPointType = 0;
		iOption = 0x001 | 0x002 | 0x010 | 0x020 | 0x040; // 115
		isContinue = true;
		relation = true;
		try {
			kwd = KeyWordDicFactory.getKeyWordDic();
		} catch (DataAccessException e) {
			throw e;
		}
	}

	// 字符串型精确匹配: 参数为字符串，不可加单引号 && 添加 ~ 取消引号
	public void setStrWhere(String keyName, String strValue) {
		if (keyName == null || keyName.trim().equals(""))
			return;
		if (strValue == null || strValue.trim().equals(""))
			return;
		// A leading ~ stores the rest of the value unquoted: "abc" becomes 'abc', "~abc" stays
		// abc, and "~|'abc'" stores |'abc', which getStrWhere1 renders as <>'abc'.
		if (!strValue.startsWith("~")) {
			strValue = new StringBuilder("'").append(strValue).append("'").toString();
		} else {
			strValue = strValue.substring(1);
		}
		strWhere.put(kwd.getChineseKey(keyName), strValue);

	}
	
	// 不带'
	public void setSameStrWhere(String keyName, String strValue) {
		if (keyName == null || keyName.trim().equals(""))
			return;
		if (strValue == null || strValue.trim().equals(""))
			return;
		strWhere.put(kwd.getChineseKey(keyName), strValue);
	}
	
	/**
	 * 对A102字段特殊处理
	 */
	public void setA102StrWhere(String keyName, String strValue) {
		if (keyName == null || keyName.trim().equals(""))
			return;
		if (strValue == null || strValue.trim().equals(""))
			return;
		// Parenthesised but not quoted, so "a + b" is stored as (a + b).
		strValue="("+strValue+")";
		strWhere.put(kwd.getChineseKey(keyName), strValue);
	}

	// 同一字段in 参数为字符串，不可加单引号 && 添加 ~ 取消引号
	public void addStrWhere(String keyName, String strValue) {
		if (keyName == null || keyName.trim().equals(""))
			return;
		if (strValue == null || strValue.trim().equals(""))
			return;
		Object tempWhere = strWhere.get(kwd.getChineseKey(keyName));

		if (!strValue.startsWith("~")) {
			strValue = new StringBuilder("'").append(strValue).append("'").toString();
		} else {
			strValue = strValue.substring(1);
		}

		// The new value is ORed into the same term: adding "a" and then "b" to one field stores
		// 'a' + 'b'.
		if (!(tempWhere == null) && !tempWhere.toString().equals(""))
			strWhere.put(kwd.getChineseKey(keyName), ((String) tempWhere).concat(RELATION_OR + strValue));
		else
			strWhere.put(kwd.getChineseKey(keyName), strValue);
	}
	
	//多次扩展，加 ()
	public void addSameStrWhere(String keyName, String strValue) {
		if (keyName == null || keyName.trim().equals(""))
			return;
		if (strValue == null || strValue.trim().equals(""))
			return;
		Object tempWhere = strWhere.get(kwd.getChineseKey(keyName));
		strValue=parseStr(strValue);

		// Unlike addStrWhere, later values become a separate term joined by " * ". Adding abc and
		// then def to field K stores ('%abc%') * K=('%def%'), which renders as K=('%abc%') *
		// K=('%def%').
		if (!(tempWhere == null) && !tempWhere.toString().equals(""))
			strWhere.put(kwd.getChineseKey(keyName), ((String) tempWhere).concat(RELATION_AND
					+ kwd.getChineseKey(keyName) + "=" + strValue));
		else
			strWhere.put(kwd.getChineseKey(keyName), strValue);
	}

	// 数字型 精确匹配: 参数为int
	public void setStrWhere(String keyName, int intValue) {
		if (keyName == null)
			return;
		// Stored as an Integer and rendered unquoted through toString; only a null key is rejected
		// here, not a blank one.
		strWhere.put(kwd.getChineseKey(keyName), new Integer(intValue));
	}

	public void setSearchLimitStr(String str) {
		this.limitStr = str;
	}

	/**
	 * Without children, the result is one of three forms: getStrWhere1 alone, the limit alone when
	 * there are no conditions, or limit * (conditions). The literal "null" also counts as no
	 * conditions.
	 */
	public String getStrWhere() { //避免()多层出现
		StringBuffer whereString = new StringBuffer();
		if (al == null || al.size() == 0) {
			if (limitStr == null || limitStr.trim().equals(""))
				return getStrWhere1();
			if (getStrWhere1() == null || getStrWhere1().equals("") || getStrWhere1().equals("null")) {
				whereString.append(limitStr);
			} else
				whereString.append(
						limitStr).append(RELATION_AND).append("(").append(
						getStrWhere1()).append(")");
		} else {
			// Each child adds its limit plus " * ", then its parenthesised conditions. Example:
			// child A has limit L and no conditions, child B has K='x'. A gives "L * ", which
			// already ends with " * ", so B adds only "(K='x')", giving L * (K='x').
			for (int i = 0; i < al.size(); i++) {
				SubjectSearch sc = (SubjectSearch) al.get(i);
				if (sc.limitStr != null && !sc.limitStr.trim().equals("")) {
					whereString.append(sc.limitStr);
					whereString.append(RELATION_AND);
				}
				if (sc.getStrWhere1() != null && !sc.getStrWhere1().trim().equals("")
						&& !sc.getStrWhere1().trim().equals("null")) {
					whereString.append("(").append(sc.getStrWhere1()).append(")");
				}
				if (i <= al.size() - 2
						&& !whereString.toString().endsWith(RELATION_AND)) {
					whereString.append(RELATION_AND);
				}
			}
		}
		//有点冗余的修补
		if (whereString.toString().endsWith("()")) {
			whereString = new StringBuffer(whereString.toString().substring(0,
					whereString.toString().length() - 2));
		}
		if (whereString.toString().endsWith(RELATION_AND)) {
			whereString = new StringBuffer(whereString.toString().substring(0,
					whereString.toString().length() - 3));
		}
		if (whereString.toString().endsWith(" *")) {
			whereString = new StringBuffer(whereString.toString().substring(0,
					whereString.toString().length() - 2));
		}
		if (whereString.toString().endsWith("*")) {
			whereString = new StringBuffer(whereString.toString().substring(0,
					whereString.toString().length() - 1));
		}
		if (whereString.toString().startsWith(RELATION_AND)) {
			whereString = new StringBuffer(whereString.toString().substring(3,
					whereString.toString().length()));
		}
		return whereString.toString();
	}

	public String getStrWhere1() {
		StringBuffer whereString = new StringBuffer();
		if (strWhere == null || strWhere.size() == 0) {

		} else {
			Set keySet = strWhere.keySet();
			Iterator keyIt = keySet.iterator();
			String tempKey;
			String tempValue;
			String relaStr = RELATION_AND;
			int i = 0;
			// An entry becomes key=value, or key<>value through makeUnequals. Entries come in
			// HashMap iteration order, which is not fixed, and an empty map gives "".
			if (relation) {
				relaStr = RELATION_AND;
			}else{
				relaStr=RELATION_OR;
			}
			while (keyIt.hasNext()) {
				tempKey = (String) keyIt.next();
				tempValue = strWhere.get(tempKey).toString();
				// 对反选进行处理
				if (i != 0) {
					whereString.append(relaStr);
				}
				whereString.append(tempKey+makeUnequals(tempValue));
				i++;
			}
		}
		return whereString.toString();
	}
	/**
	 * Values containing +, * or a quote are kept as written. Any other value is quoted as is if it
	 * has %, and otherwise wrapped in %. Every result is then parenthesised: abc gives ('%abc%'),
	 * ab% gives ('ab%'), and 'x' gives ('x').
	 */
	private String parseStr(String strValue) {
		if (strValue == null || strValue.equals(""))
			return "";
		String value=strValue.toLowerCase();
		if (value.indexOf("+") > -1 || value.indexOf("*") > -1
				|| value.indexOf("'") > -1) {
			//保留原逻辑
		} else {
			if(strValue.indexOf("%")>-1){
				strValue = new StringBuilder("'").append(strValue).append("'").toString();
			}else{
				strValue = new StringBuilder("'%").append(strValue).append("%'").toString();
			}
		}
		strValue="("+strValue+")";
		
		return strValue;
	}
	/**
	 * A leading | switches the operator to <> and is dropped: |'a' gives <>'a', while 'a' gives
	 * ='a'.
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
	public String getStrSource() {
		return strSource;
	}

	public String getStrSorts() {
		return strSorts;
	}

	/**
	 * The + or - prefix sets ascending or descending order. If getChineseKey returns null,
	 * StringBuilder appends the text "null", giving +null.
	 */
	public void setStrSortsAsce(String strSorts) {
		this.strSorts = new StringBuilder("+").append(kwd.getChineseKey(strSorts)).toString();
	}

	public void setStrSortsDesc(String strSorts) {
		this.strSorts = new StringBuilder("-").append(kwd.getChineseKey(strSorts)).toString();
	}

	public boolean isIsContinue() {
		return isContinue;
	}

	public int getIOption() {
		return iOption;
	}

	public int getIHitPointType() {
		return iHitPointType;
	}

	public String getStat() {
		return stat;
	}

	public String getStrDefaultCols() {
		return strDefaultCols;
	}

	public String getReadCols() {
		return readCols;
	}

	public boolean isRelation() {
		return relation;
	}

	/**
	 * 查询条件间连接的设置
	 * @param relation 设置条件间连接的方式,true为AND;false为OR
	 */
	public void setRelation(boolean relation) {
		this.relation = relation;
	}

	public ArrayList getGetKeys() {
		return getKeys;
	}

	public void setGetKeys(ArrayList getKeys) {
		this.getKeys = getKeys;
	}
	
	public void setWhereString(String whereString) {
		this.whereString = whereString;
	}
	
	/**
	 * 将子SubjectSearch对象放入本对象引用的子SubjectSearch集合中
	 * @param sw 被连接的子SubjectSearch
	 */
	public void add(SubjectSearch sw) {
		if(al==null){
			al = new ArrayList();
		}
		al.add(sw);
	}
	//多次扩展处理逻辑,A100
	public String getA100Mode(String value){
		// Adds a leading and trailing % and turns each space into %, so "ab cd" becomes %ab%cd%.
		if(!value.startsWith("%")){
			value="%"+value;
		}
		if(!value.endsWith("%")){
			value=value+"%";
		}
		value=value.replaceAll(" ", "%");
		return value;
	}
	//A298特殊处理,增加and条件
	public String getA298Mode(String value){
		// Splits on single spaces, quotes each non-empty token and joins the tokens with " and ";
		// "a  b" gives 'a' and 'b' because the empty token between the spaces is skipped.
		String temp[]=null;
		temp=value.split(" ");
		String tt="";
		for(int i=0;i<temp.length;i++){
			if(!temp[i].trim().equals("")){
				tt=tt+"'";
				tt=tt+temp[i];
				tt=tt+"'";
				if(i<temp.length-1){
					tt=tt+" and ";
				}
			}
		}
		return tt;
	}
	//A302特殊处理,增加and条件
	public String getA302Mode(String value){
		// Splits like getA298Mode but wraps each token as '%token%': "a b" gives '%a%' and '%b%'.
		String temp[]=null;
		temp=value.split(" ");
		String tt="";
		for(int i=0;i<temp.length;i++){
			if(!temp[i].trim().equals("")){
				tt=tt+"'%";
				tt=tt+temp[i];
				tt=tt+"%'";
				if(i<temp.length-1){
					tt=tt+" and ";
				}
			}
		}
		return tt;
	}
	//A825特殊处理,增加or条件
	public String getA825Mode(String value){
		// Each token gets only a trailing %, and tokens are joined with " or ": "a b" gives 'a%'
		// or 'b%'.
		String temp[]=null;
		temp=value.split(" ");
		String tt="";
		for(int i=0;i<temp.length;i++){
			if(!temp[i].trim().equals("")){
				tt=tt+"'";
				tt=tt+temp[i];
				tt=tt+"%'";
				if(i<temp.length-1){
					tt=tt+" or ";
				}
			}
		}
		return tt;
	}
}
