/*
 * Collects the environment names under which components look up their enterprise beans. Each value
 * is java:comp/env/ejb/ followed by the constant name without _REF.
 */
package com.cyvario.cnis.cssn.common;

/**
 * Interface fields are implicitly public, static and final, so implementing classes and callers
 * use these names directly as lookup strings.
 */
public interface JndiName {

	/**
	 * A lookup with one of these names succeeds only if the calling component declares a bean
	 * reference of the same name; otherwise InitialContext.lookup throws a NamingException.
	 */
	public static final String TExpertInfo_REF = "java:comp/env/ejb/TExpertInfo";
	public static final String TPolicyLaw_REF = "java:comp/env/ejb/TPolicyLaw";
	/**
	 * TLawReplace1 and TLawReplace2 are separate names and resolve to separate references.
	 */
	public static final String TLawReplace1_REF = "java:comp/env/ejb/TLawReplace1";
	public static final String TLawReplace2_REF = "java:comp/env/ejb/TLawReplace2";
	public static final String TLawStandard_REF = "java:comp/env/ejb/TLawStandard";
	public static final String TStandardPlacard_REF = "java:comp/env/ejb/TStandardPlacard";
	public static final String TStandardPlacardItem_REF = "java:comp/env/ejb/TStandardPlacardItem";
	public static final String TStandardDraft_REF = "java:comp/env/ejb/TStandardDraft";
	public static final String TDraftFile_REF = "java:comp/env/ejb/TDraftFile";
	public static final String TStandardProject_REF = "java:comp/env/ejb/TStandardProject";
	public static final String TProjectReplace_REF = "java:comp/env/ejb/TProjectReplace";
	public static final String TProjectAdoption_REF = "java:comp/env/ejb/TProjectAdoption";
	public static final String TRole_REF = "java:comp/env/ejb/TRole";
	public static final String TUser_REF = "java:comp/env/ejb/TUser";
	public static final String TUserRole_REF = "java:comp/env/ejb/TUserRole";	
	/**
	 * The numeric suffix of TPurview1 is part of the name, so the value and the declared reference
	 * must both keep it.
	 */
	public static final String TPurview1_REF = "java:comp/env/ejb/TPurview1";
	public static final String TRolePurview_REF = "java:comp/env/ejb/TRolePurview";
	/**
	 * The account lookup in DeductUtil uses its own literal name, AccountManageBizLocalHome, which
	 * is not among these constants.
	 */
	public static final String TAccount_REF = "java:comp/env/ejb/TAccount";
	public static final String TBankAccount_REF = "java:comp/env/ejb/TBankAccount";
	public static final String TConsumeCard_REF = "java:comp/env/ejb/TConsumeCard";
	public static final String TConsumeTrack_REF = "java:comp/env/ejb/TConsumeTrack";
	public static final String TLicense_REF = "java:comp/env/ejb/TLicense";
	public static final String TMemberPrivilege_REF = "java:comp/env/ejb/TMemberPrivilege";
	public static final String TMemberRole_REF = "java:comp/env/ejb/TMemberRole";
	public static final String TMemberRolePrivilege_REF = "java:comp/env/ejb/TMemberRolePrivilege";
	public static final String TOrgInfo_REF = "java:comp/env/ejb/TOrgInfo";
	public static final String TPersonalUser_REF = "java:comp/env/ejb/TPersonalUser";
	public static final String TPerson_REF = "java:comp/env/ejb/TPerson";
	public static final String TNew_REF = "java:comp/env/ejb/TNew";	
	public static final String TMeetingInfo_REF = "java:comp/env/ejb/TMeetingInfo";
	public static final String TArticle_REF = "java:comp/env/ejb/TArticle";	
	public static final String TTopic_REF = "java:comp/env/ejb/TTopic";
	public static final String TNewsComment_REF = "java:comp/env/ejb/TNewsComment";
	public static final String TNewsImage_REF = "java:comp/env/ejb/TNewsImage";
	public static final String TNewsFile_REF = "java:comp/env/ejb/TNewsFile";	
	public static final String TTopicLecture_REF = "java:comp/env/ejb/TTopicLecture";
	public static final String TWtoNew_REF = "java:comp/env/ejb/TWtoNew";	
	public static final String TWtoNotification_REF = "java:comp/env/ejb/TWtoNotification";	
	public static final String TInfotype_REF = "java:comp/env/ejb/TInfotype";		
	/**
	 * TInfotypeBiz and TInfotype differ only by their suffix, so a lookup with the wrong one
	 * reaches a different reference.
	 */
	public static final String TInfotypeBiz_REF = "java:comp/env/ejb/TInfotypeBiz";
}
