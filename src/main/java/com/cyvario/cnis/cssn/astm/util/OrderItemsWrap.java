/*
 * Order line item: the cart fields inherited from CarItemsWrap plus the order id, owning user,
 * literature metadata and print tracking (printed flag, print date and printTime). It can be built
 * empty or from a CarItemsWrap, and serialization writes the parent's fields first, then its own.
 */
package com.cyvario.cnis.cssn.astm.util;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;

public class OrderItemsWrap extends CarItemsWrap implements Serializable {

  private Long ID;
  private String a001;
  private String a100;
  private String a847;
  private String a104;
  private String literatureId;
  private String lanuageType;
  private String literatureType;
  private String org;
  private String standardNo;
  private String electronName;
  private String orderId;
  private Integer isPrinted;
  private Date printDate;
  private Integer printTime;
  private Long userId;
  /**
   * These two redeclare private fields of the same names in CarItemsWrap, and the getters and
   * setters below override the parent's, so values set through an OrderItemsWrap land here while
   * the parent's copies stay null.
   */
  private String elecMode;
  private String elecentityName;

  public OrderItemsWrap() {
  }

  /**
   * Copies seven cart fields; elecId and elecentityName are not copied, and the order, user and
   * print fields start null for the caller to fill.
   */
  public OrderItemsWrap(CarItemsWrap carItemsWrap) {
    setChiTitle(carItemsWrap.getChiTitle());
    setEngTitle(carItemsWrap.getEngTitle());
    setPrices(carItemsWrap.getPrices());
    setQuantity(carItemsWrap.getQuantity());
    setPages(carItemsWrap.getPages());
    setStanId(carItemsWrap.getStanId());
    // setElecMode is overridden in this class, so the value is stored in this class's elecMode,
    // not the parent's.
    setElecMode(carItemsWrap.getElecMode());
  }

  public String getLiteratureId() {
    return literatureId;
  }

  public String getLanuageType() {
    return lanuageType;
  }

  public String getLiteratureType() {
    return literatureType;
  }

  public String getOrg() {
    return org;
  }

  public String getStandardNo() {
    return standardNo;
  }

  public String getElectronName() {
    return electronName;
  }

  public void setLiteratureId(String literatureId) {
    this.literatureId = literatureId;
  }

  public void setLanuageType(String lanuageType) {
    this.lanuageType = lanuageType;
  }

  public void setLiteratureType(String literatureType) {
    this.literatureType = literatureType;
  }

  public void setOrg(String org) {
    this.org = org;
  }

  public void setStandardNo(String standardNo) {
    this.standardNo = standardNo;
  }

  public void setElectronName(String electronName) {
    this.electronName = electronName;
  }

  public Integer getIsPrinted() {
    return isPrinted;
  }

  public String getOrderId() {
    return orderId;
  }

  public Date getPrintDate() {
    return printDate;
  }

  public Integer getPrintTime() {
    return printTime;
  }

  public void setIsPrinted(Integer isPrinted) {
    this.isPrinted = isPrinted;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  public void setPrintDate(Date printDate) {
    this.printDate = printDate;
  }

  public void setPrintTime(Integer printTime) {
    this.printTime = printTime;
  }

  public Long getID() {
    return ID;
  }

  public void setID(Long ID) {
    this.ID = ID;
  }

  /**
   * Java serialization calls the parent's writeObject for its fields and this one for the fields
   * declared here, both in the default format.
   */
  private void writeObject(ObjectOutputStream oos) throws IOException {
    oos.defaultWriteObject();
  }

  private void readObject(ObjectInputStream ois) throws
      ClassNotFoundException, IOException {
    ois.defaultReadObject();
  }

  public Long getUserId() {
    return userId;
  }

  public String getElecMode() {
    return elecMode;
  }

  public String getA001() {
    return a001;
  }

  public String getA100() {
    return a100;
  }

  public String getA847() {
    return a847;
  }

  public String getA104() {
    return a104;
  }

  public String getElecentityName() {
    return elecentityName;
  }

  public void setUserId(Long userId) {
    this.userId = userId;
  }

  public void setElecMode(String elecMode) {
    this.elecMode = elecMode;
  }

  public void setA001(String a001) {
    this.a001 = a001;
  }

  public void setA100(String a100) {
    this.a100 = a100;
  }

  public void setA847(String a847) {
    this.a847 = a847;
  }

  public void setA104(String a104) {
    this.a104 = a104;
  }

  public void setElecentityName(String elecentityName) {
    this.elecentityName = elecentityName;
  }
}
