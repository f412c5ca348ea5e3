/*
 * Static helpers for the cssn module. They draw sequence numbers from a remote sequence bean,
 * locate and load the configured XML entity files, and convert line breaks and spaces between
 * plain text and HTML. They also decode hex strings to bytes and read a BLOB column as text over a
 * broker connection. getXmlEntity finds its file through getXMLFilePath, which resolves each
 * directory with getKnowledgeXMLPath, and that method creates any missing directory. The sequence
 * bean reference is cached in a static field after its first successful creation.
 */
package com.cyvario.cnis.cssn.util;

import com.cyvario.cnis.cssn.xmlPublish.IXmlEntity;
import com.cyvario.cnis.cssn.xmlPublish.entity.codexXmlManager;
import com.cyvario.cnis.cssn.xmlPublish.entity.magazineXmlManager;
import com.cyvario.cnis.cssn.xmlPublish.entity.memberXmlManager;
import com.cyvario.cnis.cssn.xmlPublish.entity.storeUnitXmlManager;
import com.cyvario.cnis.cssn.xmlPublish.entity.techLawXmlManager;
import com.cyvario.xbean.XException;
import com.cyvario.xbean.XLogger;
import com.cyvario.xbean.ejb.sequence.SequenceSessionRemote;
import com.cyvario.xbean.ejb.sequence.SequenceSessionRemoteHome;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.util.ejb.ServiceLocator;
import com.cyvario.xflow.config.SystemManager;
import com.cyvario.xflow.upload.IFileNameRule;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import oracle.jdbc.OracleResultSet;
import oracle.sql.BLOB;

public class CssnUtil {
	/**
	 * Cached remote sequence bean: looked up and created only while null, then reused by every
	 * later getSequenceId call.
	 */
	static SequenceSessionRemote remote = null;

	/**
	 * On the first call the home is found through the service locator and the bean is created; a
	 * lookup or create failure propagates and leaves the cache null, so the next call tries again.
	 */
	public static Long getSequenceId(String sequenceName) throws Exception {
		if (remote == null) {
			ServiceLocator sl = ServiceLocator.getInstance();
			SequenceSessionRemoteHome home = (SequenceSessionRemoteHome) sl
					.getHome("SequenceSessionRemoteHome",
							SequenceSessionRemoteHome.class);

			remote = home.create();

			sl = null;
			home = null;

		}
		return new Long(remote.getNextSequenceNumber(sequenceName));

	}

	// 获取xml文件路径
	public static String getXMLFilePath(String type) {
		String fle = "";
		// The configured directory is joined to the file name with no separator added, so the
		// setting must end with one; an unrecognized type gives the empty string.
		if (type.equals("member")) {
			fle = getKnowledgeXMLPath("MemberXml") + "member.xml";
		} else if (type.equals("magazine")) {
			fle = getKnowledgeXMLPath("MagazineXml") + "magazine.xml";
		} else if (type.equals("codex")) {
			fle = getKnowledgeXMLPath("CodexXml") + "codex.xml";
		} else if (type.equals("techLaw")) {
			fle = getKnowledgeXMLPath("TechLawXml") + "techLaw.xml";
		} else if (type.equals("storeUnit")) {
			fle = getKnowledgeXMLPath("StoreUnitXml") + "storeUnit.xml";
		}

		return fle;
	}

	// 获取xml文件实体
	public static IXmlEntity getXmlEntity(String type, String id) {
		String fle = getXMLFilePath(type);
		IXmlEntity entity = null;
		// Every exception is logged and swallowed, so null covers an unknown type as well as any failure.
		try {
			// Each branch opens its manager on the resolved file and passes the type as element
			// name, "id" as key name and the caller's id.
			if (type.equals("member")) {
				entity = memberXmlManager.getInstance(fle).getEntity("member", "id", id);
			} else if (type.equals("magazine")) {
				entity = magazineXmlManager.getInstance(fle).getEntity("magazine", "id", id);
			} else if (type.equals("codex")) {
				entity = codexXmlManager.getInstance(fle).getEntity("codex", "id", id);
			} else if (type.equals("techLaw")) {
				techLawXmlManager man = (techLawXmlManager) techLawXmlManager.getInstance(fle);
				entity = man.getEntity("techLaw", "id", id);
			} else if (type.equals("storeUnit")) {
				entity = storeUnitXmlManager.getInstance(fle).getEntity("storeUnit", "id", id);
			}
		} catch (Exception e) {
			XLogger.getLog().error("com.cyvario.cnis.cssn.util.CssnUtil",
					"getXmlEntity(String, String)", e.getMessage());
		}
		return entity;
	}

