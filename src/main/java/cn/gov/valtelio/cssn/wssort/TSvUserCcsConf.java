/*
 * Serializable bean with the same shape as TSvUserA102Conf but carrying an a825 value instead of
 * a102; it only holds data, and no constructor sets id.
 */
package cn.gov.valtelio.cssn.wssort;

import java.io.Serializable;

public class TSvUserCcsConf implements Serializable {
	private Integer id;
	private String code;
	private String a825;
	private String type;
	
	public TSvUserCcsConf(){
		super();
	}
	
	/**
	 * Fills only a825, leaving code, type and id null.
	 */
	public TSvUserCcsConf(String a825){
		super();
		this.a825=a825;
	}
	
	public TSvUserCcsConf(String code,String a825,String type){
		super();
		this.code=code;
		this.a825=a825;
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
	
	public String getA825() {
		return a825;
	}
	
	public void setA825(String a825) {
		this.a825 = a825;
	}
	
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type=type;
	}
}
