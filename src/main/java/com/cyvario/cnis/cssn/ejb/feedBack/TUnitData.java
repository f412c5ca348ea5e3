/*
 * Serializable pair of a Long key and a name, carried by addTUnit and updateTUnit; the key has the
 * type removeTUnit takes.
 */
package com.cyvario.cnis.cssn.ejb.feedBack;

import java.io.Serializable;

/**
 * One row of T_UNIT.
 */
public class TUnitData implements Serializable {
    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
