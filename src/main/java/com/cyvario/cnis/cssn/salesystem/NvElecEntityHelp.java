/*
 * Wraps an NvElecEntityQuery so callers get either a raw JDBC ResultSet or an XML string built
 * from one. Most wrappers catch any exception, print and log it, and return null instead of
 * throwing. The XML builders walk each result row into a DOM tree under an "entity-info" root and
 * serialize it into a StringBuffer. getElecAndBookEntityInfoXml merges two queries into one
 * document and scales prices by a per-user rate looked up in two caller-supplied maps. ResultSets
 * handed back are left open, so the caller must close them; the XML builders close their own.
 */
package com.cyvario.cnis.cssn.salesystem;

import com.cyvario.cnis.cssn.customersystem.agentrela.TNvAgentRela;
import com.cyvario.xbean.XLogger;

import java.io.ByteArrayOutputStream;
import java.sql.ResultSet;
import java.text.DecimalFormat;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class NvElecEntityHelp {

	/**
	 * Public and reassignable, so every method except findA104ByBIssuer checks it for null and
	 * creates a fresh query object before use. findA104ByBIssuer calls it directly, so it needs
	 * the field to be non-null.
	 */
	public NvElecEntityQuery query = null;
	
	/**
	 * Only getNvBook, getNvElecSaleModeView, getStandard and getOrigExist write here instead of to
	 * a local. Each clears it first, so it returns null when its query throws.
	 */
	public ResultSet rst;

	/**
	 * The field initializer has already set query to null when this body runs, so this check
	 * always creates the query object.
	 */
	public NvElecEntityHelp(){
		if(query==null) query = new NvElecEntityQuery();
	}
	
	/**
	 * 根据标准库的A001查询该标准对应的电子图书类型
	 * 
	 * @param A001
	 * @return ResultSet
	 */
	public ResultSet getNvElecSaleModeViewRs(String A001) {
		// Local variable, unlike the shared rst field, so this wrapper leaves instance state
		// untouched. It stays null if the query throws.
		ResultSet rst = null;
        if(query==null) query = new NvElecEntityQuery();
		try {
			// The open ResultSet goes straight back to the caller, who must close it.
			// getNvElecSaleModeViewXml and getElecAndBookEntityInfoXml run this same query and
			// close it themselves.
			rst = query.getNvElecSaleModeView(A001);
		} catch (Exception e) {
			// The exception is swallowed after printing and tracing, so a null return is the only
			// sign of failure the caller sees.
			e.printStackTrace();
			XLogger.getLog().trace(this.getClass().getName(),
					"function findStanElecInfoById(,)", e.toString());
		}
		return rst;
	}
	
	/**
	 * 根据标准库的A001查询该标准对应的电子图书类型
	 * 
	 * @param A001
	 * @return ResultSet
	 */
	public ResultSet getNvOeditionEntityViewRs(String A001) {
		ResultSet rst = null;
        if(query==null) query = new NvElecEntityQuery();
		try {
			// Same wrapper pattern over getNvOeditionEntityView. getNvOeditionEntityViewXml and
			// the book half of getElecAndBookEntityInfoXml read this same query.
			rst = query.getNvOeditionEntityView(A001);
		} catch (Exception e) {
			e.printStackTrace();
			XLogger.getLog().trace(this.getClass().getName(),
					"function findStanElecInfoById(,)", e.toString());
		}
		return rst;
	}
	/**
	 * 根据标准库的A001查询该标准对应的电子图书类型
	 * 
	 * @param A001
	 * @return ResultSet
	 */
	public ResultSet getTproductStandardElecRs(String A001) {
		ResultSet rst = null;
        if(query==null) query = new NvElecEntityQuery();
		try {
			// Same null-on-failure wrapper, here over getTproductStandardElec. The returned
			// ResultSet is left open for the caller.
			rst = query.getTproductStandardElec(A001);
		} catch (Exception e) {
			e.printStackTrace();
			XLogger.getLog().trace(this.getClass().getName(),
					"function findStanElecInfoById(,)", e.toString());
		}
		return rst;
	}
	/**
	 * 根据标准id(即信息类型)的查询tproductStandardInfo
	 * 
	 * @param A001
	 * @return ResultSet
	 */
	public ResultSet getTproductStandardElecRs_InfoType(String A001) {
		ResultSet rst = null;
        if(query==null) query = new NvElecEntityQuery();
		try {
			// Same wrapper, but the argument goes to the query's _InfoType variant. Per the
			// Javadoc, that variant selects by information type rather than by standard id.
			rst = query.getTproductStandardElec_InfoType(A001);
		} catch (Exception e) {
			e.printStackTrace();
			XLogger.getLog().trace(this.getClass().getName(),
					"function findStanElecInfoById(,)", e.toString());
		}
		return rst;
	}
	
	/**
	 * 根据标准库的A001查询该标准对应的电子图书类型
	 * 
	 * @param A001
	 * @return ResultSet
	 */
	public ResultSet getTproductStatuteElecRs(String A001) {
		ResultSet rst = null;
        if(query==null) query = new NvElecEntityQuery();
		try {
			// Same null-on-failure wrapper over getTproductStatuteElec. The caller closes the
			// result.
			rst = query.getTproductStatuteElec(A001);
		} catch (Exception e) {
			e.printStackTrace();
			XLogger.getLog().trace(this.getClass().getName(),
					"function findStanElecInfoById(,)", e.toString());
		}
		return rst;
	}
	
	
	/**
	 * 根据法规集id查询该法规和标准的相关信息
	 * 
	 * @param A001
	 * @return ResultSet
	 */
	public ResultSet getTproductRStatuteStandardRs(String A001) {
		ResultSet rst = null;
        if(query==null) query = new NvElecEntityQuery();
		try {
			// Same null-on-failure wrapper over getTproductRStatuteStandard. The caller closes the
			// result.
			rst = query.getTproductRStatuteStandard(A001);
		} catch (Exception e) {
			e.printStackTrace();
			XLogger.getLog().trace(this.getClass().getName(),
					"function findStanElecInfoById(,)", e.toString());
		}
		return rst;
	}
	
	/**
	 * Unlike the other wrappers, this method neither catches exceptions nor re-creates query when
	 * it is null. Failures reach the caller as thrown exceptions rather than a null result.
	 */
	public ResultSet findA104ByBIssuer(String a104) throws Exception{
		ResultSet rs=null;
		rs = query.findA104ByBIssuer(a104);
		return rs;
	}
	
	/**
	 * 根据标准库的A001查询该标准对应的电子图书类型
	 * return result in xml
	 * @param A001
	 * @return StringBuffer
	 */
	public StringBuffer getNvElecSaleModeViewXml(String A001) {
		// Returns null if the query throws or yields null. With zero rows it returns a root
		// element with no children. The ResultSet is closed whether or not the XML is built
		// and transformed without error.
		StringBuffer xml = null;
		ResultSet rst = null;
        if(query==null) query = new NvElecEntityQuery();
		DocumentBuilderFactory dbf;
		DocumentBuilder db;
		Document docs;
		TransformerFactory tf;
		Transformer trans;
		DOMSource ds;
		try {
			// If this call throws, control jumps to the catch with rst still null and xml still
			// null, so the method returns null.
			rst = query.getNvElecSaleModeView(A001);
			if (rst != null) {
				xml = new StringBuffer();
				// The DOM is built only once the query has produced a ResultSet, so a null result
				// skips all XML work.
				dbf = DocumentBuilderFactory.newInstance();
				db = dbf.newDocumentBuilder();
				docs = db.newDocument();
				// 创建根节点
				Element entity_info = docs.createElement("entity-info");
				// The root always carries this fixed attribute, whatever the row count.
				entity_info.setAttribute("meida-type", "electron");
				docs.appendChild(entity_info);
				Element elec_book;
				// Each row becomes one elec-book child. For example, two rows yield two elec-book
				// elements in query order.
				while (rst.next()) {
					// 创建子节点
					elec_book = docs.createElement("elec-book");
					entity_info.appendChild(elec_book);

					//设置子节点属性
					//电子实体Id
					String elecentityId = "";
					// Every column is read as an object and stringified, and SQL NULL becomes an
					// empty attribute rather than being omitted. For example, STAN_ID 5 gives
					// stanid="5", while a NULL FILESIZE gives filesize="". The attribute set is
					// therefore the same on every element.
					if(rst.getObject("ELECENTITY_ID")!=null){
						elecentityId = rst.getObject("ELECENTITY_ID").toString();
					}
					elec_book.setAttribute("elecentityId",elecentityId);
					//标准标识
					String stanid = "";
					if(rst.getObject("STAN_ID")!=null){
						stanid = rst.getObject("STAN_ID").toString();
					}
					elec_book.setAttribute("stanid",stanid);
					//功能类型
					String functype = "";
					if(rst.getObject("FUNCTYPE")!=null){
						functype = rst.getObject("FUNCTYPE").toString();
					}
					elec_book.setAttribute("functype",functype);
					//功能类型名称
					String functypeName = "";
					if(rst.getObject("FUNCTYPENAME")!=null){
						functypeName = rst.getObject("FUNCTYPENAME").toString();
					}
					elec_book.setAttribute("functypeName",functypeName);
					//传播类型
					String transtype = "";
					if(rst.getObject("TRANSTYPE")!=null){
						transtype = rst.getObject("TRANSTYPE").toString();
					}
					elec_book.setAttribute("transtype",transtype);
					//传播类型名称
					String transtypeName = "";
					if(rst.getObject("TRANSTYPENAME")!=null){
						transtypeName = rst.getObject("TRANSTYPENAME").toString();
					}
					elec_book.setAttribute("transtypeName",transtypeName);
					//语种标识
					String language = "";
					if(rst.getObject("LANGUAGE")!=null){
						language = rst.getObject("LANGUAGE").toString();
					}
					elec_book.setAttribute("language",language);
					//语种
					String languageName = "";
					if(rst.getObject("LANGUAGENAME")!=null){
						languageName = rst.getObject("LANGUAGENAME").toString();
					}
					elec_book.setAttribute("languageName",languageName);
					//功能类型名称
					String functypename = "";
					// DOM attribute names are case-sensitive, so this writes a second attribute,
					// functypename, holding the same FUNCTYPENAME value already stored under
					// functypeName.
					if(rst.getObject("FUNCTYPENAME")!=null){
						functypename = rst.getObject("FUNCTYPENAME").toString();
					}
					elec_book.setAttribute("functypename",functypename);
					//页面格式
					String pageFormat = "";
					if(rst.getObject("PAGEFORMAT")!=null){
						pageFormat = rst.getObject("PAGEFORMAT").toString();
					}
					elec_book.setAttribute("pageFormat",pageFormat);
					//页面数量
					String pageNumber = "";
					if(rst.getObject("PAGENUMBER")!=null){
						pageNumber = rst.getObject("PAGENUMBER").toString();
					}
					elec_book.setAttribute("pageNumber",pageNumber);
					//文件名
					String filename = "";
					if(rst.getObject("FILENAME")!=null){
						filename = rst.getObject("FILENAME").toString();
					}
					elec_book.setAttribute("filename",filename);
					//文件大小
					String filesize = "";
					if(rst.getObject("FILESIZE")!=null){
						filesize = rst.getObject("FILESIZE").toString();
					}
					elec_book.setAttribute("filesize",filesize);
					//审核状态
					String auditingStatus = "";
					if(rst.getObject("AUDITINGSTATUS")!=null){
						auditingStatus = rst.getObject("AUDITINGSTATUS").toString();
					}
					elec_book.setAttribute("auditingStatus",auditingStatus);
					//存储地址
					String quarry = "";
					if(rst.getObject("QUARRY")!=null){
						quarry = rst.getObject("QUARRY").toString();
					}
					elec_book.setAttribute("quarry",quarry);
					//图书条码（配套产品代码）
					String inlibElecentityId = "";
					if(rst.getObject("INLIB_ELECENTITY_ID")!=null){
						inlibElecentityId = rst.getObject("INLIB_ELECENTITY_ID").toString();
					}
					elec_book.setAttribute("inlibElecentityId",inlibElecentityId);
					//配套产品形态
					String elecentityType = "";
					if(rst.getObject("ELECENTITY_TYPE")!=null){
						elecentityType = rst.getObject("ELECENTITY_TYPE").toString();
					}
					elec_book.setAttribute("elecentityType",elecentityType);
					//销售模式标识
					String modeId = "";
					if(rst.getObject("MODE_ID")!=null){
						modeId = rst.getObject("MODE_ID").toString();
					}
					elec_book.setAttribute("modeId",modeId);
					//标价
					String listPrice = rst.getObject("LIST_PRICE")==null?"":rst.getObject("LIST_PRICE").toString();
					elec_book.setAttribute("listPrice",listPrice);
					//集团ID
					String orgId = rst.getObject("ORG_ID")== null?"":rst.getObject("ORG_ID").toString();
					elec_book.setAttribute("orgId",orgId);
					String modeName = rst.getObject("MODE_NAME")== null?"":rst.getObject("MODE_NAME").toString();
					//销售模式名称
					elec_book.setAttribute("modeName",modeName);
					//是否可以打印
					String allowPrint = rst.getObject("ALLOWPRINT")== null?"":rst.getObject("ALLOWPRINT").toString();
					elec_book.setAttribute("allowPrint",allowPrint);
					//是否可以复制
					String allowCopy = rst.getObject("ALLOWCOPY")== null?"":rst.getObject("ALLOWCOPY").toString();
					elec_book.setAttribute("allowCopy",allowCopy);
					//期限(天)
					String expireDate = rst.getObject("EXPIRE_DAYS")== null?"":rst.getObject("EXPIRE_DAYS").toString();
					elec_book.setAttribute("expireDate",expireDate);
					//是否该密钥只能在指定的机器上使用
					String isMachineBinding = rst.getObject("ISMACHINEBINDING")== null?"":rst.getObject("ISMACHINEBINDING").toString();
					elec_book.setAttribute("isMachineBinding",isMachineBinding);
					
				}
				// The identity transformer serializes the whole tree. It writes UTF-8 by default,
				// which is why the bytes are decoded as UTF-8 below.
				tf = TransformerFactory.newInstance();
				trans = tf.newTransformer();
				ds = new DOMSource(docs);
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				StreamResult drout = new StreamResult(baos);
				trans.transform(ds, drout);
				// The StringBuffer receives content only here. Any exception before this point
				// leaves it empty but non-null.
				xml.append(new String(baos.toByteArray(),"UTF-8"));
				// The complete XML is written to standard output on every successful call.
				System.out.println("findStanElecInfoByIdXML-------str==="+xml.toString());
				baos.close();
				// The ResultSet is closed here on the normal path and by closeQuietly in the
				// catch, so it is released on either path.
				rst.close();
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			XLogger.getLog().trace(this.getClass().getName(),
					"function findStanElecInfoById(,)", e.toString());
			// closeQuietly accepts null and swallows close errors, so this cleanup cannot replace
			// the original exception.
			closeQuietly(rst);
		}
		// If the failure came after the buffer was created, the caller receives an empty
		// StringBuffer rather than null. Callers must therefore check for both null and empty.
		return xml;
	}
	/**
	 * 根据标准库的A001查询该标准对应的电子图书类型
	 * return result in xml
	 * @param A001
	 * @return StringBuffer
	 */
	public StringBuffer getNvOeditionEntityViewXml(String A001) {
		// Produces the same document shape as getNvElecSaleModeViewXml, but from
		// getNvOeditionEntityView. Each row carries smodeId from SMODEID where the other builder
		// has orgId from ORG_ID. It returns null when the query throws or yields null, and an
		// empty buffer when a later step fails.
		StringBuffer xml = null;
		ResultSet rst = null;
        if(query==null) query = new NvElecEntityQuery();
		DocumentBuilderFactory dbf;
		DocumentBuilder db;
		Document docs;
		TransformerFactory tf;
		Transformer trans;
		DOMSource ds;
		try {
			// A null result skips building entirely, so xml stays null.
			rst = query.getNvOeditionEntityView(A001);
			if (rst != null) {
				xml = new StringBuffer();
				dbf = DocumentBuilderFactory.newInstance();
				db = dbf.newDocumentBuilder();
				docs = db.newDocument();
				// 创建根节点
				Element entity_info = docs.createElement("entity-info");
				entity_info.setAttribute("meida-type", "electron");
				docs.appendChild(entity_info);
				Element elec_book;
				// One elec-book child per row. Column NULLs become empty attributes, exactly as in
				// the sale-mode builder.
				while (rst.next()) {
					// 创建子节点
					elec_book = docs.createElement("elec-book");
					entity_info.appendChild(elec_book);

					//设置子节点属性
					//电子实体Id
					String elecentityId = "";
					if(rst.getObject("ELECENTITY_ID")!=null){
						elecentityId = rst.getObject("ELECENTITY_ID").toString();
					}
					elec_book.setAttribute("elecentityId",elecentityId);
					//标准标识
					String stanid = "";
					if(rst.getObject("STAN_ID")!=null){
						stanid = rst.getObject("STAN_ID").toString();
					}
					elec_book.setAttribute("stanid",stanid);
					//功能类型
					String functype = "";
					if(rst.getObject("FUNCTYPE")!=null){
						functype = rst.getObject("FUNCTYPE").toString();
					}
					elec_book.setAttribute("functype",functype);
					//功能类型名称
					String functypeName = "";
					if(rst.getObject("FUNCTYPENAME")!=null){
						functypeName = rst.getObject("FUNCTYPENAME").toString();
					}
					elec_book.setAttribute("functypeName",functypeName);
					//传播类型
					String transtype = "";
					if(rst.getObject("TRANSTYPE")!=null){
						transtype = rst.getObject("TRANSTYPE").toString();
					}
					elec_book.setAttribute("transtype",transtype);
					//传播类型名称
					String transtypeName = "";
					if(rst.getObject("TRANSTYPENAME")!=null){
						transtypeName = rst.getObject("TRANSTYPENAME").toString();
					}
					elec_book.setAttribute("transtypeName",transtypeName);
					//语种标识
					String language = "";
					if(rst.getObject("LANGUAGE")!=null){
						language = rst.getObject("LANGUAGE").toString();
					}
					elec_book.setAttribute("language",language);
					//语种
					String languageName = "";
					if(rst.getObject("LANGUAGENAME")!=null){
						languageName = rst.getObject("LANGUAGENAME").toString();
					}
					elec_book.setAttribute("languageName",languageName);
					//功能类型名称
					String functypename = "";
					// As in the sale-mode builder, this writes a separately named lowercase
					// functypename attribute with the same value as functypeName.
					if(rst.getObject("FUNCTYPENAME")!=null){
						functypename = rst.getObject("FUNCTYPENAME").toString();
					}
					elec_book.setAttribute("functypename",functypename);
					//页面格式
					String pageFormat = "";
					if(rst.getObject("PAGEFORMAT")!=null){
						pageFormat = rst.getObject("PAGEFORMAT").toString();
					}
					elec_book.setAttribute("pageFormat",pageFormat);
					//页面数量
					String pageNumber = "";
					if(rst.getObject("PAGENUMBER")!=null){
						pageNumber = rst.getObject("PAGENUMBER").toString();
					}
					elec_book.setAttribute("pageNumber",pageNumber);
					//文件名
					String filename = "";
					if(rst.getObject("FILENAME")!=null){
						filename = rst.getObject("FILENAME").toString();
					}
					elec_book.setAttribute("filename",filename);
					//文件大小
					String filesize = "";
					if(rst.getObject("FILESIZE")!=null){
						filesize = rst.getObject("FILESIZE").toString();
					}
					elec_book.setAttribute("filesize",filesize);
					//审核状态
					String auditingStatus = "";
					if(rst.getObject("AUDITINGSTATUS")!=null){
						auditingStatus = rst.getObject("AUDITINGSTATUS").toString();
					}
					elec_book.setAttribute("auditingStatus",auditingStatus);
					//存储地址
					String quarry = "";
					if(rst.getObject("QUARRY")!=null){
						quarry = rst.getObject("QUARRY").toString();
					}
					elec_book.setAttribute("quarry",quarry);
					//图书条码（配套产品代码）
					String inlibElecentityId = "";
					if(rst.getObject("INLIB_ELECENTITY_ID")!=null){
						inlibElecentityId = rst.getObject("INLIB_ELECENTITY_ID").toString();
					}
					elec_book.setAttribute("inlibElecentityId",inlibElecentityId);
					//配套产品形态
					String elecentityType = "";
					if(rst.getObject("ELECENTITY_TYPE")!=null){
						elecentityType = rst.getObject("ELECENTITY_TYPE").toString();
					}
					elec_book.setAttribute("elecentityType",elecentityType);
					//销售模式标识
					String modeId = "";
					if(rst.getObject("MODE_ID")!=null){
						modeId = rst.getObject("MODE_ID").toString();
					}
					elec_book.setAttribute("modeId",modeId);
					//标价
					String listPrice = rst.getObject("LIST_PRICE")==null?"":rst.getObject("LIST_PRICE").toString();
					elec_book.setAttribute("listPrice",listPrice);
					//SMODEID
					String smodeId = rst.getObject("SMODEID")== null?"":rst.getObject("SMODEID").toString();
					elec_book.setAttribute("smodeId",smodeId);
					String modeName = rst.getObject("MODE_NAME")== null?"":rst.getObject("MODE_NAME").toString();
					//销售模式名称
					elec_book.setAttribute("modeName",modeName);
					//是否可以打印
					String allowPrint = rst.getObject("ALLOWPRINT")== null?"":rst.getObject("ALLOWPRINT").toString();
					elec_book.setAttribute("allowPrint",allowPrint);
					//是否可以复制
					String allowCopy = rst.getObject("ALLOWCOPY")== null?"":rst.getObject("ALLOWCOPY").toString();
					elec_book.setAttribute("allowCopy",allowCopy);
					//期限(天)
					String expireDate = rst.getObject("EXPIRE_DAYS")== null?"":rst.getObject("EXPIRE_DAYS").toString();
					elec_book.setAttribute("expireDate",expireDate);
					//是否该密钥只能在指定的机器上使用
					String isMachineBinding = rst.getObject("ISMACHINEBINDING")== null?"":rst.getObject("ISMACHINEBINDING").toString();
					elec_book.setAttribute("isMachineBinding",isMachineBinding);
					
				}
				tf = TransformerFactory.newInstance();
				trans = tf.newTransformer();
				ds = new DOMSource(docs);
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				StreamResult drout = new StreamResult(baos);
				// The default UTF-8 output is decoded as UTF-8, so non-ASCII names survive the
				// round trip into the String.
				trans.transform(ds, drout);
				xml.append(new String(baos.toByteArray(),"UTF-8"));
				System.out.println("findStanElecInfoByIdXML-------str==="+xml.toString());
				baos.close();
				// The ResultSet is closed on the success path. On failure the catch closes it
				// instead.
				rst.close();
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			XLogger.getLog().trace(this.getClass().getName(),
					"function findStanElecInfoById(,)", e.toString());
			// Cleanup on failure. The buffer may already exist empty, so the result can be empty
			// instead of null.
			closeQuietly(rst);
		}
		return xml;
	}
	/**
	 * 
	 * 根据标准库的A001查询该标准对应的电子图书
	 * @return StringBuffer
	 */
	public StringBuffer getElecAndBookEntityInfoXml(String a001,String a102,HashMap emap,HashMap rmap) {
		// Builds one document from both queries: book rows from getNvOeditionEntityView first,
		// then electronic rows from getNvElecSaleModeView. Each element is given the union of both
		// attribute sets, with "" for fields its source lacks. Prices are scaled by getRate for
		// the user a102 and formatted to two decimals. Unlike the single-query builders, the root
		// is built even when both queries return null, giving an "entity-info" element with no
		// children.
		StringBuffer xml = null;
		ResultSet rst = null;
		ResultSet rsv = null;
        if(query==null) query = new NvElecEntityQuery();
		DocumentBuilderFactory dbf;
		DocumentBuilder db;
		Document docs;
		TransformerFactory tf;
		Transformer trans;
		DOMSource ds;
		try {
			rst = query.getNvElecSaleModeView(a001);
			// Both queries run before any XML is built, and each result is null-checked
			// separately. Either may be null without stopping the other from being written.
			rsv = query.getNvOeditionEntityView(a001);
				xml = new StringBuffer();
				dbf = DocumentBuilderFactory.newInstance();
				db = dbf.newDocumentBuilder();
				docs = db.newDocument();
				// 创建根节点
				Element entity_info = docs.createElement("entity-info");
				entity_info.setAttribute("meida-type", "electron");
				docs.appendChild(entity_info);
				Element elec_book;

				// Book rows are appended first, so every elec-book element precedes every
				// elec-Ejournal element in the output.
				if(rsv!=null){
					while (rsv.next()) {
						// 创建子节点
						elec_book = docs.createElement("elec-book");
						entity_info.appendChild(elec_book);
						//设置子节点属性
						//图书Id
						String bookId = "";
						if(rsv.getObject("BOOK_ID")!=null){
							bookId = rsv.getObject("BOOK_ID").toString();
						}
						elec_book.setAttribute("bookId",bookId);
						//标准标识
						String stanId = "";
						if(rsv.getObject("STAN_ID")!=null){
							stanId = rsv.getObject("STAN_ID").toString();
						}
						// The book rows write the standard id as stanid (lowercase), while the
						// electronic rows below write it as stanId.
						elec_book.setAttribute("stanid",stanId);
						//功能类型
						String functype = "";
						if(rsv.getObject("FUNCTYPE")!=null){
							functype = rsv.getObject("FUNCTYPE").toString();
						}
						elec_book.setAttribute("functype",functype);
						//功能类型名称
						String functypeName = "";
						if(rsv.getObject("FUNCTYPENAME")!=null){
							functypeName = rsv.getObject("FUNCTYPENAME").toString();
						}
						elec_book.setAttribute("functypeName",functypeName);
						//传播类型
						String transtype = "";
						if(rsv.getObject("TRANSTYPE")!=null){
							transtype = rsv.getObject("TRANSTYPE").toString();
						}
						elec_book.setAttribute("transtype",transtype);
						//传播类型名称
						String transtypeName = "";
						if(rsv.getObject("TRANSTYPENAME")!=null){
							transtypeName = rsv.getObject("TRANSTYPENAME").toString();
						}
						elec_book.setAttribute("transtypeName",transtypeName);
						//语种标识
						String language = "";
						if(rsv.getObject("LANGUAGE")!=null){
							language = rsv.getObject("LANGUAGE").toString();
						}
						elec_book.setAttribute("language",language);
						//语种
						String languageName = "";
						if(rsv.getObject("LANGUAGENAME")!=null){
							languageName = rsv.getObject("LANGUAGENAME").toString();
						}
						elec_book.setAttribute("languageName",languageName);
						//页面格式
						String pageFormat = "";
						if(rsv.getObject("PAGEFORMAT")!=null){
							pageFormat = rsv.getObject("PAGEFORMAT").toString();
						}
						elec_book.setAttribute("pageFormat",pageFormat);
						//页面数量
						String pageNumber = "";
						if(rsv.getObject("PAGENUMBER")!=null){
							pageNumber = rsv.getObject("PAGENUMBER").toString();
						}
						elec_book.setAttribute("pageNumber",pageNumber);
						//原价
						String originalPrice = "";
						if(rsv.getObject("ORIGINALPRICE")!=null){
							originalPrice = rsv.getObject("ORIGINALPRICE").toString();
						}
						elec_book.setAttribute("originalPrice",originalPrice);
						//标价
						float listPrice =0;
						String currency="";
						if(rsv.getObject("LISTPRICE")!=null){
							// getFloat is read only after the object null check. This matters
							// because getFloat turns SQL NULL into 0, which would otherwise print
							// as ".00".
							listPrice=rsv.getFloat("LISTPRICE");
							// The rate depends only on a102 and the maps, so every row gets the
							// same factor. Example: LISTPRICE 12.5 with rate 0.8 gives 10.0,
							// formatted "10.00".
							float rate = getRate(emap,rmap,a102);
							currency = getCurrencyType(listPrice*rate);
						}
					
						
						
						elec_book.setAttribute("listPrice",currency);
						
						//图书条码（配套产品代码）
						String barcode = "";
						if(rsv.getObject("BARCODE")!=null){
							barcode = rsv.getObject("BARCODE").toString();
						}
						elec_book.setAttribute("barcode",barcode);
						//出版社
						String publisher = "";
						if(rsv.getObject("PUBLISHER")!=null){
							publisher = rsv.getObject("PUBLISHER").toString();
						}
						elec_book.setAttribute("publisher",publisher);
						//出版时间
						String publishDate = "";
						if(rsv.getObject("PUBLISHDATE")!=null){
							publishDate = rsv.getObject("PUBLISHDATE").toString();
						}
						elec_book.setAttribute("publishDate",publishDate);
						//ISBN号
						String isbn = "";
						if(rsv.getObject("ISBN")!=null){
							isbn = rsv.getObject("ISBN").toString();
						}
						elec_book.setAttribute("isbn",isbn);
						//电子实体Id
						elec_book.setAttribute("elecentityId","");
						//文件名
						elec_book.setAttribute("filename","");
						//文件大小
						elec_book.setAttribute("filesize","");
						//审核状态
						elec_book.setAttribute("auditingStatus","");
						//存储地址
						elec_book.setAttribute("quarry","");
						//图书条码（配套产品代码）
						elec_book.setAttribute("inlibElecentityId","");
						//配套产品形态
						elec_book.setAttribute("elecentityType","");
						//销售模式标识
						elec_book.setAttribute("modeId","");
						//集团ID
						elec_book.setAttribute("orgId","");
						//销售模式名称
						elec_book.setAttribute("modeName","");
						//是否可以打印
						elec_book.setAttribute("allowPrint","");
						//是否可以复制
						elec_book.setAttribute("allowCopy","");
						//期限(天)
						elec_book.setAttribute("expireDate","");
						//是否该密钥只能在指定的机器上使用
						elec_book.setAttribute("isMachineBinding","");
						
						
						
					}
					// Closed here on the normal path. On an exception the catch below closes
					// it.
					rsv.close();
				}
				
				// A null rst skips the electronic rows, and the document still holds any book rows
				// written above.
				if(rst!=null){
					while (rst.next()) {
						// 创建子节点
						elec_book = docs.createElement("elec-Ejournal");
						entity_info.appendChild(elec_book);
						//设置子节点属性
						//电子实体Id
						String elecentityId = "";
						if(rst.getObject("ELECENTITY_ID")!=null){
							elecentityId = rst.getObject("ELECENTITY_ID").toString();
						}
						elec_book.setAttribute("elecentityId",elecentityId);
						//标准标识
						String stanId = "";
						if(rst.getObject("STAN_ID")!=null){
							stanId = rst.getObject("STAN_ID").toString();
						}
						elec_book.setAttribute("stanId",stanId);
						//功能类型
						String functype = "";
						if(rst.getObject("FUNCTYPE")!=null){
							functype = rst.getObject("FUNCTYPE").toString();
						}
						elec_book.setAttribute("functype",functype);
						//功能类型名称
						String functypeName = "";
						if(rst.getObject("FUNCTYPENAME")!=null){
							functypeName = rst.getObject("FUNCTYPENAME").toString();
						}
						elec_book.setAttribute("functypeName",functypeName);
						//传播类型
						String transtype = "";
						if(rst.getObject("TRANSTYPE")!=null){
							transtype = rst.getObject("TRANSTYPE").toString();
						}
						elec_book.setAttribute("transtype",transtype);
						//传播类型名称
						String transtypeName = "";
						if(rst.getObject("TRANSTYPENAME")!=null){
							transtypeName = rst.getObject("TRANSTYPENAME").toString();
						}
						elec_book.setAttribute("transtypeName",transtypeName);
						//语种标识
						String language = "";
						if(rst.getObject("LANGUAGE")!=null){
							language = rst.getObject("LANGUAGE").toString();
						}
						elec_book.setAttribute("language",language);
						//语种
						String languageName = "";
						if(rst.getObject("LANGUAGENAME")!=null){
							languageName = rst.getObject("LANGUAGENAME").toString();
						}
						elec_book.setAttribute("languageName",languageName);
						//页面格式
						String pageFormat = "";
						if(rst.getObject("PAGEFORMAT")!=null){
							pageFormat = rst.getObject("PAGEFORMAT").toString();
						}
						elec_book.setAttribute("pageFormat",pageFormat);
						//页面数量
						String pageNumber = "";
						if(rst.getObject("PAGENUMBER")!=null){
							pageNumber = rst.getObject("PAGENUMBER").toString();
						}
						elec_book.setAttribute("pageNumber",pageNumber);
						//文件名
						String filename = "";
						if(rst.getObject("FILENAME")!=null){
							filename = rst.getObject("FILENAME").toString();
						}
						elec_book.setAttribute("filename",filename);
						//文件大小
						String filesize = "";
						if(rst.getObject("FILESIZE")!=null){
							filesize = rst.getObject("FILESIZE").toString();
						}
						elec_book.setAttribute("filesize",filesize);
						//审核状态
						String auditingStatus = "";
						if(rst.getObject("AUDITINGSTATUS")!=null){
							auditingStatus = rst.getObject("AUDITINGSTATUS").toString();
						}
						elec_book.setAttribute("auditingStatus",auditingStatus);
						//存储地址
						String quarry = "";
						if(rst.getObject("QUARRY")!=null){
							quarry = rst.getObject("QUARRY").toString();
						}
						elec_book.setAttribute("quarry",quarry);
						//图书条码（配套产品代码）
						String inlibElecentityId = "";
						if(rst.getObject("INLIB_ELECENTITY_ID")!=null){
							inlibElecentityId = rst.getObject("INLIB_ELECENTITY_ID").toString();
						}
						elec_book.setAttribute("inlibElecentityId",inlibElecentityId);
						//配套产品形态
						String elecentityType = "";
						if(rst.getObject("ELECENTITY_TYPE")!=null){
							elecentityType = rst.getObject("ELECENTITY_TYPE").toString();
						}
						elec_book.setAttribute("elecentityType",elecentityType);
						//销售模式标识
						String modeId = "";
						if(rst.getObject("MODE_ID")!=null){
							modeId = rst.getObject("MODE_ID").toString();
						}
						elec_book.setAttribute("modeId",modeId);
						//标价
						float listPrice =0;
						String currency="";
						// Same pricing rule as the book rows, but read from LIST_PRICE. Example:
						// 20.0 with no entry for a102 in either map gives rate 1 and "20.00".
						if(rst.getObject("LIST_PRICE")!=null){
							listPrice=rst.getFloat("LIST_PRICE");
							float rate = getRate(emap,rmap,a102);
							currency = getCurrencyType(listPrice*rate);
						}
						elec_book.setAttribute("listPrice",currency);
						//集团ID
						String orgId = rst.getObject("ORG_ID")== null?"":rst.getObject("ORG_ID").toString();
						elec_book.setAttribute("orgId",orgId);
						String modeName = rst.getObject("MODE_NAME")== null?"":rst.getObject("MODE_NAME").toString();
						//销售模式名称
						elec_book.setAttribute("modeName",modeName);
						//是否可以打印
						String allowPrint = rst.getObject("ALLOWPRINT")== null?"":rst.getObject("ALLOWPRINT").toString();
						elec_book.setAttribute("allowPrint",allowPrint);
						//是否可以复制
						String allowCopy = rst.getObject("ALLOWCOPY")== null?"":rst.getObject("ALLOWCOPY").toString();
						elec_book.setAttribute("allowCopy",allowCopy);
						//期限(天)
						String expireDate = rst.getObject("EXPIRE_DAYS")== null?"":rst.getObject("EXPIRE_DAYS").toString();
						elec_book.setAttribute("expireDate",expireDate);
						//是否该密钥只能在指定的机器上使用
						String isMachineBinding = rst.getObject("ISMACHINEBINDING")== null?"":rst.getObject("ISMACHINEBINDING").toString();
						elec_book.setAttribute("isMachineBinding",isMachineBinding);
						
						// Book-only attributes are blanked so every child element exposes the same
						// attribute names, apart from the stanid/stanId spelling.
						elec_book.setAttribute("bookId","");
				         //原价
						
						elec_book.setAttribute("originalPrice","");
						
						
						elec_book.setAttribute("barcode","");
						
						
						elec_book.setAttribute("publisher","");
						
						elec_book.setAttribute("publishDate","");
						
						elec_book.setAttribute("isbn","");
						
						
					}
					// Closed here on the normal path. The catch below closes both result sets on
					// failure.
					rst.close();
				}
			
			tf = TransformerFactory.newInstance();
			trans = tf.newTransformer();
			ds = new DOMSource(docs);
			// The output encoding is set to GB2312 and the bytes are decoded with the same charset
			// below. If either side is changed, the other must change with it or the text will be
			// garbled.
			trans.setOutputProperty(OutputKeys.ENCODING,"GB2312");
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			StreamResult drout = new StreamResult(baos);
			trans.transform(ds, drout);
			// Only here does the buffer gain content. An exception anywhere earlier returns the
			// empty buffer created at the start.
			xml.append(new String(baos.toByteArray(),"gb2312"));
			baos.close();

			
			
		} catch (Exception e) {
			// This catch only prints the stack trace and does not trace through XLogger as the
			// other methods do.
			e.printStackTrace();
			// If a result set was already closed on the normal path, closing it again is a no-op
			// under JDBC, so calling this after a partial success is harmless.
			closeQuietly(rsv);
			closeQuietly(rst);
		}
		return xml;
	}
	
	/**
	 * 根据A001查询该标准对应的ASTM历史
	 * @param A001
	 * @return ResultSet
	 */
	public ResultSet getNvASTMHistoryByA001(String A001) {
		ResultSet rst = null;
        if(query==null) query = new NvElecEntityQuery();
		try {
			// Same null-on-failure wrapper over the ASTM history query. The caller closes the
			// result.
			rst = query.getNvASTMHistoryByA001(A001);
		} catch (Exception e) {
			e.printStackTrace();
			XLogger.getLog().trace(this.getClass().getName(),
					"function findStanElecInfoById(,)", e.toString());
		}
		return rst;
	}
	/**
	 * The exclusive-agent map wins. If userId is a key in emap, its TNvAgentRela discount rate is
	 * used. Otherwise rmap's Float value is used, and otherwise 1. For example, emap without "u1"
	 * and rmap {"u1"=0.9f} give 0.9. The cast requires emap values to be TNvAgentRela and rmap
	 * values to be Float, or a ClassCastException reaches the caller's catch.
	 */
	private float getRate(HashMap emap,HashMap rmap,String userId){
		float rate=1;
		
		if(emap!=null && emap.containsKey(userId))//是唯一代理
           {
           	TNvAgentRela data=(TNvAgentRela)emap.get(userId);
           	rate=data.getDiscountRate();
           }else if(rmap!=null && rmap.containsKey(userId))
           {
           	// floatValue unboxes the stored Float. A key mapped to null would fail here with a
           	// NullPointerException.
           	rate=((Float)rmap.get(userId)).floatValue();
           }
		return rate;
	}
	
	/**
	 * Formats with two fixed decimals, no grouping and no minimum integer digits, rounding
	 * half-even. For example, 10 gives "10.00", 1234.567 gives "1234.57", and 0.5 gives ".50". The
	 * decimal separator follows the default locale.
	 */
	private String getCurrencyType(float price){
		DecimalFormat df1 = new DecimalFormat("###.00");
		return df1.format(price);
	}

	/**
	 * Lets every catch block release a result set without a nested try. A null argument is
	 * ignored, and close failures are printed rather than thrown.
	 */
	private void closeQuietly(ResultSet rs) {
		if (rs == null) return;
		try {
			rs.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 根据标准id和销售类型返回电子图书的相关信息
	 * 
	 * @param A001 标准id
	 * @param id 销售类型id
	 * @return ResultSet
	 */
	public ResultSet getNvBook(String A001,String id){
        // Like the other shared-field wrappers, this clears rst first. A thrown query therefore
        // returns null rather than a ResultSet left over from an earlier call.
        if(query==null) query = new NvElecEntityQuery();
		rst = null;
		try {
			// Takes both the standard id and the sale-type id, which go to the query in that
			// order.
			rst = query.getNvBook(A001, id);
		} catch (Exception e) {
			e.printStackTrace();
			XLogger.getLog().trace(this.getClass().getName(),
					"function getNvBook(,)", e.toString());
		}
		return rst;
	}
	
	/**
	 * 根据标准id返回该标准电子图书销售类型
	 * @param a001 标准id
	 * @return ResultSet
	 */
	public ResultSet getNvElecSaleModeView(String a001){
        // Runs the same query as getNvElecSaleModeViewRs, but stores the result in the shared rst
        // field instead of a local.
        if(query==null) query = new NvElecEntityQuery();
		rst = null;
		try {
			rst = query.getNvElecSaleModeView(a001);
		} catch (Exception e) {
			e.printStackTrace();
			XLogger.getLog().trace(this.getClass().getName(),
					"function getNvElecSaleModeView(,)", e.toString());
		}
		return rst;
	}
	
	/**
	 * 根据标准id查询标准信息
	 * @param a001 标准id
	 * @return ResultSet
	 */
	public ResultSet getStandard(String a001){
        // The result is kept in the shared rst field, which is cleared first, so a failed call returns null.
        if(query==null) query = new NvElecEntityQuery();
		rst = null;
		try {
			rst = query.getStandard(a001);
		} catch (Exception e) {
			e.printStackTrace();
			XLogger.getLog().trace(this.getClass().getName(),
					"function getStandard(,)", e.toString());
		}
		return rst;
	}
	
	/**
	 * 根据标准id查询原件是否存在
	 * @param a001 标准id
	 * @return ResultSet
	 */
	public ResultSet getOrigExist(String a001){
        if(query==null) query = new NvElecEntityQuery();
		rst = null;
		try {
			// Same shared-field pattern as getStandard. The caller closes the returned ResultSet.
			rst = query.getOrigExist(a001);
		} catch (Exception e) {
			e.printStackTrace();
			XLogger.getLog().trace(this.getClass().getName(),
					"function getStandard(,)", e.toString());
		}
		return rst;
	}
	
	/**
	 * 根据id查询法规电子实体
	 * 
	 * @param id
	 * @return ResultSet
	 */
	public ResultSet getTproductStatuteElecById(String id){
		ResultSet rst = null;
        if(query==null) query = new NvElecEntityQuery();
		try {
			// Local-variable wrapper keyed by statute entity id rather than A001. It returns null
			// on failure.
			rst = query.getTproductStatuteElecById(id);
		} catch (Exception e) {
			e.printStackTrace();
			XLogger.getLog().trace(this.getClass().getName(),
					"function getTproductStatuteElecById(,)", e.toString());
		}
		return rst;
	}
	
	/**
	 * 根据文件名查询电子实体价格
	 * 
	 * @param fileName 文件名
	 * @return ResultSet
	 */
	public ResultSet getElecPriceByFileName(String fileName){
		ResultSet rst = null;
        if(query==null) query = new NvElecEntityQuery();
		try {
			// Looks the price up by file name. Null on failure, with the ResultSet left open for
			// the caller.
			rst = query.getElecPriceByFileName(fileName);
		} catch (Exception e) {
			e.printStackTrace();
			XLogger.getLog().trace(this.getClass().getName(),
					"function getTproductStatuteElecById(,)", e.toString());
		}
		return rst;
	}

	public static void main(String[] args) {
		// Only constructs an instance, which creates its NvElecEntityQuery, and then discards it.
		// No query is executed.
		new NvElecEntityHelp();
	}

}
