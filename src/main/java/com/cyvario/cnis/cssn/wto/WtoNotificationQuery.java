/*
 * Builds and runs filtered, sorted and optionally paged queries over the "WtoNotification"
 * mapping, using a QueryBroker that the constructor creates once per instance. Each finder starts
 * from a fresh Criteria and adds a condition only for an argument that is non-null, non-empty and
 * not the literal text "null". It then adds the sort order, adds paging when the page index and
 * page size are both positive, and runs the query. The result goes into the shared field rs and is
 * also returned. Any exception is rethrown as WtoNotificationException, and only
 * getWtoNotification passes the original exception along as its cause.
 */
package com.cyvario.cnis.cssn.wto;

import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.metadata.JdbcConnectionDescriptor;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.ResultSet;

public class WtoNotificationQuery {
	private QueryBroker queryBroker = null;
	
    /**
     * Every finder overwrites this field, so after a call it holds the result of that call.
     */
    protected ResultSet rs = null;

    public WtoNotificationQuery() {
		queryBroker = QBFactory.newInstance().createQueryBroker();
    }

    /**
     * * 描述: 获取WTO通报
     * @param status String 
     * @param iPageIndex int 起始页
     * @param iPageSize int  每页条数
     * @return ResultSet 执行SQL结果
     */
    public ResultSet getWtoNotification(boolean isChina, int iPageIndex, int iPageSize, String type, String status)
        throws WtoNotificationException {
        try {
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("WtoNotification", crit, false);

            // An argument of null, "" or the string "null" adds no condition, so rows of every
            // type match; the same rule applies to status.
            if (type != null && !type.equals("null") && !type.equals("")) {
				query.getCriteria().addEqualTo("WtoNotification.type", type);
			}
            if (status != null && !status.equals("null") && !status.equals("")) {
				query.getCriteria().addEqualTo("WtoNotification.status", status);
			}
            // When isChina is true, only member "CHN" matches. When it is false, "CHN" is
            // excluded, and the member ordering is added before the notifyDate ordering.
            if(isChina) {
            	query.getCriteria().addEqualTo("WtoNotification.member", "CHN");
            }else {            	
            	query.getCriteria().addNotEqualTo("WtoNotification.member", "CHN");
            	query.getCriteria().addOrderBy("WtoNotification.member", true);
            }
            query.getCriteria().addOrderBy("WtoNotification.notifyDate", false);
            // Paging is applied only when both values are positive. For example, (0, 10) or (1, 0)
            // runs the query with no start index or size.
            if (iPageIndex > 0 && iPageSize > 0) {
				query.setStartAtIndex(iPageIndex);
				query.fullSize(iPageSize);
			}
            rs = queryBroker.query(query);

        } catch (Exception e) {
            throw new WtoNotificationException(
                "WtoNotification",
                "getWtoNotification",
                "sql = ", e);
        }

        return rs;
    }
    
/** 查询指定_id WTO通报单个详情
 * @param id Long 文本ID
 */
    public ResultSet getWtoNotificationId(Long id)
    	throws WtoNotificationException {
    	try {
    		Criteria crit = new Criteria();
        	Query query = QueryFactory.newQuery("WtoNotification", crit, false);
    		// The condition is on the id column alone, with no ordering or paging, because at most
    		// the one record with that id is wanted.
    		query.getCriteria().addColumnEqualTo("WtoNotification.id", id);
    	    rs = queryBroker.query(query);
    	}catch (Exception e) {
    		// Any failure here becomes a WtoNotificationException built with no arguments, so no
    		// message or cause reaches the caller.
    		throw new WtoNotificationException();
    	}
		return rs;
    }

    
    /**
     * 描述: 支持数据排序
     * @param notifyCode String 通报编码
     * @param title String 文件标题
     * @param member String 通报成员
     * @param classify String 产品技术分类
     * @param iPageIndex int	起始页
     * @param iPageSize int	文件数量
     */
    public ResultSet findAll(int iPageIndex, int iPageSize,
			String notifyCode, String title, String member,
			String classify)
      throws WtoNotificationException {
      try {
      	Criteria crit = new Criteria();
          Query query = QueryFactory.newQuery("WtoNotification", crit, false);
          if (notifyCode != null && !notifyCode.equals("null") && !notifyCode.equals("")) {
				query.getCriteria().addEqualTo("WtoNotification.notifyCode", notifyCode);
			}
          if (title != null && !title.equals("null") && !title.equals("")) {
				// Title is a substring match: "steel" becomes "%steel%". Code, member and classify
				// must match exactly.
				query.getCriteria().addLike("WtoNotification.title", "%"+title+"%");
			}
          if (member != null && !member.equals("null") && !member.equals("")) {
				query.getCriteria().addEqualTo("WtoNotification.member", member);
			}
          if (classify != null && !classify.equals("null") && !classify.equals("")) {
				query.getCriteria().addEqualTo("WtoNotification.classify", classify);
			}

          // Rows are sorted by id here, not by notifyDate as in getWtoNotification.
          query.getCriteria().addOrderBy("WtoNotification.id", false);

          if (iPageIndex > 0 && iPageSize > 0) {
				query.setStartAtIndex(iPageIndex);
				query.fullSize(iPageSize);
			}
          rs = queryBroker.query(query);

      } catch (Exception e) {
          throw new WtoNotificationException();
      }
      return rs;
    }
    
    /**
     * * 描述: 支持数据排序
     * @param iPageIndex int 起始页
     * @param iPageSize int  每页条数
     * @return ResultSet 执行SQL结果
     */
    public ResultSet findAll(int iPageIndex, int iPageSize)
        throws WtoNotificationException {
    	try {
    	Criteria crit = new Criteria();
    	Query query = QueryFactory.newQuery("WtoNotification", crit, false);
        // This is the same id ordering and paging rule as the filtered findAll, but with no
        // conditions, so every row is eligible.
        query.getCriteria().addOrderBy("WtoNotification.id", false);
        
        if (iPageIndex > 0 && iPageSize > 0) {
			query.setStartAtIndex(iPageIndex);
			query.fullSize(iPageSize);
		}
        rs = queryBroker.query(query);
        
    	}  catch (Exception e) {
        throw new WtoNotificationException();
    	}

        return rs;
    }

	private void init() {
		try {
			JdbcConnectionDescriptor jdbc = JdbcConnectionDescriptor.getDefault();

			queryBroker = new QueryBroker(jdbc);
			queryBroker.loadClassDescription("E:\\project\\cssn2\\jsp\\admin\\WEB-INF\\xsql\\Admin_Wto.xml");

		} catch (Exception ex) {

		}
	}

	/**
	 * Runs findAll(1, 10) and walks through the rows without printing them, printing only an
	 * exception if one occurs.
	 */
	public static void main(String[] args) {
		WtoNotificationQuery wtoQuery = new WtoNotificationQuery();
		boolean isChina = false;
		try {
			ResultSet rs = wtoQuery.findAll(1, 10);
			while (rs.next()){}
		} catch (Exception e) {
			System.out.print(e.toString());
		}
	}
}
