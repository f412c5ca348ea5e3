/*
 * Wraps the feedback service: the constructor builds a FeedBackServiceImpl behind the IFeedBack
 * interface, and FeedBack passes a TStandardFeedback through to it. Any failure, at construction
 * or while saving, is turned into an exception with a fixed message.
 */
package com.cyvario.cnis.cssn.search.feedback.service;

import com.cyvario.cnis.cssn.common.exception.DelegateException;
import com.cyvario.cnis.cssn.search.feedback.entity.TStandardFeedback;

/**
 * 类 FeedBackDelegate.java的实现描述： 反馈信息Delegate
 * 
 * <p>
 * <code>FeedBackDelegate.java</code>
 * </p>
 * 
 */
public class FeedBackDelegate {
	private IFeedBack ifb = null;

	public FeedBackDelegate() throws Exception {
		try {
			if (this.ifb == null) {
				this.ifb = new FeedBackServiceImpl();
			}
		} catch (Exception ex) {
			throw new DelegateException("FeedBackDelegate Constructor Exception!");
		}
	}

	public static FeedBackDelegate newInstance() throws DelegateException, Exception {
		return new FeedBackDelegate();
	}

	public boolean FeedBack(TStandardFeedback tsf) throws Exception {
		boolean res = false;
		try {
			res = ifb.FeedBack(tsf);
		} catch (Exception ex) {
			// The original exception is printed here but is not attached as the cause, so callers
			// see only the fixed message.
			ex.printStackTrace();
			throw new Exception("FeedBackDelegate FeedBack() Exception!");
		}
		return res;
	}
}
