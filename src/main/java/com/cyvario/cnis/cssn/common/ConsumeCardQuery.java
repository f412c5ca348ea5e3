/*
 * Builds and runs lookups on the ConsumeCard and ConsumeTrack mappings through a QueryBroker. Each
 * getter creates a query on one mapping, adds one equality criterion on the given key and selects
 * a fixed column list. It then returns the open ResultSet from the broker, which the caller must
 * close. Any failure is rethrown as XException wrapping the cause. main runs a sample paged track
 * query.
 */
package com.cyvario.cnis.cssn.common;

import com.cyvario.xbean.XException;
import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.metadata.JdbcConnectionDescriptor;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.ResultSet;

public class ConsumeCardQuery {

    private static boolean hasInit = false;
    /**
     * Made by QBFactory in the constructor; every query of this instance runs through it.
     */
    private QueryBroker queryBroker = null;
    /**
     * Each getter overwrites this with the result it returns.
     */
    protected ResultSet rs = null;

    public ConsumeCardQuery() {
        queryBroker = QBFactory.newInstance().createQueryBroker();
    }
    
    /**
     * Matches on accountId. ConsumeCardHelp.countMoneyByAccountId reads the amount and id from
     * this result.
     */
    public ResultSet getCardByAccountId(String accountId) throws XException {
        try {
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("ConsumeCard", crit, false);
            query.getCriteria().addEqualTo("ConsumeCard.accountId",
                                           accountId);
            query.addColumnSelected("ConsumeCard.id");
            query.addColumnSelected("ConsumeCard.accountId");
            query.addColumnSelected("ConsumeCard.status");
            query.addColumnSelected("ConsumeCard.credit");
            query.addColumnSelected("ConsumeCard.overdraft");
            query.addColumnSelected("ConsumeCard.rebate");
            query.addColumnSelected("ConsumeCard.amount");
            query.addColumnSelected("ConsumeCard.validDay");
            rs = this.queryBroker.query(query);
        } catch (Exception e) {
            throw new XException("ConsumeCardQuery", "getCardByAccountId",
                                 "sql = ", e);
        }
        return rs;
    }

    /**
     * Selects the same column list as getCardByAccountId, but matches on the card id.
     */
    public ResultSet getCardDetailByCardId(String CardId) throws XException {
        try {
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("ConsumeCard", crit, false);
            query.getCriteria().addEqualTo("ConsumeCard.id",
                                           CardId);
            query.addColumnSelected("ConsumeCard.id");
            query.addColumnSelected("ConsumeCard.accountId");
            query.addColumnSelected("ConsumeCard.status");
            query.addColumnSelected("ConsumeCard.credit");
            query.addColumnSelected("ConsumeCard.overdraft");
            query.addColumnSelected("ConsumeCard.rebate");
            query.addColumnSelected("ConsumeCard.amount");
            query.addColumnSelected("ConsumeCard.validDay");
            rs = this.queryBroker.query(query);
        } catch (Exception e) {
            throw new XException("ConsumeCardQuery", "getCardByAccountId",
                                 "sql = ", e);
        }
        return rs;
    }

    /**
     * Returns the track entries of one card, sorted on operateDate with the order flag false
     * passed to the criteria.
     */
    public ResultSet getTrackByCardId(String cardId, int iPageIndex,
            int iPageSize) throws XException {
		try {
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("ConsumeTrack", crit, false);
			query.getCriteria()
					.addEqualTo("ConsumeTrack.consumeCardId", cardId);
			query.getCriteria().addOrderBy("ConsumeTrack.operateDate", false);

			query.addColumnSelected("ConsumeTrack.id");
			query.addColumnSelected("ConsumeTrack.consumeCardId");
			query.addColumnSelected("ConsumeTrack.operateType");
			query.addColumnSelected("ConsumeTrack.count");
			query.addColumnSelected("ConsumeTrack.operateDate");
			query.addColumnSelected("ConsumeTrack.operator");
			query.addColumnSelected("ConsumeTrack.description");
			query.addColumnSelected("ConsumeTrack.status");
			query.addColumnSelected("ConsumeTrack.orderId");
            // Paging is set only when both values are positive; otherwise every matching entry is
            // returned. Example: (1, 15) sets start index 1 and size 15, while (0, 15) returns all
            // rows unpaged.
            if((iPageIndex >0)  && (iPageSize>0)) {
                query.setStartAtIndex(iPageIndex);
                query.fullSize(iPageSize);
            }
            
			rs = this.queryBroker.query(query);
        } catch (Exception e) {
            throw new XException("ConsumeCardQuery", "getTrackByCardId",
                                 "sql = ", e);
        }
	return rs;
    }

    /**
     * Returns one track entry by its id, with the same columns as getTrackByCardId.
     */
    public ResultSet getTrackDetailById(String id) throws XException {
        try {
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("ConsumeTrack", crit, false);
            query.getCriteria().addEqualTo("ConsumeTrack.id",
                                           id);

            query.addColumnSelected("ConsumeTrack.id");
            query.addColumnSelected("ConsumeTrack.consumeCardId");
            query.addColumnSelected("ConsumeTrack.operateType");
            query.addColumnSelected("ConsumeTrack.count");
            query.addColumnSelected("ConsumeTrack.operateDate");
            query.addColumnSelected("ConsumeTrack.operator");
            query.addColumnSelected("ConsumeTrack.description");
            query.addColumnSelected("ConsumeTrack.status");
            query.addColumnSelected("ConsumeTrack.orderId");
            rs = this.queryBroker.query(query);
        } catch (Exception e) {
            throw new XException("ConsumeCardQuery", "getTrackDetailById",
                                 "sql = ", e);
        }
        return rs;
    }
    
    //	 test-only init function
    private void init() {
        // Replaces the factory-made broker with one built on the default JDBC descriptor and a
        // local mapping file. Any failure is ignored, leaving the broker as far as it got.
        try {
            JdbcConnectionDescriptor jdbc = JdbcConnectionDescriptor.getDefault();
            queryBroker = new QueryBroker(jdbc);
            queryBroker.loadClassDescription("D:\\cssn_v2\\jsp\\admin\\WEB-INF\\xsql\\query-account.xml");

        } catch (Exception e) {

        }

    }
    
    
	 /**
	  * Runs a paged query for card 300's track entries with index 1 and size 15, and steps through
	  * the rows without reading them. It uses the factory-made broker, and only the result set is
	  * closed.
	  */
	 public static void main(String[] args) {
        ConsumeCardQuery query = new ConsumeCardQuery();
	     ResultSet rs = null;
	try {
		Long aId = new Long(48) ;
		rs = query.getTrackByCardId("300",1,15);
		while (rs.next() ) {
			
		}
        rs.close();
		} catch (Exception e22) {
            e22.printStackTrace();
        }

	}
}
