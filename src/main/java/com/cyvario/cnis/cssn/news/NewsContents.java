/*
 * Shared constants for the news package: the CHECKED and UNCHECKED status values that match the
 * literals the meeting action writes, online and cancel states, image and file flags, a yyyy-MM-dd
 * date pattern, domain names and upload size limits.
 */
package com.cyvario.cnis.cssn.news;

public class NewsContents {

    public static final String CHECKED = "CHECKED";
    public static final String UNCHECKED = "UNCHECKED";

    public static final String STATUSONLINE = "ONLINE";
    public static final String STATUSCANCEL = "CANCEL";

    public static final String HASIMAGE = "HASIMAGE";
    public static final String NOIMAGE = "NOIMAGE";

    public static final String HASFILE = "HASFILE";
    public static final String NOFILE = "NOFILE";

    public static final String PATTERN = "yyyy-MM-dd";

    public static final String DOMAINNEWS = "NEWS";
    public static final String DOMAINARTICLE = "ARTICLE";
    public static final String DOMAINLECTURE = "LECTURE";
    
    public static final int UPLOADIMAGESIZE = 5;
    public static final int UPLOADFILESIZE = 5;

}
