// A user of the CNIS web service stand-in (standin.cnis.CnisWebService.getUserInfo): login, name, groups.
package standin.cnis;

public class SystemUser {
    private String loginName;
    private String realName;
    private Group[] groups;

    public String getLoginName() { return loginName; }
    public void setLoginName(String loginName) { this.loginName = loginName; }
    public String getRealName() { return realName; }
    public void setRealName(String realName) { this.realName = realName; }
    public Group[] getGroups() { return groups; }
    public void setGroups(Group[] groups) { this.groups = groups; }
}
