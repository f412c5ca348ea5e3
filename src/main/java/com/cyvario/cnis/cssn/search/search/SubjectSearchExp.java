/*
 * A SubjectSearch whose getStrWhere returns exactly the string stored by setWhereString. It
 * ignores inherited conditions, limits and children, and returns null until that string is set.
 */
package com.cyvario.cnis.cssn.search.search;

import com.cyvario.cnis.cssn.search.error.DataAccessException;

import java.io.Serializable;

/**
 * <p/>
 * Description:对SubjectSearch进行扩展，查询条件直接由whereString给出。</p>
 */
public class SubjectSearchExp extends SubjectSearch implements Serializable{
    private String whereString;

    public SubjectSearchExp(String type) throws DataAccessException {
        super(type);
    }

    @Override
    public String getStrWhere() {
        return getWhereString();
    }

    @Override
    public void setWhereString(String whereString) {
        this.whereString = whereString;
    }

    public String getWhereString() {
        return whereString;
    }
}
