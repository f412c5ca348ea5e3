/*
 * Each public method turns one table change into a single parameterised SQL statement and hands it
 * to execute, with its values in placeholder order. execute gets a connection from
 * JdbcConnectionDescriptor.getDefault(), binds the values by position, runs the statement and
 * closes everything. Calls therefore share no connection, statement or other state, and they can
 * come in any order. Only updateTYgSd builds its SQL at run time. No method returns data or the
 * affected row count, and any SQLException reaches the client as a RemoteException.
 */
package com.cyvario.cnis.cssn.ejb.bookstore;

import com.cyvario.xbean.sql.query.metadata.JdbcConnectionDescriptor;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * Session bean behind TDbProductBiz: writes the bookshop's tables (books, new books and
 * recommendations, database products, members, foreshows, member cases, orders) with JDBC.
 */
public class TDbProductBizBean implements SessionBean {

	/**
	 * ID is not in the column list, so this statement does not supply it; removeTBookNew later
	 * deletes by that ID.
	 */
	public void addTBookNew(TBookNewData data) throws RemoteException {
		execute("addTBookNew", "INSERT INTO T_BOOK_NEW (H_ID, H_NAME) VALUES (?, ?)",
				data.getHId(), data.getHName());
	}
	public void removeTBookNew(Long id) throws RemoteException {
		execute("removeTBookNew", "DELETE FROM T_BOOK_NEW WHERE ID = ?",
				id);
	}
	public void addTBookNewCommend(TBookNewCommendData data) throws RemoteException {
		execute("addTBookNewCommend", "INSERT INTO T_BOOK_NEW_COMMEND (H_ID, COMMEND_LEVEL) VALUES (?, ?)",
				data.getHId(), data.getCommendLevel());
	}
	public void removeTBookNewCommend(Long id) throws RemoteException {
		execute("removeTBookNewCommend", "DELETE FROM T_BOOK_NEW_COMMEND WHERE ID = ?",
				id);
	}
	public void addTDatabaseProduct(TDatabaseProductData data) throws RemoteException {
		execute("addTDatabaseProduct", "INSERT INTO T_DATABASE_PRODUCT (NAME, SHORT_NAME, PRICE_ALL, PRICE_UPDATE, FORMAT, "
				+ "DESCRIPT) VALUES (?, ?, ?, ?, ?, ?)",
				data.getName(), data.getShortName(), data.getPriceAll(), data.getPriceUpdate(),
				data.getFormat(), data.getDescript());
	}
	/**
	 * All six data columns are overwritten from the object, and the ID, bound last, picks the row;
	 * an object with only name and id set sends null for SHORT_NAME through DESCRIPT.
	 */
	public void updateTDatabaseProduct(TDatabaseProductData data) throws RemoteException {
		execute("updateTDatabaseProduct", "UPDATE T_DATABASE_PRODUCT SET NAME = ?, SHORT_NAME = ?, PRICE_ALL = ?, PRICE_UPDATE = "
				+ "?, FORMAT = ?, DESCRIPT = ? WHERE ID = ?",
				data.getName(), data.getShortName(), data.getPriceAll(), data.getPriceUpdate(),
				data.getFormat(), data.getDescript(), data.getId());
	}
	public void removeTDatabaseProduct(Long id) throws RemoteException {
		execute("removeTDatabaseProduct", "DELETE FROM T_DATABASE_PRODUCT WHERE ID = ?",
				id);
	}
	/**
	 * Binding is purely positional: the fifty getters must stay in the same order as the fifty
	 * column names, or values land in the wrong columns, with no error if the types happen to fit.
	 */
	public void addTDbMember(TDbMemberData data) throws RemoteException {
		execute("addTDbMember", "INSERT INTO T_DB_MEMBER (M_ID, M_NAME, M_ADRESS, M_TEL, M_TYPE, M_SEX, M_NATIONAL, "
				+ "M_NATIVE, M_BIRTHDAY, M_IC, M_EMAIL, MEMO, M_MAX_MONEY, M_PASSWORD, M_HELP_INPUT, "
				+ "M_CITY, M_PROVINCE, M_AREARS, M_CORPORATION, M_ZIP, M_DEGREE, CARD_ID, JY_CLASS_ID, "
				+ "STATION_ID, JOIN_DATE, END_DATE, O_ID_INPUT, ACTIVE_FLAG, UPGRADE_O_ID, "
				+ "LAST_TRANS_DATE, LAST_MOD_DATE, NOTRIGGER, M_ZW, M_ZY, M_PERIOD, M_INCOME, JY_FLAG, "
				+ "FOCUS_FLAG, M_ADDRESS_SONG, M_STATION, M_ZIP_SONG, M_DEPARTMENT_SONG, M_NAME_ACCEPT, "
				+ "M_JOIN_TYPE, M_SEND_LETTER, M_INTRODUCE, M_MOBILE, M_MOBILE_TYPE, SUM_DATE, M_ZIYE) "
				+ "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
				+ "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
				data.getMId(), data.getMName(), data.getMAdress(), data.getMTel(), data.getMType(),
				data.getMSex(), data.getMNational(), data.getMNative(), data.getMBirthday(), data.getMIc(),
				data.getMEmail(), data.getMemo(), data.getMMaxMoney(), data.getMPassword(),
				data.getMHelpInput(), data.getMCity(), data.getMProvince(), data.getMArears(),
				data.getMCorporation(), data.getMZip(), data.getMDegree(), data.getCardId(),
				data.getJyClassId(), data.getStationId(), data.getJoinDate(), data.getEndDate(),
				data.getOIdInput(), data.getActiveFlag(), data.getUpgradeOId(), data.getLastTransDate(),
				data.getLastModDate(), data.getNotrigger(), data.getMZw(), data.getMZy(),
				data.getMPeriod(), data.getMIncome(), data.getJyFlag(), data.getFocusFlag(),
				data.getMAddressSong(), data.getMStation(), data.getMZipSong(), data.getMDepartmentSong(),
				data.getMNameAccept(), data.getMJoinType(), data.getMSendLetter(), data.getMIntroduce(),
				data.getMMobile(), data.getMMobileType(), data.getSumDate(), data.getMZiye());
	}
	/**
	 * M_ID appears only in WHERE, so this cannot change a member's id; every other column is
	 * rewritten from the object, nulls included, and the key is the last argument.
	 */
	public void updateTDbMember(TDbMemberData data) throws RemoteException {
		execute("updateTDbMember", "UPDATE T_DB_MEMBER SET M_NAME = ?, M_ADRESS = ?, M_TEL = ?, M_TYPE = ?, M_SEX = ?, "
				+ "M_NATIONAL = ?, M_NATIVE = ?, M_BIRTHDAY = ?, M_IC = ?, M_EMAIL = ?, MEMO = ?, "
				+ "M_MAX_MONEY = ?, M_PASSWORD = ?, M_HELP_INPUT = ?, M_CITY = ?, M_PROVINCE = ?, "
				+ "M_AREARS = ?, M_CORPORATION = ?, M_ZIP = ?, M_DEGREE = ?, CARD_ID = ?, JY_CLASS_ID = "
				+ "?, STATION_ID = ?, JOIN_DATE = ?, END_DATE = ?, O_ID_INPUT = ?, ACTIVE_FLAG = ?, "
				+ "UPGRADE_O_ID = ?, LAST_TRANS_DATE = ?, LAST_MOD_DATE = ?, NOTRIGGER = ?, M_ZW = ?, "
				+ "M_ZY = ?, M_PERIOD = ?, M_INCOME = ?, JY_FLAG = ?, FOCUS_FLAG = ?, M_ADDRESS_SONG = "
				+ "?, M_STATION = ?, M_ZIP_SONG = ?, M_DEPARTMENT_SONG = ?, M_NAME_ACCEPT = ?, "
				+ "M_JOIN_TYPE = ?, M_SEND_LETTER = ?, M_INTRODUCE = ?, M_MOBILE = ?, M_MOBILE_TYPE = ?, "
				+ "SUM_DATE = ?, M_ZIYE = ? WHERE M_ID = ?",
				data.getMName(), data.getMAdress(), data.getMTel(), data.getMType(), data.getMSex(),
				data.getMNational(), data.getMNative(), data.getMBirthday(), data.getMIc(),
				data.getMEmail(), data.getMemo(), data.getMMaxMoney(), data.getMPassword(),
				data.getMHelpInput(), data.getMCity(), data.getMProvince(), data.getMArears(),
				data.getMCorporation(), data.getMZip(), data.getMDegree(), data.getCardId(),
				data.getJyClassId(), data.getStationId(), data.getJoinDate(), data.getEndDate(),
				data.getOIdInput(), data.getActiveFlag(), data.getUpgradeOId(), data.getLastTransDate(),
				data.getLastModDate(), data.getNotrigger(), data.getMZw(), data.getMZy(),
				data.getMPeriod(), data.getMIncome(), data.getJyFlag(), data.getFocusFlag(),
				data.getMAddressSong(), data.getMStation(), data.getMZipSong(), data.getMDepartmentSong(),
				data.getMNameAccept(), data.getMJoinType(), data.getMSendLetter(), data.getMIntroduce(),
				data.getMMobile(), data.getMMobileType(), data.getSumDate(), data.getMZiye(),
				data.getMId());
	}
	public void removeTDbMember(String mId) throws RemoteException {
		execute("removeTDbMember", "DELETE FROM T_DB_MEMBER WHERE M_ID = ?",
				mId);
	}
	/**
	 * The bean has no INSERT or DELETE for T_DB_PRODUCT, so this only changes rows that already
	 * exist; H_ID is bound last and is never itself updated.
	 */
	public void updateTDbProduct(TDbProductData data) throws RemoteException {
		execute("updateTDbProduct", "UPDATE T_DB_PRODUCT SET H_TYPE = ?, H_LEVEL3 = ?, H_LEVEL2 = ?, H_LEVEL1 = ?, H_NAME "
				+ "= ?, H_UNIT = ?, H_MEM = ?, H_EXIST = ?, H_ISBN = ?, H_OUTPUT_PRICE = ?, PUB_ID = ?, "
				+ "H_WRITER = ?, H_TRANSLATOR = ?, KB_NAME = ?, H_BANCI = ?, H_PUBLISH_DATE = ?, "
				+ "H_SERIAL_BOOK = ?, ISBN_NAME = ?, YZ_ID = ?, H_MEDIA_NAME = ?, H_READER = ?, "
				+ "FLAG_SALES_CLASS = ?, RISE_FLAG = ?, COPYRIGHT_ID = ?, INSIDE_ID = ?, SALES_TYPE = ?, "
				+ "IMAGE_FILE = ?, OLD_NAME = ?, OLD_PUBLISHER = ?, SUMMARY = ?, BOOK_REVIEW = ?, "
				+ "CATALOG_FILE = ?, FOREWORD = ? WHERE H_ID = ?",
				data.getHType(), data.getHLevel3(), data.getHLevel2(), data.getHLevel1(), data.getHName(),
				data.getHUnit(), data.getHMem(), data.getHExist(), data.getHIsbn(), data.getHOutputPrice(),
				data.getPubId(), data.getHWriter(), data.getHTranslator(), data.getKbName(),
				data.getHBanci(), data.getHPublishDate(), data.getHSerialBook(), data.getIsbnName(),
				data.getYzId(), data.getHMediaName(), data.getHReader(), data.getFlagSalesClass(),
				data.getRiseFlag(), data.getCopyrightId(), data.getInsideId(), data.getSalesType(),
				data.getImageFile(), data.getOldName(), data.getOldPublisher(), data.getSummary(),
				data.getBookReview(), data.getCatalogFile(), data.getForeword(), data.getHId());
	}
	/**
	 * The caller supplies H_ID here, while the row's ID is left out of the column list.
	 */
	public void addTDbProductForeshow(TDbProductForeshowData data) throws RemoteException {
		execute("addTDbProductForeshow", "INSERT INTO T_DB_PRODUCT_FORESHOW (H_ID, H_NAME, IMAGE_FILE, H_WRITER, PUB_ID, "
				+ "SUMMARY, FOREWORD, PRICE) VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
				data.getHId(), data.getHName(), data.getImageFile(), data.getHWriter(), data.getPubId(),
				data.getSummary(), data.getForeword(), data.getPrice());
	}
	/**
	 * Unlike updateTDbMember, the key H_ID is in the SET list, so a foreshow's H_ID can be
	 * changed; the row is found by ID, bound ninth and last.
	 */
	public void updateTDbProductForeshow(TDbProductForeshowData data) throws RemoteException {
		execute("updateTDbProductForeshow", "UPDATE T_DB_PRODUCT_FORESHOW SET H_ID = ?, H_NAME = ?, IMAGE_FILE = ?, H_WRITER = ?, "
				+ "PUB_ID = ?, SUMMARY = ?, FOREWORD = ?, PRICE = ? WHERE ID = ?",
				data.getHId(), data.getHName(), data.getImageFile(), data.getHWriter(), data.getPubId(),
				data.getSummary(), data.getForeword(), data.getPrice(), data.getId());
	}
	public void removeTDbProductForeshow(Long id) throws RemoteException {
		execute("removeTDbProductForeshow", "DELETE FROM T_DB_PRODUCT_FORESHOW WHERE ID = ?",
				id);
	}
	/**
	 * The property case_date is written to column CASEDATE; no ID is supplied, and
	 * removeTBookMycase deletes by ID.
	 */
	public void addTBookMycase(TBookMyCaseData data) throws RemoteException {
		execute("addTBookMycase", "INSERT INTO T_BOOK_MYCASE (BOOKID, USERID, CASEDATE) VALUES (?, ?, ?)",
				data.getBookId(), data.getUserId(), data.getCase_date());
	}
	public void removeTBookMycase(Long id) throws RemoteException {
		execute("removeTBookMycase", "DELETE FROM T_BOOK_MYCASE WHERE ID = ?",
				id);
	}
	/**
	 * Writes only the flags the caller set (destroy flag and date, or avoid flag) on the order
	 * whose ysId is given; the order's other columns stay as they are.
	 */
	public void updateTYgSd(TYgSdData data) throws RemoteException {
		// The SET list opens with YS_ID assigned its own value, so the statement stays valid when
		// no flag is set, and each optional column can be appended with a leading comma.
		StringBuffer sql = new StringBuffer("UPDATE T_YG_SD SET YS_ID = ?");
		// values must grow in step with the placeholders in sql, with one add for each appended ?.
		List values = new ArrayList();
		values.add(data.getYsId());
		if (data.getIsDestroy() != null) {
			sql.append(", IS_DESTROY = ?");
			values.add(data.getIsDestroy());
		}
		// Checked separately from IS_DESTROY, so a date can be written without the flag and the
		// flag without a date.
		if (data.getDestroyDate() != null) {
			sql.append(", DESTROY_DATE = ?");
			values.add(data.getDestroyDate());
		}
		// Example: with only isAvoid set, sql ends as UPDATE T_YG_SD SET YS_ID = ?, IS_AVOID = ?
		// WHERE YS_ID = ? and values is [ysId, isAvoid, ysId].
		if (data.getIsAvoid() != null) {
			sql.append(", IS_AVOID = ?");
			values.add(data.getIsAvoid());
		}
		sql.append(" WHERE YS_ID = ?");
		// ysId is added a second time for the WHERE placeholder; a null ysId matches no row, since
		// = never matches NULL in SQL.
		values.add(data.getYsId());
		// toArray is passed as the varargs array itself, so each element becomes its own
		// parameter.
		execute("updateTYgSd", sql.toString(), values.toArray());
	}