	/**
	 * 将回车符转换为等效的html的换行符
	 *
	 * @param sour
	 * @return String
	 */
	public static String myTranslate(String sour) {
		// Delegates unchanged to myTranslateNew, so both give the same output.
		return myTranslateNew(sour);
	}

	/**
	 * LF is dropped and CR becomes <br/>, so "\r\n" yields one <br/>. Each pair of spaces becomes
	 * one &nbsp; and a lone space is kept: "a b" stays "a b", "a   b" gives "a&nbsp; b".
	 */
	public static String myTranslateNew(String sour) {
		if (sour == null)
			return null;

		StringBuffer stringbuffer = new StringBuffer();
		char c;
		for (int i = 0, j = sour.length(); i < j; i++) {
			c = sour.charAt(i);
			switch (c) {
			case 10: // '\n'
				break;
			case 13:
				stringbuffer.append("<br/>");
				break;
			case 32: // ' '
				if (i < j - 1 && sour.charAt(i + 1) == ' ') {
					stringbuffer.append("&nbsp;");
					i++;
				} else {
					stringbuffer.append(c);
				}
				break;

			default:
				stringbuffer.append(c);
			}
		}
		return stringbuffer.toString();

	}

	/**
	 * 反向操作
	 *
	 * @param sour
	 * @return String
	 */
	public static String myReverseTranslate(String sour) {
		String ss;
		ss = sour;
		// Only <br/> is restored, as \n rather than the \r it came from; &nbsp; stays as it is. A
		// null input throws.
		ss = ss.replaceAll("<br/>", "\n");

		return ss;
	}

	/**
	 * 获取配置中的路径，目录不存在时创建
	 *
	 * @param pathkey
	 * @return String
	 */

	public static String getKnowledgeXMLPath(String pathkey) {
		String KnowledgeXMLPath = null;
		java.io.File file = null;
		try {
			// The directory for pathkey comes from the system settings, and a missing directory is
			// created together with its parents. Any exception in these steps yields null.
			KnowledgeXMLPath = SystemManager.newInstance()
					.searchProperty(pathkey);
			file = new File(KnowledgeXMLPath);
			if (!file.isDirectory() && !file.exists()) {
				file.mkdirs();

			}

		} catch (Exception e) {
			return null;
		}
		file = null;
		return KnowledgeXMLPath;
	}

	/**
	 * generate
	 *
	 * @param path
	 *            the path where the file stored
	 * @return the generated file name
	 * @throws IOException
	 *             output problem
	 * @throws Exception
	 */
	public String generateXMLFileName(String path, IFileNameRule fileNaming,
			String fileName, String extension) throws IOException, XException,
			Exception {
		// A null path is rejected with an XException before the naming rule is consulted.
		if (path == null)
			throw new XException(getClass().getName(), "NewsHtml",
					"path is null");
		if (!path.endsWith(File.separator))
			path = path + File.separator;

		return fileNaming.getFileName(fileName, extension);
	}

	/**
	 * 将String类型的数据转换成byte数组
	 * 
	 * @param pstrdata
	 * @return
	 */
	public static byte[] convert2Byte(String pstrdata) {

		// getBytes uses the platform default charset; each pair of characters is read as two hex
		// digits, and a trailing odd character is ignored.
		byte[] bytedata = pstrdata.getBytes();
		ByteArrayOutputStream bytebuf = new ByteArrayOutputStream();

		try {
			for (int i = 0; i < bytedata.length / 2; i++) {
				int tempint = 0xff;
				byte ch = bytedata[2 * i];
				// Digits map by ch-48 and letters by ch-55, which fits uppercase A to F. For "4F",
				// '4' gives 4<<4 = 64 and 'F' gives 70-55 = 15, so the byte is 64|15 = 0x4F.
				tempint &= ch <= 57 ? (ch - 48) << 4 : (ch - 55) << 4;
				ch = bytedata[2 * i + 1];
				tempint |= ch <= 57 ? ch - 48 : ch - 55;
				// The char and byte casts keep only the low eight bits of tempint.
				char tempch = (char) tempint;
				byte b = (byte) tempch;
				byte[] bytearr = { b };
				bytebuf.write(bytearr);
			}

		} catch (Exception e) {
		}
		return bytebuf.toByteArray();
	}

