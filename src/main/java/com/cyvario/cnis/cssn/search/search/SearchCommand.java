/*
 * Builds filter expression strings for a search engine and expands vocabulary hierarchies into
 * comma lists. The String constructor sets up an empty condition map and a field-name dictionary,
 * and the setters fill that map with field names translated by that dictionary. getStrWhere then
 * renders the map, a limit prefix and any child commands into one expression, with " * " meaning
 * AND and " + " meaning OR. Separate helpers turn space-separated user input into quoted, wildcard
 * or range pattern strings. The vocabulary methods query parent and child rows through
 * ProcessInfoNewHelp and recurse over them; the id-based ones collect into the shared hashDown
 * set, which must be cleared before each use.
 */
package com.cyvario.cnis.cssn.search.search;

import com.cyvario.cnis.cssn.search.error.DataAccessException;
import com.cyvario.cnis.cssn.search.particular.ProcessInfoNewHelp;
import com.cyvario.cnis.cssn.search.util.KeyWordDic;
import com.cyvario.cnis.cssn.search.util.KeyWordDicFactory;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A搜索引擎用，检索条件构造集合模块
 */
public class SearchCommand {

	/**
	 * 关系运算符 与
	 */
	public static final String RELATION_AND = " * ";
	/**
	 * 关系运算符 或
	 */
	public static final String RELATION_OR = " + ";
	/**
	 * Optional prefix that getStrWhere ANDs in front of the rendered conditions; it is read
	 * directly from each child command as well as from this one.
	 */
	String limitStr = null;
	/**
	 * 搜索对象表示
	 */
	String strSource;
	/**
	 * 执行条件定义
	 */
	HashMap strWhere;
	/**
	 * 排序定义
	 */
	String strSorts;
	/**
	 * 此请求的执行状态
	 */
	String stat;
	/**
	 * 默认取得字段
	 */
	String strDefaultCols;
	int iHitPointType;
	int iOption;
	boolean isContinue;
	String readCols;
	ArrayList getKeys;
	/**
	 * Translates every field name passed to the setters and sort methods; it stays null under the
	 * no-argument constructor.
	 */
	KeyWordDic keyWordDic = null;
	/**
	 * true joins the conditions in getStrWhere1 with RELATION_AND, false joins them with
	 * RELATION_OR.
	 */
	private boolean relation;
	/**
	 * Created on the first add call; once it holds any command, getStrWhere renders only the
	 * children and ignores this command's own map and limit.
	 */
	ArrayList subCommands = null;
	private String whereString;
	
