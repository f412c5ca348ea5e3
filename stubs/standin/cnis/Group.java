// A group (role) of a user of the CNIS web service stand-in.
package standin.cnis;

public class Group {
    private String code;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
}
