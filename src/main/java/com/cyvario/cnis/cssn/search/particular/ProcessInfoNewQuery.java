/*
 * Runs read-only lookups through a query broker and through Hibernate. The lookups cover code
 * tables, product standard records, electronic editions, order items, a term vocabulary and
 * download history. Most methods build a Criteria-based Query and add a filter only when its
 * argument is non-blank and not the text "null". They then pick columns and pass the query to
 * queryBroker. Every broker-backed method stores its ResultSet in the shared rs field before
 * returning it, so each call on one instance overwrites the field left by the previous call. The
 * vocabulary lookups run in pairs: an "...In..." helper collects id or super_term strings into a
 * List, and the caller feeds that list into an IN query.
 */
package com.cyvario.cnis.cssn.search.particular;

import com.cyvario.cnis.cssn.common.util.HibernateSessionFactory;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderItem;
import com.cyvario.cnis.cssn.salesystem.order.service.TPartOrderItem;
import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.metadata.JdbcConnectionDescriptor;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.ResultSet;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.hibernate.Session;

public class ProcessInfoNewQuery
{
	/**
	 * Executes every Criteria query in the class. It is assigned once in the constructor, and all
	 * broker-backed methods share it.
	 */
	private QueryBroker queryBroker = null;
	/**
	 * Holds the ResultSet of the most recent broker query. Each query method writes here and
	 * returns the same reference. The vocabulary pairs write it twice per call, helper first and
	 * caller second, so the field only ever reflects the last query run. It is protected, so
	 * subclasses read the same shared value.
	 */
	protected ResultSet rs = null;

	/**
	 * Obtains the broker from the factory's new instance. Every query method dereferences
	 * queryBroker, so the constructor must have run before any lookup.
	 */
	public ProcessInfoNewQuery()
	{
		queryBroker = QBFactory.newInstance().createQueryBroker();
	}

