/*
 * Abstract holder for a collection structure record whose only state is a composite
 * TDTrsMycollectionStructId key, read and replaced through one accessor pair.
 */
package com.cyvario.cnis.cssn.customersystem.restore;

import java.io.Serializable;

public abstract class AbstractTDTrsMycollectionStruct implements
    Serializable
{

    // Fields

    private TDTrsMycollectionStructId id;

    // Constructors

    /** default constructor */
    public AbstractTDTrsMycollectionStruct()
    {
    }

    // Property accessors

    public TDTrsMycollectionStructId getId()
    {
        return this.id;
    }

    public void setId(TDTrsMycollectionStructId id)
    {
        this.id = id;
    }

}
