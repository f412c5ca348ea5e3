/*
 * Serializable bean pairing a code and a type with an a102 value; it only holds data, and id can
 * be set only through setId because neither value constructor takes it.
 */
package cn.gov.valtelio.cssn.wssort;

import java.io.Serializable;

/**
 * cn.gov.valtelio.cssn.wssort.TSvUserA102Conf【用于获取默认的A102】
 *
 */
public class TSvUserA102Conf implements Serializable
{
	private Integer id;
	private String  code;
	private String  a102;
	private String type;
	
	public TSvUserA102Conf(){
		super();
	}

	/**
	 * Fills only a102; code, type and id stay null.
	 */
	public TSvUserA102Conf(String a102){
		super();
		this.a102=a102;
	}
	
	public TSvUserA102Conf(String code,String a102,String type){
		super();
		this.code=code;
		this.a102=a102;
		this.type=type;
	}
	
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}	
	
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	
	public String getA102() {
		return a102;
	}

	public void setA102(String a102) {
		this.a102 = a102;
	}
	
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type=type;
	}
	
}
