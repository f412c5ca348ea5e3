/*
 * Serves stored standard PDFs to remote callers. Each public method checks the caller in its own
 * way: a third-party login, an order lookup, a ukey account, or no check at all. It then reads the
 * literature row for a100 through ProcessInfoNewHelp and builds the file path from the
 * PDF_FILE_PATH system property, the row's A104 directory and the given file name. Depending on
 * the method, the returned path points at the stored PDF itself, a split preview, or a watermarked
 * and encrypted copy made by ISOPDF or CommonPDFws in the TakeAppConfig encrypt directory. Some
 * methods also record the download, and in one case an audit entry, through the current Hibernate
 * session; four methods read or change print counts on order items. Every method that serves a
 * file passes the name through resolveFilePath, which returns null for names that resolve outside
 * the A104 directory.
 */
package com.cyvario.cnis.cssn.encrypt;

import cn.gov.valtelio.cssn.wssort.CommonPDFws;
import cn.gov.valtelio.cssn.wssort.EncryptQuery;
import cn.gov.valtelio.cssn.wssort.TNvUserAuditItem;
import cn.gov.valtelio.cssn.wssort.TSvUserEncryptConf;
import cn.gov.valtelio.cssn.wssort.TSvUserWatermarkConf;
import cn.gov.valtelio.cssn.wssort.UserAudit;
import cn.gov.valtelio.cssn.wssort.WatermarkQuery;

import com.cyvario.cnis.cssn.common.util.HibernateSessionFactory;
import com.cyvario.cnis.cssn.customersystem.account.TNvAccount;
import com.cyvario.cnis.cssn.customersystem.account.dao.TNvAccountDao;
import com.cyvario.cnis.cssn.customersystem.restore.TNvAccountDownProcInfo;
import com.cyvario.cnis.cssn.customersystem.restore.TNvAccountDownProcInfoDAO;
import com.cyvario.cnis.cssn.customersystem.user.CniswsAxisServlet;
import com.cyvario.cnis.cssn.customersystem.user.ThirdPartyUserLogin;
import com.cyvario.cnis.cssn.customersystem.user.UrlInfoBean;
import com.cyvario.cnis.cssn.customersystem.user.UserDelegate;
import com.cyvario.cnis.cssn.customersystem.user.UserLoginInfoBean;
import com.cyvario.cnis.cssn.customersystem.user.query.AccountQuery;
import com.cyvario.cnis.cssn.customersystem.user.service.User;
import com.cyvario.cnis.cssn.encrypt.pdf.AstmPDF;
import com.cyvario.cnis.cssn.encrypt.pdf.ISOPDF;
import com.cyvario.cnis.cssn.encrypt.util.DrmUtils;
import com.cyvario.cnis.cssn.encrypt.util.TakeAppConfig;
import com.cyvario.cnis.cssn.salesystem.order.UkeyDelegate;
import com.cyvario.cnis.cssn.salesystem.order.service.DrmOrgCode;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderItem;
import com.cyvario.cnis.cssn.salesystem.order.service.TPartOrderItem;
import com.cyvario.cnis.cssn.search.particular.ProcessInfoNewHelp;
import com.cyvario.cnis.cssn.sort.Dao.TNvUserAuditDao;
import com.cyvario.xflow.config.SystemManager;

import java.io.File;
import java.io.IOException;
import java.net.SocketException;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.hibernate.Session;
import org.hibernate.Transaction;

/**
 * Keeps no per-call state in instance fields. Each public method creates its own helpers (login,
 * query, PDF and config objects) and reports failure by returning null or a fixed number rather
 * than by throwing.
 */
public class ElecFileDown {
	/**
	 * Static, so it is shared by every instance and every call. Each file-serving method reloads
	 * it from the PDF_FILE_PATH property just before passing it to resolveFilePath. It stays null
	 * until the first such call.
	 */
	private static String FILE_PATH = null;
	private final boolean use_paste_copyright = false;	// 是否版权声明
	private final boolean use_watermark_img = false;	// 是否加水印图片
	private final boolean use_encrypt = false;			// 是否标准化下载统一加密PDF
	private final boolean iso_use_encrypt = true;		// 是否ISO标准化下载统一加密PDF
	private final boolean uk_use_encrypt = false;		// 是否ukey下载统一加密PDF
	private final boolean qy_use_encrypt = true;		// 是否企业下载统一加密PDF

