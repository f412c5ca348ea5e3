package com.cyvario.cnis.cssn.ejb.netmagazine;

import java.io.Serializable;

/**
 * The T_NET_MAGAZINE_IDNUM row: the file of the magazines' total index.
 */
public class TNetMagazineIdnumData implements Serializable {
    private Long id;
    private String name;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
