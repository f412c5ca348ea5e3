/*
 * Exception type for topic lecture code; its two constructors pass either nothing or the class
 * name, method name, message and cause straight to XException.
 */
package com.cyvario.cnis.cssn.news;

import com.cyvario.xbean.XException;

public class TopicLectureException extends XException {

  public TopicLectureException() {
    super();
  }

  public TopicLectureException(String className, String method,
                               String message, Throwable cause) {
    super(className, method, message, cause);
  }
}
