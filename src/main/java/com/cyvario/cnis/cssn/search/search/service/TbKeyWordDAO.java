/*
 * Both public lookups go through find. It opens a connection from the default JDBC descriptor,
 * binds each argument in order as a string parameter, and builds one TbKeyWord per row from the
 * five columns in COLUMNS. returnMap then flattens the first match into a map.
 */
package com.cyvario.cnis.cssn.search.search.service;

import com.cyvario.xbean.sql.query.metadata.JdbcConnectionDescriptor;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the search keywords of TB_KEYWORD: findAll() every keyword, returnMap(key) the one whose
 * Chinese or English form is key.
 */
public class TbKeyWordDAO {
	private static final String COLUMNS = "SELECT ID, KEYWORD_CN, KEYWORD_EN, CONTENT_NOTE, KEYWORD_TYPE FROM TB_KEYWORD";

	public List<TbKeyWord> findAll() {
		return find(COLUMNS + " ORDER BY ID");
	}

	/**
	 * The keyword's fields by name, or null when no keyword has that form.
	 */
	public Map<String, String> returnMap(String key) {
		// key is bound twice, for an exact match on KEYWORD_CN or a case-blind match on
		// KEYWORD_EN, so "abc" finds "ABC". ORDER BY ID makes the lowest ID win when several rows
		// match.
		List<TbKeyWord> list = find(COLUMNS + " WHERE KEYWORD_CN = ? OR UPPER(KEYWORD_EN) = UPPER(?) ORDER BY ID", key, key);
		if (list.isEmpty()) {
			return null;
		}
		TbKeyWord k = list.get(0);
		Map<String, String> map = new HashMap<String, String>();
		map.put("id", String.valueOf(k.getId()));
		map.put("keywordCN", k.getKeywordCN());
		map.put("keywordEN", k.getKeywordEN());
		map.put("contentNote", k.getContentNote());
		map.put("keywordType", k.getKeywordType());
		return map;
	}

	private List<TbKeyWord> find(String sql, String... args) {
		List<TbKeyWord> list = new ArrayList<TbKeyWord>();
		try {
			Connection conn = JdbcConnectionDescriptor.getDefault().getConnection();
			try {
				PreparedStatement ps = conn.prepareStatement(sql);
				for (int i = 0; i < args.length; i++) {
					ps.setString(i + 1, args[i]);
				}
				ResultSet rs = ps.executeQuery();
				while (rs.next()) {
					// Columns are read by position, so COLUMNS must keep the order ID, KEYWORD_CN,
					// KEYWORD_EN, CONTENT_NOTE, KEYWORD_TYPE.
					TbKeyWord k = new TbKeyWord(rs.getInt(1));
					k.setKeywordCN(rs.getString(2));
					k.setKeywordEN(rs.getString(3));
					k.setContentNote(rs.getString(4));
					k.setKeywordType(rs.getString(5));
					list.add(k);
				}
			} finally {
				conn.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure is printed and rethrown unchecked, so callers get an exception rather
			// than an empty list.
			throw new RuntimeException(e);
		}
		return list;
	}
}