	/**
	 * Returns the CC column of the Bccs row whose cn equals CN. If CN is null, empty or the text
	 * "null", no filter is added and every Bccs row is read in ascending cn order. Because the
	 * loop overwrites cc on each row, the result is then the CC of the last row. Example: rows (cn
	 * "A", CC "x") and (cn "B", CC "y") with no filter give "y". No match leaves null. Exceptions
	 * are printed and swallowed, so the caller also gets null, or the value reached so far, on
	 * failure.
	 */
	public String getCNyCN(String CN) throws Exception
	{
		String cc = null;
		try
		{
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("Bccs", crit, false);
			if (CN != null && !"null".equals(CN) && !"".equals(CN))
			{
				query.getCriteria().addColumnEqualTo("Bccs.cn", CN);
			}
			// The ordering decides which row wins when several rows are read. Only the last row in
			// ascending cn order keeps its CC after the loop.
			query.getCriteria().addOrderBy("Bccs.cn", true);
			rs = queryBroker.query(query);
			if (rs != null)
			{
				while (rs.next())
				{
					// The value is replaced on every row, not accumulated. A row whose CC is null
					// sets "" rather than keeping an earlier row's value.
					cc = rs.getString("CC") == null ? "" : rs.getString("CC");
				}
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return cc;

	}

	/**
	 * Follows the same pattern as getCNyCN, but against Bics. It matches icsn to EN and returns
	 * the CNAME of the last row in ascending icsn order. A null CNAME gives "". No match, or a
	 * failure before the first row, gives null. Failures are printed and not rethrown.
	 */
	public String getENyCN(String EN) throws Exception
	{
		String cc = null;
		try
		{
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("Bics", crit, false);
			if (EN != null && !"null".equals(EN) && !"".equals(EN))
			{
				query.getCriteria().addColumnEqualTo("Bics.icsn", EN);
			}
			query.getCriteria().addOrderBy("Bics.icsn", true);
			rs = queryBroker.query(query);
			if (rs != null)
			{
				while (rs.next())
				{
					cc = rs.getString("CNAME") == null ? "" : rs.getString("CNAME");
				}
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return cc;
	}

	/**
	 * Paged variant on Bics. It filters on icsn only when ICSN is non-blank, selects eleven
	 * columns, and bounds the rows with setStartAtIndex(iPageIndex) and fullSize(iPageSize). Only
	 * CNAME is read, so the result is the CNAME of the last row in the returned page. That is ""
	 * when the value is null and null when the page is empty. Unlike the two methods above, a
	 * failure is rethrown as a new Exception with no message or cause. The original stack trace
	 * appears only in the printed output.
	 */
	public String getICSByICSN(String ICSN, int iPageIndex, int iPageSize) throws Exception
	{
		String cname = null;
		try
		{
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("Bics", crit, false);
			if (ICSN != null && !"null".equals(ICSN) && !"".equals(ICSN))
			{
				query.getCriteria().addColumnEqualTo("Bics.icsn", ICSN);
			}
			query.getCriteria().addOrderBy("Bics.icsn", true);
			query.addColumnSelected("Bics.id");
			query.addColumnSelected("Bics.icsn");
			query.addColumnSelected("Bics.ename");
			query.addColumnSelected("Bics.cname");
			query.addColumnSelected("Bics.enote");
			query.addColumnSelected("Bics.cnote");
			query.addColumnSelected("Bics.ref");
			query.addColumnSelected("Bics.icsnn");
			query.addColumnSelected("Bics.tt");
			query.addColumnSelected("Bics.prt");
			query.addColumnSelected("Bics.ccs");
			query.setStartAtIndex(iPageIndex);
			query.fullSize(iPageSize);
			rs = queryBroker.query(query);
			if (rs != null)
			{
				while (rs.next())
				{
					// The other selected columns are fetched but never read. Each row overwrites
					// cname, so only the final row of the page counts.
					cname = rs.getString("CNAME") == null ? "" : rs.getString("CNAME");
				}
			}
		} catch (Exception e)
		{
			e.printStackTrace();
			throw new Exception();
		}
		return cname;
	}

	/**
	 * Returns id, description and orgcode of issuer rows whose id matches a102 under a LIKE
	 * condition, in ascending orgcode order. The argument goes to addLike unchanged. Unlike most
	 * methods here, the caught exception itself is rethrown after printing, so callers see its
	 * real type.
	 */
	public ResultSet findA102ByBIssuer(String a102) throws Exception
	{
		try
		{
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("BIssuer", crit, false);
			query.getCriteria().addLike("BIssuer.id", a102);
			query.getCriteria().addOrderBy("BIssuer.orgcode", true);
			query.addColumnSelected("BIssuer.id");
			query.addColumnSelected("BIssuer.description");
			query.addColumnSelected("BIssuer.orgcode");
			rs = queryBroker.query(query);
		} catch (Exception e)
		{
			e.printStackTrace();
			throw e;
		}
		return rs;
	}

	/**
	 * Loads the ProductStandard row whose id equals the given value and returns the broker's
	 * ResultSet with the standard column list. A null id is handed to addColumnEqualTo as it is.
	 * Any failure is printed and replaced by a plain new Exception, losing the original type.
	 */
	public ResultSet getProcStanById(Long id) throws Exception
	{
		try
		{
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("ProductStandard", crit, true);
			query.getCriteria().addColumnEqualTo("ProductStandard.id", id);
			query.addColumnSelected("ProductStandard.id");
			query.addColumnSelected("ProductStandard.a000");
			query.addColumnSelected("ProductStandard.a001");
			query.addColumnSelected("ProductStandard.a003");
			query.addColumnSelected("ProductStandard.a010");
			query.addColumnSelected("ProductStandard.a011");
			query.addColumnSelected("ProductStandard.a100");
			query.addColumnSelected("ProductStandard.a101");
			query.addColumnSelected("ProductStandard.a102");
			query.addColumnSelected("ProductStandard.a103");
			query.addColumnSelected("ProductStandard.a104");
			query.addColumnSelected("ProductStandard.a200");
			query.addColumnSelected("ProductStandard.a203");
			query.addColumnSelected("ProductStandard.a205");
			query.addColumnSelected("ProductStandard.a206");
			query.addColumnSelected("ProductStandard.a207");
			query.addColumnSelected("ProductStandard.a208");
			query.addColumnSelected("ProductStandard.a209");
			query.addColumnSelected("ProductStandard.a210");
			query.addColumnSelected("ProductStandard.a298");
			query.addColumnSelected("ProductStandard.a300");
			query.addColumnSelected("ProductStandard.a301");
			query.addColumnSelected("ProductStandard.a302");
			query.addColumnSelected("ProductStandard.a305");
			query.addColumnSelected("ProductStandard.a309");
			query.addColumnSelected("ProductStandard.a310");
			query.addColumnSelected("ProductStandard.a311");
			// a330 is wrapped in Oracle's dbms_lob.substr and aliased A330. The LOB column
			// therefore comes back as a substring value, and readers must fetch it by the label
			// A330. The same wrapping appears in every ProductStandard and DrmProductStandard
			// column list in this class.
			query.addColumnSelected("dbms_lob.substr(ProductStandard.a330) AS A330");
			query.addColumnSelected("ProductStandard.a409");
			query.addColumnSelected("ProductStandard.a448");
			query.addColumnSelected("ProductStandard.a461");
			query.addColumnSelected("ProductStandard.a462");
			query.addColumnSelected("ProductStandard.a502");
			query.addColumnSelected("ProductStandard.a505");
			query.addColumnSelected("ProductStandard.a800");
			query.addColumnSelected("ProductStandard.a805");
			query.addColumnSelected("ProductStandard.a820");
			query.addColumnSelected("ProductStandard.a821");
			query.addColumnSelected("ProductStandard.a823");
			query.addColumnSelected("ProductStandard.a824");
			query.addColumnSelected("ProductStandard.a825");
			query.addColumnSelected("ProductStandard.a835");
			query.addColumnSelected("ProductStandard.a390");
			query.addColumnSelected("ProductStandard.a838");
			query.addColumnSelected("ProductStandard.a845");
			query.addColumnSelected("ProductStandard.a846");
			query.addColumnSelected("ProductStandard.a847");
			query.addColumnSelected("ProductStandard.a850");
			query.addColumnSelected("ProductStandard.a860");
			query.addColumnSelected("ProductStandard.a861");
			query.addColumnSelected("ProductStandard.a864");
			query.addColumnSelected("ProductStandard.a865");
			query.addColumnSelected("ProductStandard.a826");
			query.addColumnSelected("ProductStandard.a885");
			query.addColumnSelected("ProductStandard.b102");
			// This list has no a863, while the Collection overload and the a100-based methods
			// below select it. A caller that reads a863 from this result will not find that
			// column.
			query.addColumnSelected("ProductStandard.a866");
			rs = queryBroker.query(query);
		} catch (Exception e)
		{
			e.printStackTrace();
			throw new Exception();
		}
		return rs;
	}

	/**
	 * Returns DrmProductStandard rows whose updateType is not DELETE, optionally limited to an
	 * updateDate range. The columns are the product standard list plus a863, c001 and the page,
	 * file, language, price, type and TC fields. The date filter applies only when both bTime and
	 * eTime are non-empty. With either missing, every non-DELETE row is returned.
	 */
	public ResultSet getProcStanByUpdateDateForIso(String bTime, String eTime) throws Exception
	{
		try
		{
			String type1 = null;
			String type2 = null;

			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("DrmProductStandard", crit, true);

			if (type1 != null && "1".equals(type1))
			{
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				String newDate = sdf.format(new Date());
				Timestamp beginTime = Timestamp.valueOf(newDate + " 00:00:00");
				Timestamp endTime = Timestamp.valueOf(newDate + " 23:59:59");
				query.getCriteria().addBetween("DrmProductStandard.updateDate", beginTime, endTime);
			}
			if (type2 != null && "2".equals(type2))
			{
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				Calendar c = new GregorianCalendar();
				c.setFirstDayOfWeek(GregorianCalendar.MONDAY);
				c.setTime(new Date());
				c.set(Calendar.DAY_OF_WEEK, c.getFirstDayOfWeek());
				String BDate = sdf.format(c.getTime());
				Timestamp beginDate = Timestamp.valueOf(BDate + " 00:00:00");
				c.set(Calendar.DAY_OF_WEEK, c.getFirstDayOfWeek() + 6);
				String eDate = sdf.format(c.getTime());
				Timestamp endDate = Timestamp.valueOf(eDate + " 23:59:59");
				query.getCriteria().addBetween("DrmProductStandard.updateDate", beginDate, endDate);
			}
			// Each bound is a day in yyyy-MM-dd form, widened to a full day. A day D in bTime
			// becomes D 00:00:00 and a day E in eTime becomes E 23:59:59, so both end days are
			// included. Timestamp.valueOf throws IllegalArgumentException for any other layout,
			// and the catch below turns that into a plain Exception.
			if ((bTime != null && !"".equals(bTime)) && (eTime != null && !"".equals(eTime)))
			{
				Timestamp beginTime = Timestamp.valueOf(bTime + " 00:00:00");
				Timestamp endTime = Timestamp.valueOf(eTime + " 23:59:59");
				query.getCriteria().addBetween("DrmProductStandard.updateDate", beginTime, endTime);
			}
			// This condition is added on every path, so DELETE rows are excluded whether or not a
			// date range is given.
			query.getCriteria().addNotEqualTo("DrmProductStandard.updateType", "DELETE");
			query.addColumnSelected("DrmProductStandard.updateDate");
			query.addColumnSelected("DrmProductStandard.id");
			query.addColumnSelected("DrmProductStandard.a000");
			query.addColumnSelected("DrmProductStandard.a001");
			query.addColumnSelected("DrmProductStandard.a003");
			query.addColumnSelected("DrmProductStandard.a010");
			query.addColumnSelected("DrmProductStandard.a011");
			query.addColumnSelected("DrmProductStandard.a100");
			query.addColumnSelected("DrmProductStandard.a101");
			query.addColumnSelected("DrmProductStandard.a102");
			query.addColumnSelected("DrmProductStandard.a103");
			query.addColumnSelected("DrmProductStandard.a104");
			query.addColumnSelected("DrmProductStandard.a200");
			query.addColumnSelected("DrmProductStandard.a203");
			query.addColumnSelected("DrmProductStandard.a205");
			query.addColumnSelected("DrmProductStandard.a206");
			query.addColumnSelected("DrmProductStandard.a207");
			query.addColumnSelected("DrmProductStandard.a208");
			query.addColumnSelected("DrmProductStandard.a209");
			query.addColumnSelected("DrmProductStandard.a210");
			query.addColumnSelected("DrmProductStandard.a298");
			query.addColumnSelected("DrmProductStandard.a300");
			query.addColumnSelected("DrmProductStandard.a301");
			query.addColumnSelected("DrmProductStandard.a302");
			query.addColumnSelected("DrmProductStandard.a305");
			query.addColumnSelected("DrmProductStandard.a309");
			query.addColumnSelected("DrmProductStandard.a310");
			query.addColumnSelected("DrmProductStandard.a311");
			query.addColumnSelected("dbms_lob.substr(DrmProductStandard.a330) AS A330");
			query.addColumnSelected("DrmProductStandard.a409");
			query.addColumnSelected("DrmProductStandard.a448");
			query.addColumnSelected("DrmProductStandard.a461");
			query.addColumnSelected("DrmProductStandard.a462");
			query.addColumnSelected("DrmProductStandard.a502");
			query.addColumnSelected("DrmProductStandard.a505");
			query.addColumnSelected("DrmProductStandard.a800");
			query.addColumnSelected("DrmProductStandard.a805");
			query.addColumnSelected("DrmProductStandard.a820");
			query.addColumnSelected("DrmProductStandard.a821");
			query.addColumnSelected("DrmProductStandard.a823");
			query.addColumnSelected("DrmProductStandard.a824");
			query.addColumnSelected("DrmProductStandard.a825");
			query.addColumnSelected("DrmProductStandard.a835");
			query.addColumnSelected("DrmProductStandard.a390");
			query.addColumnSelected("DrmProductStandard.a838");
			query.addColumnSelected("DrmProductStandard.a845");
			query.addColumnSelected("DrmProductStandard.a846");
			query.addColumnSelected("DrmProductStandard.a847");
			query.addColumnSelected("DrmProductStandard.a850");
			query.addColumnSelected("DrmProductStandard.a860");
			query.addColumnSelected("DrmProductStandard.a861");
			query.addColumnSelected("DrmProductStandard.a863");
			query.addColumnSelected("DrmProductStandard.a864");
			query.addColumnSelected("DrmProductStandard.a865");
			query.addColumnSelected("DrmProductStandard.a826");
			query.addColumnSelected("DrmProductStandard.a885");
			query.addColumnSelected("DrmProductStandard.b102");
			query.addColumnSelected("DrmProductStandard.a866");
			query.addColumnSelected("DrmProductStandard.c001");
			query.addColumnSelected("DrmProductStandard.pagenum");
			query.addColumnSelected("DrmProductStandard.function");
			query.addColumnSelected("DrmProductStandard.language");
			query.addColumnSelected("DrmProductStandard.fileName");
			query.addColumnSelected("DrmProductStandard.filesize");
			query.addColumnSelected("DrmProductStandard.unitPrice");
			query.addColumnSelected("DrmProductStandard.updateType");
			// TC and the columns from c001 onward are selected only in this query. The
			// ProductStandard readers elsewhere in the class never receive them.
			query.addColumnSelected("DrmProductStandard.TC");
			rs = queryBroker.query(query);

		} catch (Exception e)
		{
			e.printStackTrace();
			throw new Exception();
		}
		return rs;
	}

	/** 根据A001集合查询物理实体的信息 **/
	public ResultSet getProcStanById(Collection a001) throws Exception
	{
		// Matches a001 against every value in the collection with one IN condition. It then
		// returns the same columns as getProcStanById(Long), with a863 added. No null or empty
		// check is made on the collection here, so what such input produces is left to
		// Criteria.addIn and the broker.
		try
		{
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("ProductStandard", crit, true);
			query.getCriteria().addIn("ProductStandard.a001", a001);
			query.addColumnSelected("ProductStandard.id");
			query.addColumnSelected("ProductStandard.a000");
			query.addColumnSelected("ProductStandard.a001");
			query.addColumnSelected("ProductStandard.a003");
			query.addColumnSelected("ProductStandard.a010");
			query.addColumnSelected("ProductStandard.a011");
			query.addColumnSelected("ProductStandard.a100");
			query.addColumnSelected("ProductStandard.a101");
			query.addColumnSelected("ProductStandard.a102");
			query.addColumnSelected("ProductStandard.a103");
			query.addColumnSelected("ProductStandard.a104");
			query.addColumnSelected("ProductStandard.a200");
			query.addColumnSelected("ProductStandard.a203");
			query.addColumnSelected("ProductStandard.a205");
			query.addColumnSelected("ProductStandard.a206");
			query.addColumnSelected("ProductStandard.a207");
			query.addColumnSelected("ProductStandard.a208");
			query.addColumnSelected("ProductStandard.a209");
			query.addColumnSelected("ProductStandard.a210");
			query.addColumnSelected("ProductStandard.a298");
			query.addColumnSelected("ProductStandard.a300");
			query.addColumnSelected("ProductStandard.a301");
			query.addColumnSelected("ProductStandard.a302");
			query.addColumnSelected("ProductStandard.a305");
			query.addColumnSelected("ProductStandard.a309");
			query.addColumnSelected("ProductStandard.a310");
			query.addColumnSelected("ProductStandard.a311");
			query.addColumnSelected("dbms_lob.substr(ProductStandard.a330) AS A330");
			query.addColumnSelected("ProductStandard.a409");
			query.addColumnSelected("ProductStandard.a448");
			query.addColumnSelected("ProductStandard.a461");
			query.addColumnSelected("ProductStandard.a462");
			query.addColumnSelected("ProductStandard.a502");
			query.addColumnSelected("ProductStandard.a505");
			query.addColumnSelected("ProductStandard.a800");
			query.addColumnSelected("ProductStandard.a805");
			query.addColumnSelected("ProductStandard.a820");
			query.addColumnSelected("ProductStandard.a821");
			query.addColumnSelected("ProductStandard.a823");
			query.addColumnSelected("ProductStandard.a824");
			query.addColumnSelected("ProductStandard.a825");
			query.addColumnSelected("ProductStandard.a835");
			query.addColumnSelected("ProductStandard.a390");
			query.addColumnSelected("ProductStandard.a838");
			query.addColumnSelected("ProductStandard.a845");
			query.addColumnSelected("ProductStandard.a846");
			query.addColumnSelected("ProductStandard.a847");
			query.addColumnSelected("ProductStandard.a850");
			query.addColumnSelected("ProductStandard.a860");
			query.addColumnSelected("ProductStandard.a861");
			query.addColumnSelected("ProductStandard.a863");
			query.addColumnSelected("ProductStandard.a864");
			query.addColumnSelected("ProductStandard.a865");
			query.addColumnSelected("ProductStandard.a826");
			query.addColumnSelected("ProductStandard.a885");
			query.addColumnSelected("ProductStandard.b102");
			query.addColumnSelected("ProductStandard.a866");
			rs = queryBroker.query(query);
		} catch (Exception e)
		{
			e.printStackTrace();
			throw new Exception();
		}
		return rs;
	}

	/**
	 * Joins TproductStandardElec to ProductStandard on a001 for each a001 in the collection. Each
	 * row holds the selected standard columns with the edition's price, pagenumber, functype,
	 * language and transtype. A standard with several matching edition rows appears once per
	 * edition. Failures are printed and the method returns null instead of throwing, so callers
	 * must check for null.
	 */
	public ResultSet setOrderItemBya001(Collection a001)
	{
		try
		{
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("TproductStandardElec", crit, true);
			// This is an inner join, so standards that have no TproductStandardElec row are
			// dropped from the result entirely.
			query.addInnerJoin("TproductStandardElec.a001", "ProductStandard.a001");
			query.getCriteria().addIn("ProductStandard.a001", a001);
			query.addColumnSelected("ProductStandard.a001");
			query.addColumnSelected("ProductStandard.a100");
			query.addColumnSelected("ProductStandard.a847");
			query.addColumnSelected("TproductStandardElec.price");
			query.addColumnSelected("ProductStandard.a298");
			query.addColumnSelected("ProductStandard.a302");
			query.addColumnSelected("TproductStandardElec.pagenumber");
			query.addColumnSelected("ProductStandard.a104");
			query.addColumnSelected("TproductStandardElec.functype");
			query.addColumnSelected("TproductStandardElec.language");
			query.addColumnSelected("TproductStandardElec.transtype");
			rs = queryBroker.query(query);
		} catch (Exception e)
		{
			e.printStackTrace();
			rs = null;
		}
		return rs;
	}

	/**
	 * 
	 * @param a001
	 *            标准的A001
	 * @param entityid
	 *            电子版本ID
	 * @return
	 */
	public ResultSet setOrderItemBya001andEntityId(String a001, String entityid)
	{
		try
		{
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("TproductStandardElec", crit, true);
			query.addInnerJoin("TproductStandardElec.a001", "ProductStandard.a001");
			// Applies the same join and column list as setOrderItemBya001, but narrowed by
			// equality on one a001 and one TproductStandardElec id. Both arguments are passed as
			// given. Failures again return null rather than throwing.
			query.getCriteria().addEqualTo("ProductStandard.a001", a001);
			query.getCriteria().addEqualTo("TproductStandardElec.id", entityid);
			query.addColumnSelected("ProductStandard.a001");
			query.addColumnSelected("ProductStandard.a100");
			query.addColumnSelected("ProductStandard.a847");
			query.addColumnSelected("TproductStandardElec.price");
			query.addColumnSelected("ProductStandard.a298");
			query.addColumnSelected("ProductStandard.a302");
			query.addColumnSelected("TproductStandardElec.pagenumber");
			query.addColumnSelected("ProductStandard.a104");
			query.addColumnSelected("TproductStandardElec.functype");
			query.addColumnSelected("TproductStandardElec.language");
			query.addColumnSelected("TproductStandardElec.transtype");
			rs = queryBroker.query(query);
		} catch (Exception e)
		{
			e.printStackTrace();
			rs = null;
		}
		return rs;
	}

	/**
	 * 根据A001查询电子版本的信息
	 */
	public ResultSet getCoreElecEntityInfosNew(String ltid) throws Exception
	{
		try
		{
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("VProductStandardElec", crit, true);
			// new Long(ltid) parses the text before the query is built. A null or non-numeric ltid
			// throws NumberFormatException here, and the catch replaces it with a plain Exception.
			// No columns are selected explicitly for this view.
			query.getCriteria().addEqualTo("VProductStandardElec.a001", new Long(ltid));
			rs = queryBroker.query(query);
		} catch (Exception e)
		{
			e.printStackTrace();
			throw new Exception();
		}
		return rs;
	}

	/**
	 * 含有基本内容信息的电子版本的信息
	 */
	public ResultSet getCoreElecEntityInfosNewByAstm(String ltno) throws Exception
	{
		try
		{
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("VProductStandardElec", crit, true);
			// Compares a100 exactly with the text given. There is no blank check, so null or an
			// empty string goes straight to addEqualTo.
			query.getCriteria().addEqualTo("VProductStandardElec.a100", ltno);
			rs = queryBroker.query(query);
		} catch (Exception e)
		{
			e.printStackTrace();
			throw new Exception();
		}
		return rs;
	}

	/**
	 * 根据订单ID和标准号得到订单项
	 */
	public TNvOrderItem getPrintNum(String orderid, String a100)
	{
		Session session = null;
		TNvOrderItem item = null;
		// The session is obtained before the try. Once it is obtained, the finally block closes it
		// on every path, and the returned item is detached from that closed session.
		session = HibernateSessionFactory.currentSession();
		try
		{
			// The positional parameters are bound by index, 0 for orderId and 1 for a100.
			// uniqueResult returns null when no row matches and throws when more than one does.
			// That exception is printed and null is returned, so callers cannot tell a duplicate
			// orderId and a100 pair from a missing one.
			item = (TNvOrderItem) session.createQuery(
					"select m From TNvOrderItem m  where  m.orderId =? and m.a100 =? ").setParameter(0, orderid).setParameter(
					1, a100).uniqueResult();

		} catch (Exception e)
		{
			e.printStackTrace();
		} finally
		{
			HibernateSessionFactory.closeSession();
		}
		return item;
	}

	/**
	 * 得到某一订单数据
	 */
	public TPartOrderItem getPrintNumDF(String orderid, String a100, String orderItemSource)
	{
		Session session = null;
		TPartOrderItem item = null;
		session = HibernateSessionFactory.currentSession();
		try
		{
			// Same lookup as getPrintNum, on TPartOrderItem, with orderItemSource as a third
			// positional key at index 2. No match, several matches or any other failure all end in
			// a null return after printing.
			item = (TPartOrderItem) session.createQuery(
					"SELECT m From TPartOrderItem m  where  m.orderId =? and m.a100 =? and m.orderItemSource =?  ")
					.setParameter(0, orderid).setParameter(1, a100).setParameter(2, orderItemSource).uniqueResult();
		} catch (Exception e)
		{
			e.printStackTrace();

		} finally
		{
			HibernateSessionFactory.closeSession();
		}

		return item;
	}

	/***********************************************************************************************************************************************************************************************************************************************************
	 * 根据A100来查询物理实体的信息
	 */
	public ResultSet getProcStanByA100(String a100, String a104) throws Exception
	{
		try
		{
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("ProductStandard", crit, true);
			// Both filters are optional and independent. Each is skipped when null, the text
			// "null", or blank after trimming, so passing neither returns every ProductStandard
			// row with no ordering.
			if (a100 != null && !"null".equals(a100) && !"".equals(a100.trim()))
			{
				query.getCriteria().addEqualTo("ProductStandard.a100", a100);
			}
			if (a104 != null && !"null".equals(a104) && !"".equals(a104.trim()))
			{
				query.getCriteria().addEqualTo("ProductStandard.a104", a104);
			}
			query.addColumnSelected("ProductStandard.id");
			query.addColumnSelected("ProductStandard.a000");
			query.addColumnSelected("ProductStandard.a001");
			query.addColumnSelected("ProductStandard.a003");
			query.addColumnSelected("ProductStandard.a010");
			query.addColumnSelected("ProductStandard.a011");
			query.addColumnSelected("ProductStandard.a100");
			query.addColumnSelected("ProductStandard.a101");
			query.addColumnSelected("ProductStandard.a102");
			query.addColumnSelected("ProductStandard.a103");
			query.addColumnSelected("ProductStandard.a104");
			query.addColumnSelected("ProductStandard.a200");
			query.addColumnSelected("ProductStandard.a203");
			query.addColumnSelected("ProductStandard.a205");
			query.addColumnSelected("ProductStandard.a206");
			query.addColumnSelected("ProductStandard.a207");
			query.addColumnSelected("ProductStandard.a208");
			query.addColumnSelected("ProductStandard.a209");
			query.addColumnSelected("ProductStandard.a210");
			query.addColumnSelected("ProductStandard.a298");
			query.addColumnSelected("ProductStandard.a300");
			query.addColumnSelected("ProductStandard.a301");
			query.addColumnSelected("ProductStandard.a302");
			query.addColumnSelected("ProductStandard.a305");
			query.addColumnSelected("ProductStandard.a309");
			query.addColumnSelected("ProductStandard.a310");
			query.addColumnSelected("ProductStandard.a311");
			query.addColumnSelected("dbms_lob.substr(ProductStandard.a330) AS A330");
			query.addColumnSelected("ProductStandard.a409");
			query.addColumnSelected("ProductStandard.a448");
			query.addColumnSelected("ProductStandard.a461");
			query.addColumnSelected("ProductStandard.a462");
			query.addColumnSelected("ProductStandard.a502");
			query.addColumnSelected("ProductStandard.a505");
			query.addColumnSelected("ProductStandard.a800");
			query.addColumnSelected("ProductStandard.a805");
			query.addColumnSelected("ProductStandard.a820");
			query.addColumnSelected("ProductStandard.a821");
			query.addColumnSelected("ProductStandard.a823");
			query.addColumnSelected("ProductStandard.a824");
			query.addColumnSelected("ProductStandard.a825");
			query.addColumnSelected("ProductStandard.a835");
			query.addColumnSelected("ProductStandard.a390");
			query.addColumnSelected("ProductStandard.a838");
			query.addColumnSelected("ProductStandard.a845");
			query.addColumnSelected("ProductStandard.a846");
			query.addColumnSelected("ProductStandard.a847");
			query.addColumnSelected("ProductStandard.a850");
			query.addColumnSelected("ProductStandard.a860");
			query.addColumnSelected("ProductStandard.a861");
			query.addColumnSelected("ProductStandard.a863");
			query.addColumnSelected("ProductStandard.a864");
			query.addColumnSelected("ProductStandard.a865");
			query.addColumnSelected("ProductStandard.a826");
			query.addColumnSelected("ProductStandard.a885");
			query.addColumnSelected("ProductStandard.b102");
			query.addColumnSelected("ProductStandard.a866");

			rs = queryBroker.query(query);

		} catch (Exception e)
		{
			e.printStackTrace();
			throw new Exception();
		}
		return rs;

	}

	/***********************************************************************************************************************************************************************************************************************************************************
	 * 根据A100来查询物理实体的信息
	 */
	public ResultSet getProductStandardByA100(String A100) throws Exception
	{
		try
		{
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("ProductStandard", crit, true);
			if (A100 != null && !"null".equals(A100) && !"".equals(A100.trim()))
			{
				query.getCriteria().addEqualTo("ProductStandard.a100", A100);
			}

			// Sorts by a100 ascending, then by a847 descending. Rows with equal a100 therefore
			// come out with the highest a847 first. When A100 is blank the same two-key ordering
			// applies to the whole table.
			query.getCriteria().addOrderBy("ProductStandard.a100", true);
			query.getCriteria().addOrderBy("ProductStandard.a847", false);
			query.addColumnSelected("ProductStandard.id");
			query.addColumnSelected("ProductStandard.a000");
			query.addColumnSelected("ProductStandard.a001");
			query.addColumnSelected("ProductStandard.a003");
			query.addColumnSelected("ProductStandard.a010");
			query.addColumnSelected("ProductStandard.a011");
			query.addColumnSelected("ProductStandard.a100");
			query.addColumnSelected("ProductStandard.a101");
			query.addColumnSelected("ProductStandard.a102");
			query.addColumnSelected("ProductStandard.a103");
			query.addColumnSelected("ProductStandard.a104");
			query.addColumnSelected("ProductStandard.a200");
			query.addColumnSelected("ProductStandard.a203");
			query.addColumnSelected("ProductStandard.a205");
			query.addColumnSelected("ProductStandard.a206");
			query.addColumnSelected("ProductStandard.a207");
			query.addColumnSelected("ProductStandard.a208");
			query.addColumnSelected("ProductStandard.a209");
			query.addColumnSelected("ProductStandard.a210");
			query.addColumnSelected("ProductStandard.a298");
			query.addColumnSelected("ProductStandard.a300");
			query.addColumnSelected("ProductStandard.a301");
			query.addColumnSelected("ProductStandard.a302");
			query.addColumnSelected("ProductStandard.a305");
			query.addColumnSelected("ProductStandard.a309");
			query.addColumnSelected("ProductStandard.a310");
			query.addColumnSelected("ProductStandard.a311");
			query.addColumnSelected("dbms_lob.substr(ProductStandard.a330) AS A330");
			query.addColumnSelected("ProductStandard.a409");
			query.addColumnSelected("ProductStandard.a448");
			query.addColumnSelected("ProductStandard.a461");
			query.addColumnSelected("ProductStandard.a462");
			query.addColumnSelected("ProductStandard.a502");
			query.addColumnSelected("ProductStandard.a505");
			query.addColumnSelected("ProductStandard.a800");
			query.addColumnSelected("ProductStandard.a805");
			query.addColumnSelected("ProductStandard.a820");
			query.addColumnSelected("ProductStandard.a821");
			query.addColumnSelected("ProductStandard.a823");
			query.addColumnSelected("ProductStandard.a824");
			query.addColumnSelected("ProductStandard.a825");
			query.addColumnSelected("ProductStandard.a835");
			query.addColumnSelected("ProductStandard.a390");
			query.addColumnSelected("ProductStandard.a838");
			query.addColumnSelected("ProductStandard.a845");
			query.addColumnSelected("ProductStandard.a846");
			query.addColumnSelected("ProductStandard.a847");
			query.addColumnSelected("ProductStandard.a850");
			query.addColumnSelected("ProductStandard.a860");
			query.addColumnSelected("ProductStandard.a861");
			query.addColumnSelected("ProductStandard.a863");
			query.addColumnSelected("ProductStandard.a864");
			query.addColumnSelected("ProductStandard.a865");
			query.addColumnSelected("ProductStandard.a826");
			query.addColumnSelected("ProductStandard.a885");
			query.addColumnSelected("ProductStandard.b102");
			query.addColumnSelected("ProductStandard.a866");
			rs = queryBroker.query(query);

		} catch (Exception e)
		{
			e.printStackTrace();
			throw new Exception();
		}
		return rs;

	}

	/***********************************************************************************************************************************************************************************************************************************************************
	 * 根据A100模糊查询物理实体的信息
	 */
	public ResultSet getProductStandardByA100I(String A100) throws Exception
	{
		// LIKE match on a100, with the same ordering as getProductStandardByA100. When A100 is
		// blank or "null", no query runs. The method then returns null.
		rs = null;
		try
		{
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("ProductStandard", crit, true);
			if (A100 != null && !"null".equals(A100) && !"".equals(A100.trim()))
			{
				// The LIKE filter, the ordering and the column list all sit inside the guard. The
				// query object is built first, but it is only executed when the guard passes.
				query.getCriteria().addLike("ProductStandard.a100", A100);
				query.getCriteria().addOrderBy("ProductStandard.a100", true);
				query.getCriteria().addOrderBy("ProductStandard.a847", false);
				query.addColumnSelected("ProductStandard.id");
				query.addColumnSelected("ProductStandard.a000");
				query.addColumnSelected("ProductStandard.a001");
				query.addColumnSelected("ProductStandard.a003");
				query.addColumnSelected("ProductStandard.a010");
				query.addColumnSelected("ProductStandard.a011");
				query.addColumnSelected("ProductStandard.a100");
				query.addColumnSelected("ProductStandard.a101");
				query.addColumnSelected("ProductStandard.a102");
				query.addColumnSelected("ProductStandard.a103");
				query.addColumnSelected("ProductStandard.a104");
				query.addColumnSelected("ProductStandard.a200");
				query.addColumnSelected("ProductStandard.a203");
				query.addColumnSelected("ProductStandard.a205");
				query.addColumnSelected("ProductStandard.a206");
				query.addColumnSelected("ProductStandard.a207");
				query.addColumnSelected("ProductStandard.a208");
				query.addColumnSelected("ProductStandard.a209");
				query.addColumnSelected("ProductStandard.a210");
				query.addColumnSelected("ProductStandard.a298");
				query.addColumnSelected("ProductStandard.a300");
				query.addColumnSelected("ProductStandard.a301");
				query.addColumnSelected("ProductStandard.a302");
				query.addColumnSelected("ProductStandard.a305");
				query.addColumnSelected("ProductStandard.a309");
				query.addColumnSelected("ProductStandard.a310");
				query.addColumnSelected("ProductStandard.a311");
				query.addColumnSelected("dbms_lob.substr(ProductStandard.a330) AS A330");
				query.addColumnSelected("ProductStandard.a409");
				query.addColumnSelected("ProductStandard.a448");
				query.addColumnSelected("ProductStandard.a461");
				query.addColumnSelected("ProductStandard.a462");
				query.addColumnSelected("ProductStandard.a502");
				query.addColumnSelected("ProductStandard.a505");
				query.addColumnSelected("ProductStandard.a800");
				query.addColumnSelected("ProductStandard.a805");
				query.addColumnSelected("ProductStandard.a820");
				query.addColumnSelected("ProductStandard.a821");
				query.addColumnSelected("ProductStandard.a823");
				query.addColumnSelected("ProductStandard.a824");
				query.addColumnSelected("ProductStandard.a825");
				query.addColumnSelected("ProductStandard.a835");
				query.addColumnSelected("ProductStandard.a390");
				query.addColumnSelected("ProductStandard.a838");
				query.addColumnSelected("ProductStandard.a845");
				query.addColumnSelected("ProductStandard.a846");
				query.addColumnSelected("ProductStandard.a847");
				query.addColumnSelected("ProductStandard.a850");
				query.addColumnSelected("ProductStandard.a860");
				query.addColumnSelected("ProductStandard.a861");
				query.addColumnSelected("ProductStandard.a863");
				query.addColumnSelected("ProductStandard.a864");
				query.addColumnSelected("ProductStandard.a865");
				query.addColumnSelected("ProductStandard.a826");
				query.addColumnSelected("ProductStandard.a885");
				query.addColumnSelected("ProductStandard.b102");
				query.addColumnSelected("ProductStandard.a866");
				rs = queryBroker.query(query);
			}
		} catch (Exception e)
		{
			e.printStackTrace();
			throw new Exception();
		}
		return rs;

	}

	/***********************************************************************************************************************************************************************************************************************************************************
	 * 根据A100模糊查询物理实体的信息(去除横线-)---替换成点(.),再进行查询一次
	 */
	public ResultSet getProductStandardByA100II(String A100) throws Exception
	{
		try
		{
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("ProductStandard", crit, true);
			// A blank or "null" A100 skips the query and returns null, as in
			// getProductStandardByA100I.
			rs = null;
			if (A100 != null && !"null".equals(A100) && !"".equals(A100.trim()))
			{

				Criteria crit0 = new Criteria();
				// Adds two LIKE conditions as OR groups: one with every "-" replaced by ".", one
				// with the text unchanged. Example: "AB-12-3" searches for "AB.12.3" or "AB-12-3",
				// so records written with either separator are found. When A100 contains no dash,
				// the two conditions are identical.
				crit0.addLike("ProductStandard.a100", A100.replace("-", "."));
				Criteria crit1 = new Criteria();
				crit1.addLike("ProductStandard.a100", A100);
				query.getCriteria().addOrCriteria(crit0);
				query.getCriteria().addOrCriteria(crit1);
				query.getCriteria().addOrderBy("ProductStandard.a100", true);
				query.getCriteria().addOrderBy("ProductStandard.a847", false);
				query.addColumnSelected("ProductStandard.id");
				query.addColumnSelected("ProductStandard.a000");
				query.addColumnSelected("ProductStandard.a001");
				query.addColumnSelected("ProductStandard.a003");
				query.addColumnSelected("ProductStandard.a010");
				query.addColumnSelected("ProductStandard.a011");
				query.addColumnSelected("ProductStandard.a100");
				query.addColumnSelected("ProductStandard.a101");
				query.addColumnSelected("ProductStandard.a102");
				query.addColumnSelected("ProductStandard.a103");
				query.addColumnSelected("ProductStandard.a104");
				query.addColumnSelected("ProductStandard.a200");
				query.addColumnSelected("ProductStandard.a203");
				query.addColumnSelected("ProductStandard.a205");
				query.addColumnSelected("ProductStandard.a206");
				query.addColumnSelected("ProductStandard.a207");
				query.addColumnSelected("ProductStandard.a208");
				query.addColumnSelected("ProductStandard.a209");
				query.addColumnSelected("ProductStandard.a210");
				query.addColumnSelected("ProductStandard.a298");
				query.addColumnSelected("ProductStandard.a300");
				query.addColumnSelected("ProductStandard.a301");
				query.addColumnSelected("ProductStandard.a302");
				query.addColumnSelected("ProductStandard.a305");
				query.addColumnSelected("ProductStandard.a309");
				query.addColumnSelected("ProductStandard.a310");
				query.addColumnSelected("ProductStandard.a311");
				query.addColumnSelected("dbms_lob.substr(ProductStandard.a330) AS A330");
				query.addColumnSelected("ProductStandard.a409");
				query.addColumnSelected("ProductStandard.a448");
				query.addColumnSelected("ProductStandard.a461");
				query.addColumnSelected("ProductStandard.a462");
				query.addColumnSelected("ProductStandard.a502");
				query.addColumnSelected("ProductStandard.a505");
				query.addColumnSelected("ProductStandard.a800");
				query.addColumnSelected("ProductStandard.a805");
				query.addColumnSelected("ProductStandard.a820");
				query.addColumnSelected("ProductStandard.a821");
				query.addColumnSelected("ProductStandard.a823");
				query.addColumnSelected("ProductStandard.a824");
				query.addColumnSelected("ProductStandard.a825");
				query.addColumnSelected("ProductStandard.a835");
				query.addColumnSelected("ProductStandard.a390");
				query.addColumnSelected("ProductStandard.a838");
				query.addColumnSelected("ProductStandard.a845");
				query.addColumnSelected("ProductStandard.a846");
				query.addColumnSelected("ProductStandard.a847");
				query.addColumnSelected("ProductStandard.a850");
				query.addColumnSelected("ProductStandard.a860");
				query.addColumnSelected("ProductStandard.a861");
				query.addColumnSelected("ProductStandard.a863");
				query.addColumnSelected("ProductStandard.a864");
				query.addColumnSelected("ProductStandard.a865");
				query.addColumnSelected("ProductStandard.a826");
				query.addColumnSelected("ProductStandard.a885");
				query.addColumnSelected("ProductStandard.b102");
				query.addColumnSelected("ProductStandard.a866");
				rs = queryBroker.query(query);
			}
		} catch (Exception e)
		{
			e.printStackTrace();
			throw new Exception();
		}
		return rs;
	}

	/***********************************************************************************************************************************************************************************************************************************************************
	 * 取得super_term在列表中的id数据集
	 * 
	 * @param list
	 *            super_term列表
	 * @return
	 * @throws Exception
	 */
	public ResultSet getT_rvl_vocabularyDownById(List list) throws Exception
	{
		try
		{
			// A null or empty list returns null before any query runs. Callers must handle a null
			// result as well as an empty ResultSet.
			if (list == null || list.size() <= 0)
				return null;// 如果list为空，返回
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("Trvlvocabulary", crit, true);
			// Selects only the id column of rows whose super_term equals any element of the list.
			// The elements are passed to addIn as given, so their type must match how super_term
			// is compared.
			query.getCriteria().addIn("Trvlvocabulary.super_term", list);
			query.addColumnSelected("Trvlvocabulary.id");
			rs = queryBroker.query(query);
		} catch (Exception e)
		{
			e.printStackTrace();
			throw new Exception();
		}
		return rs;
	}

	/**
	 * 取得上位概念对应的数据集
	 * 
	 * @param cn_name
	 *            上位概念的名称
	 * @return
	 * @throws Exception
	 */
	public ResultSet getT_rvl_vocabularyUpByCn_name(String cn_name) throws Exception
	{
		List list = null;
		try
		{
			// Step one: the helper collects the id strings of rows whose cn_name equals cn_name,
			// and it overwrites rs on the way. Step two below returns the cn_name of rows whose
			// super_term is one of those ids. Example: if the row named X has id 5 and rows 7 and
			// 8 have super_term 5, the result holds the names of rows 7 and 8.
			list = getT_rvl_vocabularyUpInByCn_name(cn_name);
			// An empty list means no row carries that name. The method then returns null rather
			// than an empty ResultSet.
			if (list == null || list.size() <= 0)
				return null;// 如果list为空，返回null
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("Trvlvocabulary", crit, true);
			query.getCriteria().addIn("Trvlvocabulary.super_term", list);
			query.addColumnSelected("Trvlvocabulary.cn_name");
			rs = queryBroker.query(query);
		} catch (Exception e)
		{
			e.printStackTrace();
			throw new Exception();
		}
		return rs;
	}

	/***********************************************************************************************************************************************************************************************************************************************************
	 * 取得传递参数的对应的标准来源的标题与编号
	 * 
	 * @param a100
	 *            传递参数
	 * @return
	 * @throws Exception
	 */
	public List getStandardSourceByA001(String a100) throws Exception
	{
		Session session = HibernateSessionFactory.currentSession();
		List list = new ArrayList();

		try
		{
			// This is native SQL, not HQL, so the names are database table and column names. The
			// left join keeps stock aviso items whose avisoid has no matching aviso row; those
			// rows get null title and avisonumber. The argument is bound to the named parameter
			// :a100 and compared with item.a100.
			String sql = "select aviso.title,avisonumber from t_d_stock_aviso_item item left join t_d_stock_aviso aviso on item.avisoid=aviso.id where item.a100 =:a100";
			// With two scalar columns, Hibernate returns each row as an Object[] of title and
			// avisonumber. No match gives an empty list; a failure is rethrown as a plain
			// Exception.
			list = session.createSQLQuery(sql).setString("a100", a100).list();
		} catch (Exception e)
		{
			e.printStackTrace();
			throw new Exception();
		} finally
		{
			// The finally block releases the session on both success and failure. The list holds
			// plain column values, so it stays usable after the session is closed.
			HibernateSessionFactory.closeSession();
		}
		return list;
	}

	public List getT_rvl_vocabularyUpInByCn_name(String cn_name) throws Exception
	{
		List list = null;
		if (cn_name == null && "null".equals(cn_name) && "".equals(cn_name.trim()))
		{
			return null;
		}
		try
		{
			// The list is created before the query runs. A name with no rows therefore yields an
			// empty list, not null, which is why the callers test both null and size.
			list = new ArrayList();
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("Trvlvocabulary", crit, true);
			query.getCriteria().addEqualTo("Trvlvocabulary.cn_name", cn_name);
			query.addColumnSelected("Trvlvocabulary.id");
			rs = queryBroker.query(query);
			// rs.next() checks that at least one row exists, then beforeFirst rewinds so the while
			// loop starts again at the first row. This relies on the broker returning a scrollable
			// ResultSet. Without the rewind, the first row would be skipped.
			if (rs != null && rs.next())
			{
				rs.beforeFirst();
				while (rs.next())
				{
					// Null and empty ids are dropped. Each kept value is stored as its toString
					// text, so a numeric id arrives as a string such as "5", and the follow-up IN
					// query compares against strings.
					if (rs.getObject("ID") != null && !"".equals(rs.getObject("ID").toString()))
					{
						list.add(rs.getObject("ID").toString());
					}
				}
			}

		} catch (Exception e)
		{
			e.printStackTrace();
			throw new Exception();
		}
		return list;

	}

	/**
	 * 取得下位概念对应的数据集
	 * 
	 * @param cn_name
	 *            下位概念的名称
	 * @return
	 * @throws Exception
	 */
	public ResultSet getT_rvl_vocabularyDownByCn_name(String cn_name) throws Exception
	{
		List list = null;
		try
		{
			// The helper returns the super_term values of rows named cn_name. This method then
			// returns the cn_name of the rows whose id is one of those values. Example: a row
			// named X with super_term 3 yields the name of row 3. It follows the link in the
			// opposite direction to getT_rvl_vocabularyUpByCn_name.
			list = getT_rvl_vocabularyDownInByCn_name(cn_name);
			if (list == null || list.size() <= 0)
			{
				return null;// 如果list为空，返回null
			}
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("Trvlvocabulary", crit, true);
			query.getCriteria().addIn("Trvlvocabulary.id", list);
			query.addColumnSelected("Trvlvocabulary.cn_name");
			rs = queryBroker.query(query);
		} catch (Exception e)
		{
			e.printStackTrace();
			throw new Exception();
		}
		return rs;
	}

	/**
	 * 取得唯一ID
	 * 
	 * @param cn_name
	 *            中文相匹配的名称
	 * @return
	 * @throws Exception
	 */
	public List getT_rvl_vocabularyDownInByCn_name(String cn_name) throws Exception
	{
		if (cn_name == null && "null".equals(cn_name) && "".equals(cn_name.trim()))
			return null;
		List list = null;
		try
		{
			list = new ArrayList();
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("Trvlvocabulary", crit, true);
			query.getCriteria().addEqualTo("Trvlvocabulary.cn_name", cn_name);
			query.addColumnSelected("Trvlvocabulary.super_term");
			rs = queryBroker.query(query);
			if (rs != null && rs.next())
			{
				rs.beforeFirst();
				while (rs.next())
				{
					// JDBC matches column labels case-insensitively, so SUPER_TERM reads the
					// super_term column selected above. Null and empty values are skipped, and
					// each kept value is stored as text.
					if (rs.getObject("SUPER_TERM") != null && !"".equals(rs.getObject("SUPER_TERM").toString()))
					{
						list.add(rs.getObject("SUPER_TERM").toString());
					}
				}
			}
		} catch (Exception e)
		{
			e.printStackTrace();
			throw new Exception();
		}
		return list;
	}

	/**
	 * 取得唯一ID
	 * 
	 * @param id
	 *            唯一ID
	 * @return
	 * @throws Exception
	 */
	public ResultSet getT_rvl_vocabularyDownById(String id) throws Exception
	{
		List list = null;
		try
		{
			// The helper collects the ids of rows whose super_term equals id. This method then
			// returns id and cn_name for exactly those rows. Example: id "5", with rows 7 and 8
			// having super_term 5, returns rows 7 and 8 with their names. If nothing points at id,
			// null is returned instead of a ResultSet.
			list = getT_rvl_vocabularyDownInById(id);
			if (list == null || list.size() <= 0)
				return null;// 如果list为空，返回null
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("Trvlvocabulary", crit, true);
			query.getCriteria().addIn("Trvlvocabulary.id", list);
			query.addColumnSelected("Trvlvocabulary.id");
			query.addColumnSelected("Trvlvocabulary.cn_name");
			rs = queryBroker.query(query);
		} catch (Exception e)
		{
			e.printStackTrace();
			throw new Exception();
		}
		return rs;
	}

	/**
	 * 取得唯一ID
	 * 
	 * @param id
	 *            唯一ID
	 * @return
	 * @throws Exception
	 */
	public List getT_rvl_vocabularyDownInById(String id) throws Exception
	{
		List list = null;
		if (id == null && "null".equals(id) && "".equals(id.trim()))
		{
			return null;
		}
		try
		{
			list = new ArrayList();
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("Trvlvocabulary", crit, true);
			// The id string is compared directly with super_term. Each matching row contributes
			// its own id to the list, as a string.
			query.getCriteria().addEqualTo("Trvlvocabulary.super_term", id);
			query.addColumnSelected("Trvlvocabulary.id");
			rs = queryBroker.query(query);
			if (rs != null && rs.next())
			{
				rs.beforeFirst();
				while (rs.next())
				{
					if (rs.getObject("ID") != null && !"".equals(rs.getObject("ID").toString()))
					{
						list.add(rs.getObject("ID").toString());
					}
				}
			}
		} catch (Exception e)
		{
			e.printStackTrace();
			throw new Exception();
		}
		return list;
	}

	/**
	 * 取得唯一ID
	 * 
	 * @param id
	 *            唯一ID
	 * @return
	 * @throws Exception
	 */
	public ResultSet getT_rvl_vocabularyUpById(String id) throws Exception
	{
		List list = null;
		try
		{
			// The helper reads the super_term of the row whose id equals id. This method then
			// returns id and cn_name of the rows with those ids. Example: row 7 with super_term 5
			// returns row 5. If the row does not exist, or its super_term is null or empty, the
			// list is empty and null is returned.
			list = getT_rvl_vocabularyUpInById(id);
			if (list == null || list.size() <= 0)
				return null;// 如果list为空，返回null
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("Trvlvocabulary", crit, true);
			query.getCriteria().addIn("Trvlvocabulary.id", list);
			query.addColumnSelected("Trvlvocabulary.id");
			query.addColumnSelected("Trvlvocabulary.cn_name");
			rs = queryBroker.query(query);
		} catch (Exception e)
		{
			e.printStackTrace();
			throw new Exception();
		}
		return rs;
	}

	/**
	 * 取得唯一ID
	 * 
	 * @param id
	 *            唯一ID
	 * @return
	 * @throws Exception
	 */
	public List getT_rvl_vocabularyUpInById(String id) throws Exception
	{

		if (id == null && "null".equals(id) && "".equals(id.trim()))
			return null;
		List list = null;
		try
		{
			list = new ArrayList();
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("Trvlvocabulary", crit, true);
			// Equality on id, but the loop still collects the super_term of every returned row, so
			// several matches would each add a value.
			query.getCriteria().addEqualTo("Trvlvocabulary.id", id);
			query.addColumnSelected("Trvlvocabulary.super_term");
			rs = queryBroker.query(query);
			if (rs != null && rs.next())
			{
				rs.beforeFirst();
				while (rs.next())
				{
					if (rs.getObject("SUPER_TERM") != null && !"".equals(rs.getObject("SUPER_TERM").toString()))
					{
						list.add(rs.getObject("SUPER_TERM").toString());
					}
				}
			}
		} catch (Exception e)
		{
			e.printStackTrace();
			throw new Exception();
		}
		return list;
	}

	/**
	 * 取得cn_synonyms对应的唯一ID数据集
	 * 
	 * @param cn_name
	 *            同义词的名称
	 * @return
	 * @throws Exception
	 */
	public ResultSet getIdByCn_name(String cn_name) throws Exception
	{
		try
		{
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("Trvlvocabulary", crit, true);
			query.getCriteria().addEqualTo("Trvlvocabulary.cn_name", cn_name);
			// The pattern criteria treat cn_synonyms as names separated by ";". They match the
			// field alone, the first entry ("name;%"), the last entry ("%;name") and a middle
			// entry ("%;name;%"). Example: for synonyms "a;b;c", "a" matches the second pattern,
			// "c" the third and "b" the fourth. The separators stop "b" from matching inside
			// "ab;c". Any % or _ inside cn_name acts as a LIKE wildcard.
			Criteria crit_1 = new Criteria();
			crit_1.addLike("Trvlvocabulary.cn_synonyms", cn_name);
			Criteria crit_2 = new Criteria();
			crit_2.addLike("Trvlvocabulary.cn_synonyms", cn_name + ";%");
			Criteria crit_3 = new Criteria();
			crit_3.addLike("Trvlvocabulary.cn_synonyms", "%;" + cn_name);
			Criteria crit_4 = new Criteria();
			crit_4.addLike("Trvlvocabulary.cn_synonyms", "%;" + cn_name + ";%");

			query.getCriteria().addOrCriteria(crit_1);
			query.getCriteria().addOrCriteria(crit_2);
			query.getCriteria().addOrCriteria(crit_3);
			query.getCriteria().addOrCriteria(crit_4);
			query.addColumnSelected("Trvlvocabulary.id");
			rs = queryBroker.query(query);
		} catch (Exception e)
		{
			e.printStackTrace();
			throw new Exception();
		}
		return rs;
	}

	/**
	 * 通过所有术语获取中文名称
	 * 
	 * @param ls_terms
	 * @return
	 * @throws Exception
	 */
	public String[] getCn_nameByTerms(List ls_terms) throws Exception
	{
		String[] arr_cn_name = null;
		try
		{
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("Trvlvocabulary", crit, true);
			query.getCriteria().addIn("Trvlvocabulary.cn_name", ls_terms);
			Criteria crit0 = new Criteria();
			crit0.addIn("Trvlvocabulary.cn_synonyms", ls_terms);
			// Matches cn_name IN the terms, with an OR group testing cn_synonyms IN the terms. The
			// synonym branch only hits when the whole cn_synonyms field equals one term. It does
			// not search the entries of a ";"-separated list the way getIdByCn_name does.
			query.getCriteria().addOrCriteria(crit0);
			query.addColumnSelected("Trvlvocabulary.cn_name");
			rs = queryBroker.query(query);

			if (rs != null)
			{
				// rs.last() moves to the final row, and getRow gives its 1-based number, so three
				// rows make an array of length 3. With no rows, getRow returns 0 and an empty
				// array is returned. This requires a scrollable ResultSet, and beforeFirst then
				// rewinds so next() starts at row one.
				rs.last();
				int rowcount = rs.getRow();

				rs.beforeFirst();
				arr_cn_name = new String[rowcount];
				int i = 0;
				while (rs.next())
				{
					// Each element is the CN_NAME of one row, in result order. Duplicate names are
					// kept. If the broker returns no ResultSet, arr_cn_name stays null and null is
					// returned.
					arr_cn_name[i] = rs.getString("CN_NAME");
					i++;
				}
			}
		} catch (Exception e)
		{
			e.printStackTrace();
			throw new Exception();
		}
		return arr_cn_name;
	}

	private void init()
	{
		try
		{
			JdbcConnectionDescriptor jdbc = JdbcConnectionDescriptor.getDefault();
			queryBroker = new QueryBroker(jdbc);
			queryBroker.loadClassDescription("D:\\CVS\\project\\cnis\\cssn_v5\\jsp\\web\\WEB-INF\\xsql\\query-nvcssn.xml");

		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Manual check. It looks up the ids for a sample term through getIdByCn_name, then prints
	 * cn_name and id of the rows that getT_rvl_vocabularyDownById returns for each id. Both calls
	 * use one instance, so every inner lookup overwrites the shared rs field while the outer loop
	 * keeps reading its own returned reference.
	 */
	public static void main(String[] args)
	{
		ProcessInfoNewQuery tq = new ProcessInfoNewQuery();
		try
		{

			ResultSet rsUp = tq.getIdByCn_name("乳粉");
			while (rsUp.next())
			{
				ResultSet rsUp2 = tq.getT_rvl_vocabularyDownById(rsUp.getObject("id").toString());
				if (rsUp2 != null)
				{
					while (rsUp2.next())
					{
						// The lower-case labels cn_name and id still resolve, because JDBC matches
						// labels case-insensitively.
						System.out.println(rsUp2.getObject("cn_name").toString());
						System.out.println(rsUp2.getObject("id"));
					}
				}
			}

		} catch (Exception e)
		{
			e.printStackTrace();
			System.out.print(e.toString());
		}
	}

	/**
	 * 检查一下对应的标准，有没有对应的备份数据
	 * 
	 * @param ltid
	 *            对应标准的A001
	 * @return
	 * @throws Exception
	 */
	public ResultSet getCoreElecEntityInfosLeftNew(String ltid) throws Exception
	{
		try
		{
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("VProductStandardElecLeft", crit, true);
			// Same as getCoreElecEntityInfosNew, but against the VProductStandardElecLeft view.
			// ltid is parsed with new Long, so null or non-numeric text fails before any query
			// runs, and the failure is rethrown as a plain Exception.
			query.getCriteria().addEqualTo("VProductStandardElecLeft.a001", new Long(ltid));
			rs = queryBroker.query(query);
		} catch (Exception e)
		{
			e.printStackTrace();
			throw new Exception();
		}
		return rs;
	}

	/**
	 * 根据电子信息的主键ID查询相关信息
	 * 
	 * @param id
	 * @return
	 * @throws Exception
	 */
	public ResultSet getCoreElecInfoById(Long id) throws Exception
	{
		try
		{
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("VProductStandardElec", crit, true);
			// Filters the electronic-edition view by elecId rather than by a001. A null id is
			// handed to addEqualTo as it is.
			query.getCriteria().addEqualTo("VProductStandardElec.elecId", id);
			rs = queryBroker.query(query);
		} catch (Exception e)
		{
			e.printStackTrace();
			throw new Exception();
		}
		return rs;
	}

	/**
	 * 检查下载的情况
	 * 
	 * @param loginName
	 *            登录名
	 * @param biaozhunhao
	 *            标准号
	 * @param elecid
	 *            电子ID
	 * @return ResultSet 一个数据集
	 * @throws Exception
	 */
	public ResultSet getUserDownLoadLastlyTimeInfoByLoginName(String loginName, String biaozhunhao, String elecid)
			throws Exception
	{
		try
		{
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("VSysuserDownloadInfo", crit, true);
			// Each of the three filters is optional. The blank and "null" checks run on the
			// trimmed value, so "  null " is ignored too, but the untrimmed value is what gets
			// compared. With all three blank, every download record is returned.
			if (loginName != null && !loginName.trim().equals("") && !loginName.trim().equals("null"))
			{
				query.getCriteria().addEqualTo("VSysuserDownloadInfo.loginName", loginName);
			}
			if (biaozhunhao != null && !biaozhunhao.trim().equals("") && !biaozhunhao.trim().equals("null"))
			{
				query.getCriteria().addEqualTo("VSysuserDownloadInfo.litertureNo", biaozhunhao);
			}
			if (elecid != null && !elecid.trim().equals("") && !elecid.trim().equals("null"))
			{
				query.getCriteria().addEqualTo("VSysuserDownloadInfo.elecId", elecid);
			}
			// Sorts newest downloadDate first, so the first row, if any, is the latest download
			// matching the filters. Only id and downloadDate are selected.
			query.getCriteria().addOrderBy("VSysuserDownloadInfo.downloadDate", false);
			query.addColumnSelected("VSysuserDownloadInfo.id");
			query.addColumnSelected("VSysuserDownloadInfo.downloadDate");
			rs = queryBroker.query(query);
		} catch (Exception e)
		{
			e.printStackTrace();
			throw new Exception();
		}
		return rs;
	}

}