	/**
	 * 获取文件保存路径，只对以下处理 <br>
	 * 1）若第一个字符不是/，则在第一个字符位置加上/;<br>
	 * 2）若结尾字符不是/，则在最后一个字符位置加上/。<br>
	 *
	 * @param savepath
	 * @return
	 */
	private String chkSavePath(String savepath) throws Exception {
		// Null comes back as null rather than being turned into a single slash.
		if (savepath == null) {
			return null;
		}
		// Adds a leading slash only when one is missing, so "docs" becomes "/docs" while "/docs"
		// is left as it is.
		if (!savepath.startsWith("/") ){
			savepath = "/" + savepath ;
		}
		// Adds a trailing slash only when one is missing: "docs" ends as "/docs/", and "/docs/"
		// passes through both steps unchanged.
		if (!savepath.endsWith("/") ){
			savepath = savepath + "/" ;
		}
		return savepath ;
	}
	/**
	 * 系统路径处理:个性化
	 * @param path
	 * @return
	 * @throws Exception
	 */
	private String checkpath(String path) throws Exception {
		// Null comes back as null, the same as in chkSavePath.
		if (path == null) {
			return null;
		}

		 if (!path.startsWith("http://")) {
			path = "http://" + path;
		 }

		if (!path.endsWith("/") ){
			path = path + "/";
		}
		return path;
	}
	/**
	 * 拼接文献文件路径，文件须位于文献目录之内，否则返回null
	 * @param basePath 文件根目录
	 * @param fpath    文献目录
	 * @param filename 文件名
	 * @return 文件路径
	 * @throws IOException
	 */
	private String resolveFilePath(String basePath, String fpath, String filename) throws IOException {
		// Callers turn a null A104 into "", which gives basePath followed by "//". The canonical
		// step below collapses that, so the file is looked up directly under the base directory.
		String dir = basePath + "/" + fpath + "/";
		String path = dir + filename;
		// The canonical form resolves "." and ".." segments and, where the file system has them,
		// symbolic links. The containment test therefore compares real locations, not the raw
		// strings.
		String dirCanon = new File(dir).getCanonicalPath();
		// Ending the prefix with the separator stops a sibling directory such as /data/ASTM2 from
		// counting as inside /data/ASTM, which a bare string prefix would allow.
		String prefix = dirCanon.endsWith(File.separator) ? dirCanon : dirCanon + File.separator;
		// Example with base "/data", fpath "ASTM": the prefix is "/data/ASTM/". A filename of
		// "a/b.pdf" canonicalises to "/data/ASTM/a/b.pdf" and passes. A filename of "../ISO/x.pdf"
		// canonicalises to "/data/ISO/x.pdf", fails the prefix test, and null is returned.
		if (!new File(path).getCanonicalPath().startsWith(prefix)) {
			return null;
		}
		// Returns the joined, non-canonical string. The check only decides whether the path is
		// returned; callers open the path exactly as built.
		return path;
	}
	/**
	 * 个人用户下载
	 * @param userLoginName 第三方用户登录名
	 * @param userPassword  第三方用户密码
	 * @param a100          文献标识号
	 * @param filename      文件名
	 * @return              文件地址
	 */
	public String getDownFilePath(String userLoginName, String userPassword,
			String a100, String filename) throws IOException {
		//返回参数
		String result = null;
		File pdfFile = null;
		File encryFile = null;
		String finalpath = null;
		String dt  = null;
		String system = null;
		String sdate = null;
		String username = null;
		String usernamenew = "";
		String days = null;
		String fpath = null;
		// The client IP comes from a static getter on the servlet. It is passed to the login call
		// and written onto the download record.
		String ip = CniswsAxisServlet.getClientIP();
		TakeAppConfig tac = new TakeAppConfig();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
		AstmPDF iep = new AstmPDF();
		// All four arguments must be non-null. Otherwise nothing is looked up, nothing is
		// recorded, and null is returned.
		if(userLoginName!=null&&userPassword!=null&&a100!=null&&filename!=null){
			ThirdPartyUserLogin tl = new ThirdPartyUserLogin();
			TNvAccountDownProcInfoDAO downdao = new TNvAccountDownProcInfoDAO();
			TNvAccountDownProcInfo downInfo = new TNvAccountDownProcInfo();
			ProcessInfoNewHelp help = new ProcessInfoNewHelp();
			ResultSet rs = null;
			try {
				//用户验证
				UserLoginInfoBean ubean = tl.ThirdOartyLogin(userLoginName,userPassword,ip);
				UrlInfoBean info = null;
				//查询是否登陆
				if(!ubean.isUserIsLogin()){
					// A failed login returns null before any database or file access.
					return result;
				}
				info = ubean.getUrlInfoBean();
				// Reads the literature row for a100. Only the first row is used; when there is no
				// row, result stays null and nothing is recorded.
				rs = help.getCoreElecEntityInfosNewByAstm(a100);
				if(rs!=null&&rs.next()){
					// This inner catch prints the error and carries on. If a column fails to
					// convert, or the account id is null, the setters after that point do not run,
					// but the file is still served and the partly filled record is still passed to
					// save.
					try {
						// A null A104 becomes "", so the file is looked up directly under
						// PDF_FILE_PATH.
						fpath = (rs.getObject("A104")==null)?"":rs.getObject("A104").toString();
						downInfo.setAccountId(new Long(info.getAccountId().toString()));
						downInfo.setLoginName(info.getLoginName());
						downInfo.setFileName(filename);
						downInfo.setLitertureNo((rs.getObject("A100")==null)?"":rs.getObject("A100").toString());
						// Null numeric columns default to "0" before conversion, so a missing
						// PAGENUMBER, PRICE, A001 or FILESIZE is stored as zero rather than
						// throwing. A non-numeric value still throws into the catch below.
						downInfo.setPagenumber(new Long((rs.getObject("PAGENUMBER")==null)?"0":rs.getObject("PAGENUMBER").toString()));
						downInfo.setPrice((rs.getObject("PRICE") == null) ? new Double("0"): new Double(rs.getObject("PRICE").toString()));
						downInfo.setElecId(new Long((rs.getObject("A001")==null)?"0":rs.getObject("A001").toString()));
						downInfo.setDownloadDate(new Date(System.currentTimeMillis()));
						downInfo.setIP(ip);
						downInfo.setUkeyId("");
						downInfo.setA104(fpath);
						downInfo.setFileSize(Integer.parseInt((rs.getObject("FILESIZE")==null)?"0":rs.getString("FILESIZE").toString()));
						// The org code is fixed to "401" here, whereas getDownFilePath2013 and
						// getDownFilePathViewOrDown look it up from the caller's orgCode.
						downInfo.setOrgCode("401");
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					// A null real name becomes "" so that the getBytes calls in the watermark text
					// below have a string to work on.
					username = (info.getRealName() == null) ? ""
							: info.getRealName();
					/**
					 * 文件路径读取，并判断是否存在
					 */
					FILE_PATH = SystemManager.newInstance().searchProperty(
							"PDF_FILE_PATH");
					// Reloads the base directory from configuration and joins it with A104 and the
					// file name. A null result means the name resolved outside the A104 directory.
					finalpath = resolveFilePath(FILE_PATH, fpath, filename);
					System.out.println("### download filename is "
							+ finalpath);
					// A rejected path or a missing file skips both branches and the save, so the
					// method returns null and records nothing.
					if (finalpath != null) {
						pdfFile = new File(finalpath);
						// 文件存在
						boolean isExist = pdfFile.exists();
						if (isExist) {
							if ("0".equals(dt)) {
								//预览
								encryFile = new File(finalpath);
								if(encryFile!=null&&encryFile.exists()){
									result = encryFile.getPath();
								}else{
									return null;
								}
							} else {
								// Marks the record as a download. The path returned in this branch
								// is the stored PDF itself, not a processed copy.
								downInfo.setDownType("down");
								StringBuffer left_watermark = new StringBuffer();
								left_watermark.append("购买日期:");
								left_watermark.append(sdate);
								left_watermark.append(",");
								left_watermark.append("授权用户:");
								if (username == null || "".equals(username)
										|| "null".equals(username)) {
									// usernamenew is "" here, so an empty, null or literal "null"
									// name leaves the authorised-user field blank.
									left_watermark.append(usernamenew);
								} else {
									// 转换用户名编码
									left_watermark.append(new String(username
											.getBytes("8859_1"), "utf-8"));
								}
								StringBuffer bottom_watermark = new StringBuffer();
								bottom_watermark
										.append("由示例文献服务中心根据ASTM授权协议进行销售");
								bottom_watermark.append(",");
								// getBytes("8859_1") followed by decoding as UTF-8 turns text
								// whose UTF-8 bytes were read one byte per char back into the
								// intended characters. Plain ASCII names come out unchanged.
								bottom_watermark.append("由"+new String(username
										.getBytes("8859_1"), "utf-8")+"提供服务");
								bottom_watermark.append(",");
								bottom_watermark.append("地址:"
										+ (info.getAddress()==null?"":new String(info.getAddress().getBytes(
												"8859_1"), "utf-8")));
								bottom_watermark.append(",");
								// String concatenation writes a null postcode or telephone as the
								// text "null".
								bottom_watermark.append("邮编:"
										+ info.getPostCode() + " 电话:"
										+ info.getTelephone());
								encryFile = new File(finalpath);
								if(encryFile!=null&&encryFile.exists()){
									result = encryFile.getPath();
								}else{
									return null;
								}
							}

							// The record is saved in a transaction on the thread's current
							// Hibernate session, only after result has been set. An exception from
							// save or commit goes to the catch below and is printed, and the path
							// already in result is still returned.
							Transaction tx = null;
							Session session = HibernateSessionFactory.currentSession();
							tx = session.beginTransaction();
							session.save(downInfo);
							tx.commit();
							session.flush();
						}
					}
				}
			} catch (SocketException se) {
				System.out.println("用户取消下载");
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Clearing these locals has no effect on the value returned.
				iep = null;
				pdfFile = null;
				encryFile = null;
			}
		}
		return result;
	}

	/**
	 * 机构和个人用户阅读
	 * @param userLoginName 第三方用户登录名
	 * @param userPassword  第三方用户密码
	 * @param a100          文献标识号
	 * @param filename      文件名
	 * @return              文件地址
	 */
	public String getDownFilePath2013(String userLoginName, String userPassword,
			String a100, String filename,String orgCode,String dt) throws IOException {
		//返回参数
		String result = null;
		File pdfFile = null;
		File encryFile = null;
		String finalpath = null;
		String sdate = null;
		String username = null;
		String usernamenew = "";
		String days = null;
		String fpath = null;
		String ip = CniswsAxisServlet.getClientIP();
		TakeAppConfig tac = new TakeAppConfig();
		AstmPDF iep = new AstmPDF();
		// Unlike getDownFilePath, orgCode must also be non-null before any lookup runs.
		if(userLoginName!=null&&userPassword!=null&&a100!=null&&filename!=null&&orgCode!=null){
			ThirdPartyUserLogin tl = new ThirdPartyUserLogin();
			TNvAccountDownProcInfo downInfo = new TNvAccountDownProcInfo();
			ProcessInfoNewHelp help = new ProcessInfoNewHelp();
			ResultSet rs = null;
			try {
				//用户验证
				UserLoginInfoBean ubean = tl.ThirdOartyLogin(userLoginName,userPassword,ip);
				UrlInfoBean info = null;
				//查询是否登陆
				if(!ubean.isUserIsLogin()){
					return result;
				}
				info = ubean.getUrlInfoBean();

				rs = help.getCoreElecEntityInfosNewByAstm(a100);
				if(rs!=null&&rs.next()){
					try {
						// A null A104 becomes "", which places the file directly under the base
						// directory.
						fpath = (rs.getObject("A104")==null)?"":rs.getObject("A104").toString();
						downInfo.setAccountId(new Long(info.getAccountId().toString()));
						downInfo.setLoginName(info.getLoginName());
						downInfo.setFileName(filename);
						downInfo.setLitertureNo((rs.getObject("A100")==null)?"":rs.getObject("A100").toString());
						// Null PAGENUMBER, PRICE, A001 and FILESIZE are stored as zero. A
						// conversion failure stops the remaining setters, including the org
						// lookup, but the method continues.
						downInfo.setPagenumber(new Long((rs.getObject("PAGENUMBER")==null)?"0":rs.getObject("PAGENUMBER").toString()));
						downInfo.setPrice((rs.getObject("PRICE") == null) ? new Double("0"): new Double(rs.getObject("PRICE").toString()));
						downInfo.setElecId(new Long((rs.getObject("A001")==null)?"0":rs.getObject("A001").toString()));
						downInfo.setDownloadDate(new Date(System.currentTimeMillis()));
						downInfo.setIP(ip);
						downInfo.setUkeyId("");
						downInfo.setA104(fpath);
						downInfo.setFileSize(Integer.parseInt((rs.getObject("FILESIZE")==null)?"0":rs.getString("FILESIZE").toString()));
						DrmOrgCode orgInfo = null;
						DrmUtils drm = new DrmUtils();
						// Looks up the caller's org through DrmUtils. When no org is found,
						// setOrgCode is not called, unlike getDownFilePath, which always writes
						// "401".
						orgInfo = drm.existedOrgInfo(orgCode);
						if(orgInfo!=null && !"".equals(orgInfo)){
							downInfo.setOrgCode(orgInfo.getId().toString());          //企业code编号
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					username = (info.getRealName() == null) ? ""
							: info.getRealName();
					FILE_PATH = SystemManager.newInstance().searchProperty(
							"PDF_FILE_PATH");
					// Reloads the base directory and joins it with A104 and filename. Null means
					// the name resolved outside the A104 directory.
					finalpath = resolveFilePath(FILE_PATH, fpath, filename);
					System.out.println("### download filename is "
							+ finalpath);
					if (finalpath != null) {
						pdfFile = new File(finalpath);
						// 文件存在
						boolean isExist = pdfFile.exists();
						if (isExist) {
							// dt "0" records "browse"; any other value, including null, records
							// "down". In both cases the returned path is the stored PDF unchanged,
							// and only the record's type differs.
							if ("0".equals(dt)) {
								//预览
								encryFile = new File(finalpath);
								if(encryFile!=null&&encryFile.exists()){
									result = encryFile.getPath();
									downInfo.setDownType("browse");
								}else{
									return null;
								}
							} else {
								downInfo.setDownType("down");
								StringBuffer left_watermark = new StringBuffer();
								left_watermark.append("购买日期:");
								left_watermark.append(sdate);
								left_watermark.append(",");
								left_watermark.append("授权用户:");
								if (username == null || "".equals(username)
										|| "null".equals(username)) {
									// usernamenew is "" here, so a blank or literal "null" name
									// leaves the authorised-user field empty.
									left_watermark.append(usernamenew);
								} else {
									// 转换用户名编码
									left_watermark.append(new String(username
											.getBytes("8859_1"), "utf-8"));
								}
								StringBuffer bottom_watermark = new StringBuffer();
								bottom_watermark
										.append("由示例文献服务中心根据ASTM授权协议进行销售");
								bottom_watermark.append(",");
								bottom_watermark.append("由"+new String(username
										.getBytes("8859_1"), "utf-8")+"提供服务");
								bottom_watermark.append(",");
								bottom_watermark.append("地址:"
										+ (info.getAddress()==null?"":new String(info.getAddress().getBytes(
												"8859_1"), "utf-8")));
								bottom_watermark.append(",");
								bottom_watermark.append("邮编:"
										+ info.getPostCode() + " 电话:"
										+ info.getTelephone());
								encryFile = new File(finalpath);
								if(encryFile!=null&&encryFile.exists()){
									result = encryFile.getPath();
								}else{
									return null;
								}
							}
								// Both branches reach this save, so each successful call writes
								// exactly one record. The early returns above and a rejected or
								// missing file write none.
								Transaction tx = null;
								Session session = HibernateSessionFactory.currentSession();
								tx = session.beginTransaction();
								session.save(downInfo);
								tx.commit();
								session.flush();
						}
					}
				}
			} catch (SocketException se) {
				System.out.println("用户取消下载");
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				iep = null;
				pdfFile = null;
				encryFile = null;
			}
		}
		return result;
	}
	/**
	 * 根据订单号和文献返回文档下载打印次数
	 * @param loginname 用户名称
	 * @param password  用户密码
	 * @param orderId   订单号
	 * @param A100      文献标识号
	 * @return          文献打印的次数
	 */
	public int getOrderItemPrintByOrderIdAndA100(String loginname,String password,String orderId,String A100) throws IOException{
		// Returned as 0 when any argument is null.
		int printnum = 0;
		TNvOrderItem item = null;
		// loginname and password take part only in this null check; they are not passed to any
		// lookup.
		if(loginname!=null&&password!=null&&orderId!=null&&A100!=null){
			ProcessInfoNewHelp help = new ProcessInfoNewHelp();
			// Looks up the order item by order id and literature number through
			// ProcessInfoNewHelp.
			item = help.getPrintNum(orderId,A100);
			if(item==null||"".equals(item)){
				// No matching item returns the fixed value 100 instead of a count read from the
				// database.
				return 100;
			}
			// The count is returned as stored; this method never changes it.
			printnum = item.getPrintnum();

		}
		return printnum;
	}
	
	
	/**
	 * 根据订单号和文献返回文档下载打印次数
	 * @param loginname 用户名称
	 * @param password  用户密码
	 * @param orderId   订单号
	 * @param A100      文献标识号
	 * @return          文献打印的次数
	 */
	public int getOrderItemPrintByOrderIdAndA100DF(String loginname,String password,String orderId,String A100,String orderItemSource) throws IOException{
		int printnum = 0;
		TPartOrderItem item = null;
		// As in the method above, the credentials are only null-checked; orderItemSource is not
		// checked and is passed through to getPrintNumDF.
		if(loginname!=null&&password!=null&&orderId!=null&&A100!=null){
			ProcessInfoNewHelp help = new ProcessInfoNewHelp();
			item = help.getPrintNumDF(orderId,A100,orderItemSource);
			if(item==null||"".equals(item)){
				// No matching item returns the fixed value 100000.
				return 100000;
			}
			// A null stored print count is reported as 0.
			printnum = item.getPrintNum()!=null?item.getPrintNum():0;

		}
		return printnum;
	}
	/**
	 * 文献打印信息更新，回调参数
	 * @param loginname 用户名称
	 * @param password  用户密码
	 * @param orderId   订单号
	 * @param A100      文献标识号
	 * @return          文献打印的次数
	 */
	public int setOrderItemPrint(String loginname,String password,String orderId,String A100) throws IOException{
		int printnum = 0;
		TNvOrderItem item = null;
		// The helper is created before the null check, but it is only used when all four arguments
		// are present.
		ProcessInfoNewHelp help = new ProcessInfoNewHelp();
		if(loginname!=null&&password!=null&&orderId!=null&&A100!=null){
			// Same lookup as getOrderItemPrintByOrderIdAndA100, so both methods read and write the
			// same item.
			item = help.getPrintNum(orderId,A100);
			if(item==null||"".equals(item)){
				// No matching item returns 100 without opening a transaction.
				return 100;
			}
			// 回调方法增加打印次数
			item.setPrintnum(item.getPrintnum()+1);
			// Runs in its own transaction on the current session. This method catches nothing, so
			// an exception from update or commit reaches the caller, and the count is not
			// returned.
			Transaction tx = null;
			Session session = HibernateSessionFactory.currentSession();
			tx = session.beginTransaction();
			session.update(item);
			tx.commit();
			session.flush();
			printnum = item.getPrintnum();
		}
		// Returns 0 without touching the database when any argument is null.
		return printnum;
	}
	
	/**
	 * 文献打印信息更新，回调参数
	 * @param loginname 用户名称
	 * @param password  用户密码
	 * @param orderId   订单号
	 * @param A100      文献标识号
	 * @return          文献打印的次数
	 */
	public int setOrderItemPrintDF(String loginname,String password,String orderId,String A100,String orderItemSource) throws IOException{
		int printnum = 0;
		TPartOrderItem item = null;
		ProcessInfoNewHelp help = new ProcessInfoNewHelp();
		
		if(loginname!=null&&password!=null&&orderId!=null&&A100!=null){
		
			// Same lookup as getOrderItemPrintByOrderIdAndA100DF, with orderItemSource passed
			// through unchecked.
			item = help.getPrintNumDF(orderId,A100,orderItemSource);
			if(item==null||"".equals(item)){
				// No matching item returns 10000, which differs from the 100000 returned by
				// getOrderItemPrintByOrderIdAndA100DF for the same case.
				return 10000;
			}

			// Lowers the stored count by one, treating null as 0. For example, 3 becomes 2 and
			// null becomes -1; no lower bound is applied.
			item.setPrintNum(Integer.valueOf(item.getPrintNum()==null?0:item.getPrintNum())-1);
			// Exceptions from update or commit are not caught here and reach the caller.
			Transaction tx = null;
			Session session = HibernateSessionFactory.currentSession();
			tx = session.beginTransaction();
			session.update(item);
			tx.commit();
			session.flush();
			// Returns the value just saved, or 0 if it reads back as null.
			printnum = item.getPrintNum()==null?0:item.getPrintNum();
		}
		return printnum;
	}
	
	/**
	 * 机构和个人用户ISO下载
	 * @param userLoginName 第三方用户登录名
	 * @param userPassword  第三方用户密码
	 * @param a100          文献标识号
	 * @param filename      文件名
	 * @param orderid      订单号
	 * @param buyDate      购买文献时间
	 * @return              加密后的文件地址
	 */
	public String getDownFilePathByIso(String userLoginName, String userPassword,
			String a100, String filename,String orderid,String buyDate) throws IOException {
		//返回参数
		String result = null;
		File pdfFile = null;
		File encryFile = null;
		String finalpath = null;
		String dt  = null;
		String system = null;
		String sdate = null;
		String username = null;
		String usernamenew = "";
		String days = null;
		String fpath = null;
		String ip = CniswsAxisServlet.getClientIP();
		TakeAppConfig tac = new TakeAppConfig();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
		ISOPDF iep = new ISOPDF();
		// Only the credentials, a100 and filename are null-checked; orderid and buyDate go to the
		// order lookup and into the watermark as given.
		if(userLoginName!=null&&userPassword!=null&&a100!=null&&filename!=null){
			ThirdPartyUserLogin tl = new ThirdPartyUserLogin();
			TNvAccountDownProcInfoDAO downdao = new TNvAccountDownProcInfoDAO();
			ProcessInfoNewHelp help = new ProcessInfoNewHelp();
			ResultSet rs = null;
			try {
				//用户验证
				
				UserLoginInfoBean ubean = tl.ThirdOartyLogin(userLoginName,userPassword);
				UrlInfoBean info = null;
				//查询用户是否登陆以及是否有购买记录
				boolean isHasOrder = false;
				// The order check runs before the login result is tested, so both lookups run on
				// every call that reaches this point. Either one failing returns null.
				isHasOrder = tl.findHasOrderByLoginName(userLoginName,orderid,a100,buyDate);
				if(!ubean.isUserIsLogin()||!isHasOrder){
					return result;
				}
				info = ubean.getUrlInfoBean();
				rs = help.getCoreElecEntityInfosNewByAstm(a100);
				if(rs!=null&&rs.next()){
					// Only A104 is read. No download record is built or saved in this method.
					try {
						fpath = (rs.getObject("A104")==null)?"":rs.getObject("A104").toString();
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					username = (info.getRealName() == null) ? ""
							: info.getRealName();
					/**
					 * 文件路径读取，并判断是否存在
					 */
					FILE_PATH = SystemManager.newInstance().searchProperty(
							"PDF_FILE_PATH");
					// Reloads the base directory and joins it with A104 and filename. Null means
					// the name resolved outside the A104 directory, and result stays null.
					finalpath = resolveFilePath(FILE_PATH, fpath, filename);

					System.out.println("### download filename is "
							+ finalpath);
					if (finalpath != null) {
						pdfFile = new File(finalpath);
						// 文件存在
						boolean isExist = pdfFile.exists();
						if (isExist) {
							if ("0".equals(dt)) {
								//分页预览
								encryFile = iep.splitPDF(pdfFile, tac
										.getPdfEncryptPath(), 1, 3);
								if(encryFile!=null&&encryFile.exists()){
									result = encryFile.getPath();
								}else{
									return null;
								}
							} else {
								StringBuffer top_watermark = new StringBuffer();
								top_watermark.append("版权声明");
								top_watermark.append(";");
								top_watermark
										.append("本文件依法受版权保护，未经授权，不得复制、销售和翻译出版。违者必究！");
								// Example: with orderid O1, buyDate D1 and real name N, the left
								// text reads 用户信息;订单号:O1,购买日期:D1,授权用户:N.
								StringBuffer left_watermark = new StringBuffer();
								left_watermark.append("用户信息");
								left_watermark.append(";");
								left_watermark.append("订单号:");
								left_watermark.append(orderid);
								left_watermark.append(",");
								left_watermark.append("购买日期:");
								left_watermark.append(buyDate);
								left_watermark.append(",");
								left_watermark.append("授权用户:");
								if (username == null || "".equals(username)
										|| "null".equals(username)) {
									left_watermark.append(usernamenew);
								} else {
									// The name goes into the left text as is, without the 8859_1
									// to UTF-8 re-decoding applied in the bottom text.
									left_watermark.append(username);
								}
								StringBuffer bottom_watermark = new StringBuffer();
								bottom_watermark
										.append("由示例文献服务中心根据ISO授权协议进行销售");
								bottom_watermark.append(",");
								bottom_watermark.append("由"+new String(username
										.getBytes("8859_1"), "utf-8")+"提供服务");
								bottom_watermark.append(",");
								bottom_watermark.append("地址:"
										+ (info.getAddress()==null?"":new String(info.getAddress().getBytes(
												"8859_1"), "utf-8")));
								bottom_watermark.append(",");
								bottom_watermark.append("邮编:"
										+ info.getPostCode() + " 电话:"
										+ info.getTelephone());
								//加密PDF
								encryFile = iep
								.encryptPDF(
										pdfFile,
										tac.getPdfEncryptPath(),
										(days == null) ? 0 : Integer
												.parseInt(days), top_watermark
												.toString(), left_watermark
												.toString(), null);
								// encryptPDF receives the stored PDF, the configured encrypt
								// directory, 0 as the day count (days stays null), the top and
								// left texts, and null as its last argument. The path of the file
								// it returns is what the caller gets, and a null or missing output
								// returns null.
								if(encryFile!=null&&encryFile.exists()){
									result = encryFile.getPath();
								}else{
									return null;
								}
							}
						}
					}
				}
			} catch (SocketException se) {
				System.out.println("用户取消下载");
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				iep = null;
				pdfFile = null;
				encryFile = null;
			}
		}
		return result;
	}
	
	/**
	 * 机构和个人用户ISO下载
	 * @param userLoginName 第三方用户登录名
	 * @param userPassword  第三方用户密码
	 * @param a100          文献标识号
	 * @param filename      文件名
	 * @param orderid      订单号
	 * @param buyDate      购买文献时间
	 * @return              加密后的文件地址
	 */
	public String getDownFilePathByIsoDF(String userLoginName, String userPassword,
			String a100, String filename,String orderid,String buyDate,String agent) throws IOException {
		//返回参数
		String result = null;
		File pdfFile = null;
		File encryFile = null;
		String finalpath = null;
		String dt  = null;
		String system = null;
		String sdate = null;
		// username starts as the login name, but the authorised-user text below is taken from
		// agent.
		String username = userLoginName;
		String usernamenew = "";
		String days = null;
		String fpath = null;
		String ip = CniswsAxisServlet.getClientIP();
		TakeAppConfig tac = new TakeAppConfig();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
		ISOPDF iep = new ISOPDF();
		if(userLoginName!=null&&userPassword!=null&&a100!=null&&filename!=null){
			ProcessInfoNewHelp help = new ProcessInfoNewHelp();
			ResultSet rs = null;
			TPartOrderItem item = null;
			ThirdPartyUserLogin tl = new ThirdPartyUserLogin();
			try {
					//用户验证，并查询是否有购买记录
					if(!tl.ThirdOartyLogin(userLoginName,userPassword).isUserIsLogin()
							||!tl.findHasOrderByLoginName(userLoginName,orderid,a100,buyDate)){
						// The two checks short-circuit: the order is looked up only after a
						// successful login, and either failure returns null.
						return result;
					}
					rs = help.getCoreElecEntityInfosNewByAstm(a100);
					if(rs!=null&&rs.next()){
						try {
							// Only A104 is read. Like getDownFilePathByIso, this method saves no
							// download record.
							fpath = (rs.getObject("A104")==null)?"":rs.getObject("A104").toString();
						} catch (Exception ex) {
							ex.printStackTrace();
						}
						/**
						 * 文件路径读取，并判断是否存在
						 */
						FILE_PATH = SystemManager.newInstance().searchProperty(
								"PDF_FILE_PATH");
						// Reloads the base directory and joins it with A104 and filename. Null
						// means the name resolved outside the A104 directory.
						finalpath = resolveFilePath(FILE_PATH, fpath, filename);

						System.out.println("### download filename is "
								+ finalpath);
						if (finalpath != null) {
							pdfFile = new File(finalpath);
							// 文件存在
							boolean isExist = pdfFile.exists();
							if (isExist) {
								if ("0".equals(dt)) {
									//分页预览
									encryFile = iep.splitPDF(pdfFile, tac
											.getPdfEncryptPath(), 1, 3);
									if(encryFile!=null&&encryFile.exists()){
										result = encryFile.getPath();
									}else{
										return null;
									}
								} else {
									StringBuffer top_watermark = new StringBuffer();
									top_watermark.append("版权声明");
									top_watermark.append(";");
									top_watermark
											.append("本文件依法受版权保护，未经授权，不得复制、销售和翻译出版。违者必究！");
									StringBuffer left_watermark = new StringBuffer();
									left_watermark.append("用户信息");
									left_watermark.append(";");
									left_watermark.append("订单号:");
									left_watermark.append(orderid);
									left_watermark.append(",");
									left_watermark.append("购买日期:");
									left_watermark.append(buyDate);
									left_watermark.append(",");
									left_watermark.append("授权用户:");
									if (agent == null || "".equals(agent)
											|| "null".equals(agent)) {
										// An agent that is null, empty or the literal "null"
										// leaves the authorised-user field blank, because
										// usernamenew is "".
										left_watermark.append(usernamenew);
									} else {
										left_watermark.append(agent);
									}
									//加密PDF
									encryFile = iep
									.encryptPDF(
											pdfFile,
											tac.getPdfEncryptPath(),
											(days == null) ? 0 : Integer
													.parseInt(days), top_watermark
													.toString(), left_watermark
													.toString(), null);
									// This variant builds only the top and left texts. The
									// encrypted copy returned by encryptPDF, with the same
									// arguments as in getDownFilePathByIso, supplies the result.
									if(encryFile!=null&&encryFile.exists()){
										result = encryFile.getPath();
									}else{
										return null;
									}
								}
							}
						}
					}
			} catch (SocketException se) {
				System.out.println("用户取消下载");
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				iep = null;
				pdfFile = null;
				encryFile = null;
			}
		}
		return result;
	}

	/**
	 * ukey用户ISO下载
	 * @param a100          文献标识号
	 * @param filename      文件名
	 * @param orderid      订单号
	 * @param buyDate      购买文献时间
	 * @return              加密后的文件地址
	 */
	public String getDownFilePathByUKNew(String ukeyIdStr,
			String a100, String filename,String orderid,String buyDate) throws IOException {
		//返回参数
		String result = null;
		File pdfFile = null;
		File encryFile = null;
		String finalpath = null;
		String dt  = null;
		String system = null;
		String sdate = null;
		String username = null;
		String usernamenew = null;
		String days = null;
		String fpath = null;
		String ip = CniswsAxisServlet.getClientIP();
		TakeAppConfig tac = new TakeAppConfig();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
		ISOPDF iep = new ISOPDF();
		// The caller is identified by ukey id alone, with no login name or password. orderid and
		// buyDate are not null-checked.
		if(ukeyIdStr!=null&&a100!=null&&filename!=null){
			ThirdPartyUserLogin tl = new ThirdPartyUserLogin();
			ProcessInfoNewHelp help = new ProcessInfoNewHelp();
			ResultSet rs = null;
			try {
					//检查用户是否有购买记录
					UserDelegate ud = new UserDelegate();
					AccountQuery uk  = new AccountQuery();
					// Resolves the ukey to an account, then the account's login name to a user. If
					// either lookup yields null, the next dereference throws and the general catch
					// below leaves result null.
					TNvAccount at = uk.getUkeyInfo(ukeyIdStr);
					User user = ud.getUserByloginName(at.getLoginName());
					boolean isHasOrder = false;
					// Checks for an order using the user's login name together with orderid, a100
					// and buyDate. Without a match, null is returned before the row lookup.
					isHasOrder = tl.findHasOrderByLoginName(user.getLoginName(),orderid,a100,buyDate);
					if(user==null||!isHasOrder){
						return result;
					}
					rs = help.getCoreElecEntityInfosNewByAstm(a100);
					if(rs!=null&&rs.next()){
						try {
							fpath = (rs.getObject("A104")==null)?"":rs.getObject("A104").toString();
						} catch (Exception ex) {
							ex.printStackTrace();
						}
						// Uses the real name when present and otherwise the login name. This name
						// goes into both the left and bottom texts.
						username = (user.getRealName() == null) ? user.getLoginName()
								: user.getRealName();
						/**
						 * 文件路径读取，并判断是否存在
						 */
						FILE_PATH = SystemManager.newInstance().searchProperty(
								"PDF_FILE_PATH");
						// Reloads the base directory and joins it with A104 and filename. Null
						// means the name resolved outside the A104 directory.
						finalpath = resolveFilePath(FILE_PATH, fpath, filename);

						System.out.println("### download filename is "
								+ finalpath);
						if (finalpath != null) {
							pdfFile = new File(finalpath);
							// 文件存在
							boolean isExist = pdfFile.exists();
							if (isExist) {
								if ("0".equals(dt)) {
									//分页预览
									encryFile = iep.splitPDF(pdfFile, tac
											.getPdfEncryptPath(), 1, 3);
									if(encryFile!=null&&encryFile.exists()){
										result = encryFile.getPath();
									}else{
										return null;
									}
								} else {
									StringBuffer top_watermark = new StringBuffer();
									top_watermark.append("版权声明");
									top_watermark.append(";");
									top_watermark
											.append("本文件依法受版权保护，未经授权，不得复制、销售和翻译出版。违者必究！");
									StringBuffer left_watermark = new StringBuffer();
									left_watermark.append("用户信息");
									left_watermark.append(";");
									left_watermark.append("订单号:");
									left_watermark.append(orderid);
									left_watermark.append(",");
									left_watermark.append("购买日期:");
									left_watermark.append(buyDate);
									left_watermark.append(",");
									left_watermark.append("授权用户:");
									if (username == null || "".equals(username)
											|| "null".equals(username)) {
										left_watermark.append(usernamenew);
									} else {
										left_watermark.append(username);
									}
									StringBuffer bottom_watermark = new StringBuffer();
									bottom_watermark
											.append("由示例文献服务中心根据ISO授权协议进行销售");
									bottom_watermark.append(",");
									// A blank or literal "null" name gives "由提供服务", with nothing
									// between the two parts.
									if (username == null || "".equals(username)
											|| "null".equals(username)) {
										bottom_watermark.append("由提供服务");
									} else {
										bottom_watermark.append("由"+new String(username
												.getBytes("8859_1"), "utf-8")+"提供服务");
									}
									bottom_watermark.append(",");
									// The address is re-decoded from 8859_1 to UTF-8 only when it
									// is present, non-empty and not the text "null"; otherwise the
									// field is left blank.
									if(user.getAddress()==null
											|| "".equals(user.getAddress())
											|| "null".equals(user.getAddress())){
										bottom_watermark.append("地址: ");
									}else{
										bottom_watermark.append("地址:"
												+ new String(user.getAddress().getBytes(
														"8859_1"), "utf-8"));
									}
									bottom_watermark.append(",");
									// A null or empty postcode is written as "".
									String postCode =(user.getPostCode()==null
											|| "".equals(user.getPostCode())
											)?"":user.getPostCode();
									String telePhone =(user.getTelephone()==null
											|| "".equals(user.getPostCode())
											)?"":user.getTelephone();
									bottom_watermark.append("邮编:"
											+ postCode + " 电话:"
											+ telePhone);
									//加密PDF
									encryFile = iep
									.itextEncryptPDF(
											pdfFile,
											tac.getPdfEncryptPath(),
											(days == null) ? 0 : Integer
													.parseInt(days), top_watermark
													.toString(), left_watermark
													.toString(), null);
									// Encryption here goes through itextEncryptPDF rather than
									// encryptPDF, with the same argument order. Its output file's
									// path is the result, and a null or missing output returns
									// null.
									if(encryFile!=null&&encryFile.exists()){
										result = encryFile.getPath();
									}else{
										return null;
									}
								}
							}
						}
					}
			} catch (SocketException se) {
				System.out.println("用户取消下载");
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				iep = null;
				pdfFile = null;
				encryFile = null;
			}
		}
		return result;
	}

	/**
	 *
	 * 个人用户下载无需登录
	 * @param ukeyIdStr     ukey编号
	 * @param a100          文献标识号
	 * @param filename      文件名
	 * @param dt            0：预览 2：大会员 其他：下载
	 * @param orgCode       企业code
	 * @return              文件地址
	 */
	public String getDownFilePathViewOrDown(String ukeyIdStr,
			String a100, String filename,String dt,String orgCode) throws IOException {
		//返回参数
		String result = null;
		File pdfFile = null;
		File encryFile = null;
		String finalpath = null;
		String username = null;
		String loginName = null;
		String AccountId = null;
		String usernamenew = null;
		String days = null;
		String fpath = null;
		String ip = CniswsAxisServlet.getClientIP();
		TakeAppConfig tac = new TakeAppConfig();
		// HH gives a 24-hour clock. This formatter stamps the current time into the watermark as
		// the purchase date.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		ISOPDF iep = new ISOPDF();
		// Requires ukeyIdStr, a100 and filename. dt may be null, which selects the download mode;
		// orgCode is tested further down.
		if(ukeyIdStr!=null&&a100!=null&&filename!=null){
			TNvAccountDownProcInfo downInfo = new TNvAccountDownProcInfo();
			ProcessInfoNewHelp help = new ProcessInfoNewHelp();
			ResultSet rs = null;
			try {
				UserDelegate ud = new UserDelegate();
				AccountQuery uk  = new AccountQuery();
				TNvAccount at = uk.getUkeyInfo(ukeyIdStr);
				User user = ud.getUserByloginName(at.getLoginName());
				// An account without an account id takes the 大会员 path: the display name and login
				// come from the DrmOrgCode granted for this ukey and orgCode. When no grant is
				// found, null is returned before anything is recorded.
				if(at.getAccountId()==null){  //大会员
					UkeyDelegate uekyDelegate = new UkeyDelegate();
					DrmOrgCode drminfo = uekyDelegate.getGrnatUkeyDrmInfo(ukeyIdStr,orgCode);
					if(drminfo == null){
						return null;
					}else{
						username = drminfo.getOrgName();
						loginName = drminfo.getWsUser();
					}
				}else{
					// For ordinary accounts, the real name (or the login name when it is null) is
					// used for the watermark, and the account id goes onto the record.
					username = (user.getRealName() == null) ?  user.getLoginName(): user.getRealName();
					AccountId = user.getAccountId().toString();
					loginName = (user.getLoginName() == null) ?  "":user.getLoginName();
				}
				boolean isHasOrder = true;
				// isHasOrder is set to true just above, so a non-null orgCode is the only extra
				// condition. A null orgCode returns null with nothing recorded.
				if(isHasOrder && orgCode != null){
					rs = help.getCoreElecEntityInfosNewByAstm(a100);
					if(rs!=null&&rs.next()){
						try {
							fpath = (rs.getObject("A104")==null)?"":rs.getObject("A104").toString();
							// 大会员 accounts have no AccountId, so the record's account id is left
							// unset for them.
							if(AccountId != null && !"".equals(AccountId)){
								downInfo.setAccountId(new Long(AccountId));
							}

							downInfo.setLoginName(loginName);
							downInfo.setFileName(filename);
							downInfo.setLitertureNo((rs.getObject("A100")==null)?"":rs.getObject("A100").toString());
							downInfo.setPagenumber(new Long((rs.getObject("PAGENUMBER")==null)?"0":rs.getObject("PAGENUMBER").toString()));
							downInfo.setPrice((rs.getObject("PRICE") == null) ? new Double("0"): new Double(rs.getObject("PRICE").toString()));
							downInfo.setElecId(new Long((rs.getObject("A001")==null)?"0":rs.getObject("A001").toString()));
							downInfo.setDownloadDate(new Date(System.currentTimeMillis()));
							downInfo.setA104(fpath);
							downInfo.setUkeyId(ukeyIdStr);
							DrmOrgCode orgInfo = null;
							DrmUtils drm = new DrmUtils();
							// Looks up the org for orgCode and stores its id on the record when
							// found; otherwise setOrgCode is not called.
							orgInfo = drm.existedOrgInfo(orgCode);
							if(orgInfo!=null && !"".equals(orgInfo)){
								downInfo.setOrgCode(orgInfo.getId().toString());          //企业code编号
							}

							downInfo.setIP(ip);
							// A conversion failure in this block is printed and skips the setters
							// after it, but the file is still served and the record still saved.
							downInfo.setFileSize(Integer.parseInt((rs.getObject("FILESIZE")==null)?"0":rs.getString("FILESIZE").toString()));
						} catch (Exception ex) {
							ex.printStackTrace();
						}
						/**
						 * 文件路径读取，并判断是否存在
						 */
						FILE_PATH = SystemManager.newInstance().searchProperty(
								"PDF_FILE_PATH");
						finalpath = resolveFilePath(FILE_PATH, fpath, filename);
						System.out.println("### download filename is "
								+ finalpath);
						// Here a rejected path and a missing file return immediately, rather than
						// falling through to the end.
						if (finalpath == null) {
							return null;
						}
						pdfFile = new File(finalpath);
						// 文件存在
						boolean isExist = pdfFile.exists();
						if (!isExist) {
							return null;
						}
						// dt selects one of three modes. "0" returns the splitPDF preview from the
						// encrypt directory and records "browse". "2" returns the stored PDF
						// unchanged and records "browseAll". Anything else, including null,
						// returns an itext-encrypted, watermarked copy and records "down".
						if ("0".equals(dt)) {
							//分页预览
							encryFile = iep.splitPDF(pdfFile, tac
									.getPdfEncryptPath(), 1, 3);
							if(encryFile!=null&&encryFile.exists()){
								result = encryFile.getPath();
								downInfo.setDownType("browse");
							}else{
								return null;
							}
						}else if("2".equals(dt)){     //大会员用户下载
							encryFile = new File(finalpath);
							if(encryFile!=null&&encryFile.exists()){
								result = encryFile.getPath();
							}else{
								return null;
							}
							downInfo.setDownType("browseAll");
						}else {
							downInfo.setDownType("down");
							StringBuffer top_watermark = new StringBuffer();
							top_watermark.append("版权声明");
							top_watermark.append(";");
							top_watermark
									.append("本文件依法受版权保护，未经授权，不得复制、销售和翻译出版。违者必究！");
							StringBuffer left_watermark = new StringBuffer();
							left_watermark.append("用户信息");
							left_watermark.append(";");
							// There is no order number in this variant, so the left text reads
							// 用户信息;,购买日期: followed by the current time from sdf, then ,授权用户: and
							// the name.
							left_watermark.append(",");
							left_watermark.append("购买日期:");
							left_watermark.append(sdf.format(new Date()));
							left_watermark.append(",");
							left_watermark.append("授权用户:");
							if (username == null || "".equals(username)
									|| "null".equals(username)) {
								left_watermark.append(usernamenew);
							} else {
								left_watermark.append(username);
							}
							//加密PDF
							encryFile = iep
							.itextEncryptPDF(
									pdfFile,
									tac.getPdfEncryptPath(),
									(days == null) ? 0 : Integer
											.parseInt(days), top_watermark
											.toString(), left_watermark
											.toString(), null);
							// The path of the file returned by itextEncryptPDF replaces the stored
							// path; a null or missing output returns null with nothing recorded.
							if(encryFile!=null&&encryFile.exists()){
								result = encryFile.getPath();
							}else{
								return null;
							}
						}
						// The save is reached only after one of the three branches has set result.
						// The early returns above skip it, so a call that ends with a null result
						// is never recorded.
						Transaction tx = null;
						Session session = HibernateSessionFactory.currentSession();
						tx = session.beginTransaction();
						session.save(downInfo);
						tx.commit();
						session.flush();
					}
				}
			} catch (SocketException se) {
				System.out.println("用户取消下载");
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				iep = null;
				pdfFile = null;
				encryFile = null;
			}
		}
		return result;
	}
	/**
	 * @描述 文档转换查看方法
	 * @param userLoginName    用户登录名
	 * @param userPassword      用户登陆密码
	 * @param a100               文章主键号
	 * @param filename            文章名称
	 * @return
	 * @throws IOException
	 */
	public String getElecFileByView(String userLoginName, String userPassword,
			String a100, String filename) throws IOException {
		//返回参数
		String result = null;
		File pdfFile = null;
		File encryFile = null;
		String finalpath = null;

		String sdate = null;
		String username = null;
		String usernamenew = "";
		String days = null;
		String fpath = null;
		String ip = CniswsAxisServlet.getClientIP();
		TakeAppConfig tac = new TakeAppConfig();
		AstmPDF iep = new AstmPDF();
			// The arguments are not null-checked here; they go straight to the login call and the
			// row lookup, and any exception is printed and null returned.
			ThirdPartyUserLogin tl = new ThirdPartyUserLogin();
			TNvAccountDownProcInfo downInfo = new TNvAccountDownProcInfo();
			ProcessInfoNewHelp help = new ProcessInfoNewHelp();
			ResultSet rs = null;
			try {
				//用户验证
				UserLoginInfoBean ubean = tl.ThirdOartyLogin(userLoginName,userPassword,ip);
				// A failed login returns null before the row lookup.
				if(!ubean.isUserIsLogin()){
					return result;
				}
				rs = help.getCoreElecEntityInfosNewByAstm(a100);
				if(rs!=null&&rs.next()){
					try {
						fpath = (rs.getObject("A104")==null)?"":rs.getObject("A104").toString();
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					// Reloads the base directory and joins it with A104 and filename. Null means
					// the name resolved outside the A104 directory.
					FILE_PATH = SystemManager.newInstance().searchProperty("PDF_FILE_PATH");
					finalpath = resolveFilePath(FILE_PATH, fpath, filename);
					System.out.println("### download filename is "+ finalpath);
					if (finalpath != null) {
						pdfFile = new File(finalpath);
						// 文件存在
						boolean isExist = pdfFile.exists();
						if (isExist) {
								// Returns the stored PDF path only. Nothing is recorded, split or
								// encrypted.
								encryFile = new File(finalpath);
								if(encryFile!=null&&encryFile.exists()){
									result = encryFile.getPath();
								}
						}
					}
				}
			} catch (SocketException se) {
				System.out.println("用户取消下载");
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				iep = null;
				pdfFile = null;
				encryFile = null;
			}
		return result;
	}
	/**
	 * @描述 文档转换查看方法及相关操作前文档 收费预览
	 * @param userLoginName    用户登录名
	 * @param userPassword      用户登陆密码
	 * @param a100               文章主键号
	 * @param filename            文章名称
	 * @return
	 * @throws IOException
	 */
	public String getElecFileBybefore(String userLoginName, String userPassword,
			String a100, String filename) throws IOException {
		//返回参数
		String result = null;
		File pdfFile = null;
		File encryFile = null;
		String finalpath = null;

		String fpath = null;
		TakeAppConfig tac = new TakeAppConfig();
		AstmPDF iep = new AstmPDF();
			ThirdPartyUserLogin tl = new ThirdPartyUserLogin();
			TNvAccountDownProcInfo downInfo = new TNvAccountDownProcInfo();
			ProcessInfoNewHelp help = new ProcessInfoNewHelp();
			ResultSet rs = null;
			try {
				// No login is performed: userLoginName and userPassword are never read. Any call
				// naming an existing a100 and an in-directory filename gets the split preview.
				rs = help.getCoreElecEntityInfosNewByAstm(a100);
				if(rs!=null&&rs.next()){

					try {
						fpath = (rs.getObject("A104")==null)?"":rs.getObject("A104").toString();
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					FILE_PATH = SystemManager.newInstance().searchProperty(
							"PDF_FILE_PATH");
					// Reloads the base directory and joins it with A104 and filename. Null means
					// the name resolved outside the A104 directory.
					finalpath = resolveFilePath(FILE_PATH, fpath, filename);
					System.out.println("### download filename is "
							+ finalpath);
					if (finalpath != null) {
						pdfFile = new File(finalpath);
						// 文件存在
						boolean isExist = pdfFile.exists();
						if (isExist) {

								encryFile = iep.splitPDF(pdfFile, tac
										.getPdfEncryptPath(), 1, 3);

							// Returns the splitPDF output in the encrypt directory; if it is null
							// or missing, result stays null.
							if(encryFile!=null&&encryFile.exists()){
								result = encryFile.getPath();
							}
						}
					}
				}
			} catch (SocketException se) {
				System.out.println("用户取消下载");
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				iep = null;
				pdfFile = null;
				encryFile = null;
			}
		return result;
	}
	
	
	/**
	 * @描述  下载方法
	 */
	public String getElecFileByDown(String a100,String filename,String loginname,String userloginname) throws IOException{
			//返回参数
			String result = null;
			File pdfFile = null;
			File encryFile = null;
			String finalpath = null;
			String fpath = null;
			Double price = null;
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			CommonPDFws cmps = new CommonPDFws();
			//水印集合
			List<TSvUserWatermarkConf> list = new ArrayList<TSvUserWatermarkConf>();
			//加密集合
			List<TSvUserEncryptConf> encr = new ArrayList<TSvUserEncryptConf>();
			// Only a100 and filename are null-checked. loginname is used to find the account, and
			// a missing account throws into the inner catch, which rolls back and returns null.
			if(a100!=null&&filename!=null){
				TakeAppConfig ac = new TakeAppConfig();
				System.out.println("encryptpath is "+ac.getPdfEncryptPath());
				ProcessInfoNewHelp help = new ProcessInfoNewHelp();
				ResultSet rs = null;
				Transaction tx = null;
				// The transaction is opened before the row lookup so that the download record, the
				// audit and the audit item below are all committed by the single commit.
				Session session = HibernateSessionFactory.currentSession();
				tx = session.beginTransaction();
				try {
							rs = help.getCoreElecEntityInfosNewByAstm(a100);
							if(rs!=null&&rs.next()){
								try {
									fpath = (rs.getObject("A104")==null)?"":rs.getObject("A104").toString();
									//下载记录
									TNvAccountDao dao = new TNvAccountDao();
									TNvAccount account = dao.findByLoginname(loginname);
									System.out.println("\u4e0b\u8f7d\u8bb0\u5f55\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014");
									TNvAccountDownProcInfo downInfo = new TNvAccountDownProcInfo();
									// Records the account id of the account found by loginname.
									// userloginname goes only into the sub-login field.
									downInfo.setAccountId(new Long(account.getAccountId().toString()));
									downInfo.setLoginName(loginname);
									downInfo.setFileName(filename);
									downInfo.setSubLoginName(userloginname);
									downInfo.setLitertureNo((rs.getObject("A100")==null)?"":rs.getObject("A100").toString());
									downInfo.setPagenumber(new Long((rs.getObject("PAGENUMBER")==null)?"0":rs.getObject("PAGENUMBER").toString()));
									downInfo.setPrice((rs.getObject("PRICE") == null) ? new Double("0"): new Double(rs.getObject("PRICE").toString()));
									// The elec id comes from the ID column here, while the other
									// recording methods read A001.
									downInfo.setElecId(new Long((rs.getObject("ID")==null)?"0":rs.getObject("ID").toString()));
									downInfo.setDownloadDate(new Date(System.currentTimeMillis()));
									downInfo.setUkeyId("");
									downInfo.setA104(fpath);
									downInfo.setFileSize(Integer.parseInt((rs.getObject("FILESIZE")==null)?"0":rs.getString("FILESIZE").toString()));
									downInfo.setDownType("Down");
									session.save(downInfo);
									System.out.println("下载记录保存成功");
									//账单---
									System.out.println("添加对账单——");
									UserAudit audit = new UserAudit();
									TNvUserAuditDao auditdao = new TNvUserAuditDao();
									audit.setPay(price);
									audit.setBalance(account.getAccountBlance());
									audit.setCreatedate(new StringBuilder().append(sdf.format(new Date())).toString());
									audit.setLoginname(account.getLoginName());
									// Reads the download's id after session.save, so the audit is
									// linked to the identifier that save assigned. The audit item
									// below is linked to the audit the same way.
									audit.setRelatedid(downInfo.getId().toString());
									audit.setRelatedtype("down");
									session.save(audit);
									System.out.println("添加成功");
									//对账单明细
									TNvUserAuditItem audititem = new TNvUserAuditItem();
									audititem.setA001((rs.getObject("A001")==null)?"0":rs.getObject("A001").toString());
									audititem.setA100((rs.getObject("A100")==null)?"":rs.getObject("A100").toString());
									audititem.setAuditid(String.valueOf(audit.getId()));
									// Formatting and then parsing drops the milliseconds: a time
									// of 10:15:30.750 is stored as 10:15:30.000.
									audititem.setConsumedate(sdf.parse(sdf.format(new Date())));
									audititem.setQuantity(1L);
									audititem.setRemark("");
									audititem.setTitle((rs.getObject("A298")==null)?"":rs.getObject("A298").toString());
									audititem.setType("down");
									audititem.setUnitprice((rs.getObject("PRICE") == null) ? new Double("0"): new Double(rs.getObject("PRICE").toString()));
									session.save(audititem);
									// This single commit makes the download record, the audit and
									// the audit item visible together.
									tx.commit();
								} catch (Exception ex) {
									ex.printStackTrace();
									// Any failure while building or saving the three rows rolls
									// back all of them and returns null before the file is looked
									// up.
									tx.rollback();
									return null;
								}
								// The rows are already committed at this point, so a rejected or
								// missing file afterwards still leaves the download and audit in
								// place, while the method returns null.
								FILE_PATH = SystemManager.newInstance().searchProperty("PDF_FILE_PATH");
								finalpath = resolveFilePath(FILE_PATH, fpath, filename);
								System.out.println("finalpath is "+finalpath);
								System.out.println("### download filename is "+ finalpath);
								if (finalpath != null) {
									pdfFile = new File(finalpath);
									if (pdfFile.exists()) {
										encryFile = new File(finalpath);
										if(encryFile!=null&&encryFile.exists()){
											// result holds the stored PDF path only briefly: it is
											// replaced by the encrypted copy, or the method
											// returns null.
											result = encryFile.getPath();
											//添加水印和加密-
											WatermarkQuery query = new WatermarkQuery();
											//1、查询水印信息-不存在不添加水印
											rs = query.getWaterMarkByLoginname(loginname);
											if(rs!=null){
	                                          while(rs.next()){
	                                        	  TSvUserWatermarkConf conf = new TSvUserWatermarkConf();
	                                        	  conf.setFont(new StringBuilder().append(rs.getString("FONT")).toString());
	                                        	  conf.setIsusing(new StringBuilder().append(rs.getString("ISUSING")).toString());
	                                        	  conf.setLean(rs.getString("LEAN"));
	                                        	  conf.setTbsKey(rs.getString("TBS_KEY"));
	                                        	  conf.setType(rs.getString("TYPE"));
	                                        	  conf.setWatermark(rs.getString("WATERMARK"));
	                                        	  conf.setWtPageNum(rs.getString("WT_PAGE_NUM"));
	                                        	  list.add(conf);
	                                          }
											}
											//2、查询加密信息-
											EncryptQuery qquery = new EncryptQuery();
											rs = qquery.getEncryptByLoginname(loginname);
											TSvUserEncryptConf conf = new TSvUserEncryptConf();
											// The break means only the first encryption row is
											// copied. With no row, conf stays as freshly
											// constructed.
											while(rs!=null&&rs.next()){
												conf.setCode(rs.getString("code"));
												conf.setAllowcopy(rs.getString("ALLOWCOPY"));
												conf.setAllowprint(rs.getString("ALLOWPRINT"));
												conf.setAllowsave(rs.getString("ALLOWSAVE"));
												conf.setAllowselect(rs.getString("ALLOWSELECT"));
												conf.setExpireDays(rs.getString("EXPIRE_DAYS"));
												conf.setModeCode(rs.getString("MODE_CODE"));
												conf.setType(rs.getString("TYPE"));
												break;
											}
											//3、添加水印和加密
												System.out.println("添加水印");
											   // itextEncryptPDF2 receives the stored PDF, the
											   // encrypt directory, the watermark list and the
											   // encryption conf. The path of the file it returns
											   // becomes the result.
											   encryFile = cmps.itextEncryptPDF2(pdfFile, ac.getPdfEncryptPath(), list, conf);
											   
											   if(encryFile!=null&&encryFile.exists()){
													result = encryFile.getPath();
											   }else{
													return null;
											   }
										}else{
											return null;
										}
									}
								}
							}
				} catch (SocketException se) {
					System.out.println("用户取消下载");
				} catch (Exception e) {
					e.printStackTrace();
					// Unlike most other methods here, an unexpected exception also clears result,
					// so a failure after the path was set still returns null.
					result = null;
				} finally {
					pdfFile = null;
					encryFile = null;
				}
			}
			return result;
	}
	/**
	 * @描述  根据订单下载文献
	 */
	public String getElecFileByOrder(String a100,String filename,String orderid,String loginName) throws IOException{
		//返回参数
		String result = null;
		File pdfFile = null;
		File encryFile = null;
		String finalpath = null;
		String username = null;
		String usernamenew = null;
		String fpath = null;
		Double price = null;
		TakeAppConfig tac = new TakeAppConfig();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
		ISOPDF iep = new ISOPDF();
		CommonPDFws cmp = new CommonPDFws();
		//水印集合
		List<TSvUserWatermarkConf> list = new ArrayList<TSvUserWatermarkConf>();
		//加密集合
		List<TSvUserEncryptConf> encr = new ArrayList<TSvUserEncryptConf>();
		// Only a100 and filename are null-checked. orderid and loginName go to the order lookup as
		// given.
		if(a100!=null&&filename!=null){
			ThirdPartyUserLogin tl = new ThirdPartyUserLogin();
			ProcessInfoNewHelp help = new ProcessInfoNewHelp();
			TakeAppConfig ac = new TakeAppConfig();
			System.out.println("encryptpath is "+ac.getPdfEncryptPath());
			ResultSet rs = null;
			try {
					//1、检查用户是否有购买记录
					boolean isHasOrder = false;
					// Passes null for the buy date, so only the login name, order id and a100 are
					// supplied to the order check.
					isHasOrder = tl.findHasOrderByLoginName(loginName,orderid,a100,null);
					rs = help.getCoreElecEntityInfosNewByAstm(a100);
					System.out.println(" isHasOrder is "+isHasOrder);
					// The row is fetched even when the order check fails. No order, a null result
					// set, or an empty one returns null.
					if(!isHasOrder||rs==null||!rs.next()){
						return result;
					}
					//2、获取文献路径地址
						try {
							fpath = (rs.getObject("A104")==null)?"":rs.getObject("A104").toString();
						} catch (Exception ex) {
							ex.printStackTrace();
						}
						/**
						 * 文件路径读取，并判断是否存在
						 */
						FILE_PATH = SystemManager.newInstance().searchProperty("PDF_FILE_PATH");
						// Reloads the base directory and joins it with A104 and filename. Null
						// means the name resolved outside the A104 directory.
						finalpath = resolveFilePath(FILE_PATH, fpath, filename);
						System.out.println("### download filename is "+ finalpath);
						if (finalpath != null) {
							pdfFile = new File(finalpath);
							// 文件存在
							boolean isExist = pdfFile.exists();
							if (isExist) {
									encryFile = new File(finalpath);
									if(encryFile!=null&&encryFile.exists()){
										// This method writes no download record or audit; it only
										// builds the protected copy.
										result = encryFile.getPath();
										//添加水印和加密-
										WatermarkQuery query = new WatermarkQuery();
										//1、查询水印信息-不存在不添加水印
										System.out.println(loginName);
										// Each watermark row for loginName becomes one
										// TSvUserWatermarkConf. With no rows, the list stays empty
										// and is still passed on.
										rs = query.getWaterMarkByLoginname(loginName);
										if(rs!=null){
                                          while(rs.next()){
                                        	  TSvUserWatermarkConf conf = new TSvUserWatermarkConf();
                                        	  conf.setFont(new StringBuilder().append(rs.getString("FONT")).toString());
                                        	  conf.setIsusing(new StringBuilder().append(rs.getString("ISUSING")).toString());
                                        	  conf.setLean(rs.getString("LEAN"));
                                        	  conf.setTbsKey(rs.getString("TBS_KEY"));
                                        	  conf.setType(rs.getString("TYPE"));
                                        	  conf.setWatermark(rs.getString("WATERMARK"));
                                        	  conf.setWtPageNum(rs.getString("WT_PAGE_NUM"));
                                        	  list.add(conf);
                                          }
										}
										//2、查询加密信息-
										EncryptQuery qquery = new EncryptQuery();
										System.out.println(loginName);
										rs = qquery.getEncryptByLoginname(loginName);
										TSvUserEncryptConf conf = new TSvUserEncryptConf();
										// The break copies only the first encryption row into
										// conf; with no row, conf stays as freshly constructed.
										while(rs.next()){
											conf.setCode(rs.getString("code"));
											conf.setAllowcopy(rs.getString("ALLOWCOPY"));
											conf.setAllowprint(rs.getString("ALLOWPRINT"));
											conf.setAllowsave(rs.getString("ALLOWSAVE"));
											conf.setAllowselect(rs.getString("ALLOWSELECT"));
											conf.setExpireDays(rs.getString("EXPIRE_DAYS"));
											conf.setModeCode(rs.getString("MODE_CODE"));
											conf.setType(rs.getString("TYPE"));
											break;
										}
										//3、添加水印和加密
										   System.out.println(tac.getPdfEncryptPath());
										   // Uses the same itextEncryptPDF2 call as
										   // getElecFileByDown, with the same watermark list and
										   // first encryption row. Its output path becomes the
										   // result, and a null or missing output returns null.
										   encryFile = cmp.itextEncryptPDF2(pdfFile, tac.getPdfEncryptPath(), list, conf);
										   
										   if(encryFile!=null&&encryFile.exists()){
												result = encryFile.getPath();
										   }else{
												return null;
										   }
									}else{
										return null;
									}
							}
						}
			} catch (SocketException se) {
				System.out.println("用户取消下载");
			} catch (Exception e) {
				e.printStackTrace();
				// Clears result on any unexpected exception, so a failure during watermarking or
				// encryption returns null.
				result = null;
			} finally {
				iep = null;
				pdfFile = null;
				encryFile = null;
			}
		}
		return result;
	}
}
