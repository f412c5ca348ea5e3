/*
 * Composite key of a collection record made of a login name and a TRS id, with equals and hashCode
 * built on both fields so that two keys holding the same pair compare and hash alike.
 */
package com.cyvario.cnis.cssn.customersystem.restore;

import java.io.Serializable;

public abstract class AbstractTDTrsMycollectionId implements
    Serializable
{

    // Fields

    private String loginname;

    private String trsId;

    // Constructors

    /** default constructor */
    public AbstractTDTrsMycollectionId()
    {
    }

    /** full constructor */
    public AbstractTDTrsMycollectionId(String loginname, String trsId)
    {
        this.loginname = loginname;
        this.trsId = trsId;
    }

    // Property accessors

    public String getLoginname()
    {
        return this.loginname;
    }

    public void setLoginname(String loginname)
    {
        this.loginname = loginname;
    }

    public String getTrsId()
    {
        return this.trsId;
    }

    public void setTrsId(String trsId)
    {
        this.trsId = trsId;
    }

    /**
     * Keys are equal only when both fields match, with two nulls counting as a match; for example
     * ("u1", null) equals ("u1", null) but not ("u1", "t2"). The instanceof test lets any subclass
     * instance equal another with the same values.
     */
    public boolean equals(Object other)
    {
        if ((this == other))
            return true;
        if ((other == null))
            return false;
        if (!(other instanceof AbstractTDTrsMycollectionId))
            return false;
        AbstractTDTrsMycollectionId castOther = (AbstractTDTrsMycollectionId) other;

        return ((this.getLoginname() == castOther.getLoginname()) || (this
            .getLoginname() != null && castOther.getLoginname() != null && this
            .getLoginname().equals(castOther.getLoginname())))
            && ((this.getTrsId() == castOther.getTrsId()) || (this.getTrsId() != null
                && castOther.getTrsId() != null && this.getTrsId().equals(
                castOther.getTrsId())));
    }

    /**
     * Starts at 17 and folds in each field as 37 times the running value plus the field's hash,
     * with null counting as 0; with both fields null the result is 17*37*37 = 23273.
     */
    public int hashCode()
    {
        int result = 17;

        result = 37
            * result
            + (getLoginname() == null ? 0 : this.getLoginname().hashCode());
        result = 37 * result
            + (getTrsId() == null ? 0 : this.getTrsId().hashCode());
        return result;
    }

}
