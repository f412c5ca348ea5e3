/*
 * Holds ten String properties with null defaults, each set and read through a getter and setter
 * pair that store the value as given without validation.
 */
package com.cyvario.cnis.cssn.search;

public class PlaceStandard {
	String area = null;
	String stan_ID = null;
	String chin_title = null;
	/**
	 * Fields have package access, so same-package code can read or change them without the
	 * accessors.
	 */
	String stan_inst = null;
	String relation = null;
	String chin_typenum = null;
	String radiobutton = null;
	String show = null;
	String orderby = null;
	String paixu = null;

	public void setArea(String area) {
		this.area = area;
	}

	public String getArea() {
		return this.area;
	}

	public void setStan_ID(String stan_ID) {
		this.stan_ID = stan_ID;
	}

	public String getStan_ID() {
		return this.stan_ID;
	}

	public void setChin_title(String chin_title) {
		this.chin_title = chin_title;
	}

	public String getChin_title() {
		return this.chin_title;
	}

	public void setStan_inst(String stan_inst) {
		this.stan_inst = stan_inst;
	}

	public String getStan_inst() {
		return this.stan_inst;
	}

	/**
	 * The value is stored as passed; the class does not limit it to any fixed set of values, so
	 * null or an empty string is accepted.
	 */
	public void setRelation(String relation) {
		this.relation = relation;
	}

	public String getRelation() {
		return this.relation;
	}

	public void setChin_typenum(String chin_typenum) {
		this.chin_typenum = chin_typenum;
	}

	public String getChin_typenum() {
		return this.chin_typenum;
	}

	public void setRadiobutton(String radiobutton) {
		this.radiobutton = radiobutton;
	}

	public String getRadiobutton() {
		return this.radiobutton;
	}

	public void setShow(String show) {
		this.show = show;
	}

	public String getShow() {
		return this.show;
	}

	public void setOrderby(String orderby) {
		this.orderby = orderby;
	}

	public String getOrderby() {
		return this.orderby;
	}

	public void setPaixu(String paixu) {
		this.paixu = paixu;
	}

	/**
	 * Returns null until setPaixu is called, as with every other field in this class.
	 */
	public String getPaixu() {
		return this.paixu;
	}
	
}
