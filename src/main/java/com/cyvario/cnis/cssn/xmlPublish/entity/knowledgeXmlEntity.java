/*
 * Holds one question-and-answer knowledge record: id and type are stored in the inherited
 * Attributes map, with id as the key, and question and answer are stored in the Fields map;
 * getters cast stored values back to String.
 */
package com.cyvario.cnis.cssn.xmlPublish.entity;

import com.cyvario.cnis.cssn.xmlPublish.abstractXmlEntity;

public class knowledgeXmlEntity extends abstractXmlEntity {

	@Override
	public String getEntityName() {
		return "knowledge";
	}

	@Override
	public String getKeyName() {
		return "id";
	}

	public String getId() {
		return (String) this.Attributes.get("id");
	}

	public void setId(String id) {
		this.Attributes.put("id", id);
	}

	public String getType() {
		return (String) this.Attributes.get("type");
	}

	public void setType(String type) {
		this.Attributes.put("type", type);
	}

	public String getQuestion() {
		return (String) this.Fields.get("question");
	}

	public void setQuestion(String question) {
		this.Fields.put("question", question);
	}

	public String getAnswer() {
		return (String) this.Fields.get("answer");
	}

	public void setAnswer(String answer) {
		this.Fields.put("answer", answer);
	}

}
