/*
 * Carries one T_NEWS row for TNewBizBean: each setter assigns its field and passes the property
 * name to the inherited set of TableData, while getters just return the stored field.
 */
package com.cyvario.cnis.cssn.ejb.news;

/**
 * One row of T_NEWS; fields not set are left alone by updates.
 */
public class TNewData extends TableData {
    /**
     * Row key; setId reports it through set("id") like any other property.
     */
    private Long id;
    private String title;
    private String author;
    private String keyword;
    /**
     * The news body as raw bytes; getContent hands out this same array, so a caller's edits change
     * this object.
     */
    private byte[] content;
    /**
     * Kept separately from content; neither setter touches the other field.
     */
    private String contentFile;
    private java.sql.Date publishDate;
    /**
     * A Long, so it stays null until set.
     */
    private Long newsTopicId;
    private String newsSource;
    private String newsSourceLink;
    private String register;
    private java.sql.Date regDate;
    private String checker;
    private java.sql.Date checkedDate;
    /**
     * checker, checkedDate and checkedFlag are independent; setting one does not set the others.
     */
    private String checkedFlag;
    private String status;
    private String locale;
    /**
     * hasImage and hasFile are Strings, not booleans, and this class places no limit on their
     * values.
     */
    private String hasImage;
    private String hasFile;
    /**
     * Last of the twenty properties; following the pattern here, a new property takes a field, a
     * getter and a setter that calls set with its name.
     */
    private String newsType;

    public Long getId() {
        return id;
    }

    /**
     * set runs even for a null value, so clearing a property through its setter is passed on like
     * any other assignment.
     */
    public void setId(Long id) {
        // In every setter of this class, the name given to set equals the field name, so renaming
        // a field needs this string changed too.
        this.id = id; set("id");
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title; set("title");
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author; set("author");
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword; set("keyword");
    }

    public byte[] getContent() {
        return content;
    }

    public void setContent(byte[] content) {
        this.content = content; set("content");
    }

    public String getContentFile() {
        return contentFile;
    }

    public void setContentFile(String contentFile) {
        this.contentFile = contentFile; set("contentFile");
    }

    public java.sql.Date getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(java.sql.Date publishDate) {
        this.publishDate = publishDate; set("publishDate");
    }

    public Long getNewsTopicId() {
        return newsTopicId;
    }

    public void setNewsTopicId(Long newsTopicId) {
        this.newsTopicId = newsTopicId; set("newsTopicId");
    }

    public String getNewsSource() {
        return newsSource;
    }

    public void setNewsSource(String newsSource) {
        this.newsSource = newsSource; set("newsSource");
    }

    public String getNewsSourceLink() {
        return newsSourceLink;
    }

    public void setNewsSourceLink(String newsSourceLink) {
        this.newsSourceLink = newsSourceLink; set("newsSourceLink");
    }

    public String getRegister() {
        return register;
    }

    public void setRegister(String register) {
        this.register = register; set("register");
    }

    public java.sql.Date getRegDate() {
        return regDate;
    }

    public void setRegDate(java.sql.Date regDate) {
        this.regDate = regDate; set("regDate");
    }

    public String getChecker() {
        return checker;
    }

    public void setChecker(String checker) {
        this.checker = checker; set("checker");
    }

    public java.sql.Date getCheckedDate() {
        return checkedDate;
    }

    public void setCheckedDate(java.sql.Date checkedDate) {
        this.checkedDate = checkedDate; set("checkedDate");
    }

    public String getCheckedFlag() {
        return checkedFlag;
    }

    public void setCheckedFlag(String checkedFlag) {
        this.checkedFlag = checkedFlag; set("checkedFlag");
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status; set("status");
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale; set("locale");
    }

    public String getHasImage() {
        return hasImage;
    }

    public void setHasImage(String hasImage) {
        this.hasImage = hasImage; set("hasImage");
    }

    public String getHasFile() {
        return hasFile;
    }

    public void setHasFile(String hasFile) {
        this.hasFile = hasFile; set("hasFile");
    }

    public String getNewsType() {
        return newsType;
    }

    public void setNewsType(String newsType) {
        this.newsType = newsType; set("newsType");
    }
}
