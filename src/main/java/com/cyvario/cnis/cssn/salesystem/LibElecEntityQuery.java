/*
 * Runs fixed read-only queries through a QueryBroker and hands back the raw JDBC ResultSet. Each
 * public method builds a fresh Criteria and Query on one named class description, adds an equality
 * filter from its argument, registers the columns to select, executes through the shared broker,
 * and stores the result in the rs field before returning it. The broker is made once in the
 * constructor and reused by every call, while each call overwrites rs, so the field only ever
 * points at the latest result. Failures are printed and rethrown unchanged. main runs the grouped
 * issuer count for one code type and prints two columns per row.
 */
package com.cyvario.cnis.cssn.salesystem;

import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.metadata.JdbcConnectionDescriptor;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.ResultSet;

public class LibElecEntityQuery
{
	/**
	 * Built once by the constructor from the factory and shared by every query method; init() is
	 * the only other place that replaces it.
	 */
	private QueryBroker queryBroker = null;
	/**
	 * Holds only the latest result. Each query method assigns it and returns that same object, so
	 * a later call on this instance changes what the field refers to, while a ResultSet already
	 * handed out stays with its caller.
	 */
	protected ResultSet rs = null;

	public LibElecEntityQuery()
	{
		queryBroker = QBFactory.newInstance().createQueryBroker();
	}

	/**
	 * Selects the LibModeView rows whose stanId equals A001 and whose elecentityType equals
	 * EET_REDLINE, and returns sixteen columns, including the elecentityType filter column itself.
	 * A001 goes into the criteria with no null or format check here.
	 */
	public ResultSet getNvElecSaleModeView(String A001) throws Exception
	{
		try
		{
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("LibModeView", crit, true);

            query.getCriteria().addEqualTo("LibModeView.stanId", A001);

            query.addColumnSelected("LibModeView.elecentityId");
            query.addColumnSelected("LibModeView.stanId");
            query.addColumnSelected("LibModeView.functype");
            query.addColumnSelected("LibModeView.functypeName");
            query.addColumnSelected("LibModeView.transtype");
            query.addColumnSelected("LibModeView.transtypeName");

            query.addColumnSelected("LibModeView.language");
            query.addColumnSelected("LibModeView.languageName");

            query.addColumnSelected("LibModeView.pageFormat");
            query.addColumnSelected("LibModeView.pageNumber");

            query.addColumnSelected("LibModeView.filename");
            query.addColumnSelected("LibModeView.filesize");
            query.addColumnSelected("LibModeView.auditingStatus");
            query.addColumnSelected("LibModeView.quarry");
            query.addColumnSelected("LibModeView.inlibElecentityId");

            // Second equality condition on the same Criteria as the stanId filter, so a row has to
            // satisfy both.
            query.getCriteria().addEqualTo("LibModeView.elecentityType", "EET_REDLINE");
            query.addColumnSelected("LibModeView.elecentityType");

			// The result replaces whatever rs held from an earlier call.
			rs = queryBroker.query(query);
		}
		catch (Exception e)
		{
			// The stack trace is printed and the same exception is rethrown, so the caller still
			// sees the failure and no value is returned. rs may still refer to an earlier call's
			// result.
			e.printStackTrace();
			throw e;
		}

		return rs;
	}

	/**
	 * Returns the eighteen listed columns for the Tbissuer rows whose codetype equals codeType.
	 * Unlike getTbissuerNew there is no join, so matching issuers are listed even when nothing
	 * refers to them.
	 */
	public ResultSet getTbissuer(String codeType) throws Exception
	{
		try
		{
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("Tbissuer", crit, true);

            query.getCriteria().addEqualTo("Tbissuer.codetype", codeType);

			query.addColumnSelected("Tbissuer.id");
			query.addColumnSelected("Tbissuer.description");
			query.addColumnSelected("Tbissuer.domain");
			query.addColumnSelected("Tbissuer.subtype");
			query.addColumnSelected("Tbissuer.secrecy");
			query.addColumnSelected("Tbissuer.orgcode");
			query.addColumnSelected("Tbissuer.sortno");
			query.addColumnSelected("Tbissuer.endescription");
			query.addColumnSelected("Tbissuer.a863");
			query.addColumnSelected("Tbissuer.srccscode");
			query.addColumnSelected("Tbissuer.enfullname");
			query.addColumnSelected("Tbissuer.enabbr");
			query.addColumnSelected("Tbissuer.siteaddr");
			query.addColumnSelected("Tbissuer.phone");
			query.addColumnSelected("Tbissuer.linkman");
			query.addColumnSelected("Tbissuer.address");
			query.addColumnSelected("Tbissuer.webshow");
			query.addColumnSelected("Tbissuer.codetype");

			rs = queryBroker.query(query);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw e;
		}

		return rs;
	}

