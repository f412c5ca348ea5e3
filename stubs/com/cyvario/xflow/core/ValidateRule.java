// Working replacement for the xflow framework's validate rule: the validator id of a rule and the request
// fields it takes into the valid data, as declared in WEB-INF/xflow/*.xml.
package com.cyvario.xflow.core;

import java.util.ArrayList;
import java.util.List;

public class ValidateRule {

    private final String mValidatorId;
    private final List mFields = new ArrayList();

    public ValidateRule(String validatorId) {
        mValidatorId = validatorId;
    }

    public String getValidatorId() {
        return mValidatorId;
    }

    /** The declared fields (Field), in file order. */
    public List getFields() {
        return mFields;
    }

    public Field getField(String name) {
        for (int i = 0; i < mFields.size(); i++) {
            Field f = (Field) mFields.get(i);
            if (f.name.equals(name)) {
                return f;
            }
        }
        return null;
    }

    /** One declared request field. */
    public static class Field {
        public String name;
        public boolean required;
        public boolean multiple;
        /** type="date": a yyyy-MM-dd value, taken as java.sql.Date. */
        public boolean date;
        public String namespace;
        public String key;
        /** type="file": an uploaded file stored in the folder of SystemManager key folder, named by naming. */
        public boolean file;
        public String folder;
        public String naming;
    }
}
