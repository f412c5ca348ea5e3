/*
 * Abstract holder for a collection record whose only state is a composite TDTrsMycollectionId key,
 * read and replaced through one accessor pair.
 */
package com.cyvario.cnis.cssn.customersystem.restore;

import java.io.Serializable;

public abstract class AbstractTDTrsMycollection implements Serializable
{

    // Fields

    private TDTrsMycollectionId id;

    // Constructors

    /** default constructor */
    public AbstractTDTrsMycollection()
    {
    }

    // Property accessors

    public TDTrsMycollectionId getId()
    {
        return this.id;
    }

    public void setId(TDTrsMycollectionId id)
    {
        this.id = id;
    }

}
