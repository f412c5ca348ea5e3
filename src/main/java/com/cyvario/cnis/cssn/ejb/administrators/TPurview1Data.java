/*
 * Carries one privilege row that is read-only after construction: the constructor sets every field
 * and there are no setters. administratorsUserBizBean.load uses code, purviewDomain and locale as
 * the match key and purview and description as the values, and never reads id.
 */
package com.cyvario.cnis.cssn.ejb.administrators;

import java.io.Serializable;

/** One row of T_PURVIEW1. */
public class TPurview1Data implements Serializable {

	private Long id;
	private String purview;
	private String description;
	private String code;
	private String purviewDomain;
	private String locale;

	public TPurview1Data(Long id, String purview, String description,
			String code, String purviewDomain, String locale) {
		this.id = id;
		this.purview = purview;
		this.description = description;
		this.code = code;
		this.purviewDomain = purviewDomain;
		this.locale = locale;
	}

	public Long getId() { return id; }
	public String getPurview() { return purview; }
	public String getDescription() { return description; }
	public String getCode() { return code; }
	public String getPurviewDomain() { return purviewDomain; }
	public String getLocale() { return locale; }
}
