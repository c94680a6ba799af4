/*
 * Holds one staff member of a group as parsed from a response: group id, job id and name, member
 * id and number, member name, image, a type and a role type. It is Serializable, so instances can
 * be written to object streams. All fields are Strings with no checks.
 */
package com.galrero.model;

import java.io.Serializable;

/**
 * 组内员工信息解析实体
 */
public class NewGetGroupInfoModel implements Serializable {

    private String group_id;
    private String job_id;
    private String memno;
    private String memid;
    private String job_name;
    private String memname;
    private String memimg;
    /**
     * type has no documented values here and is returned as stored.
     */
    private String type;
    /**
     * Role codes are strings, so check a role with equals, for example "2".equals(role_type).
     * Codes outside the listed set pass through unchanged.
     */
    private String role_type; // (0普通员工，1主管2经理3大客户代表9系统管理员)

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRole_type() {
        return role_type;
    }

    public void setRole_type(String role_type) {
        this.role_type = role_type;
    }

    public String getMemname() {
        return memname;
    }

    public void setMemname(String memname) {
        this.memname = memname;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getJob_id() {
        return job_id;
    }

    public void setJob_id(String job_id) {
        this.job_id = job_id;
    }

    public String getMemno() {
        return memno;
    }

    public void setMemno(String memno) {
        this.memno = memno;
    }

    public String getMemid() {
        return memid;
    }

    public void setMemid(String memid) {
        this.memid = memid;
    }

    public String getJob_name() {
        return job_name;
    }

    public void setJob_name(String job_name) {
        this.job_name = job_name;
    }

    public String getMemimg() {
        return memimg;
    }

    public void setMemimg(String memimg) {
        this.memimg = memimg;
    }

}