    /**
     * Counts, for each issuer of the given code type, how many ProductStatute rows point at it
     * through a104. The inner join drops issuers with no such rows, and the group-by yields one
     * row per id and description pair. Example: if issuer 7 is referenced by three ProductStatute
     * rows, its row carries count 3, id 7 and its description, and an issuer referenced by none
     * does not appear.
     */
    public ResultSet getTbissuerNew(String codeType) throws Exception
	{
		try
		{
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("ProductStatute", crit, true);
			query.addInnerJoin("ProductStatute.a104","Tbissuer.id");
            query.getCriteria().addEqualTo("Tbissuer.codetype", codeType);
			// Both non-aggregated selected columns are grouped, as SQL requires when the count
			// aggregate is selected alongside them.
			query.getCriteria().addGroupBy(new String[]{"Tbissuer.id","Tbissuer.description"});
			
            // Added first, ahead of id and description; main reads positions 1 and 2 of this
            // result.
            query.addColumnSelected("count(ProductStatute.a104)");
			query.addColumnSelected("Tbissuer.id");
			query.addColumnSelected("Tbissuer.description");

			rs = queryBroker.query(query);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw e;
		}

		return rs;
	}

	/**
	 * Selects the NvOeditionEntityView rows for one stanId. The sixteen columns cover type codes
	 * and their names, language, page layout, prices, barcode, publisher, publication date and
	 * ISBN.
	 */
	public ResultSet getNvOeditionEntityView(String A001) throws Exception
	{
		try
		{
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("NvOeditionEntityView", crit, true);

            query.getCriteria().addEqualTo("NvOeditionEntityView.stanId", A001);

            query.addColumnSelected("NvOeditionEntityView.bookId");
            query.addColumnSelected("NvOeditionEntityView.stanId");
            query.addColumnSelected("NvOeditionEntityView.functype");
            query.addColumnSelected("NvOeditionEntityView.functypeName");
            query.addColumnSelected("NvOeditionEntityView.transtype");
            query.addColumnSelected("NvOeditionEntityView.transtypeName");

            query.addColumnSelected("NvOeditionEntityView.language");
            query.addColumnSelected("NvOeditionEntityView.languageName");

            query.addColumnSelected("NvOeditionEntityView.pageFormat");
            query.addColumnSelected("NvOeditionEntityView.pageNumber");

            query.addColumnSelected("NvOeditionEntityView.originalPrice");
            query.addColumnSelected("NvOeditionEntityView.listPrice");
            query.addColumnSelected("NvOeditionEntityView.barcode");
            query.addColumnSelected("NvOeditionEntityView.publisher");
            query.addColumnSelected("NvOeditionEntityView.publishDate");
            query.addColumnSelected("NvOeditionEntityView.isbn");

			rs = queryBroker.query(query);
			// Rewinds the cursor to before the first row. Under JDBC this throws SQLException on a
			// forward-only ResultSet, and the catch below prints and rethrows it, so the broker's
			// result has to be scrollable for this method to return.
			rs.beforeFirst();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw e;
		}

		return rs;
	}

