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
 * Reads the search keywords of TB_KEYWORD. findAll() loads them into a cache shared by all
 * instances (RunCacheKeyWord does this at start-up); returnMap(key) answers from that cache.
 */
public class TbKeyWordDAO {
	private static List<TbKeyWord> cache = null;

	public List<TbKeyWord> findAll() {
		List<TbKeyWord> list = new ArrayList<TbKeyWord>();
		try {
			Connection conn = JdbcConnectionDescriptor.getDefault().getConnection();
			try {
				PreparedStatement ps = conn.prepareStatement(
						"SELECT ID, KEYWORD_CN, KEYWORD_EN, CONTENT_NOTE, KEYWORD_TYPE FROM TB_KEYWORD ORDER BY ID");
				ResultSet rs = ps.executeQuery();
				while (rs.next()) {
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
		}
		cache = list;
		return list;
	}

	/**
	 * The keyword whose Chinese or English form equals key, as a map of its fields; null when
	 * there is none.
	 */
	public Map<String, String> returnMap(String key) {
		if (cache == null) {
			findAll();
		}
		for (TbKeyWord k : cache) {
			if (key.equals(k.getKeywordCN()) || key.equalsIgnoreCase(k.getKeywordEN())) {
				Map<String, String> map = new HashMap<String, String>();
				map.put("id", String.valueOf(k.getId()));
				map.put("keywordCN", k.getKeywordCN());
				map.put("keywordEN", k.getKeywordEN());
				map.put("contentNote", k.getContentNote());
				map.put("keywordType", k.getKeywordType());
				return map;
			}
		}
		return null;
	}
}
