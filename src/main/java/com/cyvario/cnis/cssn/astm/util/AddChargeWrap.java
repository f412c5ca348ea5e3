/*
 * Serializable holder for an extra charge on an order: who is charged, the separate fee parts,
 * their total and the operator. It only stores values; nothing here derives sumPrice from the
 * parts, so whoever sets it decides the total.
 */
package com.cyvario.cnis.cssn.astm.util;

import java.io.Serializable;

public class AddChargeWrap implements Serializable {
  private String orderId;
  private String userName;
  private String userType;
  /**
   * Amounts are Float wrappers, so each may be null until set and must be checked before
   * arithmetic; being float, sums such as 0.1 plus 0.2 are not exact.
   */
  private Float cost;
  private Float service;
  private Float mailing;
  private Float ems;
  private Float exigence;
  private Float sumPrice;
  private String operator;

  public AddChargeWrap() {
  }

  public String getOrderId() {
    return orderId;
  }

  public String getUserName() {
    return userName;
  }

  public String getUserType() {
    return userType;
  }

  public Float getCost() {
    return cost;
  }

  public Float getService() {
    return service;
  }

  public Float getMailing() {
    return mailing;
  }

  public Float getEms() {
    return ems;
  }

  public Float getExigence() {
    return exigence;
  }

  public Float getSumPrice() {
    return sumPrice;
  }

  public String getOperator() {
    return operator;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  public void setUserType(String userType) {
    this.userType = userType;
  }

  public void setCost(Float cost) {
    this.cost = cost;
  }

  public void setService(Float service) {
    this.service = service;
  }

  public void setMailing(Float mailing) {
    this.mailing = mailing;
  }

  public void setEms(Float ems) {
    this.ems = ems;
  }

  public void setExigence(Float exigence) {
    this.exigence = exigence;
  }

  public void setSumPrice(Float sumPrice) {
    this.sumPrice = sumPrice;
  }

  public void setOperator(String operator) {
    this.operator = operator;
  }
}
