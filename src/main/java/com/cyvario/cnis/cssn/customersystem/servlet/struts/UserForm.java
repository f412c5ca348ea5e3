/*
 * Struts form bean whose three properties start as fresh empty objects, so nested request
 * parameters always find a parent to bind into.
 */
package com.cyvario.cnis.cssn.customersystem.servlet.struts;

import com.cyvario.cnis.cssn.customersystem.UserModel;
import com.cyvario.cnis.cssn.customersystem.organization.TNvOrganization;
import com.cyvario.cnis.cssn.customersystem.user.service.User;

import org.apache.struts.action.ActionForm;

/**
 * Member form: the registration fields (userModel.*), the stored user (user.*) and the
 * organization (organization.*), filled by Struts from nested request parameters.
 */
public class UserForm extends ActionForm {

    private UserModel userModel = new UserModel();

    private User user = new User();

    private TNvOrganization organization = new TNvOrganization();

    public UserModel getUserModel() {
        return userModel;
    }

    /**
     * Each setter replaces the whole object; setting null here would make later nested binding on
     * userModel fail.
     */
    public void setUserModel(UserModel userModel) {
        this.userModel = userModel;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public TNvOrganization getOrganization() {
        return organization;
    }

    public void setOrganization(TNvOrganization organization) {
        this.organization = organization;
    }
}
