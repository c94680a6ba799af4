/*
 * Holds one course entry for a list. It keeps the id, title, brief, category name, type, click
 * count, teacher name and creation time, three image path variants, and payment and gold status
 * flags. All fields are Strings with no defaults or checks, so each getter returns null until the
 * matching setter runs.
 */
package com.galrero.bean;

public class hotListBean {

    /**
     * custom, is_payed and gold_status have no documented values in this class. Code reading them
     * should tolerate null and unexpected text.
     */
    private String custom;

    private String is_payed;

    /**
     * Three image paths are kept side by side and none falls back to another. A caller wanting a
     * default when pic_path_little is null must choose the replacement itself.
     */
    private String pic_path;

    private String gold_status;

    private String course_id;

    private String title;

    private String pic_path_little;

    private String pic_path_long;

    private String course_brief;

    // 学习类别名称

    private String codname;

    // 学习类型 -1赚金积分，1设置积分

    private String course_type;

    // 浏览数

    private String clicknum;

    // 老师名称

    private String teacher_name;

    // 创建时间
    private String create_time;

    public String getCustom() {
        return custom;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }

    public String getIs_payed() {
        return is_payed;
    }

    public void setIs_payed(String is_payed) {
        this.is_payed = is_payed;
    }

    public String getPic_path() {
        return pic_path;
    }

    public void setPic_path(String pic_path) {
        this.pic_path = pic_path;
    }

    public String getGold_status() {
        return gold_status;
    }

    public void setGold_status(String gold_status) {
        this.gold_status = gold_status;
    }

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic_path_little() {
        return pic_path_little;
    }

    public void setPic_path_little(String pic_path_little) {
        this.pic_path_little = pic_path_little;
    }

    public String getPic_path_long() {
        return pic_path_long;
    }

    public void setPic_path_long(String pic_path_long) {
        this.pic_path_long = pic_path_long;
    }

    public String getCourse_brief() {
        return course_brief;
    }

    public void setCourse_brief(String course_brief) {
        this.course_brief = course_brief;
    }

    public String getCodname() {
        return codname;
    }

    public void setCodname(String codname) {
        this.codname = codname;
    }

    /**
     * Returns the raw type text. The field comment documents "-1" and "1"; any other value,
     * including null, reaches the caller unchanged.
     */
    public String getCourse_type() {
        return course_type;
    }

    public void setCourse_type(String course_type) {
        this.course_type = course_type;
    }

    /**
     * Click count is text, so parse it before doing arithmetic. For example, "99" + 1 concatenates
     * to "991" instead of adding to 100.
     */
    public String getClicknum() {
        return clicknum;
    }

    public void setClicknum(String clicknum) {
        this.clicknum = clicknum;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    /**
     * Creation time is returned exactly as stored, with no parsing or format check.
     */
    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

}
