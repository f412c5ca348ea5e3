/*
 * Contract for running a SearchCommand over a start and range, returning a PaginationWrap.
 */
package com.cyvario.cnis.cssn.search.search;

import com.cyvario.cnis.cssn.search.webtier.PaginationWrap;

public interface SearchEngine
{
	public PaginationWrap executeQuery(SearchCommand command, int start, int range)
    throws Exception;
}
