/*
 * Holds one enterprise record. Only the name goes into the inherited Attributes map, where it is
 * also the key; name_cn, name_en, product, url, info and logo all go into the Fields map. Each
 * getter reads back the same key its setter writes and casts the value to String.
 */
package com.cyvario.cnis.cssn.xmlPublish.entity;

import com.cyvario.cnis.cssn.xmlPublish.abstractXmlEntity;

public class enterpriseXmlEntity extends abstractXmlEntity {

	@Override
	public String getEntityName() {
		return "enterprise";
	}

	@Override
	public String getKeyName() {
		return "name";
	}

	public String getName() {
		return (String) this.Attributes.get("name");
	}

	public void setName(String name) {
		this.Attributes.put("name", name);
	}

	/**
	 * name_cn and name_en are separate Fields entries from the name attribute, so setting one
	 * leaves the others unchanged.
	 */
	public String getNameCn() {
		return (String) this.Fields.get("name_cn");
	}

	public void setNameCn(String nameCn) {
		this.Fields.put("name_cn", nameCn);
	}

	public String getNameEn() {
		return (String) this.Fields.get("name_en");
	}

	public void setNameEn(String nameEn) {
		this.Fields.put("name_en", nameEn);
	}

	public String getProduct() {
		return (String) this.Fields.get("product");
	}

	public void setProduct(String product) {
		this.Fields.put("product", product);
	}

	public String getUrl() {
		return (String) this.Fields.get("url");
	}

	public void setUrl(String url) {
		this.Fields.put("url", url);
	}

	public String getInfo() {
		return (String) this.Fields.get("info");
	}

	public void setInfo(String info) {
		this.Fields.put("info", info);
	}

	public String getLogo() {
		return (String) this.Fields.get("logo");
	}

	public void setLogo(String logo) {
		this.Fields.put("logo", logo);
	}

}
