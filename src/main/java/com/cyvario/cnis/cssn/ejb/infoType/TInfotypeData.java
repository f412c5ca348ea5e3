/*
 * Values are fixed by the constructor, since only getters are exposed. TInfotypeBizBean.load reads
 * every field except id, matching rows by code, domain and locale.
 */
package com.cyvario.cnis.cssn.ejb.infoType;

import java.io.Serializable;

/** One row of T_INFOTYPE. */
public class TInfotypeData implements Serializable {

	private Long id;
	private String infoName;
	private String code;
	private String domain;
	private String locale;
	private String parentCode;
	private String description;

	/**
	 * Arguments are stored as given, nulls included; nothing is checked.
	 */
	public TInfotypeData(Long id, String infoName, String code, String domain,
			String locale, String parentCode, String description) {
		this.id = id;
		this.infoName = infoName;
		this.code = code;
		this.domain = domain;
		this.locale = locale;
		this.parentCode = parentCode;
		this.description = description;
	}

	public Long getId() { return id; }
	public String getInfoName() { return infoName; }
	public String getCode() { return code; }
	public String getDomain() { return domain; }
	public String getLocale() { return locale; }
	public String getParentCode() { return parentCode; }
	public String getDescription() { return description; }
}
