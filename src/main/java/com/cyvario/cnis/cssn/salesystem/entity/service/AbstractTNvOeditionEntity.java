/*
 * Holds the columns of one edition record as a Serializable bean whose identity rests on bookId
 * alone. The getters and setters only read and write fields, except that setBookId also clears the
 * cached hash. equals compares bookId with another TNvOeditionEntity. hashCode derives a value
 * from bookId once and keeps it in hashValue until bookId changes.
 */
package com.cyvario.cnis.cssn.salesystem.entity.service;

import java.io.Serializable;
import java.util.Date;

public abstract class AbstractTNvOeditionEntity  implements Serializable {


    // Fields    

     private Long bookId;
     private Long stanId;
     private String functype;
     private String transtype;
     private String language;
     private String pageformat;
     private Integer pagenumber;
     private Double originalprice;
     private Double listprice;
     private String barcode;
     private String publisher;
     private Date publishdate;
     private String isbn;
	/**
	 * Cached result of hashCode, where 0 means not yet computed, so a computed value that happens
	 * to be 0 is recomputed on every call.
	 */
	private int hashValue=0;


    // Constructors

    /** default constructor */
    public AbstractTNvOeditionEntity() {
    }

    
    /** constructor with id */
    public AbstractTNvOeditionEntity(Long bookId) {
        setBookId(bookId);
    }

   
    // Property accessors

    public Long getBookId() {
        return this.bookId;
    }
    
    public void setBookId(Long bookId) {
        // Clears the cache so the next hashCode call uses the new id. Because the hash follows
        // bookId, set the id before adding the object to a hash-based collection, or it will sit
        // under a stale bucket.
        hashValue=0;
        this.bookId = bookId;
    }

    public Long getStanId() {
        return this.stanId;
    }
    
    public void setStanId(Long stanId) {
        this.stanId = stanId;
    }

    public String getFunctype() {
        return this.functype;
    }
    
    public void setFunctype(String functype) {
        this.functype = functype;
    }

    public String getTranstype() {
        return this.transtype;
    }
    
    public void setTranstype(String transtype) {
        this.transtype = transtype;
    }

    public String getLanguage() {
        return this.language;
    }
    
    public void setLanguage(String language) {
        this.language = language;
    }

    public String getPageformat() {
        return this.pageformat;
    }
    
    public void setPageformat(String pageformat) {
        this.pageformat = pageformat;
    }

    public Integer getPagenumber() {
        return this.pagenumber;
    }
    
    public void setPagenumber(Integer pagenumber) {
        this.pagenumber = pagenumber;
    }

    public Double getOriginalprice() {
        return this.originalprice;
    }
    
    public void setOriginalprice(Double originalprice) {
        this.originalprice = originalprice;
    }

    public Double getListprice() {
        return this.listprice;
    }
    
    public void setListprice(Double listprice) {
        this.listprice = listprice;
    }

    public String getBarcode() {
        return this.barcode;
    }
    
    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getPublisher() {
        return this.publisher;
    }
    
    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public Date getPublishdate() {
        return this.publishdate;
    }
    
    public void setPublishdate(Date publishdate) {
        this.publishdate = publishdate;
    }

    public String getIsbn() {
        return this.isbn;
    }
    
    public void setIsbn(String isbn) {
        this.isbn = isbn;
    }
   



     public boolean equals(Object rhs) {
        if (rhs == null)
            return false;
        // Requires the concrete TNvOeditionEntity type, so another subclass of this abstract class
        // never compares equal, even with the same bookId.
        if (!(rhs instanceof TNvOeditionEntity))
            return false;
        // Cast to the user type
        TNvOeditionEntity that = (TNvOeditionEntity) rhs;
        // Now do the primary key
        if ( (this.getBookId() != null) && (that.getBookId() != null) )
        {
        	
            // Ids are compared only when both are set. If either bookId is null, only the same
            // object compares equal.
            return this.getBookId().equals( that.getBookId() );
        }

        return this == that;
    }



    public int hashCode() {
		// Computes only when the cache is empty, and later calls return the stored value without
		// reading bookId.
		if ( hashValue == 0 ) {
		    int result = 17;

		    if (this.getBookId()==null){
		        // A null bookId gives 17 * 37 = 629, so instances without an id share one hash and
		        // are told apart only by equals.
		        result = result * 37;
		    }
		    else{
		    	int bookIdValue = this.getBookId().hashCode();
				// For example, bookId 5L has a Long hash of 5, giving 629 + 5 = 634.
				result = result * 37 + bookIdValue;
		    }

		    hashValue = result;
		}
		return this.hashValue;
 
    }   





}
