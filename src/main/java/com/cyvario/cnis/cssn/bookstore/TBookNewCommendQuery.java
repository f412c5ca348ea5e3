/*
 * Builds and runs a paged query over the BookNewCommend entity through a query broker obtained
 * from the factory at construction. getAllTBookNewCommend selects the id, hId and commendLevel
 * columns, orders on id, applies the caller's start index and page size, and returns the broker's
 * ResultSet.
 */
package com.cyvario.cnis.cssn.bookstore;

import com.cyvario.xbean.XException;
import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.metadata.JdbcConnectionDescriptor;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.ResultSet;

public class TBookNewCommendQuery {
	private QueryBroker queryBroker = null;
	protected ResultSet rs = null;

	public TBookNewCommendQuery() {
		queryBroker = QBFactory.newInstance().createQueryBroker();
	}
	public ResultSet getAllTBookNewCommend(int iPageIndex, int iPageSize)
		throws XException {
		try {
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("BookNewCommend", crit, false);
			query.getCriteria().addOrderBy("BookNewCommend.id", false);
			query.addColumnSelected("BookNewCommend.id");
			query.addColumnSelected("BookNewCommend.hId");
			query.addColumnSelected("BookNewCommend.commendLevel");
			// Both paging values go to the query unchecked, so their meaning and valid range are
			// defined by the query library.
			query.setStartAtIndex(iPageIndex);
			query.fullSize(iPageSize);
			rs = queryBroker.query(query);
		} catch (Exception ex) {
			// Any failure while building or running the query is wrapped in an XException that
			// carries the cause.
			throw new XException("TBookNewCommendQuery", "getAllTBookNewCommend()", "sql = ", ex);
		}
		return rs;
	}
    /**
     * Private helper that would replace the broker with one built from the default JDBC descriptor
     * and a query description file at a fixed path; exceptions it raises are discarded.
     */
    private void init() {
        try {
            JdbcConnectionDescriptor jdbc = JdbcConnectionDescriptor.getDefault();
            queryBroker = new QueryBroker(jdbc);

			queryBroker.loadClassDescription("C:\\cssn2\\project\\cnis\\cssn_v2\\jsp\\admin\\WEB-INF\\xsql\\query-bookstore.xml");

        } catch (Exception ey) {
        }
    }
    public static void main(String []args){

			TDbProductForeshowQuery baseQueryBroker=new TDbProductForeshowQuery();
			ResultSet rs = null;
			try{

				rs.close();
			}catch (Exception e) {
				e.printStackTrace();
			}
    }

}
