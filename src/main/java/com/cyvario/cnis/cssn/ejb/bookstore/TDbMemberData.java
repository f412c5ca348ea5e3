/*
 * Carries every column of one member row as a plain JavaBean with no logic of its own.
 * TDbProductBizBean reads the getters in field order. addTDbMember binds all fifty values as one
 * INSERT, while updateTDbMember binds the same values minus the key into SET and then the key into
 * WHERE. Nothing is checked or defaulted here, so each value reaches the statement unchanged by
 * this class.
 */
package com.cyvario.cnis.cssn.ejb.bookstore;

import java.io.Serializable;

/**
 * One row of T_DB_MEMBER, filled by TDbMemberAction and written by TDbProductBizBean.
 */
public class TDbMemberData implements Serializable {
	/**
	 * Member key. updateTDbMember uses it only in WHERE, so setting a different value on a loaded
	 * object points the update at another row instead of renaming the member.
	 */
	private String mId;
	private String mName;
	/**
	 * Spelled with one d to match column M_ADRESS; the bean calls getMAdress, so a rename must
	 * change both.
	 */
	private String mAdress;
	private String mTel;
	private String mType;
	private String mSex;
	private String mNational;
	private String mNative;
	/**
	 * All six date fields are java.sql.Date, which the bean binds through setObject as SQL DATE
	 * values.
	 */
	private java.sql.Date mBirthday;
	private String mIc;
	private String mEmail;
	private String memo;
	/**
	 * A Long, so only whole amounts fit, and a fractional amount must be rounded before it is set.
	 */
	private Long mMaxMoney;
	private String mPassword;
	private String mHelpInput;
	private String mCity;
	private String mProvince;
	/**
	 * Spelled to match column M_AREARS, which the bean names in both statements.
	 */
	private String mArears;
	private String mCorporation;
	private String mZip;
	private String mDegree;
	private String cardId;
	private String jyClassId;
	private String stationId;
	/**
	 * Neither this class nor the bean checks that endDate comes after joinDate.
	 */
	private java.sql.Date joinDate;
	private java.sql.Date endDate;
	private String oIdInput;
	private String activeFlag;
	private String upgradeOId;
	private java.sql.Date lastTransDate;
	/**
	 * Nothing in this class or the bean stamps this date; it holds whatever the caller set, and an
	 * update writes it as is.
	 */
	private java.sql.Date lastModDate;
	private String notrigger;
	private String mZw;
	private String mZy;
	private String mPeriod;
	private String mIncome;
	private String jyFlag;
	private String focusFlag;
	private String mAddressSong;
	private String mStation;
	private String mZipSong;
	private String mDepartmentSong;
	private String mNameAccept;
	private String mJoinType;
	private String mSendLetter;
	private String mIntroduce;
	private String mMobile;
	private String mMobileType;
	private java.sql.Date sumDate;
	private String mZiye;

