// A working replacement for the TRS full-text client's ClassInfo, written from its callers: one
// group of a classified result (TRSResultSet.classResult) - the field value and how many records
// hold it.
package com.eprobiti.trs;

public class ClassInfo {
	public String strValue;

	public int iRecordNum;

	ClassInfo(String strValue, int iRecordNum) {
		this.strValue = strValue;
		this.iRecordNum = iRecordNum;
	}
}
