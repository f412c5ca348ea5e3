/*
 * Counts records per distinct value of one field. It rewinds the result set, asks it to group on
 * classfield, and maps each non-null group's value to that group's record count as a string.
 */
package com.cyvario.cnis.cssn.search.search;

import com.eprobiti.trs.ClassInfo;
import com.eprobiti.trs.TRSException;
import com.eprobiti.trs.TRSResultSet;

import java.util.Hashtable;

public class TrsSearchGroup {
	
	public static Hashtable getXMLStrFromResultSet(TRSResultSet trsRs,
			String classfield) throws TRSException {
		long time1 = System.currentTimeMillis();
		Hashtable hash = new Hashtable();
		trsRs.moveFirst();
		int ClassNum = trsRs.classResult(classfield, "", 100, "", false, true);

		ClassInfo classinfo = null;

		for (int i = 0; i < ClassNum; i++) {
			classinfo = trsRs.getClassInfo(i);
			if (classinfo != null) {
				// A value that appears in two groups keeps only the later count, because put
				// overwrites the earlier entry.
				hash.put(classinfo.strValue, String
						.valueOf(classinfo.iRecordNum));
			}

		}
		return hash;
	}
}
