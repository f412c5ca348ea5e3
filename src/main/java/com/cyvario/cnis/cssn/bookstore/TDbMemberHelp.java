package com.cyvario.cnis.cssn.bookstore;

import com.cyvario.xbean.XException;
import com.cyvario.xbean.XLogger;
import com.cyvario.xbean.util.ejb.ServiceLocator;

import java.sql.ResultSet;

/**
 * Read-side helper that passes member lookups to TDbMemberQuery and returns its ResultSet.
 */
public class TDbMemberHelp {

    private ServiceLocator sl = null;
    /**
     * Holds the last returned ResultSet and is replaced by each find call.
     */
    protected ResultSet rs = null;

    protected TDbMemberQuery aPQuery = new TDbMemberQuery();

    public TDbMemberHelp() {
        XLogger.getLog().enter(this.getClass().getName(),"perform(,,,)");

    }
    /**
     * 取出所有信息
     * @param iPageIndex
     * @param iPageSize
     * @return the members of the requested page
     */
    public ResultSet findAllTDbMember(int iPageIndex,
                                                int iPageSize) throws XException{
        // The page index and size are passed to the query unchanged.
        rs = aPQuery.getAllTDbMember(iPageIndex,iPageSize);
        return rs;

    }
    /**
     * 查找某一用户所有信息
     * @param id
     * @return the member with the given id
     */

    public ResultSet findTDbMemberBymId(String id) throws XException{
        // Passes 1 and 1 as the page index and page size arguments.
        rs = aPQuery.getTDbMemberBymId(id,1,1);
        return rs;
    }


}
