package com.cyvario.cnis.cssn.kzjz.search;

import com.cyvario.cnis.cssn.search.webtier.PaginationWrap;

public interface SearchEngine {
	
	/**
	 * 执行查询操作.
	 * @param sInfo 检索内容
	 * @param pageNum	页码
	 * @param numPerpage	每页记录数
	 * @return	pagination wrap
	 * @throws Exception
	 */
	public PaginationWrap executeQuery(SearchCommand sInfo, int pageNum,
			int numPerpage) throws Exception ;
}
