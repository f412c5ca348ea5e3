/*
 * Runs a category and keyword search against a TRS full-text table and turns one page of its
 * records into an XML string encoded as gb2312. getXmlByTrs decodes the pipe-separated request
 * parameters and builds a TRS where-expression through SearchCommand. It then opens a connection
 * and a result set and passes the result set to getXml. Both are closed in its finally block, so
 * getXml must finish reading records before it returns. getXml builds a DOM tree with a Total
 * count and one result element per record on the requested page, fills empty fields with a fixed
 * placeholder, and serializes the tree with a Transformer.
 */
package com.cyvario.cnis.cssn.nstic;

import com.eprobiti.trs.TRSConnection;
import com.eprobiti.trs.TRSResultSet;
import com.cyvario.cnis.cssn.search.search.SearchCommand;
import com.cyvario.cnis.cssn.search.search.SearchCommandFactory;
import com.cyvario.cnis.cssn.search.util.TRSConnectionFactory;
import com.cyvario.xbean.sql.query.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

/**
 * 根据检索条件，在TRS全文检索数据库中，检索标准数据，将检索到的结果转换成XML字符串返回。
 * 返回一个StringBuffer变量，例如：
 * <?xml version="1.0" encoding="gb2312"?>
 * <results>
 * 	<Total></Total>
 * 	<result>
 * 		<resourceID></resourceID>
 * 		<resourceName></resourceName>
 * 		<date></date>
 * 		<updatedate></updatedate>
 * 		<description></description>
 * 		<owner>
 * 			<ownerName></ownerName>
 * 			<ownerAddress></ownerAddress>
 * 			<ownerPostcode></ownerPostcode>
 * 			<ownerTelephone></ownerTelephone>
 * 			<ownerEmail></ownerEmail>
 * 		</owner>
 * 		<resourceSubject></resourceSubject>
 * 		<useConsts></useConsts>
 * 		<category>
 * 			<categoryName></categoryName>
 * 			<categoryCode></categoryCode>
 * 			<categoryStandName></categoryStandName>
 * 			<categoryStandVersion></categoryStandVersion>
 * 		</category>
 * 		<url></url>
 * 		<publishname></publishname>
 * 		<practisedate></practisedate>
 * 		<confirmdate></confirmdate>
 * 		<replacestandard></replacestandard>
 * 		<userelation></userelation>
 * 		<publishcode></publishcode>
 * 	</result>
 * 	<result>
 * 		<resourceID></resourceID>
 * 		<resourceName></resourceName>
 * 		<date></date>
 * 		<updatedate></updatedate>
 * 		<description></description>
 * 		<owner>
 * 			<ownerName></ownerName>
 * 			<ownerAddress></ownerAddress>
 * 			<ownerPostcode></ownerPostcode>
 * 			<ownerTelephone></ownerTelephone>
 * 			<ownerEmail></ownerEmail>
 * 		</owner>
 * 		<resourceSubject></resourceSubject>
 * 		<useConsts></useConsts>
 * 		<category>
 * 			<categoryName></categoryName>
 * 			<categoryCode></categoryCode>
 * 			<categoryStandName></categoryStandName>
 * 			<categoryStandVersion></categoryStandVersion>
 * 		</category>
 * 		<url></url>
 * 		<publishname></publishname>
 * 		<practisedate></practisedate>
 * 		<confirmdate></confirmdate>
 * 		<replacestandard></replacestandard>
 * 		<userelation></userelation>
 * 		<publishcode></publishcode>
 * 	</result>
 * </results>
 */
