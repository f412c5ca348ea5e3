package com.cyvario.cnis.cssn.standard;

import com.cyvario.xbean.XLogger;

import java.sql.ResultSet;

/**
 * StandardNewInfo操作类
 */
public class StandardNewInfoHelp
{
    /**
     * 返回结果集
     */
    protected ResultSet rs = null;
    /**
     * 查询对象实体类
     */
    protected StandardNewInfoQuery aDQuery = null;

    /**
     * StandardNewInfoHelp的构造函数
     */
    public StandardNewInfoHelp()
    {
        // The query object is built once per helper, so every find call below shares its broker
        // and overwrites the same rs field.
        aDQuery = new StandardNewInfoQuery();
        XLogger.getLog().enter(this.getClass().getName(), "StandardNewInfoHelp(,,,)");
    }

    /**
     * 得到所有StandardNewInfo信息
     * @param iPageIndex int 第几页
     * @param iPageSize int 多少条
     */
    public ResultSet findStandardNewInfo(int iPageIndex, int iPageSize, String type, String orderby)
    {
        // A failure is only traced and never rethrown. The caller then gets null.
        try
        {
            rs = aDQuery.getStandardNewInfo(iPageIndex, iPageSize, type, orderby);
        }
        catch (Exception ex)
        {
            XLogger.getLog().trace(this.getClass().getName(), "findStandardNewInfo fucntion StandardNewInfoHelp(,,,)", ex.toString());
            rs = null;
        }
        XLogger.getLog().
                trace(this.getClass().getName(), "findStandardNewInfo(,,,)",
                      "The function is findStandardNewInfo has perform sucess!");
        return rs;

    }

    /**
     * 根据Id得到 StandardNewInfo
     * @param id Long
     */
    public ResultSet findStandardNewInfoId(Long id)
    {
        try
        {
            rs = aDQuery.getStandardNewInfoId(id);
        }
        catch (Exception ex)
        {
            XLogger.getLog().trace(this.getClass().getName(), "findStandardNewInfoId fucntion StandardNewInfoHelp(,,,)", ex.toString());
            rs = null;
        }
        XLogger.getLog().
                trace(this.getClass().getName(), "findStandardNewInfoId(,,,)",
                      "The function is findStandardNewInfoId has perform sucess!");
        return rs;
    }

    /**
     * 根据checkedFlag得到所有的StandardNewInfo
     * @param iPageIndex int 第几页
     * @param iPageSize int 多少页
     * @param checkflag String 标示位
     */
    public ResultSet findAll(int iPageIndex, int iPageSize, String checkflag)
    {
        // A null, empty or "null" checkflag is passed through unchanged, and the query then
        // applies no flag filter.
        try
        {
            rs = aDQuery.findAll(iPageIndex, iPageSize, checkflag);
        }
        catch (Exception ex)
        {
            XLogger.getLog().trace(this.getClass().getName(), "findAll fucntion StandardNewInfoHelp(,,,)", ex.toString());
            rs = null;
        }
        XLogger.getLog().trace(this.getClass().getName(), "findAll(,,,)", "The function is findAll has perform sucess!");
        return rs;
    }

    /**
     * 根据几个参数模糊查询StandardNewInfo
     * @param iPageIndex int 第几页
     * @param iPageSize int 多少页
     * @param checkflag String 标示位
     * @param namecn   String 中文名
     * @param nameen  String 英文名
     * @param region  String 关键词
     */
    public ResultSet findAll(int iPageIndex, int iPageSize, String checkflag, String namecn, String nameen, String region)
    {
        // The same blank rules apply to namecn, nameen and region. Each one that is blank simply
        // adds no condition.
        try
        {
            rs = aDQuery.findAll(iPageIndex, iPageSize, checkflag, namecn, nameen, region);
        }
        catch (Exception ex)
        {
            XLogger.getLog().trace(this.getClass().getName(), "findAll fucntion StandardNewInfoHelp(,,,)", ex.toString());
            rs = null;
        }
        XLogger.getLog().trace(this.getClass().getName(), "findAll(,,,,,)", "The function is findAll has perform sucess!");
        return rs;
    }
}
