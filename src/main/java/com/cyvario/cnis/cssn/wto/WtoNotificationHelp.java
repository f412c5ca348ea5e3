package com.cyvario.cnis.cssn.wto;

import com.cyvario.xbean.XLogger;

import java.sql.ResultSet;

/**
 * Thin wrapper over WtoNotificationQuery. Each finder stores its result in the shared field rs and
 * returns it. A failed call sets rs to null and returns null.
 */
public class WtoNotificationHelp {
    protected ResultSet rs = null;
    protected WtoNotificationQuery aDQuery = null;

    public WtoNotificationHelp() {
        aDQuery = new WtoNotificationQuery();
        XLogger.getLog().enter(getClass().getName(), "WtoNotificationHelp(,,,)");
    }

    /**
     * * 描述: 支持数据排序
     * @param status String 文件状态
     * @param type String 文件类型
     * @param isChina boolean 是否只查询中国的通报
     * @param iPageIndex int	起始页
     * @param iPageSize int	文件数量
     * @return ResultSet	查询结果
     */
    public ResultSet findWtoNotification(boolean isChina,int iPageIndex, int iPageSize,
        String type, String status) {
        try {
            // Filters and flags pass through unchanged. Blank and "null" handling is done by the
            // query class.
            rs = aDQuery.getWtoNotification(isChina,iPageIndex, iPageSize,  type, status);
        } catch (Exception e) {
            XLogger.getLog().trace(getClass().getName(),
                "findWtoNotification fucntion " + "WtoNotificationHelp(,,,)", e.toString());
            rs = null;
        }

        // This trace runs after both success and failure.
        XLogger.getLog().trace(getClass().getName(), "findWtoNotification(,,,)",
           "The function is findWtoNotification has perform sucess!");

        return rs;
    }
    
    public ResultSet findWtoNotificationId(String id) {
    	try {
    		// Long.valueOf throws NumberFormatException for a null or non-numeric id. That
    		// exception is caught below, so no query runs and rs is set to null.
    		rs = aDQuery.getWtoNotificationId(Long.valueOf(id));
    	} catch (Exception e ) {
    		XLogger.getLog().trace(getClass().getName(),
                    "findWtoNotificationId fucntion " + "WtoNotificationHelp(,,,)", e.toString());
    		rs = null;
    	}
    	XLogger.getLog().trace(getClass().getName(), "findWtoNotificationId(,,,)",
                "The function is findWtoNotificationId has perform sucess!");

    	return rs;    	
    }

    /**
     * * 描述: 支持数据排序
     * @param iPageIndex int	起始页
     * @param iPageSize int	文件数量
     * @return ResultSet		查询结果
     */
    public ResultSet findAll(int iPageIndex, int iPageSize) {
        try {
            rs = aDQuery.findAll(iPageIndex, iPageSize);
        } catch (Exception e) {
            XLogger.getLog().trace(getClass().getName(),
                "findAll fucntion " + "WtoNotificationHelp(,,)", e.toString());
            rs = null;
        }

        XLogger.getLog().trace(getClass().getName(), "findAll(,,)",
            "The function is findAll has perform sucess!");

        return rs;
    }

    /**
     * * 描述: 支持数据排序
     * @param notifyCode String 通报编码
     * @param title String 文件标题
     * @param member String 通报成员
     * @param classify String 产品技术分类
     * @param iPageIndex int	起始页
     * @param iPageSize int	文件数量
     * @return ResultSet		查询结果
     */
    public ResultSet findAll(int iPageIndex, int iPageSize,
			String notifyCode, String title, String member,
			String classify) {
        try {
            rs = aDQuery.findAll(iPageIndex, iPageSize , notifyCode, title, member, classify);
        } catch (Exception e) {
            XLogger.getLog().trace(getClass().getName(),
                "findAll fucntion " + "WtoNotificationHelp(,,,)", e.toString());
            rs = null;
        }

        XLogger.getLog().trace(getClass().getName(), "findAll(,,,)",
            "The function is findAll has perform sucess!");

        return rs;
    }
}