	/**
	 * Runs one statement with the given values as parameters on a new connection of the app
	 * database; a failure reaches the caller as RemoteException.
	 */
	private void execute(String method, String sql, Object... values) throws RemoteException {
		// Declared outside try so that finally can close whatever was opened before a failure.
		Connection conn = null;
		PreparedStatement ps = null;
		try {
			// Each call gets its own connection and closes it in finally, whether or not the
			// statement succeeds.
			conn = JdbcConnectionDescriptor.getDefault().getConnection();
			ps = conn.prepareStatement(sql);
			// JDBC parameters are 1-based, so values[0] fills the first ?; an empty values array
			// runs the SQL with no bindings.
			for (int i = 0; i < values.length; i++) {
				// setObject lets the driver choose the SQL type from the Java type, such as a
				// Long, a String or a java.sql.Date.
				ps.setObject(i + 1, values[i]);
			}
			// The returned row count is dropped, so a remove or update that matches zero rows
			// returns normally.
			ps.executeUpdate();
			// Closing here and again in finally does no harm, because JDBC treats close on an
			// already closed statement as doing nothing.
			ps.close();
		} catch (SQLException e) {
			// The method name becomes the message and the SQLException becomes the cause, so a
			// client can tell which operation failed.
			throw new RemoteException(method, e);
		} finally {
			// Covers the case where prepareStatement worked but binding or executeUpdate threw.
			if (ps != null) {
				// Close errors are swallowed so they cannot replace the RemoteException already on
				// its way out or stop the connection from closing.
				try { ps.close(); } catch (SQLException e) { }
			}
			if (conn != null) {
				try { conn.close(); } catch (SQLException e) { }
			}
		}
	}

