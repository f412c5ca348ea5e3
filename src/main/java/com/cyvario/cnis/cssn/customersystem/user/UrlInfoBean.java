/*
 * Holds one person's login, identity, contact and account details, plus a branch's name,
 * description and owning unit, as mutable String properties so they can travel between layers in a
 * single object. Every field is a private String with a plain setter and getter and no other
 * logic: nothing is parsed, trimmed, validated or copied, and a field reads null until its setter
 * runs. Callers may fill fields in any order and read them back at any time, following the
 * JavaBean get/set naming.
 */
package com.cyvario.cnis.cssn.customersystem.user;

/**
 * No constructor is declared, so the implicit no-argument one leaves every field null. There is no
 * equals or hashCode override, so two beans holding the same values are still unequal.
 */
public class UrlInfoBean {
	
	private String loginName;//登录用户名
	
	/**
	 * Stored and returned exactly as the caller sets it; this class applies no transformation to
	 * it.
	 */
	private String loginPasswd;//登录用户口令

	/**
	 * Date and time fields here and below (registerDate, lastLoginTime, loginTime, createDate,
	 * confirmDate) are plain Strings. Their format is whatever the caller supplies, and this class
	 * neither compares nor parses them.
	 */
	private String registerDate;//用户注册时间
	
	private String lastLoginTime;//上次登录系统时间
	
	/**
	 * Set independently of lastLoginTime: nothing here copies the old loginTime into
	 * lastLoginTime, so a caller that wants the previous login kept must set both.
	 */
	private String loginTime;  //此次登录系统时间
	private String realName;//真实姓名
	
	private String identificationType;//证件类型
	
	private String identificationNum;//证件号码
	
	private String userSex;//用户性别
	
	private String userBirthday;//用户生日
	
	private String educLevel;//教育程度
	private String country;
	
	private String province;
	
	private String city;//用户所在城市名称
	private String address;//地址
	
	private String postCode;//邮政编码
	
	private String email;//邮箱地址
	
	private String fax;//传真
	
	private String telephone;//座机
	
	private String cellphone;//手机号码
	
	private String status;//用户状态
	
	/**
	 * Account values are text, so a balance set as "100.50" is read back as the string "100.50".
	 * Any arithmetic on accountBlance or overdraft needs the caller to convert first.
	 */
	private String accountId ;//用户所有帐户ID
	
	private String accountRole ;//账户角色
	
	private String accountMode;//计费模式
	
	/**
	 * The property name accountBlance is shared by this field, setAccountBlance and
	 * getAccountBlance. Renaming it means changing all three and every caller that refers to the
	 * property by name.
	 */
	private String accountBlance;//账户余额
	private String overdraft ;//透支
	
	private String accountStatus;//账户状态
	private String createDate ;//创建时间
	private String confirmDate;//审核时间
	private String confirmCode ;//审核意见
	private String adminUser;// 管理员
	private String registerType;// 注册类型
	private String registerUser;// 注册用户
	private String currentService;//当前使用的服务
	/**
	 * foreGift and warnBalance sit with the account fields. Like accountBlance they are text, and
	 * this class never compares them with one another.
	 */
	private String foreGift;
	private String warnBalance;
	
	/**
	 * The branch fields urlName through unitLogin are independent of the user fields above;
	 * nothing here links them or checks that they agree.
	 */
	private String urlName;//分支机构名称
	
	private String userLogin;//登录用户
	
	private String urlDes;//描述
	
	private String unitLogin;//所属分支机构
	
	private String ip;
	
	private String appType;
	
	private String orgcode;
	private String fromweb;
	
    public String getFromweb() {
		return fromweb;
	}

	public void setFromweb(String fromweb) {
		this.fromweb = fromweb;
	}

	public String getOrgcode() {
		return orgcode;
	}

	public void setOrgcode(String orgcode) {
		this.orgcode = orgcode;
	}

	/**
	 * Setters only assign: passing null clears the field, and an empty string is stored as given.
	 */
	public void setLoginName(String loginName){
		this.loginName = loginName;
	}
    
	public void setLoginPasswd(String loginPasswd){
		this.loginPasswd = loginPasswd;
	}

    public void setAccountBlance(String accountBlance){
    	this.accountBlance = accountBlance;
    }
    
