/*
 * Holds one row of T_WTO_NEW as a serializable bean, used as the argument of addTWtoNews and
 * updateTWtoNew and as the result of findById.
 */
package com.cyvario.cnis.cssn.ejb.wto;

import java.io.Serializable;

/**
 * One row of T_WTO_NEW.
 */
public class TWtoNewData implements Serializable {
    private Long id;
    private String title;
    /**
     * Kept as a String with no date format applied.
     */
    private String publishDate;
    private String region;
    private String vocation;
    /**
     * content is stored without any trimming or length check.
     */
    private String content;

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

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getVocation() {
        return vocation;
    }

    public void setVocation(String vocation) {
        this.vocation = vocation;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
