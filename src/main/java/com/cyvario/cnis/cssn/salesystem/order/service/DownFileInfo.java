/*
 * Plain holder, with no logic, for two address-and-password pairs (one plain, one packed) together
 * with a100 and a001.
 */
package com.cyvario.cnis.cssn.salesystem.order.service;

public class DownFileInfo {
	/**
	 * Fields have package access, so classes in this package can read or write them without the
	 * accessors. Unlike its neighbours, the class is not Serializable.
	 */
	String a100;
	String a001;
	String address;
	String password;
	
	String addressPacked;
	String addressPackedPwd;
	
	public String getAddressPacked() {
		return addressPacked;
	}
	public void setAddressPacked(String addressPacked) {
		this.addressPacked = addressPacked;
	}
	public String getAddressPackedPwd() {
		return addressPackedPwd;
	}
	public void setAddressPackedPwd(String addressPackedPwd) {
		this.addressPackedPwd = addressPackedPwd;
	}
	public String getA100() {
		return a100;
	}
	public void setA100(String a100) {
		this.a100 = a100;
	}
	public String getA001() {
		return a001;
	}
	public void setA001(String a001) {
		this.a001 = a001;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	
	
}
