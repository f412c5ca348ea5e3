package com.cyvario.cnis.cssn.standard;

import com.cyvario.xbean.XException;

public class DraftFileException extends XException {

	/**
	 * This form carries no message and no cause; getDraftFileId adds the original error as the
	 * cause.
	 */
	public DraftFileException()
	{
	    
	}
	
	public DraftFileException(String className, String methodName,
			String message, Throwable exception) {
		super(className, methodName, message, exception);
	}

}
