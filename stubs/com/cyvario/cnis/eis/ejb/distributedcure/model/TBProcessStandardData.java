// Working replacement for the remote EIS's TBProcessStandardData, written from its callers: one standard
// record being processed (T_B_PROCESS_STANDARD), its id and the fields process/ edits.
package com.cyvario.cnis.eis.ejb.distributedcure.model;

import java.io.Serializable;

public class TBProcessStandardData implements Serializable {
    public static final String[] FIELDS = {"A100", "A203", "A298", "A302", "A462", "A502", "A800", "A825", "A826", "A836", "A837", "A838"};
    private Long id;
    private Long packageid;
    private String a100;
    private String a203;
    private String a298;
    private String a302;
    private String a462;
    private String a502;
    private String a800;
    private String a825;
    private String a826;
    private String a836;
    private String a837;
    private String a838;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public Long getPackageid() { return packageid; }
    public void setPackageid(Long packageid) { this.packageid = packageid; }
    public String getA100() { return a100; }
    public void setA100(String v) { this.a100 = v; }
    public String getA203() { return a203; }
    public void setA203(String v) { this.a203 = v; }
    public String getA298() { return a298; }
    public void setA298(String v) { this.a298 = v; }
    public String getA302() { return a302; }
    public void setA302(String v) { this.a302 = v; }
    public String getA462() { return a462; }
    public void setA462(String v) { this.a462 = v; }
    public String getA502() { return a502; }
    public void setA502(String v) { this.a502 = v; }
    public String getA800() { return a800; }
    public void setA800(String v) { this.a800 = v; }
    public String getA825() { return a825; }
    public void setA825(String v) { this.a825 = v; }
    public String getA826() { return a826; }
    public void setA826(String v) { this.a826 = v; }
    public String getA836() { return a836; }
    public void setA836(String v) { this.a836 = v; }
    public String getA837() { return a837; }
    public void setA837(String v) { this.a837 = v; }
    public String getA838() { return a838; }
    public void setA838(String v) { this.a838 = v; }
}
