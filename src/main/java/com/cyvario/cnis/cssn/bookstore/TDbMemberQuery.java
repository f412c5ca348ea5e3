/*
 * Builds paged read queries against the DbMember table through a QueryBroker and returns the raw
 * ResultSet. The constructor gets the broker from QBFactory. Each query method then builds a fresh
 * Criteria and Query, adds the same fixed list of DbMember columns, sets the start index and page
 * size, and runs the query through the broker. The result is also kept in the protected field rs
 * until the next call overwrites it, and any failure reaches the caller wrapped in an XException.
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

public class TDbMemberQuery {
	/**
	 * Shared by both query methods; set by the constructor, and replaced only when init runs.
	 */
	private QueryBroker queryBroker = null;
	/**
	 * Holds the ResultSet from the most recent query and is visible to subclasses and package
	 * code; nothing in this class closes it, so closing is left to whoever holds the returned set.
	 */
	protected ResultSet rs = null;

	public TDbMemberQuery() {
		queryBroker = QBFactory.newInstance().createQueryBroker();

	}

	/**
	 * Returns every DbMember row, ordered by mId, with iPageIndex and iPageSize passed unchanged
	 * to the query's start index and size settings.
	 */
	public ResultSet getAllTDbMember(int iPageIndex, int iPageSize)throws XException {	
		try {
			Criteria crit = new Criteria();
			// The Criteria is empty, so no row filter applies here; the order added on the next
			// line is the only constraint.
			Query query = QueryFactory.newQuery("DbMember", crit, false);
			query.getCriteria().addOrderBy("DbMember.mId", false);
			// This column list matches the one in getTDbMemberBymId column for column, so both
			// methods return result sets of the same shape; a column added or removed here must
			// change there too.
			query.addColumnSelected("DbMember.mId");		
			query.addColumnSelected("DbMember.mName");
			query.addColumnSelected("DbMember.mAdress");
			query.addColumnSelected("DbMember.mTel");
			query.addColumnSelected("DbMember.mType");			
			query.addColumnSelected("DbMember.mSex");			
			query.addColumnSelected("DbMember.mNative");
			query.addColumnSelected("DbMember.mBirthday");
			query.addColumnSelected("DbMember.mIc");
			query.addColumnSelected("DbMember.mEmail");
			query.addColumnSelected("DbMember.memo");
			query.addColumnSelected("DbMember.mMaxMoney");
			query.addColumnSelected("DbMember.mPassword");			
			query.addColumnSelected("DbMember.mHelpInput");
			query.addColumnSelected("DbMember.mCity");
			query.addColumnSelected("DbMember.mProvince");
			query.addColumnSelected("DbMember.mArears");
			query.addColumnSelected("DbMember.mCorporation");
			query.addColumnSelected("DbMember.mZip");
			query.addColumnSelected("DbMember.mDegree");
			query.addColumnSelected("DbMember.cardId");
			query.addColumnSelected("DbMember.jyClassId");		
			query.addColumnSelected("DbMember.stationId");
			query.addColumnSelected("DbMember.joinDate");		
			query.addColumnSelected("DbMember.endDate");
			query.addColumnSelected("DbMember.oIdInput");
			query.addColumnSelected("DbMember.activeFlag");		
			query.addColumnSelected("DbMember.upgradeOId");
			query.addColumnSelected("DbMember.lastTransDate");
			query.addColumnSelected("DbMember.lastModDate");
			query.addColumnSelected("DbMember.notrigger");								
			query.addColumnSelected("DbMember.mZw");
			query.addColumnSelected("DbMember.mZy");
			query.addColumnSelected("DbMember.mPeriod");
			query.addColumnSelected("DbMember.mIncome");
			query.addColumnSelected("DbMember.jyFlag");
			query.addColumnSelected("DbMember.focusFlag");
			query.addColumnSelected("DbMember.mAddressSong");
			query.addColumnSelected("DbMember.mStation");
			query.addColumnSelected("DbMember.mZipSong");
			query.addColumnSelected("DbMember.mDepartmentSong");
			query.addColumnSelected("DbMember.mNameAccept");
			query.addColumnSelected("DbMember.mJoinType");
			query.addColumnSelected("DbMember.mSendLetter");
			query.addColumnSelected("DbMember.mIntroduce");			
			query.addColumnSelected("DbMember.mMobile");
			query.addColumnSelected("DbMember.mMobileType");
			query.addColumnSelected("DbMember.sumDate");
			query.addColumnSelected("DbMember.mZiye");		
			
			// Paging is set after the columns and before execution, so the broker applies it to
			// this query only.
			query.setStartAtIndex(iPageIndex);
			query.fullSize(iPageSize);
			// The result goes into the shared field and is then returned, so a later call replaces
			// what rs refers to.
			rs = queryBroker.query(query);

		} catch (Exception e) {
			throw new XException("TDbProductForeshowQuery",
					"getAllTDbProductForeshow()", "sql = ", e);
		}
		return rs;
	}
	

	/**
	 * Same columns and paging as getAllTDbMember, but filtered by equality on mId and with no
	 * ordering added.
	 */
	public ResultSet getTDbMemberBymId(String mId, int iPageIndex, int iPageSize)
			throws XException {

		try {

			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("DbMember", crit, false);
			// The equality test on mId is the only filter; with a unique mId the page holds at
			// most one row.
			query.getCriteria().addEqualTo("DbMember.mId", mId);
			query.addColumnSelected("DbMember.mId");		
			query.addColumnSelected("DbMember.mName");
			query.addColumnSelected("DbMember.mAdress");
			query.addColumnSelected("DbMember.mTel");
			query.addColumnSelected("DbMember.mType");			
			query.addColumnSelected("DbMember.mSex");			
			query.addColumnSelected("DbMember.mNative");
			query.addColumnSelected("DbMember.mBirthday");
			query.addColumnSelected("DbMember.mIc");
			query.addColumnSelected("DbMember.mEmail");
			query.addColumnSelected("DbMember.memo");
			query.addColumnSelected("DbMember.mMaxMoney");
			query.addColumnSelected("DbMember.mPassword");			
			query.addColumnSelected("DbMember.mHelpInput");
			query.addColumnSelected("DbMember.mCity");
			query.addColumnSelected("DbMember.mProvince");
			query.addColumnSelected("DbMember.mArears");
			query.addColumnSelected("DbMember.mCorporation");
			query.addColumnSelected("DbMember.mZip");
			query.addColumnSelected("DbMember.mDegree");
			query.addColumnSelected("DbMember.cardId");
			query.addColumnSelected("DbMember.jyClassId");		
			query.addColumnSelected("DbMember.stationId");
			query.addColumnSelected("DbMember.joinDate");		
			query.addColumnSelected("DbMember.endDate");
			query.addColumnSelected("DbMember.oIdInput");
			query.addColumnSelected("DbMember.activeFlag");		
			query.addColumnSelected("DbMember.upgradeOId");
			query.addColumnSelected("DbMember.lastTransDate");
			query.addColumnSelected("DbMember.lastModDate");
			query.addColumnSelected("DbMember.notrigger");								
			query.addColumnSelected("DbMember.mZw");
			query.addColumnSelected("DbMember.mZy");
			query.addColumnSelected("DbMember.mPeriod");
			query.addColumnSelected("DbMember.mIncome");
			query.addColumnSelected("DbMember.jyFlag");
			query.addColumnSelected("DbMember.focusFlag");
			query.addColumnSelected("DbMember.mAddressSong");
			query.addColumnSelected("DbMember.mStation");
			query.addColumnSelected("DbMember.mZipSong");
			query.addColumnSelected("DbMember.mDepartmentSong");
			query.addColumnSelected("DbMember.mNameAccept");
			query.addColumnSelected("DbMember.mJoinType");
			query.addColumnSelected("DbMember.mSendLetter");
			query.addColumnSelected("DbMember.mIntroduce");			
			query.addColumnSelected("DbMember.mMobile");
			query.addColumnSelected("DbMember.mMobileType");
			query.addColumnSelected("DbMember.sumDate");
			query.addColumnSelected("DbMember.mZiye");		
						
			// Paging is still applied here, so an iPageIndex past the first matching row gives an
			// empty result.
			query.setStartAtIndex(iPageIndex);
			query.fullSize(iPageSize);
			rs = queryBroker.query(query);
		} catch (Exception e) {
			throw new XException("TDbProductForeshowQuery",
					"getAllTDbProductForeshow()", "sql = ", e);
		}
		return rs;
	}
	
	

	// Builds a broker on the default JDBC descriptor instead of the factory one
	private void init() {	

		// The assignment comes before loadClassDescription, so if loading fails the field already
		// holds the new broker; the empty catch swallows the failure and the caller gets no
		// signal.
		try {
			JdbcConnectionDescriptor jdbc = JdbcConnectionDescriptor.getDefault();
			queryBroker = new QueryBroker(jdbc);
			queryBroker.loadClassDescription("C:\\cssn2\\project\\cnis\\cssn_v2\\jsp\\admin\\WEB-INF\\xsql\\query-bookstore.xml");

		} catch (Exception ex) {

		}

	}
	
	
	public static void main(String[] args){
		new TDbProductForeshowQuery();
		
		ResultSet rs=null;	
		// Exceptions from the close step are printed to standard error instead of propagating out
		// of main.
		try {
			rs.close();
		} catch (Exception e) {	
			e.printStackTrace();
		}		
	}

}
