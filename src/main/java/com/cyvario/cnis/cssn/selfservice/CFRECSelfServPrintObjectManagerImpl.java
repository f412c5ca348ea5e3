/*
 * Looks up document details for printing. Only the exact, case-sensitive types "CFR" and "EC"
 * trigger a StatuteQuery lookup; any other type, or a query that throws, yields null.
 */
package com.cyvario.cnis.cssn.selfservice;

public class CFRECSelfServPrintObjectManagerImpl implements ISelfServPrintObjectManager {
	
	public CFRECSelfServPrintObjectManagerImpl(){
		
	}
	
	public CFRECInfoDto getPrintObjectInfo(java.lang.String iPoId, java.lang.String iPoType) {
    	CFRECInfoDto objectInfo = null;
    	try {
			if("CFR".equals(iPoType) || "EC".equals(iPoType)){
			    StatuteQuery sq = new StatuteQuery();
				objectInfo = sq.getECCFRStandardsByID(iPoId);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return objectInfo;
	}

}
