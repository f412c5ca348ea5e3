/*
 * Holds one agent checkout record as a serializable bean: identifiers, agent and bill names, the
 * checked period, fee, count and balance amounts, operation details, a numeric status and a type.
 * The no-argument constructor starts every reference field at null and status at 0. The copy
 * constructor and clone make a shallow field-by-field copy, and the three-argument constructor
 * copies the same way but passes each text field through CharacterHelp.encode with the given code
 * set and encoder class. hashCode and toString both come from the same one-line-per-field text,
 * and serialization uses the default field layout.
 */
package com.cyvario.cnis.cssn.agent.account;

import com.cyvario.xbean.util.CharacterHelp;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;

public class AgentCheckOutTrack implements Serializable{
	
	private Long mId;
	private Long mAgentId;
	private String mAgentCode;
	private String mAgentName;
	private String mBillName;
	private Date mCheckStartDate;
	private Date mCheckEndDate;
	private Float mConsumeTotalFee;
	private Float mPayTotalFee;
	private Float mDjCount;
	private Float mRealCount;
	private Float mLastBalance;
	private Float mCheckBalance;
	private Date mOpDate;
	private String mOperator;
	private String mDescription;
	/**
	 * Status is a primitive int, so unlike the boxed numeric fields it cannot be null and reads 0
	 * until set.
	 */
	private int mStatus;
	private String mType;
	
	public AgentCheckOutTrack () {
        super ();
		mId = null ;
        mAgentId = null ;
        mAgentCode = null ;
        mAgentName = null ;
        mBillName = null ;
        mCheckStartDate = null ;
        mCheckEndDate = null ;
        mConsumeTotalFee = null ;
        mPayTotalFee = null;
        mDjCount = null ;
        mRealCount = null ;
        mLastBalance = null ;
        mCheckBalance = null;
        mOpDate = null;
        mOperator = null;
        mDescription=null;
		mStatus = 0 ;
        mType = null;
	}

    
    /**
     * Shallow copy: the Long, Float and String values cannot change, so sharing them has no
     * effect, but the three Date objects are shared, so calling setTime on a date of the copy also
     * changes the source. A null argument throws NullPointerException.
     */
    public AgentCheckOutTrack ( AgentCheckOutTrack mAgentCheckOutTrackWithOutKey ) {
        super () ;
        this.mId = mAgentCheckOutTrackWithOutKey.mId;
        this.mAgentId = mAgentCheckOutTrackWithOutKey.mAgentId ;
        this.mAgentCode = mAgentCheckOutTrackWithOutKey.mAgentCode ;
        this.mAgentName = mAgentCheckOutTrackWithOutKey.mAgentName ;
        this.mBillName = mAgentCheckOutTrackWithOutKey.mBillName ;
        this.mCheckStartDate = mAgentCheckOutTrackWithOutKey.mCheckStartDate ;
        this.mCheckEndDate = mAgentCheckOutTrackWithOutKey.mCheckEndDate ;
        this.mConsumeTotalFee = mAgentCheckOutTrackWithOutKey.mConsumeTotalFee;
        this.mPayTotalFee = mAgentCheckOutTrackWithOutKey.mPayTotalFee ;
        this.mDjCount = mAgentCheckOutTrackWithOutKey.mDjCount ;
        this.mRealCount = mAgentCheckOutTrackWithOutKey.mRealCount ;
        this.mLastBalance = mAgentCheckOutTrackWithOutKey.mLastBalance;
        this.mCheckBalance = mAgentCheckOutTrackWithOutKey.mCheckBalance;
        this.mOpDate = mAgentCheckOutTrackWithOutKey.mOpDate;
        this.mOperator = mAgentCheckOutTrackWithOutKey.mOperator;
        this.mDescription=mAgentCheckOutTrackWithOutKey.mDescription;
        this.mStatus = mAgentCheckOutTrackWithOutKey.mStatus ;
        this.mType = mAgentCheckOutTrackWithOutKey.mType ;
    }
    
