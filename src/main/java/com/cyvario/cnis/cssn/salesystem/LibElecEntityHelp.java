/*
 * Looks up electronic-edition records through a LibElecEntityQuery and hands them back either as
 * raw JDBC result sets or as XML text. The XML builders all follow one path: run a query, create a
 * DOM document with an entity-info root, add one child element per row whose attributes copy the
 * row's columns (a SQL null becomes an empty string), then serialize the tree with an identity
 * Transformer into a byte buffer and decode it into a StringBuffer. Every public method shares the
 * single query field and recreates it first if it has been set to null, so a caller may replace or
 * clear that field between calls.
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
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Every public lookup goes through the shared query object and reports query failures by printing
 * and logging them, never by throwing them to the caller.
 */
public class LibElecEntityHelp {

	/**
	 * Public and reassignable; each method checks it for null before use, so assigning null here
	 * only forces a fresh LibElecEntityQuery on the next call.
	 */
	public LibElecEntityQuery query = null;
	/**
	 * Each method declares its own local result set under this name, so none of them reads or
	 * writes this field.
	 */
	public ResultSet rst;

	public LibElecEntityHelp() {
		// The field initializer has already left query null, so this branch runs on every
		// construction.
		if(query == null){
		   query = new LibElecEntityQuery();      
		}
		
	}

	
	/***************************************************************************
	 * 根据A001的ID查询数据 得到数据集
	 * 
	 * @param A001
	 *            任务编号
	 * @return
	 */
	public ResultSet getNvElecSaleModeViewRs(String A001) {
		// Failure is signalled by returning null; the caller cannot tell a failed query from a
		// query that itself returned null.
		ResultSet rst = null;
		if(query == null){
		   query = new LibElecEntityQuery();      
		}		
		try {
			// The result set is returned open and positioned before the first row, so iterating
			// and closing it is left to the caller.
			rst = query.getNvElecSaleModeView(A001);
		} catch (Exception e) {
			e.printStackTrace();
			XLogger.getLog().trace(this.getClass().getName(),
					"function findStanElecInfoById(,)",e.toString());
		}
		return rst;       
	}
	
	
	
	/***************************************************************************
	 * 根据代码类型查询数据 得到数据集
	 * 
	 * @param codeType
	 *            代码类型
	 * @return
	 */
	public ResultSet getTbissuerRs(String codeType) {
		// Same pattern as the lookup above, but keyed by a code type instead of a task number.
		ResultSet rst = null;
	     if(query == null){
		    query = new LibElecEntityQuery();      
		 }		
		 try {
			 // On success the open result set goes back untouched; on any exception the logged
			 // error leaves rst null.
			 rst = query.getTbissuer(codeType);
		 } catch (Exception e) {
			 e.printStackTrace();
			 XLogger.getLog().trace(this.getClass().getName(),
					"function findStanElecInfoById(,)",e.toString());
		 }
		return rst;       
	}
	
	
	/***************************************************************************
	 * 根据代码类型查询数据 得到数据集
	 * 
	 * @param codeType
	 *            代码类型
	 * @return
	 */
	public ResultSet getTbissuerRsNew(String codeType) {
		ResultSet rst = null;
	     if(query == null){
		    query = new LibElecEntityQuery();      
		 }		
		 try {
			 // Differs from getTbissuerRs only in the query method it calls; the null-on-failure
			 // and caller-closes rules are the same.
			 rst = query.getTbissuerNew(codeType);
		 } catch (Exception e) {
			 e.printStackTrace();
			 XLogger.getLog().trace(this.getClass().getName(),
					"function getTbissuerRsNew(,)",e.toString());
		 }
		return rst;       
	}

	
	
	/***************************************************************************
	 * 根据A001的ID查询数据 得到数据集
	 * 
	 * @param A001
	 *            任务编号
	 * @return
	 */
	public ResultSet getNvOeditionEntityViewRs(String A001) {
		ResultSet rst = null;
		if(query == null){
		   query = new LibElecEntityQuery();      
		}		
		try {
			// Same contract as getNvElecSaleModeViewRs: an open result set on success, null after
			// a logged exception.
			rst = query.getNvOeditionEntityView(A001);
		} catch (Exception e) {
			e.printStackTrace();
			XLogger.getLog().trace(this.getClass().getName(),
					"function findStanElecInfoById(,)",e.toString());
		}
		return rst;       
	}
	
	
	
