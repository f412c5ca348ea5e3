package cn.gov.valtelio.cssn.wssort;

import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.ResultSet;

public class WatermarkQuery {
	private QueryBroker queryBroker = null;
	/**
	 * This field is reused across calls. If a query throws, the method returns null.
	 */
	protected ResultSet rs = null;

	/**
	 * Each instance creates its own broker.
	 */
	public WatermarkQuery() {
		// 创建查询代理
		queryBroker = QBFactory.newInstance()
				.createQueryBroker();
	}

	/**
	 * 查询出登录用户的水印配置信息
	 * @param loginName 登录名
	 * @return 用户水印配置信息
	 */
	public ResultSet getWaterMarkByLoginname(String loginName) {
		try {
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("watermarkconf", crit, false);
			// Matches the login name exactly against the code column.
			query.getCriteria().addEqualTo("watermarkconf.code", loginName);
			
			rs = queryBroker.query(query);
		} catch (Exception e) {
			// Errors are only printed, so callers must handle a null result.
			e.printStackTrace();
			rs = null;
		}
		return rs;
	}
}
