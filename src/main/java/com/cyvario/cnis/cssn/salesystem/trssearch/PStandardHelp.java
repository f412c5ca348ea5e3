/*
 * Wraps a PStandardQuery and forwards each lookup to the same-named method on it, passing the
 * identifier and, where present, the page index and size unchanged. Each ResultSet method first
 * rebuilds the query if the public field was set to null, logs a trace line, stores the result in
 * the shared rst field and returns it. Any exception is printed and logged, and the method then
 * returns null. The two PaginationWrap methods follow the same path but keep their result in a
 * local and leave rst alone. rst therefore holds only the outcome of the most recent ResultSet
 * lookup, or null after a failed one.
 */
package com.cyvario.cnis.cssn.salesystem.trssearch;

import com.cyvario.cnis.cssn.search.webtier.PaginationWrap;
import com.cyvario.xbean.XLogger;

import java.sql.ResultSet;

public class PStandardHelp
{
	/**
	 * Public and so replaceable from outside. Each method checks it for null and builds a new
	 * PStandardQuery before use, so callers may null it to force a fresh one.
	 */
	public PStandardQuery query = null;
	/**
	 * Holds the last ResultSet returned by one of the ResultSet lookups, or null if that lookup
	 * threw. The PaginationWrap methods never assign it.
	 */
	public ResultSet rst;
		public PStandardHelp()
		{
			// The field initializer leaves query null, so this check always passes and every
			// instance starts with its own PStandardQuery.
			if (query == null)
			{
				query = new PStandardQuery();
			}
		}
		/**
		 * 找被该标准替代的标准统计
		 * @return ResultSet
		 */

		public ResultSet getReplaceByA001(String a001)
		{
			// Repeats the constructor's check because the public query field may have been cleared
			// since construction. Every method below opens with the same guard.
			if (query == null)
				{
					query = new PStandardQuery();
				}
				// Exceptions from the query are not propagated. Callers get null instead and must
				// test for it before calling next().
				try
				{
					XLogger.getLog().trace("<-- begin find -->");
					this.rst = query.getReplaceByA001(a001);
				}
				catch (Exception e)
				{
						e.printStackTrace();
						XLogger.getLog().trace(getClass().getName(), "function getReplaceByA001(,)", e.toString());
						this.rst = null;
				}
					// If the query threw, rst was cleared in the catch block, so this returns null.
					return this.rst;

		}
	  /**
		 * 根据研究报告注标号查重代标准
		 * @return ResultSet
		 */

		public ResultSet getReplaceByRA001(String a001)
		{
			if (query == null)
				{
					query = new PStandardQuery();
				}
				try
				{
					XLogger.getLog().trace("<-- begin find -->");
					// Same flow as getReplaceByA001, with only the query method changed. A failure
					// again yields null and clears rst.
					this.rst = query.getReplaceByRA001(a001);
				}
				catch (Exception e)
				{
						e.printStackTrace();
						XLogger.getLog().trace(getClass().getName(), "function getReplaceByRA001(,)", e.toString());
						this.rst = null;
				}
					return this.rst;

		}

		/**
		 * 找本标准引用的标准统计
		 * @return ResultSet
		 */

		public ResultSet getQuoteByA001(String a001)
		{
			if (query == null)
				{
					query = new PStandardQuery();
				}
				try
				{
					XLogger.getLog().trace("<-- begin find -->");
					this.rst = query.getQuoteByA001(a001);
				}
				catch (Exception e)
				{
						e.printStackTrace();
						XLogger.getLog().trace(getClass().getName(), "function getQuoteByA001(,)", e.toString());
						this.rst = null;
				}
					return this.rst;

		}
			/**
		 * 找引用本标准的研究报告注标号实现查重
		 * @return ResultSet
		 */

		public ResultSet getQuoteByRA001(String a001)
		{
			if (query == null)
				{
					query = new PStandardQuery();
				}
				try
				{
					XLogger.getLog().trace("<-- begin find -->");
					this.rst = query.getQuoteByRA001(a001);
				}
				catch (Exception e)
				{
						e.printStackTrace();
						XLogger.getLog().trace(getClass().getName(), "function getQuoteByRA001(,)", e.toString());
						this.rst = null;
				}
					return this.rst;

		}

