/*
 * Concrete form of the use record: it adds no fields or behavior, and each constructor passes its
 * arguments straight to the matching constructor of AbstractTNvStandardUsed.
 */
package com.cyvario.cnis.cssn.search.search.service;

import java.io.Serializable;
import java.util.Date;

public class TNvStandardUsed extends AbstractTNvStandardUsed
    implements Serializable {

    // Constructors

    /** default constructor */
    public TNvStandardUsed() {
    }

	/** minimal constructor */
    public TNvStandardUsed(Long liteId,String useType, String loginname,  String fromSystem) {
        // Passes the arguments up in the same order: liteId, useType, loginname, fromSystem.
        super(liteId,useType,  loginname, fromSystem);
    }
   
    /** full constructor */
    public TNvStandardUsed(Long liteId,String a000, String a100,  String a104, String title,String language,  String transtype, String functype, String literType, String mediumtype, String useType, String useSubtype, String loginname, Date serviceDate, String servicePerson,  String orderId, String fromSystem, String remark) {
        // Passes all eighteen arguments up in the same order; id stays unset.
        super(liteId,a000, a100, a104, title, language, transtype, functype, literType, mediumtype, useType, useSubtype, loginname, serviceDate, servicePerson, orderId, fromSystem, remark);        
    }
}
