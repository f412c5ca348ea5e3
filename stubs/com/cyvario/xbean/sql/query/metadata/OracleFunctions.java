// Part of the working replacement for the xbean query layer: the Oracle functions that the
// project's query columns use and H2 lacks, bound as H2 aliases in schema/00-framework.sql.
package com.cyvario.xbean.sql.query.metadata;

import java.math.BigDecimal;

public class OracleFunctions {

    /** DBMS_LOB.SUBSTR(lob[, amount[, offset]]). */
    public static String substr(String lob) {
        return substr(lob, 4000, 1);
    }

    public static String substr(String lob, int amount) {
        return substr(lob, amount, 1);
    }

    public static String substr(String lob, int amount, int offset) {
        if (lob == null || offset > lob.length()) return null;
        return lob.substring(offset - 1, Math.min(lob.length(), offset - 1 + amount));
    }

    /** TO_NUMBER(text). */
    public static BigDecimal toNumber(String text) {
        return text == null || text.trim().length() == 0 ? null : new BigDecimal(text.trim());
    }
}
