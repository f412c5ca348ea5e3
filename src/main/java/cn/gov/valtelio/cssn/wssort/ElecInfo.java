/*
 * Plain holder of string fields for an electronic file record: entity ids, language values, paired
 * type codes and display names, format, file size, file name, page count and URL. Every field has
 * a getter and setter.
 */
package cn.gov.valtelio.cssn.wssort;

/**
 * Only the implicit no-arg constructor exists, so every field starts null until set. Unlike the
 * other record holders in this package, this class is not Serializable.
 */
public class ElecInfo {
	private String elecentityid;
	/**
	 * The a-prefixed fields are opaque string codes; their accessors only store and return the
	 * value, with no defaults or checks.
	 */
	private String a001;
	private String a100;
	private String a102;
	private String a298;
	private String a302;
	private String a847;
	private String stanentityid;
	/**
	 * stanlang and language are separate free-text fields; setting one does not change the other.
	 */
	private String stanlang;
	private String language;
	/**
	 * Each display name is stored separately from its code, so setTranstype does not update
	 * transtypename, and the same holds for the function type pair.
	 */
	private String transtypename;
	private String transtype;
	private String functypename;
	private String functype;
	private String formatvalue;
	/**
	 * File size and page count are strings, not numbers, so setPagecount("12") stores the text
	 * "12" and nothing is parsed or range-checked.
	 */
	private String filesize;
	private String filename;
	private String pagecount;
    /**
     * URL text is stored as given, without validation.
     */
    private String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getA001() {
		return a001;
	}
	public void setA001(String a001) {
		this.a001 = a001;
	}
	public String getA100() {
		return a100;
	}
	public void setA100(String a100) {
		this.a100 = a100;
	}
	public String getA102() {
		return a102;
	}
	public void setA102(String a102) {
		this.a102 = a102;
	}
	public String getA298() {
		return a298;
	}
	public void setA298(String a298) {
		this.a298 = a298;
	}
	public String getA302() {
		return a302;
	}
	public void setA302(String a302) {
		this.a302 = a302;
	}
	public String getA847() {
		return a847;
	}
	public void setA847(String a847) {
		this.a847 = a847;
	}
	public String getElecentityid() {
		return elecentityid;
	}
	public void setElecentityid(String elecentityid) {
		this.elecentityid = elecentityid;
	}
	public String getFilename() {
		return filename;
	}
	public void setFilename(String filename) {
		this.filename = filename;
	}
	public String getFilesize() {
		return filesize;
	}
	public void setFilesize(String filesize) {
		this.filesize = filesize;
	}
	public String getFormatvalue() {
		return formatvalue;
	}
	public void setFormatvalue(String formatvalue) {
		this.formatvalue = formatvalue;
	}
	public String getFunctype() {
		return functype;
	}
	public void setFunctype(String functype) {
		this.functype = functype;
	}
	public String getFunctypename() {
		return functypename;
	}
	public void setFunctypename(String functypename) {
		this.functypename = functypename;
	}
	public String getLanguage() {
		return language;
	}
	public void setLanguage(String language) {
		this.language = language;
	}
	public String getPagecount() {
		return pagecount;
	}
	public void setPagecount(String pagecount) {
		this.pagecount = pagecount;
	}
	public String getStanentityid() {
		return stanentityid;
	}
	public void setStanentityid(String stanentityid) {
		this.stanentityid = stanentityid;
	}
	public String getStanlang() {
		return stanlang;
	}
	public void setStanlang(String stanlang) {
		this.stanlang = stanlang;
	}
	public String getTranstype() {
		return transtype;
	}
	public void setTranstype(String transtype) {
		this.transtype = transtype;
	}
	public String getTranstypename() {
		return transtypename;
	}
	public void setTranstypename(String transtypename) {
		this.transtypename = transtypename;
	}
	
}
