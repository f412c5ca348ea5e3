/*
 * Holds one T_STANDARD_ORG_TYPE row, a Long id with a code and a name, as a serializable bean that
 * TStandardOrgBizBean handles through TableAccess.
 */
package com.cyvario.cnis.cssn.ejb.standardOrg;

import java.io.Serializable;

/**
 * One row of T_STANDARD_ORG_TYPE.
 */
public class TStandardOrgTypeData implements Serializable {
    /**
     * removeTStandardOrgType takes this id.
     */
    private Long id;
    private String typeCode;
    private String typeName;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
