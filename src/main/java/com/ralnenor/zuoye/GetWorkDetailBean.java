/*
 * Holds one record from the work-detail response, used both as the homework header and as a single
 * comment, since GetWorkDetailAsyn fills a different subset of fields for each role.
 */
package com.ralnenor.zuoye;

import java.io.Serializable;

/**
 * Serializable, so a bean can be placed in an Intent extra or a Bundle. Ids and most scores are
 * ints, while timestamps, flags and comment scores stay as the strings the server sent.
 */
public class GetWorkDetailBean implements Serializable {
  /**
   * These work fields are set only on the header bean, so a comment bean leaves them null or 0.
   */
  private int work_id;
  private String work_title;
  private String work_content;
  private String file_path;
  /**
   * Shared by both roles: it holds the creation time from workDetail on the header bean and the
   * comment's own time on a comment bean.
   */
  private String createtime;
  private String teacher_mem_ids;
  private int class_id;
  private int teacher_weight;
  /**
   * Set only on comment beans, from each entry's memid; the header bean keeps 0.
   */
  private int memid;
  /**
   * memimg and memno are filled in both roles, from workDetail on the header and from the comment
   * entry on each comment.
   */
  private String memimg;
  private String memno;
  /**
   * Filled from the all-lowercase key scorememnum. Like score and myscore, it defaults to 0 when
   * the key is absent.
   */
  private int scoreMemNum;
  private int score;
  private String file_type_name;
  private int myscore;
  private String single_file_type;
  /**
   * Read from the mycomment key of workDetail, and empty when the key is missing.
   */
  private String mycomment;

  /**
   * These comment fields are set only on beans built from commentList entries; the header bean
   * leaves them null.
   */
  private String comment_id;
  private String comment;
  private String comment_score;
  /**
   * Filled from the lowercase key isanonymous and kept as the raw string, not turned into a
   * boolean.
   */
  private String isAnonymous;
  private String modifytime;
  private String to_comment_id;
  private String module_id;
  private String module;
  /**
   * Read with the exact key isBest and likewise kept as a string.
   */
  private String isBest;

  public String getMycomment() {
    return mycomment;
  }

  public void setMycomment(String mycomment) {
    this.mycomment = mycomment;
  }

  public String getSingle_file_type() {
    return single_file_type;
  }

  public void setSingle_file_type(String single_file_type) {
    this.single_file_type = single_file_type;
  }

  public int getMyscore() {
    return myscore;
  }

  public void setMyscore(int myscore) {
    this.myscore = myscore;
  }

  public String getMemimg() {
    return memimg;
  }

  public void setMemimg(String memimg) {
    this.memimg = memimg;
  }

  public String getFile_type_name() {
    return file_type_name;
  }

  public void setFile_type_name(String file_type_name) {
    this.file_type_name = file_type_name;
  }

  public String getMemno() {
    return memno;
  }

  public void setMemno(String memno) {
    this.memno = memno;
  }

  public int getWork_id() {
    return work_id;
  }

  public void setWork_id(int work_id) {
    this.work_id = work_id;
  }

  public String getWork_title() {
    return work_title;
  }

  public void setWork_title(String work_title) {
    this.work_title = work_title;
  }

  public String getWork_content() {
    return work_content;
  }

  public void setWork_content(String work_content) {
    this.work_content = work_content;
  }

  public String getFile_path() {
    return file_path;
  }

  public void setFile_path(String file_path) {
    this.file_path = file_path;
  }

  public String getCreatetime() {
    return createtime;
  }

  public void setCreatetime(String createtime) {
    this.createtime = createtime;
  }

  public String getTeacher_mem_ids() {
    return teacher_mem_ids;
  }

  public void setTeacher_mem_ids(String teacher_mem_ids) {
    this.teacher_mem_ids = teacher_mem_ids;
  }

  public int getClass_id() {
    return class_id;
  }

  public void setClass_id(int class_id) {
    this.class_id = class_id;
  }

  public int getTeacher_weight() {
    return teacher_weight;
  }

  public void setTeacher_weight(int teacher_weight) {
    this.teacher_weight = teacher_weight;
  }

  public int getScoreMemNum() {
    return scoreMemNum;
  }

  public void setScoreMemNum(int scoreMemNum) {
    this.scoreMemNum = scoreMemNum;
  }

  public int getScore() {
    return score;
  }

  public void setScore(int score) {
    this.score = score;
  }

  public String getComment_id() {
    return comment_id;
  }

  public void setComment_id(String comment_id) {
    this.comment_id = comment_id;
  }

  public String getComment() {
    return comment;
  }

  public void setComment(String comment) {
    this.comment = comment;
  }

  public String getComment_score() {
    return comment_score;
  }

  public void setComment_score(String comment_score) {
    this.comment_score = comment_score;
  }

  public int getMemid() {
    return memid;
  }

  public void setMemid(int memid) {
    this.memid = memid;
  }

  public String getIsAnonymous() {
    return isAnonymous;
  }

  public void setIsAnonymous(String isAnonymous) {
    this.isAnonymous = isAnonymous;
  }

  public String getModifytime() {
    return modifytime;
  }

  public void setModifytime(String modifytime) {
    this.modifytime = modifytime;
  }

  public String getTo_comment_id() {
    return to_comment_id;
  }

  public void setTo_comment_id(String to_comment_id) {
    this.to_comment_id = to_comment_id;
  }

  public String getModule_id() {
    return module_id;
  }

  public void setModule_id(String module_id) {
    this.module_id = module_id;
  }

  public String getModule() {
    return module;
  }

  public void setModule(String module) {
    this.module = module;
  }

  public String getIsBest() {
    return isBest;
  }

  public void setIsBest(String isBest) {
    this.isBest = isBest;
  }
}
