/*
 * Serializable row of eleven string fields, mostly opaque codes plus hasElec and price, each read
 * and written through its own getter and setter.
 */
package cn.gov.valtelio.cssn.wssort;

import java.io.Serializable;

public class StandardList implements Serializable{

	private String a001;
	private String a100;
	private String a000;
	/**
	 * This field is upper-case while its accessors are getA101 and setA101, so the bean property
	 * is a101 but reflection on fields sees A101.
	 */
	private String A101;
	private String a205;
	private String a298;
	private String a302;
	private String a104;
	/**
	 * The accessor names keep the underscore, so the bean property name is a104_CN.
	 */
	private String a104_CN;
	private String hasElec;
	/**
	 * Price is text; nothing here parses it or checks it as a number.
	 */
	private String price;
	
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
	public String getA000() {
		return a000;
	}
	public void setA000(String a000) {
		this.a000 = a000;
	}
	public String getA101() {
		return A101;
	}
	/**
	 * No this. prefix is needed because the parameter a101 differs in case from the field A101.
	 */
	public void setA101(String a101) {
		A101 = a101;
	}
	public String getA205() {
		return a205;
	}
	public void setA205(String a205) {
		this.a205 = a205;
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
	public String getA104() {
		return a104;
	}
	public void setA104(String a104) {
		this.a104 = a104;
	}
	public String getA104_CN() {
		return a104_CN;
	}
	public void setA104_CN(String a104_CN) {
		this.a104_CN = a104_CN;
	}
	public String getHasElec() {
		return hasElec;
	}
	public void setHasElec(String hasElec) {
		this.hasElec = hasElec;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}


}