	/***************************************************************************
	 * 根据A001的ID查询数据 得到XML字符串
	 * 
	 * @param A001
	 *            任务编号
	 * @return
	 */
	public StringBuffer getNvElecSaleModeViewXml(String A001) {
		// Stays null when the query returns no result set, so a null return means either that or
		// an exception thrown before the buffer was created.
		StringBuffer str = null;
		ResultSet rst = null;
		if(query == null){
		   query = new LibElecEntityQuery();      
		}
		try {
			rst = query.getNvElecSaleModeView(A001);
			// A null result set skips the whole block and no document is built, unlike
			// getElecAndBookEntityInfoXml, which still emits an empty root in that case.
			if (rst != null) {
				str = new StringBuffer();
				// A new factory and builder are made on each call, so no DOM objects are shared
				// between calls.
				DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
				DocumentBuilder db = dbf.newDocumentBuilder();
				Document docs = db.newDocument();
				Element entity_info = docs.createElement("entity-info");
				entity_info.setAttribute("meida-type", "electron");
				docs.appendChild(entity_info);
				// One elec-book element is appended per row, so zero rows give a root element with
				// no children.
				while (rst.next()) {
					Element elec_book = docs.createElement("elec-book");
					entity_info.appendChild(elec_book);
					
					String elecentityId = "";
					// Every column below uses the same rule: a SQL null becomes the empty string,
					// otherwise the value's toString, so each elec-book always carries every
					// attribute.
					if (rst.getObject("ELECENTITY_ID") != null) {
						elecentityId = rst.getObject("ELECENTITY_ID").toString();
					}
					elec_book.setAttribute("elecentityId", elecentityId);
					
					String stanid = "";
					if (rst.getObject("STAN_ID") != null) {
						stanid = rst.getObject("STAN_ID").toString();
					}
					elec_book.setAttribute("stanid", stanid);
					
					String functype = "";
					if (rst.getObject("FUNCTYPE") != null) {
						functype = rst.getObject("FUNCTYPE").toString();
					}
					elec_book.setAttribute("functype", functype);
					
					String functypeName = "";
					if (rst.getObject("FUNCTYPENAME") != null) {
						functypeName = rst.getObject("FUNCTYPENAME").toString();
					}
					elec_book.setAttribute("functypeName", functypeName);
					
					
					String transtype = "";
					if (rst.getObject("TRANSTYPE") != null) {
						transtype = rst.getObject("TRANSTYPE").toString();
					}
					elec_book.setAttribute("transtype", transtype);
					
					String transtypeName = "";
					if (rst.getObject("TRANSTYPENAME") != null) {
						transtypeName = rst.getObject("TRANSTYPENAME").toString();
					}
					elec_book.setAttribute("transtypeName", transtypeName);
					
					
					
					String language = "";
					if (rst.getObject("LANGUAGE") != null) {
						language = rst.getObject("LANGUAGE").toString();
					}
					elec_book.setAttribute("language", language);
					
					String languageName = "";
					if (rst.getObject("LANGUAGENAME") != null) {
						languageName = rst.getObject("LANGUAGENAME").toString();
					}
					elec_book.setAttribute("languageName", languageName);
					
					
					// Reads FUNCTYPENAME a second time and stores it under functypename; XML
					// attribute names are case-sensitive, so this and functypeName both appear
					// with the same value.
					String functypename = "";
					if (rst.getObject("FUNCTYPENAME") != null) {
						functypename = rst.getObject("FUNCTYPENAME").toString();
					}
					elec_book.setAttribute("functypename", functypename);
					
					
					String pageFormat = "";
					if (rst.getObject("PAGEFORMAT") != null) {
						pageFormat = rst.getObject("PAGEFORMAT").toString();
					}
					elec_book.setAttribute("pageFormat", pageFormat);
					
					String pageNumber = "";
					if (rst.getObject("PAGENUMBER") != null) {
						pageNumber = rst.getObject("PAGENUMBER").toString();
					}
					elec_book.setAttribute("pageNumber", pageNumber);
					
					
					String filename = "";
					if (rst.getObject("FILENAME") != null) {
						filename = rst.getObject("FILENAME").toString();
					}
					elec_book.setAttribute("filename", filename);
					
					
					String filesize = "";
					if (rst.getObject("FILESIZE") != null) {  
						filesize = rst.getObject("FILESIZE").toString();
					}
					elec_book.setAttribute("filesize", filesize);
					
					
					String auditingStatus = "";
					if (rst.getObject("AUDITINGSTATUS") != null) {
					    auditingStatus = rst.getObject("AUDITINGSTATUS").toString();
					}
					elec_book.setAttribute("auditingStatus", auditingStatus);
					
					
					String quarry = "";
					if (rst.getObject("QUARRY") != null) {
						quarry = rst.getObject("QUARRY").toString();
					}
					elec_book.setAttribute("quarry", quarry);
					
					
					String inlibElecentityId = "";
					if (rst.getObject("INLIB_ELECENTITY_ID") != null) {
						inlibElecentityId = rst.getObject("INLIB_ELECENTITY_ID").toString();
					}
					elec_book.setAttribute("inlibElecentityId", inlibElecentityId);
					
					
					String elecentityType = "";
					if (rst.getObject("ELECENTITY_TYPE") != null) {
						elecentityType = rst.getObject("ELECENTITY_TYPE").toString();
					}
					elec_book.setAttribute("elecentityType", elecentityType);
					
					
					String modeId = "";
					if (rst.getObject("MODE_ID") != null) {
						modeId = rst.getObject("MODE_ID").toString();
					}
					elec_book.setAttribute("modeId", modeId);				
					
					
					// From here on the null-to-empty rule is written as a conditional expression;
					// the result is the same as the if blocks above.
					String listPrice = (rst.getObject("LIST_PRICE") == null)?"":rst.getObject("LIST_PRICE").toString();
					elec_book.setAttribute("listPrice", listPrice);
					
					
					String orgId	= (rst.getObject("ORG_ID") == null)?"":rst.getObject("ORG_ID").toString();
					elec_book.setAttribute("orgId", orgId);
					
					
					String modeName = (rst.getObject("MODE_NAME") == null)?"":rst.getObject("MODE_NAME").toString();
					elec_book.setAttribute("modeName", modeName);
					
					String allowPrint = (rst.getObject("ALLOWPRINT") == null)?"":rst.getObject("ALLOWPRINT").toString();
					elec_book.setAttribute("allowPrint", allowPrint);
					
					
					String allowCopy = (rst.getObject("ALLOWCOPY") == null)?"":rst.getObject("ALLOWCOPY").toString();
					elec_book.setAttribute("allowCopy", allowCopy);
					
					// The EXPIRE_DAYS column is emitted under the attribute name expireDate, so
					// consumers must read expireDate to get it.
					String expireDate = (rst.getObject("EXPIRE_DAYS") == null)?"":rst.getObject("EXPIRE_DAYS").toString();
					elec_book.setAttribute("expireDate", expireDate);
					
					String isMachineBinding = (rst.getObject("ISMACHINEBINDING") == null)?"":rst.getObject("ISMACHINEBINDING").toString();
					elec_book.setAttribute("isMachineBinding", isMachineBinding);
				}
				/*-- 将组装后的XML串传出 -----------*/
				TransformerFactory tf = TransformerFactory.newInstance();
				// No output properties are set, so the XML output method's default encoding
				// (UTF-8) applies and the text carries an XML declaration; the UTF-8 decode below
				// has to match that encoding.
				Transformer trans = tf.newTransformer();
				DOMSource ds = new DOMSource(docs);
				ByteArrayOutputStream baos= new ByteArrayOutputStream();
				StreamResult drout = new StreamResult(baos);
				trans.transform(ds, drout);
				// Decoding with the same charset the transformer wrote keeps non-ASCII column
				// values intact; a mismatch here would garble the text.
				str.append(new String(baos.toByteArray(),"UTF-8"));		
				// The whole document is printed to standard output on every successful call, which
				// grows with the row count.
				System.out.println("findStanElecInfoByIdXML-------str===" + str.toString());
				baos.close();	
				// On this successful path the result set is closed after all rows have been
				// read.
				rst.close();
				return str;
			}
		} catch (Exception e) {
			e.printStackTrace();
			XLogger.getLog().trace(this.getClass().getName(),
					"function findStanElecInfoById(,)",e.toString());
			// Any exception after the buffer was created leaves str non-null but usually empty,
			// because the append happens only after serialization succeeds.
			if (rst != null) try { rst.close(); } catch (Exception ex) { }
		}
		// Reached only on the failure path or when the query returned null.
		return str;
	}
	
	
	