		/**
		 * 被吸收标准统计
		 * @return ResultSet
		 */

		public ResultSet getAdoptByA001(String a001)
		{
			if (query == null)
				{
					query = new PStandardQuery();
				}
				try
				{
					XLogger.getLog().trace("<-- begin find -->");
					this.rst = query.getAdoptByA001(a001);
				}
				catch (Exception e)
				{
						e.printStackTrace();
						XLogger.getLog().trace(getClass().getName(), "function getAdoptByA001(,)", e.toString());
						this.rst = null;
				}
					return this.rst;

		}
		/**
		 * 吸收标准统计
		 * @return ResultSet
		 */

		public ResultSet getAdoptByRA001(String a001)
		{
			if (query == null)
				{
					query = new PStandardQuery();
				}
				try
				{
					XLogger.getLog().trace("<-- begin find -->");
					this.rst = query.getAdoptByRA001(a001);
				}
				catch (Exception e)
				{
						e.printStackTrace();
						XLogger.getLog().trace(getClass().getName(), "function getAdoptByRA001(,)", e.toString());
						this.rst = null;
				}
					return this.rst;

		}

			/**
		 * 本相关标准查重
		 * @return ResultSet
		 */

		public ResultSet getInterestedByA001(String a001,int iPageIndex, int iPageSize)
		{
			if (query == null)
				{
					query = new PStandardQuery();
				}
				try
				{
					XLogger.getLog().trace("<-- begin find -->");
					// Page index and size go to the query with no range check here, so a zero or
					// negative value is handled, or rejected, by PStandardQuery alone.
					this.rst = query.getInterestedByA001(a001,iPageIndex,iPageSize);
				}
				catch (Exception e)
				{
						e.printStackTrace();
						XLogger.getLog().trace(getClass().getName(), "function getInterestedByA001(,)", e.toString());
						this.rst = null;
				}
					return this.rst;

		}
		//根据标准注标号查询国际标准分类相同的本组标准
		public ResultSet getIdenticalIcsByA001(String a001,int iPageIndex, int iPageSize)
		{
			if (query == null)
				{
					query = new PStandardQuery();
				}
				try
				{
					XLogger.getLog().trace("<-- begin find -->");
					this.rst = query.getIdenticalIcsByA001(a001,iPageIndex,iPageSize);
				}
				catch (Exception e)
				{
						e.printStackTrace();
						XLogger.getLog().trace(getClass().getName(), "function getIdenticalIcsByA001(,)", e.toString());
						this.rst = null;
				}
					return this.rst;

		}

