/*
 * Serializable holder for one test entry from the character list reply. GetCharacterListasyn fills
 * it with optString defaults of "", so fields built there are empty strings, not null, when the
 * server leaves a key out. Because it is Serializable, it can be put into an Intent extra or a
 * Bundle.
 */
package com.ralnenor.ceping;

import java.io.Serializable;

public class GetCharacterListModel implements Serializable {
    private String des;
    private String paper_id;
    private String paper_name;
    private String has_done;
    private String type_code;
    /**
     * Read from the snake_case key paper_attention; every other field has the same name as its
     * JSON key.
     */
    private String paperAttention;

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getPaperAttention() {
        return paperAttention;
    }

    public void setPaperAttention(String paperAttention) {
        this.paperAttention = paperAttention;
    }

    public String getPaper_id() {
        return paper_id;
    }

    public void setPaper_id(String paper_id) {
        this.paper_id = paper_id;
    }

    public String getPaper_name() {
        return paper_name;
    }

    public void setPaper_name(String paper_name) {
        this.paper_name = paper_name;
    }

    public String getHas_done() {
        return has_done;
    }

    public void setHas_done(String has_done) {
        this.has_done = has_done;
    }

    public String getType_code() {
        return type_code;
    }

    public void setType_code(String type_code) {
        this.type_code = type_code;
    }
}