	/**
	 * The lifecycle callbacks have nothing to do: the bean keeps no fields, so there is no state
	 * to create, save on passivation or release.
	 */
	public void ejbCreate() {}
	public void setSessionContext(SessionContext ctx) {}
	public void ejbRemove() {}
	public void ejbActivate() {}
	public void ejbPassivate() {}

	/**
	 * PAGE_PROPERTY rows are keyed by NAME, not by a numeric ID like most tables here.
	 */
	public void addTPageProperty(TPagePropertyData data) throws RemoteException {
		execute("addTPageProperty", "INSERT INTO PAGE_PROPERTY (NAME, VALUE) VALUES (?, ?)",
				data.getName(), data.getValue());
	}
	/**
	 * VALUE is bound before NAME because that is the order of the placeholders.
	 */
	public void updateTPageProperty(TPagePropertyData data) throws RemoteException {
		execute("updateTPageProperty", "UPDATE PAGE_PROPERTY SET VALUE = ? WHERE NAME = ?",
				data.getValue(), data.getName());
	}
	/**
	 * Removes every row whose NAME equals the argument; a null name matches none.
	 */
	public void removeTPageProperty(String name) throws RemoteException {
		execute("removeTPageProperty", "DELETE FROM PAGE_PROPERTY WHERE NAME = ?", name);
	}
}
