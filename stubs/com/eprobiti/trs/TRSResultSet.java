// A working replacement for the TRS full-text client's TRSResultSet, written from its callers.
// executeSelect parses the TRS expression (TRSExpression), runs it against the H2 table named by
// the database (a "schema." prefix is dropped), sorted by the +field/-field list ("RELEVANCE" and
// unknown names keep table order), and keeps the hits. The cursor starts before the first record
// (position -1); moveNext/moveTo/setPage move it; getString reads fields of the current record.
package com.eprobiti.trs;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TRSResultSet {
	private TRSConnection connection;

	private Map columns = new LinkedHashMap(); // lower-case field -> Column

	private Map index = new HashMap(); // lower-case field -> column number

	private List rows = new ArrayList(); // Object[] per record

	private Map hits = new HashMap();

	private long position = -1;

	private int pageSize = 10;

	private List classes = new ArrayList();

	public TRSResultSet() {
	}

	public TRSResultSet(TRSConnection connection) {
		this.connection = connection;
	}

	public void executeSelect(String database, String where, String sorts, String stat, String defaultCols,
			int option, int hitPointType, boolean isContinue) throws TRSException {
		if (connection == null) {
			throw new TRSException("no connection");
		}
		String table = database == null ? "" : database.trim();
		table = table.substring(table.lastIndexOf('.') + 1);
		Connection jdbc = connection.getJdbc();
		try {
			String from = readColumns(jdbc, table);
			List defaults = new ArrayList();
			if (defaultCols != null && defaultCols.trim().length() > 0) {
				String[] names = defaultCols.split("[;,]");
				for (int i = 0; i < names.length; i++) {
					Object col = columns.get(names[i].trim().toLowerCase());
					if (col != null) {
						defaults.add(col);
					}
				}
			} else {
				for (Iterator it = columns.values().iterator(); it.hasNext();) {
					TRSExpression.Column col = (TRSExpression.Column) it.next();
					if (col.isText()) {
						defaults.add(col);
					}
				}
			}
			hits.clear();
			TRSExpression exp = new TRSExpression(where == null ? "" : where, columns, defaults, isContinue, hits);
			String cond = exp.toSql();
			StringBuffer sql = new StringBuffer("SELECT * FROM " + from);
			if (cond != null) {
				sql.append(" WHERE ").append(cond);
			}
			String order = orderBy(sorts);
			if (order.length() > 0) {
				sql.append(" ORDER BY ").append(order);
			}
			rows.clear();
			PreparedStatement ps = jdbc.prepareStatement(sql.toString());
			try {
				for (int i = 0; i < exp.params.size(); i++) {
					ps.setString(i + 1, (String) exp.params.get(i));
				}
				ResultSet rs = ps.executeQuery();
				int n = rs.getMetaData().getColumnCount();
				while (rs.next()) {
					Object[] row = new Object[n];
					for (int i = 0; i < n; i++) {
						row[i] = rs.getString(i + 1);
					}
					rows.add(row);
				}
				rs.close();
			} finally {
				ps.close();
			}
			position = -1;
		} catch (TRSException e) {
			throw e;
		} catch (Exception e) {
			throw new TRSException("search in " + database + " failed: " + e.getMessage(), e);
		}
	}

	/** Reads the table's fields and returns its quoted name. */
	private String readColumns(Connection jdbc, String table) throws Exception {
		columns.clear();
		index.clear();
		DatabaseMetaData md = jdbc.getMetaData();
		ResultSet rs = md.getColumns(null, null, table.toUpperCase(), null);
		if (!rs.next()) {
			rs.close();
			rs = md.getColumns(null, null, table, null);
			if (!rs.next()) {
				rs.close();
				throw new TRSException("no such TRS database: " + table);
			}
		}
		String schema = rs.getString("TABLE_SCHEM");
		String tableName = rs.getString("TABLE_NAME");
		String from = quote(schema) + "." + quote(tableName);
		do {
			if (!schema.equals(rs.getString("TABLE_SCHEM")) || !tableName.equals(rs.getString("TABLE_NAME"))) {
				continue;
			}
			String name = rs.getString("COLUMN_NAME");
			columns.put(name.toLowerCase(), new TRSExpression.Column(name, rs.getInt("DATA_TYPE")));
			index.put(name.toLowerCase(), new Integer(rs.getInt("ORDINAL_POSITION") - 1));
		} while (rs.next());
		rs.close();
		return from;
	}

	private String orderBy(String sorts) {
		StringBuffer sb = new StringBuffer();
		if (sorts == null) {
			return "";
		}
		String[] items = sorts.split("[;,\\s]+");
		for (int i = 0; i < items.length; i++) {
			String item = items[i];
			boolean desc = item.startsWith("-");
			if (item.startsWith("-") || item.startsWith("+")) {
				item = item.substring(1);
			}
			TRSExpression.Column col = (TRSExpression.Column) columns.get(item.toLowerCase());
			if (col != null && !col.isDocument()) {
				sb.append(sb.length() > 0 ? ", " : "").append(col.sql()).append(desc ? " DESC" : " ASC");
			}
		}
		return sb.toString();
	}

	private static String quote(String name) {
		return "\"" + name.replace("\"", "\"\"") + "\"";
	}

	public void setReadOptions(int option, String fields, String separator) {
		// every field of the table is read; the field list needs no narrowing here
	}

	public long getRecordCount() {
		return rows.size();
	}

	public long getPosition() {
		return position;
	}

	public boolean moveFirst() throws TRSException {
		return moveTo(0, 0);
	}

	public boolean moveNext() throws TRSException {
		return moveTo(1, 1);
	}

	/** iFrom 0 counts from the first record, otherwise from the current one. */
	public boolean moveTo(int iFrom, long offset) throws TRSException {
		long to = iFrom == 0 ? offset : position + offset;
		if (to < -1) {
			to = -1;
		}
		position = Math.min(to, rows.size());
		return position >= 0 && position < rows.size();
	}

	public boolean isLast() {
		return position == rows.size() - 1;
	}

	public void setBufferSize(int bufferSize, int pageSize) {
		if (pageSize > 0) {
			this.pageSize = pageSize;
		}
	}

	public int getPageCount() {
		return (rows.size() + pageSize - 1) / pageSize;
	}

	public boolean setPage(int page) throws TRSException {
		return moveTo(0, (long) (page - 1) * pageSize);
	}

	public String getString(String field) throws TRSException {
		Object v = current()[fieldIndex(field)];
		return v == null ? "" : v.toString();
	}

	/** The searched words found in the field are marked with the given colour. */
	public String getString(String field, String color) throws TRSException {
		String v = getString(field);
		Set words = (Set) hits.get(((TRSExpression.Column) columns.get(field.toLowerCase())).name);
		if (words == null || v.length() == 0) {
			return v;
		}
		for (Iterator it = words.iterator(); it.hasNext();) {
			Matcher m = Pattern.compile(Pattern.quote((String) it.next()), Pattern.CASE_INSENSITIVE).matcher(v);
			v = m.replaceAll("<font color=\"" + Matcher.quoteReplacement(color) + "\">$0</font>");
		}
		return v;
	}

	public InputStream getBinaryStream(String field, int part) throws TRSException {
		String v = getString(field);
		return v.length() == 0 ? null : new ByteArrayInputStream(v.getBytes());
	}

	/** Groups the hits by the field's value, most frequent first; returns the number of groups kept. */
	public int classResult(String field, String filter, int maxClasses, String classDef, boolean sortByValue,
			boolean ascending) throws TRSException {
		int col = fieldIndex(field);
		Map counts = new LinkedHashMap();
		for (int i = 0; i < rows.size(); i++) {
			Object v = ((Object[]) rows.get(i))[col];
			if (v != null && v.toString().length() > 0) {
				Integer c = (Integer) counts.get(v.toString());
				counts.put(v.toString(), new Integer(c == null ? 1 : c.intValue() + 1));
			}
		}
		classes.clear();
		for (Iterator it = counts.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			classes.add(new ClassInfo((String) e.getKey(), ((Integer) e.getValue()).intValue()));
		}
		java.util.Collections.sort(classes, new java.util.Comparator() {
			public int compare(Object a, Object b) {
				return ((ClassInfo) b).iRecordNum - ((ClassInfo) a).iRecordNum;
			}
		});
		while (maxClasses > 0 && classes.size() > maxClasses) {
			classes.remove(classes.size() - 1);
		}
		return classes.size();
	}

	public ClassInfo getClassInfo(int i) throws TRSException {
		if (i < 0 || i >= classes.size()) {
			throw new TRSException("no class " + i);
		}
		return (ClassInfo) classes.get(i);
	}

	private Object[] current() throws TRSException {
		if (position < 0 || position >= rows.size()) {
			throw new TRSException("no current record");
		}
		return (Object[]) rows.get((int) position);
	}

	private int fieldIndex(String field) throws TRSException {
		Integer i = field == null ? null : (Integer) index.get(field.toLowerCase());
		if (i == null) {
			throw new TRSException("no such field: " + field);
		}
		return i.intValue();
	}

	public void close() {
		rows.clear();
		classes.clear();
		position = -1;
	}
}
