/*
 * Concrete organization entity that adds only two constructors to AbstractTNvOrganization, the id
 * form passing the id up to the parent.
 */
package com.cyvario.cnis.cssn.customersystem.organization;

import java.io.Serializable;

public class TNvOrganization extends AbstractTNvOrganization implements
    Serializable
{
    // Constructors

    /** default constructor */
    public TNvOrganization()
    {
    }

    /** constructor with id */
    public TNvOrganization(Long id)
    {
        super(id);
    }

}
