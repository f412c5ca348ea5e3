/*
 * Serializable configuration record that holds a key, name, value and value type as strings, with
 * identity resting on the key alone. Equality accepts only TNvConfiguration instances whose key is
 * equal, or where both keys are null. The hash is computed from the key on first use and cached.
 * Changing the key through setConfKey clears that cache, so the next hashCode call recomputes it.
 */
package com.cyvario.cnis.cssn.customersystem.user.service;

import java.io.Serializable;

public abstract class AbstractTNvConfiguration  implements Serializable {


     // Fields    

     private String confKey;
     private String confName;
     private String confValue;
     private String confVtype;

     /**
      * Cached hash; zero means it has not been computed yet.
      */
     private int hashValue = 0;

    public AbstractTNvConfiguration() {
    }

	public AbstractTNvConfiguration(String confKey) {
        this.setConfKey(confKey);
    }
   

    public String getConfKey() {
        return this.confKey;
    }
    
	public void setConfKey(String confKey) {
		this.hashValue = 0;
        this.confKey = confKey;
    }

    public String getConfName() {
        return this.confName;
    }
    
    public void setConfName(String confName) {
        this.confName = confName;
    }

    public String getConfValue() {
        return this.confValue;
    }
    
    public void setConfValue(String confValue) {
        this.confValue = confValue;
    }

    public String getConfVtype() {
        return this.confVtype;
    }
    
    public void setConfVtype(String confVtype) {
        this.confVtype = confVtype;
    }
   



   public boolean equals(Object rhs) {
        if (rhs == null)
            return false;
        if (!(rhs instanceof TNvConfiguration))
            return false;
        TNvConfiguration that = (TNvConfiguration) rhs;
        if (this.getConfKey() == null ? that.getConfKey() != null : !this.getConfKey().equals(that.getConfKey()))
        	return false;
        return true;
   }

   

   public int hashCode() {
         if ( this.hashValue == 0 )
         {
           int result = 17;
           int confKeyValue = this.getConfKey() == null ? 0 : this.getConfKey().hashCode();
           // With a null key the result is 17 * 37 + 0 = 629.
           result = result * 37 + confKeyValue;
           this.hashValue = result;
         }
         return this.hashValue;
   }   








}
