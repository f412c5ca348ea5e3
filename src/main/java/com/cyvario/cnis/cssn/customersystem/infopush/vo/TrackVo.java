package com.cyvario.cnis.cssn.customersystem.infopush.vo;

/**
 * Carries the ids of the items a push mail lists.
 */
public class TrackVo implements java.io.Serializable {

    private java.util.Collection collection;

    public TrackVo() {
    }

    public java.util.Collection getCollection() {
        return this.collection;
    }

    public void setCollection(java.util.Collection collection) {
        this.collection = collection;
    }
}