public class NsticXmlHelp {
	/**
	 * 根据检索条件，在TRS全文检索数据库中，检索标准数据，将检索到的结果转换成XML字符串返回。
	 * @param sort 是分类
	 * @param keyword 是关键字
	 * @param pageIndex 是页码
	 * @param pageSize 是页面大小
	 * @return
	 * @throws IOException
	 * @throws Exception
	 */
	public StringBuffer getXmlByTrs(String sort, String keyword, int  pageIndex, int pageSize) throws IOException, Exception{
		// Stays null if anything throws before getXml returns; because both catch blocks rethrow,
		// a caller only receives a value when the search and the XML conversion succeeded.
		StringBuffer Xmlstr = null;
		TRSConnection conn = null;
		TRSResultSet trsresultset = null;
		try {
			SearchCommand sc = null;
			String strWhere = "";
			String TRSsql_sort = "";	//TRS分类条件
			String TRSsql_keyword = "";	//TRS关键字条件
			
			String[] arr_sort = null;	//分类(一维数组)，例如：t|e
			String[] arr_keyword = null;//关键字(一维数组)，例如：中国|人民
			
			if(sort != null && !"".equals(sort.trim())){
				// The string's characters are taken back as ISO-8859-1 bytes and decoded again as
				// GBK, which recovers GBK text whose bytes were read one byte per character; the
				// result is split on a literal '|' (escaped because split takes a regex), so "t|e"
				// gives {"t","e"}.
				arr_sort = new String(sort.getBytes("ISO-8859-1"), "GBK").split("\\|");
				
			}
			
			if(keyword != null && !"".equals(keyword.trim())){
				arr_keyword = new String(keyword.getBytes("ISO-8859-1"), "GBK").split("\\|");
			}

			
			//构建检索对象，获取有条件的检索语句
			sc = SearchCommandFactory.createSearchCommand("T_N_INTERFACE_STANDARD","");
			
			if(arr_sort != null){	//TRS分类检索语句，arr_sort为一维数组。
				// Every category value is turned into a like condition on the categoryCode field;
				// the exact TRS syntax of the returned string is produced by
				// SearchCommand.getModeStrByLike.
				TRSsql_sort = sc.getModeStrByLike(new String[]{"categoryCode"}, arr_sort);
			}
			
			if(arr_keyword != null){	//TRS关键字检索语句。
				// The same keyword list is matched against three fields at once, so a keyword may
				// hit the name, the searchitem field or the subject.
				TRSsql_keyword = sc.getModeStrByLike(new String[]{"resourceName", "searchitem", "resourceSubject"}, arr_keyword);
			}
			
			//拼接检索语句
			if(!TRSsql_sort.equals("")){
				// Each present condition is added with a leading " * ", so both together give " *
				// (sort) * (keyword)".
				strWhere = strWhere + " * (" + TRSsql_sort + ")";
			}
			if(!TRSsql_keyword.equals("")){
				strWhere = strWhere + " * (" + TRSsql_keyword + ")";
			}
			if(!"".equals(strWhere.trim())){
				// substring(2) removes the leading " *", e.g. " * (A) * (B)" becomes " (A) * (B)";
				// with no conditions strWhere stays empty and is passed to executeSelect as an
				// empty string.
				strWhere = strWhere.substring(2);
			}
			
			
			conn = TRSConnectionFactory.getTRSConnection();
			trsresultset = new TRSResultSet(conn);
			// Selects from the table qualified as cssn.T_N_INTERFACE_STANDARD with the built
			// expression; the result set has to stay open until getXml has read the page, which is
			// why it is closed only in finally.
			trsresultset.executeSelect("cssn.T_N_INTERFACE_STANDARD", strWhere, "", "", "", 0, 115, false);		
			Xmlstr = getXml(trsresultset, pageIndex, pageSize);
		}catch(IOException e){
			e.printStackTrace();
			// The caught exception is only printed; the new IOException carries no message or
			// cause, so callers see just its type.
			throw new IOException();
		}catch(Exception e){
			e.printStackTrace();
			throw new Exception();
		}finally{
			// The result set is closed before the connection it was opened on; this runs on
			// success and on failure, after Xmlstr has already been built.
			if(trsresultset != null){
				trsresultset.close();
				trsresultset = null;
			}
			if(conn != null){
				conn.close();
				conn = null;
			}
		}
		
		return Xmlstr;
	}
	/**
	 * 把得到的结果集，转换成XML字符串。
	 * @param rs 结果集
 	 * @param pageIndex 是页码
	 * @param pageSize 是页面大小
	 * @return
	 * @throws IOException
	 * @throws Exception
	 */
	public StringBuffer getXml(TRSResultSet rs, int  pageIndex, int pageSize) throws IOException, Exception{

		StringBuffer str = null;
		ByteArrayOutputStream baos = null;
		long num = 0;
		// Used as the text of every element whose source field is null or empty, and as the url
		// text when url_1 is null or empty, so each leaf element always gets a text node.
		final String temp = new String("无");	//不能设置为null。
		try {
			// Count of the whole hit set, not of the page; it is written into Total even when it
			// is zero.
			num = rs.getRecordCount();
			str = new StringBuffer();		

			DocumentBuilderFactory dbf=DocumentBuilderFactory.newInstance();
			DocumentBuilder db=dbf.newDocumentBuilder();
			Document docs=db.newDocument();
			Element results = docs.createElement("results");
			docs.appendChild(results);
			
			Element total = docs.createElement("Total");
			results.appendChild(total);
			Text total_value = docs.createTextNode(String.valueOf(num));
			total.appendChild(total_value);
			
			// With no records the document holds only results and a Total of 0, and the paging
			// code below is skipped.
			if(num > 0){
				// The page size is set before getPageCount is read, since the page count is
				// derived from it.
				rs.setBufferSize(100, pageSize);	//设置页面大小
				int pageCount = rs.getPageCount();	//获取总页数
				
				// pageIndex is clamped into 1..pageCount: with 23 records, pageSize 10 and a page
				// count of 3, a request for page 0 becomes 1 and page 7 becomes 3.
				if(pageIndex < 1){
					pageIndex = 1;
				}
				if(pageIndex > pageCount){
					pageIndex = pageCount;
				}
				// On the last page the loop count shrinks to the remaining records: 23 records,
				// pageSize 10, page 3 gives 23 - 10 * 2 = 3 iterations, so reading stops at the
				// last record.
				if(pageIndex == pageCount){	//到达最后一页，则仅显示剩余的
					pageSize = (int)(num - pageSize * (pageIndex - 1));
				}
				
				// Moves the cursor to the first record of the chosen page; the loop then steps
				// through the page with moveNext.
				rs.setPage(pageIndex);
				
				// One result element per record, in cursor order; some element names differ from
				// the field read, e.g. the pubDate field fills date.
				for(long i = 0; i < pageSize; i++){
					
					Element result = docs.createElement("result");
					results.appendChild(result);
				
					Element resourceID = docs.createElement("resourceID");
					result.appendChild(resourceID);
					// resourceID is the only field written Base64-encoded; the same encoding of it
					// also forms the a001 parameter of the url below.
					Text resourceID_value = docs.createTextNode((rs.getString("resourceID")!= null && !"".equals(rs.getString("resourceID")))?Base64.encodeString(rs.getString("resourceID")): temp);
					resourceID.appendChild(resourceID_value);
					
					Element resourceName = docs.createElement("resourceName");
					result.appendChild(resourceName);
					// Every field follows this pattern: read the field and fall back to the
					// placeholder when it is null or empty; whitespace-only values are written as
					// they are.
					Text resourceName_value = docs.createTextNode((rs.getString("resourceName")!= null && !"".equals(rs.getString("resourceName")))?rs.getString("resourceName"): temp);
					resourceName.appendChild(resourceName_value);
					
					Element date = docs.createElement("date");
					result.appendChild(date);
					Text date_value = docs.createTextNode((rs.getString("pubDate")!= null && !"".equals(rs.getString("pubDate")))?rs.getString("pubDate"): temp);
					date.appendChild(date_value);
					
					Element updatedate = docs.createElement("updatedate");
					result.appendChild(updatedate);
					Text updatedate_value = docs.createTextNode((rs.getString("updatedate")!= null && !"".equals(rs.getString("updatedate")))?rs.getString("updatedate"): temp);
					updatedate.appendChild(updatedate_value);
					
					Element description = docs.createElement("description");
					result.appendChild(description);
					Text description_value = docs.createTextNode((rs.getString("description")!= null && !"".equals(rs.getString("description")))?rs.getString("description"): temp);
					description.appendChild(description_value);
					
					// owner carries no text of its own and only groups the five owner contact
					// fields that follow.
					Element owner = docs.createElement("owner");
					result.appendChild(owner);
					
					Element ownerName = docs.createElement("ownerName");
					owner.appendChild(ownerName);
					Text ownerName_value = docs.createTextNode((rs.getString("ownerName")!= null && !"".equals(rs.getString("ownerName")))?rs.getString("ownerName"): temp);
					ownerName.appendChild(ownerName_value);
					
					Element ownerAddress = docs.createElement("ownerAddress");
					owner.appendChild(ownerAddress);
					Text ownerAddress_value = docs.createTextNode((rs.getString("ownerAddress")!= null && !"".equals(rs.getString("ownerAddress")))?rs.getString("ownerAddress"): temp);
					ownerAddress.appendChild(ownerAddress_value);
					
					Element ownerPostcode = docs.createElement("ownerPostcode");
					owner.appendChild(ownerPostcode);
					Text ownerPostcode_value = docs.createTextNode((rs.getString("ownerPostcode")!= null && !"".equals(rs.getString("ownerPostcode")))?rs.getString("ownerPostcode"): temp);
					ownerPostcode.appendChild(ownerPostcode_value);
					
					Element ownerTelephone = docs.createElement("ownerTelephone");
					owner.appendChild(ownerTelephone);
					Text ownerTelephone_value = docs.createTextNode((rs.getString("ownerTelephone")!= null && !"".equals(rs.getString("ownerTelephone")))?rs.getString("ownerTelephone"): temp);
					ownerTelephone.appendChild(ownerTelephone_value);
					
					Element ownerEmail = docs.createElement("ownerEmail");
					owner.appendChild(ownerEmail);
					Text ownerEmail_value = docs.createTextNode((rs.getString("ownerEmail")!= null && !"".equals(rs.getString("ownerEmail")))?rs.getString("ownerEmail"): temp);
					ownerEmail.appendChild(ownerEmail_value);
					
					Element resourceSubject = docs.createElement("resourceSubject");
					result.appendChild(resourceSubject);
					Text resourceSubject_value = docs.createTextNode((rs.getString("resourceSubject")!= null && !"".equals(rs.getString("resourceSubject")))?rs.getString("resourceSubject"): temp);
					resourceSubject.appendChild(resourceSubject_value);
					
					Element useConsts = docs.createElement("useConsts");
					result.appendChild(useConsts);
					Text useConsts_value = docs.createTextNode((rs.getString("useConsts")!= null && !"".equals(rs.getString("useConsts")))?rs.getString("useConsts"): temp);
					useConsts.appendChild(useConsts_value);
					
					// category, like owner, is a container for the four classification fields.
					Element category = docs.createElement("category");
					result.appendChild(category);
					
					Element categoryName = docs.createElement("categoryName");
					category.appendChild(categoryName);
					Text categoryName_value = docs.createTextNode((rs.getString("categoryName")!= null && !"".equals(rs.getString("categoryName")))?rs.getString("categoryName"): temp);
					categoryName.appendChild(categoryName_value);
					
					Element categoryCode = docs.createElement("categoryCode");
					category.appendChild(categoryCode);
					Text categoryCode_value = docs.createTextNode((rs.getString("categoryCode")!= null && !"".equals(rs.getString("categoryCode")))?rs.getString("categoryCode"): temp);
					categoryCode.appendChild(categoryCode_value);
					
					Element categoryStandName = docs.createElement("categoryStandName");
					category.appendChild(categoryStandName);
					Text categoryStandName_value = docs.createTextNode((rs.getString("categoryStandName")!= null && !"".equals(rs.getString("categoryStandName")))?rs.getString("categoryStandName"): temp);
					categoryStandName.appendChild(categoryStandName_value);
					
					Element categoryStandVersion = docs.createElement("categoryStandVersion");
					category.appendChild(categoryStandVersion);
					Text categoryStandVersion_value = docs.createTextNode((rs.getString("categoryStandVersion")!= null && !"".equals(rs.getString("categoryStandVersion")))?rs.getString("categoryStandVersion"): temp);
					categoryStandVersion.appendChild(categoryStandVersion_value);
					
					Element url = docs.createElement("url");
					result.appendChild(url);
					// The url text never copies url_1; url_1 only decides whether a link or the
					// placeholder is written.
					Text url_value = null;
					
					//判断详细链接地址
					if(rs.getString("literType") != null && "STANDARD".equals(rs.getString("literType").trim())){
						url_value = docs.createTextNode((rs.getString("url_1")!= null && !"".equals(rs.getString("url_1")))?"http://www.standards-portal.example/pages/nv_search/standard_info_details.jsp?a001=" + Base64.encodeString(rs.getString("resourceID")): temp);
					}else{
						url_value = docs.createTextNode((rs.getString("url_1")!= null && !"".equals(rs.getString("url_1")))?"http://www.standards-portal.example/pages/search/standard_info_details.jsp?a001=" + Base64.encodeString(rs.getString("resourceID")): temp);
					}
					
					url.appendChild(url_value);
					
					Element publishname = docs.createElement("publishname");
					result.appendChild(publishname);
					Text publishname_value = docs.createTextNode((rs.getString("publishname")!= null && !"".equals(rs.getString("publishname")))?rs.getString("publishname"): temp);
					publishname.appendChild(publishname_value);
					
					Element practisedate = docs.createElement("practisedate");
					result.appendChild(practisedate);
					Text practisedate_value = docs.createTextNode((rs.getString("practisedate")!= null && !"".equals(rs.getString("practisedate")))?rs.getString("practisedate"): temp);
					practisedate.appendChild(practisedate_value);
					
					Element confirmdate = docs.createElement("confirmdate");
					result.appendChild(confirmdate);
					Text confirmdate_value = docs.createTextNode((rs.getString("confirmdate")!= null && !"".equals(rs.getString("confirmdate")))?rs.getString("confirmdate"): temp);
					confirmdate.appendChild(confirmdate_value);
					
					Element replacestandard = docs.createElement("replacestandard");
					result.appendChild(replacestandard);
					Text replacestandard_value = docs.createTextNode((rs.getString("replacestandard")!= null && !"".equals(rs.getString("replacestandard")))?rs.getString("replacestandard"): temp);
					replacestandard.appendChild(replacestandard_value);
					
					Element userelation = docs.createElement("userelation");
					result.appendChild(userelation);
					Text userelation_value = docs.createTextNode((rs.getString("userelation")!= null && !"".equals(rs.getString("userelation")))?rs.getString("userelation"): temp);
					userelation.appendChild(userelation_value);
					
					Element publishcode = docs.createElement("publishcode");
					result.appendChild(publishcode);
					Text publishcode_value = docs.createTextNode((rs.getString("publishcode")!= null && !"".equals(rs.getString("publishcode")))?rs.getString("publishcode"): temp);
					publishcode.appendChild(publishcode_value);
					
					// Advances to the next record; the loop count, not an end-of-set test, decides
					// when reading stops.
					rs.moveNext();
				}		
			}
			
			TransformerFactory tf = TransformerFactory.newInstance();
			Transformer trans = tf.newTransformer();
			// The Transformer writes gb2312 into the XML declaration and encodes the bytes with
			// it.
			trans.setOutputProperty(OutputKeys.ENCODING, "gb2312");	//设置编码格式
			DOMSource ds = new DOMSource(docs);
			
			baos = new ByteArrayOutputStream();
			StreamResult drout=new StreamResult(baos);
			trans.transform(ds, drout);			
			// The bytes are decoded with the same charset the Transformer used, so the returned
			// text matches its declared encoding.
			str.append(new String(baos.toByteArray(), "gb2312"));			
		}catch(IOException e){
			e.printStackTrace();
			throw new IOException();
		}catch(Exception e){
			e.printStackTrace();
			throw new Exception();
		}finally{
			// Closing the ByteArrayOutputStream does not affect the text already copied into str.
			if(baos != null){
				baos.close();
			}
		}
		return str;
	}

}