	ProcessInfoNewHelp help = new ProcessInfoNewHelp();
	
	
	/**
	 * Leaves strWhere and keyWordDic null. getStrWhere1 tolerates the null map, but every setter
	 * dereferences keyWordDic.
	 */
	public SearchCommand()
	{
		
	}
	/**
	 * 构造函数
	 * @param sType 检索表名
	 */
	public SearchCommand(String sType) throws DataAccessException {
		strSource = sType;
		strWhere = new HashMap();
		stat = "";
		strDefaultCols = "";
		iHitPointType = 0;
		iOption = 115;
		isContinue = true;
		relation = true;
		try {
			// A failing dictionary factory propagates its DataAccessException unchanged, so no
			// half-built command is returned.
			keyWordDic = KeyWordDicFactory.getKeyWordDic();
		} catch (DataAccessException e) {
			throw e;
		}
	}
	/**
	 * 设置检查任务,准备加到subCommnd句柄组上的设置
	 * @param keyName 字段名称
	 * @param strValue 检查内容
	 */
	public void setStrWhere(String keyName, String strValue) {
		// Null or blank names and values are ignored silently, so an empty search box leaves no
		// condition behind.
		if (keyName != null && !keyName.trim().equals("") && strValue != null
				&& !strValue.trim().equals("")) {
			// A leading "~" marks the value as raw expression text: "~A or B" is stored as "A or
			// B", while "abc" is stored quoted as "'abc'".
			if (!strValue.startsWith("~")) {
				strValue = "'" + strValue + "'";
			} else {
				strValue = strValue.substring(1);
			}
			strWhere.put(keyWordDic.getChineseKey(keyName), strValue);
		}
	}
	/**
	 * 设置检查任务,准备加到subCommnd句柄组上的设置--- 同种type连接
	 * @param keyName 字段名称
	 * @param strValue 检查内容
	 */
	public void setSameStrWhere(String keyName, String strValue) {
		if (keyName != null && !keyName.trim().equals("") && strValue != null
				&& !strValue.trim().equals("")) {
			// A value starting with "|" is stored untouched, so makeUnequals later renders it as
			// "<>" followed by the rest of the text. Any other value goes through parseStr.
			if (!strValue.startsWith("|")) {
				strValue = parseStr(strValue);
			}
			
			strWhere.put(keyWordDic.getChineseKey(keyName), strValue);
		}
	}
	/**
	 * 设置检查任务,准备加到subCommnd句柄组上的设置
	 * @param keyName 字段名称
	 * @param strValue 检查内容
	 */
	public void setA102StrWhere(String keyName, String strValue) {
		if (keyName != null && !keyName.trim().equals("") && strValue != null
				&& !strValue.trim().equals("")) {
			
			// The value is stored inside parentheses with no quoting, so it must already be valid
			// expression text, e.g. "'a' or 'b'" becomes "('a' or 'b')".
			strValue="("+strValue+")";
			
			strWhere.put(keyWordDic.getChineseKey(keyName), strValue);
		}
	}
	/**
	 * 
	 * @param keyName 字段名称
	 * @param strValue 接着原来的设置继续设置检索
	 */
	public void addStrWhere(String keyName, String strValue) {
		if (keyName != null && !keyName.trim().equals("") && strValue != null
				&& !strValue.trim().equals("")) {
			// Unlike the set methods, this one extends an existing condition on the same field
			// instead of replacing it.
			Object tempWhere = strWhere.get(keyWordDic.getChineseKey(keyName));
			if (!strValue.startsWith("~")) {
				strValue = "'" + strValue + "'";
			} else {
				strValue = strValue.substring(1);
			}
			if ( tempWhere != null && !tempWhere.toString().equals(""))
			{
				// With 'x' already stored, adding "y" gives "'x' * 'y'", which getStrWhere1
				// renders as "K='x' * 'y'". The stored value is cast to String, so the field must
				// have been set through a String setter.
				strWhere.put(keyWordDic.getChineseKey(keyName), ((String) tempWhere)
						.concat(RELATION_AND + strValue));
			}
			else
			{
				strWhere.put(keyWordDic.getChineseKey(keyName), strValue);
			}
		}
	}
	/**
	 * 接着原来的继续设置----同种type
	 * @param keyName 字段名
	 * @param strValue 字段值
	 */
	public void addSameStrWhere(String keyName, String strValue) {
		if (keyName != null && !keyName.trim().equals("") && strValue != null
				&& !strValue.trim().equals("")) {
			Object tempWhere = strWhere.get(keyWordDic.getChineseKey(keyName));
			// The value is always passed through parseStr here, even when it starts with "|".
			strValue = parseStr(strValue);
			if (tempWhere != null && !tempWhere.toString().equals("")) {
				// The field name is repeated for each added term. Adding "b" to "('%a%')" gives
				// "('%a%') * K=('%b%')", which renders as "K=('%a%') * K=('%b%')".
				strWhere.put(keyWordDic.getChineseKey(keyName), ((String) tempWhere).concat(RELATION_AND + keyWordDic.getChineseKey(keyName) + "=" + strValue));
			} else {
				strWhere.put(keyWordDic.getChineseKey(keyName), strValue);
			}
		}
	}
	/**
	 * 
	 * @param keyName 字段名
	 * @param intValue 字段值
	 */
	public void setStrWhere(String keyName, int intValue) {
		// Only a null name is rejected. The Integer is later rendered through toString, e.g. 5
		// becomes "K=5".
		if (keyName != null) {
			strWhere.put(keyWordDic.getChineseKey(keyName), new Integer(intValue));
		}
	}
	public void setSearchLimitStr(String str)
	{
		limitStr = str;
	}
	/**
	 * Builds the final expression. Without children it gives "limit * (conditions)", only the
	 * limit, or, when there is no limit, getStrWhere1's result as is, skipping the trimming below.
	 * With children, each child contributes "limit * " and "(conditions)", and the children are
	 * joined with " * ".
	 */
	public String getStrWhere() {
		StringBuffer whereString = new StringBuffer();
		if ( subCommands == null || subCommands.size() == 0)
		{
			if ( limitStr != null && !limitStr.trim().equals("") )
			{
				// The literal text "null" counts as empty here, the same as an empty string.
				if  ( getStrWhere1() != null && !getStrWhere1().equals("") 
					  && !getStrWhere1().equals("null") )
				{
					whereString.append(limitStr);
					whereString.append(" * ");
					whereString.append("(");
					whereString.append(getStrWhere1());
					whereString.append(")");
				}
				else
				{
					whereString.append(limitStr);
				}
			}
			else
				return getStrWhere1();
		}
		else
		{
			// For example, child one with limit "L1" and condition A='x' and child two with
			// condition B='y' give "L1 * (A='x') * (B='y')".
			for ( int i = 0; i< subCommands.size(); i ++)
			{
				SearchCommand sc = (SearchCommand)subCommands.get(i);
				if ( sc.limitStr != null && !sc.limitStr.trim().equals("") )
				{
					whereString.append(sc.limitStr);
					whereString.append(" * ");
				}
				if ( sc.getStrWhere1() != null && !sc.getStrWhere1().trim().equals("")
					 && !sc.getStrWhere1().trim().equals("null") )
				{				
					whereString.append("(" +sc.getStrWhere1() + ")");
				}
				// The joiner is skipped when the buffer already ends with " * ", which happens
				// after a child that has a limit but no conditions, so no doubled operator is
				// written.
				if ( i <= subCommands.size() -2 && !whereString.toString().endsWith(" * ") )
					whereString.append(" * ");
			}
		}
		// Each trim below runs at most once, in order. For example, a last child with limit "L2"
		// and no conditions leaves "… * L2 * ", which the " * " step cuts to "… * L2".
		if ( whereString.toString().endsWith("()") )
		{
			whereString = new StringBuffer(whereString.toString().substring(0,
					whereString.toString().length() - 2));
		}
		if ( whereString.toString().endsWith(" * ") )
		{
			whereString = new StringBuffer(whereString.toString().substring(0,
					whereString.toString().length() - 3));
		}
		if ( whereString.toString().endsWith(" *") )
		{
			whereString = new StringBuffer(whereString.toString().substring(0,
					whereString.toString().length() - 2));
		}
		if ( whereString.toString().endsWith("*") )
		{
			whereString = new StringBuffer(whereString.toString().substring(0,
					whereString.toString().length() - 1));
		}
		// A leading operator is also removed, so the result never starts with " * ".
		if ( whereString.toString().startsWith(" * ") )
		{
			whereString = new StringBuffer(whereString.toString().substring(3,
					whereString.toString().length()));
		}
		
		
		return whereString.toString();
	}
	/**
	 * Renders the map as field plus operator plus value, joined by the relation operator. The
	 * order follows HashMap iteration and is not fixed. For example {K1:'a', K2:|'b'} gives
	 * "K1='a' * K2<>'b'". An empty or null map gives "".
	 */
	public String getStrWhere1() {
		StringBuffer whereString = new StringBuffer();
		if (strWhere != null && strWhere.size() != 0) {
			Set keySet = strWhere.keySet();
			Iterator keyIt = keySet.iterator();
			String tempKey, tempValue;
			String relaStr = RELATION_AND;
			int i = 0;
			if (relation) {
				relaStr = RELATION_AND;
			}
			else {
				relaStr = RELATION_OR;
			}

			while (keyIt.hasNext()) {
				tempKey = (String) keyIt.next();
				tempValue = (strWhere.get(tempKey)).toString();
				if (i != 0) {
					whereString.append(relaStr);
				}
				whereString.append(tempKey + makeUnequals(tempValue));
				i++;
			}
		}
		return whereString.toString();
	}
	/**
	 * Builds a contains-match term. "abc" becomes "('%abc%')", "ab%" becomes "('ab%')", and "a+b"
	 * or "'x'" is kept as raw text and only wrapped: "(a+b)".
	 */
	private String parseStr(String strValue) {
		if (strValue == null || strValue.equals("")) {
			return "";
		} else {
			// The lowercase copy is used only for the operator and quote checks; the returned text
			// keeps the original case.
			String value = strValue.toLowerCase();

			if (value.indexOf("+") > -1 
					|| value.indexOf("*") > -1
					|| value.indexOf("'") > -1) {
				// 已含运算符或引号，保持原值
			}
			else if (strValue.indexOf("%") > -1) {
				strValue = "'" + strValue + "'";
			} else {
				strValue = "'%" + strValue + "%'";
			}	
			// Every non-empty result is parenthesized, which lets addSameStrWhere chain terms
			// without ambiguity.
			strValue = "(" + strValue + ")";

			return strValue;

		}
	}
	// 判断是等于否定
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
	 * 返回检索目标
	 * @return 检索目标
	 */
	public String getStrSource() {
		return strSource;
	}
	/**
	 * 返回当前的排序表示
	 * @return 返回当前的排序表示
	 */
	public String getStrSorts() {
		return strSorts;
	}
	/**
	 *            要设置的 strSorts。 <br>
	 *            设置排序方式
	 */
	public void setStrSorts(String strSorts) {
		// Converts "FIELD ASC, FIELD2 DESC" into "+K1,-K2" with the fields translated by the
		// dictionary. A missing or unknown direction adds no sign.
		String[] temp = strSorts.split(",");
		StringBuffer str = new StringBuffer();
		boolean boolEq = false;
		for (int i = 0; i < temp.length; i++) {
			if (i > 0) {
				boolEq = false;
				// Duplicates are compared on the raw entries before trimming, so "A ASC" and " A
				// ASC" both pass. In main's six-entry string the last three repeat the first
				// three, so three keys result.
				for (int j = 0; j < i; j++) {
					if (temp[i].equals(temp[j])) {
						boolEq = true;
						break;
					}
				}
			}
			if (!boolEq) {
				// Entries are trimmed and then split on runs of whitespace. The first token is the
				// field and the second, if present, is the direction, compared without regard to
				// case.
				String[] spStr = temp[i].trim().split("\\s+");
				if (spStr.length > 1 && spStr[1].toUpperCase().equals("ASC")) {
					str.append("+");
				} else if (spStr.length > 1 && spStr[1].toUpperCase().equals("DESC")) {
					str.append("-");
				}
				str.append(keyWordDic.getChineseKey(spStr[0]));
				str.append(",");
			}
		}
		// Cuts off the trailing comma that the loop leaves after the last field.
		this.strSorts = str.toString().substring(0, str.toString().length() - 1);
	}
	/**
	 * 设置当前的排序表示于指定字段进行升序排列
	 * @param item 设置当前的排序表示于指定字段进行升序排列
	 */
	public void setStrSortsAsce(String item) {
		// Replaces any earlier sort, including one set by setStrSorts, with a single ascending
		// field.
		strSorts = "+" + keyWordDic.getChineseKey(item);
	}
	/**
	 * 设置当前的排序表示于指定字段进行降序排列
	 * @param item 设置当前的排序表示于指定字段进行降序排列
	 */
	public void setStrSortsDesc(String item) {
		strSorts = "-" + keyWordDic.getChineseKey(item);
	}
	/**
	 * 返回本次请求设置字段顺序是与指定要素检索者是否一致？
	 * @return 返回本次请求设置字段顺序是与指定要素检索者是否一致？
	 */
	public boolean isIsContinue() {
		return isContinue;
	}
	/**
	 * 返回本次请求的选项数
	 * @return 返回本次请求的选项数
	 */
	public int getIOption() {
		return iOption;
	}
	/**
	 * 返回本次击中点表示类型
	 * @return 返回本次击中点表示类型
	 */
	public int getIHitPointType() {
		return iHitPointType;
	}
	/**
	 * 返回本次请求的执行状态
	 * @return 返回本次请求的执行状态
	 */
	public String getStat() {
		return stat;
	}
	/**
	 * 返回默认取得字段
	 * @return 返回默认取得字段
	 */
	public String getStrDefaultCols() {
		return strDefaultCols;
	}
	/**
	 * 返回向检索结果集文书缓冲区读取的字段
	 * @return 返回向检索结果集文书缓冲区读取的字段
	 */
	public String getReadCols() {
		return readCols;
	}
	/**
	 * 返回真与子请求关系
	 * @return 返回真与子请求关系
	 */
	public boolean isRelation() {
		return relation;
	}
	/**
	 * 设置真关系的属性与
	 * @param relation 设置真关系的属性与
	 */
	public void setRelation(boolean relation) {
		this.relation = relation;
	}
	/**
	 * 返回有关本次检索实行字段信息
	 * @return 关本次检索实行字段信息
	 */
	public ArrayList getGetKeys() {
		return getKeys;
	}
	/**
	 * 设置有关本次检索实行字段信息
	 * @param getKeys 关本次检索实行字段信息
	 */
	public void setGetKeys(ArrayList getKeys) {
		this.getKeys = getKeys;
	}
	/**
	 * 设置有关本次检索实行字段信息
	 * @param whereString 设置有关本次检索实行字段信息
	 */
	public void setWhereString(String whereString) {
		this.whereString = whereString;
	}
	/**
	 * Children are rendered in insertion order by getStrWhere.
	 */
	public void add(SearchCommand sw)
	{
		if ( subCommands == null )
			subCommands = new ArrayList();
		subCommands.add(sw);
	}
	/**
	 * 方法描述： 公共的方法，目标：生成模糊查询的模式
	 * 
	 * @param value
	 *            只填一个空格, 返回模式"%",若value值中有多余空格，将自动去掉空格
	 * @return 返回格式如:"%"+value+"%"
	 */
	public String getA100Mode(String value) {
		// 过滤掉空格
		Pattern pt = Pattern.compile("^\\s*|\\s*$");
		// The pattern matches leading and trailing whitespace, so this step acts as a trim that
		// also covers tabs and newlines.
		Matcher mt = pt.matcher(value);
		value = mt.replaceAll("");
		// 生成模式
		if (!value.startsWith("%")) {
			value = "%" + value;
		}
		if (!value.endsWith("%")) {
			value = value + "%";
		}
		// 处理模式
		value = value.replaceAll(" ", "%");
		if(value.contains("/")){
			value = value.replaceAll("/", "%");
		}
		if(value.contains("-")){
			value = value.replaceAll("-", "%");
		}
		if(value.contains("(")){
			value = value.replaceAll("\\(", "%");
		}
		if(value.contains(")")){
			value = value.replaceAll("\\)", "%");
		}
		// Example: " ab c/d " is trimmed to "ab c/d", wrapped to "%ab c/d%", and has its space and
		// slash replaced to give "%ab%c%d%". Input made only of spaces gives "%".
		return value;
	}

