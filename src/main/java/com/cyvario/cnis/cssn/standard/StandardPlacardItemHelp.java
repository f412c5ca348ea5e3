/*
 * Thin front over a StandardPlacardItemQuery that the constructor creates once per helper. Each
 * finder forwards to one query method and keeps the ResultSet in the shared rs field before
 * returning it, so a later call replaces the earlier reference. findStandardPlacardItemId catches
 * failures and returns null, while the other finders let XException propagate to the caller.
 */
package com.cyvario.cnis.cssn.standard;

import com.cyvario.xbean.XException;
import com.cyvario.xbean.XLogger;

import java.sql.ResultSet;

/**
 * <p>
 * Title: 完成对StandardPlacardItem的查询
 * </p>
 */

public class StandardPlacardItemHelp {

    /**
     * ResultSet
     */
    protected ResultSet rs = null;

    /**
     * StandardPlacardItemQuery
     */
    protected StandardPlacardItemQuery aIQuery = null;

    /**
     * StandardPlacardItemHelp的构造函数
     */
    public StandardPlacardItemHelp() {
        super();
        aIQuery = new StandardPlacardItemQuery();
        XLogger.getLog().enter(this.getClass().getName(),
                "StandardPlacardItemHelp(,,,)");

    }

    /**
     * On failure the exception is only traced, and null is returned.
     */
    public ResultSet findStandardPlacardItemId(Long parentId) {

        try {
            rs = aIQuery.getStandardPlacardItemId(parentId);

        } catch (Exception e) {
            rs = null;
            XLogger
                    .getLog()
                    .trace(
                            this.getClass().getName(),
                            "findStandardPlacardItemId fucntion StandardPlacardItemHelp(,,,)",
                            e.toString());
        }

        // This trace runs after the catch as well, so it is written even when rs is null.
        XLogger.getLog().trace(this.getClass().getName(),
                "findStandardPlacardItemId(,,,)",
                "The function is findStandardPlacardItemId has perform sucess!");

        return rs;
    }

    public ResultSet findAllStandardPlacardItem(int iPageIndex, int iPageSize)
            throws XException {

        rs = aIQuery.getAllStandardPlacardItem(iPageIndex, iPageSize);

        return rs;
    }
    
    public ResultSet findStandardPlacardItemByPId(Long parentId, int iPageIndex, int iPageSize)
    throws XException {
        
rs = aIQuery.getStandardPlacardItemByPId(parentId, iPageIndex, iPageSize);
        
        return rs;
    }

    public ResultSet findPlacardDetailById(String id) throws XException {

        // id must be decimal text; null or non-numeric input throws NumberFormatException from
        // Long.valueOf, which is not wrapped in XException.
        rs = aIQuery.getItemDetailById(Long.valueOf(id));

        return rs;
    }
}