	/***************************************************************************
	 * 根据A001的ID查询数据 得到XML字符串
	 * 
	 * @param A001
	 *            任务编号
	 * @return
	 */
	public StringBuffer getNvOeditionEntityViewXml(String A001) {
		// Follows the same build-and-serialize steps as getNvElecSaleModeViewXml; only the query
		// and the attribute set differ.
		StringBuffer str = null;
		ResultSet rst = null;
		if(query == null){
		   query = new LibElecEntityQuery();      
		}
		try {
			// Rows come from the view queried by getNvOeditionEntityViewRs rather than the
			// sale-mode view.
			rst = query.getNvOeditionEntityView(A001);
			if (rst != null) {
				str = new StringBuffer();
				DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
				DocumentBuilder db = dbf.newDocumentBuilder();
				Document docs = db.newDocument();
				Element entity_info = docs.createElement("entity-info");
				entity_info.setAttribute("meida-type", "electron");
				docs.appendChild(entity_info);
				while (rst.next()) {
					Element elec_book = docs.createElement("elec-book");
					entity_info.appendChild(elec_book);
					
					
					String elecentityId = "";
					if (rst.getObject("ELECENTITY_ID") != null) {
						elecentityId = rst.getObject("ELECENTITY_ID").toString();
					}
					elec_book.setAttribute("elecentityId", elecentityId);
					
				    String stanid = "";
					if (rst.getObject("STAN_ID") != null) {
						stanid = rst.getObject("STAN_ID").toString();
					}
					elec_book.setAttribute("stanid", stanid);
					
					String functype = "";
					if (rst.getObject("FUNCTYPE") != null) {
						functype = rst.getObject("FUNCTYPE").toString();
					}
					elec_book.setAttribute("functype", functype);
					
					
					String functypeName = "";
					if (rst.getObject("FUNCTYPENAME") != null) {
						functypeName = rst.getObject("FUNCTYPENAME").toString();
					}
					elec_book.setAttribute("functypeName", functypeName);
					
					
					
					String transtype = "";
					if (rst.getObject("TRANSTYPE") != null) {
						transtype = rst.getObject("TRANSTYPE").toString();
					}
					elec_book.setAttribute("transtype", transtype);
					
					String transtypeName = "";
					if (rst.getObject("TRANSTYPENAME") != null) {
						transtypeName = rst.getObject("TRANSTYPENAME").toString();
					}
					elec_book.setAttribute("transtypeName", transtypeName);
					
					
					String language = "";
					if (rst.getObject("LANGUAGE") != null) {
						language = rst.getObject("LANGUAGE").toString();
					}
					elec_book.setAttribute("language", language);
					
					String languageName = "";
					if (rst.getObject("LANGUAGENAME") != null) {
						languageName = rst.getObject("LANGUAGENAME").toString();
					}
					elec_book.setAttribute("languageName", languageName);
					
					
					String functypename = "";
					if (rst.getObject("FUNCTYPENAME") != null) {
						functypename = rst.getObject("FUNCTYPENAME").toString();
					}
					// As in the sale-mode builder, FUNCTYPENAME is written under both functypeName
					// and functypename.
					elec_book.setAttribute("functypename", functypename);
					
					
					String pageFormat = "";
					if (rst.getObject("PAGEFORMAT") != null) {
						pageFormat = rst.getObject("PAGEFORMAT").toString();
					}
					elec_book.setAttribute("pageFormat", pageFormat);
					
					String pageNumber = "";
					if (rst.getObject("PAGENUMBER") != null) {
						pageNumber = rst.getObject("PAGENUMBER").toString();
					}
					elec_book.setAttribute("pageNumber", pageNumber);
					
					
					String filename = "";
					if (rst.getObject("FILENAME") != null) {
						filename = rst.getObject("FILENAME").toString();
					}
					elec_book.setAttribute("filename", filename);
					
					
					String filesize = "";
					if (rst.getObject("FILESIZE") != null) {  
						filesize = rst.getObject("FILESIZE").toString();
					}
					elec_book.setAttribute("filesize", filesize);
					
					
					String auditingStatus = "";
					if (rst.getObject("AUDITINGSTATUS") != null) {
					    auditingStatus = rst.getObject("AUDITINGSTATUS").toString();
					}
					elec_book.setAttribute("auditingStatus", auditingStatus);
					
					
					String quarry = "";
					if (rst.getObject("QUARRY") != null) {
						quarry = rst.getObject("QUARRY").toString();
					}
					elec_book.setAttribute("quarry", quarry);
					
					
					String inlibElecentityId = "";
					if (rst.getObject("INLIB_ELECENTITY_ID") != null) {
						inlibElecentityId = rst.getObject("INLIB_ELECENTITY_ID").toString();
					}
					elec_book.setAttribute("inlibElecentityId", inlibElecentityId);
					
					
					String elecentityType = "";
					if (rst.getObject("ELECENTITY_TYPE") != null) {
						elecentityType = rst.getObject("ELECENTITY_TYPE").toString();
					}
					elec_book.setAttribute("elecentityType", elecentityType);
					
					
					String modeId = "";
					if (rst.getObject("MODE_ID") != null) {
						modeId = rst.getObject("MODE_ID").toString();
					}
					elec_book.setAttribute("modeId", modeId);				
					
					
					String listPrice = (rst.getObject("LIST_PRICE") == null)?"":rst.getObject("LIST_PRICE").toString();
					elec_book.setAttribute("listPrice", listPrice);
					
					
					
					// In place of the orgId attribute of the sale-mode builder, this builder emits
					// smodeId from the SMODEID column.
					String smodeId = (rst.getObject("SMODEID") == null)?"":rst.getObject("SMODEID").toString();
					elec_book.setAttribute("smodeId", smodeId);
					
					
					String modeName = (rst.getObject("MODE_NAME") == null)?"":rst.getObject("MODE_NAME").toString();
					elec_book.setAttribute("modeName", modeName);
					
					
					String allowPrint = (rst.getObject("ALLOWPRINT") == null)?"":rst.getObject("ALLOWPRINT").toString();
					elec_book.setAttribute("allowPrint", allowPrint);
					
					
					String allowCopy = (rst.getObject("ALLOWCOPY") == null)?"":rst.getObject("ALLOWCOPY").toString();
					elec_book.setAttribute("allowCopy", allowCopy);
					
					
					// EXPIRE_DAYS is again published under the attribute name expireDate.
					String expireDate = (rst.getObject("EXPIRE_DAYS") == null)?"":rst.getObject("EXPIRE_DAYS").toString();
					elec_book.setAttribute("expireDate", expireDate);
					
					
					String isMachineBinding = (rst.getObject("ISMACHINEBINDING") == null)?"":rst.getObject("ISMACHINEBINDING").toString();
					elec_book.setAttribute("isMachineBinding", isMachineBinding);
				}
				/*-- 将组装后的XML串传出 -----------*/
				TransformerFactory tf = TransformerFactory.newInstance();
				Transformer trans = tf.newTransformer();
				DOMSource ds = new DOMSource(docs);
				ByteArrayOutputStream baos= new ByteArrayOutputStream();
				StreamResult drout = new StreamResult(baos);
				trans.transform(ds, drout);
				// The default UTF-8 output is decoded as UTF-8, matching getNvElecSaleModeViewXml.
				str.append(new String(baos.toByteArray(),"UTF-8"));		
				System.out.println("findStanElecInfoByIdXML-------str===" + str.toString());
				baos.close();	
				rst.close();
				return str;
			}
		} catch (Exception e) {
			e.printStackTrace();
			XLogger.getLog().trace(this.getClass().getName(),
					"function findStanElecInfoById(,)",e.toString());
			if (rst != null) try { rst.close(); } catch (Exception ex) { }
		}
		// Null when the query returned no result set; otherwise a possibly empty buffer after an
		// exception.
		return str;
	}
	
	
	
	
	/***************************************************************************
	 * 根据A001的ID查询数据 得到XML字符串 纸电销售
	 * 
	 * @param a001
	 *            任务编号
	 * @return
	 */
	public StringBuffer getElecAndBookEntityInfoXml(String a001,String a102,HashMap emap, HashMap rmap) {
		// Unlike the other builders, the body never reads a102, emap or rmap, and rows become
		// elec-Ejournal elements.
		StringBuffer str = null; //媒体数据集 XML
		ResultSet rst = null;
		ResultSet rsv = null;		
		if(query == null){
		   query = new LibElecEntityQuery();      
		}
		try {
			  // If this query throws, str is still null, so the method returns null; later
			  // failures return the buffer created on the next line.
			  rst = query.getNvElecSaleModeView(a001);
			    // The buffer and the document are created before the null check, so a null result
			    // set still yields an entity-info root with no children.
			    str = new StringBuffer();	
			    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
				DocumentBuilder db = dbf.newDocumentBuilder();
				Document docs = db.newDocument();
				Element entity_info = docs.createElement("entity-info");
				entity_info.setAttribute("meida-type", "electron");
				docs.appendChild(entity_info);
			  // Only the row loop and the close depend on a result set; serialization below runs
			  // in both cases.
			  if (rst != null) {
				while (rst.next()) {
					// Rows become elec-Ejournal elements, a different element name from the
					// elec-book rows produced by the other two builders.
					Element elec_book = docs.createElement("elec-Ejournal");
					entity_info.appendChild(elec_book);
					
					
					String elecentityId = "";
					if (rst.getObject("ELECENTITY_ID") != null) {
						elecentityId = rst.getObject("ELECENTITY_ID").toString();
					}
					elec_book.setAttribute("elecentityId", elecentityId);
					
					String stanId = "";
					if (rst.getObject("STAN_ID") != null) {
						stanId = rst.getObject("STAN_ID").toString();
					}
					elec_book.setAttribute("stanId", stanId);
					
					String functype = "";
					if (rst.getObject("FUNCTYPE") != null) {
						functype = rst.getObject("FUNCTYPE").toString();
					}
					elec_book.setAttribute("functype", functype);
					
					
					String functypeName = "";
					if (rst.getObject("FUNCTYPENAME") != null) {
						functypeName = rst.getObject("FUNCTYPENAME").toString();
					}
					elec_book.setAttribute("functypeName", functypeName);
					
					
					String transtype = "";
					if (rst.getObject("TRANSTYPE") != null) {
						transtype = rst.getObject("TRANSTYPE").toString();
					}
					elec_book.setAttribute("transtype", transtype);
					
					
					String transtypeName = "";
					if (rst.getObject("TRANSTYPENAME") != null) {
						transtypeName = rst.getObject("TRANSTYPENAME").toString();
					}
					elec_book.setAttribute("transtypeName", transtypeName);
					
					
					String language = "";
					if (rst.getObject("LANGUAGE") != null) {
						language = rst.getObject("LANGUAGE").toString();
					}
					elec_book.setAttribute("language", language);
					
					String languageName = "";
					if (rst.getObject("LANGUAGENAME") != null) {
						languageName = rst.getObject("LANGUAGENAME").toString();
					}
					elec_book.setAttribute("languageName", languageName);
					
					
					String pageFormat = "";
					if (rst.getObject("PAGEFORMAT") != null) {
						pageFormat = rst.getObject("PAGEFORMAT").toString();
					}
					elec_book.setAttribute("pageFormat", pageFormat);
					
					String pageNumber = "";
					if (rst.getObject("PAGENUMBER") != null) {
						pageNumber = rst.getObject("PAGENUMBER").toString();
					}
					elec_book.setAttribute("pageNumber", pageNumber);
					
					
					String filename = "";
					if (rst.getObject("FILENAME") != null) {
						filename = rst.getObject("FILENAME").toString();
					}
					elec_book.setAttribute("filename", filename);
					
					
					String filesize = "";
					if (rst.getObject("FILESIZE") != null) {  
						filesize = rst.getObject("FILESIZE").toString();
					}
					elec_book.setAttribute("filesize", filesize);
					
					
					String auditingStatus = "";
					if (rst.getObject("AUDITINGSTATUS") != null) {
					    auditingStatus = rst.getObject("AUDITINGSTATUS").toString();
					}
					elec_book.setAttribute("auditingStatus", auditingStatus);
					
					
					String quarry = "";
					if (rst.getObject("QUARRY") != null) {
						quarry = rst.getObject("QUARRY").toString();
					}
					elec_book.setAttribute("quarry", quarry);
					
					
					String inlibElecentityId = "";
					if (rst.getObject("INLIB_ELECENTITY_ID") != null) {
						inlibElecentityId = rst.getObject("INLIB_ELECENTITY_ID").toString();
					}
					elec_book.setAttribute("inlibElecentityId", inlibElecentityId);
					
					
					String elecentityType = "";
					if (rst.getObject("ELECENTITY_TYPE") != null) {
						elecentityType = rst.getObject("ELECENTITY_TYPE").toString();
					}
					elec_book.setAttribute("elecentityType", elecentityType);
				
					// These six attributes are always written empty, so every elec-Ejournal
					// element has the same attribute set as a printed-book record would need.
					elec_book.setAttribute("bookId", "");
					elec_book.setAttribute("originalPrice", "");	
					elec_book.setAttribute("barcode", "");
					elec_book.setAttribute("publisher", "");	
					elec_book.setAttribute("publishDate", "");
					elec_book.setAttribute("isbn", "");										
				}
				// Closed right after the loop, before serialization, so a later transformer
				// failure does not leave it open.
				rst.close();
			}
			/*-- 将组装后的XML串传出 -----------*/
			TransformerFactory tf = TransformerFactory.newInstance();
			Transformer trans = tf.newTransformer();
			DOMSource ds = new DOMSource(docs);
			// Sets the declared encoding to GB2312, so the serializer writes GB2312 bytes and the
			// XML declaration names that charset.
			trans.setOutputProperty("encoding", "GB2312");
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			StreamResult drout = new StreamResult(baos);
			trans.transform(ds, drout);
			// Decoding must use the charset set on the transformer; with GB2312 on both sides,
			// characters that GB2312 cannot encode are not carried through unchanged.
			str.append(new String(baos.toByteArray(), "gb2312"));
			baos.close();
		} catch (Exception e) {
			e.printStackTrace();
			// This builder only prints the stack trace; it does not write to XLogger as the others
			// do.
			if (rst != null) try { rst.close(); } catch (Exception ex) { }
		}
		// Returns null only when the initial query threw; otherwise the buffer holds the full
		// document, or whatever was appended before a failure.
		return str;
	}
	
	
	
