/*
 * A serializable cart line that holds a standard's id, its Chinese and English titles, a unit
 * price, a quantity and an electronic mode. OrderItemsWrap extends it and copies most of these
 * values into order items.
 */
package com.cyvario.cnis.cssn.agent.util;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class CarItemsWrap implements Serializable{
	
	private String stanId ;
	private String chiTitle ;
	private String engTitle ;
	private Float prices ;
	private Integer quantity ;
	private String elecMode;
	public String getChiTitle() {
		return chiTitle;
	}
	public String getEngTitle() {
		return engTitle;
	}
	public Float getPrices() {
		return prices;
	}
	public Integer getQuantity() {
		return quantity;
	}
	public String getStanId() {
		return stanId;
	}
	public String getElecMode() {
		return elecMode;
	}
	public void setStanId(String stanId) {
		this.stanId = stanId;
	}
	public void setQuantity(Integer quantity) {
		this.quantity = quantity;
	}
	public void setPrices(Float prices) {
		this.prices = prices;
	}
	public void setEngTitle(String engTitle) {
		this.engTitle = engTitle;
	}
	public void setChiTitle(String chiTitle) {
		this.chiTitle = chiTitle;
	}
	public void setElecMode(String elecMode)
	{
		this.elecMode = elecMode;
	}
	
	/**
	 * Java serialization calls this private hook. It only performs the default field writing, so
	 * the stream is the same as it would be without the hook.
	 */
	private void writeObject(ObjectOutputStream oos)throws IOException{
		oos.defaultWriteObject();
	}
	
	/**
	 * This mirrors writeObject by restoring the same fields in the default order. The two hooks
	 * must stay in step if custom data is ever written.
	 */
	private void readObject(ObjectInputStream ois)throws ClassNotFoundException,IOException{
		ois.defaultReadObject();		
	}
}
