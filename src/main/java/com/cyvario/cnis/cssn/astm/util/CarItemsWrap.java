/*
 * Serializable bean describing one cart line: titles, unit price, quantity, page count and
 * identifiers of a standard and its electronic form. OrderItemsWrap extends it and copies most of
 * these fields when an order item is built from a cart item.
 */
package com.cyvario.cnis.cssn.astm.util;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class CarItemsWrap implements Serializable{
  private String chiTitle;
  private String engTitle;
  /**
   * Price and quantity are wrapper types and may be null; nothing here multiplies them into a line
   * total.
   */
  private Float prices;
  private Integer quantity;
  private String stanId;
  private String elecMode;
  private Integer pages;
  private String elecId;
  private String elecentityName;

  public CarItemsWrap() {

  }

  public String getChiTitle(){
    return chiTitle;
  }

  public String getEngTitle(){
    return engTitle;
  }

  public Float getPrices(){
    return prices;
  }

  public Integer getQuantity(){
    return quantity;
  }

  public String getStanId(){
    return stanId;
  }

  public Integer getPages(){
    return pages;
  }

  public String getElecMode() {
    return elecMode;
  }

  public String getElecId() {
    return elecId;
  }

  public String getElecentityName() {
    return elecentityName;
  }

  public void setStanId(String stanId){
    this.stanId=stanId;
  }

  public void setQuantity(Integer quantity){
    this.quantity=quantity;
  }

  public void setPrices(Float prices){
    this.prices=prices;
  }

  public void setEngTitle(String engTitle){
    this.engTitle=engTitle;
  }

  public void setChiTitle(String chiTitle){
    this.chiTitle=chiTitle;
  }

  public void setPages(Integer pages){
    this.pages=pages;
  }

  public void setElecMode(String elecMode) {
    this.elecMode = elecMode;
  }

  public void setElecId(String elecId) {
    this.elecId = elecId;
  }

  public void setElecentityName(String elecentityName) {
    this.elecentityName = elecentityName;
  }

  /**
   * Only calls the default mechanism, so the stream holds the same fields that plain serialization
   * would write.
   */
  private void writeObject(ObjectOutputStream oos) throws IOException{
        oos.defaultWriteObject();
  }

  /**
   * Reads back exactly what writeObject wrote, through the default mechanism.
   */
  private void readObject(ObjectInputStream ois) throws ClassNotFoundException,IOException{
        ois.defaultReadObject();
  }
}
