/*
 * Carries one lecture as plain Serializable properties sent through TTopicLectureBiz: its text,
 * raw content bytes, source, keywords and topic reference, plus registration, checking and
 * publication details. No setter validates or copies its argument, and every field starts null.
 */
package com.cyvario.cnis.cssn.ejb.lecture;

/**
 * One row of T_TOPIC_LECTURE; unset (null) fields are left alone by updates.
 */
public class TTopicLectureData implements java.io.Serializable {
    /**
     * The key, of the Long type addTTopicLecture returns and removeTTopicLecture takes.
     */
    private Long id;
    private String title;
    private String author;
    private String authorInfo;
    /**
     * getContent and setContent pass the same array reference, so a caller that changes the array
     * afterwards also changes what this object holds.
     */
    private byte[] content;
    /**
     * Content and contentLink are independent fields; nothing here requires one or the other.
     */
    private String contentLink;
    private String sourceName;
    private String sourceLink;
    private String keywords;
    /**
     * Boxed Long, so an unset topic is null rather than 0.
     */
    private Long topicId;
    private String status;
    /**
     * The java.sql.Date fields map to SQL DATE columns, a calendar day without time of day.
     */
    private java.sql.Date publishDate;
    private java.sql.Date regDate;
    private String register;
    /**
     * Checker, checkedDate and checkedFlag are set separately; setting one never fills the others.
     */
    private String checker;
    private java.sql.Date checkedDate;
    /**
     * Flags are Strings, not booleans, and this class checks no allowed values.
     */
    private String checkedFlag;
    /**
     * A free String; no locale format is checked here.
     */
    private String locale;
    /**
     * hasImage and hasFile are not derived from content or contentLink; callers set them.
     */
    private String hasImage;
    private String hasFile;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAuthorInfo() {
        return authorInfo;
    }

    public void setAuthorInfo(String authorInfo) {
        this.authorInfo = authorInfo;
    }

    public byte[] getContent() {
        return content;
    }

    public void setContent(byte[] content) {
        this.content = content;
    }

    public String getContentLink() {
        return contentLink;
    }

    public void setContentLink(String contentLink) {
        this.contentLink = contentLink;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getSourceLink() {
        return sourceLink;
    }

    public void setSourceLink(String sourceLink) {
        this.sourceLink = sourceLink;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public Long getTopicId() {
        return topicId;
    }

    public void setTopicId(Long topicId) {
        this.topicId = topicId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public java.sql.Date getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(java.sql.Date publishDate) {
        this.publishDate = publishDate;
    }

    public java.sql.Date getRegDate() {
        return regDate;
    }

    public void setRegDate(java.sql.Date regDate) {
        this.regDate = regDate;
    }

    public String getRegister() {
        return register;
    }

    public void setRegister(String register) {
        this.register = register;
    }

    public String getChecker() {
        return checker;
    }

    public void setChecker(String checker) {
        this.checker = checker;
    }

    public java.sql.Date getCheckedDate() {
        return checkedDate;
    }

    public void setCheckedDate(java.sql.Date checkedDate) {
        this.checkedDate = checkedDate;
    }

    public String getCheckedFlag() {
        return checkedFlag;
    }

    public void setCheckedFlag(String checkedFlag) {
        this.checkedFlag = checkedFlag;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public String getHasImage() {
        return hasImage;
    }

    public void setHasImage(String hasImage) {
        this.hasImage = hasImage;
    }

    public String getHasFile() {
        return hasFile;
    }

    public void setHasFile(String hasFile) {
        this.hasFile = hasFile;
    }
}
