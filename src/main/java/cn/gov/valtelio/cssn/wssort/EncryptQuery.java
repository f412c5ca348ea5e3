/*
 * Looks up encryption configuration rows whose code equals a given login name, using one
 * QueryBroker created when the object is built.
 */
package cn.gov.valtelio.cssn.wssort;

import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.ResultSet;

public class EncryptQuery {
	private QueryBroker queryBroker = null;
	/**
	 * Each call overwrites this field, so the object keeps only the most recent result.
	 */
	protected ResultSet rs = null;
	public EncryptQuery() {
		queryBroker = QBFactory.newInstance().createQueryBroker();
	}
	   /**
	    * 按登录名查询 encryptconf 中 code 相等的记录
	    * @param loginName
	    * @return
	    */
	public ResultSet getEncryptByLoginname(String loginName) {
		try {
				// Starts with an empty Criteria; the equality on encryptconf.code is added through
				// query.getCriteria() afterwards.
				Criteria crit = new Criteria();
				Query query = QueryFactory.newQuery("encryptconf", crit, false);
				query.getCriteria().addEqualTo("encryptconf.code", loginName);
				rs = queryBroker.query(query);
			
		} catch (Exception e) {
			rs = null;
			e.printStackTrace();
		}
		return rs;
	}

}