	/**
	 * Because the two letters after get are both capitals, the JavaBeans introspector names this
	 * property MId, not mId. The same holds for the other pairs that start with two capitals, such
	 * as MName or OIdInput, so tools that bind by property name must use that form.
	 */
	public String getMId() {
		return mId;
	}
	public void setMId(String mId) {
		this.mId = mId;
	}
	public String getMName() {
		return mName;
	}
	/**
	 * updateTDbMember writes every field, so any setter that was not called leaves its field null,
	 * and that null is sent for the column; fill all fields, for example from the stored row,
	 * before an update.
	 */
	public void setMName(String mName) {
		this.mName = mName;
	}
	public String getMAdress() {
		return mAdress;
	}
	public void setMAdress(String mAdress) {
		this.mAdress = mAdress;
	}
	public String getMTel() {
		return mTel;
	}
	public void setMTel(String mTel) {
		this.mTel = mTel;
	}
	public String getMType() {
		return mType;
	}
	public void setMType(String mType) {
		this.mType = mType;
	}
	public String getMSex() {
		return mSex;
	}
	public void setMSex(String mSex) {
		this.mSex = mSex;
	}
	public String getMNational() {
		return mNational;
	}
	public void setMNational(String mNational) {
		this.mNational = mNational;
	}
	public String getMNative() {
		return mNative;
	}
	public void setMNative(String mNative) {
		this.mNative = mNative;
	}
	public java.sql.Date getMBirthday() {
		return mBirthday;
	}
	public void setMBirthday(java.sql.Date mBirthday) {
		this.mBirthday = mBirthday;
	}
	public String getMIc() {
		return mIc;
	}
	public void setMIc(String mIc) {
		this.mIc = mIc;
	}
	public String getMEmail() {
		return mEmail;
	}
	public void setMEmail(String mEmail) {
		this.mEmail = mEmail;
	}
	/**
	 * Unlike its neighbours this getter is getMemo, so its bean property is memo in lower case,
	 * and its column MEMO has no M_ prefix.
	 */
	public String getMemo() {
		return memo;
	}
	public void setMemo(String memo) {
		this.memo = memo;
	}
	public Long getMMaxMoney() {
		return mMaxMoney;
	}
	public void setMMaxMoney(Long mMaxMoney) {
		this.mMaxMoney = mMaxMoney;
	}
	public String getMPassword() {
		return mPassword;
	}
	public void setMPassword(String mPassword) {
		this.mPassword = mPassword;
	}
	public String getMHelpInput() {
		return mHelpInput;
	}
	public void setMHelpInput(String mHelpInput) {
		this.mHelpInput = mHelpInput;
	}
	public String getMCity() {
		return mCity;
	}
	public void setMCity(String mCity) {
		this.mCity = mCity;
	}
	public String getMProvince() {
		return mProvince;
	}
	public void setMProvince(String mProvince) {
		this.mProvince = mProvince;
	}
	public String getMArears() {
		return mArears;
	}
	public void setMArears(String mArears) {
		this.mArears = mArears;
	}
	public String getMCorporation() {
		return mCorporation;
	}
	public void setMCorporation(String mCorporation) {
		this.mCorporation = mCorporation;
	}
	public String getMZip() {
		return mZip;
	}
	public void setMZip(String mZip) {
		this.mZip = mZip;
	}
	public String getMDegree() {
		return mDegree;
	}
	public void setMDegree(String mDegree) {
		this.mDegree = mDegree;
	}
	public String getCardId() {
		return cardId;
	}
	public void setCardId(String cardId) {
		this.cardId = cardId;
	}
	public String getJyClassId() {
		return jyClassId;
	}
	public void setJyClassId(String jyClassId) {
		this.jyClassId = jyClassId;
	}
	public String getStationId() {
		return stationId;
	}
	public void setStationId(String stationId) {
		this.stationId = stationId;
	}
	public java.sql.Date getJoinDate() {
		return joinDate;
	}
	public void setJoinDate(java.sql.Date joinDate) {
		this.joinDate = joinDate;
	}
	public java.sql.Date getEndDate() {
		return endDate;
	}
	public void setEndDate(java.sql.Date endDate) {
		this.endDate = endDate;
	}
	public String getOIdInput() {
		return oIdInput;
	}
	public void setOIdInput(String oIdInput) {
		this.oIdInput = oIdInput;
	}
	public String getActiveFlag() {
		return activeFlag;
	}
	public void setActiveFlag(String activeFlag) {
		this.activeFlag = activeFlag;
	}
	public String getUpgradeOId() {
		return upgradeOId;
	}
	public void setUpgradeOId(String upgradeOId) {
		this.upgradeOId = upgradeOId;
	}
	public java.sql.Date getLastTransDate() {
		return lastTransDate;
	}
	public void setLastTransDate(java.sql.Date lastTransDate) {
		this.lastTransDate = lastTransDate;
	}
	public java.sql.Date getLastModDate() {
		return lastModDate;
	}
	public void setLastModDate(java.sql.Date lastModDate) {
		this.lastModDate = lastModDate;
	}
	public String getNotrigger() {
		return notrigger;
	}
	public void setNotrigger(String notrigger) {
		this.notrigger = notrigger;
	}
	public String getMZw() {
		return mZw;
	}
	public void setMZw(String mZw) {
		this.mZw = mZw;
	}
	public String getMZy() {
		return mZy;
	}
	public void setMZy(String mZy) {
		this.mZy = mZy;
	}
	public String getMPeriod() {
		return mPeriod;
	}
	public void setMPeriod(String mPeriod) {
		this.mPeriod = mPeriod;
	}
	public String getMIncome() {
		return mIncome;
	}
	public void setMIncome(String mIncome) {
		this.mIncome = mIncome;
	}
	public String getJyFlag() {
		return jyFlag;
	}
	public void setJyFlag(String jyFlag) {
		this.jyFlag = jyFlag;
	}
	public String getFocusFlag() {
		return focusFlag;
	}
	public void setFocusFlag(String focusFlag) {
		this.focusFlag = focusFlag;
	}
	public String getMAddressSong() {
		return mAddressSong;
	}
	public void setMAddressSong(String mAddressSong) {
		this.mAddressSong = mAddressSong;
	}
	public String getMStation() {
		return mStation;
	}
	public void setMStation(String mStation) {
		this.mStation = mStation;
	}
	public String getMZipSong() {
		return mZipSong;
	}
	public void setMZipSong(String mZipSong) {
		this.mZipSong = mZipSong;
	}
	public String getMDepartmentSong() {
		return mDepartmentSong;
	}
	public void setMDepartmentSong(String mDepartmentSong) {
		this.mDepartmentSong = mDepartmentSong;
	}
	public String getMNameAccept() {
		return mNameAccept;
	}
	public void setMNameAccept(String mNameAccept) {
		this.mNameAccept = mNameAccept;
	}
	public String getMJoinType() {
		return mJoinType;
	}
	public void setMJoinType(String mJoinType) {
		this.mJoinType = mJoinType;
	}
	public String getMSendLetter() {
		return mSendLetter;
	}
	public void setMSendLetter(String mSendLetter) {
		this.mSendLetter = mSendLetter;
	}
	public String getMIntroduce() {
		return mIntroduce;
	}
	public void setMIntroduce(String mIntroduce) {
		this.mIntroduce = mIntroduce;
	}
	public String getMMobile() {
		return mMobile;
	}
	public void setMMobile(String mMobile) {
		this.mMobile = mMobile;
	}
	public String getMMobileType() {
		return mMobileType;
	}
	public void setMMobileType(String mMobileType) {
		this.mMobileType = mMobileType;
	}
	public java.sql.Date getSumDate() {
		return sumDate;
	}
	public void setSumDate(java.sql.Date sumDate) {
		this.sumDate = sumDate;
	}
	/**
	 * Last field, matching the last column of both statements. A new field must go into the INSERT
	 * column list, its VALUES placeholders and its argument list, and into the UPDATE SET list,
	 * each at the same position.
	 */
	public String getMZiye() {
		return mZiye;
	}
	public void setMZiye(String mZiye) {
		this.mZiye = mZiye;
	}
}
