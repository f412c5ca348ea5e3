package com.cyvario.cnis.cssn.standard;

import com.cyvario.xbean.XLogger;

import java.sql.ResultSet;

/**
 * Wrapper over StandardDeletedInfoQuery that logs query exceptions instead of passing them on;
 * a finder returns null when its query fails.
 */
public class StandardDeletedInfoHelp {

    /**
     * Shared by every finder and reassigned on each call. If a call fails, the field is set to
     * null.
     */
    protected ResultSet rs = null;
    protected StandardDeletedInfoQuery aDQuery = null;
    public StandardDeletedInfoHelp() {
        // Each helper owns one query object, and so one broker, for its whole life.
        aDQuery = new StandardDeletedInfoQuery();
         XLogger.getLog().enter(this.getClass().getName(),
                                "StandardDeletedInfoHelp(,,,)");

    }

    /**
     * 查找已审核的删除标准
     * @param iPageIndex 页 索引号
     * @param iPageSize 每页显示的数目
     * @param type 地区
     * @param orderby 排序字段
     * @return 删除标准数据集
     */
    public ResultSet findStandardDeletedInfo(int iPageIndex, int iPageSize, String type, String orderby) {
        try {
            // Any exception from the query is logged here and not rethrown. The return value is
            // then null.
            rs = aDQuery.getStandardDeletedInfo(iPageIndex, iPageSize, type, orderby);
        }
        catch (Exception e) {
            XLogger.getLog().trace(this.getClass().getName(),
                                   "findStandardDeletedInfo fucntion StandardDeletedInfoHelp(,,,)",
                                   e.toString());
            rs = null;
            return rs;
        };
        // This trace runs only after the query succeeded.
        XLogger.getLog().trace(this.getClass().getName(),
                               "findStandardDeletedInfo(,,,)",
                               "The function is findStandardDeletedInfo has perform sucess!");

        return rs;
    }


    /**
     * 本函数根据删除标准的ID，查找相应的标准。
     * 返回相应的数据集ResultSet
     * @param id 删除标准的ID
     * @return 删除标准数据集
     */
    public ResultSet findStandardDeletedInfoId(Long id) {
        try {
            // The id is handed over unchanged; the query matches the id column against it.
            rs = aDQuery.getStandardDeletedInfoId(id);
        }
        catch (Exception e) {
            XLogger.getLog().trace(this.getClass().getName(),
                                   "findStandardDeletedInfoId fucntion StandardDeletedInfoHelp(,,,)",
                                   e.toString());
            rs = null;
            return rs;
        };
        XLogger.getLog().trace(this.getClass().getName(),
                               "findStandardDeletedInfoId(,,,)",
                               "The function is findStandardDeletedInfoId has perform sucess!");

        return rs;
    }

    /**
     * 查找所有等待处理的删除标准
     * @param iPageIndex  页 索引号
     * @param iPageSize  每页显示的数目
     * @param checkflag  标准是否被标记
     * @return 删除标准数据集
     */
    public ResultSet findAll(int iPageIndex, int iPageSize, String checkflag) {
        try {
            rs = aDQuery.findAll(iPageIndex, iPageSize, checkflag);
        }
        catch (Exception e) {
            XLogger.getLog().trace(this.getClass().getName(),
                                   "findAll fucntion StandardDeletedInfoHelp(,,,)",
                                   e.toString());
            rs = null;
            return rs;
        };
        XLogger.getLog().trace(this.getClass().getName(),
                               "findAll(,,,)",
                               "The function is findAll has perform sucess!");

        return rs;
    }

    /**
     * 查找所有等待处理的删除标准
     * @param iPageIndex  页 索引号
     * @param iPageSize  每页显示的数目
     * @param checkflag  标准是否被标记
     * @param namecn 中文名
     * @param nameen 英文名
     * @return 删除标准数据集
     */
    public ResultSet findAll(int iPageIndex, int iPageSize, String checkflag, String namecn, String nameen) {
        try {
            // The name filters are passed through as given; blank or "null" values add no filter
            // in the query.
            rs = aDQuery.findAll(iPageIndex, iPageSize, checkflag, namecn, nameen);
        }
        catch (Exception e) {
            XLogger.getLog().trace(this.getClass().getName(),
                                   "findAll fucntion StandardDeletedInfoHelp(,,,)",
                                   e.toString());
            rs = null;
            return rs;
        };
        XLogger.getLog().trace(this.getClass().getName(),
                               "findAll(,,,,,)",
                               "The function is findAll has perform sucess!");

        return rs;
    }

}