    public void setAccountId(String accountId){
    	this.accountId = accountId;
    }
    public void setAccountMode(String accountMode){
    	this.accountMode = accountMode;
    }
    public void setAccountStatus(String accountStatus){
    	this.accountStatus = accountStatus;
    }
    public void setAccountRole(String accountRole){
    	this.accountRole = accountRole;
    }
    public void setAddress(String address){
    	this.address = address;
    }
    public void setAdminUser(String adminUser){
    	this.adminUser = adminUser;
    }
    public void setAppType(String appType){
    	this.appType = appType;
    }
    public void setCellphone(String cellphone){
    	this.cellphone = cellphone;
    }
    public void setCity(String city){
    	this.city = city;
    }
    public void setConfirmCode(String confirmCode){
    	this.confirmCode = confirmCode;
    }
    public void setConfirmDate(String confirmDate){
    	this.confirmDate = confirmDate;
    }
    public void setCountry(String country){
    	this.country = country;
    }
    public void setCreateDate(String createDate){
    	this.createDate = createDate;
    }
    public void setCurrentService(String currentService){
    	this.currentService = currentService;
    }
    public void setEducLevel(String educLevel){
    	this.educLevel = educLevel;
    }
    public void setEmail(String email){
    	this.email = email;
    }
    public void setFax(String fax){
    	this.fax = fax;
    }
    public void setForeGift(String foreGift){
    	this.foreGift = foreGift;
    }
    public void setIdentificationNum(String identificationNum){
    	this.identificationNum = identificationNum;
    }
    public void setIdentificationType(String identificationType){
    	this.identificationType = identificationType;
    }
    public void setIp(String ip){
    	this.ip = ip;
    }
    public void setLastLoginTime(String lastLoginTime){
    	this.lastLoginTime = lastLoginTime;
    }
    public void setLoginTime(String loginTime){
    	this.loginTime = loginTime;
    }
    public void setPostCode(String postCode){
    	this.postCode = postCode;
    }
    public void setOverdraft(String overdraft){
    	this.overdraft = overdraft;
    }
    public void setProvince(String province){
    	this.province = province;
    }
    public void setRealName(String realName){
    	this.realName = realName;
    }
    public void setRegisterType(String registerType){
    	this.registerType = registerType;
    }
    public void setRegisterDate(String registerDate){
    	this.registerDate = registerDate;
    }
    public void setRegisterUser(String registerUser){
    	this.registerUser = registerUser;
    }
    public void setStatus(String status){
    	this.status = status;
    }
    public void setTelephone(String telephone){
    	this.telephone = telephone;
    }
    public void setUnitLogin(String unitLogin){
    	this.unitLogin = unitLogin;
    }
    public void setUrlDes(String urlDes){
    	this.urlDes = urlDes;
    }
    public void setUrlName(String urlName){
    	this.urlName = urlName;
    }
    public void setUserBirthday(String userBirthday){
    	this.userBirthday = userBirthday;
    }
    public void setUserLogin(String userLogin){
    	this.userLogin = userLogin;
    }
    public void setUserSex(String userSex){
    	this.userSex = userSex;
    }
    public void setWarnBalance(String warnBalance){
    	this.warnBalance = warnBalance;
    }
    /**
     * Getters return the stored reference directly. An unset field returns null, so callers must
     * handle null before using the value.
     */
    public String getLoginName(){
		return this.loginName;
	}
	
	public String getLoginPasswd(){
		return this.loginPasswd;
	}
	
	public String getAccountBlance(){
		return this.accountBlance;
	}
	public String getAccountId(){
		return this.accountId;
	}
	public String getAccountMode(){
		return this.accountMode;
	}
	public String getAccountRole(){
		return this.accountRole;
	}
	public String getAccountStatus(){
		return this.accountStatus;
	}
	public String getAddress(){
		return this.address;
	}
	public String getAdminUser(){
		return this.adminUser;
	}
	public String getAppType(){
		return this.appType;
	}
	public String getCellphone(){
		return this.cellphone;
	}
	public String getCity(){
		return this.city;
	}
	public String getConfirmCode(){
		return this.confirmCode;
	}
	public String getConfirmDate(){
		return this.confirmDate;
	}
	public String getCountry(){
		return this.country;
	}
	public String getCreateDate(){
		return this.createDate;
	}
	public String getCurrentService(){
		return this.currentService;
	}
	public String getEducLevel(){
		return this.educLevel;
	}
	public String getEmail(){
		return this.email;
	}
	public String getFax(){
		return this.fax;
	}
	public String getForeGift(){
		return this.foreGift;
	}
	public String getIdentificationNum(){
		return this.identificationNum;
	}
	public String getIdentificationType(){
		return this.identificationType;
	}
	public String getIp(){
		return this.ip;
	}
	public String getLastLoginTime(){
		return this.lastLoginTime;
	}
	public String getLoginTime(){
		return this.loginTime;
	}
	public String getOverdraft(){
		return this.overdraft;
	}
	public String getPostCode(){
		return this.postCode;
	}
	public String getProvince(){
		return this.province;
	}
	public String getRealName(){
		return this.realName;
	}
	public String getRegisterDate(){
		return this.registerDate;
	}
	public String getRegisterType(){
		return this.registerType;
	}
	public String getRegisterUser(){
		return this.registerUser;
	}
	public String getStatus(){
		return this.status;
	}
	public String getTelephone(){
		return this.telephone;
	}
	public String getUnitLogin(){
		return this.unitLogin;
	}
	public String getUrlDes(){
		return this.urlDes;
	}
	public String getUrlName(){
		return this.urlName;
	}
	public String getUserBirthday(){
		return this.userBirthday;
	}
	public String getUserLogin(){
		return this.userLogin;
	}
	public String getUserSex(){
		return this.userSex;
	}
	public String getWarnBalance(){
		return this.warnBalance;
	}
}
