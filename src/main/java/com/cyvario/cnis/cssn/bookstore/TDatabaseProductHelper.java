/*
 * Thin wrapper over TDatabaseProductQuery that offers a paged listing and a single-record lookup,
 * keeping the last ResultSet returned in the rs field.
 */
package com.cyvario.cnis.cssn.bookstore;

import com.cyvario.xbean.XException;
import com.cyvario.xbean.XLogger;
import com.cyvario.xbean.util.ejb.ServiceLocator;

import java.sql.ResultSet;

public class TDatabaseProductHelper {

    private ServiceLocator sl = null;
    protected ResultSet rs = null;
    protected TDatabaseProductQuery aPQuery = new TDatabaseProductQuery();

    public TDatabaseProductHelper() {
        XLogger.getLog().enter(getClass().getName(),
                               "perform(,,,)");

	}

    // 分页查询名录列表
    public ResultSet findAllTDatabaseProduct(int iPageIndex, int iPageSize) throws XException {
        rs = aPQuery.getAllTDatabaseProduct(iPageIndex,iPageSize);
        return rs;
    }


    // 点击ID查询名录
    public ResultSet findTDatabaseProductById(String id) throws XException {
        // The String id is parsed to Long and requested as page index 1 with size 1; a non-numeric
        // id throws NumberFormatException before any query runs.
        rs = aPQuery.getAllTDatabaseProductById(Long.valueOf(id),1, 1);
        return rs;
    }

}