	/***************************************************************************
	 * 根据A001的ID查询数据 得到数据集 
	 * 
	 * @param A001
	 *            任务编号
	 * @return
	 */
	public ResultSet getNvASTMHistoryByA001(String A001) {
		ResultSet rst = null;
		if(query == null){
		   query = new LibElecEntityQuery();      
		}		
		try {
			// Returns the open history result set for the task number; the caller closes it, and
			// an exception gives null.
			rst = query.getNvASTMHistoryByA001(A001);
		} catch (Exception e) {
			e.printStackTrace();
			XLogger.getLog().trace(this.getClass().getName(),
					"function findStanElecInfoById(,)",e.toString());
		}
		return rst;       
    }
	

	
	/**
	 * 查询a102 对应的折扣率
	 * 
	 * @param emap
	 * @param rmap
	 * @param a102
	 * @return
	 */
	private float getRate(HashMap emap, HashMap rmap, String a102) {
		// A rate of 1 is returned when neither map is given or neither contains a102.
		float rate = 1;
		// emap is checked first, so a key present in both maps takes the agent relation's discount
		// and ignores rmap.
		if (emap != null && emap.containsKey(a102)) {
			// Values in emap must be TNvAgentRela objects; any other type fails this cast with a
			// ClassCastException.
			TNvAgentRela data = (TNvAgentRela) emap.get(a102);
			rate = data.getDiscountRate();
		} else if (rmap != null && rmap.containsKey(a102)) {
			// Values in rmap must be Float objects; the cast unboxes the Float into the float
			// result.
			rate = (Float) rmap.get(a102);
		}
		return rate;	
	}
	
	/**
	 * 关于货币格式问题方法
	 * 
	 * @param price
	 * @return
	 */
	private String getCurrencyType(float price) {
		String formatted = "";
		// Always two decimal places, with no grouping and no forced leading zero: 12.5f gives
		// "12.50", 1234.567f gives "1234.57", and 0.5f gives ".50".
		DecimalFormat df1 = new DecimalFormat("###.00");
		formatted = df1.format(price);
		return formatted;
	}

	/**
	 * <p>
	 * Description: 仅用于测试<br>
	 * </p>
	 * 
	 * @param args
	 */
	public static void main(String[] args) {
		// Only runs the constructor, which creates the query object; no lookup is performed.
		new LibElecEntityHelp();
	}
}
