/*
 * Declares the lookup that resolves an item id and a user id to a StatusWrap.
 */
package com.cyvario.cnis.cssn.fileunit;

import com.cyvario.cnis.cssn.astm.error.FileOperationException;

public interface FileManager {
	public StatusWrap getFileNameByItemId(String itemId,String userId)
	throws FileOperationException;
}
