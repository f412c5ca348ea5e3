package com.cyvario.cnis.cssn.search.feedback.service;

import com.cyvario.cnis.cssn.search.feedback.entity.TStandardFeedback;

/**
 * 类 IFeedBack.java的实现描述： 反馈信息接口
 * 
 * <p>
 * <code>IFeedBack.java</code>
 * </p>
 * 
 */
public interface IFeedBack {
	/**
	 * Returns true when fb was saved and false when there was nothing to save.
	 */
	boolean FeedBack(TStandardFeedback fb) throws Exception;
}
