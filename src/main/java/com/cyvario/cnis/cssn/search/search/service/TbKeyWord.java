/*
 * Plain bean for one keyword entry with an int id, two keyword strings, a note and a type, each
 * read and written through a getter and setter.
 */
package com.cyvario.cnis.cssn.search.search.service;

public class TbKeyWord {
	private int id;
	private String keywordCN;
	private String keywordEN;
	private String contentNote;
	private String keywordType;
	public TbKeyWord(){}
	/**
	 * Sets only id; the four string fields stay null, while the no-argument constructor leaves id
	 * at 0.
	 */
	public TbKeyWord(int id){
		this.id = id;
	}
	public String getContentNote() {
		return contentNote;
	}
	public void setContentNote(String contentNote) {
		this.contentNote = contentNote;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getKeywordCN() {
		return keywordCN;
	}
	public void setKeywordCN(String keywordCN) {
		this.keywordCN = keywordCN;
	}
	public String getKeywordEN() {
		return keywordEN;
	}
	public void setKeywordEN(String keywordEN) {
		this.keywordEN = keywordEN;
	}
	public String getKeywordType() {
		return keywordType;
	}
	public void setKeywordType(String keywordType) {
		this.keywordType = keywordType;
	}
}
