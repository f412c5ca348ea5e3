/*
 * Serializable bean for one item row: an id, coded String fields, a001 as a Long, counters and
 * flags, and a Long avisoid. Fields are filled through the full constructor or the setters, and
 * the getters read them back unchanged. No check here ties avisoid to any TDStockAviso object, and
 * no field is validated.
 */
package com.cyvario.cnis.cssn.salesystem.entity.service;

import java.io.Serializable;

/**
 * Abstract class for entity-bean
 */

public abstract class AbstractTDStockAvisoItem implements Serializable
{
	/**
	 * Fixed version id, so the serialized form does not depend on a value worked out from the
	 * class's shape.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Not set by the full constructor; it stays null until setId is called.
	 */
	private Long id;
	private String a000;
	/**
	 * Unlike the other coded fields, which are Strings, a001 is a Long, so callers must supply a
	 * number here.
	 */
	private Long a001;
	private String a100;
	private String a101;
	private String a102;
	private String a205;
	private String a206;
	private String a210;
	private String a298;
	private String a409;
	private String a462;
	private String a800;
	private String a863;
	private Long singleid;
	private Long totalid;
	/**
	 * Flags and counters are Longs and may be null; no range is enforced.
	 */
	private Long existflag;
	private Long avisoid;
	private Long status;
	private String b102;

	public AbstractTDStockAvisoItem()
	{
	}

	/**
	 * Parameters come in a different order from the field declarations: for example, a298 and a462
	 * come before a101, and b102 sits between a205 and a102. Callers must follow this signature
	 * exactly, because most parameters are Strings or Longs and a misplaced argument still
	 * compiles. It assigns nineteen fields and leaves id null.
	 */
	public AbstractTDStockAvisoItem(Long a001, String a100, String a298, String a462, String a101, String a205, String b102, String a102, String a863, Long singleid, Long totalid, Long existflag, String a800, Long avisoid, String a000, Long status, String a206, String a210, String a409, TDStockAviso tdStockAviso)
	{
		this.a001 = a001;
		this.a100 = a100;
		this.a298 = a298;
		this.a462 = a462;
		this.a101 = a101;
		this.a205 = a205;
		this.b102 = b102;
		this.a102 = a102;
		this.a863 = a863;
		this.singleid = singleid;
		this.totalid = totalid;
		this.existflag = existflag;
		this.a800 = a800;
		this.avisoid = avisoid;
		this.a000 = a000;
		this.status = status;
		this.a206 = a206;
		this.a210 = a210;
		this.a409 = a409;
	}

	public Long getId()
	{
		return this.id;
	}

	public void setId(Long id)
	{
		this.id = id;
	}

	public Long getA001()
	{
		return this.a001;
	}

	public void setA001(Long a001)
	{
		this.a001 = a001;
	}

	public String getA100()
	{
		return this.a100;
	}

	public void setA100(String a100)
	{
		this.a100 = a100;
	}

	public String getA298()
	{
		return this.a298;
	}

	public void setA298(String a298)
	{
		this.a298 = a298;
	}

	public String getA462()
	{
		return this.a462;
	}

	public void setA462(String a462)
	{
		this.a462 = a462;
	}

	public String getA101()
	{
		return this.a101;
	}

	public void setA101(String a101)
	{
		this.a101 = a101;
	}

	public String getA205()
	{
		return this.a205;
	}

	public void setA205(String a205)
	{
		this.a205 = a205;
	}

	public String getB102()
	{
		return this.b102;
	}

	public void setB102(String b102)
	{
		this.b102 = b102;
	}

	public String getA102()
	{
		return this.a102;
	}

	public void setA102(String a102)
	{
		this.a102 = a102;
	}

	public String getA863()
	{
		return this.a863;
	}

	public void setA863(String a863)
	{
		this.a863 = a863;
	}

	public Long getSingleid()
	{
		return this.singleid;
	}

	public void setSingleid(Long singleid)
	{
		this.singleid = singleid;
	}

	public Long getTotalid()
	{
		return this.totalid;
	}

	public void setTotalid(Long totalid)
	{
		this.totalid = totalid;
	}

	public Long getExistflag()
	{
		return this.existflag;
	}

	public void setExistflag(Long existflag)
	{
		this.existflag = existflag;
	}

	public String getA800()
	{
		return this.a800;
	}

	public void setA800(String a800)
	{
		this.a800 = a800;
	}

	public Long getAvisoid()
	{
		return this.avisoid;
	}

	public void setAvisoid(Long avisoid)
	{
		this.avisoid = avisoid;
	}

	public String getA000()
	{
		return this.a000;
	}

	public void setA000(String a000)
	{
		this.a000 = a000;
	}

	public Long getStatus()
	{
		return this.status;
	}

	public void setStatus(Long status)
	{
		this.status = status;
	}

	public String getA206()
	{
		return this.a206;
	}

	public void setA206(String a206)
	{
		this.a206 = a206;
	}

	public String getA210()
	{
		return this.a210;
	}

	public void setA210(String a210)
	{
		this.a210 = a210;
	}

	public String getA409()
	{
		return this.a409;
	}

	public void setA409(String a409)
	{
		this.a409 = a409;
	}

}