    /**
     * Selects one stanId's NvAstmHistory rows with fifty-eight columns: id, stanId and fifty-six
     * coded fields. Like getNvOeditionEntityView, it rewinds the result before returning it.
     */
    public ResultSet getNvASTMHistoryByA001(String A001) throws Exception
	{
		try
		{
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("NvAstmHistory", crit, true);

            query.getCriteria().addEqualTo("NvAstmHistory.stanId", A001);

            query.addColumnSelected("NvAstmHistory.id");
            query.addColumnSelected("NvAstmHistory.stanId");
            query.addColumnSelected("NvAstmHistory.a000");
            query.addColumnSelected("NvAstmHistory.a003");
            query.addColumnSelected("NvAstmHistory.a010");
            query.addColumnSelected("NvAstmHistory.a011");
            query.addColumnSelected("NvAstmHistory.a100");
            query.addColumnSelected("NvAstmHistory.a101");
            query.addColumnSelected("NvAstmHistory.a102");
            query.addColumnSelected("NvAstmHistory.a103");
            query.addColumnSelected("NvAstmHistory.a200");
            query.addColumnSelected("NvAstmHistory.a203");
            query.addColumnSelected("NvAstmHistory.a205");
            query.addColumnSelected("NvAstmHistory.a206");
            query.addColumnSelected("NvAstmHistory.a207");
            query.addColumnSelected("NvAstmHistory.a208");
            query.addColumnSelected("NvAstmHistory.a209");
            query.addColumnSelected("NvAstmHistory.a210");
            query.addColumnSelected("NvAstmHistory.a298");
            query.addColumnSelected("NvAstmHistory.a300");
            query.addColumnSelected("NvAstmHistory.a301");
            query.addColumnSelected("NvAstmHistory.a302");
            query.addColumnSelected("NvAstmHistory.a305");
            query.addColumnSelected("NvAstmHistory.a309");
            query.addColumnSelected("NvAstmHistory.a310");
            query.addColumnSelected("NvAstmHistory.a311");
            query.addColumnSelected("NvAstmHistory.a330");
            query.addColumnSelected("NvAstmHistory.a404");
            query.addColumnSelected("NvAstmHistory.a409");
            query.addColumnSelected("NvAstmHistory.a448");
            query.addColumnSelected("NvAstmHistory.a461");
            query.addColumnSelected("NvAstmHistory.a462");
            query.addColumnSelected("NvAstmHistory.a502");
            query.addColumnSelected("NvAstmHistory.a505");
            query.addColumnSelected("NvAstmHistory.a800");
            query.addColumnSelected("NvAstmHistory.a805");
            query.addColumnSelected("NvAstmHistory.a820");
            query.addColumnSelected("NvAstmHistory.a821");
            query.addColumnSelected("NvAstmHistory.a823");
            query.addColumnSelected("NvAstmHistory.a824");
            query.addColumnSelected("NvAstmHistory.a825");
            query.addColumnSelected("NvAstmHistory.a836");
            query.addColumnSelected("NvAstmHistory.a837");
            query.addColumnSelected("NvAstmHistory.a838");
            query.addColumnSelected("NvAstmHistory.a842");
            query.addColumnSelected("NvAstmHistory.a845");
            query.addColumnSelected("NvAstmHistory.a846");
            query.addColumnSelected("NvAstmHistory.a847");
            query.addColumnSelected("NvAstmHistory.a850");
            query.addColumnSelected("NvAstmHistory.a855");
            query.addColumnSelected("NvAstmHistory.a860");
            query.addColumnSelected("NvAstmHistory.a861");
            query.addColumnSelected("NvAstmHistory.a863");
            query.addColumnSelected("NvAstmHistory.a864");
            query.addColumnSelected("NvAstmHistory.a865");
            query.addColumnSelected("NvAstmHistory.a826");
            query.addColumnSelected("NvAstmHistory.a885");
            query.addColumnSelected("NvAstmHistory.a866");

			rs = queryBroker.query(query);
			rs.beforeFirst();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw e;
		}

		return rs;
	}

	/**
	 * Builds a QueryBroker from the default JDBC descriptor and loads class descriptions from a
	 * fixed file path. Errors are only printed. If the descriptor lookup or broker creation fails,
	 * the constructor's broker is kept. If the load fails, queryBroker is already the new broker,
	 * without those descriptions.
	 */
	private void init()
	{
		try
		{
			JdbcConnectionDescriptor jdbc = JdbcConnectionDescriptor.getDefault();
			queryBroker = new QueryBroker(jdbc);
			queryBroker.loadClassDescription("D:\\cnisTrs\\project\\cnis\\cssn_v5\\jsp\\web\\WEB-INF\\xsql\\query-nvcssn.xml");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Demonstration entry point: queries issuers with code type LAW through getTbissuerNew and
	 * prints the first two values of each row.
	 */
	public static void main(String args[])
	{
		LibElecEntityQuery nvElecEntityQuery = new LibElecEntityQuery();


		ResultSet rs = null;


		try
		{
            rs = nvElecEntityQuery.getTbissuerNew("LAW");

			// Each next() moves forward one row until it returns false, and each row prints two
			// lines, position 1 then position 2.
			while (rs.next())
			{
                System.out.println(rs.getObject(1));
                System.out.println(rs.getObject(2));
			}

			if (rs != null)
			{
				// Closing releases the JDBC resources behind the result. An exception inside the
				// loop skips this step and goes straight to the catch.
				rs.close();
			}
			rs = null;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