	/**
	 * 方法描述：生成以 and 连接的查询模式, 如: 'value1' and 'value2'
	 * 
	 * @param value
	 *            以空格为分隔符的字符串值
	 * @return 返回模式
	 */
	public String getA298Mode(String value) {

		String[] temp = null;
		// Splits on single spaces, so repeated spaces produce blank tokens, which the loop skips.
		// "a  b" gives "'a' and 'b'".
		temp = value.split(" ");
		String tt = "";
		for (int i = 0; i < temp.length; i++) {
			if (temp[i].trim().equals("")) {

			} else {
				tt += "'";
				tt += temp[i];
				tt += "'";
				// The decision to add a separator uses the raw array index, not a count of the
				// tokens actually written.
				if (i < temp.length - 1) {
					tt += " and ";
				}
			}
		}
		return tt;
	}

	/**
	 * 方法描述：生成以 and 连接的模糊查询模式 如: '%value1%' and '%value2%'
	 * 
	 * @param value
	 *            以空格为分隔符的字符串值
	 * @return 返回模式
	 */
	public String getA302Mode(String value) {

		String[] temp = null;
		// Same splitting as getA298Mode, but each term is a contains pattern: "a b" gives "'%a%'
		// and '%b%'".
		temp = value.split(" ");
		String tt = "";
		for (int i = 0; i < temp.length; i++) {
			if (temp[i].trim().equals("")) {

			} else {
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
	 * 方法描述：生成以 or 连接的前缀查询模式 如: 'value1%' or 'value2%'
	 * 
	 * @param value
	 *            以空格为分隔符的字符串值
	 * @return 返回模式
	 */
	public String getA825Mode(String value) {
		String[] temp = null;
		// Builds prefix patterns joined with OR: "a b" gives "'a%' or 'b%'".
		temp = value.split(" ");
		String tt = "";
		for (int i = 0; i < temp.length; i++) {
			if (temp[i].trim().equals("")) {

			} else {
				tt += "'";
				tt += temp[i];
				tt += "%'";
				if (i < temp.length - 1) {
					tt += " or ";
				}
			}
		}
		return tt;
	}

	/**
	 * 方法描述：
	 * 生成以 or 连接的前缀查询模式, 形如"F2/3"的值展开为区间 如:
	 * 'A%' or 'F02%' or 'F03%'
	 * 
	 * @param value
	 * @return 返回模式
	 */
	public String getA290Mode(String value) {
		String[] temp = null;
		// Each token is a one-letter prefix, a plain prefix, or a range such as "F2/3". "A F2/3"
		// gives "'A%' or 'F02%' or 'F03%'".
		temp = value.split(" ");
		String str = null;
		int start = 0;
		int end = 0;
		StringBuffer sbg = new StringBuffer();
		for (int j = 0; j < temp.length; j++) {
			if (temp[j].trim().equals("")) {

			} else {
				if (temp[j].length() == 1) {
					sbg.append("'");
					sbg.append(temp[j]);
					sbg.append("%'");
				} else if (temp[j].length() > 1 && temp[j].indexOf("/") > 0) {
					// The prefix is always only the first character, and the text between it and
					// the slash must parse as an int, or a NumberFormatException escapes.
					str = temp[j].substring(0, 1);
					start = Integer.parseInt(temp[j].substring(1, temp[j]
							.indexOf("/")));
					end = Integer.parseInt(temp[j].substring(temp[j]
							.indexOf("/") + 1));

					// Numbers below 10 get a leading zero: "F9/11" gives 'F09%', 'F10%' and
					// 'F11%'. When start is greater than end, the token adds no terms.
					for (int k = start; k <= end; k++) {
						sbg.append("'");
						sbg.append(str);
						if (k < 10) {
							sbg.append("0");
						}
						sbg.append(k);
						sbg.append("%'");

						if (k < end) {
							sbg.append(" or ");
						}
					}
				} else if (temp[j].length() > 1 && temp[j].indexOf("/") < 0) {
					sbg.append("'");
					sbg.append(temp[j]);
					sbg.append("%'");
				}
				// The joiner between tokens again follows the raw index.
				if (j < temp.length - 1) {
					sbg.append(" or ");
				}
				// The range state is reset so the next token cannot reuse this token's prefix or
				// bounds.
				str = null;
				start = 0;
				end = 0;
			}
		}
		return sbg.toString();
	}

	/**
	 * 以空格作为分隔符产生字符串数组
	 * 
	 * @param value
	 *            以空格为分隔符的字符串值
	 * @return 如:value1 value2 value3 =====> str[0] = 'value1',
	 *         str[1]='value2',str[2] = 'value3'
	 */
	public String[] getStrMode(String value) {
		String[] temp = null;
		temp = value.split(" ");
		return temp;
	}

	/**
	 * 以特定分隔符产生字符串数组
	 * 
	 * @param value
	 * @param splitValue
	 * @return
	 */
	public String[] getStrMode(String value, String splitValue) {
		String[] temp = null;
		// splitValue is used as a regular expression by String.split, so characters such as "." or
		// "|" must be escaped.
		temp = value.split(splitValue);
		return temp;
	}

	/**
	 * 方法描述：求解组合规则的查询模式字符串, 生成模式如下:
	 * ((f1='value1') or (f2='value1')) and ((f1='value2') or (f2='value2'))
	 * 
	 * @param name
	 *            字段的名称
	 * @param value
	 *            搜索的内容
	 * @return
	 */
	public String getModeStr(String[] name, String[] value) {
		// Builds an OR group over all names for each value, then ANDs the groups together. For
		// names [f1,f2] and values [x,y] the result is "((f1='x') or (f2='x')) and ((f1='y') or
		// (f2='y'))".
		String temp_Str1 = "";
		String temp_Str2 = "";
		String temp_Str3 = "";
		String[] temp = null;
		for (int i = 0; i < value.length; i++) {
			if (value[i].trim().equals("")) {

			} else {
				for (int j = 0; j < name.length; j++) {
					temp_Str1 = "(" + name[j] + "='" + value[i].trim() + "')";
					if (j < name.length - 1) {
						temp_Str1 += " or ";
					}
					temp_Str2 += temp_Str1;
				}
				if (i < value.length - 1) {
					temp_Str2 += " and ";
				}
			}
		}
		// The groups are found by splitting on " and ", so a value whose text contains " and " is
		// split into separate groups as well.
		temp = temp_Str2.split(" and ");
		for (int k = 0; k < temp.length; k++) {
			if (temp[k].trim().equals("")) {

			} else {
				temp_Str3 += "(";
				temp_Str3 += temp[k];
				temp_Str3 += ")";
				if (k < temp.length - 1) {
					temp_Str3 += " and ";
				}
			}
		}
		return temp_Str3;
	}

	/**
	 * 方法描述：求解组合规则的查询模式字符串, 全部以 or 连接, 生成模式如下:
	 * (f1='value1') or (f2='value1') or (f1='value2') or (f2='value2')
	 * 
	 * @param name
	 *            要查询的字段名
	 * @param value
	 *            对应于字段的值
	 * @return
	 */
	public String getModeStrOr(String[] name, String[] value) {
		// Every name-value pair is joined with OR. The second pass only drops blank pieces between
		// the " or " separators.
		String temp_Str1 = "";
		String temp_Str2 = "";
		String temp_Str3 = "";
		String[] temp = null;
		for (int i = 0; i < value.length; i++) {
			if (value[i].trim().equals("")) {

			} else {
				for (int j = 0; j < name.length; j++) {
					temp_Str1 = "(" + name[j] + "='" + value[i].trim() + "')";
					if (j < name.length - 1) {
						temp_Str1 += " or ";
					}
					temp_Str2 += temp_Str1;
				}
				if (i < value.length - 1) {
					temp_Str2 += " or ";
				}
			}
		}
		temp = temp_Str2.split(" or ");
		for (int k = 0; k < temp.length; k++) {
			if (temp[k].trim().equals("")) {

			} else {
				temp_Str3 += temp[k];
				if (k < temp.length - 1) {
					temp_Str3 += " or ";
				}
			}
		}
		return temp_Str3;
	}

	/**
	 * 方法描述：前缀匹配, 生成模式如下:
	 * ((f1='value1%') or (f2='value1%')) and ((f1='value2%') or (f2='value2%'))
	 * @param name
	 * @param value
	 * @return
	 */
	public String getStrByLike(String[] name, String[] value) {
		// Same grouping as getModeStr, but each pair is written as the prefix pattern "(f='v%')".
		String temp_Str1 = "";
		String temp_Str2 = "";
		String temp_Str3 = "";
		String[] temp = null;
		for (int i = 0; i < value.length; i++) {
			if (value[i].trim().equals("")) {

			} else {
				for (int j = 0; j < name.length; j++) {
					temp_Str1 = "(" + name[j] + "='" + value[i].trim()
							+ "%')";
					if (j < name.length - 1) {
						temp_Str1 += " or ";
					}
					temp_Str2 += temp_Str1;
				}
				if (i < value.length - 1) {
					temp_Str2 += " and ";
				}
			}
		}
		temp = temp_Str2.split(" and ");
		for (int k = 0; k < temp.length; k++) {
			if (temp[k].trim().equals("")) {

			} else {
				temp_Str3 += "(";
				temp_Str3 += temp[k];
				temp_Str3 += ")";
				if (k < temp.length - 1) {
					temp_Str3 += " and ";
				}
			}
		}
		return temp_Str3;
	}
	/**
	 * (f1='%value1%') or (f2='%value1%') or (f1='%value2%') or (f2='%value2%') ...
	 * @param name
	 * @param value
	 * @return
	 */
	public String getModeStrByLike(String[] name, String[] value) {
		// Flat OR of contains patterns: names [f1] and values [x,y] give "(f1='%x%') or
		// (f1='%y%')".
		String temp_Str1 = "";
		String temp_Str2 = "";
		String temp_Str3 = "";
		String[] temp = null;
		for (int i = 0; i < value.length; i++) {
			if (value[i].trim().equals("")) {

			} else {
				for (int j = 0; j < name.length; j++) {
					temp_Str1 = "(" + name[j] + "='%" + value[i].trim()
							+ "%')";
					if (j < name.length - 1) {
						temp_Str1 += " or ";
					}
					temp_Str2 += temp_Str1;
				}
				if (i < value.length - 1) {
					temp_Str2 += " or ";
				}
			}
		}
		temp = temp_Str2.split(" or ");
		for (int k = 0; k < temp.length; k++) {
			if (temp[k].trim().equals("")) {

			} else {
				temp_Str3 += temp[k];
				if (k < temp.length - 1) {
					temp_Str3 += " or ";
				}
			}
		}
		return temp_Str3;
	}

	public static void main(String[] arg) {
		// Demonstrates setStrSorts removing duplicate entries. The example needs the dictionary
		// factory to succeed.
		SearchCommand search = null;
		try {
			search = new SearchCommand("");
		} catch (DataAccessException e) {
			e.printStackTrace();
			return;
		}
		String tempA = "";
		String tempC = "";
		String str="TARGET2 ASC,TARGET_SYN2 DESC,TARGET_NOTE2 ASC,TARGET2 ASC,TARGET_SYN2 DESC,TARGET_NOTE2 ASC";
		search.setStrSorts(str);
        System.out.println("---TRS--"+search.getStrSorts());
	}
	/**
     * 获取T_rvl_vocabulary表上级字段
     */
    public Set getT_rvl_vocabularyUpInByCn_name(String cn_name)
    {
    	// Returns cn_name together with all of its ancestors, found by recursion. For example, if
    	// A's parent is B and B's parent is C, then Up(C)={C}, Up(B)={B,C} and Up(A)={A,B,C}.
    	// There is no visited set, so the data must not contain cycles.
    	ResultSet rsUp = null;
    	Set hash = null;
    	String temp = null;
    	try {
    		hash = new HashSet(0);
    		rsUp = help.getT_rvl_vocabularyUpByCn_name(cn_name);
			if (rsUp != null && rsUp.next())
			{
				// next() is used to test for any row, and beforeFirst rewinds the cursor so the
				// loop sees that row again; this needs a scrollable ResultSet.
				rsUp.beforeFirst();
				while (rsUp.next()) 
				{
					temp = rsUp.getObject("cn_name") == null ? "": rsUp.getObject("cn_name").toString();
	    			if (!"".equals(temp))
	    			{
	    				// cn_name is added only when a parent's set is non-empty, so rows whose
	    				// cn_name is all null or empty give an empty set rather than one with
	    				// cn_name in it.
	    				Set temp_Set = getT_rvl_vocabularyUpInByCn_name(temp);
	    				for (Iterator it = temp_Set.iterator(); it.hasNext();) {
							if (it.hasNext()) 
							{	
								hash.add(cn_name);
								hash.add(it.next());	
							}
						}
	        			
	    			}
				}
				return hash;
			}
			else
			{
				// With no parent rows, the name itself is the result, which ends the recursion.
				hash.add(cn_name);
				
			}
		} 
		catch (Exception ex) {
			// Database errors are wrapped unchecked and abort the whole traversal.
			throw new RuntimeException(ex);
		}
		return hash;  
    }
	/**
	  * 获取T_rvl_vocabulary表下级字段
	  */
	 public Set getT_rvl_vocabularyDownInByCn_name(String cn_name)
	 {
	 	ResultSet rsUp = null;
	 	Set hash = null;
	 	String temp = null;
	 	try {
	 		hash = new HashSet(0);
	 		// Mirror of the upward walk over child rows. A leaf returns only itself, and each node
	 		// returns itself plus all of its descendants.
	 		rsUp = help.getT_rvl_vocabularyDownByCn_name(cn_name);
				if (rsUp != null && rsUp.next())
				{
					rsUp.beforeFirst();
					while (rsUp.next()) 
					{
						temp = rsUp.getObject("cn_name") == null ? "": rsUp.getObject("cn_name").toString();
	    				if (!"".equals(temp))
	    				{
	    					Set temp_Set = getT_rvl_vocabularyDownInByCn_name(temp);
	    					for (Iterator it = temp_Set.iterator(); it.hasNext();) {
	    						if (it.hasNext()) 
	    						{
			    					hash.add(cn_name);
		    						hash.add(it.next());
	    						}
	    					}
	    				}
					}
					return hash;
				}
				else
				{
					hash.add(cn_name);
					
				}
			} 
			catch (Exception ex) {
				throw new RuntimeException(ex);
			}
			return hash;  
	 }
	 /**
	   * 获取T_rvl_vocabulary表下级字段ByID
	   */
	  public String getDownTotalById(String id)
	  {
	  	Set listUp = null;
	    // hashDown is shared by both id-based walks, so it is emptied before each collection.
	    hashDown.clear();
	    listUp = getT_rvl_vocabularyDownInByID(id);
    	// listUp is hashDown itself, never null. The array is copied out in HashSet order, so the
    	// list order is not fixed.
    	String[] str = new String[listUp.size()];
    	StringBuffer temp = new StringBuffer();
    	int up = 0;
		if (listUp != null)
		{
			for (Iterator it = listUp.iterator(); it.hasNext();)
			{
				str[up] = it.next().toString();
				up++;
     	 	}
     	}
		if ( str != null && str.length > 0 )
		{
			for ( int i = 0 ; i < str.length; i ++ )
			{
				temp.append(str[i]);
				if ( i < str.length - 1)
					temp.append(",");
			}
		}
		return temp.toString();
	  }
	  /**
	   * Accumulator shared by the id-based recursive walks. Each call adds to it instead of
	   * returning a fresh set, so concurrent or interleaved use of one instance mixes results.
	   */
	  Set hashDown = new HashSet(0);
	  /**
	  * 获取T_rvl_vocabulary表下级字段ByID
	  */
	 public Set getT_rvl_vocabularyDownInByID(String id)
	 {
	 	ResultSet rsUp = null;
	 	String temp = null;
	 	String cn_name = null;
	 	String value = null;
	 	try {
	 		// Adds each child's cn_name, which is an empty string when the column is null, then
	 		// recurses on that child's id. The start node itself is never added.
	 		rsUp = help.getT_rvl_vocabularyDownById(id);
				if (rsUp != null && rsUp.next())
				{
					rsUp.beforeFirst();
					while (rsUp.next()) 
					{
						temp = rsUp.getObject("id") == null ? "": rsUp.getObject("id").toString();
						cn_name = rsUp.getObject("cn_name") == null ? "": rsUp.getObject("cn_name").toString();
	    				if (!"".equals(temp))
	    				{
	    					hashDown.add(cn_name);
	    					getT_rvl_vocabularyDownInByID(temp);
	    				}
					}
				}
			} 
			catch (Exception ex) {
				// Errors are only printed, so a partial set is returned.
				ex.printStackTrace();
			}
			return hashDown;  
	 }
	 /**
	   * 获取T_rvl_vocabulary表上级字段ById
	   */
	  public String getUpTotalById(String id)
	  {
	  	Set listDown = null;
	    // The walk also fills hashDown, which must be cleared first.
	    hashDown.clear();
	    listDown = getT_rvl_vocabularyUpInById(id);
    	String[] str = new String[listDown.size()];
    	StringBuffer temp = new StringBuffer();
    	int down = 0;
		if (listDown != null)
		{
			for (Iterator it = listDown.iterator(); it.hasNext();)
			{
				str[down] = it.next().toString();
				down++;
     	 	}
     	}
		if ( str != null && str.length > 0 )
		{
			for ( int i = 0 ; i < str.length; i ++ )
			{
				temp.append(str[i]);
				if ( i < str.length - 1)
					temp.append(",");
			}
		}
		return temp.toString();
	  }
	  /**
	  * 获取T_rvl_vocabulary表上级字段
	  */
	 public Set getT_rvl_vocabularyUpInById(String id)
	 {
	 	ResultSet rsUp = null;
	 	String value = null;
	 	String temp = null;
	 	String cn_name = null;
	 	try {
			// Upward mirror of getT_rvl_vocabularyDownInByID: collects ancestor names without the
			// start node.
			rsUp = help.getT_rvl_vocabularyUpById(id);
				if (rsUp != null && rsUp.next())
				{
		    			rsUp.beforeFirst();
		    			while (rsUp.next()) 
		    			{
		    				temp = rsUp.getObject("id") == null ? "": rsUp.getObject("id").toString();
		    				cn_name = rsUp.getObject("cn_name") == null ? "": rsUp.getObject("cn_name").toString();
		    				if (!"".equals(temp))
		        			{
		    					hashDown.add(cn_name);
		    					getT_rvl_vocabularyUpInById(temp);
		        			}
		    			}
				}
			} 
			catch (Exception ex) {
				ex.printStackTrace();
			}
			return hashDown;  
	 }
	 /**
		  * 获取T_rvl_vocabulary表下级字段ByCn_name
		  */
		 public String getDownTotalByCn_name(String cn_name)
		 {
	    	Set listUp = null;
	    	// Joins the start name and all descendants into one comma list.
	    	listUp = getT_rvl_vocabularyDownInByCn_name(cn_name);
	    	String[] str = new String[listUp.size()];
	    	StringBuffer temp = new StringBuffer();
	    	int up = 0;
    		if (listUp != null)
    		{
    			for (Iterator it = listUp.iterator(); it.hasNext();)
    			{
    				str[up] = it.next().toString();
    				up++;
	     	 	}
	     	}
    		if ( str != null && str.length > 0 )
    		{
    			for ( int i = 0 ; i < str.length; i ++ )
    			{
    				temp.append(str[i]);
    				if ( i < str.length - 1)
    					temp.append(",");
    			}
    		}
    		return temp.toString();
		  }
		/**
		   * 获取T_rvl_vocabulary表上级字段ByCn_name
		   */
		  public String getUpTotalByCn_name(String cn_name)
		  {
		  	Set listDown = null;
		    // Joins the start name and all ancestors into one comma list.
		    listDown = getT_rvl_vocabularyUpInByCn_name(cn_name);
	    	String[] str = new String[listDown.size()];
	    	StringBuffer temp = new StringBuffer();
	    	int down = 0;
			if (listDown != null)
			{
				for (Iterator it = listDown.iterator(); it.hasNext();)
				{
					str[down] = it.next().toString();
					down++;
	     	 	}
	     	}
			if ( str != null && str.length > 0 )
			{
				for ( int i = 0 ; i < str.length; i ++ )
				{
					temp.append(str[i]);
					if ( i < str.length - 1)
						temp.append(",");
				}
			}
			return temp.toString();
		  }
		  /**
		   * 获取所有数据的上下级
		   * @param cn_name
		   * @return
		   */
		  public String getTotalValue(String cn_name)
		  {
			  // Concatenates the descendant list and the ancestor list with no deduplication, so
			  // cn_name appears in both. A node with no relatives gives "A,A".
			  String  tempA = null;
			  tempA  = getDownTotalByCn_name(cn_name);
			  String  tempB = null;
			  tempB = getUpTotalByCn_name(cn_name);
			  StringBuffer tempC = new StringBuffer();
			  if ( tempA != null && !"".equals(tempA))
				  tempC.append(tempA);
			  if ( tempB != null && !"".equals(tempB))
			  {
				  if ( tempC != null && !"".equals(tempC.toString()))
				  {
					  tempC.append(",");
					  tempC.append(tempB);
				  }
				  else
					  tempC.append(tempB);
			  }
			 return tempC.toString();
		  }
		  /**
		   * 获取所有数据的上下级
		   * @param cn_name
		   * @param checkbox1 上级
		   * @param checkbox2 下级
		   * @return
		   */
		 public String getTotalValueById(String cn_name,String checkbox1,String checkbox2)
		  {
			 ResultSet rs = null;
			 String  tempA = null;
			 String  tempB = null;
			 String tempID = null;
			 String[]  valueA = null;
			 Set hash = new HashSet();
			 StringBuffer tempC = new StringBuffer();
			 StringBuffer tempE = new StringBuffer();
			 String tempD = null;
			  // checkbox1 "1" asks for ancestors and checkbox2 "2" asks for descendants. Both
			  // arguments must be non-null.
			  if ( checkbox1.equals("1") || checkbox2.equals("2"))
			  {
				  try {
					// 按中文名查询 for ID
					  rs = help.getIdByCn_name(cn_name);
					 	if (rs != null && rs.next())
					 	{
					  	rs.beforeFirst();
					  	while (rs.next()) 
					  	{
					  		// When a row's ID is null or empty, tempID keeps the previous row's
					  		// value.
					  		if ( rs.getObject("ID") != null && !"".equals(rs.getObject("ID").toString()) )
					  		 tempID = rs.getObject("ID").toString();
					  		if ( checkbox2.equals("2") )
					  		{
					  			System.out.println("checkbox2##"+checkbox2);
					  			tempA = getDownTotalById(tempID);
					  		}
							  if ( checkbox1.equals("1") )
							  {
								   System.out.println("checkbox1##"+checkbox1);
								  tempB = getUpTotalById(tempID);
							  }
							  // Each part gets a trailing comma. String.split below drops the
							  // trailing empty piece this leaves.
							  if ( tempA != null && !"".equals(tempA))
								  tempC.append(tempA).append(",");
							  if ( tempB != null && !"".equals(tempB))
								  tempC.append(tempB).append(",");
					  	}
					  }
				  } 
				  catch (Exception ex) {
					  ex.printStackTrace();
				  }
				  // Passing the pieces through the HashSet removes names that occur in both the
				  // ancestor and the descendant lists.
				  valueA = tempC.toString().split(",");
				  if ( valueA != null && valueA.length>0 )
				  {
					  for (int i = 0; i <valueA.length; i ++)
					  {
						  String temp = null;
						  temp = valueA[i].toString();
						  hash.add(temp);
					  }
					  StringBuffer temp = new StringBuffer();
					  int down = 0;
					  if (hash != null)
					  {
						  for (Iterator it = hash.iterator(); it.hasNext();)
						  {
							  temp.append(it.next().toString());
							  if ( down < hash.size() -1 )
								  temp.append(",");
							  down++;
						  }
					   }
					  tempD = temp.toString();
				  }
			  }
			 // The id-based walks leave out the start node, so cn_name is put first explicitly.
			 if ( tempD != null && !"".equals(tempD))
			  {
				  tempE.append(cn_name).append(",").append(tempD);
			  }
			 else
			 {
				 tempE.append(cn_name);
			 }
			// Leaves the shared accumulator empty for the next caller.
			hashDown.clear();
			 return tempE.toString();
		  }

}
