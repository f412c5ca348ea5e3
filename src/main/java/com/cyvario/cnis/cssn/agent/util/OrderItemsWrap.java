/*
 * An order line that extends the cart item with order, agent, print-tracking and literature
 * details. The second constructor builds a line from a CarItemsWrap by copying its titles, price,
 * quantity and standard id into the inherited fields. The electronic mode is kept in a field of
 * this class, and because both its getter and setter are overridden, reads and writes through
 * either type see the value set here. Several setters use names that differ from their fields
 * (setAgent, setUserId, SetOpType), so mapping code must call those names.
 */
package com.cyvario.cnis.cssn.agent.util;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;

public class OrderItemsWrap extends CarItemsWrap implements Serializable {

	private Long ID;
	private String orderId;
	/**
	 * Set through setUserId and read through getAEId.
	 */
	private Long AEId;
	/**
	 * Set through setAgent and read through getAgentId.
	 */
	private Long agentId;
	private Integer isPrinted;
	private Date printDate;
	private Integer printTime;
	private String OpType;
	private String literatureId;
	private String lanuageType;
	private String literatureType;
	private String org; // 标准组织
	private String standardNo; // 标准号
	private String electronName;
	/**
	 * This field has the same name as CarItemsWrap's private field but is a separate field, and
	 * the parent's copy is left unset by this class.
	 */
	private String elecMode;
	private String elecentityName;

	public OrderItemsWrap(){
		
	}
	
	/**
	 * The inherited values are copied through the parent's setters because those fields are
	 * private to CarItemsWrap. The other fields keep their null defaults.
	 */
	public OrderItemsWrap(CarItemsWrap ciw){
		this.setChiTitle(ciw.getChiTitle());
		this.setEngTitle(ciw.getEngTitle());
		this.setPrices(ciw.getPrices());
		this.setQuantity(ciw.getQuantity());
		this.setStanId(ciw.getStanId());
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

	@Override
	public void setElecMode(String elecMode)
	{
		this.elecMode = elecMode;
	}
	
	public void setElecentityName(String elecentityName)
	{
		this.elecentityName = elecentityName;
	}
	public Long getID()
	{
		return ID;
	}
	
	public void setID(Long ID)
	{
		this.ID=ID;
	}
	
	/**
	 * Default serialization of this class writes only the fields declared here. The inherited
	 * fields are written separately by CarItemsWrap's own hook, because that parent class is also
	 * Serializable.
	 */
	private void writeObject(ObjectOutputStream oos) throws IOException {
		oos.defaultWriteObject();
	}

	private void readObject(ObjectInputStream ois)
			throws ClassNotFoundException, IOException {
		ois.defaultReadObject();
	}

	public Long getAEId()
	{
		return AEId;
	}
	
	public Long getAgentId()
	{
		return agentId;
	}
	
	@Override
	public String getElecMode()
	{
		return this.elecMode;
	}
	
	public String getElecentityName()
	{
		return this.elecentityName;
	}
	
	public void setAgent(Long agentId)
	{
		this.agentId=agentId;
	}
	
	public void setUserId(Long AEId)
	{
		this.AEId=AEId;
	}
	
	public String getOpType() {
		return OpType;
	}

	/**
	 * The capital S in the name means tools that look for setOpType will not find this setter.
	 */
	public void SetOpType(String OpType) {
		this.OpType = OpType;
	}
	
	

}