    /**
     * Copies numbers, dates and status as the copy constructor does, and runs agentCode,
     * agentName, billName, operator, description and type through helper.encode with codeSet and
     * encodeClass. Any exception from the helper is wrapped in a RuntimeException, so callers need
     * no throws clause and no partly built object is returned.
     */
    public AgentCheckOutTrack ( AgentCheckOutTrack mAgentCheckOutTrackWithOutKey ,
            String codeSet , String encodeClass ) {
            try {
            CharacterHelp helper = new CharacterHelp () ;
                this.mId = mAgentCheckOutTrackWithOutKey.mId;
                this.mAgentId = mAgentCheckOutTrackWithOutKey.mAgentId ;
                this.mAgentCode = helper.encode(mAgentCheckOutTrackWithOutKey.mAgentCode , codeSet , encodeClass ) ;
                this.mAgentName = helper.encode(mAgentCheckOutTrackWithOutKey.mAgentName , codeSet , encodeClass ) ;
                this.mBillName = helper.encode(mAgentCheckOutTrackWithOutKey.mBillName , codeSet , encodeClass ) ;
                this.mCheckStartDate = mAgentCheckOutTrackWithOutKey.mCheckStartDate ;
                this.mCheckEndDate = mAgentCheckOutTrackWithOutKey.mCheckEndDate ;
                this.mConsumeTotalFee = mAgentCheckOutTrackWithOutKey.mConsumeTotalFee;
                this.mPayTotalFee = mAgentCheckOutTrackWithOutKey.mPayTotalFee;
                this.mDjCount = mAgentCheckOutTrackWithOutKey.mDjCount ;
                this.mRealCount = mAgentCheckOutTrackWithOutKey.mRealCount ;
                this.mLastBalance = mAgentCheckOutTrackWithOutKey.mLastBalance;
                this.mCheckBalance = mAgentCheckOutTrackWithOutKey.mCheckBalance;
                this.mOpDate = mAgentCheckOutTrackWithOutKey.mOpDate ;
                this.mOperator = helper.encode(mAgentCheckOutTrackWithOutKey.mOperator , codeSet , encodeClass ) ;
                this.mDescription =helper.encode(mAgentCheckOutTrackWithOutKey.mDescription , codeSet , encodeClass );
                this.mStatus = mAgentCheckOutTrackWithOutKey.mStatus ;
                this.mType = helper.encode(mAgentCheckOutTrackWithOutKey.mType , codeSet , encodeClass );
            }
            catch ( Exception e ) {
                throw new RuntimeException ( e ) ;
            }
        }
        
        /**
         * Builds the copy through the copy constructor instead of Object.clone, so the class needs
         * no Cloneable and the result shares the source's Date objects.
         */
        public Object clone () {
            return new AgentCheckOutTrack ( this ) ;
        }
        
    public Long getId() {
        return mId;
    }

    public void setId(Long mId) {
        this.mId = mId;
    }

    public Long getAgentId () {
        return this.mAgentId ;
    }
    
    public void setAgentId(Long mAgentId) {
        this.mAgentId = mAgentId;
    }
    public String getAgentCode() {
        return mAgentCode;
    }

    public void setAgentCode(String mAgentCode) {
        this.mAgentCode = mAgentCode;
    }

    public String getAgentName() {
        return mAgentName;
    }

    public void setAgentName(String mAgentName) {
        this.mAgentName = mAgentName;
    }

    public String getBillName() {
        return mBillName;
    }

    public void setBillName(String mBillName) {
        this.mBillName = mBillName;
    }
    
    public Float getCheckBalance() {
        return mCheckBalance;
    }

    public void setCheckBalance(Float mCheckBalance) {
        this.mCheckBalance = mCheckBalance;
    }

    public Float getLastBalance() {
        return mLastBalance;
    }

    public void setLastBalance(Float mLastBalance) {
        this.mLastBalance = mLastBalance;
    }
    
    public Float getConsumeTotalFee() {
        return mConsumeTotalFee;
    }

    public void setConsumeTotalFee(Float mConsumeTotalFee) {
        this.mConsumeTotalFee = mConsumeTotalFee;
    }
    
    public Float getPayTotalFee() {
        return mPayTotalFee;
    }

    public void setPayTotalFee(Float mPayTotalFee) {
        this.mPayTotalFee = mPayTotalFee;
    }
    
    public Float getDjCount() {
        return mDjCount;
    }

    public void setDjCount(Float mDjCount) {
        this.mDjCount = mDjCount;
    }
    
