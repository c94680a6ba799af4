package com.ralnenor.ceping;

/**
 * 课程评价列表的元素类型；现有代码只用它声明列表，不读写字段。
 */
public class GetCourseEvaluationBean {
}
