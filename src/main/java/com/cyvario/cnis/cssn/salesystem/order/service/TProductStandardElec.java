/*
 * Entity keyed by a Long id with an optional link to another instance, whose equality is defined
 * by content rather than by key. equals and hashCode both read only the inherited funcType,
 * transType and language, so two objects with different ids or links compare equal when those
 * three values match.
 */
package com.cyvario.cnis.cssn.salesystem.order.service;

/**
 * TProductStandardElec entity.
 */
public class TProductStandardElec extends AbstractTProductStandardElec
		implements java.io.Serializable {

	// Fields
	private TProductStandardElec _tpartorg;

	// Constructors

	/** default constructor */
	public TProductStandardElec() {
	}

	/** minimal constructor */
	public TProductStandardElec(Long id) {
		super(id);
	}

	/** full constructor */
	public TProductStandardElec(Long id, TProductStandardElec _tpartorg) {
		super(id);
		this._tpartorg = _tpartorg;
	}

	public TProductStandardElec get_tpartorg() {
		return _tpartorg;
	}

	public void set_tpartorg(TProductStandardElec _tpartorg) {
		this._tpartorg = _tpartorg;
	}

	/**
	 * Because of the getClass check, an instance of a subclass is never equal to one of this
	 * class; each of the three fields matches when both sides are null or equals returns true.
	 */
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		final TProductStandardElec other = (TProductStandardElec) obj;
		if (this.getFuncType() == null) {
			if (other.getFuncType() != null)
				return false;
		} else if (!this.getFuncType().equals(other.getFuncType()))
			return false;
		if (this.getTransType() == null) {
			if (other.getTransType() != null)
				return false;
		} else if (!this.getTransType().equals(other.getTransType()))
			return false;
		if (this.getLanguage() == null) {
			if (other.getLanguage() != null)
				return false;
		} else if (!this.getLanguage().equals(other.getLanguage()))
			return false;
		return true;
	}

	/**
	 * Uses the same three fields as equals, so equal objects share a hash; a null field adds 0, so
	 * with all three null the result is ((1*31)*31)*31 = 29791.
	 */
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((this.getFuncType() == null) ? 0 : this.getFuncType().hashCode());
		result = prime * result
				+ ((this.getTransType() == null) ? 0 : this.getTransType().hashCode());
		result = prime * result
				+ ((this.getLanguage() == null) ? 0 : this.getLanguage().hashCode());
		return result;
	}

}