    public Float getRealCount() {
        return mRealCount;
    }

    public void setRealCount(Float mRealCount) {
        this.mRealCount = mRealCount;
    }   

    public String getType() {
        return mType;
    }

    public void setType(String mType) {
        this.mType = mType;
    }
    public String getOperator() {
        return mOperator;
    }

    public void setOperator(String mOperator) {
        this.mOperator = mOperator;
    }

    /**
     * Returns the stored Date object itself, so a caller that mutates it changes this record; the
     * same holds for the end and operation dates.
     */
    public Date getCheckStartDate () {
        return this.mCheckStartDate ;
    }
    
    public void setCheckStartDate ( Date date ) {
        this.mCheckStartDate = date ;
    }

    public Date getCheckEndDate () {
        return this.mCheckEndDate ;
    }
    
    public void setCheckEndDate ( Date date ) {
        this.mCheckEndDate = date ;
    }
    
    public Date getOpDate () {
        return this.mOpDate ;
    }
    
    public void setOpDate ( Date date ) {
        this.mOpDate = date ;
    }
    
    public int getStatus () {
        return this.mStatus ;
    }
    
    public void setStatus (int lngStatus ) {
        this.mStatus = lngStatus ;
    }
    
    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    /**
     * The hash is taken from toString, which includes every field, so it changes whenever any
     * field changes; a record kept in a hash-based collection must not be modified while it is
     * there.
     */
    public int hashCode () {
        return this.toString().hashCode() ;
    }
    
    /**
     * Delegates to default serialization, so every non-transient field is written as declared; the
     * Long, Float, String and Date values are all serializable.
     */
    private void writeObject ( ObjectOutputStream out ) throws IOException {
        out.defaultWriteObject () ;
    }

    /**
     * Reads back exactly the fields writeObject wrote; any field added later must also be
     * serializable for both methods to keep working.
     */
    private void readObject ( ObjectInputStream in ) throws ClassNotFoundException , IOException {
        in.defaultReadObject () ;
    }

    /**
     * Writes one field per line as " name = value" followed by CRLF. Null references print as
     * "null" and status prints as a number, for example " mStatus = 0" on a new record.
     */
    public String toString () {
        StringBuffer buffer = new StringBuffer () ;
        String lineSeperator = "\r\n" ;
        buffer.append ( " mId = " ).append ( mId ).append ( lineSeperator ) ;
        buffer.append ( " mAgentId = " ).append ( mAgentId ).append ( lineSeperator ) ;
        buffer.append ( " mAgentCode = " ).append ( mAgentCode ).append ( lineSeperator ) ;
        buffer.append ( " mAgentName = " ).append ( mAgentName ).append ( lineSeperator ) ;
        buffer.append ( " mBillName = " ).append ( mBillName ).append ( lineSeperator ) ;
        buffer.append ( " mCheckStartDate = " ).append ( mCheckStartDate ).append ( lineSeperator );
        buffer.append ( " mCheckEndDate = " ).append ( mCheckEndDate ).append ( lineSeperator );
        buffer.append ( " mConsumeTotalFee = " ).append ( mConsumeTotalFee ).append ( lineSeperator);
        buffer.append ( " mPayTotalFee = " ).append ( mPayTotalFee ).append ( lineSeperator);
        buffer.append ( " mDjCount = " ).append ( mDjCount ).append ( lineSeperator );
        buffer.append ( " mRealCount = " ).append ( mRealCount ).append ( lineSeperator );
        buffer.append ( " mLastBalance = " ).append ( mLastBalance ).append ( lineSeperator);
        buffer.append ( " mCheckBalance = " ).append ( mCheckBalance ).append ( lineSeperator);
        buffer.append ( " mOpDate = " ).append ( mOpDate ).append ( lineSeperator);
        buffer.append ( " mOperator = " ).append ( mOperator ).append ( lineSeperator);
        buffer.append ( " mDescription = " ).append ( mDescription ).append ( lineSeperator);
        buffer.append ( " mStatus = " ).append ( mStatus ).append ( lineSeperator);
        buffer.append ( " mType = " ).append ( mType ).append ( lineSeperator);
        return buffer.toString () ;
    }

}