		//根据标准注标号查询中国标准分类相同的本组标准
		public ResultSet getIdenticalCcsByA001(String a001,int iPageIndex, int iPageSize)
		{
			if (query == null)
				{
					query = new PStandardQuery();
				}
				try
				{
					XLogger.getLog().trace("<-- begin find -->");
					this.rst = query.getIdenticalCcsByA001(a001,iPageIndex,iPageSize);
				}
				catch (Exception e)
				{
						e.printStackTrace();
						XLogger.getLog().trace(getClass().getName(), "function getIdenticalCcsByA001(,)", e.toString());
						this.rst = null;
				}
					return this.rst;

		}
		//根据论文注标号查询相关论文
        public ResultSet getMonographInterestedByA001(String a001,int iPageIndex, int iPageSize)
		{
			if (query == null)
				{
					query = new PStandardQuery();
				}
				try
				{
					XLogger.getLog().trace("<-- begin find -->");
					this.rst = query.getMonographInterestedByA001(a001,iPageIndex,iPageSize);
				}
				catch (Exception e)
				{
						e.printStackTrace();
						XLogger.getLog().trace(getClass().getName(), "function getMonographInterestedByA001(,)", e.toString());
						this.rst = null;
				}
					return this.rst;

		}
        //根据期刊注标号查询相关期刊论文
		public ResultSet getPeriodicalInterestedById(String id,int iPageIndex, int iPageSize)
		{
			if (query == null)
				{
					query = new PStandardQuery();
				}
				try
				{
					XLogger.getLog().trace("<-- begin find -->");
					// Takes an id rather than an a001 value but otherwise behaves like the paged
					// lookups above, including the null return on failure.
					this.rst = query.getPeriodicalInterestedById(id,iPageIndex,iPageSize);
				}
				catch (Exception e)
				{
						e.printStackTrace();
						XLogger.getLog().trace(getClass().getName(), "function getPeriodicalInterestedById(,)", e.toString());
						this.rst = null;
				}
					return this.rst;

		}
        //根据期刊注标号查询相关分类期刊论文
		public ResultSet getPeriodicalIdentialClassById(String id,int iPageIndex, int iPageSize)
		{
			if (query == null)
				{
					query = new PStandardQuery();
				}
				try
				{
					XLogger.getLog().trace("<-- begin find -->");
					this.rst = query.getPeriodicalIdentialClassById(id,iPageIndex,iPageSize);
				}
				catch (Exception e)
				{
						e.printStackTrace();
						XLogger.getLog().trace(getClass().getName(), "function getPeriodicalIdentialClassById(,)", e.toString());
						this.rst = null;
				}
					return this.rst;

		}
		//=========================法规注标号===============================
		//根据法规注标号查询相关法规
		public ResultSet getStatuteInterestedByA001(String a001,int iPageIndex, int iPageSize)
		{
			if (query == null)
				{
					query = new PStandardQuery();
				}
				try
				{
					XLogger.getLog().trace("<-- begin find -->");
					this.rst = query.getStatuteInterestedByA001(a001,iPageIndex,iPageSize);
				}
				catch (Exception e)
				{
						e.printStackTrace();
						XLogger.getLog().trace(getClass().getName(), "function getStatuteInterestedByA001(,)", e.toString());
						this.rst = null;
				}
					return this.rst;

		}
        //根据法规注标号查询中国相同分类法规
		public ResultSet getStatuteIdenticalClassByA001(String a001,int iPageIndex, int iPageSize)
		{
			if (query == null)
				{
					query = new PStandardQuery();
				}
				try
				{
					XLogger.getLog().trace("<-- begin find -->");
					this.rst = query.getStatuteIdenticalClassByA001(a001,iPageIndex,iPageSize);
				}
				catch (Exception e)
				{
						e.printStackTrace();
						XLogger.getLog().trace(getClass().getName(), "function getStatuteIdenticalClassByA001(,)", e.toString());
						this.rst = null;
				}
					return this.rst;

		}
        //=========================ZHONGBIAO链接===============================
		//根据中标注标号查全部国家标准
		public PaginationWrap getVStandardAllByA001(String a001,String cname,
                int iPageIndex,int iPageSize) throws Exception {
			if (query == null)
				{
					query = new PStandardQuery();
				}
            // Kept local rather than in rst, so a pagination lookup leaves the shared ResultSet
            // field as it was. It stays null if the query throws.
            PaginationWrap pw = null;
				// The signature declares throws Exception, but this catch handles every failure
				// from the query, so callers get null rather than an exception.
				try
				{
					XLogger.getLog().trace("<-- begin find -->");
					pw = query.getVStandardAllByA001(a001,cname,iPageIndex,iPageSize);
				}
				catch (Exception e)
				{
						e.printStackTrace();
						XLogger.getLog().trace(getClass().getName(), "function getStatuteIdenticalClassByA001(,)", e.toString());
				}
					return pw;
		}
        //根据中标分类查全部同分类国家标准
		public PaginationWrap getVStandardAllByFl(String value,String cname,
                int iPageIndex,int iPageSize) throws Exception {
			if (query == null)
				{
					query = new PStandardQuery();
				}
            PaginationWrap pw =null;
				try
				{
					XLogger.getLog().trace("<-- begin find -->");
					// Delegates to the same query method as getVStandardAllByA001, with the
					// classification value in the first position and cname, page index and size
					// after it.
					pw = query.getVStandardAllByA001(value,cname,iPageIndex,iPageSize);
				}
				catch (Exception e)
				{
						e.printStackTrace();
						XLogger.getLog().trace(getClass().getName(), "function getStatuteIdenticalClassByA001(,)", e.toString());
				}
					// This is null when the query threw; otherwise it is the query's
					// PaginationWrap exactly as returned.
					return pw;
		}
}
