/*
 * Composite key made of a login name and a TRS structure value, with equals and hashCode built on
 * both fields so that two keys holding the same pair compare and hash alike.
 */
package com.cyvario.cnis.cssn.customersystem.restore;

import java.io.Serializable;

public abstract class AbstractTDTrsMycollectionStructId implements
    Serializable
{

    // Fields

    private String loginname;

    private String trsStruct;

    // Constructors

    /** default constructor */
    public AbstractTDTrsMycollectionStructId()
    {
    }

    /** full constructor */
    public AbstractTDTrsMycollectionStructId(String loginname, String trsStruct)
    {
        this.loginname = loginname;
        this.trsStruct = trsStruct;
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

    public String getTrsStruct()
    {
        return this.trsStruct;
    }

    public void setTrsStruct(String trsStruct)
    {
        this.trsStruct = trsStruct;
    }

    /**
     * Keys are equal only when both loginname and trsStruct match, with two nulls counting as a
     * match; ("u1", null) equals ("u1", null) but not ("u1", "s2"). The instanceof test lets
     * subclass instances compare by value too.
     */
    public boolean equals(Object other)
    {
        if ((this == other))
            return true;
        if ((other == null))
            return false;
        if (!(other instanceof AbstractTDTrsMycollectionStructId))
            return false;
        AbstractTDTrsMycollectionStructId castOther = (AbstractTDTrsMycollectionStructId) other;

        return ((this.getLoginname() == castOther.getLoginname()) || (this
            .getLoginname() != null && castOther.getLoginname() != null && this
            .getLoginname().equals(castOther.getLoginname())))
            && ((this.getTrsStruct() == castOther.getTrsStruct()) || (this
                .getTrsStruct() != null && castOther.getTrsStruct() != null && this
                .getTrsStruct().equals(castOther.getTrsStruct())));
    }

    /**
     * Starts at 17 and folds in each field as 37 times the running value plus the field's hash,
     * with null counting as 0; with both fields null the result is 17*37*37 = 23273, matching the
     * equals rule on the same two fields.
     */
    public int hashCode()
    {
        int result = 17;

        result = 37
            * result
            + (getLoginname() == null ? 0 : this.getLoginname().hashCode());
        result = 37
            * result
            + (getTrsStruct() == null ? 0 : this.getTrsStruct().hashCode());
        return result;
    }

}
