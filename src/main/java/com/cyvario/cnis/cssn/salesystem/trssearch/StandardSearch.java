/*
 * Carries the fields of a standard search request as plain strings, each with a getter and setter
 * that store and return the value unchanged. Nothing is validated, trimmed or defaulted, so any
 * field that was never set reads back as null.
 */
package com.cyvario.cnis.cssn.salesystem.trssearch;

/**
 * 内容摘要：标准查询COMMAND<br/>
 */
public class StandardSearch
{
	/**
	 * 标准序号
	 */
	String xxk = null;
	/**
	 * 学科门类
	 */
	String zfk = null;

	/**
	 * Fields have package access, so code in this package can read or write them directly without
	 * going through the accessors.
	 */
	String dbtype = null;

	String literature_id = null;

	String cn_superscription = null;

	String en_superscription = null;

	String cn_thematic = null;

	String en_thematic = null;

	String by_replace_literature = null;

	String relation = null;

	String chn_standard_typenum = null;

	String in_stan_typenum = null;

	/**
	 * orderby, paixu and radiobutton start as null like every other field. Nothing here checks
	 * them against a fixed set of values.
	 */
	String orderby = null;
	String paixu = null;
	String radiobutton =null;
	String show = null;
	/**
	 * Returns the stored reference as it is, so callers that build a query from it must handle
	 * null themselves.
	 */
	public String getOrderby() {
		return orderby;
	}
	public void setOrderby(String orderby) {
		this.orderby = orderby;
	}
	public String getPaixu() {
		return paixu;
	}
	public void setPaixu(String paixu) {
		this.paixu = paixu;
	}
	public String getRadiobutton() {
		return radiobutton;
	}
	public void setRadiobutton(String radiobutton) {
		this.radiobutton = radiobutton;
	}
	public String getBy_replace_literature()
	{
		return by_replace_literature;
	}

	/**
	 * Setters accept null and empty strings alike and keep no distinction between them.
	 */
	public void setBy_replace_literature(String by_replace_literature)
	{
		this.by_replace_literature = by_replace_literature;
	}

	public String getChn_standard_typenum()
	{
		return chn_standard_typenum;
	}

	public void setChn_standard_typenum(String chn_standard_typenum)
	{
		this.chn_standard_typenum = chn_standard_typenum;
	}

	public String getCn_superscription()
	{
		return cn_superscription;
	}

	public void setCn_superscription(String cn_superscription)
	{
		this.cn_superscription = cn_superscription;
	}

	public String getCn_thematic()
	{
		return cn_thematic;
	}

	public void setCn_thematic(String cn_thematic)
	{
		this.cn_thematic = cn_thematic;
	}

	public String getDbtype()
	{
		return dbtype;
	}

	public void setDbtype(String dbtype)
	{
		this.dbtype = dbtype;
	}

	public String getEn_superscription()
	{
		return en_superscription;
	}

	public void setEn_superscription(String en_superscription)
	{
		this.en_superscription = en_superscription;
	}

	public String getEn_thematic()
	{
		return en_thematic;
	}

	public void setEn_thematic(String en_thematic)
	{
		this.en_thematic = en_thematic;
	}

	public String getIn_stan_typenum()
	{
		return in_stan_typenum;
	}

	public void setIn_stan_typenum(String in_stan_typenum)
	{
		this.in_stan_typenum = in_stan_typenum;
	}

	public String getLiterature_id()
	{
		return literature_id;
	}

	public void setLiterature_id(String literature_id)
	{
		this.literature_id = literature_id;
	}

	public String getRelation()
	{
		return relation;
	}

	public void setRelation(String relation)
	{
		this.relation = relation;
	}

	/**
	 * show is read and written only through these two accessors in this class and has no effect on
	 * the other fields.
	 */
	public String getShow()
	{
		return show;
	}

	public void setShow(String show)
	{
		this.show = show;
	}

	public String getXxk()
	{
		return xxk;
	}

	public void setXxk(String xxk)
	{
		this.xxk = xxk;
	}

	public String getZfk()
	{
		return zfk;
	}

	public void setZfk(String zfk)
	{
		this.zfk = zfk;
	}
}
