/*
 * A checked exception for article queries; it passes class, method, message and cause on to
 * XException.
 */
package com.cyvario.cnis.cssn.news;

import com.cyvario.xbean.XException;

public class ArticleException extends XException
{

	public ArticleException(){
		super();
	}

  public ArticleException( String className , String methodName , String message ,
    Throwable exception )
  {
    super( className , methodName , message , exception );
  }

}
