/*
 * Wraps a BookSubscribeQuery created in the constructor. Each find method passes its filters and
 * paging values to the matching query method, stores the ResultSet in the shared rs field and
 * returns it, logging any exception instead of throwing it. findBookSubscribeDate does the same
 * for a single date string. getAppendStringForMonth computes the day suffix that ends a year-month
 * string at the last day of that month.
 */
package com.cyvario.cnis.cssn.shopping;

import com.cyvario.xbean.XException;
import com.cyvario.xbean.XLogger;

import java.sql.ResultSet;
import java.util.GregorianCalendar;

public class BookSubscribeHelp
{
	/**
	 * rs is kept between calls. In some methods a query that fails returns whatever the previous
	 * call left here, or null on the first call.
	 */
	protected ResultSet rs = null;
	protected BookSubscribeQuery aDQuery = null;

	/**
	* Constructor for BookSubscribeHelp.
	*/
	public BookSubscribeHelp()
	{
		super();
		aDQuery = new BookSubscribeQuery();
		XLogger.getLog().enter(getClass().getName(), "BookSubscribeHelp(,,,)");
	}
	/**
	 * findAllBookSubscribe
	 */

	public ResultSet findAllBookSubscribe(int iPageIndex, int iPageSize)
	{

		try
		{
			rs = aDQuery.getBookSubscribe(iPageIndex, iPageSize);

		}
		catch (Exception e)
		{
			XLogger.getLog().trace(
				getClass().getName(),
				"findAllBookSubscribe fucntion BookSubscribeHelp(,,,)",
				e.toString());
			// This method resets rs to null on failure, so the caller gets null rather than an
			// earlier result.
			rs = null;

		}

		XLogger.getLog().trace(
			getClass().getName(),
			"findAllBookSubscribe(,,,)",
			"The function is findAllBookSubscribe has perform sucess!");
		return rs;
	}

	/**
	 * findBookSubscribe
	 */
	public ResultSet findBookSubscribe(
		String username,
		String BOOKNAME,
		String BOOK_ID,
		String BOOK_TYPE,
		String PUBLISHER,
		String AUTHOR,
		int iPageIndex,
		int iPageSize)
	{
		try
		{
			rs =
				aDQuery.getBookSubscribe(
					username,
					BOOKNAME,
					BOOK_ID,
					BOOK_TYPE,
					PUBLISHER,
					AUTHOR,
					iPageIndex,
					iPageSize);
		}
		catch (Exception e)
		{
			// Cleared here as in findAllBookSubscribe, so a failed search returns null.
			rs = null;
			XLogger.getLog().trace(
				getClass().getName(),
				"findBookSubscribe fucntion BookSubscribeHelp(,,,)",
				e.toString());

		}
		XLogger.getLog().trace(
			getClass().getName(),
			"findBookSubscribe(,,,)",
			"The function is findBookSubscribe has perform sucess!");
		return rs;
	}
	
	/**
	 * findBookSubscribeByDate
	 */
	public ResultSet findBookSubscribeByDate(String fromdate,String enddate,int iPageIndex,int iPageSize)
	{
		try
		{
			rs = aDQuery.getBookSubscribeByDate(fromdate, enddate, iPageIndex, iPageSize);
		}
		catch (Exception e)
		{
			// Unlike the two methods above, rs is not cleared here; the same holds for the two
			// findBookSubscribe overloads below.
			XLogger.getLog().trace(
				getClass().getName(),
				"findBookSubscribeByDate fucntion BookSubscribeHelp(,,,)",
				e.toString());

		}
		XLogger.getLog().trace(
			getClass().getName(),
			"findBookSubscribeByDate(,,,)",
			"The function is findBookSubscribeByDate has perform sucess!");
		return rs;
	}

	/**
	 * findBookSubscribe
	 */
	public ResultSet findBookSubscribe(String username,
		int iPageIndex,
		int iPageSize)
	{
		try
		{
			rs =
				aDQuery.getBookSubscribe(
					username,
					iPageIndex,
					iPageSize);
		}
		catch (Exception e)
		{
			XLogger.getLog().trace(
				getClass().getName(),
				"findBookSubscribe fucntion BookSubscribeHelp(,,,)",
				e.toString());

		}
		XLogger.getLog().trace(
			getClass().getName(),
			"findBookSubscribe(,,,)",
			"The function is findBookSubscribe has perform sucess!");
		return rs;
	}

	/**
	 * findBookSubscribe
	 */
	public ResultSet findBookSubscribe(String username,
		String datebegin,
		String dateend,
		int iPageIndex,
		int iPageSize)
	{
		try
		{
			rs =
				aDQuery.getBookSubscribe(
					username,
					datebegin,
					dateend,
					iPageIndex,
					iPageSize);
		}
		catch (Exception e)
		{
			XLogger.getLog().trace(
				getClass().getName(),
				"findBookSubscribe fucntion BookSubscribeHelp(,,,)",
				e.toString());

		}
		XLogger.getLog().trace(
			getClass().getName(),
			"findBookSubscribe(,,,)",
			"The function is findBookSubscribe has perform sucess!");
		return rs;
	}
	/**
	 * findBookSubscribeDate
	 */
	public String findBookSubscribeDate(String mName) throws XException
	{
		String BookSubscribeDate = null;
		try
		{
			// An exception here is logged and swallowed, leaving the result null.
			BookSubscribeDate = aDQuery.getBookSubscribeDate(mName);
		}
		catch (Exception e)
		{
			XLogger.getLog().trace(
				getClass().getName(),
				"findBookSubscribeDate fucntion BookSubscribeHelp(,,,)",
				e.toString());
		}

		XLogger.getLog().trace(
			getClass().getName(),
			"findBookSubscribeDate(,,,)",
			"The function is findBookSubscribeDate has perform sucess!");
		return BookSubscribeDate;
	}
	/**
	 * 获得日期月份对应的追加日数
	 * @param dateString
	 * @return
	 */
	public String getAppendStringForMonth(String dateString)
	{
		String yearPart;
		String monthPart;
		String dayPart;
		// Months with 30 days; the month part must be written without a leading zero to match
		// these, and likewise to match 2 below.
		String[] ShortMonth ={ "4", "6", "9", "11" };
		boolean flag = false;

		//check if equals Month of ShortMonth
		monthPart = dateString.substring(dateString.indexOf("-") + 1); // month: *
		dayPart = monthPart;

		for (int i = 0; i < ShortMonth.length; i++)
		{
			if (ShortMonth[i].equals(dayPart))
			{
				flag = true;
			}
		}

		if (flag)
		{ //if the month is a short month, append "-30"
			return "-30";
		}
		else
		{

			//check if month = 2 and if it's a leap year
			if ("2".equals(dayPart))
			{ //check leap year
				yearPart = dateString.substring(0, dateString.indexOf("-")); //year: ****
				GregorianCalendar calendar = new GregorianCalendar();
				if (calendar.isLeapYear(Integer.parseInt(yearPart)))
				{
					return "-29";
				}
				else
				{
					return "-28";
				}
			}
			else
			{
				// All other months, for example 2023-1, end at day 31.
				return "-31";
			}
		}

	}
}
