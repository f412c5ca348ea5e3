/*
 * Concrete, serializable user that adds nothing to AbstractTNvUser; the login-name constructor
 * passes straight to it.
 */
package com.cyvario.cnis.cssn.customersystem.user.service;

import java.io.Serializable;

public class User extends AbstractTNvUser implements Serializable {


    // Constructors

    /** default constructor */
    public User() {
    }

    
    /** full constructor */
    public User(String loginName) {
        super(loginName);        
    }
   
}
