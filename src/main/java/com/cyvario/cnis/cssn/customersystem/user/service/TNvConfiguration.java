/*
 * Concrete, serializable configuration record; its fields and key-based equality all come from
 * AbstractTNvConfiguration, and the key constructor passes straight through.
 */
package com.cyvario.cnis.cssn.customersystem.user.service;

import java.io.Serializable;

public class TNvConfiguration extends AbstractTNvConfiguration  implements Serializable {


    // Constructors

    /** default constructor */
    public TNvConfiguration() {
    }

    
    /** full constructor */
    public TNvConfiguration(String confKey) {
        super(confKey);        
    }
   
}
