/*
 * Maps screen class names to tracking names through two parallel arrays, where keys[i] pairs with
 * values[i]. activityName scans keys and returns the value at the same index. Any change to one
 * array must be made at the same position in the other, or every later pair shifts.
 */
package com.zenvafen.util;

/**
 * 功能：页面类名与埋点名称的对应表
 */
public class MaiDianUtil{
	/**
	 * Lookup names, matched exactly and case-sensitively. Besides Activities, the list holds
	 * Fragments and other plain names, such as "TextSystenFragment" and "Professionlifepaths". The
	 * index of each entry ties it to values. For example, index 0 "MainActivity" pairs with
	 * "Main", and index 2 "DialogActivity" pairs with "DialogLogin".
	 */
	static String [] keys={"MainActivity","LoginActivity","DialogActivity","ContentframeActivity","PerformanceManageActivity",
						"JoinGroupActivity","BasicInformationActivity","AddPeopleActivity","MessageProductSureActivity","ProductCompileActivity",
						"CompilePostActivity","GroupInformationActivity","GroupManageActivity","AddPeopleTwoActivity","AddProductActivity",
						"SmallBlackboardActivity","SmallBlackboardContentActivity","RankingActivity","JixiaoCollectMoreActivity","SubmitgradeActivity",
						"RedactPeopleActivity","RankingFirstActivity","ContactListActivity","BasicInformationActivityTwo","CalendarActivity",
						"GradeChangeActivity","ZhuanlanListActivity","ZhuanlanInformationActivity","WebViewtTwoActivity","DiagnoseActivity", 
						"DiagnoseAnalyzeJoinManageActivity","DiagnoseGroupAnalyzeActivity","DiagnoseJoinManageActivity","DiagnoseSelectClientActivity",
						"DiagnoseSingleMoreActivity","DiagonseSingleFunddetailsActivity","DiagonseSingleSearchActivity","FundBuyModification",
						"FundManageActivity","FundPledgeActivity","FundSaleActivity","GroupFundCountActivity","OptimizationActivity","SingFundCountActivity",
						"WarningRemindActivityTwo","ProductActivity","MyProductActivity","ProductdetailsActivity","SingleProductAddActivity","ContrastanalyzeActivity",
						"UserInfoActivity","MessageActivity","SearchActivity","YiJianActivity","AboutActivity","SettingActivity","YaoQingActivity","FinancebulletinActivity",
						"YQLBActivity","MRYCActivity","MyCoolActivity","GoldenricestrategyActivity","GainKimmyActiyity","UserInfoMessageActivity","WeChatBuyActivity",
						"MokuaiSettingActivity","BanquanUserRenzhengActivity","CaptureActivity","WenDaActivity","MyQuizActivity","CaisiReportActivity","CaiSiWenDaDetailActivity",
						"CaisiNowLiveActivity","LectureRapproveActivity","FillInLectureRapproveActivity","LiveBackStreamingActivity","SponsorLiveActivity","LiveSettingMoneyActivity",
						"MultiImageSelectorActivity","LiveMainStreamingActivity","LiveStreamingActivity","CaiSiCourseActivity","CeYiCeActivity","ImageDetailActivity","NewWebViewtActivity",
						"KeChengdetailsActivity","CaiSiInformationActivity","CaisiZuoyeDafenActivity","CaiSiZuoyeActivity","UploadingDataTwoActivity","CaisiTiJiaoObjectActivity","CaisiZuoyeDetailActivity",
						"WenJianListActivity","ImageActivity","CaisiDataActivity","CaisiZiliaoDetailActivity","CaisiTextActivity","DISCResultActivity","GiveStudentScoreActivity","AddStudentActivity",
						"GiveStudentScoreItemActivity","MBTIResultActivity","SayMeActivity","TestInforActivity","DISCActivity","TestActivity","NewExaminationTwoActivity","ExamGradeActivity",
						"PostProceedActivity","getPaperListActivity","PapersReviewActivity","PostCheckMoreActivity","PostCollectActivity","MyCollectMoreActivity","MyCollectRadioActivity",
						"MyCollectShortActivity","NewWrongTitleMoreActivity","NewWrongTitleRadioActivity","PostPostRecordActivity","PostRadiochoicequestionActivity","PostShortAnswerActivity",
						"WrongTitleRadioActivity","WrongTitleMoreActivity","TextSystenFragment","MianFeiActivity","KeChengFragmentActivity","QuanBuPingLunActivity","KeChengManageActivity",
						"KeChengVideoMoreActivity","KeChengWenZhangMoreActivity","PingLunCommentActivity","WenZhangFragment","ResultDisplayTwoActivity","LogbuchReportActivity","NoticeActivity",
						"SelectGroupActivity","ExclusiveTwoFragment","PostSelectTwoActivity","GroupNameActivity","DecisionReportActivity","ResultDisplayActivity",
						"WisdomFragment","Professionlifepaths","ZYZLActivity"};
	/**
	 * Tracking names, read only at the index where a key matched. Values need not be unique:
	 * "DiagnoseSelectClientActivity" and "DiagnoseSingleMoreActivity" both map to "Choose_client".
	 * For that reason, a tracking name cannot be turned back into a single screen. Many entries
	 * differ from their key, such as "SearchActivity" giving "TotalStation_search" and
	 * "YiJianActivity" giving "Feedback". Others keep the key without its suffix, such as
	 * "FundManageActivity" giving "FundManage".
	 */
	static String [] values={"Main","Login","DialogLogin","Contentframe","PerformanceManager_creat_join",
						"PerformanceManager_import_PrivilegedCode","PerformanceManager_BasicInformation","PerformanceManager_add_people","PerformanceManager_MessageProductSure","PerformanceManager_add_product",
						"PerformanceManager_setting_post","PerformanceManager_GroupInformation","PerformanceManager_GroupManage","PerformanceManager_add_AddressBook","PerformanceManager_product_list",
						"PerformanceManager_fillin_notice","PerformanceManager_notice_information","PerformanceManager_more_ranking","PerformanceManager_performance_ranking",
						"PerformanceManager_performance_submit","PerformanceManager_setting_Administrator","PerformanceManager_ranking","PerformanceManager_ContactList","PerformanceManager_city_information",
						"PerformanceManager_choose_calendar","Heatedly_list","SpecialColumn_list","SpecialColumn_information","FinanceDaily_information","FundDiagnose","Group_fund_buy","Group_analyze",
						"Add_fund","Choose_client","Choose_client","DiagonseSingleFunddetails","DiagonseSingleSearch","FundBuyModification","FundManage",
						"FundPledge","FundSale","GroupFundCount","Optimization","SingFundCount","WarningRemind","Product","MyProduct","Productdetails",
						"SingleProductAdd","Contrastanalyze","UserInfo","Message","TotalStation_search","Feedback","AboutUs","Setting","Invite","Financebulletin",
						"Invite_list","Everyday_measure","MyCool","Goldenricestrategy","GainKimmy","Everyday_measure","Gold_buy","Column_setting",
						"BanquanUserRenzheng","Capture","QuestionsAndAnswers","Submit_QuestionsAndAnswers","Report","QuestionsAndAnswers_information","Live","LectureRapprove","FillInLectureRapprove",
						"LiveBackStreaming","Creat_Live","LiveSettingMoney","MultiImageSelector","LiveMainStreaming","Look_Streaming","Class_Course","MeasuringOne","ImageDetail","Webview",
						"KeChengdetails_information","Details_information","Operation_score","Operation_list","Write_Operation","Write_Operation_Submit_object","Operation_Information","File_list","Image",
						"Material_list","Material_information","appraisal","DISCResult","GiveStudentScore","AddStudent","GiveStudentScoreItem","MBTIResult","SayMe","TestInfor","DISC","Test","Examination","ExamGrade",
						"PostProceed","PracticeTest","PapersReview","PostCheckMore","PostCollect","MyCollect","MyCollectRadio","MyCollectShort",
						"MultipleChoiceMore","MultipleChoice","TestHistory","PostRadiochoicequestion","PostShortAnswer","WrongTitleRadio","WrongTitleMore","TextSysten","FreeOfCharge",
						"KeChengFragment","Comments_list","KeChengManage","KeChengVideoMore","KeChengWenZhangMore","Add_PingLunComment","ReadingParty_list",
						"ResultDisplayTwo","LogbuchReport","sp_Notice","SelectGroup","Exclusive","PostSelectTwo","GroupName","DecisionReport","ResultDisplay","Wisdom","Professionlifepaths",
						"ZYZL_Path"};
	
	/**
	 * Linear scan that returns on the first exact match, so a duplicated key would always resolve
	 * to its earlier value. If nothing matches, the result is "". A null TAG also returns "",
	 * because keys[j].equals(null) is false. For example, "LoginActivity" matches at index 1 and
	 * returns "Login", while "loginactivity" matches nothing and returns "".
	 */
	public static String activityName(String TAG){
		for (int j = 0; j < keys.length; j++) {
			if(keys[j].equals(TAG)){
				return values[j] ;
			}
		}
		return "" ;
	}
	
	
}
