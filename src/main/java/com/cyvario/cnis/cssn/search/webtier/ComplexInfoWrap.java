package com.cyvario.cnis.cssn.search.webtier;

import java.util.ArrayList;

/**
 * A main record with its sub records, e.g. a standard and its amendments.
 */
public class ComplexInfoWrap {
	private CommonInfoWrap mainInfo;

	private ArrayList subInfos;

	public void setMainInfo(CommonInfoWrap mainInfo) {
		this.mainInfo = mainInfo;
	}

	public void setSubInfos(ArrayList subInfos) {
		this.subInfos = subInfos;
	}
}
