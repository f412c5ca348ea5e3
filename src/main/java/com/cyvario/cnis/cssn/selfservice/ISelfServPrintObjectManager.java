/*
 * Resolves a print-object ID and type to a document record DTO.
 */
package com.cyvario.cnis.cssn.selfservice;

public interface ISelfServPrintObjectManager {
	
	CFRECInfoDto getPrintObjectInfo(java.lang.String iPoId, java.lang.String iPoType);

}
