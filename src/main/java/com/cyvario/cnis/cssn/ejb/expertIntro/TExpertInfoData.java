/*
 * Holds an expert's profile as plain properties with no validation or defaults, so every field
 * starts null. It is Serializable because instances travel as arguments of the remote
 * TExpertInfoBiz calls.
 */
package com.cyvario.cnis.cssn.ejb.expertIntro;

/**
 * One row of T_EXPERT_INFO; unset (null) fields are left alone by updates.
 */
public class TExpertInfoData implements java.io.Serializable {
    /**
     * The key, of the same Long type that addTExpertInfo returns and removeTExpertInfo takes.
     */
    private Long id;
    private String expertName;
    private String expertImage;
    private String address;
    private String email;
    private String introduction;
    /**
     * Kept as a free String; this class checks no allowed values.
     */
    private String status;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getExpertName() {
        return expertName;
    }

    public void setExpertName(String expertName) {
        this.expertName = expertName;
    }

    public String getExpertImage() {
        return expertImage;
    }

    public void setExpertImage(String expertImage) {
        this.expertImage = expertImage;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
