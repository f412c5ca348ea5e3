/*
 * Serializable bean holding one aviso record: text fields, two Long flags and the list of
 * TDStockAvisoItem rows that belong to it. The full constructor sets everything except id, which
 * stays null until setId is called. Every accessor only reads or writes its field, with no
 * validation or conversion.
 */
package com.cyvario.cnis.cssn.salesystem.entity.service;

import java.io.Serializable;
import java.util.List;

/**
 * Abstract class for entity-bean
 */

public abstract class AbstractTDStockAviso implements Serializable
{
	/**
	 * Fixed so that serialized instances stay readable as long as the field layout stays
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	private Long id;
	private String title;
	private String avisonumber;
	private String description;
	/**
	 * Dates, both publishdate and registerdate, are kept as plain strings, and no format is
	 * checked anywhere in this class.
	 */
	private String publishdate;
	private String publishorg;
	private String registerdate;
	private String operateperson;
	/**
	 * Status and the from-file marker are Longs, so each can be null as well as any numeric code.
	 */
	private Long processstatus;
	private Long isfromfile;
	private String filename;
	private String avisotype;
	private String orgrange;
	private String isaviso;
	/**
	 * Held by reference: the constructor and setter store the list they are given, and the getter
	 * returns that same list, so a change made through any of them is seen by every holder.
	 */
	private List<TDStockAvisoItem>  tdStockAvisoItem;

	public AbstractTDStockAviso()
	{
	}

	/**
	 * Takes fourteen values in field order and leaves id unset. Arguments are positional, so
	 * swapping two String parameters still compiles but stores the values in the wrong fields.
	 */
	public AbstractTDStockAviso(String title, String avisonumber, String description, String publishdate, String publishorg, String registerdate, String operateperson, Long processstatus, Long isfromfile, String filename, String avisotype, String orgrange, String isaviso, List<TDStockAvisoItem>  tdStockAvisoItem)
	{
		this.title = title;
		this.avisonumber = avisonumber;
		this.description = description;
		this.publishdate = publishdate;
		this.publishorg = publishorg;
		this.registerdate = registerdate;
		this.operateperson = operateperson;
		this.processstatus = processstatus;
		this.isfromfile = isfromfile;
		this.filename = filename;
		this.avisotype = avisotype;
		this.orgrange = orgrange;
		this.isaviso = isaviso;
		this.tdStockAvisoItem = tdStockAvisoItem;
	}

	public Long getId()
	{
		return this.id;
	}

	/**
	 * The only place id is assigned; nothing in this class generates it.
	 */
	public void setId(Long id)
	{
		this.id = id;
	}

	public String getTitle()
	{
		return this.title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public String getAvisonumber()
	{
		return this.avisonumber;
	}

	public void setAvisonumber(String avisonumber)
	{
		this.avisonumber = avisonumber;
	}

	public String getDescription()
	{
		return this.description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public String getPublishdate()
	{
		return this.publishdate;
	}

	public void setPublishdate(String publishdate)
	{
		this.publishdate = publishdate;
	}

	public String getPublishorg()
	{
		return this.publishorg;
	}

	public void setPublishorg(String publishorg)
	{
		this.publishorg = publishorg;
	}

	public String getRegisterdate()
	{
		return this.registerdate;
	}

	public void setRegisterdate(String registerdate)
	{
		this.registerdate = registerdate;
	}

	public String getOperateperson()
	{
		return this.operateperson;
	}

	public void setOperateperson(String operateperson)
	{
		this.operateperson = operateperson;
	}

	public Long getProcessstatus()
	{
		return this.processstatus;
	}

	public void setProcessstatus(Long processstatus)
	{
		this.processstatus = processstatus;
	}

	public Long getIsfromfile()
	{
		return this.isfromfile;
	}

	public void setIsfromfile(Long isfromfile)
	{
		this.isfromfile = isfromfile;
	}

	public String getFilename()
	{
		return this.filename;
	}

	public void setFilename(String filename)
	{
		this.filename = filename;
	}

	public String getAvisotype()
	{
		return this.avisotype;
	}

	public void setAvisotype(String avisotype)
	{
		this.avisotype = avisotype;
	}

	public String getOrgrange()
	{
		return this.orgrange;
	}

	public void setOrgrange(String orgrange)
	{
		this.orgrange = orgrange;
	}

	public String getIsaviso()
	{
		return this.isaviso;
	}

	public void setIsaviso(String isaviso)
	{
		this.isaviso = isaviso;
	}

	public List<TDStockAvisoItem> getTdStockAvisoItem()
	{
		return this.tdStockAvisoItem;
	}

	public void setTdStockAvisoItem(List<TDStockAvisoItem>  tdStockAvisoItem)
	{
		this.tdStockAvisoItem = tdStockAvisoItem;
	}
}
