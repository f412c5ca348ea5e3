package com.cyvario.cnis.cssn.standard;

import com.cyvario.xbean.XException;

public class DraftFileException extends XException {

	/**
	 * This form carries no message and no cause. getDraftFileId throws it on any failure, so the
	 * original error is lost.
	 */
	public DraftFileException()
	{
	    
	}
	
	public DraftFileException(String className, String methodName,
			String message, Throwable exception) {
		super(className, methodName, message, exception);
	}

}