	/**
	 * CLOB和BLOB字段的提取(blob)
	 * 
	 * @param queryBroker
	 * @param tablename
	 * @param id
	 * @return
	 * @throws Exception
	 */
	public static String getBlobContentById(QueryBroker queryBroker,
			String tablename, String fieldname, long id) throws Exception {
		// The numeric-key form looks the row up in the column named id, passing the key as its
		// decimal text.
		return getBlobContentById(queryBroker, tablename, fieldname, "id",
				new Long(id).toString());
	}

	/**
	 * CLOB和BLOB字段的提取(blob)
	 * 
	 * @param queryBroker
	 * @param tablename
	 * @param fieldname
	 * @param keyname
	 * @param id
	 * @return
	 * @throws Exception
	 */
	public static synchronized String getBlobContentById(
			QueryBroker queryBroker, String tablename, String fieldname,
			String keyname, String id) throws Exception {
		// Returns the BLOB column of the matching row decoded as text. It returns the empty string
		// when no row matches, the value is null or a step fails. The method is synchronized on
		// the class and also locks the connection.
		String content = "";
		// tablename, fieldname and keyname are spliced into the SQL text, while only id is bound.
		// NOWAIT makes Oracle fail at once rather than wait when another session holds the row
		// lock; that exception lands in the outer catch and gives the empty string.
		String sql = " select " + fieldname + " from  " + tablename
				+ " where " + keyname + " = ? FOR UPDATE NOWAIT ";
		Connection conn = null;
		PreparedStatement state = null;
		ResultSet ors = null;
		java.sql.Blob blobContent = null;
		InputStream is = null;
		BufferedInputStream bis = null;
		byte[] bb = null;
		try {
			conn = queryBroker.serviceConnectionManager().getConnection();
			if (conn != null && !conn.isClosed()) {
				synchronized (conn) { // 增加同步锁
					// Auto-commit is switched off so the FOR UPDATE lock lasts until the commit or
					// rollback below.
					conn.setAutoCommit(false);
					state = conn.prepareStatement(sql,
							ResultSet.TYPE_FORWARD_ONLY,
							ResultSet.CONCUR_READ_ONLY);
					state.setString(1, id);
					ors = state.executeQuery();
					if (ors != null && ors.next()) {
						synchronized (ors) { // 增加同步锁
							blobContent = ors.getBlob(fieldname);
							if (blobContent != null) {
								try {
									is = blobContent.getBinaryStream();
									bis = new BufferedInputStream(is);
									// The BLOB length is a long cast to int, and the whole value
									// is read into one array.
									int biteLength = (int) blobContent.length();
									bb = new byte[biteLength];
									// read may return fewer bytes than asked, so the loop repeats
									// until the array is full or the stream ends.
									int off = 0, n;
									while (off < biteLength
											&& (n = bis.read(bb, off, biteLength - off)) > 0)
										off += n;
									if (conn != null && !conn.isClosed()) {
										// The commit ends the transaction and releases the row
										// lock taken by FOR UPDATE.
										conn.commit();
									}
								} catch (Exception ee) {
									if (conn != null && !conn.isClosed()) {
										conn.rollback();
									}
									XLogger.getLog().error(
											"com.cyvario.cnis.cssn.util.CssnUtil",
											"getBlobContentById(QueryBroker, String, String, String, String)",
											ee.getMessage());
								}
							} else if (conn != null && !conn.isClosed()) {
								conn.commit();
							}
						}
					}
					if (bb != null) {
						// The bytes are decoded with the platform default charset.
						content = new String(bb);
					}
				}
			}
		} catch (Exception e) {
			if (conn != null && !conn.isClosed()) {
				conn.rollback();
			}
			XLogger.getLog()
					.error("com.cyvario.cnis.cssn.util.CssnUtil",
							"getBlobContentById(QueryBroker, String, String, String, String)",
							e.getMessage());
		}
		try {
			// Close failures are ignored; the connection itself is not closed here but handed back
			// through the broker below.
			if (bis != null)
				bis.close();
			if (is != null)
				is.close();
			if (ors != null)
				ors.close();
				if (state != null)
					state.close();

			ors = null;
			state = null;
			bb = null;
			blobContent = null;
			is = null;
			bis = null;
			sql = null;
			conn = null;
		} catch (Exception e) {
		}
		queryBroker.serviceConnectionManager().releaseConnection();
		return content;
	}

}
