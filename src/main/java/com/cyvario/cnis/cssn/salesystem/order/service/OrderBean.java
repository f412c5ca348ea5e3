/*
 * Serializable order record holding an id, number and name, whose equality, hash and string form
 * are built with Commons Lang builders from orderid alone.
 */
package com.cyvario.cnis.cssn.salesystem.order.service;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class OrderBean implements Serializable {

	protected long orderid;
	protected String ordernum;
	protected String ordername;

	public long getOrderid() {
		return this.orderid;
	}

	public void setOrderid(long orderid) {
		this.orderid = orderid;
	}

	public String getOrdernum() {
		return this.ordernum;
	}

	public void setOrdernum(String ordernum) {
		this.ordernum = ordernum;
	}

	public String getOrdername() {
		return this.ordername;
	}

	public void setOrdername(String ordername) {
		this.ordername = ordername;
	}

	/**
	 * Two beans are equal when their orderid values match, even if ordernum or ordername differ;
	 * null or a non-OrderBean gives false through instanceof.
	 */
	public boolean equals(Object object) {
		if ( ! (object instanceof OrderBean) ) {
			return false;
		}
		OrderBean order= (OrderBean) object;
		return new EqualsBuilder()
				  .append( this.orderid, order.orderid )
				  .isEquals();
	}

	/**
	 * Hashes only orderid, matching equals, so equal beans share a hash.
	 */
	public int hashCode() {
		return new HashCodeBuilder()
				  .append(this.orderid)
				  .toHashCode();
	}

	public String toString() {
	   return new ToStringBuilder(this)
			  .append("orderid", this.orderid)
			  .toString();
	}
}
